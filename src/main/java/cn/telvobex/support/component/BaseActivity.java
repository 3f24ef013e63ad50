/*
 * Gives every screen a shared toolbar setup, a loading dialog and request plumbing. setupToolbar
 * needs the content view to be in place: it stores the toolbar, adds the centred TextView that
 * setToolbarTitle writes to, then reads the concrete class's ActivityOptions annotation to
 * recolour it. request and request4Https both go through send, whose callback checks the destroyed
 * flag before calling the overridable onResponse and onFailure. Those defaults hide the loading
 * dialog, which is created on first show and then reused. Subclasses that override them should
 * call super, or the dialog stays up.
 */
package cn.telvobex.support.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.annotation.ActivityOptions;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: toolbar with a centred title, loading dialog, and requests whose
 * answers come back to {@link #onResponse}/{@link #onFailure} on the main thread (dropped once the
 * screen is destroyed). The screen sets its own content view.
 */
public class BaseActivity extends AppCompatActivity {

    /** Whether the app counts as in the foreground; the main screen clears it when it starts. */
    private static boolean currentRunningForeground = true;

    /**
     * Null until setupToolbar runs, and stays null if it was given null; the toolbar helpers below
     * check for that and do nothing.
     */
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Built on the first showLoadingDialog and kept for the life of the screen, so later shows
     * reuse the same dialog.
     */
    private Dialog loadingDialog;
    /**
     * Set once in onDestroy and never cleared; it blocks both new loading dialogs and late request
     * answers.
     */
    private boolean destroyed;

    public static void setCurrentRunningForeground(boolean foreground) {
        currentRunningForeground = foreground;
    }

    /** Makes the toolbar the action bar, with a centred (clickable) title and optionally a back arrow. */
    public void setupToolbar(Toolbar toolbar, boolean showBack) {
        // Stored before the null check, so a null toolbar also turns setToolbarScrollHidden and
        // setToolbarBackgroundColor into no-ops.
        this.toolbar = toolbar;
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar's own title is hidden so that only the centred TextView added below shows
        // a title.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(showBack);
        titleView = new TextView(toolbar.getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.WHITE);
        toolbar.addView(titleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Runs last because it recolours both titleView and the navigation icon that
        // setDisplayHomeAsUpEnabled has just created.
        applyOptions();
    }

    /** The same for the view with id {@code toolbar} inside the binding's layout. */
    public void setupToolbar(ViewDataBinding binding, boolean showBack) {
        setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolbar), showBack);
    }

    public void setToolbarTitle(String title) {
        // Before setupToolbar, or when it was given no toolbar, the title goes to the activity's
        // own title instead.
        if (titleView != null) {
            titleView.setText(title);
        } else {
            setTitle(title);
        }
    }

    public void setToolbarTitleEvent(View.OnClickListener listener) {
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    /** The toolbar scrolls away with the content and comes back on the first scroll up (needs an AppBarLayout parent). */
    public void setToolbarScrollHidden() {
        // The instanceof check also rejects null layout params; a toolbar outside an AppBarLayout
        // is left unchanged.
        if (toolbar != null && toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
    }

    public void setStatusBarColor(int color) {
        // Below Lollipop the call does nothing, because Window.setStatusBarColor does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A translucent status bar ignores the colour, and the bar background is only drawn
            // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are set before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public void setToolbarBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void showLoadingDialog() {
        // Keeps a dialog from being shown over a window that is finishing or already destroyed.
        if (isFinishing() || destroyed) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Code 0 tells onDialogCancel that it was the loading dialog that was backed
                    // out of.
                    onDialogCancel(0);
                }
            });
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // May be called when no dialog was ever made or it is already hidden; both cases do
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void request(Request request, Class<? extends Response> responseClass) {
        send(request, responseClass, false);
    }

    /** As {@link #request}, over the https base (card, password and payment calls). */
    public void request4Https(Request request, Class<? extends Response> responseClass) {
        send(request, responseClass, true);
    }

    /** A good answer, an instance of the class given to the request. Hides the loading dialog. */
    protected void onResponse(Request request, Response response) {
        hideLoadingDialog();
    }

    /** The server's (or the network's) code and message. Hides the loading dialog and shows the message. */
    protected void onFailure(Request request, String errorCode, String errorMessage) {
        hideLoadingDialog();
        ToastUtils.show(errorMessage);
    }

    /** The user cancelled a dialog of this screen; requestCode 0 is the loading dialog. */
    protected void onDialogCancel(int requestCode) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the back arrow enabled by setupToolbar's showBack, so it behaves
        // like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so any request answer delivered after this point is dropped by
        // the checks in send.
        destroyed = true;
        hideLoadingDialog();
        // Subscribers registered by subclasses are unregistered here, so they need not do it
        // themselves; the check avoids unregistering one that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void send(Request request, Class<? extends Response> responseClass, boolean https) {
        // The fourth argument is always false here; only BaseFragment.sendRequestWithCache passes
        // true.
        RequestSender.send(request, responseClass, https, false, new RequestSender.Callback() {
            @Override
            public void onSuccess(Request request, Response response) {
                if (!destroyed) {
                    onResponse(request, response);
                }
            }

            @Override
            public void onFailure(Request request, String code, String message) {
                if (!destroyed) {
                    // The BaseActivity.this qualifier is needed: an unqualified call would go to
                    // this anonymous callback's own onFailure and recurse.
                    BaseActivity.this.onFailure(request, code, message);
                }
            }
        });
    }

    private void applyOptions() {
        // The annotation is read from the runtime subclass, so each screen declares its own
        // options; with none, the title stays white and the icons keep their colours.
        ActivityOptions options = getClass().getAnnotation(ActivityOptions.class);
        if (options == null) {
            return;
        }
        if (options.primary()) {
            int dark = ContextCompat.getColor(this, R.color.net_toolbar_dark_text);
            titleView.setTextColor(dark);
            if (toolbar.getNavigationIcon() != null) {
                // mutate() gives this toolbar its own copy of the drawable state, so the tint does
                // not spread to other users of the same icon.
                toolbar.getNavigationIcon().mutate().setColorFilter(dark, PorterDuff.Mode.SRC_IN);
            }
        }
        if (options.secondary() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // ORing in the flag keeps any system UI flags already set; the light status bar flag
            // exists only from API 23, hence the version check.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The loading dialog of screens and fragments: back cancels it, touches outside do not. */
    static Dialog createLoadingDialog(Context context, DialogInterface.OnCancelListener onCancel) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.net_loading_dialog);
        // The transparent background leaves only the layout's own content visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }
}
