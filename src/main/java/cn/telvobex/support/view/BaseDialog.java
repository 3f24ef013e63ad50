/*
 * A title-less Dialog plus a shared confirm/cancel callback slot that subclasses read through the
 * protected field.
 */
package cn.telvobex.support.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Untitled dialog base whose subclasses report confirm/cancel to an OnDialogClickListener. */
public class BaseDialog extends Dialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    protected OnDialogClickListener onDialogClickListener;

    public BaseDialog(Context context) {
        super(context);
        // Window features must be requested before content is added, so subclasses call
        // setContentView only after this constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
