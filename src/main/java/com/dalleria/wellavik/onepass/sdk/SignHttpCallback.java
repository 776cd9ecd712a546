package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;

import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;

/** Takes the server's answer to the signed UAF response and ends the authentication job with it. */
class SignHttpCallback implements IRaonHTTPCallback {
    final AuthJob job;

    SignHttpCallback(AuthJob authJob) {
        this.job = authJob;
    }

    @Override
    public void onCompleted(Context context, String jsonData) {
        ServerAnswer answer = ServerAnswer.parse(jsonData);
        job.jsonWebToken = answer.jsonWebToken;
        job.sessionKey = answer.sessionKey;
        job.sendResult(answer.resultCode, answer.resultMsg, answer.customChallenge);
    }

    @Override
    public void onError(RaonHttpRequest request, OPException e) {
        job.sendFailure(e.getCode(), e.getMessage());
    }
}
