package com.dalleria.oms.auth.deregister;

import android.content.Context;

import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.KeyRecord;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The user-verification token that the ASM hands the authenticator once the user is verified: an HMAC-SHA256
 * over the authenticator's config key, keyed by the secret that the verification set in its config.
 */
public class UvTokenGenerator {

    private static byte[] token(byte[] secret, byte[] data) {
        if (secret == null || secret.length == 0 || data == null) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** The token for the authenticator, from the given secret or else from the one its config holds. */
    public byte[] generate(Context context, byte[] secret, byte[] aaid) {
        KeyRecord config = AuthDbHelper.getInstance(context).getConfig(aaid);
        if (config == null) return null;
        return token(secret != null ? secret : config.getAaguid(), config.getPublicKey());
    }

    public static boolean verify(KeyRecord config, byte[] uvToken) {
        if (config == null || uvToken == null) return false;
        byte[] expected = token(config.getAaguid(), config.getPublicKey());
        return expected != null && MessageDigest.isEqual(expected, uvToken);
    }
}
