package com.dalleria.oms.asm;

/** The AAIDs of the authenticators whose keys live in the device's key store, and of the private-certificate ones. */
public class ASMConst {
    public static final String[] aaidsInTee = {};
    public static final String[] aaidsPrivAuthnr = {};
}
