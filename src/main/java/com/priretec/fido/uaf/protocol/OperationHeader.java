package com.priretec.fido.uaf.protocol;

public class OperationHeader {
    public Version upv;
    public String op;
    public String appID;
    public String serverData;
    public Extension[] exts;
}
