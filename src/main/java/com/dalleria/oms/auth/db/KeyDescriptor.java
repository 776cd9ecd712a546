/*
 * Mutable record of key and authenticator attributes held as shorts, bytes, ints, booleans and
 * byte arrays. It also holds a static helper, xorTransform, which CertTable.getTableName calls to
 * build its result. Every field is set and read through a plain accessor with no validation, and
 * toString prints the fields in its own fixed order between label strings from two decoding
 * helpers. xorTransform needs no instance and keeps no state.
 */
package com.dalleria.oms.auth.db;

import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.util.Base64Plain;

import java.util.Arrays;

public class KeyDescriptor {
    /**
     * Fields start at Java defaults (0, false, null) until a setter runs, because there is no
     * constructor that sets them.
     */
    private int counter;
    private short keyLength;
    private byte[] keyHandle;
    private byte[] challenge;
    private short authenticatorType;
    private short capabilities;
    /**
     * The byte fields are signed, so a larger value cast in reads back negative; for example,
     * (byte) 200 is stored and returned as -56.
     */
    private byte keyUsage;
    private short attestationType;
    private int timeout;
    private byte attemptCount;
    private short cryptoAlgorithm;
    private byte[] publicKeyData;
    private short signatureAlgorithm;
    private short protocolFamily;
    private byte[] extensions;
    private boolean enrolled;
    private boolean userVerified;

    /**
     * Returns the stored array itself, not a copy, so changing it changes this descriptor.
     */
    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getPublicKeyData() {
        return publicKeyData;
    }

    public short getCryptoAlgorithm() {
        return cryptoAlgorithm;
    }

    public byte getAttemptCount() {
        return attemptCount;
    }

    public short getProtocolFamily() {
        return protocolFamily;
    }

    public short getKeyLength() {
        return keyLength;
    }

    public byte[] getKeyHandle() {
        return keyHandle;
    }

    public short getAuthenticatorType() {
        return authenticatorType;
    }

    public short getCapabilities() {
        return capabilities;
    }

    public byte getKeyUsage() {
        return keyUsage;
    }

    public short getAttestationType() {
        return attestationType;
    }

    public int getCounter() {
        return counter;
    }

    public short getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public int getTimeout() {
        return timeout;
    }

    public byte[] getExtensions() {
        return extensions;
    }

    public boolean isUserVerified() {
        return userVerified;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setChallenge(byte[] data) {
        this.challenge = data;
    }

    public void setUserVerified(boolean data) {
        this.userVerified = data;
    }

    public void setEnrolled(boolean data) {
        this.enrolled = data;
    }

    public void setPublicKeyData(byte[] data) {
        this.publicKeyData = data;
    }

    public void setCryptoAlgorithm(short data) {
        this.cryptoAlgorithm = data;
    }

    public void setAttemptCount(byte data) {
        this.attemptCount = data;
    }

    public void setProtocolFamily(short data) {
        this.protocolFamily = data;
    }

    public void setKeyLength(short data) {
        this.keyLength = data;
    }

    public void setKeyHandle(byte[] data) {
        this.keyHandle = data;
    }

    public void setAuthenticatorType(short data) {
        this.authenticatorType = data;
    }

    public void setCapabilities(short data) {
        this.capabilities = data;
    }

    public void setKeyUsage(byte data) {
        this.keyUsage = data;
    }

    public void setAttestationType(short data) {
        this.attestationType = data;
    }

    public void setCounter(int data) {
        this.counter = data;
    }

    public void setSignatureAlgorithm(short data) {
        this.signatureAlgorithm = data;
    }

    public void setTimeout(int data) {
        this.timeout = data;
    }

    public void setExtensions(byte[] data) {
        this.extensions = data;
    }

    @Override
    public String toString() {
        // Order printed: challenge, attemptCount, publicKeyData, extensions, counter, keyLength,
        // protocolFamily, keyUsage, timeout, authenticatorType, capabilities, signatureAlgorithm,
        // cryptoAlgorithm, attestationType, keyHandle, userVerified, enrolled; null arrays come
        // out as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(Arrays.toString(this.challenge));
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.attemptCount);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(Arrays.toString(this.publicKeyData));
        builder.append(Base64Plain.xorChars(""));
        builder.append(Arrays.toString(this.extensions));
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.counter);
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.keyLength);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.protocolFamily);
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.keyUsage);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.timeout);
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.authenticatorType);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.capabilities);
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.signatureAlgorithm);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.cryptoAlgorithm);
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.attestationType);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(Arrays.toString(this.keyHandle));
        builder.append(Base64Plain.xorChars(""));
        builder.append(this.userVerified);
        builder.append(ASMAccessDlgSDKHelper.decode(""));
        builder.append(this.enrolled);
        builder.append(Base64Plain.xorChars(""));
        return builder.toString();
    }

    // Walks the string from the end, XOR-ing characters with two alternating keys.
    public static String xorTransform(String text) {
        // The key depends only on a character's distance from the end. The last character and
        // every second one before it use 49, and the others use 82, so for "abc" indexes 2 and 0
        // get 49 and index 1 gets 82.
        int index = text.length();
        char[] chars = new char[index];
        // Each pass of the loop handles two characters, index with 49 and next with 82, then moves
        // index down by two.
        --index;
        while(index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = ((char)(current ^ 49));
            // Stops once the front character is done. For an odd length that is index 0 with key
            // 49, so a single "A" (65) becomes 65 ^ 49 = 112, "p".
            if(next < 0) {
                break;
            }

            // Moving index before writing chars[next] does no harm, because that write reads from
            // next, which is already fixed for this pass.
            index = next - 1;
            chars[next] = ((char)(text.charAt(next) ^ 82));
        }

        // Each position's key is fixed by length and position, so running the method again on its
        // output gives back the input.
        return new String(chars);
    }
}
