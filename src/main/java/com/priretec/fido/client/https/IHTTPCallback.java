/*
 * Callback pair that reports either an HTTP response code with its body or an error message.
 */
package com.priretec.fido.client.https;

public interface IHTTPCallback {
    void onResponse(int code, String resp);
    void onError(String errorMsg);
}
