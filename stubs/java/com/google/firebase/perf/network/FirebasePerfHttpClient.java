// Stand-in for Firebase Performance Monitoring's HTTP client wrapper, which no registry that the build reaches serves.
// It measures nothing: each call is handed on to the client unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class FirebasePerfHttpClient {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
