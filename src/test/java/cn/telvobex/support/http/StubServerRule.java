/*
 * A JUnit rule that wraps each test. before resets the EventBus, starts StubServer on a free port
 * and points ApiConfig's base-URL system property at it; after clears the property and stops the
 * server. Between these, down and up switch the app between a dead port and the stub, and await
 * blocks a test until an asynchronous answer has arrived.
 */
package cn.telvobex.support.http;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import cn.telvobex.feparks.function.pay.PayTestSupport;
import de.greenrobot.event.EventBus;
import server.StubServer;

/** Runs the server stand-in for one test, with ApiConfig pointed at it. */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        // a fresh event bus: screens of earlier tests in this sandbox would otherwise still hear events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Port 0 lets the system choose a free port, which up reads back with getPort.
        server = StubServer.start(0);
        up();
    }

    /** Points the app at a port nothing listens on: every request fails as the network's. */
    public void down() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1");
    }

    /** Points the app (back) at the stand-in. */
    public void up() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @Override
    protected void after() {
        // Cleared so nothing after this test is left pointing at a stopped server or a dead port.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Runs the (paused) main looper until the background answer has set ref. */
    public static <T> T await(AtomicReference<T> ref) throws Exception {
        // Returns the value that ended the wait; a reference that is never set keeps until
        // waiting.
        PayTestSupport.until(() -> ref.get() != null);
        return ref.get();
    }
}
