/*
 * Drives the app from launch through the first-run screens under Robolectric with native graphics,
 * against the stub server rule. Waiting is done by idle, which advances the main looper in 50 ms
 * steps and also sleeps real time so other threads can answer. Screen changes go through next,
 * which polls for started activity intents and builds each one itself. shot lays out and draws a
 * root view, prints its visible texts and writes a numbered PNG.
 */
package cn.telvobex.feparks;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.telvobex.support.http.StubServerRule;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher activity and goes
 * through the app as a first-time user would, printing each screen's visible texts and saving it as a PNG under
 * target/screens/. Not a test (its name does not end in Test): run with {@code mvn test -Dtest=AppTour}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    /**
     * JUnit runs the stub server around the tour method.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The path is relative to the working directory; tour creates it if it is missing.
     */
    private final File dir = new File("target/screens");
    /**
     * Counts screenshots for the printed number and the file name prefix.
     */
    private int shots;

    @Test
    public void tour() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the package manager's launch intent.
        Activity welcome = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The dialog the welcome screen shows at start; it is taken as the latest dialog
        // Robolectric saw.
        Dialog agreement = ShadowDialog.getLatestDialog();
        shot("agreement", agreement.getWindow().getDecorView(), welcome);
        // Accepting the agreement lets the welcome screen go on to the guide.
        agreement.findViewById(R.id.ok).performClick();
        idle(500);
        shot("welcome", welcome);

        // Waits for the welcome screen to start the guide, for up to 2000 + 3000 ms.
        Activity guide = next(2000);
        shot("guide", guide);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        idle(1200);
        shot("guide-last", guide);
        guide.findViewById(R.id.guide_btn).performClick();

        Activity login = next(1000);
        shot("login-register", login);
        // The protocol box is checked before switching to the login tab and filling in the fields.
        login.findViewById(R.id.protocol_check).performClick();
        login.findViewById(R.id.login_tab).performClick();
        idle(100);
        ((EditText) login.findViewById(R.id.username_edit)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.password_edit)).setText("123456");
        shot("login", login);
        login.findViewById(R.id.login_button).performClick();

        Activity main = next(5000);
        idle(1500);
        shot("main-home", main);
        main.findViewById(R.id.pay_quick_btn).performClick();
        Activity card = next(1000);
        Activity auth = next(1000); // a new device confirms the pay password before the code shows
        ((GridPasswordView) auth.findViewById(R.id.password_view)).setText("135790");
        idle(1000);
        // Delivers the auth screen's OK result to the card screen by hand; the auth screen's
        // intent stands in for the request.
        shadowOf(card).receiveResult(auth.getIntent(), Activity.RESULT_OK, null);
        idle(500);
        shot("my-card", card);
        // Clicks go back to the main screen, which is still alive behind the screens started from
        // it.
        main.findViewById(R.id.recharge_quick_btn).performClick();
        shot("recharge", next(1000));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Each tab is selected in turn, with a wait for its content before the shot.
        tabs.getTabAt(1).select();
        idle(1500);
        shot("main-service", main);
        tabs.getTabAt(2).select();
        idle(500);
        shot("main-mine", main);
        tabs.getTabAt(3).select();
        idle(1500);
        shot("main-topics", main);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the app starts its next screen, which is then launched. */
    private Activity next(long maxMillis) throws Exception {
        // With maxMillis 1000, this polls every 50 ms for up to 4000 ms, which is 80 tries, before
        // throwing.
        for (long t = 0; t < maxMillis + 3000; t += 50) {
            // Each started intent is taken off Robolectric's queue, so it is launched only once.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return launch(started);
            }
            idle(50);
        }
        throw new IllegalStateException("no next screen was started");
    }

    private void idle(long millis) throws InterruptedException {
        // The bound is inclusive, so idle(500) runs 11 steps, about 550 ms.
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // The looper clock moves in virtual time, and the sleep gives background threads real
            // time to finish.
            Thread.sleep(50);
        }
    }

    private void shot(String name, Activity activity) throws Exception {
        shot(name, activity.getWindow().getDecorView(), activity);
    }

    private void shot(String name, View root, Activity activity) throws Exception {
        // Runs pending main-thread work before measuring and drawing.
        shadowOf(getMainLooper()).idle();
        // A root that was never laid out, such as the dialog's, is measured at exactly 320 wide
        // and at most 470 high.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // The bitmap takes the root's laid-out size, which the block above keeps from being zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // drawing also settles the pagers' scroll, which the texts depend on
        List<String> texts = new ArrayList<>();
        collect(root, 0, 0, root, texts);
        System.out.println("[screen " + (++shots) + "] " + activity.getClass().getName() + " (" + name + "): " + texts);
        // For example, the third shot named guide becomes 03-guide.png.
        FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", shots, name)));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Texts of the shown views that lie on the screen, (x, y) being the view's offset from the root. */
    private static void collect(View view, int x, int y, View root, List<String> texts) {
        // Skips views that are hidden or lie wholly outside the root's rectangle, together with
        // their children.
        if (!view.isShown() || x >= root.getWidth() || y >= root.getHeight()
                || x + view.getWidth() <= 0 || y + view.getHeight() <= 0) {
            return;
        }
        // Empty TextViews add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // The child's offset is the parent's offset plus its left, minus the parent's
                // scroll; a pager scrolled to 320 puts a page at left 640 at x 320, outside a
                // 320-wide root, so that page's texts are skipped.
                collect(child, x + child.getLeft() - view.getScrollX(), y + child.getTop() - view.getScrollY(), root, texts);
            }
        }
    }
}
