package com.dalleria.common.http;

import android.content.Context;

import com.dalleria.common.error.OPException;

/** Receives the answer of a UAF request or response posted by {@link RaonHttpRequest}. */
public interface IRaonHTTPCallback {

    void onCompleted(Context context, String data);

    void onError(RaonHttpRequest request, OPException e);
}
