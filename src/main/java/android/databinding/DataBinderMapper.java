package android.databinding;

import android.view.View;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.CardChartBinding;
import cn.telvobex.feparks.databinding.CardTextChartBinding;
import cn.telvobex.feparks.databinding.FormListItemBinding;
import cn.telvobex.feparks.databinding.ServiceHallAltBinding;
import cn.telvobex.feparks.databinding.ServiceHallBinding;
import cn.telvobex.feparks.databinding.ServiceHallItemBindingImpl;
import cn.telvobex.feparks.databinding.TabsViewPagerBinding;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * What the data-binding build tool would generate: DataBindingUtil asks it for the binding of a
 * layout. Each layout with a binding is one line of the table below; its root carries the tag
 * "layout/&lt;file&gt;_0".
 */
public class DataBinderMapper {

    /** At 14 or more, ViewDataBinding keeps the binding under R.id.dataBinding, not the plain tag. */
    public static final int TARGET_MIN_SDK = 19;

    /** Makes the binding of an inflated layout (a binding constructor). */
    interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final Map<Integer, Factory> FACTORIES = new HashMap<>();
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        add(R.layout.card_chart, "card_chart", CardChartBinding::new);
        add(R.layout.card_text_chart, "card_text_chart", CardTextChartBinding::new);
        add(R.layout.service_form_list_item, "service_form_list_item", FormListItemBinding::new);
        add(R.layout.service_hall, "service_hall", ServiceHallBinding::new);
        add(R.layout.service_hall_alt, "service_hall_alt", ServiceHallAltBinding::new);
        add(R.layout.service_hall_item, "service_hall_item", ServiceHallItemBindingImpl::new);
        add(R.layout.tabs_view_pager, "tabs_view_pager", TabsViewPagerBinding::new);
    }

    private static void add(int layoutId, String name, Factory factory) {
        FACTORIES.put(layoutId, factory);
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    /** The binding of layoutId over its inflated root; null for a layout without one. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        return factory == null ? null : factory.create(component, view);
    }

    /** For layouts whose root is a merge; the app has none. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout id of a root tag such as "layout/service_hall_0", 0 when unknown. */
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    /** The name of a BR id, read from BR's fields. */
    public String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
