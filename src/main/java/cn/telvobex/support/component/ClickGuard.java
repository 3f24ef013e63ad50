/*
 * Holds back quick repeat taps in two ways. wrap puts a time check in front of a click listener,
 * and each wrapper keeps its own last accepted time. guard installs a touch listener that decides
 * on each finger-down whether the whole gesture is swallowed, leaving the view's existing click
 * listener unchanged.
 */
package cn.telvobex.support.component;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Drops taps that follow an accepted one within {@value #INTERVAL_MS} ms (double submits). */
public class ClickGuard {

    private static final long INTERVAL_MS = 800;

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            // Starting at -INTERVAL_MS lets the first tap through: at uptime 0, 0 - (-800) = 800,
            // which passes the check.
            private long last = -INTERVAL_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // Only accepted taps move last. Taps at 0, 500 and 900 ms: 0 passes, 500 is
                // dropped (500 < 800), and 900 passes (900 >= 800).
                if (now - last >= INTERVAL_MS) {
                    last = now;
                    listener.onClick(v);
                }
            }
        };
    }

    /** For a view whose click listener is already set: a touch too soon after a click is swallowed whole. */
    public static void guard(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private long lastClick = -INTERVAL_MS;
            private boolean blocked;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Decided once at ACTION_DOWN, and the same answer is returned for every later
                    // event of the gesture.
                    blocked = SystemClock.uptimeMillis() - lastClick < INTERVAL_MS;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !blocked) {
                    // Every unblocked ACTION_UP is counted, even one that ends outside the view
                    // and produces no click.
                    lastClick = SystemClock.uptimeMillis();
                }
                // Returning true consumes the event before the view's own touch handling runs, so
                // a blocked gesture never reaches the click listener.
                return blocked;
            }
        });
    }
}
