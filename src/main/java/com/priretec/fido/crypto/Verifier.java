package com.priretec.fido.crypto;

import com.priretec.fido.constants.TlvException;

/**
 * Contract for verifiers that take string parameters plus byte arrays and report whether
 * verification passed.
 */
public interface Verifier {
    boolean verify(String[] params, byte[][] data) throws TlvException;
}
