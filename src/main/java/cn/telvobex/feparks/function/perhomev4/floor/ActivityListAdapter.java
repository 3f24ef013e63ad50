/*
 * Adapts a list of activity items to data-bound rows and reuses inflated rows through a holder
 * kept in each row's tag. Tapping a row opens the detail page for that item's active id.
 */
package cn.telvobex.feparks.function.perhomev4.floor;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.HomeFloorActListItemBinding;
import cn.telvobex.feparks.function.find.ActDetailActivity;
import cn.telvobex.feparks.model.vo.ActivityVO;
import cn.telvobex.support.view.swiperefresh.BaseListAdapter;

public class ActivityListAdapter extends BaseListAdapter<ActivityVO> {

    private Context context;

    public ActivityListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the root's tag and a recycled row reads it back, so every
        // view this method returns carries that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            holder.binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.home_floor_act_list_item, parent, false);
            holder.binding.getRoot().setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set on every call, not only on inflation, because a recycled row now
        // shows a different position; the final position is captured and the item is read from
        // dataSet when the click happens.
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ActDetailActivity.createIntent(context, dataSet.get(position).getActiveId()));
            }
        });

        holder.binding.setVo(dataSet.get(position));
        // Forces the binding to apply now, so the returned row is already filled when the list
        // measures it.
        holder.binding.executePendingBindings();
        return holder.binding.getRoot();
    }

    public static class ViewHolder {
        public HomeFloorActListItemBinding binding;
    }
}
