package com.dalleria.ksw;

import android.content.Context;

import java.util.Arrays;

/**
 * State that the certificate manager and the CMP client share: the application context and the
 * password mode under which private keys are stored (plain password, secure keypad, bio PIN,
 * local biometrics, or one of several authenticators).
 */
public class RSKSWShared {

    public enum RSKSWConstCertPwdMode {
        NORMAL(0), MTRANSKEY(1), BIO_PIN(2), LOCAL_BIO(3),
        MULTIAUTHNR(0x6500), MULTIAUTHNR_FINGER(0x6502), MULTIAUTHNR_PIN(0x6509), MULTIAUTHNR_PATTERN(0x650A);

        private final int id;

        RSKSWConstCertPwdMode(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        static RSKSWConstCertPwdMode of(int id) {
            for (RSKSWConstCertPwdMode m : values()) {
                if (m.id == id) {
                    return m;
                }
            }
            return MULTIAUTHNR;
        }
    }

    public static Context context;
    protected static Context appContext;
    protected static RSKSWConstCertPwdMode currentCertPwdMode = RSKSWConstCertPwdMode.NORMAL;
    /** E2, the half of the bio-PIN secret that the caller keeps */
    protected static byte[] pinBioKey;

    public static RSKSWConstCertPwdMode getCertPwdMode() {
        return currentCertPwdMode;
    }

    public static void setCertPwdModeBioPin(byte[] key) {
        pinBioKey = key;
        currentCertPwdMode = RSKSWConstCertPwdMode.BIO_PIN;
    }

    public static void setCertPwdModeLocalBio(byte[] key) {
        pinBioKey = key;
        currentCertPwdMode = RSKSWConstCertPwdMode.LOCAL_BIO;
    }

    public static void setCertPwdModeMultiAuthnr(int mode) {
        currentCertPwdMode = RSKSWConstCertPwdMode.of(mode);
    }

    public static boolean isPinBioPwdMode(int mode) {
        return mode == RSKSWConstCertPwdMode.BIO_PIN.getId();
    }

    public static boolean isLocalBioPwdMode(int mode) {
        return mode == RSKSWConstCertPwdMode.LOCAL_BIO.getId();
    }

    public static boolean isMultiAuthnrPwdMode(int mode) {
        return mode >= RSKSWConstCertPwdMode.MULTIAUTHNR.getId();
    }

    public static boolean isMultiAuthnrMode(int mode) {
        return isMultiAuthnrPwdMode(mode);
    }

    /** Whether the key file holds several keys told apart by an identifier. */
    public static boolean isOidKeyMode(int mode) {
        return isLocalBioPwdMode(mode);
    }

    public static int getOidByCertPwdMode(RSKSWConstCertPwdMode mode) {
        return isOidKeyMode(mode.getId()) ? mode.getId() : 0;
    }

    protected byte[] toPasswordBytes(RSKSWCertificate certificate, byte[] password) throws RSKSWException {
        return toPasswordBytesForMode(certificate, password, currentCertPwdMode.getId());
    }

    /** The bytes that open the key: the password itself, or with a bio mode the password joined to the stored secret. */
    protected byte[] toPasswordBytesForMode(RSKSWCertificate certificate, byte[] password, int mode) throws RSKSWException {
        if (password == null) {
            throw new RSKSWException(-8002);
        }
        if (!isPinBioPwdMode(mode) && !isLocalBioPwdMode(mode)) {
            return Arrays.copyOf(password, password.length);
        }
        if (appContext == null || certificate == null) {
            throw new RSKSWException(-8071);
        }
        return new RSKSWBioPinKey(appContext).getBioPinPassword(Arrays.copyOf(password, password.length), pinBioKey, certificate, mode);
    }
}
