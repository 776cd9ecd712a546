package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import org.spongycastle.crypto.engines.DESedeEngine;

/**
 * Triple-DES-CBC without padding (the caller strips it).
 */
public class KSTdes {

    public byte[] decryptCBC(byte[] cipherData, byte[] iv, byte[] key) throws RSKSWException {
        return KSCrypto.cbc(new DESedeEngine(), false, cipherData, key, iv);
    }
}
