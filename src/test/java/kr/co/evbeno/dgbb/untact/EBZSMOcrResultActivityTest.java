package kr.co.evbeno.dgbb.untact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The OCR result screen, opened as the app's test screen opens it (no recognised card and no manual shot, since the
 * OCR engine's licence keeps the camera from giving either): its layout, its buttons, the guide dialog, and the
 * server's answer that leads to the sent screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMOcrResultActivityTest {

    private static ActivityController<EBZSMOcrResultActivity> open() {
        return Robolectric.buildActivity(EBZSMOcrResultActivity.class).setup();
    }

    @Test
    public void opensWithoutPhotoAndButtonsAnswer() {
        ActivityController<EBZSMOcrResultActivity> controller = open();
        EBZSMOcrResultActivity screen = controller.get();
        // no photo: nothing can be sent, and a message says so
        assertEquals(View.GONE, screen.btn_send.getVisibility());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals(screen.getString(R.string.dialog_shoot_result_title),
                ((TextView) message.findViewById(R.id.alertTitle)).getText().toString());
        message.findViewById(R.id.btn_positive).performClick();
        assertFalse(message.isShowing());
        assertEquals(View.VISIBLE, screen.linear_name_required.getVisibility());

        // the title opens the guide, whose button closes it
        screen.linear_title.performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof EBZSMOcrGuideDialog && guide.isShowing());
        ((EBZSMOcrGuideDialog) guide).btn_ok.performClick();
        assertFalse(guide.isShowing());

        // the info title folds and unfolds the info
        screen.linear_info_title.performClick();
        assertEquals(View.GONE, screen.linear_info1.getVisibility());
        screen.linear_info_title.performClick();
        assertEquals(View.VISIBLE, screen.linear_info1.getVisibility());

        // reshoot asks the check for the camera again
        screen.btn_reshoot.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).getResultCode());
        controller.pause().stop().destroy();

        screen = open().get();
        screen.imgbtn_close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serverAnswerLeadsToSentScreenWhoseButtonEndsWithOk() throws Exception {
        EBZSMOcrResultActivity screen = open().get();
        // an answer without its header is told as an error, and the screen stays
        ShadowDialog.getLatestDialog().dismiss();
        screen.volleyResponse(new JSONObject());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // the server's answer; its keys are hidden strings in this build. A header without the refusal flag is a success.
        screen.volleyResponse(new JSONObject().put("", new JSONObject()));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EBZSMSendIdCardSuccessActivity.class.getName(), sent.getComponent().getClassName());

        EBZSMSendIdCardSuccessActivity success = Robolectric.buildActivity(EBZSMSendIdCardSuccessActivity.class, sent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) success.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(success.getString(R.string.idcard_send_success), ((TextView) root.getChildAt(0)).getText().toString());
        root.getChildAt(1).performClick();
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());

        shadowOf(screen).receiveResult(sent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
