package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.dalleria.common.OPHandler;

/** Takes the FIDO client's discovery answer: the authenticators that the device has, matched with the allowed ones. */
class DiscoveryCallback extends OPHandler {
    final DiscoveryActivity activity;

    DiscoveryCallback(DiscoveryActivity discoveryActivity) {
        this.activity = discoveryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        short errorCode = data.getShort("errorCode");
        String discovery = data.getString("discoveryData");
        if (errorCode != 0 || discovery == null) {
            DiscoveryActivity.access$20800(activity, errorCode != 0 ? errorCode : 6000, data.getString("message"));
            return;
        }
        try {
            DiscoveryData discoveryData = new DiscoveryData();
            discoveryData.fromJSON(discovery);
            activity.collectAaids(discoveryData);
            DiscoveryActivity.access$16900(activity, discoveryData);
            DiscoveryActivity.access$20800(activity, OnePassManager.RESULT_OK, null);
        } catch (RuntimeException e) {
            DiscoveryActivity.access$20800(activity, 6020, e.getMessage());
        }
    }
}
