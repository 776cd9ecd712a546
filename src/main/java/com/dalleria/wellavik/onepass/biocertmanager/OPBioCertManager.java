package com.dalleria.wellavik.onepass.biocertmanager;

import android.content.Context;

/** The bio certificate's manager: one for the app, so that the key pair made for a job is the one issued. */
public class OPBioCertManager extends OPCertManagerHelper {
    private static OPBioCertManager instance;

    public OPBioCertManager(Context context) {
        super(context);
    }

    public static OPBioCertManager getInstance(Context context) {
        if (instance == null) {
            instance = new OPBioCertManager(context.getApplicationContext());
        }
        return instance;
    }
}
