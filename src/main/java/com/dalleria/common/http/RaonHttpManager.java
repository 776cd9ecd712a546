package com.dalleria.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The HTTP client of the SDK's requests, with the connect and read timeouts that the host sets. */
public final class RaonHttpManager {

    private static int connectionTimeoutSec = 10;
    private static int readTimeoutSec = 30;
    private static OkHttpClient client;

    private RaonHttpManager() {
    }

    public static synchronized void setConnectionTimeoutSec(int seconds) {
        connectionTimeoutSec = seconds;
        client = null;
    }

    public static synchronized void setReadTimeoutSec(int seconds) {
        readTimeoutSec = seconds;
        client = null;
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectionTimeoutSec, TimeUnit.SECONDS)
                    .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
