package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

/**
 * Runs the requests that {@link OnePassManager} queues (a service request, or the device support
 * check); for a {@link RegistrationJob}, takes the server's UAF registration request and hands it to
 * the FIDO client.
 */
class RequestCallback extends OPHandler implements IRaonHTTPCallback {
    private static final String LOG_TAG = "OnePassManager";
    final OnePassManager manager;
    final RegistrationJob job;

    RequestCallback(OnePassManager onePassManager) {
        this.manager = onePassManager;
        this.job = null;
    }

    RequestCallback(RegistrationJob registrationJob) {
        this.manager = null;
        this.job = registrationJob;
    }

    @Override
    public void onCompleted(Context context, String uafRequest) {
        try {
            job.applyPermissions(uafRequest);
            job.customChallenge = job.buildChallenge(uafRequest);
            job.prepareAdditionalInfo();
            byte[] challengeHash = OPSha256.digest(job.customChallenge.toJSON().getBytes("UTF-8"));
            Bundle bundle = new Bundle();
            bundle.putString(OPClientListActivity.TYPE_KEY, "UAF_OPERATION");
            bundle.putString(OPClientListActivity.MESSAGE_KEY, job.buildUafRequest(uafRequest, challengeHash));
            bundle.putString(OPClientListActivity.CHANNEL_BINDINGS_KEY, "{}");
            OPClientListActivity client = new OPClientListActivity(job.context);
            client.setResponseHandler(job.clientHandler);
            client.sendIntentToRaonFClient(bundle, OPClientListActivity.CODE_3501, job.context);
        } catch (OPException e) {
            job.notifyResult(e.getCode(), e.getMessage());
        } catch (SdkException | java.io.UnsupportedEncodingException e) {
            job.notifyResult(6020, e.getMessage());
        }
    }

    @Override
    public void onError(RaonHttpRequest request, OPException e) {
        job.notifyResult(e.getCode(), e.getMessage());
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int what = data.getInt(OnePassManager.KEY_WHAT);
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("") + msg.what);
        if (manager.hostContext == null) {
            OnePassManager.setBusy(false);
            return;
        }
        String tranId = manager.registerResponseHandler(what, data.getString(StatusCode.unscramble("")));
        Intent intent = new Intent();
        intent.putExtra(TrustedFacets.decode(""), data.getInt(TrustedFacets.decode(""), -1));
        intent.putExtra(StatusCode.unscramble(""), tranId);
        if (msg.what == OnePassManager.WHAT_SUPPORT_CHECK) {
            intent.putExtra(TrustedFacets.decode(""), data.getStringArray(StatusCode.unscramble("")));
            new DiscoveryActivity().start(intent, manager.hostContext);
            return;
        }
        ServerPaths.setBaseUrl(manager.topsUrl);
        OnePassMain main = new OnePassMain();
        main.start(intent, manager.hostContext);
    }
}
