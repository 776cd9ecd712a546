package com.melnorel.deviceauth.melnezo;

import java.nio.charset.StandardCharsets;

/** Text sealed with SEED under a key, as Base64. */
public class KtbCrypto
{
    public static String encrypt(String key, String plain) throws Exception
    {
        return Base64Util.encode(new SeedCipher().encrypt(plain, key.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String key, String sealed) throws Exception
    {
        String plain = new SeedCipher2().decryptAsString(Base64Util.decode(sealed), key.getBytes(StandardCharsets.UTF_8));
        if (plain == null)
            throw new Exception("not sealed under this key");
        return plain;
    }
}
