/*
 * Shows an alert dialog with a single editable line, prefilled with ApiConfig's current base URL.
 * The positive button reports type 1 with the trimmed text, and the neutral button reports type 0
 * with a null URL. Both reach the caller only through the listener given to setListener; the
 * dialog itself changes no configuration.
 */
package cn.telvobex.feparks.function.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import cn.telvobex.feparks.R;
import cn.telvobex.support.http.ApiConfig;

/** The hidden server switch: the default server (type 0) or the address typed in (type 1). */
public class DebugDialog extends DialogFragment {

    public interface DebugDialogListener {
        void onSelected(int type, String url);
    }

    /**
     * Held only in this instance; with none set, either choice is dropped.
     */
    private DebugDialogListener listener;

    public static DebugDialog newInstance() {
        return new DebugDialog();
    }

    public void setListener(DebugDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText urlEdit = new EditText(getActivity());
        urlEdit.setSingleLine();
        urlEdit.setText(ApiConfig.getBaseUrl());
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.login_debug_title)
                .setView(urlEdit)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so spaces around a typed address are not passed on; an empty
                        // field still gives type 1 with an empty string.
                        select(1, urlEdit.getText().toString().trim());
                    }
                })
                .setNeutralButton(R.string.login_debug_default, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The default choice carries no URL, so the listener must not read url
                        // when type is 0.
                        select(0, null);
                    }
                })
                .create();
    }

    /**
     * Both buttons go through here, so the null check on the listener sits in one place.
     */
    private void select(int type, String url) {
        if (listener != null) {
            listener.onSelected(type, url);
        }
    }
}
