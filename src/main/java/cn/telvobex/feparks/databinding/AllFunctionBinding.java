/*
 * Binding for the all-functions screen that exposes only the function list, found under
 * R.id.function_list as slot 1.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;

import cn.telvobex.feparks.R;

/**
 * Layout all_function_act: toolbar over the list of function groups. Nothing is bound.
 */
public class AllFunctionBinding extends MappedBinding {

    public final ListView functionList;

    public AllFunctionBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.function_list);
        functionList = view(1);
    }
}
