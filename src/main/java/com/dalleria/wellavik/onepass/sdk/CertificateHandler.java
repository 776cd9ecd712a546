package com.dalleria.wellavik.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalBioCertResponseContext;

/** Takes the issued bio certificate and sends the registration's UAF response with it. */
class CertificateHandler extends OPHandler {
    final RegistrationJob job;

    CertificateHandler(RegistrationJob registrationJob) {
        this.job = registrationJob;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        int resultCode = data.getInt("resultCode");
        if (resultCode != 1200) {
            job.notifyResult(resultCode, data.getString("resultMsg"));
            return;
        }
        AdditionalBioCertResponseContext bioCert = new AdditionalBioCertResponseContext();
        bioCert.setCertificate(data.getString("certificate"));
        bioCert.setPukHash(data.getString("pukHash"));
        job.sendUafResponse(job.registrationMessage, bioCert);
    }
}
