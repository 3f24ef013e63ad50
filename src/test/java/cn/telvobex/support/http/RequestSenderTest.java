/*
 * Sends requests through ApiConfig.request and RequestSender.send to the stub server and checks
 * how each outcome reaches the callbacks. The cases are a typed success through ResponseCallback,
 * a failure reported by the server with its code and message, a RESTful request routed by its
 * path, and an unreachable host turned into NETWORK_ERROR with MSG_NETWORK. Answers come from a
 * background thread, so each test stores its result in an AtomicReference and StubServerRule.await
 * runs the looper until it is set.
 */
package cn.telvobex.support.http;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.telvobex.feparks.function.pay.PayTestSupport;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Request4RESTful;
import cn.telvobex.support.http.base.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Round trips of both request kinds through RequestSender/ApiConfig against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** All parks, by path: a path without leading slash, on the https base. */
    static class AllParksByPath extends Request4RESTful {
        private final String requestType = "0";

        AllParksByPath() {
            url = "api/ParksListRequest";
            isWithHttps = true;
        }
    }

    static class ParksAnswer extends Response {
        /**
         * Items stay untyped objects; only their count is checked.
         */
        List<Object> parksList;
    }

    /** Records the failure's code and message. */
    private static RequestSender.Callback failureInto(final AtomicReference<String[]> failure) {
        return new RequestSender.Callback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // An unexpected success is also recorded, so await returns and the array
                // comparison fails instead of the test waiting forever.
                failure.set(new String[]{"success"});
            }

            @Override
            public void onFailure(Request request, String code, String message) {
                failure.set(new String[]{code, message});
            }
        };
    }

    @Test
    public void namespaceRequestIsReadIntoTheCallbacksType() throws Exception {
        final AtomicReference<LoginResponse> answer = new AtomicReference<>();
        ApiConfig.request(PayTestSupport.loginRequest("zhangwei", "123456"), new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                answer.set(response);
            }
        });
        // The stub answers this login with user 10001, read into the callback's type
        // LoginResponse.
        assertEquals("10001", StubServerRule.await(answer).getUser().getUserID());
    }

    @Test
    public void serverFailureCarriesItsCodeAndMessage() throws Exception {
        AtomicReference<String[]> failure = new AtomicReference<>();
        RequestSender.send(PayTestSupport.loginRequest("zhangwei", "wrong"), LoginResponse.class, false, false, failureInto(failure));
        // A wrong password makes the stub answer code "1" with its message, and both arrive
        // unchanged in onFailure.
        assertArrayEquals(new String[]{"1", "用户名或密码错误"}, StubServerRule.await(failure));
    }

    @Test
    public void restfulRequestGoesToItsPath() throws Exception {
        final Request request = new AllParksByPath();
        final AtomicReference<Response> answer = new AtomicReference<>();
        RequestSender.send(request, ParksAnswer.class, false, false, new RequestSender.Callback() {
            @Override
            public void onSuccess(Request sent, Response response) {
                // The callback receives the very request instance that was sent.
                assertSame(request, sent);
                answer.set(response);
            }

            @Override
            public void onFailure(Request sent, String code, String message) {
                // Any failure throws instead of setting answer.
                throw new AssertionError(code + " " + message);
            }
        });
        // The stub lists three parks for this path.
        assertEquals(3, ((ParksAnswer) StubServerRule.await(answer)).parksList.size());
    }

    @Test
    public void unreachableServerIsANetworkFailure() throws Exception {
        // Nothing listens on port 1, so the connection fails and the sender reports its own
        // network code and message instead of a server answer.
        ApiConfig.setBaseUrl("http://127.0.0.1:1");
        AtomicReference<String[]> failure = new AtomicReference<>();
        RequestSender.send(PayTestSupport.loginRequest("zhangwei", "123456"), LoginResponse.class, false, false, failureInto(failure));
        assertArrayEquals(new String[]{RequestSender.NETWORK_ERROR, RequestSender.MSG_NETWORK},
                StubServerRule.await(failure));
    }
}
