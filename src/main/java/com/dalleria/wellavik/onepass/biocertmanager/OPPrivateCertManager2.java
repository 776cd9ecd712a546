package com.dalleria.wellavik.onepass.biocertmanager;

import android.content.Context;

/** The manager of a certificate that a private certificate authority issues, in the same way as the bio certificate. */
public class OPPrivateCertManager2 extends OPCertManagerHelper {
    private static OPPrivateCertManager2 instance;

    private OPPrivateCertManager2(Context context) {
        super(context);
    }

    public static OPPrivateCertManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new OPPrivateCertManager2(context.getApplicationContext());
        }
        return instance;
    }
}
