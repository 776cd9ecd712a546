package kr.sv.smatouch.sdk.utils;

/** Converts between byte arrays and strings of hex digit pairs. */
public final class ByteConverter {

    private ByteConverter() {
    }

    public static String toByteString(byte[] bytes) {
        return toUnsignedString(bytes, bytes.length);
    }

    public static String toUnsignedString(byte[] bytes, int length) {
        StringBuilder hex = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            hex.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return hex.toString();
    }

    public static byte[] toSignedBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
