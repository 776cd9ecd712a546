package com.lormerex.issacweb;

import android.util.Base64;

import java.io.File;
import java.security.SecureRandom;

public class Util {
    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** count random bytes (the app's session keys). */
    public byte[] getRandomNumber(int count) {
        byte[] number = new byte[count];
        new SecureRandom().nextBytes(number);
        return number;
    }

    /** Deletes a directory with all that it holds. */
    public boolean deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null)
            for (File file : files) {
                if (file.isDirectory())
                    deleteDir(file.getPath());
                else
                    file.delete();
            }
        return dir.delete();
    }
}
