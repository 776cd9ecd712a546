package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;

import java.nio.charset.Charset;

/**
 * Shows the user the plain text that is about to be signed; the user confirms (1200) or cancels (3),
 * and the answer goes to the receiver that the job handed in.
 */
public class OPPlainViewActivity extends OPBaseActivity {
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra(AesCipher.decrypt(""));
        String plainData = getIntent().getStringExtra("plainData");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(plainData == null ? "" : new String(Base64URLHelper.decode(plainData), Charset.forName("UTF-8")));
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> answer(1200));
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> onCancelRequested());
        layout.addView(text);
        layout.addView(confirm);
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    public void onCancelRequested() {
        answer(3);
    }

    private void answer(int result) {
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putInt("RESULT", result);
            receiver.send(result, data);
        }
        finish();
    }
}
