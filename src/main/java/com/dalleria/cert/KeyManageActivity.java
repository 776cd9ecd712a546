package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalleria.ksw.RSKSWBioPinKey;

import java.io.File;

/**
 * Registers and removes the authenticator keys of a key id (see {@link RSKSWBioPinKey}); its
 * controls are built in code.
 */
public final class KeyManageActivity extends Activity {

    static final String EXTRA_KEY_ID = "keyId";
    static final String EXTRA_ALIAS = "alias";

    RSKSWBioPinKey keystore;
    String keyId = "";
    String alias = "";
    EditText passwordInput;
    TextView statusView;
    TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keystore = new RSKSWBioPinKey(this);
        if (getIntent().hasExtra(EXTRA_KEY_ID)) {
            keyId = getIntent().getStringExtra(EXTRA_KEY_ID);
            alias = getIntent().getStringExtra(EXTRA_ALIAS);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        passwordInput = new EditText(this);
        statusView = new TextView(this);
        resultView = new TextView(this);
        Button register = new Button(this);
        register.setText("Register");
        register.setOnClickListener(new RegisterClickListener(this));
        Button delete = new Button(this);
        delete.setText("Delete");
        delete.setOnClickListener(new DeleteKeyClickListener(this));
        layout.addView(passwordInput);
        layout.addView(register);
        layout.addView(delete);
        layout.addView(statusView);
        layout.addView(resultView);
        setContentView(layout);
        resultView.setText(buildStatus());
    }

    /** The authenticator keys that are registered for the key id. */
    String buildStatus() {
        StringBuilder status = new StringBuilder();
        File[] files = getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(keyId + "_")) {
                    status.append(file.getName().substring(keyId.length() + 1)).append('\n');
                }
            }
        }
        return status.toString();
    }
}
