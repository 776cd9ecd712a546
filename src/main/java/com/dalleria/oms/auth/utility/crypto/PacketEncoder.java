/*
 * Packs certificate tail bytes, a digest and an optional string into a record of
 * one-byte-length-prefixed fields, masking the string with a repeating key. encodeWithSession and
 * encodeBuffer take the tail from a CertificateInfo2 and the digest from a SignedMessage or a
 * caller's array. Both end in packFields, which calls xorWithKey for the string.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

public class PacketEncoder {
    /**
     * XORs each byte with the key, wrapping the key index after 16 bytes so byte 16 reuses key
     * byte 0; output length equals input length.
     */
    public byte[] xorWithKey(byte[] data) {

        byte[] key = {};
        int messageIndex = 0;
        int keyIndex = 0;
        byte[] xored = new byte[data.length];

        while (messageIndex < data.length) {
            if (keyIndex >= 16)
                keyIndex = 0;
            xored[messageIndex] = (byte) (data[messageIndex] ^ key[keyIndex]);

            ++messageIndex;
            ++keyIndex;
        }
        return xored;
    }


    /**
     * Passes a null extra, so the record ends in a single zero length byte.
     */
    public byte[] encodeWithSession(byte[] sessionData, SignedMessage session) throws CryptoException {
        return encodeWithSession(sessionData, session, null);

    }

    public byte[] encodeWithSession(byte[] sessionData, SignedMessage session, String extra)
            throws CryptoException {

        CertificateInfo2 sessionBuffer = new CertificateInfo2(sessionData);

        return packFields(sessionBuffer.getCertTail(), session.getDigest(), extra);
    }

    public byte[] encodeBuffer(CertificateInfo2 sessionBuffer, byte[] digest, String extra) throws CryptoException {
        return packFields(sessionBuffer.getCertTail(), digest, extra);
    }

    /**
     * Lays out [len][sessionData][len][digest][len][masked extra], each length in one byte, so
     * only the low 8 bits of a longer field's length are kept. Example: 4 session bytes, 20 digest
     * bytes and null extra give 3+24 = 27 bytes: 0x04, four bytes, 0x14, twenty bytes, 0x00.
     */
    public byte[] packFields(byte[] sessionData, byte[] digest, String extra)
            throws CryptoException {

        int headerSize = 3;

        if (extra == null) {
            headerSize += sessionData.length + digest.length;

        } else {
            headerSize += sessionData.length + digest.length + extra.length();
        }

        byte[] packedData = new byte[headerSize];

        int position = 0;

        // copy session data
        packedData[position] = (byte) (sessionData.length & 0xFF);
        ++position;
        System.arraycopy(sessionData, 0, packedData, position, sessionData.length);
        position += sessionData.length;

        // copy digest
        packedData[position] = (byte) digest.length;
        ++position;
        System.arraycopy(digest, 0, packedData, position, digest.length);
        position += digest.length;

        if (extra != null) {
            byte[] encodedExtra = xorWithKey(extra.getBytes());
            packedData[position] = (byte) (encodedExtra.length & 0xFF);
            ++position;
            System.arraycopy(encodedExtra, 0, packedData, position, encodedExtra.length);
            position += encodedExtra.length;
        } else {
            packedData[position] = 0;
            ++position;
        }

        return packedData;

    }

}
