package com.dalleria.crypto;

import com.selvetra.ks.KSPkcs1;
import com.dalleria.ksw.RSKSWCertRelay;
import com.dalleria.ksw.RSKSWException;

import java.security.SecureRandom;
import java.util.Hashtable;

public class KSICRProtocolTools extends RSKSWCertRelay {

    public static final String CODE_ERR_NULL_DATA = "";

    public static final String CODE_SUCCESS_A1 = "";

    public static final String CODE_ERR_NULL_USERRANDOMINPUT = "";

    public static final String CODE_ERR_NULL_KEY = "";

    public static final String CODE_ERR_NULL_IV = "";

    public static final int MAX_PROTOCOL_DATA_LENGTH = 8192;

    public static final String CODE_ERR_NULL_INDEX = "";

    public static final String CODE_ERR_PT_PICK_LENGTH = "";

    public static final String CODE_ERR_NULL_PRIKEY = "";

    public static final String CODE_SUCCESS_A2_SAVE_CERT = "";

    public static final String CODE_SUCCESS_A2_SAVE_CERT_KMCERT = "";

    public static final String CODE_ERR_NULL_CERTPLUSKEY = "";

    public static final String CODE_ERR_NULL_CERT = "";

    public static final String CODE_ERR_NULL_RANDOMVALUE = "";

    public static final String CODE_ERR_PT_ENCRYPTION = "";

    public static final String CODE_ERR_PT_PICK_CERTPLUSKEY = "";

    public static final String CODE_ERR_CL_SAVE_CERT_AND_KEY_FAIL = "";

    public static final String CODE_ERR_PT_MAKE_INDEX = "";

    public static final String CODE_ERR_PD_INVALID = "";

    public static final String CODE_ERR_PT_LENGTH = "";

    public static final String CODE_ERR_PT_DECRYPTION = "";

    public static final String CODE_ERR_NET_CONNECTION_FAIL = "";

    public static final String CODE_ERR_NET_READ = "";

    public static final String CODE_ERR_CL_PASSWORD_ATTEMPT_COUNT_EXCEED = "";

    public static final String CODE_ERR_PT_INVALID_TYPE = "";

    public static final String CODE_ERR_NET_WRITE = "";

    public KSICRProtocolTools() {
    }

    protected byte[] extractThirdField(byte[] data) {

        byte[] fieldA = extractHeaderField(data);
        if (fieldA == null) {
            return null;
        }
        int pos0 = 2 + 0 + fieldA.length;

        byte[] fieldB = extractFieldAfterHeader(data);
        if (fieldB == null) {
            return null;
        }
        int pos1 = pos0 + 2 + fieldB.length;
        if (pos1 + 2 > data.length) {
            return null;
        }

        int thirdLen = (data[pos1] & 0x00FF) * 0x100;
        thirdLen += (data[pos1 + 1] & 0x00FF);
        if (pos1 + 2 + thirdLen > data.length) {
            return null;
        }

        pos1 = pos1 + 2;
        byte[] third = new byte[thirdLen];
        System.arraycopy(data, pos1, third, 0, thirdLen);

        return third;
    }

    protected byte[] extractFieldAfterHeader(byte[] data) {

        byte[] fieldA = extractHeaderField(data);
        if (fieldA == null) {
            return null;
        }
        int pos0 = 2 + 0 + fieldA.length;
        if (pos0 + 2 > data.length) {
            return null;
        }

        int fieldBLen = (data[pos0] & 0x00FF) * 0x100;
        fieldBLen += (data[pos0 + 1] & 0x00FF);
        if (pos0 + 2 + fieldBLen > data.length) {
            return null;
        }

        pos0 = pos0 + 2;
        byte[] fieldB = new byte[fieldBLen];
        System.arraycopy(data, pos0, fieldB, 0, fieldBLen);

        return fieldB;
    }


    protected String getStringValue(Hashtable hashtable)
            throws RSKSWException {

        if (hashtable == null) {
            throw new RSKSWException(CODE_ERR_NULL_DATA);
        }
        else {

            String szRandom = (String)hashtable.get(KSPkcs1.decodeString(""));
            if (szRandom == null) {
                throw new RSKSWException(CODE_ERR_NULL_RANDOMVALUE);
            }
            else {
                return szRandom;
            }
        }
    }


