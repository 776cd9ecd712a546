/*
 * Builds a nested tag-length-value byte message from fields set through setters, choosing its
 * payload form by the extended flag. The length methods size each block first so that encode can
 * allocate one buffer. Then encodeHeader and either encodeSingle or encodeChunked fill their own
 * arrays, which encode copies in after a 4-byte outer tag and length. Each length and encode path
 * first checks that the fields it needs are set and throws TlvException if not, so every setter
 * must be called before encoding. isSameAs compares the same fields, and decodeString reverses a
 * per-character XOR scheme.
 */
package com.priretec.fido.tlv;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.util.Base64Plain;
import com.priretec.fido.util.ValueUtil;
import com.dalleria.oms.auth.utility.crypto.ChallengeParser;

import java.util.Arrays;

public class TlvMessage {
    /**
     * Must hold exactly 9 bytes; validate rejects any other length, and the fixed-size sum in
     * fixedLength counts on it.
     */
    private byte[] header;
    /**
     * Written as one raw byte between version and flags in the version block.
     */
    private Byte type;
    private Short version;
    private Short flags;
    private Short mode;
    private Integer sequence;
    private Integer lifetime;
    private byte[] keyData;
    private byte[] digest;
    private byte[] trailer;
    /**
     * Picks the payload: true writes the body plus chunks through encodeChunked, false writes the
     * body alone through encodeSingle.
     */
    private boolean extended;
    private byte[] body;
    /**
     * Each entry becomes its own tag/length/value after the body; a null entry makes chunkedLength
     * throw.
     */
    private byte[][] chunks;

    /**
     * Not read by any length or encode method, nor by isSameAs; only getRaw and toString expose
     * it.
     */
    private byte[] raw;

    public TlvMessage() {
    }

    /**
     * Size of the whole array encode returns: totalLength plus the outer 4-byte tag and length.
     */
    public short encodedLength() throws TlvException {
        return (short)(this.totalLength() + 4);
    }

    /**
     * Counts the extended payload's content: 4 for the body tag/length plus the body, then 4 plus
     * each chunk's length. For example, a 10-byte body with chunks of 3 and 5 bytes gives 14 + 7 +
     * 9 = 30. The null-chunk check runs here, before encodeChunked writes anything. The int sum is
     * narrowed to short, keeping only its low 16 bits.
     */
    private short chunkedLength() throws TlvException {
        if (this.body == null) {
            throw new TlvException(Base64Plain.decode(""));
        } else if (this.chunks == null) {
            throw new TlvException(ChallengeParser.decode(""));
        } else {
            int sum = 4 + this.body.length;

            for(int idx = 0; idx < this.chunks.length; ++idx) {
                sum += 4;
                if (this.chunks[idx] == null) {
                    throw new TlvException(Base64Plain.decode(""));
                }

                sum += this.chunks[idx].length;
            }

            return (short)sum;
        }
    }

    /**
     * Content length of the single form: body tag/length plus the body, so a 10-byte body gives 14
     * and encodeSingle returns 18 bytes.
     */
    private short bodyLength() throws TlvException {
        if (this.body == null) {
            throw new TlvException(ChallengeParser.decode(""));
        } else {
            return (short)(4 + this.body.length);
        }
    }

    // header (4 + 9), version block (4 + 7), lifetime/sequence block (4 + 8) and the
    // tag/length pairs of the key data, digest and trailer blocks
    private short fixedLength() throws TlvException {
        // Runs validate first, so the arrays and boxed fields used here and in encodeHeader are
        // non-null. Example: 65-byte key data, a 32-byte digest and an empty trailer give 65 + 28
        // + 4 + 32 + 12 + 4 + 0 = 145, and encodeHeader then returns 149 bytes.
        this.validate();
        return (short)(this.keyData.length + 28 + 2 + 2 + this.digest.length + 2 + 2 + 4 + 4 + 2 + 2 + this.trailer.length);
    }

