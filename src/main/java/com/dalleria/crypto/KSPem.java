package com.dalleria.crypto;

import java.util.Base64;

/**
 * PEM armour: "-----BEGIN type-----", base64 lines of 64, "-----END type-----".
 */
public final class KSPem {

    private KSPem() {
    }

    /** The DER bytes of a PEM text (its header and footer lines skipped), or of a bare base64 text. */
    public static byte[] decode(String pem) {
        StringBuilder body = new StringBuilder();
        for (String line : pem.split("\r?\n|\r")) {
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        return Base64.getDecoder().decode(body.toString());
    }

    public static String encode(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der)
                + "\n-----END " + type + "-----\n";
    }
}
