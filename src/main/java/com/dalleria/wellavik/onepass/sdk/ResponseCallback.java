package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;

import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;

/** Takes the server's answer to the UAF registration response and ends the registration job with it. */
class ResponseCallback implements IRaonHTTPCallback {
    final RegistrationJob job;

    ResponseCallback(RegistrationJob registrationJob) {
        this.job = registrationJob;
    }

    @Override
    public void onCompleted(Context context, String jsonData) {
        ServerAnswer answer = ServerAnswer.parse(jsonData);
        job.jsonWebToken = answer.jsonWebToken;
        job.sessionKey = answer.sessionKey;
        job.notifyResult(answer.resultCode, answer.resultMsg, answer.customChallenge);
    }

    @Override
    public void onError(RaonHttpRequest request, OPException e) {
        job.notifyResult(e.getCode(), e.getMessage());
    }
}
