package com.dalleria.oms.asm.storage;

import android.content.Context;

import com.dalleria.oms.auth.sd.AuthSetup;

/** Installs the app's own authenticator: writes its setup files, then registers it with the authenticator and the ASM. */
public class AuthenticatorInstaller {
    public static boolean install(Context context) {
        return AuthSetup.prepareDevice(context) && SecureSetup.initialize(context);
    }
}
