package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import android.content.Context;

import com.dalleria.oms.asm.storage2.TableColumns;
import com.dalleria.oms.auth.db.KeyInfoTable;

import java.io.IOException;

public class CryptoSession implements ErrorCodes {
    private byte[] authTag;
    protected byte[] peerInfo;
    private byte[] sessionId;
    protected byte[] sessionData;
    private byte[] verifyTag;
    private KeyManager keyManager;
    private byte[] tokenBytes;
    private String deviceId;
    protected SecureSession2 channel = new SecureSession2();

    public CryptoSession() {
    }

    public CryptoSession(Context context) {
        PhoneInfo.loadNetworkInfo(context);
    }

    /**
     * Constructor: Initializes session with explicit phone number
     */
    public CryptoSession(String phoneNumber, Context context) {
        PhoneInfo.updatePhoneNumber(phoneNumber, context);
    }

    private static void checkRange(byte[] data, int offset, int length) throws CryptoException {
        if (offset < 0 || length < 0 || offset > data.length - length) {
            throw new CryptoException("Malformed record");
        }
    }

    private byte[] buildRequestHeader() {
        byte[] deviceIdBytes = this.buildDeviceIdBytes();
        byte[] header = new byte[13];
        header[0] = PhoneInfo.getFallbackCarrier();
        System.arraycopy(deviceIdBytes, 0, header, 1, 12);
        return header;
    }

    /**
     * Convert phone number string to 12-byte fixed-width format
     * Pads shorter numbers with spaces
     */
    private byte[] buildDeviceIdBytes() {
        // Format: 12-byte fixed-width phone number (right-padded with spaces)
        this.deviceId = PhoneInfo.getPhoneNumber();
        byte[] phoneBytes = this.deviceId.getBytes();
        byte[] result = new byte[12];

        if (phoneBytes.length == 10) {
            System.arraycopy(phoneBytes, 0, result, 0, 10);
            result[10] = 0x20; // Space padding
            result[11] = 0x20;
        } else if (phoneBytes.length == 11) {
            System.arraycopy(phoneBytes, 0, result, 0, 11);
            result[11] = 0x20; // Space padding
        } else if (phoneBytes.length == 12) {
            System.arraycopy(phoneBytes, 0, result, 0, 12);
        } else if (phoneBytes.length == 13) {
            System.arraycopy(phoneBytes, 0, result, 0, 12);
        }

        // Already zero-padded in array initialization for other lengths

        return result;
    }

    /**
     * Appends a decoded suffix to the input, prefixes the converted bytes
     * with their two-byte length and encrypts the result as a record.
     */
    public byte[] encryptString(String contentFilePath) throws IOException, CryptoException {
        String baseName = "";
        byte[] fileContent = FileUtils.readFileBytes(contentFilePath + KeyInfoTable.xorTransform(baseName));
        byte[] fullMessage = new byte[2 + fileContent.length];
        fullMessage[0] = (byte) ((fileContent.length >> 8) & 0xFF);
        fullMessage[1] = (byte) (fileContent.length & 0xFF);
        System.arraycopy(fileContent, 0, fullMessage, 2, fileContent.length);
        return this.channel.encryptRecord(fullMessage);
    }

    /**
     * Returns the channel's hello message.
     */
    public byte[] fetchSessionInfo() throws IOException, CryptoException {
        return this.channel.buildHello();
    }

    /**
     * Passes the peer's reply to the channel and returns its result code.
     */
    public int checkResult(byte[] serverHello) throws IOException, CryptoException {
        return this.channel.processHandshake(serverHello);
    }

    /**
     * Builds an encrypted request from the header and a newly generated key.
     */
    public byte[] buildHandshake() throws IOException, CryptoException {
        byte[] deviceIdBytes = this.buildRequestHeader();
        this.keyManager = new KeyManager();
        this.tokenBytes = this.keyManager.generateKey();
        byte[] requestPayload = new byte[14 + this.tokenBytes.length];
        System.arraycopy(deviceIdBytes, 0, requestPayload, 0, 13);
        requestPayload[13] = (byte) this.tokenBytes.length;
        System.arraycopy(this.tokenBytes, 0, requestPayload, 14, this.tokenBytes.length);
        return this.channel.encryptRecord(requestPayload);
    }

    /**
     * Decrypts a record and returns its one-byte length-prefixed payload.
     */
    public byte[] decryptPayload(byte[] encryptedResponse) throws IOException, CryptoException {
        byte[] decrypted = this.channel.decryptRecord(encryptedResponse);
        checkRange(decrypted, 0, 1);
        int length = decrypted[0] & 0xFF;
        checkRange(decrypted, 1, length);
        byte[] result = new byte[length];
        System.arraycopy(decrypted, 1, result, 0, length);
        return result;
    }

    /**
     * Encrypts the request header.
     */
    public byte[] buildRequest() throws IOException, CryptoException {
        byte[] deviceIdBytes = this.buildRequestHeader();
        return this.channel.encryptRecord(deviceIdBytes);
    }

