/*
 * Picks and starts the screen that a banner, module, notice or bare type points at. Every path
 * ends in openBannerWithTitle, which checks isUse and asks intentOf for an Intent built from the
 * source type and id. It then starts that Intent, or shows a toast when none comes back. route
 * wraps a method and an id in a new BannerVO to reach the same switch, and relative links go
 * through resolve.
 */
package cn.telvobex.feparks.utils;

import android.content.Context;
import android.content.Intent;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.bill.BillMainV4Activity;
import cn.telvobex.feparks.function.find.ActDetailActivity;
import cn.telvobex.feparks.function.find.ActListActivity;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.function.news.NewsMainActivity;
import cn.telvobex.feparks.function.news.NoticeListActivity;
import cn.telvobex.feparks.function.pay.RechargeActivity;
import cn.telvobex.feparks.function.perhomev4.NoRightUseTransparentActivity;
import cn.telvobex.feparks.function.pointmall.MallMainActivity;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.model.vo.NoticeVO;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.support.view.banner.BannerVO;

/**
 * Opens what a banner, module or notice points at. A banner's sourceType (a floor's or reward's
 * "method", a module type) says what it opens, sourceId which one; isUse "0" opens the no-right
 * screen instead. Unknown types say "coming soon".
 */
public class ModuleRouter {

    /** sourceId: the page's URL, absolute or a path on the server. */
    private static final String TYPE_WEB = "1";
    /** sourceId: the activity's id. */
    private static final String TYPE_ACTIVITY = "3";
    /**
     * Ignores the id; the list always opens with the argument "0".
     */
    private static final String TYPE_ACTIVITY_LIST = "4";
    /** sourceId: the service module's code (its form). */
    private static final String TYPE_FORM = "5";
    /**
     * These types also ignore the id; a type not listed here, such as "2", reaches the default
     * branch and the coming-soon toast.
     */
    private static final String TYPE_NOTICES = "6";
    private static final String TYPE_NEWS = "8";
    private static final String TYPE_RECHARGE = "9";
    private static final String TYPE_BILL = "11";
    private static final String TYPE_MALL = "12";

    public static void openBanner(Context context, BannerVO banner) {
        openBannerWithTitle(context, banner, banner.getItemname());
    }

    /** title names the opened page where it has one (web pages, forms). */
    public static void openBannerWithTitle(Context context, BannerVO banner, String title) {
        // Checked before the type, so a disabled banner never opens its target; a null isUse
        // counts as enabled.
        if ("0".equals(banner.getIsUse())) {
            context.startActivity(NoRightUseTransparentActivity.newIntent(context));
            return;
        }
        Intent intent = intentOf(context, banner.getSourceType(), banner.getSourceId(), title);
        if (intent == null) {
            ToastUtils.show("即将上线");
        } else {
            context.startActivity(intent);
        }
    }

    /** By method (a banner source type) and the id or link it takes. */
    public static void route(Context context, String method, String resourceId) {
        // The new banner has no isUse or item name, so a routed target never shows the no-right
        // screen and opens with a null title.
        BannerVO banner = new BannerVO();
        banner.setSourceType(method);
        banner.setSourceId(resourceId);
        openBanner(context, banner);
    }

    /** A module type with no id: "6" the notices, "8" the news. */
    public static void openModuleByType(Context context, String type) {
        // Types that need an id get null: "1" then shows the coming-soon toast, and "3" opens the
        // activity detail without an id.
        route(context, type, null);
    }

    /** A module opens its banner when it carries one, else its form. */
    public static void openModule(Context context, ModuleVO module) {
        // For example, isUse "1" with no banner opens the form directly; with a banner, the
        // banner's own isUse is checked again.
        if ("0".equals(module.getIsUse())) {
            context.startActivity(NoRightUseTransparentActivity.newIntent(context));
        } else if (module.getBannerVO() != null) {
            // The module's item name replaces the banner's own as the page title.
            openBannerWithTitle(context, module.getBannerVO(), module.getItemname());
        } else {
            context.startActivity(FormMainActivity.newIntent(context, module));
        }
    }

    /** The notice's page in the detail screen, which counts the view (type "1" = notice). */
    public static void openNotice(Context context, NoticeVO notice) {
        // The detail screen gets the resolved link, the fixed notice_detail title, the notice id
        // and the type "1".
        context.startActivity(NewsDetailActivity.newIntent(context, resolve(notice.getUrl()),
                context.getString(R.string.notice_detail), notice.getId(), "1", false));
    }

    private static Intent intentOf(Context context, String type, String id, String title) {
        // A switch on a null String throws NullPointerException, so null must return first.
        if (type == null) {
            return null;
        }
        switch (type) {
            case TYPE_WEB:
                // An empty or null link gives no Intent, so the toast shows instead of a web page.
                return StringUtils.isEmpty(id) ? null : WebViewActivity.newIntent(context, resolve(id), title);
            case TYPE_ACTIVITY:
                return ActDetailActivity.createIntent(context, id);
            case TYPE_ACTIVITY_LIST:
                return ActListActivity.createIntent(context, "0");
            case TYPE_FORM:
                // The form screen gets a new module holding only the code and the title; its isUse
                // stays null.
                ModuleVO module = new ModuleVO();
                module.setItemcod(id);
                module.setItemname(title);
                return FormMainActivity.newIntent(context, module);
            case TYPE_NOTICES:
                return NoticeListActivity.newIntent(context);
            case TYPE_NEWS:
                return NewsMainActivity.newIntent(context);
            case TYPE_RECHARGE:
                return RechargeActivity.newIntent(context);
            case TYPE_BILL:
                return BillMainV4Activity.newIntent(context);
            case TYPE_MALL:
                return MallMainActivity.newIntent(context);
            default:
                return null;
        }
    }

    /**
     * Null or empty links pass through unchanged, so RequestSender.resolve only ever sees a
     * non-empty value.
     */
    private static String resolve(String url) {
        return StringUtils.isEmpty(url) ? url : RequestSender.resolve(url);
    }
}