    protected String extractFirstFieldAsString(byte[] data) {
        byte[] field = extractFirstField(data);
        return (new String(field));
    }


    protected byte[] extractHeaderField(byte[] data) {

        if (data.length < 2) {
            return null;
        }

        int lenFirst = 0;
        lenFirst = (data[0] & 0x00FF) * 0x100;
        lenFirst += (data[1] & 0x00FF);
        if (2 + lenFirst > data.length) {
            return null;
        }

        byte[] first = new byte[lenFirst];
        System.arraycopy(data, 2, first, 0, lenFirst);

        return first;
    }


    protected byte[] packFourFields(byte[] fieldA, byte[] fieldB, byte[] fieldC, byte[] fieldD) {

        byte[] data = null;
        int dataLen = 0;
        int offLenA = 0, posFieldA = 2;
        int offLenB = posFieldA + fieldA.length, posFieldB = offLenB + 2;
        int offLenC = posFieldB + fieldB.length, posFieldC = offLenC + 2;
        int offLenD = posFieldC + fieldC.length, posFieldD = offLenD + 2;
        dataLen = 2 + fieldA.length + 2 + fieldB.length + 2 + fieldC.length + 2 + fieldD.length;

        // line A
        data = new byte[dataLen];
        data[offLenA] = (byte)((fieldA.length >>> 8) & 0xFF);
        data[offLenA + 1] = (byte)(fieldA.length & 0xFF);
        System.arraycopy(fieldA, 0, data, posFieldA, fieldA.length);

        // line B
        data[offLenB] = (byte)((fieldB.length >>> 8) & 0xFF);
        data[offLenB + 1] = (byte)(fieldB.length & 0xFF);
        System.arraycopy(fieldB, 0, data, posFieldB, fieldB.length);

        // line C
        data[offLenC] = (byte)((fieldC.length >>> 8) & 0xFF);
        data[offLenC + 1] = (byte)(fieldC.length & 0xFF);
        System.arraycopy(fieldC, 0, data, posFieldC, fieldC.length);

        // line D
        data[offLenD] = (byte)((fieldD.length >>> 8) & 0xFF);
        data[offLenD + 1] = (byte)(fieldD.length & 0xFF);
        System.arraycopy(fieldD, 0, data, posFieldD, fieldD.length);

        return data;
    }


    protected byte[] packTwoFields(byte[] fieldA, byte[] fieldB) {

        byte[] data = null;
        int offLenA = 0, posFieldA = 2;
        int offLenB = posFieldA + fieldA.length, posFieldB = offLenB + 2;

        // line A
        data = new byte[2 + fieldA.length + 2 + fieldB.length];
        data[offLenA] = (byte)((fieldA.length >>> 8) & 0xFF);
        data[offLenA + 1] = (byte)(fieldA.length & 0xFF);
        System.arraycopy(fieldA, 0, data, posFieldA, fieldA.length);

        // line B
        data[offLenB] = (byte)((fieldB.length >>> 8) & 0xFF);
        data[offLenB + 1] = (byte)(fieldB.length & 0xFF);
        System.arraycopy(fieldB, 0, data, posFieldB, fieldB.length);

        return data;
    }


    protected byte[] getDerivedKeyBytes(Hashtable hashtable) {
        return (byte[])hashtable.get(KSPkcs1.decodeString(""));
    }


    protected byte[] extractFourthField(byte[] data) {

        byte[] fieldA = extractHeaderField(data);
        if (fieldA == null) {
            return null;
        }
        int pos0 = 2 + 0 + fieldA.length;

        byte[] fieldB = extractFieldAfterHeader(data);
        if (fieldB == null) {
            return null;
        }
        int pos1 = pos0 + 2 + fieldB.length;

        byte[] fieldC = extractThirdField(data);
        if (fieldC == null) {
            return null;
        }
        int pos2 = pos1 + 2 + fieldC.length;
        if (pos2 + 2 > data.length) {
            return null;
        }

        int fourthLen = (data[pos2] & 0x00FF) * 0x100;
        fourthLen += (data[pos2 + 1] & 0x00FF);
        if (pos2 + 2 + fourthLen > data.length) {
            return null;
        }

        pos2 = pos2 + 2;
        byte[] fourth = new byte[fourthLen];
        System.arraycopy(data, pos2, fourth, 0, fourthLen);

        return fourth;
    }


