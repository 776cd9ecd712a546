package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import java.util.Base64;

/**
 * PEM armour: "-----BEGIN type-----", base64 lines of 64, "-----END type-----".
 */
public final class KSPem {

    private KSPem() {
    }

    /** The DER bytes of a PEM text (its header and footer lines skipped), or of a bare base64 text. */
    public static byte[] decode(String pem) throws RSKSWException {
        StringBuilder body = new StringBuilder();
        for (String line : pem.split("\r?\n|\r")) {
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        try {
            return Base64.getDecoder().decode(body.toString());
        } catch (IllegalArgumentException e) {
            throw new RSKSWException(-8907, e.getMessage());
        }
    }

    public static String encode(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der)
                + "\n-----END " + type + "-----\n";
    }
}
