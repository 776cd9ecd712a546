package com.priretec.fido.uaf.auth.crypto;

/** Hidden strings: returns what it is given, decodes nothing. */
public class SignatureVerifier {

    public static String decode(String s) {
        return s;
    }
}
