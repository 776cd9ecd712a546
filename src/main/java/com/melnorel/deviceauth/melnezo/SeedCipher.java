package com.melnorel.deviceauth.melnezo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * SEED in CBC mode with PKCS#7 padding and a zero IV. The key is the given vector, cut or zero-filled to 16 bytes.
 */
public class SeedCipher
{
    protected static byte[] process(boolean encrypt, byte[] data, byte[] vector)
    {
        try
        {
            BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
            cipher.init(encrypt, new ParametersWithIV(new KeyParameter(Arrays.copyOf(vector, 16)), new byte[16]));
            byte[] out = new byte[cipher.getOutputSize(data.length)];
            int length = cipher.processBytes(data, 0, data.length, out, 0);
            length += cipher.doFinal(out, length);
            return Arrays.copyOf(out, length);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public byte[] encrypt(String data, byte[] vector)
    {
        return process(true, data.getBytes(StandardCharsets.UTF_8), vector);
    }
}