    private short totalLength() throws TlvException {
        // Counts the header block (4 + fixedLength) plus the payload's own 4-byte tag/length and
        // its content. The outer tag/length of encode is not included, which is why encode and
        // encodedLength add 4.
        return (short)(4 + this.fixedLength() + 4 + (this.extended ? this.chunkedLength() : this.bodyLength()));
    }

    /**
     * Checked in a fixed order, so the first unset field decides the exception; none of these
     * fields has a default, so a fresh instance fails until each one is set.
     */
    private void validate() throws TlvException {
        if (this.header == null || this.header.length != 9) {
            throw new TlvException(Base64Plain.decode(""));
        } else if (this.version == null) {
            throw new TlvException(ChallengeParser.decode(""));
        } else if (this.type == null) {
            throw new TlvException(Base64Plain.decode(""));
        } else if (this.flags == null) {
            throw new TlvException(ChallengeParser.decode(""));
        } else if (this.mode == null) {
            throw new TlvException(Base64Plain.decode(""));
        } else if (this.keyData == null) {
            throw new TlvException(ChallengeParser.decode(""));
        } else if (this.digest == null) {
            throw new TlvException(Base64Plain.decode(""));
        } else if (this.lifetime == null) {
            throw new TlvException(ChallengeParser.decode(""));
        } else if (this.sequence == null) {
            throw new TlvException(Base64Plain.decode(""));
        } else if (this.trailer == null) {
            throw new TlvException(ChallengeParser.decode(""));
        }
    }

    public byte[] encode() throws TlvException {
        // Sizes the buffer before filling it; totalLength also triggers validate and the body and
        // chunk checks.
        short total = this.totalLength();
        byte[] out = new byte[4 + total];
        LittleEndianHelper.putShortFrom((short)15873, out, 0);
        LittleEndianHelper.putShortAt(total, out, 2);
        byte[] headerBytes = this.encodeHeader();
        LittleEndianHelper.copyInto(headerBytes, out, 4);
        int offset = 4 + headerBytes.length;
        // The payload carries its own outer tag, 15879 for the chunked form and 15880 for the
        // single form, matching getEncodeTag.
        byte[] payload = this.extended ? this.encodeChunked() : this.encodeSingle();
        LittleEndianHelper.copyInto(payload, out, offset);
        offset += payload.length;
        // Guards that the header and payload filled the buffer exactly, so any disagreement
        // between the length methods and the encoders throws instead of returning a partly filled
        // array.
        if (offset != out.length) {
            throw new TlvException(ChallengeParser.decode(""));
        } else {
            return out;
        }
    }

    /**
     * Writes the body first under tag 11782, then each chunk under tag 11781 in array order,
     * advancing pos by 4 plus the value length per item. A 10-byte body with 3- and 5-byte chunks
     * ends at 8 + 10 + 7 + 9 = 34.
     */
    public byte[] encodeChunked() throws TlvException {
        short len = this.chunkedLength();
        byte[] out = new byte[4 + len];
        LittleEndianHelper.putShortFrom((short)15879, out, 0);
        LittleEndianHelper.putShortAt(len, out, 2);
        LittleEndianHelper.putShortFrom((short)11782, out, 4);
        LittleEndianHelper.putShortAt((short)this.body.length, out, 6);
        LittleEndianHelper.copyInto(this.body, out, 8);
        int pos = 8 + this.body.length;

        for(int idx = 0; idx < this.chunks.length; ++idx) {
            LittleEndianHelper.putShortFrom((short)11781, out, pos);
            pos += 2;
            LittleEndianHelper.putShortAt((short)this.chunks[idx].length, out, pos);
            pos += 2;
            LittleEndianHelper.copyInto(this.chunks[idx], out, pos);
            pos += this.chunks[idx].length;
        }

        return out;
    }

