/*
 * Opens, checks and re-encrypts password-protected private keys, using the decrypt and encrypt
 * helpers inherited from KSPkcs8. getDecryptedPrivateKey decrypts a key and stores the decoded
 * info in xcPrivateKeyInfo. getPrivateKeyInfo returns that stored info, and selfVerify reads it
 * right after its own decryption, so a decryption must succeed before either result is usable.
 * Methods that take a file path read the key with RSKSWUtils and turn failures into negative
 * codes, null or false; the byte-array methods throw RSKSWException instead. Raw-byte password
 * changes go through the native layer, and String password changes go through the Java encoder.
 */
package com.dalleria.crypto;

import com.dalleria.mvaccine.crypto.Sha1Digest;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class KSPkcs8Util extends KSPkcs8 {
    public KSPrivateKeyInfo xcPrivateKeyInfo;
    public static final String SEP = System.getProperty(RSKSWException.decodeString(""));


    /**
     * Any RSKSWException from decryption is logged and replaced by -8501, and so is a null result,
     * so callers see one code for a bad password and for bad data. On success the decoded info is
     * kept in xcPrivateKeyInfo before the DER key bytes are returned.
     */
    public byte[] getDecryptedPrivateKey(byte[] encData, byte[] passwd) throws RSKSWException {
        KSPrivateKeyInfo kspki = null;

        try {
            kspki = dEncryptedPrivateKeyInfo(encData, passwd);
        } catch (RSKSWException e) {
            RSKSWLog.printStackTrace(e);
            throw new RSKSWException(-8501);
        }

        if (kspki == null) {
            throw new RSKSWException(-8501);
        }

        xcPrivateKeyInfo = kspki;
        return kspki.getDerPrivateKey();
    }


    /**
     * Decrypts with currPw first only to prove the password: a null result returns null before the
     * native call, while a thrown RSKSWException propagates. The native routine writes the
     * re-encrypted key into a 4096-byte scratch buffer and returns its length or a negative error
     * code, which is thrown as is. The first reti bytes are copied out, so a result of 1500 gives
     * a 1500-byte array.
     */
    public byte[] makeChangedBytePwdPrivateKey(byte[] encData, byte[] currPw, byte[] newPw) throws RSKSWException {
        KSPrivateKeyInfo kspki = dEncryptedPrivateKeyInfo(encData, currPw);

        if (kspki == null)
            return null;

        KSNative xncrypto = KSNative.getInstance();

        int expectedBufSize = 4096;
        byte[] tmpBuf = new byte[expectedBufSize];
        int reti = xncrypto.pkcs8UtilChangePassword(
                tmpBuf,
                encData,
                encData.length,
                currPw,
                currPw.length,
                newPw,
                newPw.length);

        if (reti < 0) {
            throw new RSKSWException(reti);
        }

        byte[] results = new byte[reti];
        System.arraycopy(tmpBuf, 0, results, 0, reti);

        return results;
    }

    /**
     * Any exception, not only a wrong password, yields null.
     */
    public byte[] getRandom(byte[] encData, byte[] passwd) {
        try {
            KSPrivateKeyInfo ksPrivateKeyInfo = dEncryptedPrivateKeyInfo(encData, passwd);
            if (ksPrivateKeyInfo == null) {
                return null;
            } else {
                return ksPrivateKeyInfo.getRandom();
            }
        } catch (Exception e) {
            return null;
        }
    }    

    /** The VID random of the key in the file, or null when the password does not open it. */
    public byte[] getRandom(String privateKeyPath, byte[] passwd) {
        try {
            return getRandom(RSKSWUtils.readFile(privateKeyPath), passwd);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Read failures and decryption errors both report false, the same as a wrong password.
     */
    public boolean checkBytePwd(String privateKeyPath, byte[] passwd) {
        try {
            return checkPwd(RSKSWUtils.readFile(privateKeyPath), passwd);
        } catch (IOException | RSKSWException e) {
            return false;
        }
    }

    /**
     * Checks a certificate's VID against the key. It decrypts kmPriKey, builds a DER value from
     * kmRand and the key's stored random, digests it twice and compares the first vidLen bytes
     * with the certificate's VID message. Returns 0 on a match, -8504 on a mismatch, -8000 for an
     * unsupported signature algorithm, -8009 on a read error, or the RSKSWException code.
     */
    public int selfVerify(String kmCert, String kmPriKey, byte[] kmRand, byte[] passwd) {
        byte[] kucCert;
        byte[] kucEncPrivKey;
        byte[]  vidRand;
        byte[] vid; 
        int ret = 0;
        int vidLen = 20;

        byte[] derPriInfo;


        try {
            kucCert =  RSKSWUtils.readFile(kmCert);
            KSX509Util x509 = new KSX509Util(kucCert);
            
            vidRand = x509.getVidMsg();
            
            // The signature algorithm picks both the compared length (32 or 20 bytes) and the
            // digest used below; any other algorithm returns -8000 before the key file is read.
            String oid = x509.getSignatureAlgorithm();
            
        	if( oid == "" ){
        		vidLen = 32;
        	}else if( oid == "" ){
        		vidLen = 20;
        	}else{
        		return -8000;
        	}
            
            kucEncPrivKey = RSKSWUtils.readFile(kmPriKey);

            derPriInfo = getDecryptedPrivateKey(kucEncPrivKey, passwd);
            if (derPriInfo == null)
                return -8501;


            // SEQUENCE { PrintableString kmRand, BIT STRING random }
            byte[] random = xcPrivateKeyInfo.getRandom();
            // Size is the two-byte SEQUENCE header, the two-byte PrintableString header plus
            // kmRand, then the BIT STRING's two header bytes, its pad-bits byte and random. With a
            // 10-byte kmRand and a 20-byte random this gives 37 bytes, with vid[1]=35, vid[3]=10,
            // vid[15]=21 and random at offset 17.
            vid = new byte[random.length + 2 + 1 + 1 + kmRand.length + 1 + 1 + 1]; 
            vid[0] = (byte) 0x30;
            // Each length is a single short-form byte masked to 8 bits, so the encoding is well
            // formed only while each content length stays below 128.
            vid[1] = (byte)((kmRand.length + 1 + 1 + random.length + 1 + 1 + 1) & (0x00000000000000FF));
            vid[2] = (byte) 0x13;
            vid[3] = (byte) (kmRand.length & (0x00000000000000FF));
            System.arraycopy(kmRand, 0, vid, 4, kmRand.length );
            vid[4 + kmRand.length] = (byte) 0x03;
            vid[4 + kmRand.length + 1] = (byte) ((random.length + 1) & (0x00000000000000FF));
            vid[4 + kmRand.length + 1 + 1] = (byte) 0x00;
            System.arraycopy(random, 0, vid, 4 + kmRand.length + 1 + 1 + 1, random.length);
            
            // The caller's kmRand array is zero-filled here, after its last use, so it no longer
            // holds the value once the method gets past this point.
            Arrays.fill(kmRand,(byte)0x00);
            
            byte[] vidVerify = new byte[ 32 ];
            if( oid == "" ){
            	KSSha2 sha1 = new KSSha2();
            	vidVerify = sha1.digest(sha1.digest(vid));                  
            }else if( oid == "" ){
            	Sha1Digest sha1 = new Sha1Digest();
            	vidVerify = sha1.digest(sha1.digest(vid));                  
            }
            
            // vid is cleared once digested; only the digest is kept for the comparison.
            Arrays.fill(vid, (byte) 0x00);

            // Only the first vidLen bytes are compared, so vidRand must be at least that long.
            for (int i = 0; i < vidLen; i++) {
                if (vidRand[i] != vidVerify[i])
                    return -8504;
            }
            
            ret = 0;

        } catch (RSKSWException e) {
            ret = e.errorCode;
        } catch (IOException e) {
            ret = -8009;
        }

        return ret;
    }

    /**
     * Returns 0 after rewriting the file, -8501 when currPw does not open the key, -8009 for read
     * or write failures, or the native error code.
     */
    public int changePwd(String privateKeyPath, byte[] currPw, byte[] newPw) {
        byte[] kucEncPrivKey = null;
        int ret = 0;

        try {
            kucEncPrivKey = RSKSWUtils.readFile(privateKeyPath);

            if (kucEncPrivKey == null)
                return -8009;

            kucEncPrivKey = makeChangedBytePwdPrivateKey(kucEncPrivKey, currPw, newPw);
        } catch (RSKSWException e) {
            return e.errorCode;
        } catch (IOException e) {
            return -8009;
        }

        if (kucEncPrivKey == null)
            return -8501;

        try {
            // The old file is deleted before the new bytes are saved at the same path; the delete
            // result is not checked, and a save failure returns -8009.
            File newPrivate = new File( privateKeyPath );
            newPrivate.delete();

            RSKSWUtils.saveFile(privateKeyPath, kucEncPrivKey);

        } catch (Exception e) {
            return -8009;
        }

        return ret;
    }

    /**
     * Returns only what the last successful getDecryptedPrivateKey stored, and throws before any
     * has succeeded.
     */
    public KSPrivateKeyInfo getPrivateKeyInfo() throws RSKSWException {
        if(xcPrivateKeyInfo == null) {
            throw new RSKSWException(KSSha2.decodeString(""));
        }

        return xcPrivateKeyInfo;
    }

    /**
     * Re-encrypts in Java rather than natively, reusing the decrypted key and its random. Both
     * passwords become bytes in the platform default charset, so non-ASCII passwords depend on
     * that setting.
     */
    public byte[] makeChangedPwdPrivateKey(byte[] pkcs8, String oldPasswd, String newPasswd) throws RSKSWException {
        KSPrivateKeyInfo kspki = dEncryptedPrivateKeyInfo(pkcs8, oldPasswd.getBytes());

        if (kspki == null)
            return null;

        return EncryptedPrivateKeyInfo(kspki.getDerPrivateKey(), newPasswd.getBytes(), kspki.getRandom());
    }

    /**
     * A null decryption result means the password failed; exceptions from malformed input still
     * propagate.
     */
    public boolean checkPwd(byte[] pkcs8, byte[] passwd) throws RSKSWException {
        return (dEncryptedPrivateKeyInfo(pkcs8, passwd) == null) ? false : true;
    }
}
