/*
 * Gives fragments the same request and loading-dialog support as BaseActivity. Instead of a
 * destroyed flag, a single shared callback checks isAdded before passing answers to
 * onRequestSuccess or onRequestFailed. sendRequestWithCache first hands any stored answer to
 * onCachedResponse, inside the same call, and then sends the live request. onDestroy dismisses the
 * dialog and forgets it, so a later show builds a new one on whatever activity is attached at that
 * time.
 */
package cn.telvobex.support.component;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;

import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments: requests whose answers come back to {@link #onRequestSuccess} /
 * {@link #onRequestFailed} on the main thread (dropped while the fragment is not added), and a
 * loading dialog whose cancelling calls {@link #onAbort}.
 */
public class BaseFragment extends Fragment {

    /**
     * Tied to the activity that was attached when it was first shown.
     */
    private Dialog loadingDialog;

    /**
     * One callback serves every request of this fragment; subclasses tell answers apart by the
     * Request passed back with each one.
     */
    private final RequestSender.Callback callback = new RequestSender.Callback() {
        @Override
        public void onSuccess(Request request, Response response) {
            // Once the fragment is detached, answers are dropped completely, including the default
            // hiding of the loading dialog.
            if (isAdded()) {
                onRequestSuccess(request, response);
            }
        }

        @Override
        public void onFailure(Request request, String code, String message) {
            if (isAdded()) {
                onRequestFailed(request, code, message);
            }
        }
    };

    public void request(Request request, Class<? extends Response> responseClass) {
        RequestSender.send(request, responseClass, false, false, callback);
    }

    /** Hands the last good answer to an equal request to {@link #onCachedResponse} first, then asks the server. */
    public void sendRequestWithCache(Request request, Class<? extends Response> responseClass) {
        // A null result means nothing is stored, and only the server answer arrives. Otherwise
        // onCachedResponse runs within this call, before any server answer.
        Response cached = RequestSender.readCached(request, responseClass);
        if (cached != null) {
            onCachedResponse(cached);
        }
        // This call differs from request only in its fourth argument, true.
        RequestSender.send(request, responseClass, false, true, callback);
    }

    /** A good answer, an instance of the class given to the request. Hides the loading dialog. */
    protected void onRequestSuccess(Request request, Response response) {
        hideLoadingDialog();
    }

    /** The server's (or the network's) code and message. Hides the loading dialog and shows the message. */
    protected void onRequestFailed(Request request, String errorCode, String errorMessage) {
        hideLoadingDialog();
        ToastUtils.show(errorMessage);
    }

    protected void onCachedResponse(Response response) {
    }

    /** The user cancelled the loading dialog while work was running (stage 0). */
    protected void onAbort(int whereStage) {
    }

    public void showLoadingDialog() {
        // Without an attached activity there is no context to build the dialog on, so the call
        // does nothing.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoadingDialog(getActivity(), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onAbort(0);
                }
            });
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Sets the host screen's toolbar title. */
    public void setPageTitle(String title) {
        // Does nothing when the fragment is detached or the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle(title);
        }
    }

    /** Fragment's own startActivityForResult, for subclasses that route theirs through here. */
    public void launchForResult(Intent intent, int requestCode) {
        // Calling super. reaches Fragment's own method even if a subclass overrides
        // startActivityForResult, so the result comes back to this fragment's onActivityResult.
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        // Cleared so that a later showLoadingDialog builds a fresh dialog instead of reusing one
        // tied to the old activity.
        loadingDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
