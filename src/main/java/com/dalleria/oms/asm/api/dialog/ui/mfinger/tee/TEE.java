package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import com.priretec.fido.constants.TlvException;

import java.security.PublicKey;

/** A key store whose keys live in the device's secure hardware, named by an alias. */
public interface TEE {
    void createKey(byte[] alias) throws TlvException;

    PublicKey getPublicKey(byte[] alias);

    /** Makes the signature that the next biometric prompt unlocks, over the alias's key. */
    void readyToSign(byte[] alias) throws TlvException;

    void removeKey(byte[] alias);
}
