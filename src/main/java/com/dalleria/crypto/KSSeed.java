/*
 * Wraps symmetric CBC encryption and decryption in two forms: one-shot calls that pass key, IV and
 * data to KSCrypto.symEncrypt or symDecrypt, and a streaming Init, Update, Final sequence that
 * goes to the KSNative singleton. Each entry point that takes a key, IV or input array rejects a
 * null or empty one with RSKSWException(-8002) before any crypto call. The class has no fields, so
 * the streaming state set up by an Init call lives behind KSNative.getInstance() and is shared by
 * every KSSeed object. Init must come before Update and Final in the same direction.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSSeed {

    public static final short SEED_BLOCK_SIZE    = 16;

    /**
     * The four one-shot calls differ only in the last KSCrypto argument: 1 here and in CBCDecrypt,
     * 4 in the PKCS variants. The two arguments before it are 2 in all four.
     */
    public byte[] CBCEncrypt(byte[] key, byte[] iv, byte[] plainData) throws RSKSWException {
        if ((key == null) || (key.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((iv == null) || (iv.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((plainData == null) || (plainData.length == 0)) {
            throw new RSKSWException(-8002);
        }
        return KSCrypto.symEncrypt(key, plainData, iv, 2, 2, 1);
    }

    public byte[] CBCEncryptPKCS(byte[] key, byte[] iv, byte[] plainData) throws RSKSWException {
        if ((key == null) || (key.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((iv == null) || (iv.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((plainData == null) || (plainData.length == 0)) {
            throw new RSKSWException(-8002);
        }
        return KSCrypto.symEncrypt(key, plainData, iv, 2, 2, 4);
    }

    public byte[] CBCDecrypt(byte[] key, byte[] iv, byte[] cipherData) throws RSKSWException {
        if ((key == null) || (key.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((iv == null) || (iv.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((cipherData == null) || (cipherData.length == 0)) {
            throw new RSKSWException(-8002);
        }
        // Uses the same trailing argument, 1, as CBCEncrypt, which pairs these two calls. The PKCS
        // pair shares 4.
        return KSCrypto.symDecrypt(key, cipherData, iv, 2, 2, 1);
    }

    public byte[] CBCDecryptPKCS(byte[] key, byte[] iv, byte[] cipherData) throws RSKSWException {
        if ((key == null) || (key.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((iv == null) || (iv.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((cipherData == null) || (cipherData.length == 0)) {
            throw new RSKSWException(-8002);
        }
        return KSCrypto.symDecrypt(key, cipherData, iv, 2, 2, 4);
    }

    public int CBCEncryptInit(byte[] key, byte[] iv) throws RSKSWException {
        if ((key == null) || (key.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((iv == null) || (iv.length == 0)) {
            throw new RSKSWException(-8002);
        }
        // Sets up the shared encryption context that later Update and Final calls rely on. The
        // trailing 4 is fixed here and in CBCDecryptInit.
        return KSNative.getInstance().seed_encrypt_init(key, iv, 4);
    }

    /**
     * Only plainData is checked. cipherData is an output array the caller sizes, plainDataOffset
     * goes to the native call unchecked, and the native int comes back untouched.
     */
    public int CBCEncryptUpdate(byte[] cipherData, byte[] plainData, int plainDataOffset) throws RSKSWException {
        if ((plainData == null) || (plainData.length == 0)) {
            throw new RSKSWException(-8002);
        }
        return KSNative.getInstance().seed_encrypt_update(cipherData, plainData, plainDataOffset);
    }

    /**
     * Does no argument check and hands cipherData to the native final step, so it depends on an
     * earlier CBCEncryptInit.
     */
    public int CBCEncryptFinal(byte[] cipherData) {
        return KSNative.getInstance().seed_encrypt_final(cipherData);
    }

    public int CBCDecryptInit(byte[] key, byte[] iv) throws RSKSWException {
        if ((key == null) || (key.length == 0)) {
            throw new RSKSWException(-8002);
        }
        if ((iv == null) || (iv.length == 0)) {
            throw new RSKSWException(-8002);
        }
        return KSNative.getInstance().seed_decrypt_init(key, iv, 4);
    }

    public int CBCDecryptUpdate(byte[] plainData, byte[] cipherData, int cipherDataOffset) throws RSKSWException {
        if ((cipherData == null) || (cipherData.length == 0)) {
            throw new RSKSWException(-8002);
        }
        return KSNative.getInstance().seed_decrypt_update(plainData, cipherData, cipherDataOffset);
    }

    /**
     * Takes no output buffer, so its only result is the int from the native call.
     */
    public int CBCDecryptFinal() {
        return KSNative.getInstance().seed_decrypt_final();
    }

}
