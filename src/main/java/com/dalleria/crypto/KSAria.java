package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import org.spongycastle.crypto.engines.ARIAEngine;

/**
 * ARIA-CBC without padding (the caller strips it).
 */
public class KSAria {

    public byte[] decryptCBC(byte[] cipherData, byte[] iv, byte[] key) throws RSKSWException {
        return KSCrypto.cbc(new ARIAEngine(), false, cipherData, key, iv);
    }
}
