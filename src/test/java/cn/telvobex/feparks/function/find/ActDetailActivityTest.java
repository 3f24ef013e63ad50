/*
 * Drives the activity detail screen under Robolectric, with requests answered by the server rule.
 * open builds the screen from an id and returns once its join button is enabled. The single test
 * first reads the join label and the count text, then clicks join and expects the button to lock
 * and the count to rise by one. Last, it opens a second id whose join is refused.
 */
package cn.telvobex.feparks.function.find;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvobex.feparks.R;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The activity screen: the join text of the detail, joining, a refused join. */
@RunWith(RobolectricTestRunner.class)
public class ActDetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns only once the join button is enabled, so callers read the loaded detail rather than
     * the layout's initial state.
     */
    private static ActDetailActivity open(String id) throws Exception {
        ActDetailActivity act = Robolectric.buildActivity(ActDetailActivity.class,
                ActDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        until(() -> act.findViewById(R.id.act_join_button).isEnabled());
        return act;
    }

    @Test
    public void joinsARunningActivityOnceAndAFullOneRefuses() throws Exception {
        ActDetailActivity act = open("11564e6c-f54c-4a10-abcb-cae5648c3fae");
        Button join = act.findViewById(R.id.act_join_button);
        TextView count = act.findViewById(R.id.act_join_count);
        assertEquals(act.getString(R.string.join), join.getText().toString());
        // 48 of 100 places are taken before the click; one successful join must give 49/100 with
        // the limit unchanged.
        assertEquals("已报名 48/100 人", count.getText().toString());
        join.performClick();
        until(() -> act.getString(R.string.already_join).equals(join.getText().toString()));
        // After joining, the button shows the already-joined text and stays disabled, so the same
        // user can't join twice.
        assertFalse(join.isEnabled());
        assertEquals("已报名 49/100 人", count.getText().toString());

        // Id A03 comes back as full: the click must end with the full toast and the button enabled
        // again, so a refused join doesn't leave the button locked.
        Button full = open("A03").findViewById(R.id.act_join_button);
        full.performClick();
        until(() -> "报名人数已满".equals(getTextOfLatestToast()) && full.isEnabled());
    }
}
