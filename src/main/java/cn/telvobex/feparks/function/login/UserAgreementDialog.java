/*
 * Shows a modal agreement prompt from an inflated layout and reports the user's choice through an
 * optional AgreementListener. Accepting calls onAgree and closes only the dialog. Declining calls
 * cancel and then finishes the host activity. Tapping the policy text opens the protocol page in
 * NewsDetailActivity without closing the prompt. The dialog cannot be cancelled, so one of the two
 * buttons is the only way out.
 */
package cn.telvobex.feparks.function.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.support.http.ApiConfig;

public class UserAgreementDialog extends DialogFragment {


    private Button okButton;
    private Button cancelButton;
    /**
     * Optional and read only when a button is tapped, so it can be attached after newInstance; a
     * null listener just skips the callback.
     */
    private AgreementListener listener;
    private TextView privacyText;
    /**
     * Holds the dialog last built by onCreateDialog and is package-visible; the fragment shows the
     * instance that onCreateDialog returns.
     */
    Dialog dialog;

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no arguments; the listener must be attached separately with setListener before the
     * user can answer.
     */
    public static UserAgreementDialog newInstance() {
        return new UserAgreementDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_agree_dialog, null);
        cancelButton = view.findViewById(R.id.cancel);
        okButton = view.findViewById(R.id.ok);
        privacyText = view.findViewById(R.id.tv_priacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL is the API base URL plus "/protocol.html", opened with sharing off.
                // The id and type stay empty, so the detail screen sends no view-count request.
                startActivity(NewsDetailActivity
                        .newIntent(getActivity(), ApiConfig.getBaseUrl() + "/protocol.html", "服务协议及隐私政策", false));
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                // The callback runs before the activity finishes, so the listener still sees the
                // host alive; declining leaves the whole host screen, not just the dialog.
                getActivity().finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
                // Accepting closes only the dialog; the host activity stays open.
                dismiss();
            }
        });
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);
        dialog = builder.create();

        // Neither a tap outside the dialog nor the back key can dismiss it, so the user has to
        // choose one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        // Set on the fragment rather than only on the dialog, because the fragment applies its own
        // cancelable flag to the dialog it shows.
        setCancelable(false);

        return dialog;
    }

    /**
     * Callbacks for the two buttons: onAgree follows the OK button and cancel follows the cancel
     * button, just before the host finishes.
     */
    public interface AgreementListener{
        void onAgree();
        void cancel();
    }

}
