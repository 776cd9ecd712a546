package com.dalleria.wellavik.onepass.sdk.structs;

/** An authenticator that the server's job list allows, with its certificate policy. */
public class AuthenticatorEntry {
    public String name;
    public String type;
    public String extra;
    public String label;
    public String value;
    public String oid;
    public String oidInfo;
}
