/*
 * Builds a bio/PIN password by encrypting, or recovering, a 32-byte secure random under a
 * certificate's subject DN hash, with the encrypted form split into two parts, E1 and E2.
 * getBioPinPassword either creates a new random and splits its ciphertext into firstKeyPart and
 * secondKeyPart, or joins the certificate's stored E1 with a caller's E2 and decrypts. The parts
 * stay in instance fields, so getE1 and getE2 return whatever the last filling call left there.
 * The getSecureRandom overloads read the IV and ciphertext from a file instead, and the
 * multi-authenticator methods keep one E1 file per key and type in the app's files directory.
 */
package com.dalleria.ksw;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class RSKSWBioPinKey extends RSKSWKeystore {
    byte[] pendingKey = null;
    String keyId = "";
    byte[] key = null;
    byte[] keyBuffer = new byte[64];
    byte[] firstKeyPart = new byte[32];
    byte[] secondKeyPart = new byte[32];

    /**
     * A key id is the certificate's subject DN hash; a certificate that cannot be parsed gives
     * null instead of an exception.
     */
    public static String cert2KeyId(byte[] certData) {
        try {
            return new RSKSWCertificate(certData, null).getSubjectDnHash();
        }
        catch (RSKSWException e) {
            RSKSWLog.printStackTrace(e);
            return null;
        }
    }

    /*
     * E2가 주어지면 저장된 E1과 합쳐 보안 난수를 복호화하고,
     * 없으면 새 보안 난수를 암호화해 E1/E2로 나눈다.
     * 반환값은 password + 보안 난수 + 단말 ID 이다.
     */
    public byte[] getBioPinPassword(byte[] password, byte[] e2, RSKSWCertificate certificate, int type) throws RSKSWException {
        byte[] iv = new byte[16];
        String subjectDnHash = certificate.getSubjectDnHash();
        byte[] secureRandom;
        if (e2 != null) {
            byte[] e1Data = certificate.getE1Data(type);
            // Both fields are assigned before the null check, so a missing E1 still clears
            // firstKeyPart before -8071 is thrown.
            this.firstKeyPart = e1Data;
            this.secondKeyPart = e2;
            if (e1Data == null) {
                throw new RSKSWException(-8071);
            }
            // With a 32-byte E1 and a 32-byte E2, the 64 joined bytes become a 16-byte IV plus a
            // 48-byte ciphertext; any other E1 length makes all of E1 followed by E2 the
            // ciphertext.
            byte[] encrypted = e1Data.length == 32 ? new byte[48] : new byte[e1Data.length + e2.length];
            this.assembleKeyParts(e1Data, e2, iv, encrypted);
            secureRandom = this.decrypt(subjectDnHash, iv, encrypted);
            if (secureRandom == null) {
                throw new RSKSWException(-8074);
            }
        } else {
            secureRandom = RSKSWUtils.genSecRandom(32);
            byte[] encrypted = this.encrypt(subjectDnHash, iv, secureRandom);
            // cipher is inherited; when present its IV is put in front of the ciphertext (16 + 48
            // = 64 bytes) and split over the current part arrays, which start as 32 bytes each.
            if (cipher != null) {
                this.splitEncryptedKey(encrypted, cipher.getIV(), this.firstKeyPart, this.secondKeyPart);
            } else {
                // Without a cipher, E2 takes the last 32 ciphertext bytes and E1 the rest; a
                // 48-byte ciphertext gives a 16-byte E1.
                this.firstKeyPart = new byte[encrypted.length - 32];
                this.secondKeyPart = new byte[32];
                this.splitEncryptedKey(encrypted, null, this.firstKeyPart, this.secondKeyPart);
            }
        }
        byte[] deviceId = RSKSWKeystore.generateDeviceId(this.messageType);
        byte[] result = new byte[password.length + secureRandom.length + deviceId.length];
        System.arraycopy(password, 0, result, 0, password.length);
        System.arraycopy(secureRandom, 0, result, password.length, secureRandom.length);
        System.arraycopy(deviceId, 0, result, password.length + secureRandom.length, deviceId.length);
        // The caller's password array and the random are zeroed here, so the caller cannot reuse
        // password after this returns.
        Arrays.fill(password, (byte)0);
        Arrays.fill(secureRandom, (byte)0);
        Arrays.fill(deviceId, (byte)0);
        return result;
    }

    /**
     * Expects a 16-byte IV followed by a 48-byte ciphertext in the file; a shorter file throws
     * from arraycopy, which the IOException handler does not catch.
     */
    public byte[] getSecureRandom(byte[] certData, String filePath) {
        byte[] encrypted = new byte[48];
        byte[] iv = new byte[16];
        try {
            byte[] fileData = RSKSWUtils.readFile(filePath);
            System.arraycopy(fileData, 0, iv, 0, 16);
            System.arraycopy(fileData, 16, encrypted, 0, 48);
            this.keyId = RSKSWBioPinKey.cert2KeyId(certData);
            return this.decrypt(this.keyId, iv, encrypted);
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Here the file holds the IV and only the first 16 ciphertext bytes, and e2 supplies the
     * remaining 32, so e2 must be at least 32 bytes long.
     */
    public byte[] getSecureRandom(byte[] certData, String filePath, byte[] e2) {
        byte[] encrypted = new byte[48];
        byte[] iv = new byte[16];
        try {
            byte[] fileData = RSKSWUtils.readFile(filePath);
            System.arraycopy(fileData, 0, iv, 0, 16);
            System.arraycopy(fileData, 16, encrypted, 0, 16);
            System.arraycopy(e2, 0, encrypted, 16, 32);
            this.keyId = RSKSWBioPinKey.cert2KeyId(certData);
            return this.decrypt(this.keyId, iv, encrypted);
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getE() {
        return this.keyBuffer;
    }

    public byte[] getE1() {
        return this.firstKeyPart;
    }

    public byte[] getE2() {
        return this.secondKeyPart;
    }

    public RSKSWBioPinKey(Context context) {
        // The context is kept in the inherited messageType field and later used for the device id
        // and the files directory.
        this.messageType = context;
    }

    /**
     * Registers an authenticator of the given type for the key: its value is encrypted under the key
     * store's alias, the first part (E1) kept in the app's files, the second (E2) left for the caller.
     */
    public void addMultiAuthnrKey(String keyId, int type, byte[] authValue, String alias, byte[] userData, String password)
            throws RSKSWException {
        byte[] iv = new byte[16];
        byte[] encrypted = this.encrypt(alias, iv, authValue);
        // E1 gets the 16 IV bytes plus everything but the last 32 ciphertext bytes; a 48-byte
        // ciphertext gives a 32-byte E1 and a 32-byte E2.
        this.firstKeyPart = new byte[16 + encrypted.length - 32];
        this.secondKeyPart = new byte[32];
        this.splitEncryptedKey(encrypted, iv, this.firstKeyPart, this.secondKeyPart);
        try {
            // Only E1 is written, as filesDir/keyId_type; E2 stays in secondKeyPart for the caller
            // to fetch with getE2.
            RSKSWUtils.saveFile(multiAuthnrFile(keyId, type).getPath(), this.firstKeyPart);
        } catch (IOException e) {
            throw new RSKSWException(-8009, e.getMessage());
        }
    }

    /** Removes what {@link #addMultiAuthnrKey} kept for the key, of every authenticator type. */
    public void delMultiAuthnrKey(String keyId, String alias) throws RSKSWException {
        File[] files = this.messageType.getFilesDir().listFiles();
        if (files == null) {
            throw new RSKSWException(-8077);
        }
        boolean found = false;
        for (File file : files) {
            // Matching on the keyId_ prefix catches the file of every type that multiAuthnrFile
            // produced for this key.
            if (file.getName().startsWith(keyId + "_")) {
                // found turns true only when at least one delete succeeds, so -8077 covers both an
                // unlistable directory and nothing deleted.
                found |= file.delete();
            }
        }
        if (!found) {
            throw new RSKSWException(-8077);
        }
    }

    private File multiAuthnrFile(String keyId, int type) {
        return new File(this.messageType.getFilesDir(), keyId + "_" + type);
    }

    /**
     * For a 32-byte E1 the first 16 joined bytes fill iv and the next encrypted.length bytes the
     * ciphertext; otherwise iv is left untouched.
     */
    private void assembleKeyParts(byte[] e1, byte[] e2, byte[] iv, byte[] encrypted) {
        byte[] combined = new byte[e1.length + e2.length];
        if (e1.length == 32) {
            System.arraycopy(e1, 0, combined, 0, e1.length);
            System.arraycopy(e2, 0, combined, e1.length, e2.length);
            System.arraycopy(combined, 0, iv, 0, iv.length);
            System.arraycopy(combined, iv.length, encrypted, 0, encrypted.length);
            return;
        }
        System.arraycopy(e1, 0, combined, 0, e1.length);
        System.arraycopy(e2, 0, combined, e1.length, e2.length);
        System.arraycopy(combined, 0, encrypted, 0, combined.length);
    }

    /**
     * With an IV the output reads IV then ciphertext; e1 receives the first e1.length bytes and e2
     * the next e2.length, and any bytes past both are dropped.
     */
    private void splitEncryptedKey(byte[] encrypted, byte[] iv, byte[] e1, byte[] e2) {
        if (iv != null) {
            byte[] combined = new byte[encrypted.length + iv.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
            System.arraycopy(combined, 0, e1, 0, e1.length);
            System.arraycopy(combined, e1.length, e2, 0, e2.length);
            return;
        }
        System.arraycopy(encrypted, 0, e1, 0, e1.length);
        System.arraycopy(encrypted, e1.length, e2, 0, e2.length);
    }
}
