package com.melnorel.deviceauth.melnezo;

import java.nio.charset.StandardCharsets;

/** The SEED decryption of SeedCipher's blocks; null when they don't decrypt under the key. */
public class SeedCipher2
{
    public String decryptAsString(byte[] data, byte[] key)
    {
        byte[] plain = SeedCipher.process(false, data, key);
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }
}
