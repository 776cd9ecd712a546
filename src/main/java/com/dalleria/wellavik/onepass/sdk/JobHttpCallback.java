package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.os.Bundle;

import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;

/**
 * Takes the server's UAF authentication request: builds the custom challenge and the additional
 * information, and hands the request to the FIDO client, which answers to the job's response handler.
 */
class JobHttpCallback implements IRaonHTTPCallback {
    final AuthJob job;

    JobHttpCallback(AuthJob authJob) {
        this.job = authJob;
    }

    @Override
    public void onCompleted(Context context, String uafRequest) {
        try {
            job.applyPermissions(uafRequest);
            job.customChallenge = job.buildCustomChallenge(uafRequest);
            job.buildAdditionalInfo();
            byte[] challengeHash = OPSha256.digest(job.customChallenge.toJSON().getBytes("UTF-8"));
            Bundle bundle = new Bundle();
            bundle.putString(OPClientListActivity.TYPE_KEY, "UAF_OPERATION");
            bundle.putString(OPClientListActivity.MESSAGE_KEY, job.buildAuthResponse(uafRequest, challengeHash));
            bundle.putString(OPClientListActivity.CHANNEL_BINDINGS_KEY, "{}");
            OPClientListActivity client = new OPClientListActivity(job.context);
            client.setResponseHandler(job.responseHandler);
            client.sendIntentToRaonFClient(bundle, OPClientListActivity.CODE_3502, job.context);
        } catch (OPException e) {
            job.sendFailure(e.getCode(), e.getMessage());
        } catch (SdkException | java.io.UnsupportedEncodingException e) {
            job.sendFailure(6020, e.getMessage());
        }
    }

    @Override
    public void onError(RaonHttpRequest request, OPException e) {
        job.sendFailure(e.getCode(), e.getMessage());
    }
}
