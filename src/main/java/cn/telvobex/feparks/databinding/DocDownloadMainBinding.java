/*
 * Binding for the document download screen that exposes only the search button, slot 1; the
 * layout's other views are not reached through this class.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import cn.telvobex.feparks.R;

/**
 * Layout service_doc_main: toolbar with the search button, the type list and the document list
 * frames. Nothing is bound.
 */
public class DocDownloadMainBinding extends MappedBinding {

    public final TextView searchBtn;

    public DocDownloadMainBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.search_btn);
        searchBtn = view(1);
    }
}