    public byte[] encodeSingle() throws TlvException {
        short len = this.bodyLength();
        byte[] out = new byte[4 + len];
        // Same inner body layout as the chunked form but with no chunks, under a different outer
        // tag.
        LittleEndianHelper.putShortFrom((short)15880, out, 0);
        LittleEndianHelper.putShortAt(len, out, 2);
        LittleEndianHelper.putShortFrom((short)11782, out, 4);
        LittleEndianHelper.putShortAt((short)this.body.length, out, 6);
        LittleEndianHelper.copyInto(this.body, out, 8);
        return out;
    }

    public byte[] encodeHeader() throws TlvException {
        // fixedLength validates, so unboxing version, type, flags, mode, lifetime and sequence
        // below never meets null.
        short len = this.fixedLength();
        byte[] out = new byte[4 + len];
        int pos = 0;
        LittleEndianHelper.putShortFrom((short)15875, out, pos);
        pos += 2;
        LittleEndianHelper.putShortAt(len, out, pos);
        pos += 2;
        LittleEndianHelper.putShortFrom((short)11787, out, pos);
        pos += 2;
        LittleEndianHelper.putShortAt((short)this.header.length, out, pos);
        pos += 2;
        LittleEndianHelper.copyInto(this.header, out, pos);
        pos += this.header.length;
        LittleEndianHelper.putShortFrom((short)11790, out, pos);
        pos += 2;
        // The version block length is the constant 7: a 2-byte version, the 1-byte type, 2-byte
        // flags and 2-byte mode.
        LittleEndianHelper.putShortAt((short)7, out, pos);
        pos += 2;
        LittleEndianHelper.putShort(this.version, out, pos);
        pos += 2;
        out[pos++] = this.type;
        LittleEndianHelper.putShort(this.flags, out, pos);
        pos += 2;
        LittleEndianHelper.putShort(this.mode, out, pos);
        pos += 2;
        LittleEndianHelper.putShortFrom((short)11786, out, pos);
        pos += 2;
        LittleEndianHelper.putShortAt((short)this.keyData.length, out, pos);
        pos += 2;
        LittleEndianHelper.copyInto(this.keyData, out, pos);
        pos += this.keyData.length;
        LittleEndianHelper.putShortFrom((short)11785, out, pos);
        pos += 2;
        LittleEndianHelper.putShortAt((short)this.digest.length, out, pos);
        pos += 2;
        LittleEndianHelper.copyInto(this.digest, out, pos);
        pos += this.digest.length;
        LittleEndianHelper.putShortFrom((short)11789, out, pos);
        pos += 2;
        // The constant 8 covers the two 4-byte ints, lifetime first and then sequence.
        LittleEndianHelper.putShortAt((short)8, out, pos);
        pos += 2;
        LittleEndianHelper.putInt(this.lifetime, out, pos);
        pos += 4;
        LittleEndianHelper.putInt(this.sequence, out, pos);
        pos += 4;
        LittleEndianHelper.putShortFrom((short)11788, out, pos);
        pos += 2;
        LittleEndianHelper.putShortAt((short)this.trailer.length, out, pos);
        pos += 2;
        // pos is not advanced after the trailer because it is the last block and fills the buffer
        // to its end.
        LittleEndianHelper.copyInto(this.trailer, out, pos);
        return out;
    }

    /**
     * Compares field by field through ValueUtil and stops at the first difference; extended is
     * checked before body and chunks. raw is left out, so messages that differ only in raw compare
     * equal.
     */
    public boolean isSameAs(TlvMessage other) {
        if (other == null) {
            return false;
        } else if (!ValueUtil.isEqualBytes(this.header, other.getHeader())) {
            return false;
        } else if (!ValueUtil.isEqualShort(this.version, other.getVersion())) {
            return false;
        } else if (!ValueUtil.isEqualByte(this.type, other.getType())) {
            return false;
        } else if (!ValueUtil.isEqualShort(this.flags, other.getFlags())) {
            return false;
        } else if (!ValueUtil.isEqualShort(this.mode, other.getMode())) {
            return false;
        } else if (!ValueUtil.isEqualBytes(this.keyData, other.getKeyData())) {
            return false;
        } else if (!ValueUtil.isEqualBytes(this.digest, other.getDigest())) {
            return false;
        } else if (!ValueUtil.isEqualInteger(this.lifetime, other.getLifetime())) {
            return false;
        } else if (!ValueUtil.isEqualInteger(this.sequence, other.getSequence())) {
            return false;
        } else if (!ValueUtil.isEqualBytes(this.trailer, other.getTrailer())) {
            return false;
        } else if (this.isExtended() != other.isExtended()) {
            return false;
        } else if (!ValueUtil.isEqualBytes(this.body, other.getBody())) {
            return false;
        } else {
            return ValueUtil.isEqualByteMatrix(this.chunks, other.getChunks());
        }
    }

