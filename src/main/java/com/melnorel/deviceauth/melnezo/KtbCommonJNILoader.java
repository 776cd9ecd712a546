package com.melnorel.deviceauth.melnezo;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device's own key and its open connections, for KtbUtils.
 */
public class KtbCommonJNILoader
{
    private static KtbCommonJNILoader instance;

    public static synchronized KtbCommonJNILoader getInstance()
    {
        if (instance == null)
            instance = new KtbCommonJNILoader();
        return instance;
    }

    /** A key bound to this device's build, the same on every run: the hex of its fingerprint's SHA-256, cut to 16. */
    public String getPrivateKey() throws NoSuchAlgorithmException
    {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((Build.FINGERPRINT + Build.BOARD).getBytes());
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++)
            key.append(String.format("%02x", digest[i]));
        return key.toString();
    }

    /**
     * The TCP connections of /proc/net/tcp and tcp6, one "UID=uid/local->remote/state=st|" each, as matchUID of
     * KtbUtils reads them; null when neither table can be read.
     */
    public String getNetstat()
    {
        StringBuilder result = new StringBuilder();
        boolean read = false;
        for (String table : new String[] {"/proc/net/tcp", "/proc/net/tcp6"})
        {
            try (BufferedReader reader = new BufferedReader(new FileReader(table)))
            {
                read = true;
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null)
                {
                    String[] f = line.trim().split("\\s+");
                    if (f.length > 7)
                        result.append("UID=").append(f[7]).append('/').append(f[1]).append("->").append(f[2])
                                .append("/state=").append(f[3]).append('|');
                }
            }
            catch (IOException e)
            {
            }
        }
        return read ? result.toString() : null;
    }
}
