package kr.co.evbeno.dgbb.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.PhoneStateTask;
import kr.co.melnezo.app.VideoCallStartTask;

import net.jallanor.screenshare.share.JallanorBoardActivity;
import net.jallanor.screenshare.share.KNOScreenShareData;

/**
 * The video-call screen, opened with the intent that the talk layout builds. The names of its permissions, of the
 * system services it asks for and of the talk page's message types are hidden strings (""): the host grants the
 * permissions and answers the service name with the service the code casts it to, and the page's "video on" and
 * "call agent" messages, whose types are hidden, are handed to the tasks that the screen would run for them.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZRNVideoCallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowContextImpl host;

    private EBZRNVideoCallActivity open(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions("");
        }
        Intent intent = EBZRNVideoCallActivity.createIntent(app);
        intent.putExtra("", "client7");
        ActivityController<EBZRNVideoCallActivity> controller = Robolectric.buildActivity(EBZRNVideoCallActivity.class, intent);
        host = Shadow.extract(controller.get().getBaseContext());
        host.setSystemService("", app.getSystemService(AudioManager.class));
        return controller.setup().get();
    }

    /** Hands the screen the agent's number as the talk page does once video is on; the call goes to the SDK. */
    private void callAgent(EBZRNVideoCallActivity screen, String agent) throws Exception {
        screen.runOnUiThread(new VideoCallStartTask(screen, new JSONObject().put("", agent)));
    }

    /** The first showing dialog other than {@code previous} (the video screens' alerts come from their calls' threads). */
    static Dialog waitForDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != previous && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog");
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    private static String guide(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_video_loading_guide)).getText().toString();
    }

    @Test
    public void opensTalkPageAndCallsTheAgentThroughTheSdk() throws Exception {
        EBZRNVideoCallActivity screen = open(true);
        EBZRNRemoteWebView talk = screen.findViewById(R.id.wv_talk);
        assertNotNull(shadowOf(talk).getJavascriptInterface(""));

        host.setSystemService("", app.getSystemService(TelephonyManager.class));
        screen.runOnUiThread(new PhoneStateTask(screen));
        callAgent(screen, "agent1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.video_request_connect_message), ShadowToast.getTextOfLatestToast());

        // The VoIP engine holds no licence: the SDK reports the connection failed, and the screen offers a retry.
        Dialog failed = waitForDialog(null);
        assertTrue(message(failed).startsWith(screen.getString(R.string.video_connect_fail_message)));
        assertTrue(message(failed).contains("403"));
        failed.findViewById(R.id.btn_positive).performClick();
        assertEquals(screen.getString(R.string.video_connect_retry_guide_message), guide(screen));
        assertFalse(screen.isFinishing());

        // The talk page's close message finishes the screen.
        ((EBZRNRemoteWebInterface) shadowOf(talk).getJavascriptInterface("")).chatClose();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void thirdFailedCallOffersNoRetry() throws Exception {
        EBZRNVideoCallActivity screen = open(true);
        host.setSystemService("", app.getSystemService(TelephonyManager.class));
        screen.runOnUiThread(new PhoneStateTask(screen));
        Dialog dialog = null;
        for (int attempt = 1; attempt <= 3; attempt++) {
            callAgent(screen, "agent1");
            dialog = waitForDialog(dialog);
            if (attempt < 3) {
                dialog.findViewById(R.id.btn_positive).performClick();
            }
        }
        assertEquals(screen.getString(R.string.video_retry_connect_fail_message), message(dialog));
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals(screen.getString(R.string.video_connect_exit_guide_message), guide(screen));
    }

    @Test
    public void backLeavesAtOnceUnlessVideoIsOnThenAsks() throws Exception {
        EBZRNVideoCallActivity quiet = open(true);
        quiet.onBackPressed();
        assertTrue(quiet.isFinishing());

        EBZRNVideoCallActivity screen = open(true);
        host.setSystemService("", app.getSystemService(TelephonyManager.class));
        screen.runOnUiThread(new PhoneStateTask(screen));
        screen.findViewById(R.id.iv_close).performClick();
        Dialog ask = waitForDialog(null);
        assertTrue(message(ask).contains(screen.getString(R.string.video_call_finish_dialog_message)));
        ask.findViewById(R.id.btn_negative).performClick();
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneCallDuringVideoEndsTheCall() throws Exception {
        EBZRNVideoCallActivity screen = open(true);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        host.setSystemService("", telephony);
        screen.runOnUiThread(new PhoneStateTask(screen));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        Dialog dialog = waitForDialog(null);
        assertEquals(screen.getString(R.string.video_can_not_use_calling_message), message(dialog));
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The agent's share request (from the video SDK) opens the share board; the board reports back to the screen. */
    @Test
    public void agentShareRequestOpensTheBoard() {
        EBZRNVideoCallActivity screen = open(true);
        screen.onRecvStartRemote("agent-ua");
        Intent board = shadowOf(screen).getNextStartedActivity();
        assertEquals(JallanorBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("agent-ua", board.getStringExtra("USER_AGENT"));
        assertEquals(screen.getString(R.string.screen_share_connect_request_for_agent_message), ShadowToast.getTextOfLatestToast());

        KNOScreenShareData.getInstance().getKNOScreenShareSDKEvent().screenshareDidConnectFail(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.screen_share_connect_fail_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionsExplainAndClose() throws Exception {
        // The permission names are hidden, so the request itself fails; the host answers as the user's refusal would.
        EBZRNVideoCallActivity screen = open(false);
        screen.onRequestPermissionsResult(EBZRNVideoCallActivity.VIDEO_PERMISSION_REQUEST, new String[] {"", "", ""},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = waitForDialog(null);
        dialog.findViewById(R.id.btn_negative).performClick();
        assertTrue(screen.isFinishing());
    }
}
