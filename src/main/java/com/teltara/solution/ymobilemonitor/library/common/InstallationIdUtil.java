/*
 * Returns an installation identifier, checked in order: the text of an INSTALLATION file in app
 * storage, then a value saved under YMM_UUID preferences. If neither exists, it generates a
 * name-based UUID string, saves it and returns it. The class lock stops concurrent callers from
 * generating two values. A helper hashes a string to SHA-256 hex.
 */
package com.teltara.solution.ymobilemonitor.library.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.UUID;

public final class InstallationIdUtil {

    public synchronized static String getInstallationId(Context context)
    {
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        String uuid = "";
        try
        {
            // An IOException here is only logged and leaves uuid empty, so the lookup falls
            // through to the saved preference.
            if(installation.exists()){
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int)f.length()];
                f.readFully(bytes);
                f.close();
                uuid = new String(bytes);
            }

        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        // File contents are returned exactly as read, with no trimming or format check.
        if(!"".equals(uuid)){

            return uuid;
        } else {
            String changable_uuid = getSavedUuid(context);
            if(changable_uuid != null && !"".equals(changable_uuid)) {
                return changable_uuid;
            } else {
                String number = String.format("%d", System.currentTimeMillis());

                final String AB = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789"+number;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 32; i++) {
                    sb.append(String.format("%c", AB.charAt((int) Math.floor(Math.random() * 62))));
                }
                StringBuilder bddns = new StringBuilder();
                for (int i = 0; i < sb.length(); i++) {
                    char curr = sb.charAt(i);
                    // A hyphen goes before characters 8, 12, 16 and 20, giving an 8-4-4-4-12
                    // grouping of 36 characters.
                    if ((8 == i) || (12 == i) || (16 == i) || (20 == i)) {
                        bddns.append("-");
                        bddns.append(curr);
                    } else {
                        bddns.append(curr);
                    }
                }
                // The grouped text is lowercased and hashed into a name-based UUID, so the stored
                // value is in standard UUID form.
                uuid = UUID.nameUUIDFromBytes(bddns.toString().toLowerCase().getBytes()).toString();

                SharedPreferences sp = context.getSharedPreferences("YMM_UUID", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("changable_uuid", uuid);
                editor.commit();
                // Returns the value read back from preferences after the commit, not the local
                // variable.
                return getSavedUuid(context);
            }
        }
    }

    private static String getSavedUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("YMM_UUID", Context.MODE_PRIVATE);
        return sp.getString("changable_uuid", "");
    }

    private static String toHex(byte[] bytes) {
        if(null == bytes || bytes.length == 0)
            return "00";

        StringBuffer sb = new StringBuffer();
        for (byte symbol: bytes) {
            // Masking with 0xFF treats each byte as unsigned, and single digits get a leading
            // zero, so 0x0A gives "0a" and 0xF3 gives "f3".
            String s = Integer.toHexString(symbol & 0xFF).toLowerCase();
            if (s.length() == 1)
                sb.append('0');

            sb.append(s);
        }

        return sb.toString();
    }
    public static String sha256(final String strText) throws Exception {
        if (null == strText)
            throw new Exception("Can't conver to Secure Hash Standard String value!!");

        // getBytes uses the platform default charset. The 32-byte digest becomes 64 hex
        // characters.
        byte[] bytes = strText.getBytes();
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] digest = md.digest(bytes);

        String result = InstallationIdUtil.toHex(digest);

        return result;
    }
}
