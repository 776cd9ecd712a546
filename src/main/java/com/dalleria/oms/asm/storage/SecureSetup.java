/*
 * Sets up and tears down an authenticator registration across two databases. initialize reads a
 * stored auth response, a one-entry certificate chain and key bytes from AuthStore, adds a fresh
 * 32-byte random token, and hands them all to AuthVerifier.verify. Only if that passes does it run
 * SetupHelper.configure and record an authenticator index. wipe clears the verifier state and then
 * resets the setup helper. Both methods open transactions on the auth and ASM databases, mark them
 * successful only when every step succeeds, and end both on every exit path.
 */
package com.dalleria.oms.asm.storage;

import android.content.Context;

import com.priretec.fido.session.AuthResponse;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.asm.utility.SetupHelper;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.message.RegisterCmdResponse;
import com.dalleria.oms.auth.utility.AuthStore;
import com.dalleria.oms.auth.utility.AuthVerifier;
import com.dalleria.oms.auth.utility.crypto.RandomBytes;

public class SecureSetup {

    private static final String LOG_TAG = "";
    public static final String ID_PREFIX = "";
    public static final String LABEL = "";
    public static final String VALUE = "";
    public static final String OWNER = "";
    public static final String REALM = "";
    public static final String ZONE = "";
    public static final String INSTANCE_NAME = "";
    public static final String WORKING_DIR = "";
    public static final String DEFAULT_KEY = "";

    /**
     * Returns true only when all stored inputs are present, verification passes and both follow-up
     * steps succeed; any missing input returns false before either database helper is obtained.
     */
    public static boolean initialize(Context context) {
        OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));

        final byte[][] certificateChain;
        final AuthResponse rawAuthPayload = AuthStore.readAuthResponse(context, DEFAULT_KEY);
        if (rawAuthPayload == null) {
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }

        // The chain holds exactly one certificate, so its single element is checked for null,
        // because the array itself never is.
        certificateChain = new byte[][]{AuthStore.readBytes(context, OWNER)};
        if (certificateChain[0] == null) {
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }

        final byte[] attestationPrivateKey = AuthStore.readBytes(context, VALUE);
        if (attestationPrivateKey == null) {
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }

        RandomBytes randomBytesGenerator = new RandomBytes();
        // The token is generated fresh on each call; a null result from the generator counts as a
        // failure rather than passing an empty token on.
        final byte[] sessionToken = randomBytesGenerator.generateBytes(32);
        if (sessionToken == null) {
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }

        AuthDbHelper authDb = AuthDbHelper.getInstance(context);
        AsmDbHelper asmDb = AsmDbHelper.getInstance(context);

        // The status is read before the transactions open, so the index stored below reflects the
        // status at the time of the call.
        short nextIndex = asmDb.getStatus();
        // Both transactions are begun before verification, so verify, configure and the index
        // update all run inside them.
        authDb.beginTransaction();
        asmDb.beginTransaction();
        if (AuthVerifier.verify(context, rawAuthPayload, attestationPrivateKey, certificateChain, sessionToken, (short) 64, (byte) 10, (short) 4)) {
            if (!SetupHelper.configure(context, rawAuthPayload, 4, "", "")) {
                authDb.endTransaction();
                asmDb.endTransaction();
                OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
                OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
                return false;
            }

            // The short index is cast to byte, which keeps only its low 8 bits; for example, a
            // status of 300 would be stored as 44.
            if (!authDb.updateAuthenticatorIndex(rawAuthPayload.getOrigin().getBytes(), (byte) nextIndex)) {
                authDb.endTransaction();
                asmDb.endTransaction();
                OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
                OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
                return false;
            }

            // The auth and ASM transactions are both marked before either is ended, so neither
            // ends successful while the other is still unmarked.
            authDb.markTransactionSuccessful();
            asmDb.setTransactionSuccessful();
            authDb.endTransaction();
            asmDb.endTransaction();
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return true;
        } else {
            // Verification failed, so both transactions are ended without the success mark, as on
            // every other failure exit.
            authDb.endTransaction();
            asmDb.endTransaction();
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }
    }

    /**
     * Follows the same transaction handling as initialize: clear runs first and reset runs only if
     * clear succeeds. Any failure ends both transactions unmarked and returns false.
     */
    public static boolean wipe(Context context) {
        OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
        AuthDbHelper authDb = AuthDbHelper.getInstance(context);
        AsmDbHelper asmDb = AsmDbHelper.getInstance(context);
        authDb.beginTransaction();
        asmDb.beginTransaction();
        if (!AuthVerifier.clear(context, "".getBytes())) {
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            authDb.endTransaction();
            asmDb.endTransaction();
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }
        if (!SetupHelper.reset(context, "")) {
            OnePassLogger.w(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            authDb.endTransaction();
            asmDb.endTransaction();
            OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
            return false;
        }

        authDb.markTransactionSuccessful();
        asmDb.setTransactionSuccessful();
        authDb.endTransaction();
        asmDb.endTransaction();
        OnePassLogger.d(LOG_TAG, RegistrationRecord.decodeString(""), RegisterCmdResponse.xorDecode(""));
        return true;
    }
}
