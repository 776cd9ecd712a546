/*
 * Holds one registration entry as a mutable bean of twenty-one fields, each with a getter and a
 * setter, carrying identifiers, counters, status values and boolean states. Nothing is validated
 * or derived: every value is stored and returned as given. toString writes all fields in a fixed
 * order between labels from two helper decoders. decodeString is the package's alternating XOR
 * routine, here with keys 'I' and 27.
 */
package com.dalleria.oms.asm.storage2;

import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.auth.db.CursorColumnReader;

/**
 * Only the implicit default constructor exists, so a new instance holds null strings, zero numbers
 * and false booleans until its setters are called.
 */
public class RegistrationRecord {
    private short level;
    private String publicKeyId;
    private String attestationId;
    private String userId;
    private String deviceName;
    private String challenge;
    private String sessionId;
    private String region;
    private String clientId;
    private String name;
    private String keyLabel;
    /**
     * retryCount and timestamp are int, while counter, priority, authStatus, flags and level are
     * short. Setters take the same types, so a caller holding a wider value must narrow it before
     * calling.
     */
    private int retryCount;
    /**
     * A short tops out at 32767, so a caller that adds 1 to 32767 and casts back to short stores
     * -32768.
     */
    private short counter;
    private short priority;
    /**
     * The int range ends at 2147483647. TableColumns reads its currenttimestamp column as long, so
     * moving a value from there into this field needs an explicit narrowing cast.
     */
    private int timestamp;
    private short authStatus;
    private short flags;
    private boolean verified;
    private boolean active;
    private boolean locked;
    private boolean enabled;

    /**
     * name 필드 get
     */
    public String getName() {
        return this.name;
    }

    /**
     * sessionId 필드 get
     */
    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * userId 필드 get
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * timestamp 필드 get
     */
    public int getTimestamp() {
        return this.timestamp;
    }

    /**
     * deviceName 필드 get
     */
    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * authStatus 필드 get
     */
    public short getAuthStatus() {
        return this.authStatus;
    }

    /**
     * flags 필드 get
     */
    public short getFlags() {
        return this.flags;
    }

    /**
     * challenge 필드 get
     */
    public String getChallenge() {
        return this.challenge;
    }

    /**
     * region 필드 get
     */
    public String getRegion() {
        return this.region;
    }

    /**
     * counter 필드 get
     */
    public short getCounter() {
        return this.counter;
    }

    /**
     * priority 필드 get
     */
    public short getPriority() {
        return this.priority;
    }

    /**
     * clientId 필드 get
     */
    public String getClientId() {
        return this.clientId;
    }

    /**
     * attestationId 필드 get
     */
    public String getAttestationId() {
        return this.attestationId;
    }

    /**
     * level 필드 get
     */
    public short getLevel() {
        return this.level;
    }

    /**
     * publicKeyId 필드 get
     */
    public String getPublicKeyId() {
        return this.publicKeyId;
    }

    /**
     * keyLabel 필드 get
     */
    public String getKeyLabel() {
        return this.keyLabel;
    }

    /**
     * retryCount 필드 get
     */
    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * active 필드 get
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * locked 필드 get
     */
    public boolean isLocked() {
        return this.locked;
    }

    /**
     * enabled 필드 get
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * verified 필드 get
     */
    public boolean isVerified() {
        return this.verified;
    }

    /**
     * name 필드 set
     */
    public void setName(String str) {
        this.name = str;
    }

    /**
     * sessionId 필드 set
     */
    public void setSessionId(String str) {
        this.sessionId = str;
    }

    /**
     * userId 필드 set
     */
    public void setUserId(String str) {
        this.userId = str;
    }

    /**
     * timestamp 필드 set
     */
    public void setTimestamp(int i) {
        this.timestamp = i;
    }

    /**
     * deviceName 필드 set
     */
    public void setDeviceName(String str) {
        this.deviceName = str;
    }

    /**
     * authStatus 필드 set
     */
    public void setAuthStatus(short s) {
        this.authStatus = s;
    }

    /**
     * flags 필드 set
     */
    public void setFlags(short s) {
        this.flags = s;
    }

