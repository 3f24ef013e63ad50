/*
 * Builds news list rows that have a top line and an indicator, reusing recycled rows through a
 * ViewHolder kept in the root view's tag. getView binds the dataSet item held by
 * BaseSwipeRefreshAdapter at the given position and returns the binding's root.
 */
package cn.telvobex.feparks.function.news.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.NewsListItemDividerBinding;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.utils.ThemeUtils;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;

public class NewsDividerListAdapter extends BaseSwipeRefreshAdapter<NewsVO> {

    public NewsDividerListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            NewsListItemDividerBinding newsListItemDividerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.news_list_item_2, parent, false);
            // The indicator color is a fixed constant, so it is set once, when the row is
            // inflated, and kept on reuse.
            newsListItemDividerBinding.indicator.setBackgroundDrawable(ThemeUtils.createColorDrawable(0xFF0075C4));
            viewHolder.binding = newsListItemDividerBinding;

            viewHolder.binding.getRoot().setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still carry INVISIBLE from position 0, so both branches set
        // visibility. Only the first row hides its top line.
        if (position == 0) {
            viewHolder.binding.topLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.topLine.setVisibility(View.VISIBLE);
        }

        viewHolder.binding.setItem(dataSet.get(position));
        viewHolder.binding.executePendingBindings();

        return viewHolder.binding.getRoot();
    }

    public static class ViewHolder {

        public NewsListItemDividerBinding binding;
    }
}
