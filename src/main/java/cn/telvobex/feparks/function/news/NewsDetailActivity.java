/*
 * Shows a web page in a WebView that is built in code, with optional attachments and a share menu,
 * all set up from the Intent extras that the static newIntent overloads write. onCreate reads the
 * extras, loads the URL, reports a view count when both id and type are present, passes the
 * attachments to the attachment fragment, and asks for storage permissions, closing the screen if
 * they are refused. When a page finishes, injected script hooks every image tap into the
 * JsInteration bridge and sends back the first image URL and the start of the body text. Those two
 * values fill the fields that the share option uses, and the share item appears only then, and
 * only if the share extra is true.
 */
package cn.telvobex.feparks.function.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.SaveNoticeViewCountRequest;
import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.BaseActivity;
import cn.telvobex.support.download.bean.Attachment;
import cn.telvobex.support.download.view.AttachmentListFragment;
import cn.telvobex.support.gallery.GalleryAnimationActivity;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.share.helper.ShareHelper;
import cn.telvobex.support.utils.StringUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Extra keys written by the newIntent overloads and read in onCreate, bindData, showShareMenu
     * and handleShareOption. They are public and not final, so changing one changes every writer
     * and reader at once.
     */
    public static String URL_KEY = "Content_url";
    public static String ATTACHMENT_KEY = "Attachment";
    public static String SHARE_TITLE_KEY = "SHARE_TITLE_KEY";
    public static String TITLE_KEY = "Title";
    public static String SHARE_KEY = "Share";
    public static String ID_KEY = "ID_KEY";
    public static String TYPE_KEY = "TYPE_KEY";

    private WebView webview;
    private RelativeLayout wrapview;
    //标题
    private String title = "";
    //获取路径
    private String url = "";
    private ProgressBar progress_bar;
    /**
     * Set from page script through setFirstImageUrl. It stays null while the page loads and on
     * pages with no img element, and it is passed to sharing as it is.
     */
    private String shareImageUrl = null;

    /**
     * Holds up to the first 100 characters of the body's innerText, set by showSource. It is null
     * until a page has finished loading.
     */
    private String shareHtmlContent = null;

    private AttachmentListFragment attachmentFragment;
    /**
     * Read from the ATTACHMENT_KEY extra. It is null when the intent carried no attachments, and
     * it is handed unchanged to the attachment fragment.
     */
    private List<Attachment> attachmentList;

    private String TAG = NewsDetailActivity.class.getSimpleName();


    /**
     * Options for the share dialog. In handleShareOption, index 0 copies the link and any other index opens
     * sharing.
     */
    private String[] shareOptions = new String[]{
            "复制链接", "分享"
    };

    /**
     * Assigned in onCreateOptionsMenu. showShareMenu checks it for null because a page can finish
     * before the menu has been created.
     */
    private MenuItem shareMenuItem;

    /**
     * Feeds load progress into the progress bar. JS alerts are consumed: returning true marks them
     * as handled, so no alert dialog appears, and confirming lets the page's script go on.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            Log.d("dd", "alert内容－－> " + message);
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d("dd", "加载进度－－－》" + newProgress);
            // The bar only takes the value here; it is hidden in onPageFinished or
            // onReceivedError, not when progress reaches 100.
            progress_bar.setProgress(newProgress);
        }
    }

    /**
     * Links tapped inside the page never load here. Returning true hands each one to an external
     * ACTION_VIEW intent; a link that no app opens is dropped.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("Test", "url====>" + url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returning true even when startActivity throws keeps the WebView on the first page it
            // loaded, so its back history stays short.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress_bar.setVisibility(View.GONE);
            // The image hook is injected only after the DOM exists. Its results reach the bridge
            // methods on their own, so the share fields are filled there, not in this callback.
            addImageClickListner();
            showShareMenu();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progress_bar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate check fails, and the
            // progress bar stays visible because neither hiding path runs.
            handler.cancel();
        }
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(\n" +
                "\t\tfunction(){\n" +
                "\t\t\tvar imgArray = new Array();\n" +
                "\t\t\tvar objs = document.getElementsByTagName(\"img\"); \n" +
                "\t\t\tif(objs.length > 0){\n" +
                "\t\t\t\twindow.imagelistner.setFirstImageUrl(objs[0].src);" +
                "\t\t\t}\n" +
                "\t\t\tfor(i=0;i<objs.length;i++){\n" +
                "\t\t\t\timgArray.push(objs[i].src);\n" +
                "\t\t\t\tobjs[i].imgcountidx  = i;\n" +
                "\t\t\t\tobjs[i].onclick=function(){\n" +
                "\t\t\t\t\twindow.imagelistner.openImageArray(this.imgcountidx,imgArray); \n" +
                "\t\t\t\t}\n" +
                "\t\t\t}\n" +
                "\t\t}\n" +
                ")()");


        // A second script, run after the image hook, sends the body's visible text to showSource,
        // which trims it. Both scripts reach Java only through the name imagelistner registered in
        // webVeiwSetting, so the two names must match.
        webview.loadUrl(
                "javascript:window.imagelistner.showSource(document.getElementsByTagName('body')[0].innerText);");

    }


    public class JsInteration {

        @JavascriptInterface
        public void openImageArray(String currIndix, String[] urlArray) {
            try {
                // The index comes from the script's imgcountidx and is turned into an int with
                // StringUtils.toInt. For example, tapping the third image passes 2 along with
                // every image URL in page order. Any failure shows a toast instead of crashing.
                startActivity(GalleryAnimationActivity.newIntent(NewsDetailActivity.this, urlArray, StringUtils.toInt(currIndix)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("出错了");
            }
        }

        @JavascriptInterface
        public void setFirstImageUrl(String imageUrl) {
            shareImageUrl = imageUrl;
        }

        @JavascriptInterface
        public void showSource(String html) {
            try {
                // For example, a 250-character text keeps characters 0 to 99, and a 40-character
                // text is kept whole. A null html throws, is caught, and leaves the previous value
                // in place.
                shareHtmlContent = html.substring(0, Math.min(html.length(), 100));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Intent for a list item; title is the toolbar title. Sharing is on only when isShare is "1".
     * A null VO gives an empty URL, no id, and sharing off.
     */
    public static Intent newIntent(Context context, String title, NewsVO newsVO, String type) {
        if (newsVO != null) {
            // The VO's own title becomes the share title, while the title parameter only labels
            // the toolbar.
            Intent intent = newIntent(context,
                    newsVO.getContenturl(), title, newsVO.getId(), type, "1".equals(newsVO.getIsShare()));
            intent.putExtra(ATTACHMENT_KEY, (Serializable) newsVO.getAttachmentList());
            intent.putExtra(SHARE_TITLE_KEY, newsVO.getTitle());
            return intent;
        } else {
            // This branch leaves id and type empty, so onCreate sends no view-count request, and
            // it writes no attachment or share-title extra.
            return newIntent(context, "", title, false);
        }
    }

    /**
     * The overload every other one calls. SINGLE_TOP reuses an instance that is already on top of
     * the task instead of stacking another.
     */
    public static Intent newIntent(Context context, String url, String title, String id, String type, boolean isShare) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(ID_KEY, id);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(SHARE_KEY, isShare);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Empty id and type turn off the view-count report.
     */
    public static Intent newIntent(Context context, String url, String title, boolean isShare) {
        return newIntent(context, url, title, "", "", isShare);
    }

    /**
     * A null list leaves the extra out, so bindData reads attachmentList back as null.
     */
    public static Intent newIntent(Context context, String url, List<Attachment> attachments, String title, boolean isShare) {
        Intent intent = newIntent(context, url, title, "", "", isShare);
        if (attachments != null) {
            intent.putExtra(ATTACHMENT_KEY, (Serializable) attachments);
        }
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and leaves the screen only when there is no
        // earlier page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarScrollHidden();
        setToolbarTitle(getIntent().getStringExtra(TITLE_KEY));
        // findView must run before bindData, because bindData configures and loads the WebView
        // that findView creates.
        findView();
        bindData();


        String id = getIntent().getStringExtra(ID_KEY);
        String type = getIntent().getStringExtra(TYPE_KEY);
        // Both id and type must be non-empty. For example, a news tap in NewsListFragment passes
        // type "2" with the item id and is reported, while PolicesListActivity passes type "" and
        // is never reported. Only the base Response class is parsed from the reply.
        if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(type)) {
            SaveNoticeViewCountRequest request = new SaveNoticeViewCountRequest();
            request.setDataId(id);
            request.setType(type);
            request(request, Response.class);
        }
        // Runs after bindData, which is what fills attachmentList from the extras.
        attachmentFragment.setAttachments(attachmentList);
        // Asked for after the page load has started. RxPermissions emits true only when both
        // permissions are granted, so refusing either one shows a toast and closes the screen.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtils.show("请进入系统->应用授予[读写手机文件存储]权限");
                            finish();
                        }
                    }
                });
    }

    public void bindData() {
        title = getIntent().getStringExtra(TITLE_KEY);
        url = getIntent().getStringExtra(URL_KEY);
        // Unchecked cast of the serialized extra; the result is null when no attachments were
        // sent.
        attachmentList = (List<Attachment>) getIntent().getSerializableExtra(ATTACHMENT_KEY);

        webVeiwSetting(webview);
        webview.loadUrl(url);
    }

    public void findView() {
        wrapview = (RelativeLayout) findViewById(R.id.wrapview);
        // Built with the application context and added in code instead of from the layout;
        // onDestroy detaches it and destroys it.
        webview = new WebView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapview.addView(webview, layoutParams);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // Looked up through the framework FragmentManager by the layout's attachment_fragment id.
        // onCreate uses it with no null check, so the layout must contain it.
        attachmentFragment = (AttachmentListFragment) getFragmentManager().findFragmentById(R.id.attachment_fragment);
    }

    @SuppressLint("JavascriptInterface")
    private void webVeiwSetting(WebView webView) {

        WebSettings webSettings = webView.getSettings();

        //改写id系统代理
        webSettings.setUserAgentString("yuanquan-android");

        //设置支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //设置支持聚焦
        webSettings.setNeedInitialFocus(false);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置缓存路径
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());

        // JavaScript must be enabled for the injected image script and the bridge calls to run at
        // all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLightTouchEnabled(true);

        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(false);

        webSettings.setBuiltInZoomControls(false);
        webView.setVerticalScrollbarOverlay(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new PageWebViewClient());
        // The name imagelistner must match the window.imagelistner calls in addImageClickListner.
        webView.addJavascriptInterface(new JsInteration(), "imagelistner");
    }

    @Override
    protected void onDestroy() {
        // The client is cleared first, so its page callbacks stop touching the progress bar during
        // teardown. The WebView is removed from its parent before destroy.
        webview.setWebViewClient(null);
        wrapview.removeAllViews();
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview_share, menu);
        shareMenuItem = menu.findItem(R.id.menu_share);
        // Starts hidden and disabled until onPageFinished calls showShareMenu.
        shareMenuItem.setEnabled(false);
        shareMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    private void showShareMenu() {
        if (shareMenuItem != null) {
            // The default is false, so an intent without SHARE_KEY never shows sharing.
            shareMenuItem.setEnabled(getIntent().getBooleanExtra(SHARE_KEY, false));
            shareMenuItem.setVisible(getIntent().getBooleanExtra(SHARE_KEY, false));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();

        if (id == R.id.menu_share) {
            // Lists the entries of shareOptions; the tapped index goes to handleShareOption.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("选择");
            builder.setItems(shareOptions, (dialog, which) -> handleShareOption(which));
            builder.show();
        } else
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    private void handleShareOption(int which) {
        Log.e(TAG, "getActiveName :" + getIntent().getStringExtra(SHARE_TITLE_KEY) +
                " getShareUrl :" + getIntent().getStringExtra(URL_KEY) + " getActivePosterUrl:" + shareImageUrl);
        // Index 0 copies the URL extra, not the page currently shown, to the clipboard. Any other
        // index shares the share title, that URL, the trimmed body text and the first image URL,
        // and the last two may still be null.
        if (which == 0)
        {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", getIntent().getStringExtra(URL_KEY)));
            ToastUtils.show("复制成功");
        }
        else
            ShareHelper.getInstance().share(this, getIntent().getStringExtra(SHARE_TITLE_KEY), getIntent().getStringExtra(URL_KEY)
                    ,shareHtmlContent, shareImageUrl);
    }
}
