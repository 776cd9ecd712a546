package com.zenbevex.cloudcertapi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.DeviceInfo;
import com.zenbevex.cloudcertapi.util.KeyUtils;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.androidkeystore.AndroidKeyStoreStandIn;
import standin.cloudcertserver.CloudCertServerStandIn;

/** The cloud-certificate calls against the stand-in server, made as the app's CertManager makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudCertApiImplTest {

    private static final String PKCS12 = "MIIKcQIBAzCCCjcGCSqGSIb3DQEHAaCCCigEggokMIIKIDCCBFcGCSqGSIb3";

    private CloudCertServerStandIn server;
    private Context context;
    private CloudCertApiImpl api;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        server = new CloudCertServerStandIn();
        System.setProperty(OkHTTPClientUtils.SERVER_URL_PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
        // the app passes its (hidden) key and server prefix; the setting points the API at the server
        api = new CloudCertApiImpl(context, "", "");
        Status[] status = new Status[1];
        String confirmCode = api.register("01012345678", "Hong Gildong", "app", s -> status[0] = s);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.confirm(confirmCode));
        for (int i = 0; i < 500 && status[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Status.REGISTER, status[0]);
        assertTrue(api.isRegistered());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CertInfo cert(String fingerprint) {
        return new CertInfo(fingerprint, 1L, "cn=Hong,ou=personal,o=bank,c=KR", "2024-01-01 00:00:00",
                "2027-01-01 00:00:00", "cn=CA,o=bank,c=KR", "1.2.410.200005.1.1.4", "255");
    }

    @Test
    public void cancelledRegistrationCannotBeConfirmed() throws Exception {
        Status[] status = new Status[1];
        String confirmCode = api.register("01012345678", "Hong Gildong", "app", s -> status[0] = s);
        shadowOf(Looper.getMainLooper()).idle();

        api.cancelRegister();

        assertFalse(server.confirm(confirmCode));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(status[0]);
    }

    @Test
    public void uploadThenListThenDownloadTheSameBytes() throws Exception {
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));

        CertInfo[] listed = api.getCertInfos();
        assertEquals(1, listed.length);
        assertEquals("f1", listed[0].getFingerprint());
        assertEquals("cn=CA,o=bank,c=KR", listed[0].getIssuer());
        assertEquals(PKCS12, api.getPKCS12(listed[0], "secret1!".toCharArray()));
    }

    @Test
    public void partsListedInAnotherOrderDownloadTheSameBytes() throws Exception {
        server.setPartsInReverse(true);
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));

        assertEquals(PKCS12, api.getPKCS12(cert("f1"), "secret1!".toCharArray()));
    }

    @Test
    public void subjectWithAPercentSignIsUploadedAndListedAfterARemoval() throws Exception {
        CertInfo percent = new CertInfo("f1", 1L, "cn=Hong,ou=100% personal,o=bank,c=KR", "2024-01-01 00:00:00",
                "2027-01-01 00:00:00", "cn=CA,o=bank,c=KR", "1.2.410.200005.1.1.4", "255");
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), percent);

        api.setPKCS12(PKCS12 + "2", "secret2!".toCharArray(), cert("f2"));
        api.removePKCS12(cert("f2"));

        assertEquals(1, api.getCertInfos().length);
        assertEquals("cn=Hong,ou=100% personal,o=bank,c=KR", api.getCertInfos()[0].getSubject());
    }

    @Test
    public void removedCertificateLeavesTheList() throws Exception {
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));
        api.setPKCS12(PKCS12 + "2", "secret2!".toCharArray(), cert("f2"));

        api.removePKCS12(cert("f1"));

        CertInfo[] listed = api.getCertInfos();
        assertEquals(1, listed.length);
        assertEquals("f2", listed[0].getFingerprint());
        assertEquals(PKCS12 + "2", api.getPKCS12(listed[0], "secret2!".toCharArray()));
    }

    @Test
    public void latestLoginInfoNamesTheUserAndThisDevice() throws Exception {
        assertEquals("H***********", api.getUserInfo().getMaskedName());
        assertEquals("010****5678", api.getUserInfo().getMaskedPhone());
        DeviceInfo[] devices = api.getDeviceInfos();
        assertEquals(1, devices.length);
        assertTrue(devices[0].isOwner());
        assertEquals(5, api.getCertificateLimit());
        assertEquals(3, api.getDeviceLimit());
        assertTrue(api.allowSetPKCS12(cert("f1")));
    }

    @Test
    public void resetRegisterRemovesTheDeviceFromTheServer() throws Exception {
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));

        api.resetRegister();

        assertFalse(api.isRegistered());
        try {
            api.getCertInfos();
            fail();
        } catch (ConnectedException e) {
            assertEquals(3201, e.getCode());
        }
    }

    @Test
    public void loginSignedWithAnotherKeyFails() throws Exception {
        KeyUtils.generateKeyPair();
        try {
            api.getCertInfos();
            fail();
        } catch (ConnectedException e) {
            assertEquals(3998, e.getCode());
            assertEquals(1401, e.getErrorDetail().getCode());
        }
    }

    @Test
    public void serverUrlLeftUnsetIsATransmitError() throws Exception {
        System.clearProperty(OkHTTPClientUtils.SERVER_URL_PROPERTY);
        try {
            api.getCertInfos();
            fail();
        } catch (ConnectedException e) {
            assertEquals(3212, e.getCode());
        }
    }

    @Test
    public void expiredSessionLogsInAgain() throws Exception {
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));
        server.expireSessions();

        assertEquals(PKCS12, api.getPKCS12(cert("f1"), "secret1!".toCharArray()));
        server.expireSessions();
        assertEquals(1, api.getCertInfos().length);
    }

    @Test
    public void certificateOverTheServerLimitIsRefused() throws Exception {
        server.setCertificateLimit(1);
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));
        try {
            api.setPKCS12(PKCS12, "secret2!".toCharArray(), cert("f2"));
            fail();
        } catch (ConnectedException e) {
            assertEquals(3305, e.getCode());
        }
        assertEquals(1, api.getCertInfos().length);
    }

    @Test
    public void wrongPasswordIsCountedAndDownloadsNothing() throws Exception {
        api.setPKCS12(PKCS12, "secret1!".toCharArray(), cert("f1"));
        try {
            api.getPKCS12(cert("f1"), "wrong".toCharArray());
            fail();
        } catch (PasswordException e) {
            assertEquals(3424, e.getCode());
            assertEquals(1, e.getFailCount());
            assertEquals(5, e.getLimit());
        }
        assertEquals(PKCS12, api.getPKCS12(cert("f1"), "secret1!".toCharArray()));
    }
}
