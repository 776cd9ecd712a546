/*
 * Holds the four byte fields of a key handle and converts them to and from a blob encrypted under
 * a wrap key. encrypt writes a length-prefixed layout and encrypts it with PassCodeCipher. parse
 * decrypts with ASMUtility.decryptwithWrapKey and walks the same layout with a cursor, returning
 * null when a length prefix is missing or the aaid length is not positive. The layout is one aaid
 * length byte, the aaid, a two-byte key handle length via LittleEndianHelper, the key handle, then
 * one length byte plus the bytes for the user id and again for the user data.
 */
package com.dalleria.oms.auth.utility;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.asm.utility.TextDecoder;
import com.dalleria.oms.auth.utility.crypto.MessageText;

import java.util.Arrays;

public class RawKeyHandle {
    private static final String TAG = "RawKeyHandle";

    /**
     * The fields are package-private, so classes in this package can read and set them without the
     * accessors.
     */
    byte[] aaid;

    byte[] keyHandle;

    byte[] userId;

    byte[] userData;


    /**
     * Errors from decryption and from reading the key handle length are logged and rethrown;
     * layout problems return null instead.
     */
    public static RawKeyHandle parse(final byte[] wrapKey, final byte[] keyHandleBytes) throws TlvException {
        OnePassLogger.d(TAG, MessageText.decode(""), TextDecoder.decode(""));

        byte[] keyHandle = null;
        RawKeyHandle rawKeyHandle = null;

        try {
            keyHandle = ASMUtility.decryptwithWrapKey(wrapKey, keyHandleBytes);
        } catch (TlvException e) {
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode("") + e.getMessage());
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode(""));
            OnePassLogger.d(TAG, MessageText.decode(""), TextDecoder.decode(""));
            throw e;
        }

        short temp = 0;
        int len = keyHandle.length;
        int cursor = 0;

        // The aaid length byte is sign-extended into temp, so 0x09 gives 9, but 0x80 gives -128
        // and, like 0, makes parse return null; aaid lengths are thus limited to 1 to 127.
        temp = keyHandle[cursor++];
        byte[] aaid = null;

        if (temp > 0) {
            aaid = HexEncoder.slice(keyHandle, cursor, temp);
        } else {
            return null;
        }

        cursor += temp;

        try {
            // Two bytes at cursor give the key handle length; cursor moves past them only after
            // the read succeeds.
            temp = LittleEndianHelper.readShortAt(keyHandle, cursor);
        } catch (TlvException e) {
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode("") + e.getMessage());
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode(""));
            OnePassLogger.d(TAG, MessageText.decode(""), TextDecoder.decode(""));
            throw e;
        }

        cursor += 2;
        byte[] khBytes = HexEncoder.slice(keyHandle, cursor, temp);
        cursor += temp;

        // At least one byte must remain for the user id length prefix.
        if (cursor >= len) {
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode(""));
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode("") + len);
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode("") + cursor);

            return null;
        }

        // Masking with 0xff reads the user id length unsigned, so 0xC8 gives 200 rather than -56,
        // unlike the aaid length above.
        temp = (short) (keyHandle[cursor] & 0xff);
        cursor++;
        // userId 설정
        byte[] userId = HexEncoder.slice(keyHandle, cursor, temp);
        cursor += temp;

        // Likewise, one byte must remain for the user data length prefix.
        if (cursor >= len) {
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode(""));
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode("") + len);
            OnePassLogger.e(TAG, MessageText.decode(""), TextDecoder.decode("") + cursor);

            return null;
        }

        temp = (short) (keyHandle[cursor] & 0xff);
        cursor++;
        byte[] userData = HexEncoder.slice(keyHandle, cursor, temp);

        rawKeyHandle = new RawKeyHandle();
        rawKeyHandle.setAaid(aaid);
        rawKeyHandle.setKeyHandle(khBytes);
        rawKeyHandle.setUserId(userId);
        rawKeyHandle.setUserData(userData);

        OnePassLogger.d(TAG, MessageText.decode(""), TextDecoder.decode(""));
        return rawKeyHandle;
    }

    /**
     * All four fields must be set before calling, since the length of each is read directly. The
     * casts truncate the lengths: the aaid, user id and user data lengths each get one byte and
     * the key handle length two.
     */
    public byte[] encrypt(final byte[] wrapKey) throws TlvException {
        OnePassLogger.d(TAG, TextDecoder.decode(""), MessageText.decode(""));

        byte aaidLength = 0;
        short keyHandleLength = 0;
        byte userIdLength = 0;
        byte userDataLength = 0;

        // An aaid of 128 bytes or more casts to a negative or wrapped length byte, so parse
        // accepts the result back only for aaid lengths of 1 to 127.
        aaidLength = (byte) aaid.length;
        keyHandleLength = (short) keyHandle.length;
        userIdLength = (byte) userId.length;
        userDataLength = (byte) userData.length;

        byte[] abAaidLength = new byte[1];
        abAaidLength[0] = aaidLength;
        // This is written with the same LittleEndianHelper byte order that parse reads back with
        // readShortAt.
        byte[] abKeyHandleLength = LittleEndianHelper.shortToBytes(keyHandleLength);
        byte[] abUserIdLength = new byte[1];
        abUserIdLength[0] = userIdLength;
        byte[] abUserDataLength = new byte[1];
        abUserDataLength[0] = userDataLength;

        // For example, a 9-byte aaid, a 32-byte key handle, a 5-byte user id and empty user data
        // give 1+9+2+32+1+5+1+0 = 51 plain bytes.
        byte[] plainBytes = HexEncoder.concat(
                abAaidLength, aaid, abKeyHandleLength, keyHandle, abUserIdLength, userId, abUserDataLength, userData
        );

        byte[] encryptedBytes = null;
        try {
            encryptedBytes = PassCodeCipher.encrypt(wrapKey, plainBytes);
        } catch (TlvException e) {
            OnePassLogger.e(TAG, TextDecoder.decode(""), MessageText.decode("") + e.getMessage());
            OnePassLogger.e(TAG, TextDecoder.decode(""), MessageText.decode(""));
            OnePassLogger.d(TAG, TextDecoder.decode(""), MessageText.decode(""));
            throw e;
        }

        OnePassLogger.d(TAG, TextDecoder.decode(""), MessageText.decode(""));
        return encryptedBytes;
    }
    //Getters
    public byte[] getUserData() { return userData; }

    /**
     * The getters and setters hand over the array references themselves, not copies.
     */
    public byte[] getAaid() { return aaid; }

    public byte[] getKeyHandle() { return keyHandle; }

    public byte[] getUserId() { return userId; }

    //Setters
    public void setUserData(byte[] userData) { this.userData = userData; }

    public void setAaid(byte[] aaid) { this.aaid = aaid; }

    public void setKeyHandle(byte[] keyHandle) { this.keyHandle = keyHandle; }

    public void setUserId(byte[] userId) { this.userId = userId; }

    //DEBUG - To String
    @Override
    public String toString() {

        // Arrays.toString prints each field as a list of signed decimal bytes, or as null for an
        // unset field.
        return TextDecoder.decode("") + Arrays.toString(aaid) +
                MessageText.decode("") + Arrays.toString(keyHandle) +
                TextDecoder.decode("") + Arrays.toString(userId) +
                MessageText.decode("") + Arrays.toString(userData) +
                TextDecoder.decode("");
    }
}
