package com.priretec.fido.core.tlv;

public class SignedData {
}