    public byte[] getHeader() {
        return this.header;
    }

    /**
     * Makes the same choice encode makes for the payload tag, without encoding anything.
     */
    public short getEncodeTag() {
        return (short)(this.isExtended() ? 15879 : 15880);
    }

    public Byte getType() {
        return this.type;
    }

    public Short getVersion() {
        return this.version;
    }

    public byte[][] getChunks() {
        return this.chunks;
    }

    public byte[] getKeyData() {
        return this.keyData;
    }

    public byte[] getDigest() {
        return this.digest;
    }

    public byte[] getRaw() {
        return this.raw;
    }

    public byte[] getTrailer() {
        return this.trailer;
    }

    public Short getMode() {
        return this.mode;
    }

    public Integer getSequence() {
        return this.sequence;
    }

    public byte[] getBody() {
        return this.body;
    }

    public Short getFlags() {
        return this.flags;
    }

    public Integer getLifetime() {
        return this.lifetime;
    }

    public boolean isExtended() {
        return this.extended;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setVersion(Short version) {
        this.version = version;
    }

    public void setChunks(byte[][] chunks) {
        this.chunks = chunks;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setDigest(byte[] digest) {
        this.digest = digest;
    }

    /**
     * Package-private, so only code in this package can attach the raw bytes.
     */
    void setRaw(byte[] raw) {
        this.raw = raw;
    }

    public void setTrailer(byte[] trailer) {
        this.trailer = trailer;
    }

    public void setMode(Short mode) {
        this.mode = mode;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    public void setLifetime(Integer lifetime) {
        this.lifetime = lifetime;
    }

    @Override
	public String toString() {
        // Arrays.toString on the chunks matrix prints each inner array's identity string, not its
        // bytes.
        return Base64Plain.decode("") + Arrays.toString(this.header) + ChallengeParser.decode("") + this.version + Base64Plain.decode("") + this.type + ChallengeParser.decode("") + this.flags + Base64Plain.decode("") + this.mode + ChallengeParser.decode("") + Arrays.toString(this.keyData) + Base64Plain.decode("") + Arrays.toString(this.digest) + ChallengeParser.decode("") + this.lifetime + Base64Plain.decode("") + this.sequence + ChallengeParser.decode("") + Arrays.toString(this.trailer) + Base64Plain.decode("") + this.extended + ChallengeParser.decode("") + Arrays.toString(this.body) + Base64Plain.decode("") + Arrays.toString(this.chunks) + ChallengeParser.decode("") + Arrays.toString(this.raw) + Base64Plain.decode("");
    }

    // Undoes the alternating XOR (0x62 / 1) applied to embedded strings, working from the end.
    public static String decodeString(String str) {
        // Walks back from the last character in pairs: the last character gets 0x62, the one
        // before it gets 1, and so on. For a 3-character string, indices 2 and 0 take 0x62 and
        // index 1 takes 1. An empty string skips the loop.
        char[] cArray = str.toCharArray();
        for (int i2 = cArray.length - 1; i2 >= 0; --i2) {
            int n = i2;
            cArray[n] = (char)(cArray[n] ^ 0x62);
            --i2;
            // Ends odd-length strings once the 0x62 step has consumed index 0.
            if (i2 < 0) break;
            n = i2;
            cArray[n] = (char)(cArray[n] ^ 1);
        }
        return new String(cArray);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
