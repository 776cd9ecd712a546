package com.dalleria.common.crypto;

public class OPCryptoHelper {
}
