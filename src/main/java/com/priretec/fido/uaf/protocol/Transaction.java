package com.priretec.fido.uaf.protocol;

public class Transaction {
    public String contentType;
    public String content;
}
