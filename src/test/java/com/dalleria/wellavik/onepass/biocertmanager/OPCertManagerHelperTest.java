package com.dalleria.wellavik.onepass.biocertmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.androidkeystore.AndroidKeyStoreStandIn;

/** The bio certificate is issued for the job's key pair, kept with its encrypted key, and signs with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OPCertManagerHelperTest {
    private Bundle issued;

    @Test
    public void issuedCertificateSignsWithTheStoredKeyAndAWrongKeyFails() throws Exception {
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        OPCertManagerHelper certManager = OPCertManagerHelper.getInstance("", context);
        OPBioAuthKeyManager bioTokens = OPBioAuthKeyManager.getInstance(context);

        // as the issueCert append job prepares it
        certManager.generateKeyPair();
        String alias = certManager.getPublicKeyHASH();
        byte[] tokenKey = new byte[32];
        Arrays.fill(tokenKey, (byte) 7);
        bioTokens.storeKey(alias, tokenKey);
        bioTokens.resetRecord(alias);
        bioTokens.setAlias(alias);

        certManager.issue(bioTokens.takePendingData(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                issued = msg.getData();
            }
        }, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1200, issued.getInt("resultCode"));

        byte[] certificate = bioTokens.loadCertificate();
        byte[] encPrivateKey = bioTokens.loadEncPrivateKey();
        byte[] data = "transfer 100".getBytes("UTF-8");
        Bundle signed = certManager.p7Sign(data, certificate, encPrivateKey, tokenKey, null);
        assertEquals(1200, signed.getInt("resultCode"));

        CMSSignedData cms = new CMSSignedData(signed.getByteArray("signedData"));
        SignerInformation signer = cms.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(new X509CertificateHolder(certificate))));
        assertTrue(Arrays.equals(data, (byte[]) cms.getSignedContent().getContent()));

        byte[] wrongKey = new byte[32];
        assertEquals(6039, certManager.p7Sign(data, certificate, encPrivateKey, wrongKey, null).getInt("resultCode"));
    }
}
