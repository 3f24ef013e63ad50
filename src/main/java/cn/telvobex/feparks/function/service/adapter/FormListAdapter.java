/*
 * Binds FormListItemVO items into data-bound service_form_list_item rows of a list view, reusing
 * the binding of a recycled row. A tap picks the screen by the item's spflag: FormViewActivity for
 * "1" or "2", and FormMainActivity for anything else, including null.
 */
package cn.telvobex.feparks.function.service.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.FormListItemBinding;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.function.service.form.FormViewActivity;
import cn.telvobex.feparks.model.vo.FormListItemVO;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;

/**
 * The user's records of a form. A record being processed ("1") or finished ("2") opens for viewing
 * (and rating); a pending or returned one opens for editing.
 */
public class FormListAdapter extends BaseSwipeRefreshAdapter<FormListItemVO> {

    private final Context context;

    public FormListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView was inflated through this same path, so its binding can be
        // fetched instead of inflating again.
        FormListItemBinding binding = convertView == null
                ? DataBindingUtil.<FormListItemBinding>inflate(LayoutInflater.from(parent.getContext()),
                R.layout.service_form_list_item, parent, false)
                : DataBindingUtil.<FormListItemBinding>getBinding(convertView);
        final FormListItemVO item = getItem(position);
        binding.setItem(item);
        // Applies the new item straight away, so a recycled row never shows the previous item's
        // values.
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on the literal keeps a null spflag safe, and such a record opens
                // for editing.
                boolean inProcess = "1".equals(item.getSpflag()) || "2".equals(item.getSpflag());
                context.startActivity(inProcess ? FormViewActivity.newIntent(context, item)
                        : FormMainActivity.newIntent(context, item));
            }
        });
        return binding.getRoot();
    }
}
