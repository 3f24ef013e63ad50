/*
 * Tests the news, notice and policy lists and the news detail screen under Robolectric, with
 * requests answered by the server rule. start saves a logged-in user with a park code before
 * building a screen, and list finds the screen's list view. open taps a row, checks that its
 * NewsVO was marked read and returns the detail intent that was started. The detail test walks
 * through the storage refusal, the view-count report, attachments, sharing, the JavaScript image
 * bridge, JS alerts and unknown URL schemes.
 */
package cn.telvobex.feparks.function.news;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.NewsListRequest;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.gallery.GalleryAnimationActivity;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.preferences.AppPreferences;

import static cn.telvobex.feparks.function.pay.PayTestSupport.send;
import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** News, notices and policies lists and the news detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The two storage permissions the detail screen requests; the refusal test grants the first
     * and denies the second.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.list_view);
    }

    /** Taps row p: the row is then read; returns the detail intent. */
    private static Intent open(Activity activity, ListView list, int p) {
        // Clicks with a null view and both position and id set to p. The read flag is checked on
        // the adapter's item, so the click must update the model and not only the row.
        list.performItemClick(null, p, p);
        assertEquals("1", ((NewsVO) list.getAdapter().getItem(p)).getIsRead());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // Every screen is built with this saved login, including a park code, so each one loads as
        // a logged-in user.
        AppPreferences.getInstance().putString("USER_INFO", "{\"userID\":\"10001\",\"parkCode\":\"P001\",\"login\":true}");
        return Robolectric.setupActivity(screen);
    }

    @Test
    public void newsScreenHasOneTabPerTypeAndPages() throws Exception {
        NewsMainActivity news = start(NewsMainActivity.class);
        TabLayout tabs = news.findViewById(R.id.news_tabs);
        // Four tabs, and the first tab's list holds a first page of 10 rows; selecting the last
        // row (index 9) loads the next page, giving 12.
        until(() -> tabs.getTabCount() == 4 && list(news) != null && list(news).getCount() == 10);
        ListView all = list(news);
        all.setSelection(9);
        until(() -> all.getCount() == 12);
        Intent detail = open(news, all, 0);
        assertEquals(news.getString(R.string.trend_detail), detail.getStringExtra(NewsDetailActivity.TITLE_KEY));
        // News rows open the detail with type "2"; notices below use "1" and policies an empty
        // type.
        assertEquals("2", detail.getStringExtra(NewsDetailActivity.TYPE_KEY));

        tabs.getTabAt(1).select();
        until(() -> {
            // Each tab's fragment is tagged news_ followed by its code, so the first tab's tag is
            // just news_; switching hides it rather than removing it.
            Fragment park = news.getFragmentManager().findFragmentByTag("news_1");
            return park != null && ((ListView) park.getView().findViewById(R.id.list_view)).getCount() == 7;
        });
        assertTrue(news.getFragmentManager().findFragmentByTag("news_").isHidden());
    }

    @Test
    public void noticesOfTheParkAndPoliciesOpenTheirDetail() throws Exception {
        NoticeListActivity notices = start(NoticeListActivity.class);
        until(() -> list(notices).getCount() == 3);
        Intent detail = open(notices, list(notices), 0);
        assertEquals(notices.getString(R.string.notice_detail), detail.getStringExtra(NewsDetailActivity.TITLE_KEY));
        assertEquals("1", detail.getStringExtra(NewsDetailActivity.TYPE_KEY));

        PolicesListActivity policies = start(PolicesListActivity.class);
        until(() -> list(policies).getCount() == 2);
        list(policies).performItemClick(null, 0, 0);
        detail = shadowOf(policies).getNextStartedActivity();
        assertEquals(policies.getString(R.string.policies), detail.getStringExtra(NewsDetailActivity.TITLE_KEY));
        assertEquals("", detail.getStringExtra(NewsDetailActivity.TYPE_KEY));
    }

    /**
     * Keeps each row of the list reply as raw JSON, so the test can check whether a viewCount
     * field is present.
     */
    public static class Rows extends Response {
        List<JsonObject> newsList;
    }

    @Test
    public void detailClosesWithoutStorageCountsTheViewSharesAndOpensPictures() throws Exception {
        NewsDetailActivity refused = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.newIntent(getApplication(), "about:blank", "t", false)).setup().get();
        // The permission result goes straight to the RxPermissions fragment: one denial out of two
        // is enough for the toast and for the screen to finish.
        refused.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请进入系统->应用授予[读写手机文件存储]权限", getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        shadowOf(getApplication()).grantPermissions(STORAGE);
        NewsVO vo = new Gson().fromJson("{\"id\":\"N01\",\"title\":\"封顶\",\"contenturl\":\"http://news.example/1\","
                + "\"isShare\":\"1\",\"attachmentList\":[{\"id\":\"a\",\"name\":\"a.pdf\",\"url\":\"x\"}]}", NewsVO.class);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.newIntent(getApplication(), "动态详情", vo, "2")).setup().get();
        // Opening a detail reports a view, so the test polls the news list until its first row
        // carries viewCount.
        until(() -> ((Rows) send(new NewsListRequest(), Rows.class)[0]).newsList.get(0).has("viewCount"));
        assertEquals("附件(1个)", ((TextView) detail.findViewById(R.id.attachment_header)).getText().toString());

        // The WebView is added at runtime as the first child of wrapview.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.wrapview)).getChildAt(0);
        assertEquals("http://news.example/1", shadowOf(web).getLastLoadedUrl());
        MenuItem share = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_share);
        // Once the page has finished loading, the share item is visible, since this item's isShare
        // is "1".
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://news.example/1");
        assertTrue(share.isVisible());
        detail.onOptionsItemSelected(share);
        // Option 1 of the share dialog starts a chooser whose wrapped intent carries the title, a
        // newline and the content URL.
        shadowOf(getLatestAlertDialog()).clickOnItem(1);
        Intent sent = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("封顶\nhttp://news.example/1", sent.getStringExtra(Intent.EXTRA_TEXT));

        ((NewsDetailActivity.JsInteration) shadowOf(web).getJavascriptInterface("imagelistner"))
                .openImageArray("1", new String[]{"a.png", "b.png"});
        // The bridge is registered as imagelistner; opening index "1" of two images shows the
        // gallery at 2/2, so the index counts from zero.
        GalleryAnimationActivity gallery = Robolectric.buildActivity(GalleryAnimationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.gallery_index)).getText().toString());

        boolean[] alerted = {false};
        // A JS alert is confirmed at once through its JsResult instead of waiting for the user.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "hi", new JsResult(result -> alerted[0] = true));
        assertTrue(alerted[0]);
        // With checkActivities on, Robolectric throws for intents nothing can handle, so getting
        // true here shows the client consumes an unknown scheme without an exception.
        shadowOf(getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nothing://opens/this"));
    }
}
