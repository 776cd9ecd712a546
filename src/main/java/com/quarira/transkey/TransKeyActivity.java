package com.quarira.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The secure keypad as a screen of its own: the caller's Intent sets it up as for TransKeyCtrl, and the result
 * Intent carries the cipher data (RESULT_OK) or nothing (RESULT_CANCELED).
 */
public class TransKeyActivity extends Activity implements ITransKeyActionListener {
    public static final String mTK_PARAM_KEYPAD_TYPE = "mTK_PARAM_KEYPAD_TYPE";
    public static final String mTK_PARAM_INPUT_MAXLENGTH = "mTK_PARAM_INPUT_MAXLENGTH";
    public static final String mTK_PARAM_INPUT_MINLENGTH = "mTK_PARAM_INPUT_MINLENGTH";
    public static final String mTK_PARAM_CIPHER_DATA = "mTK_PARAM_CIPHER_DATA";
    public static final String mTK_PARAM_SECURE_KEY = "mTK_PARAM_SECURE_KEY";
    public static final String mTK_PARAM_DATA_LENGTH = "mTK_PARAM_DATA_LENGTH";
    public static final int mTK_TYPE_KEYPAD_NUMBER = 4;
    public static final int mTK_TYPE_KEYPAD_QWERTY = 5;

    private TransKeyCtrl keypad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(this);
        field.setFocusable(false);
        FrameLayout keys = new FrameLayout(this);
        root.addView(field);
        root.addView(keys);
        setContentView(root);

        keypad = new TransKeyCtrl(this);
        keypad.init(getIntent(), keys, field, null, null, null, null);
        keypad.setTransKeyListener(this);
        keypad.showKeypad(getIntent().getIntExtra(mTK_PARAM_KEYPAD_TYPE, mTK_TYPE_KEYPAD_NUMBER));
    }

    @Override
    public void done(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void cancel(Intent data) {
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        keypad.cancel();
    }
}
