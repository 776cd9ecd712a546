package com.priretec.fido.uaf.protocol;

/** Hidden strings: returns what it is given, decodes nothing. */
public class AttestationCertificateChain {

    public static String c_6(String s) {
        return s;
    }
}
