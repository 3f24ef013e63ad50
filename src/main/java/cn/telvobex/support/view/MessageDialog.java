/*
 * A six-digit pay password dialog. Typing is watched, and the dialog dismisses and hands the text
 * on once exactly six characters are in the field. Both the cancel button and Back go through
 * cancel(), which fires the one OnCancelListener set here. That listener reports to
 * OnPasswordListener rather than to BaseDialog's listener.
 */
package cn.telvobex.support.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.telvobex.feparks.R;

/**
 * Pay password dialog: six digits hand the password on; the cancel button or Back report a cancel.
 */
public class MessageDialog extends BaseDialog {
    private static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordListener {
        void onCancel();

        void onPasswordEntered(String password);
    }

    private final EditText passwordEdit;
    private OnPasswordListener onPasswordListener;

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.view_message_dialog);
        passwordEdit = (EditText) findViewById(R.id.pay_password_edit);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 6 reports; the clearing in show() leaves 0 characters
                // and reports nothing.
                if (s.length() == PASSWORD_LENGTH) {
                    // dismiss, unlike cancel, does not fire the cancel listener, so a completed
                    // entry is never also reported as a cancel.
                    dismiss();
                    if (onPasswordListener != null) {
                        onPasswordListener.onPasswordEntered(s.toString());
                    }
                }
            }
        });
        findViewById(R.id.pay_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // This listener replaces any cancel listener set before it, so callers hear of cancels
        // only through OnPasswordListener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onPasswordListener != null) {
                    onPasswordListener.onCancel();
                }
            }
        });
    }

    public void setOnPasswordListener(OnPasswordListener onPasswordListener) {
        this.onPasswordListener = onPasswordListener;
    }

    /** Opens with an empty field. */
    @Override
    public void show() {
        // Clearing before showing makes each opening start from an empty field.
        passwordEdit.setText("");
        super.show();
    }
}
