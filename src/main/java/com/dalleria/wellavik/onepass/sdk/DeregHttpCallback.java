package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.os.Bundle;

import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;

/** Takes the server's UAF deregistration request and hands it to the FIDO client. */
class DeregHttpCallback implements IRaonHTTPCallback {
    final DeregisterSession session;

    DeregHttpCallback(DeregisterSession deregisterSession) {
        this.session = deregisterSession;
    }

    @Override
    public void onCompleted(Context context, String uafRequest) {
        try {
            session.uafMessage = uafRequest;
            session.saveAaids(uafRequest);
            session.challengeContext = session.buildChallengeContext(uafRequest);
            session.sendAdditionalInfo();
            byte[] challengeHash = OPSha256.digest(session.challengeContext.toJSON().getBytes("UTF-8"));
            Bundle bundle = new Bundle();
            bundle.putString(OPClientListActivity.TYPE_KEY, "UAF_OPERATION");
            bundle.putString(OPClientListActivity.MESSAGE_KEY, session.buildRegistrationMessage(uafRequest, challengeHash));
            bundle.putString(OPClientListActivity.CHANNEL_BINDINGS_KEY, "{}");
            OPClientListActivity client = new OPClientListActivity(session.context);
            client.setResponseHandler(session.handler2);
            client.sendIntentToRaonFClient(bundle, OPClientListActivity.CODE_3503, session.context);
        } catch (OPException e) {
            session.notifyFailure(e.getCode(), e.getMessage());
        } catch (SdkException | java.io.UnsupportedEncodingException e) {
            session.notifyFailure(6020, e.getMessage());
        }
    }

    @Override
    public void onError(RaonHttpRequest request, OPException e) {
        session.notifyFailure(e.getCode(), e.getMessage());
    }
}
