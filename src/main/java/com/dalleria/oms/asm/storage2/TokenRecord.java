/*
 * Holds a token entry as a mutable bean of six strings and a long creation time, each with a
 * getter and a setter and no validation, and renders every field for display.
 */
package com.dalleria.oms.asm.storage2;

import com.priretec.fido.crypto.StringDecoder;

public class TokenRecord {
    private String origin;
    private String userName;
    private String transactionId;
    private String publicKey;
    private String sessionToken;
    private String deviceId;
    /**
     * Starts at 0 until setCreatedAt is called; nothing in this class records the current time on
     * its own.
     */
    private long createdAt;

    /**
     * userName 필드 get
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * publicKey 필드 get
     */
    public String getPublicKey() {
        return this.publicKey;
    }

    /**
     * deviceId 필드 get
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * createdAt 필드 get
     */
    public long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * transactionId 필드 get
     */
    public String getTransactionId() {
        return this.transactionId;
    }

    /**
     * origin 필드 get
     */
    public String getOrigin() {
        return this.origin;
    }

    /**
     * sessionToken 필드 get
     */
    public String getSessionToken() {
        return this.sessionToken;
    }

    /**
     * userName 필드 set
     */
    public void setUserName(String str) {
        this.userName = str;
    }

    /**
     * publicKey 필드 set
     */
    public void setPublicKey(String str) {
        this.publicKey = str;
    }

    /**
     * deviceId 필드 set
     */
    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    /**
     * createdAt 필드 set
     */
    public void setCreatedAt(long j) {
        this.createdAt = j;
    }

    /**
     * transactionId 필드 set
     */
    public void setTransactionId(String str) {
        this.transactionId = str;
    }

    /**
     * origin 필드 set
     */
    public void setOrigin(String str) {
        this.origin = str;
    }

    /**
     * sessionToken 필드 set
     */
    public void setSessionToken(String str) {
        this.sessionToken = str;
    }

    @Override
    public String toString() {
        // Output order is userName, deviceId, sessionToken, publicKey, transactionId, origin,
        // createdAt. Labels alternate between StringDecoder.decode and
        // AuthenticatorInfoColumns.decodeString, one before each value and one after the last.
        // Null strings appear as "null", and createdAt appears in decimal.
        return new StringBuilder().insert(0, StringDecoder.decode("")).append(userName)
                .append(AuthenticatorInfoColumns.decodeString("")).append(deviceId).append(StringDecoder.decode("")).append(sessionToken)
                .append(AuthenticatorInfoColumns.decodeString("")).append(publicKey).append(StringDecoder.decode("")).append(transactionId)
                .append(AuthenticatorInfoColumns.decodeString("")).append(origin).append(StringDecoder.decode("")).append(createdAt)
                .append(AuthenticatorInfoColumns.decodeString("")).toString();
    }
}