    protected int getPayloadLength(byte[] data)
            throws RSKSWException {

        if (data == null || data.length < 4) {
            throw new RSKSWException(CODE_ERR_PT_LENGTH);
        }

        byte[] lenPayload = new byte[2];
        lenPayload[0] = data[2];
        lenPayload[1] = data[3];

        int desLenPayload = (lenPayload[0] & 0x000000FF) * 256;
        desLenPayload = desLenPayload + (lenPayload[1] & 0x000000FF);

        if (desLenPayload < 0 || desLenPayload > MAX_PROTOCOL_DATA_LENGTH) {
            throw new RSKSWException(CODE_ERR_NULL_INDEX);
        }

        if (desLenPayload < 40) {
            throw new RSKSWException(CODE_ERR_PT_PICK_LENGTH);        // length error
        }

        return (desLenPayload - 40);
    }


    protected Hashtable generateKeyMaterial() {

        byte[] rndFromSrv; // 12 digit random
        byte[] derivedKey = new byte[20];           // derived key from 12 digitrandom
        byte[] derivedIV = new byte[16];            // derived iv from 12 digitrandom
        byte[] derivedSeedKey = new byte[16];
        Hashtable hashtable = new Hashtable();

        try {
            rndFromSrv = KSCrypto.generateRandom(12);
        }
        catch (RSKSWException e) {
            e.printStackTrace();
            rndFromSrv = new byte[12];
            new SecureRandom().nextBytes(rndFromSrv);
        }

        // make numeric 12 digit
        for (int i = 0; i < 12; i ++) {

            rndFromSrv[i] = (byte)((((int)rndFromSrv[i]) & 0x000000FF) % 10 + '0');
        }

        String szRndSrv = new String (rndFromSrv, 0, 12);

        if (securityLevel == RSKSWConstCRSecLevel_SHA1) {

            KSNative.getInstance().icrpcore(
                    derivedKey,     // receive shared key
                    derivedSeedKey,
                    derivedIV,      // receive IV for SEED PIPE
                    rndFromSrv,     // input rnd value
                    rndFromSrv.length);  // length of rnd value
        }
        else if (securityLevel == RSKSWConstCRSecLevel_SHA256) {

            KSNative.getInstance().icrpcore2(
                    derivedKey,     // receive shared key
                    derivedSeedKey,
                    derivedIV,      // receive IV for SEED PIPE
                    rndFromSrv,     // input rnd value
                    rndFromSrv.length);  // length of rnd value
        }

        String szKeyDerived = KSHex.encodeLower(derivedKey);
        hashtable.put(KSPkcs1.decodeString(""), szKeyDerived.getBytes());
        hashtable.put(RSKSWException.decodeString(""), szRndSrv);
        hashtable.put(KSPkcs1.decodeString(""), derivedSeedKey);
        hashtable.put(RSKSWException.decodeString(""), derivedIV);

        return hashtable;
    }


    protected byte[] extractFirstField(byte[] data) {

        if (data.length == 0) {
            return null;
        }

        int firstLen = data[0] & 0x00FF;
        if (1 + firstLen > data.length) {
            return null;
        }
        byte[] first = new byte[firstLen];
        System.arraycopy(data, 1, first, 0, firstLen);

        return first;
    }


