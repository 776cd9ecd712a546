/*
 * Builds and parses a DER SEQUENCE made of a version INTEGER, an algorithm block, an OCTET STRING
 * and optional extra bytes, using one DerCodec per instance. buildMessage assembles the parts into
 * one body and wraps it, while parse reads the version, copies the whole inner header SEQUENCE,
 * keeps the OCTET STRING content and takes a fixed-size digest from the end. The getters return
 * the arrays parse stored, or null when parse has not run.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.auth.message.SignCmdResp;

public class SignedMessage
{
    private int     version;
    private byte[]  header;
    private byte[]  certificate;
    private byte[]  digest;
    public DerCodec codec;

    public SignedMessage()
    {
        this.codec = new DerCodec();
    }

    public SignedMessage(byte[] encoded)
        throws CryptoException
    {
        this.codec = new DerCodec();
        parse(encoded);
    }

    public SignedMessage(byte[] data, byte[] extra)
        throws CryptoException
    {
        this.codec = new DerCodec();
        buildMessage(data, extra);
    }

    public byte[] buildMessage(byte[] data, byte[] extra)
    {
        byte[] versionTag         = codec.encodeInteger(0);
        byte[] algorithmId        = Asn1Constants.ALGORITHM_ID;
        byte[] contentOctetString = codec.wrapOctetString(data);

        byte[] extraTagged = null;
        int    extraSize   = 0;
        // When extra is given, it is appended unwrapped right after the EXTRA_TAG bytes; when it
        // is null, nothing follows the OCTET STRING.
        if (extra != null)
        {
            extraTagged = Asn1Constants.EXTRA_TAG;
            extraSize   = extraTagged.length + extra.length;
        }

        int    totalSize = versionTag.length + algorithmId.length + contentOctetString.length + extraSize;
        byte[] body      = new byte[totalSize];
        int    offset    = 0;

        System.arraycopy(versionTag, 0, body, offset, versionTag.length);
        offset += versionTag.length;
        System.arraycopy(algorithmId, 0, body, offset, algorithmId.length);
        offset += algorithmId.length;
        System.arraycopy(contentOctetString, 0, body, offset, contentOctetString.length);
        offset += contentOctetString.length;

        if (extraSize != 0)
        {
            System.arraycopy(extraTagged, 0, body, offset, extraTagged.length);
            offset += extraTagged.length;
            System.arraycopy(extra, 0, body, offset, extra.length);
            offset += extra.length;
        }

        // All parts are concatenated into body in order, and the result is one SEQUENCE around
        // them.
        return codec.wrapSequence(body);
    }

    public void parse(byte[] encoded)
        throws CryptoException
    {
        int   offset = 0;
        DecodeResult seqOuter = codec.readSequence(encoded, offset);
        offset += seqOuter.headerLen;

        // readInteger's headerLen covers the entire INTEGER, so offset moves straight to the next
        // element.
        DecodeResult versionBlock = codec.readInteger(encoded, offset);
        version = versionBlock.bitCount;
        offset += versionBlock.headerLen;

        DecodeResult headerBlock = codec.readSequence(encoded, offset);
        // The header is copied including its tag and length bytes, since readSequence's headerLen
        // plus dataLen spans the whole element.
        int   headerSize  = headerBlock.headerLen + headerBlock.dataLen;
        header = new byte[headerSize];
        System.arraycopy(encoded, offset, header, 0, headerSize);
        offset += headerSize;

        DecodeResult certificateBlock = codec.readOctetString(encoded, offset);
        certificate = certificateBlock.bytes;
        // headerLen from readOctetString spans the whole element, so offset ends just past it.
        offset += certificateBlock.headerLen;

        // the digest is the trailing 20 bytes of the message
        if (encoded.length < 20)
            throw new CryptoException(SignCmdResp.decode(""));
        // The digest is taken from the end of the array whatever offset reached; for a 100-byte
        // encoding it is bytes 80 through 99.
        digest = new byte[20];
        System.arraycopy(encoded, encoded.length - 20, digest, 0, 20);
    }

    public int getVersion()
    {
        return version;
    }

    public byte[] getHeader()
    {
        return header;
    }

    public byte[] getCertificate()
    {
        return certificate;
    }

    public byte[] getDigest()
    {
        return digest;
    }

    /** the private key that the message carries */
    public byte[] getKeyMaterial()
    {
        return certificate;
    }
}
