package com.dalleria.ksw;

import android.content.Context;

import com.dalleria.crypto.KSCmp;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSPkcs8;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Certificate issue and renewal (CMP) in three steps, init, main and final, with the key stored under
 * the password mode that the caller set; behind the library licence like the certificate manager. The
 * connection keeps the library's own timeout.
 */
public final class RSKSWCmp {

    public static final int CA_KIND = 1;
    public static final int ISSUE_TYPE = 1;
    public static final int IDENTIFICATION = 256;
    public static final int REFNUM = 0;

    private final KSCmp cmp = new KSCmp();
    private final Context context;
    private final String host;
    private final int port;

    private String refNum;
    private String authCode;
    private RSKSWCertificate renewedCert;
    private byte[] currentPassword;
    private Hashtable result = new Hashtable();
    private RSKSWCertificate mCert;
    private byte[] encryptedKey;
    private byte[] e2;
    private int lastResult;

    public RSKSWCmp(Context context, String host, int port, int timeout) {
        this.context = context;
        this.host = host;
        this.port = port;
    }

    public void setCertPwdModeBioPin(byte[] key) {
        RSKSWShared.setCertPwdModeBioPin(key);
    }

    private static int licence() {
        return RSKSWLibrary.getLibraryState(RSKSWLibrary.libraryKey);
    }

    public int issueInit(String refNum, String authCode, byte[] key, byte[] cert, boolean newKeyPair) {
        int state = licence();
        if (state < 0) {
            return state;
        }
        this.refNum = refNum;
        this.authCode = authCode;
        return 0;
    }

    /** Runs the CMP issue with the CA; the issued certificate is then {@link #getmCert()}. */
    public int issueMain() {
        if (refNum == null) {
            return -8002;
        }
        result = cmp.issue(refNum, authCode, null, host, port, CA_KIND, IDENTIFICATION, ISSUE_TYPE, context);
        return received();
    }

    public int updateInit(RSKSWCertificate cert, byte[] password, byte[] keyAttr) {
        int state = licence();
        if (state < 0) {
            return state;
        }
        this.renewedCert = cert;
        this.currentPassword = password;
        return 0;
    }

    public int updateMain() {
        if (renewedCert == null) {
            return -8002;
        }
        try {
            byte[] key = renewedCert.getKeyData();
            result = cmp.update(key, renewedCert.getCertData(), currentPassword, host, port, REFNUM, ISSUE_TYPE, context);
        } catch (RuntimeException e) {
            return -8025;
        }
        return received();
    }

    private int received() {
        lastResult = cmp.getLastError();
        if (lastResult < 0) {
            return lastResult;
        }
        try {
            mCert = new RSKSWCertificate(cmp.getUserCertFromServer(), null);
            return 0;
        } catch (RSKSWException e) {
            lastResult = e.errorCode != 0 ? e.errorCode : -8799;
            return lastResult;
        }
    }

    /** Encrypts the issued key under the password of the given mode; {@link #cmpSave()} then stores it. */
    public int issueFinal(byte[] password, RSKSWCertificate cert, int mode, String label) {
        if (cert == null) {
            return -8041;
        }
        try {
            byte[] keyPassword = new RSKSWCertManagerAccess().passwordFor(cert, password, mode);
            encryptedKey = new KSPkcs8().EncryptedPrivateKeyInfo(cmp.getUserKeyFromServer(), keyPassword, cmp.random4Exkey());
            e2 = RSKSWShared.pinBioKey;
            return 0;
        } catch (RSKSWException e) {
            return e.errorCode != 0 ? e.errorCode : -8501;
        }
    }

    public int updateFinal(byte[] password, RSKSWCertificate cert, int mode, String label) {
        return issueFinal(password, mCert != null ? mCert : cert, mode, label);
    }

    /** Saves the issued certificate and its key through the certificate manager. */
    public int cmpSave() {
        RSKSWCertManager manager = RSKSWCertManager.getInstance(context);
        if (manager == null || mCert == null || encryptedKey == null) {
            return licence() < 0 ? licence() : -8051;
        }
        try {
            return manager.saveCert(mCert.getCertData(), encryptedKey) ? 0 : -8051;
        } catch (IOException e) {
            return -8051;
        }
    }

    public RSKSWCertificate getmCert() {
        return mCert;
    }

    /** E2 of the bio-PIN key, in hex; empty when the mode keeps none. */
    public String getE2() {
        return e2 == null ? "" : KSHex.encodeUpper(e2);
    }

    public String cmpErrMsg() {
        return cmp.cmpErrMsg(lastResult, cmp.getCmpError());
    }

    public String getCmpError() {
        return cmp.getCmpError();
    }

    /** Whether the bio-PIN mode can run: the licence holds and a bio-PIN key is set. */
    public int testPinbio(String pin) {
        int state = licence();
        if (state < 0) {
            return state;
        }
        return RSKSWShared.pinBioKey == null || pin == null ? -8071 : 0;
    }

    /** Access to the password rule of the shared password modes. */
    private static final class RSKSWCertManagerAccess extends RSKSWShared {
        byte[] passwordFor(RSKSWCertificate cert, byte[] password, int mode) throws RSKSWException {
            return toPasswordBytesForMode(cert, password, mode);
        }
    }
}
