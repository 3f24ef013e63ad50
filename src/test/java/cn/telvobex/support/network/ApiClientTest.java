/*
 * Checks that ApiClient.checkUpdate reads the stub server's update answer into an UpdateBean with
 * its version and install URL.
 */
package cn.telvobex.support.network;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.telvobex.feparks.model.vo.UpdateBean;
import cn.telvobex.support.http.StubServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void updateCheckReadsTheOfferedVersion() {
        // blockingFirst waits on the calling thread for the first item, so no looper needs
        // running. The install URL is checked only by its ending, because its host part varies
        // with the stub's port.
        UpdateBean bean = ApiClient.getInstance().checkUpdate("YOUR_APP_ID", "YOUR_API_TOKEN").blockingFirst();
        assertEquals("2", bean.getVersion());
        assertTrue(bean.getInstallUrl().endsWith("/files/update.apk"));
    }
}
