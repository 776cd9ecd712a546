package com.dalleria.oms.asm.storage;

import com.priretec.fido.session.AuthResponse;
import com.priretec.fido.storage.FileUtil;
import com.priretec.fido.util.Base64Plain;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.asm.storage2.TableColumns;

public class SdReadWriter {
    private static final String TAG = "SDReadWriter";

    static boolean writeBytes(String filePath, AuthResponse authorization) {
        OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));

        OnePassLogger.i(TAG, AuthMessage.decodeString(""), TableColumns.decodeString("") + filePath);
        byte[] fileBytes = FileUtil.readStorageFileBytes(filePath);
        if (fileBytes == null) {
            OnePassLogger.w(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            return false;
        } else {
            String text = Base64Plain.encodeToStringNoWrap(fileBytes);
            authorization.setChallengeId(AuthMessage.decodeString("") + text);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), AuthMessage.decodeString(""));

            return true;
        }
    }

    static AuthResponse parse(String filePath) {
        OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
        AuthResponse authorization = null;

        OnePassLogger.i(TAG, AuthMessage.decodeString(""), TableColumns.decodeString("") + filePath);

        String jsonOrLog = FileUtil.readStorageFileText(filePath, "UTF-8");
        if (jsonOrLog != null) {
            try {
                authorization = AuthResponse.fromJson(jsonOrLog);
            } catch (Exception e) {
                OnePassLogger.e(TAG, AuthMessage.decodeString(""), TableColumns.decodeString("") + e.getMessage());
            }
        } else {
            OnePassLogger.w(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
        }

        OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));

        return authorization;
    }

    static boolean matches(String filePath, String jsonServerResponseWithCiphertext) {
        OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));

        OnePassLogger.i(TAG, AuthMessage.decodeString(""), TableColumns.decodeString("") + filePath);
        OnePassLogger.i(TAG, AuthMessage.decodeString(""), TableColumns.decodeString("") + jsonServerResponseWithCiphertext);

        if (FileUtil.writeStorageFileText(filePath, jsonServerResponseWithCiphertext,
                "UTF-8")) {
            OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            return true;
        } else {
            OnePassLogger.w(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            return false;
        }
    }


    static boolean readInto(byte[] byteArray, String filePath) {
        OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));

        OnePassLogger.i(TAG, AuthMessage.decodeString(""), TableColumns.decodeString("") + filePath);

        if (FileUtil.writeStorageFileBytes(byteArray, filePath)) {
            OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            return true;
        } else {
            OnePassLogger.w(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, AuthMessage.decodeString(""), TableColumns.decodeString(""));
            return false;
        }
    }

    public static String unscramble(String encoded) {
        int length = encoded.length();
        char[] decoded = new char[length];

        // Walks from the last character backwards, alternating XOR keys 0x53 and 0x06
        int i = length - 1;

        while (i >= 0) {
            char encodedChar = encoded.charAt(i);
            decoded[i] = (char) (encodedChar ^ 'S');
            i--;

            if (i < 0) break;

            char secondEncodedChar = encoded.charAt(i);
            decoded[i] = (char) (secondEncodedChar ^ '\u0006');
            i--;
        }

        return new String(decoded);
    }
}
