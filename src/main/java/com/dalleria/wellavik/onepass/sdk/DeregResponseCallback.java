package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;

import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;

/** Takes the server's answer to the deregistration: on success the local keys go, and the job ends with it. */
class DeregResponseCallback implements IRaonHTTPCallback {
    final DeregisterSession session;

    DeregResponseCallback(DeregisterSession deregisterSession) {
        this.session = deregisterSession;
    }

    @Override
    public void onCompleted(Context context, String jsonData) {
        ServerAnswer answer = ServerAnswer.parse(jsonData);
        if (answer.resultCode == OnePassManager.RESULT_OK) {
            try {
                session.removeAuthenticators();
            } catch (OPException e) {
                session.notifyFailure(e.getCode(), e.getMessage());
                return;
            }
        }
        session.jsonWebToken = answer.jsonWebToken;
        session.sessionKey = answer.sessionKey;
        session.sendResult(answer.resultCode, answer.resultMsg, answer.customChallenge);
    }

    @Override
    public void onError(RaonHttpRequest request, OPException e) {
        session.notifyFailure(e.getCode(), e.getMessage());
    }
}
