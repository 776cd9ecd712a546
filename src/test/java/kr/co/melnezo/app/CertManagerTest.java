package kr.co.melnezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.service.Status;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.androidkeystore.AndroidKeyStoreStandIn;
import standin.cloudcertserver.CloudCertServerStandIn;

/**
 * The cloud-certificate service as the certificate plugin's cloud jobs use it (their action names are hidden, so the
 * page cannot reach them in this build): connect this device, then the rules CertManager adds to the API.
 */
@RunWith(RobolectricTestRunner.class)
public class CertManagerTest {
    private CloudCertServerStandIn server;
    private CertManager manager;

    @Before
    public void connect() throws Exception {
        AndroidKeyStoreStandIn.install();
        server = new CloudCertServerStandIn();
        System.setProperty(OkHTTPClientUtils.SERVER_URL_PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        CertManager.instance = null;
        manager = CertManager.getInstance(app);
        Status[] status = new Status[1];
        String confirmCode = manager.register("01012345678", "Hong Gildong", s -> status[0] = s);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.confirm(confirmCode));
        for (int i = 0; i < 500 && status[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.REGISTER, status[0]);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(OkHTTPClientUtils.SERVER_URL_PROPERTY);
    }

    @Test
    public void removingWithoutANamedDeviceDisconnectsThisOne() throws Exception {
        assertTrue(manager.isRegistered());
        assertEquals(1, manager.getDeviceInfos().length);

        manager.removeDevice(null);

        try {
            manager.getCertInfos();
            fail("the removed device is still served");
        } catch (ConnectedException removed) {
            assertEquals(3201, removed.getCode());
        }
    }

    @Test
    public void unreachableServerGivesEmptyAnswersAndANotice() throws Exception {
        server.stop();

        assertNull(manager.getDeviceInfos());
        assertEquals(0, manager.getCertificateLimit());
        assertFalse(manager.canImportPkcs12(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
