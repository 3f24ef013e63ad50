/*
 * Binding for document search that exposes the keyword field, its clear button, the paged result
 * list and a loading mask, as slots 1 to 4 in that order.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.support.view.LoadingMaskView;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshRecyclerView;

/**
 * Layout service_doc_search_download: keyword field with its clear button over the paged result
 * list and its mask. Nothing is bound.
 */
public class DocSearchDownloadBinding extends MappedBinding {

    public final EditText searchEdit;
    public final TextView clearBtn;
    public final SwipeRefreshRecyclerView docRecyclerView;
    public final LoadingMaskView loadingMask;

    public DocSearchDownloadBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.search_edit, R.id.clear_btn, R.id.doc_recycler_view, R.id.loading_mask_view);
        searchEdit = view(1);
        clearBtn = view(2);
        docRecyclerView = view(3);
        // The field is named loadingMask although its id is loading_mask_view.
        loadingMask = view(4);
    }
}
