/*
 * Shows short toasts through the application context, moving to the main thread when called from
 * any other thread.
 */
package cn.telvobex.feparks.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.telvobex.AppContext;
import cn.telvobex.support.utils.StringUtils;

/** Short toasts from any thread; empty messages are not shown. */
public class ToastUtils {

    /**
     * Created once when the class loads and bound to the main looper, whichever thread loads the
     * class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            // Re-posts the whole call; on the main thread the repeat passes the looper check and
            // shows the toast.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(message);
                }
            });
        }
    }

    /** Shows {@code message}, or {@code fallback} when the message is empty. */
    public static void showOrDefault(String message, String fallback) {
        // When both message and fallback are empty, nothing is shown.
        show(StringUtils.isEmpty(message) ? fallback : message);
    }
}
