/*
 * Mutable holder for a public key, an aaguid array, attestation bytes, two int fields and a long
 * timestamp, read and written through plain accessors. toString prints them between labels from
 * two decoding helpers.
 */
package com.dalleria.oms.auth.db;

import com.priretec.fido.crypto.StringDecoder;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;

import java.util.Arrays;

public class KeyRecord {
    private int counter;
    /**
     * Stored as a long with no unit or clock check; whatever the caller passes is kept as given.
     */
    private long timestamp;
    private byte[] aaguid;
    /**
     * An int with no masking or range check, so any bit pattern set here is returned unchanged.
     */
    private int flags;
    private byte[] publicKey;
    private byte[] attestation;

    public byte[] getPublicKey() {
        return publicKey;
    }

    public byte[] getAaguid() {
        return aaguid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCounter() {
        return counter;
    }

    public byte[] getAttestation() {
        return attestation;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Keeps the caller's array reference, so mutating that array later alters this record.
     */
    public void setPublicKey(byte[] data) {
        this.publicKey = data;
    }

    public void setAaguid(byte[] data) {
        this.aaguid = data;
    }

    public void setCounter(int data) {
        this.counter = data;
    }

    public void setAttestation(byte[] data) {
        this.attestation = data;
    }

    public void setFlags(int data) {
        this.flags = data;
    }

    public void setTimestamp(long data) {
        this.timestamp = data;
    }

    @Override
    public String toString() {
        // Printed in the order publicKey, flags, counter, aaguid, timestamp, attestation; null
        // arrays show as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(Arrays.toString(this.publicKey));
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.flags);
        builder.append(StringDecoder.decode(""));
        builder.append(this.counter);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(Arrays.toString(this.aaguid));
        builder.append(StringDecoder.decode(""));
        builder.append(this.timestamp);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(Arrays.toString(this.attestation));
        builder.append(StringDecoder.decode(""));
        return builder.toString();
    }
}
