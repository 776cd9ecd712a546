package com.priretec.fido.client.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.wellavik.onepass.sdk.OPClientListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMResponder;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A registration request that the SDK hands to the client: the client loads its ASM, whose database is named by a
 * hidden string (empty in this build), so the ASM can't open it and the app gets the UAF error, under its request
 * code, instead of an assertion.
 */
@RunWith(RobolectricTestRunner.class)
public class UAFClientTest {

    @Test
    public void registrationRequestComesBackToTheAppWithTheAsmError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Message[] answer = new Message[1];
        Handler appHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        };
        String request = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Reg\",\"appID\":\"https://rp.example/app\"},"
                + "\"challenge\":\"Y2hhbA\",\"username\":\"user\",\"policy\":{\"accepted\":[[{\"userVerification\":2}]]}}]";
        Bundle bundle = new Bundle();
        bundle.putString(OPClientListActivity.TYPE_KEY, "UAF_OPERATION");
        bundle.putString(OPClientListActivity.MESSAGE_KEY, new org.json.JSONObject().put("uafProtocolMessage", request).toString());
        bundle.putString(OPClientListActivity.CHANNEL_BINDINGS_KEY, "{}");

        OPClientListActivity client = new OPClientListActivity(app);
        client.setResponseHandler(appHandler);
        client.sendIntentToRaonFClient(bundle, OPClientListActivity.CODE_3500, app);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the client did not answer the app", answer[0]);
        assertEquals(OPClientListActivity.CODE_3500, answer[0].what);
        assertEquals("UAF_OPERATION", answer[0].getData().getString("UAFIntentType"));
        assertEquals(255, answer[0].getData().getShort("errorCode"));
    }

    /**
     * The SDK's registration hands its request on as the message's additionalData (RegistrationJob.buildUafRequest):
     * the client reads it there, binds the caller's facet into the final challenge and, with no ASM answering, refuses
     * with "no suitable authenticator".
     */
    @Test
    public void requestHandedOnAsAdditionalDataIsReadAndBoundToTheCallersFacet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegistrationRequest request = new RegistrationRequest();
        request.loadFromJson("[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Reg\",\"appID\":\"\"},"
                + "\"challenge\":\"Y2hhbA\",\"username\":\"user\",\"policy\":{\"accepted\":[[{\"userVerification\":2}]]}}]");
        UAFMessage message = new UAFMessage();
        message.setAdditionalData(request.getRequestData());
        Intent intent = new Intent().putExtra("UAFIntentType", "UAF_OPERATION").putExtra("message", message.toJson())
                .putExtra("origin", "android:apk-key-hash:abc");

        try {
            ASMManager.loadAsms(app);
        } catch (RuntimeException hiddenDatabaseName) {
            // the ASM can't open its database (hidden name): no ASM joins the list
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            UAFProcessor.process(app, intent);
            fail("registered with no authenticator");
        } catch (UAFException e) {
            assertEquals(5, e.getErrorCode());
        }
        assertEquals("Reg", UAFProcessor.getOperation());
        JsonObject params = JsonParser.parseString(new String(Base64URLHelper.decode(UAFProcessor.getFinalChallenge()), "UTF-8"))
                .getAsJsonObject();
        // an empty AppID takes the caller's facet
        assertEquals("android:apk-key-hash:abc", params.get("appID").getAsString());
        assertEquals("android:apk-key-hash:abc", params.get("facetID").getAsString());
        assertEquals("Y2hhbA", params.get("challenge").getAsString());
    }
    /**
     * The SDK's device check (OnePassManager.isSupportedDevice, DiscoveryActivity) sends DISCOVER: the client answers
     * with the authenticators of its ASMs as discoveryData, where the SDK's discovery callback reads them. The ASM's
     * own GetInfo stops at its hidden database name, so the test gives the ASM the authenticator a device would have.
     */
    @Test
    public void discoverAnswersWithTheAuthenticatorsOfTheAsms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Message[] answer = new Message[1];
        UAFClient.getInstance().setResponseHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        }, OPClientListActivity.CODE_3500);
        try {
            ASMManager.loadAsms(app);
        } catch (RuntimeException hiddenDatabaseName) {
            // the ASM joins the list without authenticators
        }
        AuthenticatorInfo finger = new AuthenticatorInfo();
        finger.aaid = "0012#0001";
        finger.userVerification = 2;
        ASMManager.getAsmList().get(0).addAuthenticatorInfos(new AuthenticatorInfo[] {finger});

        UAFProcessor.process(app, new Intent().putExtra("UAFIntentType", "DISCOVER"));
        ASMManager.reset();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the client did not answer the SDK", answer[0]);
        assertEquals(0, answer[0].getData().getShort("errorCode"));
        DiscoveryData discovery = new DiscoveryData();
        discovery.fromJSON(answer[0].getData().getString("discoveryData"));
        assertEquals(1, discovery.getAvailableAuthenticators().length);
        assertEquals("0012#0001", discovery.getAvailableAuthenticators()[0].getAaid());
        assertEquals(Integer.valueOf(2), discovery.getAvailableAuthenticators()[0].getUserVerification());
    }

    /** An ASM operation that ends normally reaches the client as a success, not as the ASM's error. */
    @Test
    public void normalAsmAnswerReadsAsSuccess() throws Exception {
        final Message[] answer = new Message[1];
        ASMProcessorActivity asm = new ASMProcessorActivity();
        asm.setFidoClientResponseHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        });
        asm.returnNormalResponse();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ASMResponder.processResponse(ASMManager.ASMDeRegisterReqCode, answer[0].getData().getString("message")));
    }
}
