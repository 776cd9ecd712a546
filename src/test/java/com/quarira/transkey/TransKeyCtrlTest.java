package com.quarira.transkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Typing on the secure keypad: the field shows only '*', input stays within its lengths, and done hands over cipher data that opens to the input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransKeyCtrlTest {

    private static void press(ViewGroup keys, String label) {
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (key instanceof Button && label.contentEquals(((Button) key).getText())) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void typedDigitsArriveEncryptedAndOpenWithTheSecureKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FrameLayout container = new FrameLayout(activity);
        EditText field = new EditText(activity);
        List<Intent> done = new ArrayList<>();
        List<String> callbacks = new ArrayList<>();
        TransKeyCtrl keypad = new TransKeyCtrl(activity);
        keypad.init(new Intent().putExtra(TransKeyActivity.mTK_PARAM_INPUT_MINLENGTH, 2)
                .putExtra(TransKeyActivity.mTK_PARAM_INPUT_MAXLENGTH, 3), container, field, null, null, null, null);
        keypad.setTransKeyListener(new ITransKeyActionListener() {
            public void done(Intent data) { done.add(data); }
            public void cancel(Intent data) { }
        });
        keypad.setTransKeyListenerCallback(new ITransKeyCallbackListener() {
            public void maxTextSizeCallback() { callbacks.add("max"); }
            public void minTextSizeCallback() { callbacks.add("min"); }
        });
        keypad.showKeypad(TransKeyCtrl.NUMBER_KEYPAD_TYPE);
        ViewGroup keys = (ViewGroup) container.getChildAt(0);

        press(keys, "7");
        press(keys, "OK");
        assertEquals(List.of("min"), callbacks);
        assertTrue(done.isEmpty());

        press(keys, "4");
        press(keys, "1");
        press(keys, "2");
        assertEquals(List.of("min", "max"), callbacks);
        assertEquals("***", field.getText().toString());
        press(keys, "OK");
        assertFalse(keypad.isShown());

        Intent data = done.get(0);
        String cipherData = data.getStringExtra(TransKeyActivity.mTK_PARAM_CIPHER_DATA);
        assertNotEquals("741", cipherData);
        TransKeyCipher cipher = new TransKeyCipher();
        cipher.setSecureKey(data.getByteArrayExtra(TransKeyActivity.mTK_PARAM_SECURE_KEY));
        byte[] plain = new byte[data.getIntExtra(TransKeyActivity.mTK_PARAM_DATA_LENGTH, 0)];
        assertTrue(cipher.getDecryptCipherData(cipherData, plain));
        assertEquals("741", new String(plain));

        // under another key the data doesn't open to the input
        TransKeyCipher other = new TransKeyCipher();
        other.setSecureKey(new byte[16]);
        assertEquals(false, "741".equals(other.getDecryptCipherDataOld(cipherData)));
    }
}
