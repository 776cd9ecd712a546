package com.dalleria.wellavik.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
