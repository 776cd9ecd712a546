/*
 * Declares integer status codes and maps each one to a message through getMessage, which picks the
 * text source per code: some cases call AesCipher.decode and others SendUAFResponse.unscramble. OK
 * (0) and SUCCESS (1200) are separate values. Only SUCCESS has its own case, so OK and any
 * unlisted code, such as E1481, get the default message. The class also has its own unscramble
 * with a different key pair, plus decrypt and decode, which return their input unchanged.
 */
package com.priretec.fido.uaf.application;

import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;

public class StatusCode
{
    /**
     * Successful completion.
     */
    public static final int OK = 0;

    public static final int E1202 = 1202;

    public static final int SUCCESS = 1200;

    public static final int E1500 = 1500;

    public static final int E1400 = 1400;

    public static final int E1401 = 1401;
    
    public static final int E1403 = 1403;
    
    public static final int E1404 = 1404;
    
    public static final int E1408 = 1408;
    
    public static final int E1480 = 1480;
    
    public static final int E1481 = 1481;
    
    public static final int E1490 = 1490;
    
    public static final int E1491 = 1491;

    public static final int E1492 = 1492;
    
    public static final int E1493 = 1493;
    
    public static final int E1494 = 1494;
    
    public static final int E1495 = 1495;

    public static final int E1496 = 1496;
    
    public static final int E1497 = 1497;
    
    public static final int E1498 = 1498;

    /**
     * Every branch returns, so no case falls through to the next; the order of the case labels
     * does not affect the result.
     */
    public static String getMessage(final int errCode)
    {
        switch(errCode)
        {
        case SUCCESS:
            return AesCipher.decode("");
        case E1202:
            return SendUAFResponse.unscramble("");
        case E1400:
            return AesCipher.decode("");
        case E1404:
            return SendUAFResponse.unscramble("");
        case E1401:
            return SendUAFResponse.unscramble("");
        case E1403:
            return AesCipher.decode("");
        case E1408:
            return AesCipher.decode("");
        case E1480:
            return SendUAFResponse.unscramble("");
        case E1490:
            return AesCipher.decode("");
        case E1491:
            return SendUAFResponse.unscramble("");
        case E1492:
            return AesCipher.decode("");
        case E1493:
            return SendUAFResponse.unscramble("");
        case E1494:
            return AesCipher.decode("");
        case E1495:
            return SendUAFResponse.unscramble("");
        case E1496:
            return AesCipher.decode("");
        case E1497:
            return SendUAFResponse.unscramble("");
        case E1498:
            return AesCipher.decode("");
        case E1500:
            return SendUAFResponse.unscramble("");
        default:
            return AesCipher.decode("");
        }
    }
    
    /**
     * Uses the same backward alternating XOR as SendUAFResponse.unscramble, but with 0x65 for the
     * last character and 0x66 for the one before it. A 2-character input XORs index 1 with 0x65
     * and index 0 with 0x66. getMessage calls the SendUAFResponse version, not this one.
     */
    public static String unscramble(final String str)
    {
        final char[] unscrambledValue = new char[str.length()];
        int i = str.length() - 1;
        while (i >= 0)
        {
            unscrambledValue[i] = (char)(str.charAt(i)^0x65);
            i--;

            // Keeps an odd-length string from reading index -1.
            if (i < 0)
                break;

            unscrambledValue[i] = (char)(str.charAt(i)^0x66);
            i--;
        }
        return new String(unscrambledValue);
    }

    /**
     * decrypt and decode both return their argument unchanged.
     */
    public static String decrypt(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
