/*
 * Downloads an app list and its signature on a background thread, checks the signature on the main
 * thread, and reports the list to a callback. If the download or the check fails, it falls back to
 * the copy saved in local files and checks that copy too; only a downloaded pair that passes is
 * written back. The test flag picks both the file name prefix and the verification mode.
 * doInBackground passes its failure to onPostExecute through the error field.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.R;

public class TrustedAppListLoader extends AsyncTask<URL, Void, List<byte[]>> {

    public final boolean testMode;
    public final Context context;
    /**
     * Written only in doInBackground and read in onPostExecute; AsyncTask runs these in that
     * order, so the write is visible there.
     */
    private Exception error;
    public final Callback2 callback;

    public TrustedAppListLoader(Context context, boolean testMode, Callback2 callback) {
        this.context = context;
        this.testMode = testMode;
        this.callback = callback;
    }


    @Override
    public List<byte[]> doInBackground(URL... urls) {
        // When offline, it returns null at once with the reason in error, before opening any
        // connection.
        if (!PackageSignatureChecker.isNetworkConnected(this.context)) {
            error = new IOException(context.getString(R.string.message_fail_internet_connection));
            return null;
        }

        List<byte[]> result = new ArrayList<byte[]>();
        // Kept in an array so the finally block can disconnect every connection that was opened,
        // even after a failure part-way through the loop.
        HttpURLConnection[] connection = new HttpURLConnection[urls.length];
        try {
            try {
                for (int i = 0; i < urls.length; i++) {
                    connection[i] = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urls[i].openConnection());
                    // Each URL gets 5-second connect and read timeouts and skips caches, so a
                    // stale copy is not returned.
                    connection[i].setConnectTimeout(5000);
                    connection[i].setReadTimeout(5000);
                    connection[i].setUseCaches(false);
                    // getResponseCode performs the request; any code other than 200 aborts the
                    // whole batch and is caught below like any other IOException.
                    if (connection[i].getResponseCode() != 200) {

                        throw new IOException(context.getString(R.string.message_response_code) + connection[i].getResponseCode());
                    }
                    // Bodies are added in URL order, so onPostExecute treats index 0 as the list
                    // and index 1 as its signature; callers must pass at least two URLs in that
                    // order.
                    result.add(readStream(connection[i]));
                }
            } catch (IOException e) {
                error = new IOException(context.getString(R.string.message_fail_fetch_trusted_app_list) + e.toString());
                return null;
            }
        } finally {
            for (int i = 0; i < urls.length; ++i) {
                if (connection[i] != null) {
                    connection[i].disconnect();
                }
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(List<byte[]> result) {
        Exception exception = error;
        byte[] trustedAppList = null;
        byte[] trustedAppListSignature = null;
        if (result != null) {
            trustedAppList = result.get(0);
            trustedAppListSignature = result.get(1);
            // A failed check drops the download completely: result is cleared so nothing gets
            // saved, and the reported error becomes the signature failure.
            if (!PackageSignatureChecker.verifySignature(trustedAppList, trustedAppListSignature, testMode)) {
                result = null;
                trustedAppList = null;
                exception = new IOException(context.getString(R.string.message_invalid_trusted_app_list_signature));
            }
        }

        // Reached when the download failed or was rejected; the saved copy is used only if its
        // saved signature passes, otherwise the callback gets null with the earlier download or
        // signature error.
        if (trustedAppList == null) {
            try {
                String fileHeadPath = testMode ? StringDecodeException.decode("") : FaceprintLoader.decode("");
                trustedAppList = PackageSignatureChecker.readFile(context, fileHeadPath + FaceprintLoader.decode(""));
                byte[] trustedAppListSignature2 = PackageSignatureChecker.readFile(context, fileHeadPath + StringDecodeException.decode(""));
                if (!PackageSignatureChecker.verifySignature(trustedAppList, trustedAppListSignature2, testMode)) {
                    callback.onComplete(null, exception);
                    return;
                }
            } catch (IOException e) {
                callback.onComplete(null, exception);
                return;
            }
        }

        // Only a downloaded pair that passed the check is saved; a failed write is ignored and the
        // callback still receives the list.
        if (result != null) {
            try {
                String fileHeadPath = testMode ? StringDecodeException.decode("") : FaceprintLoader.decode("");
                PackageSignatureChecker.writeFile(context, fileHeadPath + FaceprintLoader.decode(""), result.get(0));
                PackageSignatureChecker.writeFile(context, fileHeadPath + StringDecodeException.decode(""), result.get(1));
            } catch (IOException ignored) {

            }
        }
        // On this path the error argument is always null, even when the list came from the local
        // files after a network failure.
        callback.onComplete(trustedAppList, null);
    }

    /**
     * Reads the body in 4096-byte chunks until end of stream and returns all of it; both streams
     * are closed in finally even when reading throws.
     */
    private byte[] readStream(HttpURLConnection con) throws IOException {

        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[4096];
            inputStream = con.getInputStream();
            outputStream = new ByteArrayOutputStream();
            int nRead;
            while ((nRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, nRead);
            }
            return outputStream.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
