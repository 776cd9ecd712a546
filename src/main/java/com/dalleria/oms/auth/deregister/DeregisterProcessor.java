/*
 * Handles a deregistration command. The TLV input is parsed into a DeregisterCommand, and the
 * authenticator is looked up by the command's index. The stored key record for the command's key
 * handle is then checked against the command's auth data and deleted. The outcome is returned as
 * an encoded SettingsRequest carrying a status: 0 for success, 2 when the auth data does not match
 * the stored digest, and 1 for the other failures that end the call early. deregisterWithTee wraps
 * deregister and, only when the reply equals the success reply, also removes the key from the
 * given TEE.
 */
package com.dalleria.oms.auth.deregister;

import android.content.Context;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.HexEncoder;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.ASMConst;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerKeyChain;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.ChallengeRecord;
import com.dalleria.oms.auth.db.KeyDescriptor;
import com.dalleria.oms.auth.message.DeregisterCommand;
import com.dalleria.oms.auth.message.SettingsRequest;
import com.dalleria.oms.auth.utility.crypto.AttributeParser;

import java.util.Arrays;

public class DeregisterProcessor {
    private static final String TAG = "Auth_Deregister";

    /**
     * Builds the reply for an early exit: a SettingsRequest holding only the given status,
     * TLV-encoded. It returns null when encoding throws TlvException, so callers may pass null on
     * to their own caller.
     */
    private static byte[] buildStatusResponse(short statusCode) {
        OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
        OnePassLogger.i(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + statusCode);
        SettingsRequest settingsRequest = new SettingsRequest();
        settingsRequest.setStatus(statusCode);

        byte[] resultData = null;
        try {
            resultData = settingsRequest.encode();
        } catch (TlvException e) {
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + e.getMessage());
        }

        OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
        return resultData;
    }

    /**
     * Each TlvException from parsing or encoding becomes a status reply rather than being thrown,
     * so the caller only ever gets bytes or null back.
     */
    public byte[] deregister(Context context, byte[] decodedData) {
        OnePassLogger.d(TAG, LockStatusContext.decodeLogText(""), AttributeParser.decodeText(""));
        OnePassLogger.i(TAG, LockStatusContext.decodeLogText(""), AttributeParser.decodeText("") + HexEncoder.toHex(decodedData));

        DeregisterCommand deregisterCommand = null;
        try {
            deregisterCommand = DeregisterCommand.parse(decodedData);
        } catch (TlvException e) {
            byte[] return_data = buildStatusResponse((short) 1);
            OnePassLogger.e(TAG, LockStatusContext.decodeLogText(""), AttributeParser.decodeText("") + HexEncoder.toHex(return_data));
            OnePassLogger.e(TAG, LockStatusContext.decodeLogText(""), AttributeParser.decodeText("") + e.getMessage());
            OnePassLogger.d(TAG, LockStatusContext.decodeLogText(""), AttributeParser.decodeText(""));
            return return_data;
        }

        // Only the low byte of the command code selects the authenticator, e.g. a code of 257
        // gives byteValue 1.
        AuthDbHelper authDbHelper = AuthDbHelper.getInstance(context);
        KeyDescriptor authDescriptor = authDbHelper.getAuthenticatorByIndex(deregisterCommand.getCommandCode().byteValue());
        if (authDescriptor == null) {
            byte[] return_data = buildStatusResponse((short) 1);
            OnePassLogger.e(TAG, LockStatusContext.decodeLogText(""), AttributeParser.decodeText("") + deregisterCommand.getCommandCode() + LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
            return return_data;
        }

        // The record lookup takes the descriptor's challenge bytes together with the command's key
        // handle; the same pair is passed to deleteKeyInfo below.
        ChallengeRecord challengeRecord = authDbHelper.getKeyInfo(authDescriptor.getChallenge(), deregisterCommand.getKeyHandle());
        if (challengeRecord == null) {
            byte[] return_data = buildStatusResponse((short) 1);
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
            return return_data;
        }

        // Arrays.equals needs equal length and identical bytes and treats two nulls as equal; a
        // mismatch here is the only case answered with status 2.
        if (!Arrays.equals(deregisterCommand.getAuthData(), challengeRecord.getDigest())) {
            byte[] return_data = buildStatusResponse((short) 2);
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
            return return_data;
        }

        // The database entry is removed before any keychain key, so a failure here leaves the
        // keychain untouched.
        if (!authDbHelper.deleteKeyInfo(authDescriptor.getChallenge(), deregisterCommand.getKeyHandle())) {
            byte[] return_data = buildStatusResponse((short) 1);
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
            return return_data;
        }

        // A keychain key is removed only when the challenge bytes equal one of the
        // ASMConst.aaidsInTee strings converted with String.getBytes, which uses the platform
        // default charset. The loop stops at the first match, so removeKey runs at most once.
        for (int i = 0; i < ASMConst.aaidsInTee.length; i++) {
            byte[] aaidBytes = ASMConst.aaidsInTee[i].getBytes();

            if (Arrays.equals(authDescriptor.getChallenge(), aaidBytes)) {
                FingerKeyChain fk = new FingerKeyChain();
                fk.removeKey(deregisterCommand.getKeyHandle());

                break;
            }
        }
        // This runs after the delete, so a count of zero means this call removed the last stored
        // key record, and the authenticator's config is then cleared.
        if (authDbHelper.getKeyInfoCount() == 0) {
            if (!authDbHelper.clearConfig(authDescriptor.getChallenge())) {
                byte[] return_data = buildStatusResponse((short) 1);
                OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            }
        }

        // The success reply is built here, not through buildStatusResponse, so that an encoding
        // failure can still be turned into a status 1 reply.
        SettingsRequest settingsRequest = new SettingsRequest();
        settingsRequest.setStatus((short) 0);

        byte[] resultData = null;
        try {
            resultData = settingsRequest.encode();
        } catch (TlvException e) {
            // If encoding status 0 failed, encoding status 1 may fail too, and null is then
            // returned.
            byte[] return_data = buildStatusResponse((short) 1);
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + e.getMessage());
            OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
            return return_data;
        }

        OnePassLogger.i(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(resultData));
        OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
        return resultData;
    }

    /**
     * The command is parsed here only to get the key handle for the TEE; a parse failure returns a
     * status 1 reply without calling deregister.
     */
    public byte[] deregisterWithTee(Context context, byte[] decodedData, TEE tee) {
        OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));

        DeregisterCommand deregisterCommand = null;
        try {
            deregisterCommand = DeregisterCommand.parse(decodedData);
        } catch (TlvException e) {
            byte[] return_data = buildStatusResponse((short) 1);
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + HexEncoder.toHex(return_data));
            OnePassLogger.e(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText("") + e.getMessage());
            OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
            return return_data;
        }

        // deregister parses the same bytes again and does all the database and keychain work.
        byte[] resultData = deregister(context, decodedData);
        // Success is detected by a byte-for-byte match against a freshly encoded status 0 reply,
        // which relies on the same status always encoding to the same bytes. The null checks are
        // needed because Arrays.equals would treat two null arrays as a match.
        byte[] successData = buildStatusResponse((short) 0);
        if (resultData != null && successData != null && Arrays.equals(resultData, successData)) {
            tee.removeKey(deregisterCommand.getKeyHandle());
        }

        OnePassLogger.d(TAG, AttributeParser.decodeText(""), LockStatusContext.decodeLogText(""));
        return resultData;
    }

    // XOR-decodes from the end, alternating between two key bytes
    public static String decodeString(String encrypted) {
        // Characters are handled from the last index down, two per pass, so for a length of 3,
        // indices 2 and 0 use 0x75 and index 1 uses 0x6a. The check after the first XOR ends
        // odd-length input before index -1 is read.
        int len = encrypted.length();
        final char[] decrypted = new char[len];
        for (int loop = len - 1; loop >= 0; ) {
            decrypted[loop] = (char) (encrypted.charAt(loop--) ^ 0x75);
            if (loop < 0) {
                break;
            }
            decrypted[loop] = (char) (encrypted.charAt(loop--) ^ 0x6a);
        }
        return new String(decrypted);
    }

    /**
     * Returns its argument unchanged, including null.
     */
    public static String decode(String s) {
        return s;
    }
}
