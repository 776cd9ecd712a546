package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import java.security.SecureRandom;

/**
 * Random bytes for keys, IVs, session ids and padding.
 */
public class KSRand {

    private final SecureRandom random = new SecureRandom();

    public KSRand() {
    }

    /** @param stream which generator the caller asks for; every stream draws from the system's secure source */
    public KSRand(short stream) {
    }

    public byte[] getRand(int length) throws RSKSWException {
        byte[] out = new byte[length];
        random.nextBytes(out);
        return out;
    }

    public byte[] getRandByte(int length) throws RSKSWException {
        return getRand(length);
    }
}
