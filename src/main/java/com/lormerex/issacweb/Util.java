package com.lormerex.issacweb;

import android.util.Base64;

import java.io.File;
import java.security.SecureRandom;

public class Util {
    private static final String DIGITS = "0123456789";

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** A string of count random decimal digits. */
    public String getRandomNumber(int count) {
        SecureRandom random = new SecureRandom();
        StringBuilder number = new StringBuilder(count);
        for (int i = 0; i < count; i++)
            number.append(DIGITS.charAt(random.nextInt(DIGITS.length())));
        return number.toString();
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
