/*
 * Two static helpers that end the current screen: one restarts the task at the main screen, the
 * other reports success to its caller.
 */
package cn.telvobex.feparks.utils;

import android.app.Activity;
import android.content.Intent;

import cn.telvobex.feparks.function.personalhome.PersonalHomePageActivity;

/** Moves between the app's flows. */
public class ActivityStackUtils {

    /** Opens the main screen in a fresh task, closing every screen before it (the login flow). */
    public static void goHome(Activity activity) {
        Intent intent = PersonalHomePageActivity.createIntent(activity);
        // NEW_TASK with CLEAR_TASK clears the task before the main screen starts, so Back cannot
        // return to the login flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Ends a step of a flow (card opened, password confirmed) and returns, with RESULT_OK, to the page that asked for it. */
    public static void toNextPage(Activity activity) {
        // Set before finish; without it the waiting screen receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
