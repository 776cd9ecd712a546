package com.daldator.stock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Connect to the stock app's service, then verify the app: the session key reaches the service and the checksum opens with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaldatorLibraryTest {

    /** The stock app's side: answers the way DaldatorLibrary's callback expects. */
    static class FakeService extends DaldatorCon.Stub {
        final KeyPair rsa;
        IDaldatorConCallback callback;
        byte[] sessionKey;
        String checksum;

        FakeService() throws Exception {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            rsa = generator.generateKeyPair();
        }

        public void registerCallback(IDaldatorConCallback cb) throws RemoteException {
            callback = cb;
            cb.bindRes(true);
        }

        public void daldatorConnectReq() throws RemoteException {
            callback.connectRes(true, 0);
        }

        public void verifyAppReq(String appId, String version, String verifyData) throws RemoteException {
            byte[] pub = rsa.getPublic().getEncoded();
            byte[] data = new byte[pub.length + 3];
            data[0] = (byte) pub.length;
            System.arraycopy(pub, 0, data, 1, pub.length);
            data[pub.length + 1] = 1;
            data[pub.length + 2] = 16;
            callback.verifyAppRes(true, CustomBase64.encode(data));
        }

        public boolean sessionKeyReq(String checksum, String encSessionKey) throws RemoteException {
            try {
                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                sessionKey = rsaCipher.doFinal(CustomBase64.decode(encSessionKey));
                this.checksum = new String(open(sessionKey, CustomBase64.decode(checksum)), "UTF-8");
            } catch (Exception e) {
                callback.sessionKeyRes(false);
                return false;
            }
            callback.sessionKeyRes(true);
            return true;
        }

        static byte[] open(byte[] key, byte[] sealed) throws Exception {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(sealed, 16)));
            return aes.doFinal(sealed, 16, sealed.length - 16);
        }

        public void usimConnectReq() {}
        public void unregisterCallback(IDaldatorConCallback cb) {}
        public boolean certListReq(String checksum) { return false; }
        public boolean certListUsimReq(String checksum) { return false; }
        public boolean verifyPinReq(String checksum, String encPin) { return false; }
        public boolean signReq(String checksum, int alias, String encSignData) { return false; }
        public boolean certReq(String checksum, int alias) { return false; }
        public String getCertList(String checksum) { return null; }
        public String getCertListUsim(String checksum) { return null; }
        public String getCert(String checksum, int alias) { return null; }
        public int saveCert(String checksum, String encCert) { return 0; }
        public boolean daldatorJoinReq(String checksum) { return false; }
    }

    /** The library with the stock app's service bound to {@code service}; its answers go to {@code results}. */
    private static DaldatorLibrary libraryBoundTo(Application app, FakeService service, List<Message> results) {
        Intent intent = new Intent("com.daldator.connect").setPackage("com.daldator");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.daldator", "Connect"), service);
        DaldatorLibrary library = new DaldatorLibrary();
        library.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        });
        return library;
    }

    @Test
    public void connectThenVerifyAppHandsTheSessionKeyOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        FakeService service = new FakeService();
        List<Message> results = new ArrayList<>();
        DaldatorLibrary library = libraryBoundTo(app, service, results);
        assertTrue(library.daldatorConnect(app));
        ShadowLooper.idleMainLooper();
        assertEquals(DaldatorLibrary.DALDATOR_CONNECT_RES, results.get(0).what);
        assertEquals(DaldatorLibrary.RESULT_SUCCESS, results.get(0).arg1);

        assertTrue(library.appVerifyReq("kr.co.evbeno.dgbb", "device-cert".getBytes()));
        ShadowLooper.idleMainLooper();
        assertEquals(DaldatorLibrary.VERIFY_APP_RES, results.get(1).what);
        assertEquals(DaldatorLibrary.RESULT_SUCCESS, results.get(1).arg1);
        long sent = Long.parseLong(service.checksum);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000L - sent) < 60);
        library.daldatorDisconnect();
    }

    /** The service answers only after the timeout: the caller keeps the one failure that the timer reported. */
    @Test
    public void connectAnswerAfterTheTimeoutIsNotReportedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        FakeService service = new FakeService() {
            @Override
            public void daldatorConnectReq() {}
        };
        List<Message> results = new ArrayList<>();
        DaldatorLibrary library = libraryBoundTo(app, service, results);
        DaldatorLibrary.setNetworkTimeout(50);
        try {
            assertTrue(library.daldatorConnect(app));
            ShadowLooper.idleMainLooper();
            library.updateThread.join();
            service.callback.connectRes(true, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(1, results.size());
            assertEquals(DaldatorLibrary.RESULT_FAIL, results.get(0).arg1);
        } finally {
            DaldatorLibrary.setNetworkTimeout(10000);
            library.daldatorDisconnect();
        }
    }

    /** A device without a phone number can't use the stock app's certificates: the connect fails at once, and no app check goes out. */
    @Test
    public void connectWithoutPhoneNumberFailsAndVerifyIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeService service = new FakeService();
        List<Message> results = new ArrayList<>();
        DaldatorLibrary library = libraryBoundTo(app, service, results);
        assertTrue(library.daldatorConnect(app));
        ShadowLooper.idleMainLooper();
        assertEquals(DaldatorLibrary.DALDATOR_CONNECT_RES, results.get(0).what);
        assertEquals(DaldatorLibrary.RESULT_FAIL, results.get(0).arg1);
        // the service's own answer to the bind doesn't report a second result
        assertEquals(1, results.size());
        library.daldatorDisconnect();

        assertFalse(library.appVerifyReq("kr.co.evbeno.dgbb", "device-cert".getBytes()));
        assertEquals(null, service.checksum);
    }
}
