/*
 * Robolectric tests that data binding maps each layout to its generated binding class, with the
 * named view fields filled. They also check that bind finds the layout from an inflated root, and
 * that variables set by BR id are rendered. Every inflation goes through one inflater themed with
 * AppTheme.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.telvobex.feparks.BR;
import cn.telvobex.feparks.R;
import cn.telvobex.feparks.databinding.CardChartBinding;
import cn.telvobex.feparks.databinding.CardTextChartBinding;
import cn.telvobex.feparks.databinding.FormListItemBinding;
import cn.telvobex.feparks.databinding.ServiceHallAltBinding;
import cn.telvobex.feparks.databinding.ServiceHallBaseBinding;
import cn.telvobex.feparks.databinding.ServiceHallBinding;
import cn.telvobex.feparks.databinding.ServiceHallItemBindingImpl;
import cn.telvobex.feparks.databinding.TabsViewPagerBinding;
import cn.telvobex.feparks.model.vo.FormListItemVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.ServiceHallVO;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /**
     * The layouts are inflated in a context wrapped with AppTheme, so theme attributes in them can
     * resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private <T extends ViewDataBinding> T inflate(int layoutId, Class<T> type) {
        // No parent and no attaching, so the binding's root is the layout's own root view.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
        // A layout mapped to another class fails here, and the cast below then cannot throw.
        assertTrue(type.isInstance(binding));
        return type.cast(binding);
    }

    /**
     * Every field passed in must be non-null; each one is a view the layout is expected to bind.
     */
    private static void assertBound(Object... views) {
        for (Object view : views) {
            assertNotNull(view);
        }
    }

    @Test
    public void eachLayoutGetsItsBindingWithItsViews() {
        CardChartBinding chart = inflate(R.layout.card_chart, CardChartBinding.class);
        assertBound(chart.cardView, chart.chart);
        CardTextChartBinding textChart = inflate(R.layout.card_text_chart, CardTextChartBinding.class);
        // In card_text_chart the root view is the one bound as cardView.
        assertSame(textChart.getRoot(), textChart.cardView);
        assertBound(textChart.titleText, textChart.chart);
        FormListItemBinding item = inflate(R.layout.service_form_list_item, FormListItemBinding.class);
        assertBound(item.titleText, item.statusText, item.createTimeText, item.voteIcon);
        // Both hall layouts bind to subclasses of ServiceHallBaseBinding, so the same fields are
        // checked through the base type.
        for (ServiceHallBaseBinding hall : Arrays.<ServiceHallBaseBinding>asList(inflate(R.layout.service_hall, ServiceHallBinding.class),
                inflate(R.layout.service_hall_alt, ServiceHallAltBinding.class))) {
            assertBound(hall.docDownload, hall.downImg, hall.name1, hall.onlineAsk, hall.zxImg, hall.name2, hall.suggest,
                    hall.tsImg, hall.name3, hall.publicity, hall.xcImg, hall.name4, hall.functionGridView);
        }
        // The Impl class is inflated directly, which also checks that the mapper returns that
        // exact class.
        ServiceHallItemBindingImpl hallItem = inflate(R.layout.service_hall_item, ServiceHallItemBindingImpl.class);
        assertBound(hallItem.titleText, hallItem.subtitleText, hallItem.serviceList);
        TabsViewPagerBinding tabs = inflate(R.layout.tabs_view_pager, TabsViewPagerBinding.class);
        assertBound(tabs.tabLayout, tabs.viewPager);
    }

    @Test
    public void bindFindsTheLayoutFromTheRootTag() {
        // Plain inflation without DataBindingUtil; bind must then work out the layout from the
        // root view's tag.
        View root = inflater.inflate(R.layout.service_hall_item, null, false);
        assertTrue(DataBindingUtil.bind(root) instanceof ServiceHallItemBindingImpl);
    }

    @Test
    public void variablesAreSetThroughTheirBrIds() {
        FormListItemBinding item = inflate(R.layout.service_form_list_item, FormListItemBinding.class);
        // The JSON fills only title and spflag, and spflag "2" is expected to show the status text
        // with 办结.
        FormListItemVO vo = new Gson().fromJson("{\"title\":\"报修\",\"spflag\":\"2\"}", FormListItemVO.class);
        // setVariable returns true only when the layout declares a variable with that BR id.
        assertTrue(item.setVariable(BR.item, vo));
        // Bindings are otherwise applied later, so they are run now before the texts are read.
        item.executePendingBindings();
        assertEquals("报修", item.titleText.getText().toString());
        assertEquals("当前状态：办结", item.statusText.getText().toString());

        ServiceHallItemBindingImpl hallItem = inflate(R.layout.service_hall_item, ServiceHallItemBindingImpl.class);
        ServiceHallVO hall = new ServiceHallVO();
        hall.setItemname("政务服务");
        // Two modules are in the child list, which the subtitle is expected to count as 共2项.
        hall.setChildList(Arrays.asList(new ModuleVO(), new ModuleVO()));
        assertTrue(hallItem.setVariable(BR.serviceHall, hall));
        hallItem.executePendingBindings();
        assertEquals("政务服务", hallItem.titleText.getText().toString());
        assertEquals("共2项", hallItem.subtitleText.getText().toString());
        // convertBrIdToString maps the generated id back to the variable name.
        assertEquals("item", DataBindingUtil.convertBrIdToString(BR.item));
    }
}
