package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalBioCertResponseContext;

/** Takes the issued or renewed certificate and sends the authentication's UAF response with it. */
class CertOperationHandler extends OPHandler {
    final AuthJob job;

    CertOperationHandler(AuthJob authJob) {
        this.job = authJob;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int resultCode = data.getInt("resultCode");
        if (resultCode != 1200) {
            job.sendFailure(resultCode, data.getString("resultMsg"));
            return;
        }
        AdditionalBioCertResponseContext bioCert = new AdditionalBioCertResponseContext();
        bioCert.setCertificate(data.getString("certificate"));
        bioCert.setPukHash(data.getString("pukHash"));
        job.sendUafResponse(job.responseMessage, bioCert);
    }
}