    /**
     * region 필드 set
     */
    public void setRegion(String str) {
        this.region = str;
    }

    /**
     * counter 필드 set
     */
    public void setCounter(short s) {
        this.counter = s;
    }

    /**
     * priority 필드 set
     */
    public void setPriority(short s) {
        this.priority = s;
    }

    /**
     * locked 필드 set
     */
    public void setLocked(boolean b) {
        // The boolean states are independent: setting locked does not touch enabled, active or
        // verified, and no setter here keeps them consistent with each other.
        this.locked = b;
    }

    /**
     * enabled 필드 set
     */
    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    /**
     * clientId 필드 set
     */
    public void setClientId(String str) {
        this.clientId = str;
    }

    /**
     * attestationId 필드 set
     */
    public void setAttestationId(String str) {
        this.attestationId = str;
    }

    /**
     * keyLabel 필드 set
     */
    public void setKeyLabel(String str) {
        this.keyLabel = str;
    }

    /**
     * publicKeyId 필드 set
     */
    public void setPublicKeyId(String str) {
        this.publicKeyId = str;
    }

    /**
     * verified 필드 set
     */
    public void setVerified(boolean b) {
        this.verified = b;
    }

    /**
     * retryCount 필드 set
     */
    public void setRetryCount(int i) {
        this.retryCount = i;
    }

    /**
     * active 필드 set
     */
    public void setActive(boolean b) {
        this.active = b;
    }

    /**
     * challenge 필드 set
     */
    public void setChallenge(String str) {
        this.challenge = str;
    }

    /**
     * level 필드 set
     */
    public void setLevel(short s) {
        this.level = s;
    }

    @Override
    public String toString() {
        // Output order differs from declaration order: name, flags, sessionId, verified, active,
        // userId, authStatus, deviceName, retryCount, counter, priority, timestamp, enabled,
        // locked, clientId, level, attestationId, publicKeyId, keyLabel, challenge, region. A
        // label from LockStatusContext.decode or CursorColumnReader.xorTransform, alternating,
        // precedes each value, and one more closes the text. Null strings print as "null",
        // booleans as true or false, and numbers in decimal.
        return new StringBuilder().insert(0, LockStatusContext.decode("")).append(name)
                .append(CursorColumnReader.xorTransform("")).append(flags)
                .append(LockStatusContext.decode("")).append(sessionId)
                .append(CursorColumnReader.xorTransform("")).append(verified)
                .append(LockStatusContext.decode("")).append(active)
                .append(CursorColumnReader.xorTransform("")).append(userId)
                .append(LockStatusContext.decode("")).append(authStatus)
                .append(CursorColumnReader.xorTransform("")).append(deviceName)
                .append(LockStatusContext.decode("")).append(retryCount)
                .append(CursorColumnReader.xorTransform("")).append(counter)
                .append(LockStatusContext.decode("")).append(priority)
                .append(CursorColumnReader.xorTransform("")).append(timestamp)
                .append(LockStatusContext.decode("")).append(enabled)
                .append(CursorColumnReader.xorTransform(""))
                .append(locked).append(LockStatusContext.decode("")).append(clientId)
                .append(CursorColumnReader.xorTransform("")).append(level)
                .append(LockStatusContext.decode("")).append(attestationId)
                .append(CursorColumnReader.xorTransform("")).append(publicKeyId)
                .append(LockStatusContext.decode("")).append(keyLabel)
                .append(CursorColumnReader.xorTransform("")).append(challenge)
                .append(LockStatusContext.decode("")).append(region).append(CursorColumnReader.xorTransform("")).toString();
    }

    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        // 끝에서부터 두 키를 번갈아 XOR 하여 문자열 복원
        int index = length - 1;
        while (index >= 0) {
            int next = index - 1;
            // The last character and every second one before it are XORed with 'I' (73), and the
            // rest with 27. For three characters, positions 2 and 0 take 73 and position 1 takes
            // 27.
            chars[index] = (char) (str.charAt(index) ^ 'I');
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 27);
        }
        return new String(chars);
    }
}
