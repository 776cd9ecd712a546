package com.dalleria.license;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Licence check of the security libraries. A licence is data that its issuer signed; this build
 * holds no issuer key, so no licence is taken: a missing, empty or any other licence is refused.
 */
public final class RSLicenseChecker {

    public static final int LICENSE_CHECK_FAILED = -8010;
    public static final int LICENSE_DBLCHECK_FAILED = -8011;

    private static RSLicenseChecker instance;

    private RSLicenseChecker() {
    }

    public static synchronized RSLicenseChecker getInstance(Context context) {
        if (instance == null) {
            instance = new RSLicenseChecker();
        }
        return instance;
    }

    /** Reads the licence file and checks it; 0 when accepted, else a negative code. */
    public int checkLicenseFile(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return fail();
        }
        try {
            return checkLicenseData(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            RSLLog.printStackTrace(e);
            return fail();
        }
    }

    /** 0 when the licence is accepted, else a negative code; without an issuer key none is accepted. */
    public int checkLicenseData(byte[] licence) {
        return fail();
    }

    private int fail() {
        return LICENSE_CHECK_FAILED;
    }

    /** Whether a licence was accepted. */
    public boolean doubleCheckLicense() {
        return false;
    }

    /** The licensed options: none while no licence is accepted. */
    public String getSchema_Options() {
        return null;
    }

    public String getLicenseType() {
        return "";
    }

    public String getExpireDate() {
        return "";
    }
}
