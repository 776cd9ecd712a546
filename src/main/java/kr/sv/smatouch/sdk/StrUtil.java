package kr.sv.smatouch.sdk;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public final class StrUtil {

    private StrUtil() {
    }

    /** Groups the digits of a whole number by thousands ("12345" gives "12,345"). */
    public static String decimalFormat(String number) {
        return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
    }

    /** Turns a string of hex digit pairs into the text those bytes hold. */
    public static String fromHexByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
