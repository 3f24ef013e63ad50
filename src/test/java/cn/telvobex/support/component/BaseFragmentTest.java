/*
 * Checks that BaseFragment.sendRequestWithCache replays the last stored answer before the live
 * one, using the app-wide DiskCache held in MyTinkerApplicationLike.cache. A RecordingFragment
 * attached to a plain activity logs each callback with the answer's user id. The test sends the
 * same login twice through the stub server and then compares the log.
 */
package cn.telvobex.support.component;

import android.app.Activity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.telvobex.MyTinkerApplicationLike;
import cn.telvobex.feparks.function.pay.PayTestSupport;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.support.cache.DiskCache;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    public static class RecordingFragment extends BaseFragment {
        /**
         * Callbacks in the order they arrived; answer is set only by live successes, so the test
         * can wait on it.
         */
        final List<String> events = new ArrayList<>();
        final AtomicReference<Response> answer = new AtomicReference<>();

        @Override
        protected void onCachedResponse(Response response) {
            events.add("cached " + ((LoginResponse) response).getUser().getUserID());
        }

        @Override
        protected void onRequestSuccess(Request request, Response response) {
            // Calls super first so BaseFragment's own success handling still runs before the event
            // is recorded.
            super.onRequestSuccess(request, response);
            events.add("answer " + ((LoginResponse) response).getUser().getUserID());
            answer.set(response);
        }
    }

    @After
    public void dropCache() {
        // The cache field is static and outlives the test, so it is cleared rather than left
        // pointing at a deleted temporary folder.
        MyTinkerApplicationLike.cache = null;
    }

    @Test
    public void lastGoodAnswerIsHandedOnFirst() throws Exception {
        // 1 << 20 is 1,048,576.
        MyTinkerApplicationLike.cache = DiskCache.create(dir.getRoot(), 1, 1 << 20);
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecordingFragment fragment = new RecordingFragment();
        // commitNow attaches the fragment at once, so it has its activity before the first
        // request.
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        fragment.sendRequestWithCache(PayTestSupport.loginRequest("lina", "abc123"), LoginResponse.class);
        StubServerRule.await(fragment.answer);
        // Cleared so the second await waits for the second live answer instead of returning the
        // first one at once.
        fragment.answer.set(null);
        fragment.sendRequestWithCache(PayTestSupport.loginRequest("lina", "abc123"), LoginResponse.class);
        StubServerRule.await(fragment.answer);

        // The first request finds nothing cached and gets only the live answer. The second gets
        // the cached copy first and then the live one; the stub answers this login with user
        // 10002.
        assertEquals(Arrays.asList("answer 10002", "cached 10002", "answer 10002"), fragment.events);
    }
}
