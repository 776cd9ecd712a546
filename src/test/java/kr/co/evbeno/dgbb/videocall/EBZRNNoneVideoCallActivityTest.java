package kr.co.evbeno.dgbb.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivityTest.message;
import static kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivityTest.waitForDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.webkit.JsResult;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.NoneVideoCallFinishRunnable;

/**
 * The no-video (chat) call screen, opened with the intent that the test screen's live-chat button starts. Its permission and
 * service names are hidden (""): the host grants the permissions and answers the name with the audio service that
 * the code casts it to. Nothing in the app sets the customer number that the call needs; the test sets it in
 * {@link EBZRNConfig} as the screen's caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZRNNoneVideoCallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private EBZRNNoneVideoCallActivity open(boolean customer) {
        if (customer) {
            EBZRNConfig.getInstance().setCustNo("c100");
            EBZRNConfig.getInstance().setNonePicIndex("p1");
            EBZRNConfig.getInstance().setNoneTrnsCd("t1");
        }
        Intent intent = new Intent(app, EBZRNNoneVideoCallActivity.class);
        shadowOf(app).grantPermissions("");
        ActivityController<EBZRNNoneVideoCallActivity> controller = Robolectric.buildActivity(EBZRNNoneVideoCallActivity.class, intent);
        ShadowContextImpl host = Shadow.extract(controller.get().getBaseContext());
        host.setSystemService("", app.getSystemService(AudioManager.class));
        return controller.setup().get();
    }

    @Test
    public void opensTalkPageThatClosesIt() {
        EBZRNNoneVideoCallActivity screen = open(true);
        EBZRNRemoteWebView talk = screen.findViewById(R.id.wv_talk);
        EBZRNRemoteWebInterface page = (EBZRNRemoteWebInterface) shadowOf(talk).getJavascriptInterface("");
        assertNotNull(page);
        assertFalse(screen.isFinishing());

        page.chatClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /** The talk page's confirm() asks with the app's dialog and hands the answer back to the page. */
    @Test
    public void talkPageConfirmAsksWithTheAppDialog() throws Exception {
        EBZRNNoneVideoCallActivity screen = open(true);
        EBZRNRemoteWebView talk = screen.findViewById(R.id.wv_talk);
        JsResult result = new JsResult(done -> { });
        assertTrue(shadowOf(talk).getWebChromeClient().onJsConfirm(talk, "about:blank", "Leave the chat?", result));
        Dialog ask = waitForDialog(null);
        assertEquals("Leave the chat?", message(ask));
        ask.findViewById(R.id.btn_negative).performClick();
        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void closeButtonCancels() {
        EBZRNNoneVideoCallActivity screen = open(true);
        screen.findViewById(R.id.imgbtn_close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /** The call that the page asks for (its message type is hidden) goes to the SDK, whose engine holds no licence. */
    @Test
    public void failedCallOffersRetryOrEnd() throws Exception {
        EBZRNNoneVideoCallActivity screen = open(true);
        EBZRNNoneVideoCallActivity.startCall(screen, EBZRNNoneVideoCallActivity.getCallInfo(screen), "agent1");
        Dialog failed = waitForDialog(null);
        assertTrue(message(failed).startsWith(screen.getString(R.string.video_connect_fail_message)));
        assertTrue(message(failed).contains("403"));
        failed.findViewById(R.id.btn_positive).performClick();
        assertEquals(screen.getString(R.string.video_connect_retry_guide_message),
                ((TextView) screen.findViewById(R.id.tv_video_loading_guide)).getText().toString());

        EBZRNNoneVideoCallActivity.startCall(screen, EBZRNNoneVideoCallActivity.getCallInfo(screen), "agent1");
        waitForDialog(failed).findViewById(R.id.btn_negative).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void agentEndingTheCallFinishesWithOk() throws Exception {
        EBZRNNoneVideoCallActivity screen = open(true);
        screen.runOnUiThread(new NoneVideoCallFinishRunnable(screen));
        Dialog ended = waitForDialog(null);
        assertEquals(screen.getString(R.string.non_video_call_finish_by_agent_dialog_message), message(ended));
        ended.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void noCustomerNumberExplainsAndEnds() throws Exception {
        EBZRNNoneVideoCallActivity screen = open(false);
        Dialog error = waitForDialog(null);
        assertTrue(message(error).startsWith(screen.getString(R.string.unknown_exception_error_message)));
        error.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
