package kr.or.ixrirel.bankey.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A login through the certificate app: bind, send the sealed request, open the sealed answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppToAppManagerTest {
    private static final String CERT_KEY = "0123456789abcdef";

    @Test
    public void requestReachesServiceAndAnswerOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JSONObject> received = new ArrayList<>();
        // the certificate app's side: opens the request, answers its user with the command and ERROR_OK
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    JSONObject request = new JSONObject(AppToAppDefine.open(CERT_KEY, msg.getData().getString("request")));
                    received.add(request);
                    JSONObject answer = new JSONObject().put(AppToAppDefine.ERRCD, AppToAppDefine.ERROR_OK)
                            .put(AppToAppDefine.USERID, request.getString(AppToAppDefine.USERID)).put(AppToAppDefine.COMTY, msg.what);
                    Bundle reply = new Bundle();
                    reply.putString(AppToAppDefine.PARAM, AppToAppDefine.seal(CERT_KEY, answer.toString()));
                    Message out = Message.obtain();
                    out.setData(reply);
                    msg.replyTo.send(out);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        Intent intent = new Intent(AppToAppDefine.SERVICE_ACTION).setPackage(AppToAppDefine.SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(AppToAppDefine.SERVICE_PACKAGE, "Service"), service.getBinder());

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<String> results = new ArrayList<>();
        AppToAppManager.getInstance(activity, results::add).startBindService();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(AppToAppDefine.ERROR_OK), results);

        String request = new AppToAppDefine.AppToAppRequest().setReqParam(CERT_KEY, "session", AppToAppDefine.COMMAND_TYPE_LOGIN,
                "031", "user1", "", "", "Y", "N", "doc", "1", "bank", "msg", "19800101");
        Bundle bundle = new Bundle();
        bundle.putString("request", request);
        AppToAppManager.getInstance(activity, results::add).send(AppToAppDefine.COMMAND_TYPE_LOGIN, bundle);
        ShadowLooper.idleMainLooper();

        assertEquals("session", received.get(0).getString(AppToAppDefine.SESSIONKEY));
        AppToAppDefine.AppToAppResponse response = new AppToAppDefine.AppToAppResponse();
        response.setDecResParam(CERT_KEY, results.get(1));
        assertEquals(AppToAppDefine.ERROR_OK, response.getResParam(AppToAppDefine.ERRCD));
        assertEquals("user1", response.getResParam(AppToAppDefine.USERID));
        assertEquals(String.valueOf(AppToAppDefine.COMMAND_TYPE_LOGIN), response.getResParam(AppToAppDefine.COMTY));
        // an answer sealed under another key doesn't open
        assertEquals(AppToAppDefine.ERROR_DEFAULT, new AppToAppDefine.AppToAppResponse().setDecResParam("fedcba9876543210", results.get(1)));
    }
}
