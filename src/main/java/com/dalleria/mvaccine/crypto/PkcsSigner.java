package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.core.AutoConnections;

public final class PkcsSigner {
    public static byte[] signPkcs1(byte[] dataToSign, String string, byte[] caKeyBuf, int key_size, boolean with_hash) throws Exception {
        String path = new StringBuilder().insert(0, string).append(StringResolver.resolve((Object) "")).toString();
        byte[] bytes = ByteConverter.toBytes(path);
        SecureChannel keyGen = new SecureChannel();
        byte[] signKey = keyGen.deriveKey(bytes, caKeyBuf).getEncoded();
        int res;
        byte[] signatureData = new byte[512];
        if (with_hash) {
            res = KSNative.nativePkcs1SignWithHash(signatureData, dataToSign, dataToSign.length, signKey, signKey.length, key_size);
        } else {
            res = KSNative.nativePkcs1Sign(signatureData, dataToSign, dataToSign.length, signKey, signKey.length, key_size);
        }

        if (res < 0) {
            throw new Exception(AutoConnections.resolveString("") + res);
        }

        DebugLog.logError(StringResolver.resolve((Object) ""));

        byte[] finalData = new byte[key_size];
        System.arraycopy(signatureData, 0, finalData, 0, key_size);

        return finalData;
    }

    public static String signPkcs1Base64(byte[] dataToSign, String string, byte[] caKeyBuf, int key_size, boolean with_hash) throws Exception {
        byte[] mVdata = signPkcs1(dataToSign, string, caKeyBuf, key_size, with_hash);
        byte[] mVDataBase64 = Base64Codec.encodeBase64(mVdata);
        return new String(mVDataBase64);
    }

    public static byte[] signPkcs1Other(byte[] dataToSign, String string, byte[] caKeyBuf, int key_size, boolean with_hash) throws Exception {
        String path = new StringBuilder().insert(0, string).append(AutoConnections.resolveString("")).toString();
        byte[] bytes = ByteConverter.toBytes(path);
        SecureChannel keyGen = new SecureChannel();
        byte[] signKey = keyGen.deriveKey(bytes, caKeyBuf).getEncoded();
        int res;
        byte[] signatureData = new byte[512];
        if (with_hash) {
            res = KSNative.nativePkcs1SignOtherWithHash(signatureData, dataToSign, dataToSign.length, signKey, signKey.length, key_size);
        } else {
            res = KSNative.nativePkcs1SignOther(signatureData, dataToSign, dataToSign.length, signKey, signKey.length, key_size);
        }

        if (res < 0) {
            throw new Exception(StringResolver.resolve((Object) "") + res);
        }

        byte[] finalData = new byte[key_size];
        System.arraycopy(signatureData, 0, finalData, 0, key_size);

        return finalData;
    }
}
