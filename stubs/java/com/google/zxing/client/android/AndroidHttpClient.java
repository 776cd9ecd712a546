// Stand-in for the ZXing Barcode Scanner app's classes (com.google.zxing.client.android), which no library on a registry holds.
// iIiIIiiiii(userAgent) makes the HTTP client: handed on to Apache HttpClient, with that user agent.
package com.google.zxing.client.android;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

public final class AndroidHttpClient {
    private AndroidHttpClient() {
    }

    public static HttpClient iIiIIiiiii(String userAgent) {
        return HttpClients.custom().setUserAgent(userAgent).build();
    }
}
