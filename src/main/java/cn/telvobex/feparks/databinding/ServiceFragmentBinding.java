/*
 * Binds a layout with no mapped ids: the super call gets only the component and the root, so no
 * views are exposed and no data is bound.
 */
package cn.telvobex.feparks.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Layout per_service_main_fragment: the frame that holds the service hall page. Nothing is bound.
 */
public class ServiceFragmentBinding extends MappedBinding {

    public ServiceFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
