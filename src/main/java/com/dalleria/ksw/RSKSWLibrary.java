/*
 * Process-wide licence gate and native library loader for the package. The private constructor,
 * reached only through the synchronized getInstance, checks the licence file, runs a second
 * licence check, loads the native layer and then turns the licence schema options into bit flags
 * in libraryState. Other classes call getLibraryState with the flags they need; a negative
 * libraryState is an error code that every such call returns unchanged. The state is static, so
 * one successful initialisation serves all callers.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSPkcs1PublicKey;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dalleria.crypto.KSNative;
import com.dalleria.license.RSLicenseChecker;

public final class RSKSWLibrary {
    static protected String icrpKeyword               = "ICRP";
    static protected String crpushKeyword             = "CRPUSH";
    static protected String certKeyword               = "CERT";
    static protected String libraryTagA               = "";
    static protected String libraryTagC               = "";
    static protected String libraryTagE               = "";
    static protected int libraryFlags                 = 0;
    static protected int certFlag                     = 1;
    static protected int libraryTagF                  = 4;
    static protected int libraryTagB                  = 32;
    static protected int icrpFlag                     = 8;
    static protected int libraryTagD                  = 16;
    static protected int crpushFlag                   = 64;
    /**
     * Starts negative so feature checks fail until the constructor finishes; non-negative values
     * are bit sets built by checkLibraryFlags.
     */
    static protected int libraryState                 = -8010;
    /** licence flags that the certificate manager and the channel encryption ask for */
    static protected int libraryKey                   = certFlag;
    static protected int stateKey                     = libraryTagF;

    private static final String libraryFileName          = "/libRSKSW_Android_Core.so";
    private static RSKSWLibrary instance              = null;

    /**
     * Only negative results are recorded and thrown; non-negative results leave libraryState
     * untouched.
     */
    private static void checkResultCode(int libState) throws RSKSWException {
        if (0 > libState) {
            libraryState = libState;
        }

        if (0 > libState) {
            throw new RSKSWException(libraryState);
        }
    }
    
    /**
     * Resets the state to 0, then ORs in the flag for each keyword the options string contains; a
     * null or empty options string leaves the state at 0.
     */
    private void checkLibraryFlags(String licSchemaOptions) throws RSKSWException {
        libraryState = 0;
        
        if ((licSchemaOptions != null) && (licSchemaOptions.length() > 0)) {
            if (licSchemaOptions.contains(certKeyword)) {
                libraryState |= certFlag;
            }
            if (licSchemaOptions.contains(libraryTagA)) {
                libraryState |= libraryTagF;
            }
            if (licSchemaOptions.contains(icrpKeyword)) {
                libraryState |= icrpFlag;
            }
            if (licSchemaOptions.contains(libraryTagC)) {
                libraryState |= libraryTagD;
            }
            if (licSchemaOptions.contains(libraryTagE)) {
                libraryState |= libraryTagB;
            }
            if (licSchemaOptions.contains(crpushKeyword)) {
                libraryState |= crpushFlag;
            }

            // Options were present but none matched, so -8012 is recorded instead of an empty flag
            // set.
            if (libraryState == 0) {
                libraryState = -8012;
            }
        }
        
        RSKSWLog.e(KSPkcs1PublicKey.lookup(""), RSKSWSidManager.lookup("") + String.format(KSPkcs1PublicKey.lookup(""), libraryState));        
    }

    public static String getLibraryDirAPI(Context context) {
        String libraryDir = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            libraryDir = context.getApplicationContext().getApplicationInfo().nativeLibraryDir + RSKSWSidManager.lookup("");
        } else {
            libraryDir = context.getApplicationInfo().dataDir + KSPkcs1PublicKey.lookup("");
        }
        return libraryDir;
    }

    /**
     * With libraryState 9 (cert and ICRP flags), a request for 8 returns 8 and a request for 64
     * returns -8013; a request for 0 returns the raw state.
     */
    public static int getLibraryState(int reqFlags) {
        if ((libraryState < 0) || (reqFlags == 0)) {
            return libraryState;
        }

        if (reqFlags != (libraryState & reqFlags)) {
            return -8013;
        }

        return reqFlags & libraryState;
    }

    /**
     * The context is not used; the call only obtains the native singleton and always returns 0
     * unless that call throws.
     */
    public static synchronized int initJniLib(Context context) throws RSKSWException {
        KSNative.getInstance();
        return 0;
    }

    private Context appContext = null;

    /**
     * Logs the expiry date when the licence type is "TEST" and returns whether the type is "TEST";
     * appContext comes from the first getInstance call.
     */
    public boolean isTempLicense() {
        RSLicenseChecker rslic = RSLicenseChecker.getInstance(appContext);        
        if (rslic.getLicenseType().equals("TEST"))
            Log.e("ksw", RSKSWSidManager.lookup("") + rslic.getExpireDate());
        return RSLicenseChecker.getInstance(appContext).getLicenseType().equals("TEST");

    }

    private RSKSWLibrary(Context context) throws RSKSWException {
        this.appContext = context;
        RSLicenseChecker rslic = RSLicenseChecker.getInstance(context);

        // A negative licence check result is stored in libraryState and thrown, stopping
        // construction before the native layer loads.
        int result = rslic.checkLicenseFile(KSPkcs1PublicKey.lookup(""));
        Log.e("ksw", RSKSWSidManager.lookup("") + result);
        checkResultCode(result);

        // A failed second check is recorded as -8011 and thrown the same way.
        boolean dubleCheck = rslic.doubleCheckLicense();
        if (!dubleCheck) {
            checkResultCode(-8011);
        }
        Log.e(KSPkcs1PublicKey.lookup(""), RSKSWSidManager.lookup("") + dubleCheck);

        RSKSWLibrary.initJniLib(this.appContext);

        // Flags are set last, so libraryState becomes non-negative only after every earlier check
        // has passed.
        checkLibraryFlags(rslic.getSchema_Options());
    }

    /**
     * Synchronized so only one thread builds the instance; on failure null is returned and the
     * next call tries again, while libraryState keeps the recorded error code.
     */
    public static synchronized RSKSWLibrary getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new RSKSWLibrary(context);
            } catch (RSKSWException e) {
                instance = null;
                RSKSWLog.printStackTrace(e);
            }
        }
        return instance;
    }
}
