/*
 * Shows a web page in a WebView, loading the launch URL with a GET or by POSTing a parameter
 * string, and can show a collapsible list of attachments passed in the Intent. The static
 * newIntent builders fill the extras that onCreate, webVeiwSetting, addImageClickListner and
 * showShareMenu read later, so the flags chosen at launch decide which JavaScript bridges are
 * installed and whether sharing appears. Page events flow through the inner chrome and page
 * clients: file-chooser callbacks are held in fields until onActivityResult answers them, progress
 * drives the bar, and each finished page gets image click handlers and the share item. Injected
 * script reports back through JsInteration, filling the image and text snippet used when sharing,
 * and payment events from EventBus are forwarded to the page as script calls.
 */
package cn.telvobex.support.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvobex.feparks.function.service.adapter.DocListAdapter;
import cn.telvobex.feparks.function.service.listener.AttachmentDownloadListener;
import cn.telvobex.support.download.DownLoadService;
import cn.telvobex.feparks.function.service.form.FormMainActivity;
import cn.telvobex.feparks.model.event.CardListChangedEvent;
import cn.telvobex.feparks.model.event.PayFailEvent;
import cn.telvobex.feparks.model.event.PaySuccessEvent;
import cn.telvobex.feparks.model.protocol.service.GetFormResponse;
import cn.telvobex.feparks.model.vo.DocVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.component.webview.BaseWebViewClient;
import cn.telvobex.support.component.webview.FEParksJSInterface;
import cn.telvobex.support.gallery.GalleryAnimationActivity;
import cn.telvobex.support.share.helper.ShareHelper;
import cn.telvobex.support.utils.DensityUtils;
import cn.telvobex.support.utils.PhoneUtils;
import cn.telvobex.support.utils.StringUtils;
import cn.telvobex.feparks.R;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.EventBus;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseActivity {

    /**
     * Looked up in onCreate, then destroyed and set to null in onDestroy; protected so subclasses
     * can drive the same view.
     */
    protected  WebView webView;
    private final String enclosure = "附件预览";
    public static final String CUSTOM_USER_AGENT = "yuanquan-android";
    public static final String PARAM = "PARAM";
    public static final String ENCLOSURE = "Enclosure";
    /**
     * The URL extra is read in onCreate to load the page and again in handleShareOption, so copy
     * and share always use the launch URL, not the page the user has since navigated to.
     */
    public static String URL_KEY = "Content_url";
    protected static String TITLE = "title";
    protected static String SHARE_KEY = "SHARE_KEY";
    /**
     * When this extra is true, webVeiwSetting registers the imagelistner bridge and
     * addImageClickListner injects a script that calls it; both read the same flag, so they must
     * stay in step or the script would call an object that does not exist.
     */
    protected static String OPEN_IMAGE = "OPEN_IMAGE";


    /**
     * Set only by the four-string builder; when it is non-empty, onCreate posts its bytes instead
     * of doing a GET.
     */
    private static String POST_PARAMS = "POST_PARAMS";

    /**
     * Routes the chooser's result in onActivityResult, kept apart from the photo-pick request code
     * handled there too.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Filled from page script through JsInteration and passed to ShareHelper; both stay null when
     * OPEN_IMAGE is off or the page has no images.
     */
    private String shareImageUrl = null,shareHtmlContent = null;
    private final String TAG = WebViewActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Built once in onCreate from the attachment extra; the adapter is given this same list
     * instance.
     */
    private List<DocVO> docVOS = new ArrayList<>();
    private DocListAdapter docListAdapter;
    /**
     * Non-null only when the attachment extra is present, and onResume and onPause use that to
     * decide whether to attach to the download service.
     */
    private AttachmentDownloadListener myDownloadListener;
    private ModuleVO moduleVO;
    private MenuItem onlineReportingMenuItem;
    /**
     * At most one of these two callbacks is pending per chooser opening; each is answered once and
     * then cleared so a later result never reaches a stale callback.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Starts from the TITLE extra and is replaced by the page's own title in onReceivedTitle; used
     * as the share title.
     */
    private String title;
    private List<GetFormResponse.AttachmentListBean> attachmentList;
    /**
     * Order matters: handleShareOption treats index 0 as copy-link and any other index as share.
     */
    private String[] shareOptions = new String[]{"复制链接", "分享"};
    private ProgressBar progressBar;
    private MenuItem shareMenuItem;
    private RelativeLayout rl_expand_hide;
    private TextView tv_expand_hide;
    private ImageView iv_arrow;
    private FEParksJSInterface feParksJSInterface;

    /**
     * Called after every finished page and does nothing unless OPEN_IMAGE was set. The first
     * script reports the first image's src for sharing, then gives each image its position and a
     * click handler that sends that position with the full list of src values.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        if(getIntent().getBooleanExtra(OPEN_IMAGE, false)){
            // Each image keeps its position in imgcountidx so its handler can send it; for
            // example, tapping the third image sends index 2 with the array of all sources, and
            // openImageArray opens the gallery there.
            webView.loadUrl("javascript:(\n" +
                    "\t\tfunction(){\n" +
                    "\t\t\tvar imgArray = new Array();\n" +
                    "\t\t\tvar objs = document.getElementsByTagName(\"img\"); \n" +
                    "\t\t\tif(objs.length > 0){\n" +
                    "\t\t\t\twindow.imagelistner.setFirstImageUrl(objs[0].src);" +
                    "\t\t\t}\n" +
                    "\t\t\tfor(i=0;i<objs.length;i++){\n" +
                    "\t\t\t\timgArray.push(objs[i].src);\n" +
                    "\t\t\t\tobjs[i].imgcountidx = i;\n" +
                    "\t\t\t\tobjs[i].onclick=function(){\n" +
                    "\t\t\t\t\twindow.imagelistner.openImageArray(this.imgcountidx,imgArray); \n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t}\n" +
                    "\t\t}\n" +
                    ")()");
            // Sends the body's visible text to showSource, which keeps at most 100 characters as
            // the share summary.
            webView.loadUrl("javascript:window.imagelistner.showSource(document.getElementsByTagName('body')[0].innerText);");
        }
    }

    /**
     * Module launch: no TITLE extra, so the title starts null until the page sends one; the PARAM
     * extra turns on the online reporting menu item.
     */
    public static Intent newIntent(Context cxt, ModuleVO moduleVO, String url) {
        Intent intent = new Intent(cxt, WebViewActivity.class);
        intent.putExtra(PARAM, moduleVO);
        intent.putExtra(URL_KEY, url);
        return intent;
    }

    /**
     * The cast throws ClassCastException here if the list's runtime class is not Serializable; a
     * non-empty list makes onCreate build the attachment panel.
     */
    public static Intent newIntent(Context cxt, ModuleVO moduleVO, String url, List<GetFormResponse.AttachmentListBean> attachmentList) {
        Intent intent = new Intent(cxt, WebViewActivity.class);
        intent.putExtra(PARAM, moduleVO);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(ENCLOSURE, (Serializable) attachmentList);
        return intent;
    }

    /**
     * Delegates with sharing and image clicks both off.
     */
    public static Intent newIntent(Context cxt, String url, String title) {
        return newIntent(cxt, url, title, false);
    }

    /**
     * The only builder that sets POST_PARAMS; note the body string comes before the title, so
     * swapping the two would post the title as the body.
     */
    public static Intent newIntent(Context cxt, String url, String postParams, String title) {

        Intent intent = new Intent(cxt, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(POST_PARAMS, postParams);
        // If this screen is already on top of the task, Android hands the Intent to that instance
        // instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent newIntent(Context cxt, String url, String title, boolean isShare) {
        return newIntent(cxt, url, title, isShare, false);
    }

    /**
     * Full builder: isShare decides whether the share item appears once a page finishes, and
     * isImageClick enables the image bridge and its injected script.
     */
    public static Intent newIntent(Context cxt, String url, String title, boolean isShare, boolean isImageClick) {

        Intent intent = new Intent(cxt, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra(SHARE_KEY, isShare);
        intent.putExtra(OPEN_IMAGE, isImageClick);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A chooser result with no pending callback is ignored.
            if (null != uploadMessage || null != uploadMessageAboveL) {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                // The array callback wins when both are set.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    // Cleared so the callback gets exactly one value.
                    uploadMessage = null;
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == FEParksJSInterface.PICK_PHOTO) {
            //图库返回
            feParksJSInterface.onPickPhotoSuccess(Matisse.obtainPathResult(intent));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Repeats the caller's check so a direct call can never deliver to a null callback.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Always answered, even with null, then cleared.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Always opens an image-only chooser; the accept type and chooser parameters the page passes
     * are not consulted.
     */
    private void openImageChooserActivity() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        startActivityForResult(Intent.createChooser(pick, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.webview_activity);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        setToolbarScrollHidden();
        final Intent intent = getIntent();
        title = intent.getStringExtra(TITLE);
        // The attachment panel is built only when the extra holds at least one item; otherwise
        // rl_expand_hide, recyclerView and iv_arrow stay null, and expand_hide dereferences them,
        // so it relies on this branch having run.
        if (getIntent().hasExtra(ENCLOSURE)) {
            myDownloadListener = new AttachmentDownloadListener();
            attachmentList = (List<GetFormResponse.AttachmentListBean>) getIntent().getSerializableExtra(ENCLOSURE);
            if (attachmentList != null && attachmentList.size() > 0) {
                for (GetFormResponse.AttachmentListBean attachmentListBean : attachmentList) {
                    DocVO docVO = new DocVO();
                    docVO.setId(attachmentListBean.getId());
                    docVO.setName(attachmentListBean.getName());
                    docVO.setUrl(attachmentListBean.getUrl());
                    docVOS.add(docVO);
                    Log.e(TAG, "attachmentListBean url :" + attachmentListBean.getUrl());
                }
                rl_expand_hide = (RelativeLayout) findViewById(R.id.rl_expand_hide);
                rl_expand_hide.setVisibility(View.VISIBLE);
                tv_expand_hide = (TextView) findViewById(R.id.tv_expand_hide);
                // The label carries the attachment count in parentheses, for example 3 for three
                // attachments.
                tv_expand_hide.setText(enclosure + "(" + attachmentList.size() + "个)");
                iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
                Glide.with(this).load(R.drawable.arrow_drop_down).into(iv_arrow);
                recyclerView = (RecyclerView) findViewById(R.id.rv_enclosure);
                docListAdapter = new DocListAdapter(this);
                docListAdapter.setDataList(docVOS);
                docListAdapter.setMode(DocListAdapter.MODE_ATTACHMENT);
                myDownloadListener.setAdapter(docListAdapter);
                recyclerView.setAdapter(docListAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // The list starts collapsed, matching the down arrow loaded above; expand_hide
                // toggles both together.
                recyclerView.setVisibility(View.GONE);

            }
        }


        // Whether a module is present decides the reporting menu item in onCreateOptionsMenu.
        if (getIntent().hasExtra(PARAM)) {
            moduleVO = (ModuleVO) getIntent().getParcelableExtra(PARAM);
        }

        setToolbarTitle(title);
        setToolbarTitle("");
        // Tapping the toolbar title closes the screen.
        setToolbarTitleEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        webVeiwSetting(webView);
        Log.e("WebViewActivity","getIntent().getStringExtra(URL_KEY)=="+getIntent().getStringExtra(URL_KEY));
        String postParams = intent.getStringExtra(POST_PARAMS);
        // An absent or empty parameter string gives a GET; otherwise the string is posted as bytes
        // in the platform default charset.
        if (StringUtils.isEmpty(postParams)) {
            webView.loadUrl(getIntent().getStringExtra(URL_KEY));
        } else {
            webView.postUrl(getIntent().getStringExtra(URL_KEY), postParams.getBytes());
        }
        // Downloads are handed to another app with ACTION_VIEW; when no app can handle the URL,
        // the exception is only printed and nothing else happens.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent startDownloadintent = new Intent(Intent.ACTION_VIEW);
                startDownloadintent.setData(Uri.parse(url));
                try {
                    startActivity(startDownloadintent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Back steps through the page history first and returns false only when there is none,
        // leaving the activity to handle back normally. Checking ACTION_DOWN stops one press from
        // going back twice, since both down and up events arrive.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    result = true;
                }
                return result;
            }
        });
        // RxPermissions emits a single value that is true only when all three are granted; any
        // refusal shows a toast and finishes the screen.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtils.show("请进入系统->应用授予[摄像头]和[文件]权限");
                            finish();
                        }
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview_share, menu);
        shareMenuItem = menu.findItem(R.id.menu_share);
        shareMenuItem.setEnabled(false);
        shareMenuItem.setVisible(false);
        onlineReportingMenuItem = menu.findItem(R.id.menu_online_reporting);
        if (moduleVO != null) {
            onlineReportingMenuItem.setVisible(true);
            onlineReportingMenuItem.setEnabled(true);
            // A custom action view replaces the default item view, so taps reach this TextView's
            // listener rather than onOptionsItemSelected.
            final TextView textView = new TextView(this);
            textView.setText(onlineReportingMenuItem.getTitle());
            textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.service_hall_item_head_bg));
            // 8 dp horizontal and 4 dp vertical padding, converted to pixels.
            textView.setPadding(DensityUtils.dp2px(8), DensityUtils.dp2px(4), DensityUtils.dp2px(8), DensityUtils.dp2px(4));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dp2px(10);
            textView.setLayoutParams(params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (moduleVO != null) {
                        startActivity(FormMainActivity.newIntent(WebViewActivity.this, moduleVO));
                    }
                }
            });
            onlineReportingMenuItem.setActionView(textView);
        } else {
            onlineReportingMenuItem.setEnabled(false);
            onlineReportingMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Toggles the list and the arrow together; a down arrow means the list is collapsed.
     */
    public void expand_hide(View view) {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.arrow_drop_down).into(iv_arrow);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.arrow_drop_up).into(iv_arrow);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the visible screen receives download progress, as in the document screens.
        if (myDownloadListener != null) {
            DownLoadService.getInstance().setDownloadListener(myDownloadListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myDownloadListener != null) {
            DownLoadService.getInstance().clearDownloadListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭webview的相关服务和变量，防止内存泄露
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public class WebViewChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The page gets the location only when the user allows it, and only this once.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                    new ContextThemeWrapper(WebViewActivity.this, R.style.AlertDialogCustom));
            builder.setMessage(origin + " 请求获取您的位置");
            builder.setPositiveButton(WebViewActivity.this.getString(R.string.ok), (dialog, which) -> callback.invoke(origin, true, false));
            builder.setNegativeButton(WebViewActivity.this.getString(R.string.cancel), (dialog, which) -> callback.invoke(origin, false, false));
            // Not cancelable, so the callback is always answered by one of the two buttons.
            builder.setCancelable(false);
            builder.show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                    new ContextThemeWrapper(WebViewActivity.this, R.style.AlertDialogCustom));
            builder.setMessage(message);
            builder.setPositiveButton(
                    WebViewActivity.this.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }


        @Override
        public boolean onJsConfirm(WebView view, String url,
                                   String message, final JsResult result) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                    new ContextThemeWrapper(WebViewActivity.this, R.style.AlertDialogCustom));
            builder.setMessage(message);
            builder.setPositiveButton(WebViewActivity.this.getString(R.string.ok),
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setNegativeButton(WebViewActivity.this.getString(R.string.cancel),
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            WebViewActivity.this.title = title;
        }
    }

    public class WebViewPageClient extends BaseWebViewClient {

        @Override
        public void onPageFinished(WebView webView, final String url) {
            super.onPageFinished(webView, url);
            progressBar.setVisibility(View.GONE);
            addImageClickListner();

            showShareMenu();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不再继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("WebViewActivity","url==="+url);
            if (url.startsWith("tel:")) {
                PhoneUtils.call(WebViewActivity.this, url);
            } else if (("http://cmbnprm/").equals(url)) {
                EventBus.getDefault().post(new CardListChangedEvent());
                finish();
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }
    }

    /**
     * Index 0 copies the launch URL to the clipboard; any other index shares the title, launch
     * URL, text snippet and first image URL, either of the last two possibly null.
     */
    private void handleShareOption(int which) {
        if (which == 0) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", getIntent().getStringExtra(URL_KEY)));
            ToastUtils.show("复制成功");
        } else {
            ShareHelper.getInstance().share(WebViewActivity.this, title, getIntent().getStringExtra(URL_KEY), shareHtmlContent, shareImageUrl);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("选择");
            builder.setItems(shareOptions, (dialog, which) -> {
                handleShareOption(which);
            });

            builder.show();
            return true;
        } else if (item.getItemId() == R.id.menu_online_reporting) {
            if (moduleVO != null) {
                startActivity(FormMainActivity.newIntent(this, moduleVO));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //defining the interface
    public class JsInteration {
        @JavascriptInterface
        public void openImageArray(String index, String[] array) {
            try {
                WebViewActivity.this.startActivity(GalleryAnimationActivity.newIntent(WebViewActivity.this, array, StringUtils.toInt(index)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("出错了");
            }
        }

        @JavascriptInterface
        public void setFirstImageUrl(String url) {
            shareImageUrl = url;
        }

        @JavascriptInterface
        public void showSource(String source) {
            try {
                shareHtmlContent = source.substring(0, Math.min(source.length(), 100));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private void webVeiwSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setNeedInitialFocus(false);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLightTouchEnabled(true);

        settings.setBuiltInZoomControls(true);//手势放大放小
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // 容器适应屏幕大小
        // 单列显示（易于阅读）
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setUseWideViewPort(true);
        webView.setVerticalScrollbarOverlay(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.requestFocusFromTouch();

        webView.setWebChromeClient(new WebViewChromeClient());
        webView.setWebViewClient(new WebViewPageClient());

        // The name must match window.imagelistner in the script injected by addImageClickListner.
        if(getIntent().getBooleanExtra(OPEN_IMAGE, false)){
            webView.addJavascriptInterface(new JsInteration(), "imagelistner");
        }


        // Kept in a field because onActivityResult hands photo-pick results back to this same
        // instance.
        feParksJSInterface = new FEParksJSInterface(this, null);
        webView.addJavascriptInterface(feParksJSInterface, "FEParksJSInterface");
    }


    /**
     * Called on the main thread by EventBus for this registered subscriber; it runs the page's
     * global paySuccess function.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent){
        webView.loadUrl("javascript:paySuccess()");
    }

    /**
     * Same path as the success handler, calling the page's global payFail function.
     */
    public void onEventMainThread(PayFailEvent payFailEvent){
        webView.loadUrl("javascript:payFail()");
    }


    /**
     * Visibility and enabled state both follow SHARE_KEY; does nothing while the menu has not been
     * created yet.
     */
    private void showShareMenu(){
        if(shareMenuItem != null) {
            shareMenuItem.setEnabled(getIntent().getBooleanExtra(SHARE_KEY, false));
            shareMenuItem.setVisible(getIntent().getBooleanExtra(SHARE_KEY, false));
        }

    }
}
