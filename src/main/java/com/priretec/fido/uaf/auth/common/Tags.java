package com.priretec.fido.uaf.auth.common;

/** UAF TLV tag flags: a composite tag holds further TLVs, a critical one may not be skipped. */
public class Tags {
    public static boolean isComposite(short tag) {
        return (tag & 0x1000) != 0;
    }

    public static boolean isCritical(short tag) {
        return (tag & 0x2000) != 0;
    }
}
