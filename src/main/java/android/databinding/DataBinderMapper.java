/*
 * Maps layout resource ids to binding constructors, and root tags back to layout ids. The static
 * block fills two tables through add(): FACTORIES goes from layout id to a Factory, and LAYOUTS
 * goes from the root tag string to the same layout id, so the two lookups stay in step.
 * getLayoutId turns a tag read off an inflated root into an id, and getDataBinder then builds the
 * binding from that id and the root. convertBrIdToString turns BR ids back into variable names by
 * reflection.
 */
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
import cn.telvobex.feparks.databinding.HomePageBinding;
import cn.telvobex.feparks.databinding.PerTopicMainBinding;
import cn.telvobex.feparks.databinding.PerTopicMainListBinding;
import cn.telvobex.feparks.databinding.PersonalHomePageBinding;
import cn.telvobex.feparks.databinding.TopicListHeaderBinding;
import cn.telvobex.feparks.databinding.WelcomeBinding;
import cn.telvobex.feparks.databinding.UserGuideV3Binding;
import cn.telvobex.feparks.databinding.LoginMainBinding;
import cn.telvobex.feparks.databinding.LoginFormBinding;
import cn.telvobex.feparks.databinding.NewsListItemBinding;
import cn.telvobex.feparks.databinding.NewsListItemDividerBinding;
import cn.telvobex.feparks.databinding.NotificationListItemBinding;
import cn.telvobex.feparks.databinding.NotificationDetailItemBinding;
import cn.telvobex.feparks.databinding.AllFunctionBinding;
import cn.telvobex.feparks.databinding.DocDownloadMainBinding;
import cn.telvobex.feparks.databinding.DocSearchDownloadBinding;
import cn.telvobex.feparks.databinding.FormEvaluateBinding;
import cn.telvobex.feparks.databinding.FormScrollBinding;
import cn.telvobex.feparks.databinding.FormToolbarBinding;
import cn.telvobex.feparks.databinding.FragmentServiceV4Binding;
import cn.telvobex.feparks.databinding.ServiceFragmentBinding;
import cn.telvobex.feparks.databinding.StatisticsPanelBinding;
import cn.telvobex.feparks.databinding.ApplyCardBinding;
import cn.telvobex.feparks.databinding.AuthCardBinding;
import cn.telvobex.feparks.databinding.BillDetailBinding;
import cn.telvobex.feparks.databinding.CardbagBinding;
import cn.telvobex.feparks.databinding.FlowRechargeItemBinding;
import cn.telvobex.feparks.databinding.PayRewardDialogBinding;
import cn.telvobex.feparks.databinding.RechargeBinding;
import cn.telvobex.feparks.databinding.RechargeResultBinding;
import cn.telvobex.feparks.databinding.RushBuyPayTypeChooseBinding;
import cn.telvobex.feparks.databinding.ScanResultBinding;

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
        /**
         * Each table entry passes a constructor reference such as HomePageBinding::new. That fits
         * because every binding here takes exactly (DataBindingComponent, View root); a binding
         * whose constructor had another shape could not be registered.
         */
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Keyed by layout resource id and read by getDataBinder. Both map declarations must stay above
     * the static block: static initialisers run in source order, and add() would otherwise find
     * the maps still null.
     */
    private static final Map<Integer, Factory> FACTORIES = new HashMap<>();
    /**
     * Keyed by the full root tag, "layout/" + file name + "_0", and read by getLayoutId.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // The name string must be the layout's file name exactly as in R.layout, or getLayoutId
        // will not find the tag the inflated root carries. Several file names differ from their
        // binding class names (topic_list_tabs uses TopicListHeaderBinding, news_list_item_2 uses
        // NewsListItemDividerBinding), so this pairing is the only record of which class serves
        // which layout.
        add(R.layout.personal_home_activity, "personal_home_activity", PersonalHomePageBinding::new);
        add(R.layout.home_page_activity, "home_page_activity", HomePageBinding::new);
        add(R.layout.per_topic_main, "per_topic_main", PerTopicMainBinding::new);
        add(R.layout.per_topic_main_list, "per_topic_main_list", PerTopicMainListBinding::new);
        add(R.layout.topic_list_tabs, "topic_list_tabs", TopicListHeaderBinding::new);
        add(R.layout.card_chart, "card_chart", CardChartBinding::new);
        add(R.layout.card_text_chart, "card_text_chart", CardTextChartBinding::new);
        add(R.layout.service_form_list_item, "service_form_list_item", FormListItemBinding::new);
        add(R.layout.service_hall, "service_hall", ServiceHallBinding::new);
        add(R.layout.service_hall_alt, "service_hall_alt", ServiceHallAltBinding::new);
        add(R.layout.service_hall_item, "service_hall_item", ServiceHallItemBindingImpl::new);
        add(R.layout.tabs_view_pager, "tabs_view_pager", TabsViewPagerBinding::new);
        add(R.layout.welcome_activity, "welcome_activity", WelcomeBinding::new);
        add(R.layout.user_guide_v3, "user_guide_v3", UserGuideV3Binding::new);
        add(R.layout.login_main, "login_main", LoginMainBinding::new);
        add(R.layout.login_form, "login_form", LoginFormBinding::new);
        add(R.layout.news_list_item, "news_list_item", NewsListItemBinding::new);
        add(R.layout.news_list_item_2, "news_list_item_2", NewsListItemDividerBinding::new);
        add(R.layout.notification_list_item, "notification_list_item", NotificationListItemBinding::new);
        add(R.layout.notification_detail_list_item, "notification_detail_list_item", NotificationDetailItemBinding::new);
        add(R.layout.all_function_act, "all_function_act", AllFunctionBinding::new);
        add(R.layout.service_doc_main, "service_doc_main", DocDownloadMainBinding::new);
        add(R.layout.service_doc_search_download, "service_doc_search_download", DocSearchDownloadBinding::new);
        add(R.layout.service_form_evaluate, "service_form_evaluate", FormEvaluateBinding::new);
        add(R.layout.service_form_publish, "service_form_publish", FormScrollBinding::new);
        add(R.layout.service_form_toolbar, "service_form_toolbar", FormToolbarBinding::new);
        add(R.layout.fragment_service_v4, "fragment_service_v4", FragmentServiceV4Binding::new);
        add(R.layout.per_service_main_fragment, "per_service_main_fragment", ServiceFragmentBinding::new);
        add(R.layout.activity_statistics_panel, "activity_statistics_panel", StatisticsPanelBinding::new);
        add(R.layout.pay_recharge, "pay_recharge", RechargeBinding::new);
        add(R.layout.pay_recharge_result, "pay_recharge_result", RechargeResultBinding::new);
        add(R.layout.pay_scan_result, "pay_scan_result", ScanResultBinding::new);
        add(R.layout.bill_detail_activity, "bill_detail_activity", BillDetailBinding::new);
        add(R.layout.pay_reward_dialog, "pay_reward_dialog", PayRewardDialogBinding::new);
        add(R.layout.pay_apply_card, "pay_apply_card", ApplyCardBinding::new);
        add(R.layout.pay_auth_card, "pay_auth_card", AuthCardBinding::new);
        add(R.layout.card_bag, "card_bag", CardbagBinding::new);
        add(R.layout.traffic_list_item, "traffic_list_item", FlowRechargeItemBinding::new);
        add(R.layout.rush_buy_pay_type_and_buy_count_choose_view, "rush_buy_pay_type_and_buy_count_choose_view",
                RushBuyPayTypeChooseBinding::new);
        add(R.layout.per_home_fragment_v4, "per_home_fragment_v4", cn.telvobex.feparks.databinding.HomeFragmentBinding::new);
        add(R.layout.fragment_home_news, "fragment_home_news", cn.telvobex.feparks.databinding.HomeNewsFragmentBinding::new);
        add(R.layout.per_home_no_right_user_activity, "per_home_no_right_user_activity", cn.telvobex.feparks.databinding.NoRightUseActivityBinding::new);
        add(R.layout.home_floor_banner_view, "home_floor_banner_view", cn.telvobex.feparks.databinding.HomeFloorBannerViewBinding::new);
        add(R.layout.home_floor_function_grid_view, "home_floor_function_grid_view", cn.telvobex.feparks.databinding.HomeFloorFunctionGridViewBinding::new);
        add(R.layout.home_grid_item_2, "home_grid_item_2", cn.telvobex.feparks.databinding.HomeGridItemBinding::new);
        add(R.layout.home_floor_property_bill_view, "home_floor_property_bill_view", cn.telvobex.feparks.databinding.PropertyBillViewBinding::new);
        add(R.layout.home_floor_act_list_item, "home_floor_act_list_item", cn.telvobex.feparks.databinding.HomeFloorActListItemBinding::new);
        add(R.layout.home_floor_horizon_scroll_view, "home_floor_horizon_scroll_view", cn.telvobex.feparks.databinding.HorizonScrollViewBinding::new);
        add(R.layout.home_floor_horizon_scroll_view_item, "home_floor_horizon_scroll_view_item", cn.telvobex.feparks.databinding.HorizonScrollItemBinding::new);
        add(R.layout.home_floor_hot_info_view, "home_floor_hot_info_view", cn.telvobex.feparks.databinding.HotInfoViewBinding::new);
        add(R.layout.home_floor_integral_view, "home_floor_integral_view", cn.telvobex.feparks.databinding.IntegralViewBinding::new);
        add(R.layout.home_floor_news_view, "home_floor_news_view", cn.telvobex.feparks.databinding.HomeNewsViewBinding::new);
    }

    /**
     * Registers one layout in both tables. A second add() with the same layout id or name replaces
     * the earlier entry in that map rather than adding a new one.
     */
    private static void add(int layoutId, String name, Factory factory) {
        FACTORIES.put(layoutId, factory);
        // Example: name "card_bag" stores the key "layout/card_bag_0" pointing at
        // R.layout.card_bag.
        LAYOUTS.put("layout/" + name + "_0", layoutId);
    }

    /** The binding of layoutId over its inflated root; null for a layout without one. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only the id is consulted, so the caller must pass the root inflated from that same
        // layout; the view is never compared with its tag here.
        Factory factory = FACTORIES.get(layoutId);
        // An unregistered id yields null instead of an exception, so callers treat null as "this
        // layout has no binding".
        return factory == null ? null : factory.create(component, view);
    }

    /** For layouts whose root is a merge; the app has none. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every id; the table holds only single-root layouts.
        return null;
    }

    /** The layout id of a root tag such as "layout/service_hall_0", 0 when unknown. */
    public int getLayoutId(String tag) {
        // A null tag is answered without a lookup. Since add() never stores a null key, the result
        // would be 0 either way.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        // Unboxing happens only after the null check, so an unknown tag such as "layout/other_0"
        // returns 0 instead of throwing. 0 is not a valid Android resource id, so it doubles as
        // "unknown".
        return id == null ? 0 : id;
    }

    /** The name of a BR id, read from BR's fields. */
    public String convertBrIdToString(int id) {
        // getFields() returns BR's public fields, all static ints, so getInt(null) reads each
        // value without an instance. Example: id 58 matches the field serviceHall and
        // "serviceHall" is returned; id 100 matches nothing and falls through to null.
        for (Field field : BR.class.getFields()) {
            try {
                // The first match wins. The BR ids are all distinct, so the order in which
                // getFields() lists them does not change the answer.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An access failure ends the whole search with null rather than moving on to the
                // next field.
                return null;
            }
        }
        // Reached when no field holds the id.
        return null;
    }
}
