package com.priretec.fido.uaf.protocol;

public class Extension {
    public String id;
    public String data;
    public boolean fail_if_unknown;
}
