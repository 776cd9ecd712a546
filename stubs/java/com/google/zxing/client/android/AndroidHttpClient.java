// Stand-in for the ZXing Barcode Scanner app's classes (com.google.zxing.client.android), which no library on a registry holds.
// Only the members that the app calls: a new HTTP client (the app calls its factory under the name iIiIIiiiii),
// sending the user agent it is given, if any.
package com.google.zxing.client.android;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public class AndroidHttpClient {
    public static HttpClient iIiIIiiiii(String userAgent) {
        DefaultHttpClient client = new DefaultHttpClient();
        if (userAgent != null) {
            HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        }
        return client;
    }
}
