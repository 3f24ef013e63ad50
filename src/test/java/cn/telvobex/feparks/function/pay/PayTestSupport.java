/*
 * Shared helpers for the pay and home tests. login sends the app's login request through
 * RequestSender to the stub server and saves the answer with UserManager, so later screens see a
 * session. send turns RequestSender's callback into a two-slot array and blocks in
 * StubServerRule.await until a callback has filled it. until, untilToast and nextStarted poll by
 * idling the Robolectric main looper, and Events records EventBus posts made between its
 * construction and stop.
 */
package cn.telvobex.feparks.function.pay;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.model.protocol.LoginRequest;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.StubServerRule;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.EncryptUtils;
import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, card state and waiting for the pay tests (the stand-in's user 10001 has card 6200000001, password 135790). */
public class PayTestSupport {

    /** Logs in at the server stand-in and keeps the session as the app does. */
    public static void login(String name, String password) throws Exception {
        // Only slot 0 is read, which is the LoginResponse when the stub server accepts the
        // credentials.
        new UserManager().saveLogin((LoginResponse) send(loginRequest(name, password), LoginResponse.class)[0]);
    }

    /** The login request the app sends for a user name (or phone) and password. */
    public static LoginRequest loginRequest(String name, String password) {
        LoginRequest request = new LoginRequest();
        request.setUsername(name);
        request.setPhoneNo(name);
        // The name and password are joined before encrypting, so the same password under another
        // name gives a different value.
        request.setPassword(EncryptUtils.encrypt(name + password));
        return request;
    }

    /** The answer (slot 0) or failure code (slot 1) of a request sent to the stand-in. */
    public static Object[] send(Request request, Class<? extends Response> cls) throws Exception {
        // The AtomicReference carries the answer from the callback to the thread that waits in
        // await, so that write is visible there.
        AtomicReference<Object[]> answer = new AtomicReference<>();
        RequestSender.send(request, cls, false, false, new RequestSender.Callback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // Exactly one slot is non-null: the response on success, or the failure code on
                // failure, for example {null, "5"} for a refused cancel.
                answer.set(new Object[]{response, null});
            }

            @Override
            public void onFailure(Request request, String code, String message) {
                answer.set(new Object[]{null, code});
            }
        });
        return StubServerRule.await(answer);
    }

    /** Runs the main looper until the condition holds (at most 10 s); a view not built yet counts as not yet. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The loop runs at most 500 rounds of a looper idle plus a 20 ms sleep, about 10 s. It
        // checks before each round, so a condition that already holds costs nothing.
        for (int i = 0; i < 500 && !holds(condition); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This final call is not wrapped by holds, so a condition that still throws after the
        // timeout fails with that exception instead of the assertion message.
        assertTrue("condition not met", condition.call());
    }

    private static boolean holds(Callable<Boolean> condition) throws Exception {
        try {
            return condition.call();
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            return false;
        }
    }

    public static void untilToast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the screen starts, waiting for it. */
    public static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // next[0]; calling it again would give null or a later intent.
        until(() -> (next[0] = next[0] != null ? next[0] : shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Collects the events posted while registered. */
    public static class Events {
        public final List<Object> got = new ArrayList<>();

        public Events() {
            // Registration happens in the constructor, so events posted before new Events() are
            // missed.
            EventBus.getDefault().register(this);
        }

        /**
         * EventBus matches subscriber methods named onEvent by parameter type; an Object parameter
         * receives every event posted.
         */
        public void onEvent(Object event) {
            got.add(event);
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
