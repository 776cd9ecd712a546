package com.dalleria.wellavik.onepass.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

/** Runs the requests that {@link OnePassManager} queues: a service request, or the device support check. */
class RequestCallback extends OPHandler {
    private static final String LOG_TAG = "OnePassManager";
    final OnePassManager manager;

    RequestCallback(OnePassManager onePassManager) {
        this.manager = onePassManager;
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
