/*
 * Sends a POST request on a background thread and hands the parsed JSON result to the CryptoSender
 * passed in. The caller supplies three strings: the target URL, the request body, and a key used
 * to decrypt the payload of a successful response. A non-200 status produces a fixed error JSON. A
 * 200 response is read through the sender and checked for a result code; on a matching code it is
 * decrypted and extended before delivery. Results reach the caller only through sendResult, so
 * doInBackground always returns null.
 */
package kr.co.melnezo.app;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class HttpPostTask extends AsyncTask<String, Void, HttpResponse> {

    private CryptoSender callback;

    public HttpPostTask(CryptoSender sender) {
        callback = sender;
    }

    @Override
    public HttpResponse doInBackground(String... strings) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // the close-failure log tags differ between a completed request and a failed one
        boolean completed = false;

        try {
            // The connection is wrapped for Firebase Performance monitoring. The cast assumes the
            // URL opens an HTTP(S) connection; any other scheme throws ClassCastException into the
            // catch block.
            HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(strings[0]).openConnection());
            httpURLConnection.addRequestProperty(StringDecodeException.xorDecode(""), AuthenticatorInfoContext.decodeXor(""));
            // Read timeout is 10 s and connect timeout is 15 s. A timeout raises an exception that
            // is only logged, so the sender receives no result.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod(StringDecodeException.xorDecode(""));
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            outputStream = httpURLConnection.getOutputStream();
            // getBytes takes no charset argument, so the body is encoded with the platform default
            // charset.
            outputStream.write(strings[1].getBytes());
            outputStream.flush();

            // Any other status, including other 2xx codes such as 201, takes the fixed error
            // branch.
            if (httpURLConnection.getResponseCode() != 200) {
                JSONObject responseJson = new JSONObject();
                responseJson.put(AuthenticatorInfoContext.decodeXor(""), StringDecodeException.xorDecode(""));
                responseJson.put(AuthenticatorInfoContext.decodeXor(""), StringDecodeException.xorDecode(""));
                callback.sendResult(responseJson);
            } else {
                inputStream = httpURLConnection.getInputStream();
                String responseText = callback.readStream(inputStream);
                Log.e(AuthenticatorInfoContext.decodeXor(""), StringDecodeException.xorDecode("") + responseText);
                AuthenticatorInfoContext.decodeXor("");
                JSONObject responseJson = new JSONObject(responseText);
                String resultCode;
                // The first key check fixes the result code. Only when that key is absent and the
                // second key is present is the code read from the response itself.
                if (responseJson.has(StringDecodeException.xorDecode(""))) {
                    resultCode = AuthenticatorInfoContext.decodeXor("");
                } else {
                    resultCode = StringDecodeException.xorDecode("");
                    if (responseJson.has(AuthenticatorInfoContext.decodeXor(""))) {
                        resultCode = responseJson.getString(StringDecodeException.xorDecode(""));
                    }
                }
                // Decryption runs only for a matching result code; otherwise the response text is
                // passed on unchanged.
                if (AuthenticatorInfoContext.decodeXor("").equals(resultCode)) {
                    String decryptedJson = callback.decryptSymmetric(strings[2], responseJson.getString(StringDecodeException.xorDecode("")));
                    JSONObject decryptedResponse = new JSONObject(decryptedJson);
                    String resultMessage = AuthenticatorInfoContext.decodeXor("");
                    PackageManager packageManager = callback.getContext().getPackageManager();
                    String packageName = StringDecodeException.xorDecode("");
                    // The value stored depends on whether the package manager can resolve a launch
                    // intent for the named package, that is, whether that package is installed
                    // with a launchable activity.
                    decryptedResponse.put(StringDecodeException.xorDecode(""), packageManager.getLaunchIntentForPackage(packageName) != null ? AuthenticatorInfoContext.decodeXor("") : resultMessage);
                    decryptedResponse.put(AuthenticatorInfoContext.decodeXor(""), StringDecodeException.xorDecode(""));
                    decryptedResponse.put(AuthenticatorInfoContext.decodeXor(""), StringDecodeException.xorDecode(""));
                    responseText = decryptedResponse.toString();
                }
                // For the decrypted branch, responseText now holds the rebuilt JSON, so this parse
                // sees the extended object.
                callback.sendResult(new JSONObject(responseText));
            }
            completed = true;
        } catch (Exception e) {
            Log.e(AuthenticatorInfoContext.decodeXor(""), e.toString());
        } finally {
            // Each stream is closed in its own try, so a failure closing the input stream still
            // lets the output stream be closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(completed ? AuthenticatorInfoContext.decodeXor("") : StringDecodeException.xorDecode(""), e.toString());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e(completed ? StringDecodeException.xorDecode("") : AuthenticatorInfoContext.decodeXor(""), e.toString());
                }
            }
        }
        return null;
    }
}
