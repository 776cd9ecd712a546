package com.dalleria.oms.auth.utility;

import android.content.Context;

import com.priretec.fido.session.AuthResponse;
import com.dalleria.oms.auth.db.AuthDbHelper;

/** Puts an authenticator, its attestation key and certificates into the authenticator database, or takes it out. */
public class AuthVerifier {
    public static boolean verify(Context context, AuthResponse authResponse, byte[] attestationPrivateKey,
                                 byte[][] certificates, byte[] wrapKey, short regCounter, byte index, short maxKeyHandles) {
        return AuthDbHelper.getInstance(context).addAuthenticator(authResponse, attestationPrivateKey, certificates,
                wrapKey, regCounter, index, maxKeyHandles);
    }

    public static boolean clear(Context context, byte[] aaid) {
        return AuthDbHelper.getInstance(context).deleteAuthenticator(aaid);
    }
}