    protected byte[] encryptSeedPad(byte[] in, byte[] key, byte[] iv)
            throws RSKSWException, RSKSWException {

        // Throw exception if in is null.
        if (in == null) {
            throw new RSKSWException(CODE_ERR_NULL_DATA);
        }
        // Throw exception if key is null.
        if (key == null) {
            throw new RSKSWException(CODE_ERR_NULL_KEY);
        }
        // Throw exception if iv is null.
        if (iv == null) {
            throw new RSKSWException(CODE_ERR_NULL_IV);
        }

        byte[] out = null;
        int inLen = in.length;
        int blkSz = 16;

        // calculate number of pad bytes.
        // Do SEED-block Padding
        int padLen = blkSz - (inLen % blkSz);
        byte[] paddedData = new byte[inLen + padLen];
        System.arraycopy(in, 0, paddedData, 0, inLen);
        for (int i = 0; i < padLen; i++) {
            paddedData[inLen + i] = (byte)padLen;
        }
        in = paddedData;

        KSSeed seedPipe = new KSSeed();
        out = seedPipe.CBCEncrypt(in, key, iv);

        return out;
    }


    protected byte[] buildPrefixedPacket(String indexOfServer, byte[] noOfField, byte[] certplusKey)
            throws RSKSWException {

        byte[] data = null;
        int headerLen = 1 + 44;

        if (noOfField == null) {
            throw new RSKSWException(CODE_ERR_NULL_DATA);
        }

        int dataLen = headerLen + certplusKey.length;
        data = new byte[dataLen];

        // to server; index
        byte[] index = new byte[2];
        byte[] pszIndex = indexOfServer.getBytes();

        index[0] += (byte)(pszIndex[0] & 0xFF);        // to server
        index[1] += (byte)(pszIndex[1] & 0xFF);        // index

        data[0] = index[0];
        data[1] = index[1];

        // payload length
        int lenData1 = 1 + noOfField.length + certplusKey.length;
        data[2] = (byte)((lenData1 >>> 8) & 0xFF);
        data[3] = (byte)(lenData1 & 0xFF);

        // first field of payload
        System.arraycopy(noOfField, 0, data, 4, noOfField.length);

        // certplusKey length
        data[44] = (byte)(certplusKey.length & 0xFF);

        // certplusKey; arg 1

        System.arraycopy(certplusKey, 0, data, 45, certplusKey.length);

        return data;
    }


    protected byte[] extractEncryptedPayload(byte[] data, byte[] derivedKey, byte[] derivedIV)
            throws Exception, RSKSWException {

        // Throw exception if data is null.
        if (data == null) {
            throw new RSKSWException(CODE_ERR_NULL_DATA);
        }
        // Throw exception if derivedKey is null.
        if (derivedKey == null) {
            throw new RSKSWException(CODE_ERR_NULL_KEY);
        }
        // Throw exception if derivedIV is null.
        if (derivedIV == null) {
            throw new RSKSWException(CODE_ERR_NULL_IV);
        }

        byte[] payload = null;
        byte[] field = null;
        byte[] fieldA = extractFirstField(data);
        byte[] fieldB = extractSecondField(data);
        if (fieldA == null || fieldB == null) {
            throw new RSKSWException(CODE_ERR_PT_LENGTH);
        }
        int offsetOfField = 1 + fieldA.length + 2 + fieldB.length;
        if (offsetOfField + 2 > data.length) {
            throw new RSKSWException(CODE_ERR_PT_LENGTH);
        }

        int fieldALen = (data[offsetOfField] & 0x00FF) * 0x100;
        fieldALen += (data[offsetOfField + 1] & 0x00FF);
        if (offsetOfField + 2 + fieldALen > data.length) {
            throw new RSKSWException(CODE_ERR_PT_LENGTH);
        }

        field = new byte[fieldALen];
        payload = new byte[fieldALen];
        System.arraycopy(data, offsetOfField + 2, field, 0, fieldALen);

        payload = decryptSeedUnpad(field, derivedKey, derivedIV);

        return payload;
    }


