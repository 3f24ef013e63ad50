/*
 * Checks two custom views built straight from a context, without an activity. shown reduces a
 * LoadingMaskView to a name: "content" when the mask itself is hidden, otherwise the names of its
 * visible panels joined together. Two visible panels would read as, for example, "loadingerror"
 * and fail the equality checks, so every assert also proves that exactly one panel shows.
 */
package cn.telvobex.support.view;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvobex.feparks.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String shown(LoadingMaskView mask) {
        if (mask.getVisibility() != View.VISIBLE) return "content";
        StringBuilder s = new StringBuilder();
        int[] ids = {R.id.mask_loading, R.id.mask_error, R.id.mask_empty};
        String[] names = {"loading", "error", "empty"};
        for (int i = 0; i < ids.length; i++) {
            if (mask.findViewById(ids[i]).getVisibility() == View.VISIBLE) s.append(names[i]);
        }
        return s.toString();
    }

    @Test
    public void maskShowsOneStateAndReloadShowsLoadingThenCallsListener() {
        LoadingMaskView mask = new LoadingMaskView(context, null);
        // A new mask starts hidden, leaving the content visible.
        assertEquals("content", shown(mask));
        mask.showLoading();
        assertEquals("loading", shown(mask));
        mask.showEmpty();
        assertEquals("empty", shown(mask));
        mask.showError();
        assertEquals("error", shown(mask));

        final int[] reloads = {0};
        mask.setReloadListener(new LoadingMaskView.ReloadListener() {
            @Override
            public void onReload() {
                reloads[0]++;
            }
        });
        // A reload click calls the listener once and switches the mask back to loading.
        mask.findViewById(R.id.mask_reload).performClick();
        assertEquals(1, reloads[0]);
        assertEquals("loading", shown(mask));
        mask.showContent();
        assertEquals("content", shown(mask));
    }

    @Test
    public void countSelectorPlusStopsAtLowerLimit() {
        CountSelectorView selector = new CountSelectorView(context, null);
        // With limits 10 and 2, two clicks on plus leave the count at 2; isCountValid accepts 2
        // and rejects 3.
        selector.setLimits(10, 2);
        View plus = selector.findViewById(R.id.count_plus);
        plus.performClick();
        plus.performClick();
        assertEquals(2, selector.getCount());
        assertTrue(selector.isCountValid(2));
        assertFalse(selector.isCountValid(3));
    }
}
