/*
 * Hostname verifier that logs each hostname it is asked about, wrapped in two decoded strings. It
 * then hands the hostname and session to the platform's default HTTPS hostname verifier and
 * returns that verdict unchanged.
 */
package ai.sec.appiron;

import android.util.Log;

import com.barun.appiron.android.AppIronHttpClient;
import com.barun.appiron.android.AppIronResult;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class IronHostnameVerifier implements HostnameVerifier {
    public final AppIronHttpClient client;

    public IronHostnameVerifier(AppIronHttpClient client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Logging happens before the check, so hostnames that fail verification are logged as
        // well.
        Log.i(
                "[AppIron HttpClient]",
                new StringBuilder()
                        .insert(0, AppIronResult.decode(""))
                        .append(hostname)
                        .append(AppIronResult.decode(""))
                        .toString()
        );
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
