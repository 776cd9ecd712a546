/*
 * Implements PKCS #1 RSA operations over little-endian 32-bit word integers from KSBigInt: v1.5
 * encryption and signing, OAEP encryption, and MGF1. Each scheme takes the same path. It builds an
 * encoded message one byte shorter than the modulus, turns it into an integer with OS2IP, and
 * applies the RSA primitive: RSAEP or RSAVP1 with a public key, RSADP or RSASP1 with a private
 * key. It then writes the result back with I2OSP at the modulus length in bytes. The instance
 * fields digestMode, hashLength and label shape the encodings, and pkcs1Sign joins key parsing
 * with signing.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.crypto.KSRand;
import com.dalleria.crypto.KSSha2;
import com.dalleria.mvaccine.crypto.Sha1Digest;
import com.dalleria.crypto.KSOid;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSDer;
import java.io.Serializable;

/**
 * Holds no key material; the only per-instance choice is digestMode, set through the int
 * constructor, plus the OAEP hashLength and label fields.
 */
public final class KSPkcs1 implements Serializable {
    /**
     * Computes c^d mod n. When the CRT fields are present it uses Garner's form: m1 = c^dP mod p,
     * m2 = c^dQ mod q, h = (m1 − m2)·qInv mod p, and result = m2 + h·q. That costs two half-size
     * exponentiations instead of one full-size one. A key whose dP, dQ or qInv word size is zero
     * takes the plain modExp path with d and n. Input longer than n in words is rejected before
     * either path.
     */
    public int[] RSADP(KSPkcs1PrivateKey keyPKCS1, int[] c)
    throws KSException {
        KSBigInt bigNumber = new KSBigInt();
        if(c.length > keyPKCS1.nWordSize)
            throw new KSException(KSHex.unscramble("") + c.length);
        // Use the CRT form when all CRT parameters are present
        if((keyPKCS1.dPWordSize != 0) &&  (keyPKCS1.dQWordSize != 0) && (keyPKCS1.qInvWordSize != 0)) {
            int baseLength = c.length;
            int[] base = new int[baseLength];
            System.arraycopy(c, 0, base, 0, c.length);
            int[] modP = bigNumber.modReduction(base, baseLength, keyPKCS1.p, keyPKCS1.pWordSize);
            int[] m1 = bigNumber.modExpWindowMont(modP, modP.length, keyPKCS1.dP, keyPKCS1.dPWordSize, keyPKCS1.p, keyPKCS1.pWordSize);

            // c is copied into base again before the reduction mod q, so that branch starts from
            // the original value even if the first reduction changed base.
            System.arraycopy(c, 0, base, 0, c.length);
            int[] modQ = bigNumber.modReduction(base, baseLength, keyPKCS1.q, keyPKCS1.qWordSize);
            int[] m2 = bigNumber.modExpWindowMont(modQ, modQ.length, keyPKCS1.dQ, keyPKCS1.dQWordSize, keyPKCS1.q, keyPKCS1.qWordSize);

            int h;
            // When m1 < m2 the difference would be negative, so p is added to m1 until the sum
            // reaches m2, which keeps h congruent to m1 − m2 mod p. Example: p=11, m1=3, m2=15
            // gives 14, then 25, so h holds 10, and −12 ≡ 10 mod 11.
            if(bigNumber.compare(m1, m1.length, m2, m2.length) < 0) {
                int tempLen = bigNumber.add(m1, m1.length, keyPKCS1.p, keyPKCS1.pWordSize);
                while(bigNumber.compare(bigNumber.result, tempLen, m2, m2.length) < 0) {
                    tempLen = bigNumber.add(bigNumber.result, tempLen, keyPKCS1.p, keyPKCS1.pWordSize);
                }
                tempLen = bigNumber.sub(bigNumber.result, tempLen, m2, m2.length);
                h = tempLen;
            }
            else
                h = bigNumber.sub(m1, m1.length, m2, m2.length);
            // h is the word length that sub returns, not the difference itself. The multiply reads
            // its operand from the instance's temp buffer, so no other call on bigNumber may run
            // between the subtraction and this line.
            int[] tempH = bigNumber.mult(bigNumber.temp, h, keyPKCS1.qInv, keyPKCS1.qInvWordSize);
            int[] tH = bigNumber.modReduction(tempH, tempH.length, keyPKCS1.p, keyPKCS1.pWordSize);
            int[] tH1Q = bigNumber.mult(tH, tH.length, keyPKCS1.q, keyPKCS1.qWordSize);
            // add leaves the sum in the instance's shared result buffer and returns its word
            // length, so the sum is copied into an array of exactly that length before it is
            // returned.
            int resWordSize = bigNumber.add(m2, m2.length, tH1Q, tH1Q.length);
            int[] res = new int[resWordSize];
            System.arraycopy(bigNumber.result, 0, res, 0, resWordSize);
            return res;
        }
        else {
            int[] res = bigNumber.modExp(c, keyPKCS1.d, keyPKCS1.n);
            return res;
        }
    }
    /**
     * The signature primitive is the same modular exponentiation as RSADP; only the size check is
     * repeated here.
     */
    public int[] RSASP1(KSPkcs1PrivateKey keyPKCS1, int[] s)
    throws KSException {
        KSBigInt bigInt = new KSBigInt();
        if (s.length > keyPKCS1.nWordSize) {
            throw new KSException(
                KSHex.unscramble("") +
                s.length);
        }
        return RSADP(keyPKCS1, s);
    }
    /**
     * Raises m to e modulo n with Montgomery windowed exponentiation. The whole e and n arrays are
     * passed, with their array lengths as the word counts.
     */
    public int[] RSAEP(KSPkcs1PublicKey keyPKCS1, int[] m)
        throws KSException {
        KSBigInt bigInt = new KSBigInt();
        if (m.length > keyPKCS1.nWordSize) {
            throw new KSException( KSHex.unscramble("") +
                                  m.length + unscramble("") +
                                  keyPKCS1.nWordSize);
        }
        int[] res = bigInt.modExpWindowMont(m, m.length, keyPKCS1.e, keyPKCS1.e.length, keyPKCS1.n, keyPKCS1.n.length);
        return res;
    }
    public int[] RSAVP1(KSPkcs1PublicKey keyPKCS1, int[] s)
    throws KSException {
        KSBigInt bigNumber = new KSBigInt();
        if(s.length > keyPKCS1.nWordSize)
            throw new KSException(unscramble(""));
        int m[] = RSAEP(keyPKCS1, s);
        return m;
    }
    /**
     * Converts big-endian bytes to little-endian 32-bit words after skipping the first k bytes.
     * Byte s[len−1−pNo] lands in word pNo/4 at bit offset 8·(pNo%4). Example:
     * s={0x00,0x01,0x02,0x03,0x04,0x05} with k=1 gives res[0]=0x02030405 and res[1]=0x01. XOR into
     * zeroed words acts as OR, since each byte slot is written once.
     */
    public static int[] OS2IP(byte[] s, int k) {
        int pLen = ((s.length - k) + 3) / 4;
        int[] res = new int[pLen];
        for(int pNo = 0; pNo < s.length - k; pNo++)
            res[pNo >>> 2] ^= (s[s.length - 1 - pNo] & 0x00ff) << ((pNo & 0x03) * 8);
        return res;
    }
    /**
     * Same conversion with nothing skipped, so leading zero bytes still count toward the word
     * count.
     */
    public static int[] OS2IP(byte[] s) {
        int pLen = ((s.length) + 3) / 4;
        int[] res = new int[pLen];
        for(int pNo = 0; pNo < s.length; pNo++)
            res[pNo >>> 2] ^= (s[s.length - 1 - pNo] & 0x00ff) << ((pNo & 0x03) * 8);
        return res;
    }
    /**
     * Inverse of OS2IP: writes the low x bytes of the integer big-endian into exactly x bytes and
     * drops any higher bytes. integer needs at least (x+3)/4 words, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] I2OSP(int[] integer, int x) {
        byte[] s = new byte[x];
        for(int i = 0; i < x; i++)
            s[x - i - 1] = (byte)((integer[i >>> 2] >>> ((i & 0x03) << 3)) & 0x00ff);
        return s;
    }
    public static final int RSA_INT_SIZE = 65;
    /**
     * k is the modulus length in bytes. The encoding is built k−1 bytes long, starting at its 0x02
     * byte, because the standard leading 0x00 adds nothing to the integer; the ciphertext is still
     * written as k bytes.
     */
    public byte[] RsaesPkcs1V15Encrypt(KSPkcs1PublicKey keyPKCS1, byte[] m)
    throws KSException {
        int k = KSBigInt.getByteLength(keyPKCS1.n, keyPKCS1.nWordSize);
        byte em[] = EmePkcs1V15Encode(m, k - 1);
        int msg[] = OS2IP(em);
        int enc[] = RSAEP(keyPKCS1, msg);
        byte cipher[] = I2OSP(enc, k);
        return cipher;
    }
    /**
     * The ciphertext must be exactly k bytes. The recovered integer is written back as k−1 bytes,
     * so the encoded message starts at the 0x02 byte that EmePkcs1V15Decode reads first.
     */
    public byte[] RsaesPkcs1V15Decrypt(KSPkcs1PrivateKey keyPKCS1, byte[] c)
    throws KSException {
        int k = KSBigInt.getByteLength(keyPKCS1.n, keyPKCS1.nWordSize);
        if(k != c.length)
            throw new KSException(KSHex.unscramble(""));
        int em[] = RSADP(keyPKCS1, OS2IP(c));
        byte emByte[] = I2OSP(em, k - 1);
        byte msg[] = EmePkcs1V15Decode(emByte);
        return msg;
    }
    /**
     * Lays out em as 0x02, then psLen random nonzero bytes, then 0x00, then m, using all k bytes.
     * Example: k=127 and a 20-byte m give psLen=105, em[1..105] padding, em[106]=0 and
     * em[107..126]=m. The size check keeps psLen at 8 or more.
     */
    public byte[] EmePkcs1V15Encode(byte[] m, int k)
    throws KSException {
        int mLen = m.length;
        if(mLen > k - 10)
            throw new KSException(KSHex.unscramble("") + mLen + unscramble("") + k);
        int psLen = k - mLen - 2;
        KSRand rand;
        rand = new KSRand((short)1);
        byte[] ps = rand.getRandByte(psLen);
        // Zero bytes are redrawn one at a time, because a zero inside the padding would be taken
        // as the separator on decode.
        for(int i = 0; i < psLen; i++)
            if(ps[i] == 0)
                do
                    ps[i] = rand.getRandByte(1)[0];
                while(ps[i] == 0);
        byte[] em = new byte[k];
        em[0] = 2;
        // em[1+psLen] is never written, so it keeps its zero from allocation and serves as the
        // separator.
        System.arraycopy(ps, 0, em, 1, ps.length);
        System.arraycopy(m, 0, em, 2 + psLen, m.length);
        return em;
    }
    public byte[] EmePkcs1V15Decode(byte[] em)
    throws KSException {
        if(em.length < 10)
            throw new KSException(KSHex.unscramble(""));
        int nextPos = 1;
        if(em[0] != 2) {
            if(em[1] != 0)
                throw new KSException(unscramble("") + em[0]);
            nextPos = 2;
        }
        // Skip the padding up to and including the first zero byte
        for(int count = 0; count < em.length - 2; count++)
            if(em[nextPos++] == 0)
                break;
        if(em[nextPos - 1] != 0)
            throw new KSException(KSHex.unscramble(""));
        // Rejects a separator zero found before index 7, which means too little padding.
        if(nextPos < 8)
            throw new KSException(unscramble(""));
        byte m[] = new byte[em.length - nextPos];
        System.arraycopy(em, nextPos, m, 0, em.length - nextPos);
        return m;
    }
    /**
     * Builds the signature encoding 0x01, a run of 0xFF bytes, 0x00, then DigestInfo, emLen bytes
     * in all. DigestInfo is a DER SEQUENCE (0x30) holding the algorithm bytes from KSOid and an
     * OCTET STRING (0x04) with the digest. The OCTET STRING's length byte is 0x14 (20) for SHA-1,
     * or 0x20 (32) for the 32-byte KSSha2 digest.
     */
    public byte[] EmsaPkcs1V15Encode(byte[] m, int emLen)
    throws KSException {
        byte digest[];
        byte digest4Pkcs1[];
        // SHA-1 is chosen when this instance's digestMode is DIGEST_SHA1 or when
        // KSPkcs7.useSha2Digest equals 1; every other case uses KSSha2.
        if (digestMode == DIGEST_SHA1 || KSPkcs7.useSha2Digest == 1) {
            digest = new byte[20];
            Sha1Digest sha1 = new Sha1Digest();
            sha1.update(m, 0, m.length);
            sha1.doFinal(digest, 0);
            digest4Pkcs1
                = new byte[digest.length
                           + KSOid.digestAlgorithmSha1.length + 4];
            System.arraycopy(KSOid.digestAlgorithmSha1, 0, digest4Pkcs1, 2,
                             KSOid.digestAlgorithmSha1.length);
            digest4Pkcs1[KSOid.digestAlgorithmSha1.length + 2] = 0x04;
            digest4Pkcs1[KSOid.digestAlgorithmSha1.length + 3] = 0x14;
            System.arraycopy(digest, 0, digest4Pkcs1, KSOid.digestAlgorithmSha1.length + 4, digest.length);
        }
        else {
            digest = new byte[32];
            KSSha2 sha2 = new KSSha2();
            sha2.update(m, 0, m.length);
            sha2.doFinal(digest, 0);
            digest4Pkcs1
                = new byte[digest.length
                           + KSOid.digestAlgorithmSha2.length + 4];
            System.arraycopy(KSOid.digestAlgorithmSha2, 0, digest4Pkcs1, 2,
                             KSOid.digestAlgorithmSha2.length);
            digest4Pkcs1[KSOid.digestAlgorithmSha2.length + 2] = 0x04;
            digest4Pkcs1[KSOid.digestAlgorithmSha2.length + 3] = 0x20;
            System.arraycopy(digest, 0, digest4Pkcs1, KSOid.digestAlgorithmSha2.length + 4, digest.length);
        }
        digest4Pkcs1[0] = 0x30;
        // The length is stored as a single byte, the DER short form, which holds only while the
        // content is under 128 bytes.
        digest4Pkcs1[1] = (byte)(digest4Pkcs1.length - 2);
        // Requiring emLen ≥ DigestInfo length + 10 leaves at least 8 bytes of 0xFF padding.
        if(emLen < digest4Pkcs1.length + 10)
            throw new KSException(unscramble("") + emLen);
        int psLen = emLen - digest4Pkcs1.length - 2;
        byte[] ps = new byte[psLen];
        for(int i = 0; i < psLen; i++)
            ps[i] = (byte)0xff;
        byte[] em = new byte[emLen];
        em[0] = 1;
        System.arraycopy(ps, 0, em, 1, ps.length);
        System.arraycopy(digest4Pkcs1, 0, em, 2 + psLen, digest4Pkcs1.length);
        return em;
    }
    static final public int DIGEST_SHA1 = 1;
    static final public int DIGEST_SHA2 = 2;
    public KSPkcs1() {
    }
    public KSPkcs1(int algorithmId) {
        this.digestMode = algorithmId;
    }
    /**
     * Follows the same k−1 encoding and k-byte output pattern as RsaesPkcs1V15Encrypt, with the
     * private-key primitive.
     */
    public byte[] RsassaPkcs1V15Sign(KSPkcs1PrivateKey keyPKCS1, byte[] m)
    throws KSException {
        int k = KSBigInt.getByteLength(keyPKCS1.n, keyPKCS1.nWordSize);
        byte em[] = EmsaPkcs1V15Encode(m, k - 1);
        int msg[] = OS2IP(em);
        int sig[] = RSASP1(keyPKCS1, msg);
        byte signature[] = I2OSP(sig, k);
        return signature;
    }
    /**
     * Recomputes the expected encoding from m and compares it byte for byte with the one recovered
     * from s, instead of parsing the recovered DigestInfo. This instance's digest choice must
     * therefore match the signer's. The int from KSDer.byteCompare is returned as is.
     */
    public int RsassaPkcs1V15Verify(KSPkcs1PublicKey keyPKCS1, byte[] m,
                                    byte[] s)
    throws KSException {
        int k = KSBigInt.getByteLength(keyPKCS1.n, keyPKCS1.nWordSize);
        if(s.length != k)
            throw new KSException(unscramble(""));
        int em[] = RSAVP1(keyPKCS1, OS2IP(s));
        byte emByte[] = I2OSP(em, k - 1);
        byte expected[] = EmsaPkcs1V15Encode(m, k - 1);
        new KSDer();
        return KSDer.byteCompare(emByte, expected);
    }
    public byte[] RsaesOaepEncrypt(KSPkcs1PublicKey keyPKCS1, byte[] m)
    throws KSException {
        int k = KSBigInt.getByteLength(keyPKCS1.n, keyPKCS1.nWordSize);
        // Allows at most k − 2·hashLength − 2 message bytes, for example 86 bytes for a 128-byte
        // modulus with the 20-byte hashLength.
        if(m.length > k - hashLength * 2 - 2)
            throw new KSException(KSHex.unscramble("") + m.length);
        byte em[] = EmeOaepEncode(m, k - 1);
        int msg[] = OS2IP(em);
        int enc[] = RSAEP(keyPKCS1, msg);
        byte cipher[] = I2OSP(enc, k);
        return cipher;
    }
    public byte[] RsaesOaepDecrypt(KSPkcs1PrivateKey keyPKCS1, byte[] c)
    throws KSException {
        int k = KSBigInt.getByteLength(keyPKCS1.n, keyPKCS1.nWordSize);
        if(k != c.length)
            throw new KSException(unscramble(""));
        int em[] = RSADP(keyPKCS1, OS2IP(c));
        byte emByte[] = I2OSP(em, k - 1);
        byte msg[] = EmeOaepDecode(emByte);
        return msg;
    }
    /**
     * DB is label, then psLen zero bytes, then 0x01, then m, masked with MGF1 of a random
     * hashLength-byte seed. The seed is then masked with MGF1 of the masked DB, and em =
     * maskedSeed followed by maskedDB. The order matters, because the seed mask is derived from
     * the already masked DB.
     */
    public byte[] EmeOaepEncode(byte[] m, int emLen)
    throws KSException {
        int psLen = emLen - m.length - hashLength * 2 - 1;
        byte[] ps = new byte[psLen];
        byte[] maskedDB = new byte[emLen - hashLength];
        System.arraycopy(label, 0, maskedDB, 0, label.length);
        System.arraycopy(ps, 0, maskedDB, label.length, ps.length);
        maskedDB[label.length + ps.length] = 0x01;
        System.arraycopy(m, 0, maskedDB, label.length + ps.length + 1, m.length);
        KSRand rand = new KSRand((short)2);
        byte[] seed = rand.getRandByte(hashLength);
        maskedDB = xor(maskedDB, MGF(seed, emLen - hashLength));
        byte[] maskedSeed = xor(seed, MGF(maskedDB, hashLength));
        byte[] em = new byte[emLen];
        System.arraycopy(maskedSeed, 0, em, 0, maskedSeed.length);
        System.arraycopy(maskedDB, 0, em, maskedSeed.length + 0, maskedDB.length);
        return em;
    }
    /**
     * Reverses the encoding: the seed is unmasked first from maskedDB, then DB from the recovered
     * seed. The 20-byte split and the search start at index 20 equal hashLength. The message
     * begins right after the first 0x01 byte; none found, or one in the last two positions, is
     * rejected.
     */
    public byte[] EmeOaepDecode(byte[] em)
    throws KSException {
        byte[] maskedSeed = new byte[20];
        System.arraycopy(em, 0, maskedSeed, 0, maskedSeed.length);
        byte[] maskedDB = new byte[em.length - maskedSeed.length];
        System.arraycopy(em, maskedSeed.length, maskedDB, 0,
                         em.length - maskedSeed.length);
        byte[] seed = xor(maskedSeed, MGF(maskedDB, hashLength));
        byte[] db = xor(maskedDB, MGF(seed, maskedDB.length));
        int messagePos = 20;
        while(messagePos < db.length) {
            if(db[messagePos] == 1)
                break;
            messagePos++;
        }
        if(messagePos >= db.length - 2)
            throw new KSException(unscramble(""));
        messagePos++;
        byte[] m = new byte[db.length - messagePos];
        System.arraycopy(db, messagePos, m, 0, db.length - messagePos);
        return m;
    }
    public byte[] MGF(byte[] Z, int len) {
        return MGF1(Z, len);
    }
    /**
     * Concatenates SHA-1(Z ‖ C) for a 4-byte big-endian counter C = 0, 1, … and truncates the last
     * block. Example: len=50 with hashLength 20 gives maskGenLen=3, copying 20, 20 and 10 bytes.
     */
    public byte[] MGF1(byte[] Z, int len) {
        byte[] C = new byte[4];
        int maskGenLen = (len + hashLength - 1) / hashLength;
        byte[] hash = new byte[hashLength];
        byte[] res = new byte[len];
        for(int i = 0; i < maskGenLen; i++) {
            C[0] = (byte)((i >>> 24) & 0xff);
            C[1] = (byte)((i >>> 16) & 0xff);
            C[2] = (byte)((i >>> 8) & 0xff);
            C[3] = (byte)((i >>> 0) & 0xff);
            // The digest here is always SHA-1, whatever digestMode holds, and its 20-byte output
            // matches hashLength.
            Sha1Digest sha = new Sha1Digest();
            sha.update(Z, 0, Z.length);
            sha.update(C, 0, C.length);
            sha.doFinal(hash, 0);
            int length = (i < maskGenLen - 1) ? hashLength
                : len - (hashLength * i);
            System.arraycopy(hash, 0, res, i * hashLength, length);
        }
        return res;
    }
    /**
     * The result has x's length, so y must be at least as long or indexing throws.
     */
    public byte[] xor(byte[] x, byte[] y) {
        byte[] result = new byte[x.length];
        for(int i = 0; i < x.length; i++)
            result[i] = (byte)(x[i] ^ y[i]);
        return result;
    }
    /**
     * 20 bytes, the SHA-1 output size, used by MGF1 and by the OAEP size checks and layout.
     */
    int hashLength = 0x14;
    byte[] label = new byte[] {
    };
    /**
     * The no-argument constructor leaves this at DIGEST_SHA2, so v1.5 signatures use the 32-byte
     * digest unless the KSPkcs7 flag forces SHA-1.
     */
    int digestMode = KSPkcs1.DIGEST_SHA2;
    /**
     * Parses the DER private key, then signs. Either step's KSException is printed and turned into
     * a null return, so callers must check for null.
     */
    public byte[] pkcs1Sign(byte[] rsaPrivateKey, byte[] msg) {
        KSPkcs1PrivateKey privateKey = null;
        try {
            privateKey = new KSPkcs1PrivateKey(rsaPrivateKey);
        } catch(KSException ex) {
            ex.printStackTrace();
            return null;
        }
        byte[] signValue = null;
        try {
            signValue = RsassaPkcs1V15Sign(privateKey, msg);
        } catch(KSException ex) {
            ex.printStackTrace();
            return null;
        }
        return signValue;
    }
    // Decodes an obfuscated string by XOR-ing alternating characters
    public static String unscramble(String original) {
        char result[] = new char[original.length()];
        // Walks backward from the last character, XORing it with 0x17, the one before with 0x50,
        // and so on alternately, so the pattern is anchored to the string's end. The break stops
        // an odd-length string after its first character.
        for (int i = original.length() - 1; i >= 0; ) {
            result[i] = (char)(original.charAt(i--) ^ 0x0017);
            if (i < 0) break;
            result[i] = (char)(original.charAt(i--) ^ 0x0050);
        }
        return new String (result);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decryptString(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public static String pkcsLabel(String s) {
        return s;
    }
}