    protected byte[] decryptSeedUnpad(byte[] in, byte[] key, byte[] iv)
            throws Exception, RSKSWException {

        // Throw exception if in is null.
        if (in == null) {
            throw new RSKSWException(CODE_ERR_NULL_DATA);
        }
        // Throw exception if key is null.
        if (key == null) {
            throw new RSKSWException(CODE_ERR_NULL_KEY);
        }
        // Throw exception if iv is null.
        if (iv == null) {
            throw new RSKSWException(CODE_ERR_NULL_IV);
        }

        byte[] out = null;
        KSSeed seedPipe = new KSSeed();
        byte[] dataUnpad = null;

        out = seedPipe.CBCDecrypt(in, key, iv);

        // get number of pad bytes
        if (out == null || out.length == 0) {
            throw new RSKSWException(CODE_ERR_PT_DECRYPTION);
        }
        int padLen = out[out.length - 1] & 0x00FF;
        if (padLen == 0 || padLen > 16 || padLen > out.length) {
            throw new RSKSWException(CODE_ERR_NULL_USERRANDOMINPUT);
        }

        dataUnpad = new byte[out.length - padLen];
        System.arraycopy(out, 0, dataUnpad, 0, out.length - padLen);
        out = dataUnpad;

        return out;
    }


    protected String extractStringField(byte[] data) {
        byte[] field = extractSecondField(data);
        if (field == null) {
            return "";
        }

        return (new String(field));
    }


    protected byte[] buildEncryptedPacket(String indexOfServer, String szRndSrv, byte[] certplusKey)
            throws RSKSWException, RSKSWException {

        byte[] derivedKey = new byte[20];
        byte[] derivedIV = new byte[16];
        byte[] data = null;
        Hashtable table = new Hashtable();

        table = deriveKeyMaterial(szRndSrv, 0);
        derivedKey = (byte[])table.get(RSKSWException.decodeString(""));
        derivedIV = (byte[])table.get(KSPkcs1.decodeString(""));
        certplusKey = encryptSeedPad(certplusKey, (byte[])table.get(RSKSWException.decodeString("")), derivedIV);

        data = new byte[certplusKey.length + 46];

        // to server; index
        byte[] index = new byte[2];
        byte[] pszIndex = indexOfServer.getBytes();

        index[0] += (byte)(pszIndex[0] & 0xFF);                   // to server
        index[1] += (byte)(pszIndex[1] & 0xFF);                   // index

        data[0] = index[0];
        data[1] = index[1];

        // payload length
        int lenData1 = derivedKey.length + 2 + certplusKey.length;
        data[2] = (byte)((lenData1 >>> 8) & 0xFF);
        data[3] = (byte)(lenData1 & 0xFF);

        // derived key
        int offsetField1 = 4;
        System.arraycopy(derivedKey, 0, data, offsetField1, derivedKey.length);

        // length of encrypted data1
        int offetField2 = offsetField1 + derivedKey.length;
        data[offetField2] = (byte)((certplusKey.length >>> 8) & 0xFF);
        data[offetField2 + 1] = (byte)(certplusKey.length & 0xFF);

        // encrypted data; arg 1
        System.arraycopy(certplusKey, 0, data, offetField2 + 2, certplusKey.length);

        return data;
    }


    protected byte[] extractSecondField(byte[] data) {

        if (data.length == 0) {
            return null;
        }

        byte[] fieldA = extractFirstField(data);
        if (fieldA == null || fieldA.length + 3 > data.length) {
            return null;
        }

        // 1-byte length and first field, then 2-byte length of second field
        int posLen = fieldA.length + 1;
        int lenSecond = (data[posLen] & 0x00FF) * 0x100;
        lenSecond += (data[posLen + 1] & 0x00FF);
        if (posLen + 2 + lenSecond > data.length) {
            return null;
        }

        byte[] second = new byte[lenSecond];
        System.arraycopy(data, posLen + 2, second, 0, lenSecond);

        return second;
    }


