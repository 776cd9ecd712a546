package com.dalleria.oms.asm.api.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The PIN dialog of an Authenticate request: it asks for a number and a cancel reaches the request's handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ASMAccessPinDlgHelperTest {

    @Test
    public void cancelledPinDialogTellsTheRequestHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        ASMAccessPinDlgHelper pin = new ASMAccessPinDlgHelper(null, null, null, handler);
        pin.setContext(activity);
        pin.openAuthenticateInputDialog("0012#0002".getBytes(), null, null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, messages.size());
        assertEquals(4, messages.get(0).what);
        assertTrue(messages.get(0).getData().getBoolean("usercancel"));
    }
}
