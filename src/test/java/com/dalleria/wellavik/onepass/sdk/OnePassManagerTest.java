package com.dalleria.wellavik.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.common.error.OPException;
import com.dalleria.wellavik.onepass.biocertmanager.OPBioSQLiteOpenHandler;
import com.dalleria.wellavik.onepass.sdk.common.ResponseParser;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.onepassserver.OnePassServerStandIn;

/** A request runs from the manager through the SDK's main logic to the server, and its answer comes back to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnePassManagerTest {
    private static final int WHAT = 7;

    private OnePassServerStandIn server;
    private Context context;
    private Message answer;
    private final Handler appHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answer = Message.obtain(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new OnePassServerStandIn();
        server.start();
        context = RuntimeEnvironment.getApplication();
        OnePassManager.SetCheckSelfPermission(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer reached the app", answer);
    }

    @Test
    public void requestThatTheServerRefusesReachesTheAppWithItsCode() throws Exception {
        OnePassManager manager = new OnePassManager(context, appHandler);
        manager.setInitInfo(server.url(), "site", "service", "user");

        assertEquals(OnePassManager.RESULT_OK, manager.request("request", WHAT));
        assertEquals("a second request waits for the first", 6073, manager.request("request", WHAT));

        awaitAnswer();
        assertEquals(WHAT, answer.what);
        assertEquals(Integer.parseInt(OnePassServerStandIn.NO_TRANSACTION), answer.getData().getInt(OnePassManager.RESULT_CODE));
    }

    @Test
    public void requestWithoutTheRequiredPermissionEndsWithThePermissionError() throws Exception {
        OnePassManager.SetCheckSelfPermission(true);
        OnePassManager manager = new OnePassManager(context, appHandler);
        manager.setInitInfo(server.url(), "site", "service", "user");

        assertEquals(OnePassManager.RESULT_OK, manager.request("request", WHAT));
        awaitAnswer();
        assertEquals(6023, answer.getData().getInt(OnePassManager.RESULT_CODE));
    }

    @Test
    public void requestThatGetsNoAnswerEndsWithTheConnectionError() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        String nobodyListens = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        OnePassManager manager = new OnePassManager(context, appHandler);
        manager.setInitInfo(nobodyListens, "site", "service", "user");

        assertEquals(OnePassManager.RESULT_OK, manager.request("request", WHAT));
        awaitAnswer();
        // the HTTP request's error code and message (ERRORCODE, ERRORMSG), not a code 0
        assertEquals(-1, answer.getData().getInt(OnePassManager.RESULT_CODE));
        assertNotNull(answer.getData().getString(OnePassManager.RESULT_MSG));
    }

    @Test
    public void requestWithoutMessageOrHandlerIsRefusedAtOnce() {
        OnePassManager manager = new OnePassManager(context);
        manager.setInitInfo(server.url(), "site", "service");
        assertEquals(6028, manager.request("", WHAT));
        assertEquals(6028, manager.request("request", WHAT));
    }

    @Test
    public void authenticationThatTheUserCancelsEndsTheJobWithTheCancel() throws Exception {
        AuthJob job = new AuthJob(context, "app", "origin", appHandler);
        InfoJob infoJob = new InfoJob();
        infoJob.setMainJob("Auth");
        job.infoJob = infoJob;

        Bundle clientAnswer = new Bundle();
        clientAnswer.putString("UAFIntentType", "UAF_OPERATION_RESULT");
        clientAnswer.putShort("errorCode", (short) 3);
        job.handleResult(3502, android.app.Activity.RESULT_OK, clientAnswer);

        awaitAnswer();
        assertEquals(3, answer.getData().getInt("RESULT"));
    }

    @Test
    public void authenticationWhoseFacetIdCannotBeReadEndsTheJobWithTheError() throws Exception {
        shadowOf(context.getPackageManager()).removePackage(context.getPackageName());

        new AuthJob(context, "app", "origin", appHandler).execute(job("Auth"));

        awaitAnswer();
        assertEquals(6024, answer.getData().getInt("RESULT"));
    }

    /**
     * The registration and deregistration jobs take the server's UAF request and hand it to the FIDO client; this
     * device has no authenticator, so the client refuses and the job ends with 6000.
     */
    @Test
    public void registrationAndDeregistrationHandTheServersRequestToTheFidoClient() throws Exception {
        // the app's signing certificate, which the device gives for the facet id
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("3082")};
        ServerPaths.setBaseUrl(server.url());

        new RegistrationJob(context, "app", "origin", appHandler).start(job("Reg"));
        awaitAnswer();
        assertTrue(OPClientListActivity.getFidoClientInfo().getStringExtra("message").contains("\\\"op\\\":\\\"Reg\\\""));
        assertEquals(6000, answer.getData().getInt("RESULT"));

        answer = null;
        new DeregisterSession(context, "app", "origin", appHandler).startDeregister(job("Dereg"));
        awaitAnswer();
        assertTrue(OPClientListActivity.getFidoClientInfo().getStringExtra("message").contains("\\\"op\\\":\\\"Dereg\\\""));
        assertEquals(6000, answer.getData().getInt("RESULT"));
    }

    @Test
    public void deregistrationRemovesTheKeysOfTheListedAuthenticators() throws Exception {
        OPBioAuthKeyManager.getInstance(context).resetRecord("a2V5MQ");
        DeregisterSession session = new DeregisterSession(context, "app", "origin", appHandler);
        session.uafMessage = "{\"uafProtocolMessage\":\"[{\\\"authenticators\\\":"
                + "[{\\\"aaid\\\":\\\"0012#0001\\\",\\\"keyID\\\":\\\"a2V5MQ\\\"}]}]\"}";

        session.removeAuthenticators();
        assertEquals("", new OPBioSQLiteOpenHandler(context).select("a2V5MQ"));
    }

    @Test
    public void signThatFailsEndsWithItsErrorAfterTheReport() throws Exception {
        ServerPaths.setBaseUrl(server.url());
        InfoJob job = job("p7Sign");
        job.setTransaction("dHJhbnNhY3Rpb24");

        // no bio key is stored on this device, so nothing is signed; the server still takes the report
        new Pkcs7Signer(context, appHandler).sign(job);
        awaitAnswer();
        assertNotEquals(OnePassManager.RESULT_OK, answer.getData().getInt("RESULT"));
    }

    @Test
    public void keyPairAnswerKeepsItsPrivateKeyOutOfTheLog() {
        try {
            ResponseParser.parseKeyPair("{\"publicKey\":\"MFkwEwYHKoZI\",\"privateKey\":\"MIGHAgEAMBMG\"}");
        } catch (OPException e) {
            // the log line comes before the fields are read
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("MIGHAgEAMBMG"));
        }
    }

    @Test
    public void signResultReachesTheAppWithoutItsTokenInTheLog() {
        OnePassMain main = new OnePassMain();
        main.context = context;
        Bundle result = new Bundle();
        result.putString(OnePassManager.RESULT_SECURETOKEN, "decrypted-token-4711");

        main.finish(1200, "done", result);
        assertEquals("decrypted-token-4711", result.getString(OnePassManager.RESULT_SECURETOKEN));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("decrypted-token-4711"));
        }
    }

    private static InfoJob job(String name) {
        InfoJob job = new InfoJob();
        job.setMainJob(name);
        job.setJob(name);
        return job;
    }
}
