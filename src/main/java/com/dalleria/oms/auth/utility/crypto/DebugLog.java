/*
 * Holds the logging and tracing entry points, whose bodies are all empty, so calling them does
 * nothing. It also has two small helpers: one maps a digit to its character in a given radix, and
 * one tests for control characters.
 */
package com.dalleria.oms.auth.utility.crypto;

public class DebugLog
{
    private static final boolean ENABLED = true;
    private static final String  TAG     = "lumen";   
    public static void log(String message)
    {
    }

    public static void logWithTag(String tag, String message)
    {
    }

    public static void logWithDetail(String message, String detail)
    {
    }

    public static char toDigitChar(int digit, int radix)
    {
        if (digit >= radix || digit < 0 || radix < 2 || radix > 36)
            return 0;

        // 'W' is 87, so digit 10 maps to 'a' and 35 to 'z'; digits below 10 map to '0' through
        // '9'.
        return (char)(digit < 10 ? digit + '0' : digit + 'W');
    }

    public static void trace(String message)
    {
    }

    public static void traceWithTag(String message, String tag)
    {
    }

    public static void traceBytes(String tag, byte[] data)
    {
    }

    public static void traceBytesRange(String tag, byte[] data, int offset, int length)
    {
    }

    public static void traceData(byte[] data)
    {
    }

    public static boolean isControlChar(char ch)
    {
        // True for 0x00 to 0x1F and for 0x7F to 0x9F, which is DEL plus the C1 range.
        return ch <= 0x9f && (ch <= 0x1f || ch >= 0x7f);
    }
}
