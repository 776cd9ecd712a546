/*
 * Encrypts and decrypts byte arrays with KSSeed in CBC mode, adding and stripping block padding in
 * Java. The public _DB methods take a key and IV directly or, when both are null, derive each as
 * the first 16 bytes of a SHA-1 digest of ivSrc or keySrc. Failures never reach the caller as
 * exceptions: they are printed and turned into a null result. The class also holds two private
 * derivations that read a device identifier through the stored Context and run it through
 * KSAppfreeKDF.kdf1, plus string helpers.
 */
package com.dalleria.crypto;

import com.dalleria.mvaccine.crypto.Sha1Digest;

import com.selvetra.ks.KSAppfreeKDF;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dalleria.ksw.RSKSWException;

public final class KSW_EncDecCrypto {

    private final int blockSize              = 16;
    private final int ivSize                 = 16;
    /**
     * SHA-1 yields 20 bytes, so key and IV derivation cut the digest down to 16.
     */
    private final int digestSize             = 20;
    /**
     * Needed only by the device-identifier derivations, which call getSystemService and
     * getContentResolver on it.
     */
    Context context                          = null;

    public KSW_EncDecCrypto(Context context) {
        this.context = context;
    }

    private byte[] encryptPadded(byte[] plainData, byte[] iv, byte[] key) {
        int plainDataLength = plainData.length;
        // Always adds 1 to 16 bytes, each equal to the pad length. 5 bytes get 11 bytes of value
        // 11 to make 16, while 32 bytes get a full extra block of 16s to make 48.
        int padLength = 16 - plainDataLength % 16;
        byte[] plainData1;
        {
            plainData1 = new byte[plainDataLength + padLength];
            System.arraycopy(plainData, 0, plainData1, 0, plainDataLength);
            for (int i = 0; i < padLength; i++) {
                plainData1[plainDataLength++] = (byte)padLength;
            }

        }
        try {
            return new KSSeed().CBCEncrypt(plainData1, iv, key);
        } catch (RSKSWException e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] cbcDecryptUnpad(byte[] cipherData, byte[] iv, byte[] key) {
        byte[] plainData = null;

        try {
            byte[] decrypted = new KSSeed().CBCDecrypt(cipherData, iv, key);

            // The last byte is read as the pad length. As a signed byte, any value above 127 reads
            // as negative and fails the 1 to blockSize check.
            int padLength = decrypted[decrypted.length - 1];
            boolean badPadding = padLength < 1 || padLength > blockSize;
            // Checks the rest of the padding run: with a last byte of 3, the two bytes before it
            // must also be 3, and then three bytes are stripped.
            for (int i = 2; !badPadding && i <= padLength; i++)
                badPadding = decrypted[decrypted.length - i] != padLength;

            // Bad padding leaves plainData null, so the caller gets null rather than an exception.
            if(badPadding)
                System.out.println(unscramble(""));
            else
            {

                plainData = new byte[decrypted.length - padLength];
                System.arraycopy(decrypted, 0 ,plainData, 0, decrypted.length - padLength);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return plainData;
    }

    public byte[] KSH_makeKeyDB(byte[] data) {
        byte[] messageDigest = new byte[digestSize];
        byte[] key = new byte[blockSize];

        Sha1Digest sha = new Sha1Digest();
        // The preallocated array is replaced by the digest result, and only the first 16 of its 20
        // bytes become the key.
        messageDigest = sha.digest(data);
        System.arraycopy(messageDigest, 0, key, 0, blockSize);

        return key;
    }

    public byte[] KSH_makeIvDB(byte[] data) {
        byte[] messageDigest = new byte[digestSize];
        byte[] iv = new byte[ivSize];

        Sha1Digest sha = new Sha1Digest();
        messageDigest = sha.digest(data);
        System.arraycopy(messageDigest, 0, iv, 0, ivSize);

        return iv;
    }

    public byte[] KSH_SEED_CBC_Encrypt_DB(byte[] plainData, byte[] iv, byte[] key, byte[] ivSrc, byte[] keySrc) {

        if (plainData == null ) {
            return null;
        }

        // Derivation happens only when both are null. If just one is null, it is passed on, KSSeed
        // rejects it, and the result is null.
        if ( iv == null && key == null) {
            iv = KSH_makeIvDB(ivSrc);
            key = KSH_makeKeyDB(keySrc);
        }

        byte[] cipherData = encryptPadded(plainData ,iv ,key);

        if (cipherData == null ) {
            return null;
        }

        return cipherData;

    }

    public byte[] KSH_SEED_CBC_Decrypt_DB(byte[] cipherData, byte[] iv, byte[] key, byte[] ivSrc, byte[] keySrc) {

        if( cipherData == null ){
            return null;
        }

        // Same rule as the encrypt path, so decrypting needs the same ivSrc and keySrc that were
        // used to encrypt.
        if ( iv == null && key == null) {
            iv = KSH_makeIvDB(ivSrc);
            key = KSH_makeKeyDB(keySrc);
        }

        byte[] plainData = cbcDecryptUnpad(cipherData, iv, key);

        if (plainData == null ) {
            return null;
        }

        return plainData;

    }

    /**
     * Returns the same array reference without any transformation; simpleDec mirrors it.
     */
    public byte[] simpleEnc(byte[] data) {
        return data;
    }

    public byte[] simpleDec(byte[] data) {
        return data;
    }

    private byte[] deriveSimKey() {
        String simSerial = "";
        int seedkey_size = 16;
        byte [] tempDHNBef = null;
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(RSKSWException.decodeName(""));
        // Appending to an empty string turns a null serial into the text "null", which is then fed
        // to the KDF.
        simSerial += mgr.getSimSerialNumber();
        tempDHNBef = new byte[seedkey_size];

        String sDhn = simSerial;
        byte [] sDhnC = sDhn.getBytes();
        // kdf1 fills the 16-byte buffer, which is then copied whole into the returned key.
        KSAppfreeKDF.kdf1(tempDHNBef, sDhnC, sDhn.length() );
        byte [] testD = new byte[16];
        System.arraycopy(tempDHNBef, 0, testD, 0, 16);

        return testD;
    }

    private byte[] deriveAndroidIdKey() {
        String andoridId = "";
        byte [] tempDHNBef = null;
        andoridId += Settings.Secure.getString(context.getContentResolver(),
        RSKSWException.decodeName(""));
        // This variant asks the KDF for 20 bytes and keeps only the first 16.
        tempDHNBef = new byte[20];

        String sDhn = andoridId;
        byte [] sDhnC = sDhn.getBytes();
        KSAppfreeKDF.kdf1(tempDHNBef, sDhnC, sDhn.length() );
        byte [] testD = new byte[16];
        System.arraycopy(tempDHNBef, 0, testD, 0, 16);

        return testD;
    }

    /**
     * Walks backwards from the last char, XORing with 32 and 45 in turn. For a 3-char input, index
     * 2 uses 32, index 1 uses 45 and index 0 uses 32, so the mask applied to the first char
     * depends on whether the length is odd or even. Empty input gives an empty string.
     */
    public static String unscramble(String name) {
        char nameChar[] = new char[name.length()];
        int nameIndex = nameChar.length-1;
        while (nameIndex>=0) {
            nameChar[nameIndex] = (char)(name.charAt(nameIndex--)^32);
            if (nameIndex<0) break;
            nameChar[nameIndex] = (char)(name.charAt(nameIndex--)^45);
        }
        return new String(nameChar);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
