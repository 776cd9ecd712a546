/*
 * Test screen for an encrypted channel. The request button starts SidFetchTask to obtain a
 * session, and two encrypt buttons turn the three inputs into either a URL-encoded parameter
 * string or a JSON object. Either one is encrypted through RSKSWChannelEncrypt and then sent on a
 * background task. Encryption only happens once the channel holds a 20-character session ID and a
 * non-empty server certificate; otherwise an alert is shown. ChannelHandler receives message 1 on
 * JSON-branch failures, and onResume asks for a runtime permission and creates the HttpSender
 * lazily.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalleria.crypto.KSSha2;
import com.dalleria.ksw.RSKSWChannelEncrypt;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import kr.co.evbeno.dgbb.R;

public final class CryptoActivity extends Activity implements View.OnClickListener {
    private final int mode;
    Bundle bundle;
    RSKSWChannelEncrypt channel;
    /**
     * Created in onResume only when still null, so the same sender is kept across pause and
     * resume.
     */
    HttpSender session;
    /**
     * Ciphertext of the last encrypt click, set and shown in messageText before the send thread is
     * started.
     */
    String encryptedResult;
    Handler handler;
    ProgressDialog progressDialog;
    Button requestButton;
    Button encryptButton;
    Button jsonButton;
    Button doneButton;
    TextView messageText;
    EditText firstInput;
    EditText secondInput;
    EditText thirdInput;
    TextView firstOutput;
    TextView secondOutput;
    TextView thirdOutput;
    TextView errorText;
    String pendingValue;

    /**
     * The handler is created here, on the thread that builds the activity, so its messages are
     * handled on that thread's looper.
     */
    public CryptoActivity() {
        this.session = null;
        this.channel = null;
        this.progressDialog = null;
        this.handler = new ChannelHandler(this);
        this.mode = 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        ServerConfig2.setBaseUrl(null, null);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crypto_activity);
        this.bundle = new Bundle();
        RSKSWLog.setFLAG(true);
        this.requestButton = findViewById(2130903056);
        this.requestButton.setOnClickListener(this);
        this.doneButton = findViewById(R.id.crypto_done_button);
        this.doneButton.setOnClickListener(this);
        this.encryptButton = findViewById(2130903080);
        this.encryptButton.setOnClickListener(this);
        this.jsonButton = findViewById(2130903081);
        this.jsonButton.setOnClickListener(this);
        this.firstInput = findViewById(2130903084);
        this.secondInput = findViewById(2130903095);
        this.thirdInput = findViewById(2130903186);
        this.firstOutput = findViewById(2130903086);
        this.secondOutput = findViewById(2130903085);
        this.messageText = findViewById(2130903063);
        this.thirdOutput = findViewById(2130903184);
        this.errorText = findViewById(2130903185);
        // hasSession and hasServerCert read the session ID and server certificate from this
        // instance.
        this.channel = RSKSWChannelEncrypt.getInstance(this);
    }


    /**
     * Request code 0 matches the request in onResume. An empty result array, which Android
     * delivers when the request is interrupted, is treated like a denial: a toast is shown and the
     * screen closes.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), KSSha2.decode(""), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Nothing else happens on a grant; onResume runs again after the permission dialog
                // and then passes the check.
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    /**
     * The progress dialog is shown before branching on the clicked view's ID; each branch then
     * either starts a worker thread or returns after reporting a problem.
     */
    public void onClick(View target) {
        this.progressDialog = ProgressDialog.show(this, null, KSSha2.decode(""));
        String outputData = null;
        switch (target.getId()) {
            // Fetches a session ID on a worker thread; both encrypt branches need it before they
            // can go on.
            case 2130903056:
                new Thread(new SidFetchTask(this)).start();
                return;
            case 2130903080:
                String user = this.firstInput.getText().toString();
                String password = this.secondInput.getText().toString();
                String someValue = this.thirdInput.getText().toString();
                // Join the URL-encoded inputs into one parameter string before encrypting it
                try {
                    // Built in three steps: a prefix and the user, then a joining string and the
                    // password, then a joining string and the third value. insert at 0 on an empty
                    // builder just starts the string with the earlier part.
                    String encodedUser = RSKSWException.decode("") + URLEncoder.encode(user, KSSha2.decode(""));
                    String sb = new StringBuilder().insert(0, encodedUser).append(RSKSWException.decode("")).append(URLEncoder.encode(password, KSSha2.decode(""))).toString();
                    outputData = new StringBuilder().insert(0, sb).append(RSKSWException.decode("")).append(URLEncoder.encode(someValue, KSSha2.decode(""))).toString();
                } catch (UnsupportedEncodingException uee) {
                    this.messageText.setText(uee.getMessage());
                    return;
                }
                // The string is built first, but nothing is encrypted until both checks pass; each
                // failed check shows its own alert and stops here.
                if (!hasSession() || !hasServerCert()) {
                    return;
                }
                try {
                    // The returned bytes are turned into a String using the platform default
                    // charset.
                    byte[] encrypted = this.channel.encrypt(outputData.getBytes(), 1);
                    this.encryptedResult = new String(encrypted);
                    this.messageText.setText(this.encryptedResult);
                } catch (RSKSWException exception) {
                    String str = RSKSWException.decode("");
                    Log.d("", new StringBuilder().insert(0, str).append(exception.getMessage()).toString());
                    this.messageText.setText(exception.getMessage());
                    return;
                }
                new Thread(new NetworkRequestTask(this)).start();
                return;
            case 2130903081:
                // Same three inputs as the parameter branch, but each URL-encoded value is stored
                // in a JSONObject under its own key.
                String id = this.firstInput.getText().toString();
                String pwd = this.secondInput.getText().toString();
                String value = this.thirdInput.getText().toString();
                JSONObject json = new JSONObject();
                try {
                    json.put(KSSha2.decode(""), URLEncoder.encode(id, RSKSWException.decode("")));
                    json.put(KSSha2.decode(""), URLEncoder.encode(pwd, RSKSWException.decode("")));
                    json.put(KSSha2.decode(""), URLEncoder.encode(value, RSKSWException.decode("")));
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                    this.messageText.setText(e2.getMessage());
                    this.handler.sendMessage(this.handler.obtainMessage(1));
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    this.messageText.setText(e3.getMessage());
                    this.handler.sendMessage(this.handler.obtainMessage(1));
                    return;
                }
                String plainText = json.toString();

                if (!hasSession()) return;
                if (!hasServerCert()) return;
                try {
                    byte[] encBytes = this.channel.encrypt(plainText.getBytes(), 1);
                    this.encryptedResult = new String(encBytes);
                    this.messageText.setText(this.encryptedResult);
                } catch (RSKSWException e) {
                    e.printStackTrace();
                    this.messageText.setText(e.getMessage());
                    this.handler.sendMessage(this.handler.obtainMessage(1));
                }
                new Thread(new JsonRequestTask(this)).start();
                return;
            // Starts UrlDecodeTask without any session or certificate check.
            case R.id.crypto_done_button:
                new Thread(new UrlDecodeTask(this)).start();
                return;
        }
    }

    /**
     * True only for a non-null session ID of exactly 20 characters. For example, a 19-character ID
     * counts as missing and shows an alert whose neutral button is handled by
     * CancelDialogListener.
     */
    private boolean hasSession() {
        if (this.channel.getSid() != null && this.channel.getSid().length() == 20) {
            return true;
        }
        AlertDialog.Builder sidResponseDialog = new AlertDialog.Builder(this);
        sidResponseDialog.setTitle(KSSha2.decode(""));
        sidResponseDialog.setMessage(RSKSWException.decode(""));
        sidResponseDialog.setNeutralButton(KSSha2.decode(""), new CancelDialogListener(this));
        sidResponseDialog.create().show();
        return false;
    }

    /**
     * True when the server certificate bytes are non-null and non-empty; a zero-length array is
     * treated like null.
     */
    private boolean hasServerCert() {
        if (this.channel.getServerCert() != null && this.channel.getServerCert().length != 0) {
            return true;
        }
        AlertDialog.Builder serverCertResponseDialog = new AlertDialog.Builder(this);
        serverCertResponseDialog.setTitle(RSKSWException.decode(""));
        serverCertResponseDialog.setMessage(KSSha2.decode(""));
        serverCertResponseDialog.setNeutralButton(RSKSWException.decode(""), new CancelClickListener(this));
        serverCertResponseDialog.create().show();
        return false;
    }

    /**
     * From API 23 (Android 6.0) on, the permission must be granted at runtime. If it is missing,
     * it is requested and the rest of the method is skipped until a later onResume.
     */
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(RSKSWException.decode("")) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{KSSha2.decode("")}, 0);
                return;
            }
        }
        if (this.session == null) {
            this.session = new HttpSender();
        }
        // Every resume clears the output, message and error views, so earlier results are not
        // shown again.
        this.firstOutput.setText("");
        this.secondOutput.setText("");
        this.messageText.setText("");
        this.thirdOutput.setText("");
        this.errorText.setText("");
    }
}