    protected byte[] buildEncryptedPacketWithMode(String indexOfServer, String szRndSrv, byte[] certplusKey, int mode, byte[] myRndInput, byte[] myPubKey)
            throws RSKSWException, RSKSWException {

        byte[] derivedKey = new byte[20];
        byte[] derivedIV = new byte[16];
        byte[] encrypted = null;
        byte[] data = null;
        Hashtable table = new Hashtable();
        int headerLen = 1 + 44;

        table = deriveKeyMaterial(szRndSrv, mode);
        derivedKey = (byte[])table.get(RSKSWException.decodeString(""));
        derivedIV = (byte[])table.get(KSPkcs1.decodeString(""));
        encrypted = encryptSeedPad(myPubKey, (byte[])table.get(RSKSWException.decodeString("")), derivedIV);
        data = new byte[certplusKey.length + headerLen + 1 + 1 + myRndInput.length + 2 + encrypted.length];

        // to server; index
        byte[] index = new byte[2];
        byte[] pszIndex = indexOfServer.getBytes();

        index[0] += (byte)(pszIndex[0] & 0xFF);                 // to server
        index[1] += (byte)(pszIndex[1] & 0xFF);                 // index

        data[0] = index[0];
        data[1] = index[1];

        // payload length
        int lenData1 = derivedKey.length + 1 + certplusKey.length + 1 + 1 + myRndInput.length + 2 + encrypted.length;
        data[2] = (byte)((lenData1 >>> 8) & 0xFF);
        data[3] = (byte)(lenData1 & 0xFF);

        // derived key
        int offsetField1 = 4;
        System.arraycopy(derivedKey, 0, data, offsetField1, derivedKey.length);

        // length of certplusKey
        data[44] = (byte)(certplusKey.length & 0xFF);

        // certplusKey
        int offsetCert = offsetField1 + derivedKey.length + 1;
        System.arraycopy(certplusKey, 0, data, offsetCert, certplusKey.length);

        // mode, length of myRndInput and myRndInput
        int offsetMode = offsetCert + certplusKey.length;
        data[offsetMode] = (byte)(mode & 0xFF);
        data[offsetMode + 1] = (byte)(myRndInput.length & 0xFF);
        System.arraycopy(myRndInput, 0, data, offsetMode + 2, myRndInput.length);

        int offetField2 = offsetMode + 2 + myRndInput.length;
        data[offetField2] = (byte)((encrypted.length >>> 8) & 0xFF);
        data[offetField2 + 1] = (byte)(encrypted.length & 0xFF);

        // encrypted data
        System.arraycopy(encrypted, 0, data, offetField2 + 2, encrypted.length);

        return data;
    }

    protected Hashtable deriveKeyMaterial(String szRndSrv, int flag)
            throws RSKSWException {

        if (szRndSrv.length() != 12) {
            throw new RSKSWException(CODE_ERR_NULL_CERT);
        }

        byte[] rndFromSrv; // 12 digit random as bytes
        byte[] derivedKey = new byte[20];           // derived key from 12 digitrandom
        byte[] derivedIV = new byte[16];            // derived iv from 12 digitrandom
        byte[] derivedSeedKey = new byte[16];
        Hashtable hashtable = new Hashtable();

        rndFromSrv = szRndSrv.getBytes();

        String szRnd = new String (rndFromSrv, 0, 12);

        if (flag ==0 || flag ==1) {
            // make key material from 12digit(may be numeric or alphanumeric)
            KSNative.getInstance().icrpcore(
                    derivedKey,     // receive shared key
                    derivedSeedKey,
                    derivedIV,      // receive IV for SEED PIPE
                    rndFromSrv,     // input rnd value
                    rndFromSrv.length);  // length of rnd value
        }
        else if (flag ==2 || flag==3) {
            KSNative.getInstance().icrpcore2(
                    derivedKey,     // receive shared key
                    derivedSeedKey,
                    derivedIV,      // receive IV for SEED PIPE
                    rndFromSrv,     // input rnd value
                    rndFromSrv.length);  // length of rnd value
        }

        String szKeyDerived = KSHex.encodeLower(derivedKey);

        hashtable.put(RSKSWException.decodeString(""), szKeyDerived.getBytes());
        hashtable.put(KSPkcs1.decodeString(""), szRnd);
        hashtable.put(RSKSWException.decodeString(""), derivedSeedKey);
        hashtable.put(KSPkcs1.decodeString(""), derivedIV);

        return hashtable;
    }

    protected String readPrefixString(byte[] data) {
        int len = 2;
        byte[] cmd = new byte[len];
        for (int i = 0; i < len; ++i)
            cmd[i] = data[i];

        return (new String(cmd));
    }
}
