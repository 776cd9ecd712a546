package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;

/** Asks the FIDO client which authenticators the device has; the client answers to the discovery callback. */
class DiscoveryResponseHandler extends OPHandler {
    final DiscoveryActivity activity;

    DiscoveryResponseHandler(DiscoveryActivity discoveryActivity) {
        this.activity = discoveryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = new Bundle();
        bundle.putString(OPClientListActivity.TYPE_KEY, msg.getData().getString(OPClientListActivity.TYPE_KEY));
        OPClientListActivity client = new OPClientListActivity(activity.appContext);
        client.setResponseHandler(activity.callbackHandler);
        try {
            client.sendIntentToRaonFClient(bundle, msg.what, activity.appContext);
        } catch (SdkException e) {
            DiscoveryActivity.access$20800(activity, 6000, e.getMessage());
        }
    }
}
