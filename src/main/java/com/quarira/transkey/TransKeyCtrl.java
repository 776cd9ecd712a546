package com.quarira.transkey;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The secure keypad inside a host screen: showKeypad lays its keys in the keypad container, the field shows one '*'
 * a typed character, and done hands the listener the typed text encrypted under a fresh secure key (TransKeyCipher),
 * never the text itself.
 */
public class TransKeyCtrl {
    public static final int NUMBER_KEYPAD_TYPE = TransKeyActivity.mTK_TYPE_KEYPAD_NUMBER;

    private static final String NUMBER_KEYS = "1234567890";
    private static final String QWERTY_KEYS = "1234567890qwertyuiopasdfghjklzxcvbnm";

    private final Context context;
    private FrameLayout keypadContainer;
    private EditText editText;
    private ImageButton clearAll;
    private int maxLength;
    private int minLength;
    private boolean reArrange = true;
    private char[] input = new char[0];
    private ITransKeyActionListener listener;
    private ITransKeyActionListenerEx listenerEx;
    private ITransKeyCallbackListener listenerCallback;

    public TransKeyCtrl(Context context) {
        this.context = context;
    }

    public void init(Intent intent, FrameLayout keypadContainer, EditText editText, HorizontalScrollView keyScroll,
                     LinearLayout keyLayout, ImageButton clearAll, RelativeLayout keypadBalloon) {
        this.keypadContainer = keypadContainer;
        this.editText = editText;
        this.clearAll = clearAll;
        this.maxLength = intent.getIntExtra(TransKeyActivity.mTK_PARAM_INPUT_MAXLENGTH, 0);
        this.minLength = intent.getIntExtra(TransKeyActivity.mTK_PARAM_INPUT_MINLENGTH, 0);
        if (clearAll != null)
            clearAll.setOnClickListener(v -> ClearAllData());
        ClearAllData();
    }

    public void setTransKeyListener(ITransKeyActionListener listener) {
        this.listener = listener;
    }

    public void setTransKeyListenerEx(ITransKeyActionListenerEx listenerEx) {
        this.listenerEx = listenerEx;
    }

    public void setTransKeyListenerCallback(ITransKeyCallbackListener listenerCallback) {
        this.listenerCallback = listenerCallback;
    }

    public void setReArrangeKeapad(boolean reArrange) {
        this.reArrange = reArrange;
    }

    /** Lays out the keys of the keypad type (numbers, or letters and numbers), shuffled unless told otherwise. */
    public void showKeypad(int keypadType) {
        List<Character> keys = new ArrayList<>();
        for (char c : (keypadType == NUMBER_KEYPAD_TYPE ? NUMBER_KEYS : QWERTY_KEYS).toCharArray())
            keys.add(c);
        if (reArrange)
            Collections.shuffle(keys, new SecureRandom());
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(keypadType == NUMBER_KEYPAD_TYPE ? 4 : 10);
        for (char c : keys)
            grid.addView(key(String.valueOf(c), v -> type(c)));
        grid.addView(key("←", v -> backspace()));
        grid.addView(key("OK", v -> done()));
        keypadContainer.removeAllViews();
        keypadContainer.addView(grid);
        keypadContainer.setVisibility(View.VISIBLE);
    }

    private Button key(String label, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(onClick);
        return button;
    }

    private void type(char c) {
        if (maxLength > 0 && input.length >= maxLength) {
            if (listenerCallback != null)
                listenerCallback.maxTextSizeCallback();
            return;
        }
        char[] longer = Arrays.copyOf(input, input.length + 1);
        longer[input.length] = c;
        Arrays.fill(input, '\0');
        input = longer;
        changed();
    }

    private void backspace() {
        if (input.length == 0)
            return;
        char[] shorter = Arrays.copyOf(input, input.length - 1);
        Arrays.fill(input, '\0');
        input = shorter;
        changed();
    }

    private void changed() {
        if (editText != null) {
            char[] mask = new char[input.length];
            Arrays.fill(mask, '*');
            editText.setText(new String(mask));
        }
        if (listenerEx != null)
            listenerEx.input(input.length);
    }

    public boolean isShown() {
        return keypadContainer != null && keypadContainer.getVisibility() == View.VISIBLE;
    }

    /** Height of the keypad on screen, 0 while it is hidden. */
    public int getCurrentKeypadHeight() {
        return isShown() ? keypadContainer.getHeight() : 0;
    }

    public int getInputLength() {
        return input.length;
    }

    /** Ends the input: the listener gets the cipher data and its secure key, or minTextSizeCallback when too short. */
    public void done() {
        if (input.length < minLength) {
            if (listenerCallback != null)
                listenerCallback.minTextSizeCallback();
            return;
        }
        byte[] secureKey = new byte[16];
        new SecureRandom().nextBytes(secureKey);
        TransKeyCipher cipher = new TransKeyCipher();
        cipher.setSecureKey(secureKey);
        Intent data = new Intent();
        data.putExtra(TransKeyActivity.mTK_PARAM_CIPHER_DATA, cipher.encryptText(input));
        data.putExtra(TransKeyActivity.mTK_PARAM_SECURE_KEY, secureKey);
        data.putExtra(TransKeyActivity.mTK_PARAM_DATA_LENGTH, input.length);
        hide();
        if (listener != null)
            listener.done(data);
    }

    public void cancel() {
        hide();
        if (listener != null)
            listener.cancel(new Intent().putExtra(TransKeyActivity.mTK_PARAM_DATA_LENGTH, 0));
    }

    private void hide() {
        if (keypadContainer != null)
            keypadContainer.setVisibility(View.GONE);
    }

    public void ClearAllData() {
        Arrays.fill(input, '\0');
        input = new char[0];
        changed();
    }

    public void clearAllData() {
        ClearAllData();
    }
}