    /**
     * Parses the decrypted response, hands its parts to the native layer and
     * checks that the returned tag decrypts to the device id bytes.
     */
    public void processHandshakeResponse(byte[] encryptedResponse) throws IOException, CryptoException, Exception {
        byte[] decrypted = this.channel.decryptRecord(encryptedResponse);
        int idx = 12;
        checkRange(decrypted, idx, 1);
        int sessionIdLen = decrypted[idx++] & 0xFF;
        checkRange(decrypted, idx, sessionIdLen);
        this.sessionId = new byte[sessionIdLen];
        System.arraycopy(decrypted, idx, this.sessionId, 0, sessionIdLen);
        idx += sessionIdLen;

        checkRange(decrypted, idx, 1);
        int signatureLen = decrypted[idx++] & 0xFF;
        checkRange(decrypted, idx, signatureLen);
        idx += signatureLen;
        // Everything read so far, from the start of the record
        byte[] signature = new byte[idx];
        System.arraycopy(decrypted, 0, signature, 0, idx);

        checkRange(decrypted, idx, 2);
        int sigLen1Len = ((decrypted[idx++] & 0xFF) * 256) + (decrypted[idx++] & 0xFF);
        checkRange(decrypted, idx, sigLen1Len);
        byte[] pinCheckData = new byte[sigLen1Len];
        System.arraycopy(decrypted, idx, pinCheckData, 0, sigLen1Len);
        idx += sigLen1Len;

        checkRange(decrypted, idx, 2);
        int sigLen2Len = ((decrypted[idx++] & 0xFF) * 256) + (decrypted[idx++] & 0xFF);
        checkRange(decrypted, idx, sigLen2Len);
        byte[] deviceInfoData = new byte[sigLen2Len];
        System.arraycopy(decrypted, idx, deviceInfoData, 0, sigLen2Len);
        idx += sigLen2Len;

        KSNative.e(pinCheckData, signature, deviceInfoData);

        checkRange(decrypted, idx, 1);
        int signatureLen2 = decrypted[idx++];
        checkRange(decrypted, idx, signatureLen2);
        this.authTag = new byte[signatureLen2];
        System.arraycopy(decrypted, idx, this.authTag, 0, signatureLen2);

        this.keyManager.loadKey(this.sessionId);

        byte[] deviceIdBytes = this.buildDeviceIdBytes();
        byte[] decryptedMac = this.keyManager.decrypt(this.authTag);
        if (!FileUtils.bytesEqual(decryptedMac, deviceIdBytes)) {
            String macErrorMsg = "";
            throw new Exception(TableColumns.decodeString(macErrorMsg));
        }
    }

    /**
     * Encrypts the request header.
     */
    public byte[] buildStatusRequest() throws IOException, CryptoException {
        byte[] deviceIdBytes = this.buildRequestHeader();
        return this.channel.encryptRecord(deviceIdBytes);
    }

    /**
     * Decrypts the response, stores its fields and checks the MAC over them.
     * Returns -206 when the MAC does not match, 0 otherwise.
     */
    public int verifyServerResponse(byte[] encryptedResponse) throws IOException, CryptoException {
        byte[] decrypted = this.channel.decryptRecord(encryptedResponse);

        // Skip first 2 bytes of decrypted data
        checkRange(decrypted, 0, 2);
        byte[] dataToDecrypt = new byte[decrypted.length - 2];
        System.arraycopy(decrypted, 2, dataToDecrypt, 0, decrypted.length - 2);

        // Decrypt with the key manager's key
        byte[] encryptedData = this.keyManager.decrypt(dataToDecrypt);

        // Parse the decrypted structure
        int idx = 0;

        // First field, two-byte length prefix
        checkRange(encryptedData, idx, 2);
        int initialVerificationLen = ((encryptedData[idx] & 0xFF) * 256) + (encryptedData[idx + 1] & 0xFF);
        idx += 2;
        checkRange(encryptedData, idx, initialVerificationLen);
        this.sessionData = new byte[initialVerificationLen];
        System.arraycopy(encryptedData, idx, this.sessionData, 0, initialVerificationLen);
        idx += initialVerificationLen;

        // Second field, two-byte length prefix
        checkRange(encryptedData, idx, 2);
        int dataLen = ((encryptedData[idx] & 0xFF) * 256) + (encryptedData[idx + 1] & 0xFF);
        idx += 2;
        checkRange(encryptedData, idx, dataLen);
        this.peerInfo = new byte[dataLen];
        System.arraycopy(encryptedData, idx, this.peerInfo, 0, dataLen);
        idx += dataLen;

        // MAC, one-byte length prefix
        checkRange(encryptedData, idx, 1);
        int serverHashLen = encryptedData[idx] & 0xFF;
        idx += 1;
        checkRange(encryptedData, idx, serverHashLen);
        this.verifyTag = new byte[serverHashLen];
        System.arraycopy(encryptedData, idx, this.verifyTag, 0, serverHashLen);

        // Compute the MAC over both length-prefixed fields
        int totalDataLen = 2 + initialVerificationLen + 2 + dataLen;
        byte[] dataForHash = new byte[totalDataLen];
        System.arraycopy(encryptedData, 0, dataForHash, 0, totalDataLen);

        byte[] computedVerificationTag = this.channel.hmac(this.keyManager.peerKey, dataForHash);

        // Verify the received MAC
        if (!FileUtils.bytesEqual(this.verifyTag, computedVerificationTag)) {
            return -206;
        }

        return 0;
    }

    public byte[] getSessionData() {
        return this.sessionData;
    }

    public byte[] getPeerInfo() {
        return this.peerInfo;
    }


}
