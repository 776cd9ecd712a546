package com.priretec.fido.tlv;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.util.ValueUtil;
import com.dalleria.oms.asm.storage2.StatusCode2;

import java.util.Arrays;

/**
 * Mutable record, filled through setters, that serialises into nested tag-length-value elements.
 * Each element is a 4-byte header (tag at offset 0, length at offset 2) followed by its value.
 * encode builds an outer element around two children: the body element produced by encodeBody,
 * then a payload element. Sizes are computed up front by headerLength and payloadLength. Those
 * methods first validate that every required field is set and that mode and extra agree, then
 * compare the bytes written against the computed size. matches compares two records field by
 * field.
 */
public class AuthRecord {

    // Fields
    private Byte mode;
    private Short slot;
    private Short version;
    private Integer sequence;
    /**
     * Must be exactly 9 bytes; validate rejects null or any other length.
     */
    private byte[] nonce;
    private byte[] handle;
    private byte[] label;
    private byte[] checksum;
    /**
     * Written only by encode, as a separate element after the body, so encodeBody never includes
     * it.
     */
    private byte[] payload;
    /**
     * Forbidden when mode is 1 and required when mode is 2; other modes accept either.
     */
    private byte[] extra;
    /**
     * Neither encoded nor compared by matches; it is set only through the package-private setter
     * and shown in toString.
     */
    private byte[] trailer;

    public AuthRecord() {
    }

    /**
     * Matches the length of the array encode returns. With a body value length of 55 and a 10-byte
     * payload: 55+4 + 10+4 = 73, plus the 4-byte outer header gives 77.
     */
    public short encodedLength() throws TlvException {
        return (short) (payloadLength() + 4);
    }

    private short payloadLength() throws TlvException {
        // Size of the whole body element: its value length plus its own 4-byte header.
        short bodyLen = (short) (headerLength() + 4);
        // Checked only after headerLength has run, so a missing required field is reported before
        // a missing payload.
        if (payload == null) {
            throw new TlvException(TlvMessage.decodeString(""));
        }
        bodyLen += (short) (payload.length + 4);
        return bodyLen;
    }

    /**
     * Value length of the body element: each child's value plus a 4-byte header. For example, a
     * 2-byte handle, 3-byte label, no extra and 4-byte checksum give 13+9+6+7+4+8+8 = 55.
     */
    private short headerLength() throws TlvException {
        try {
            validate();
        } catch (TlvException e) {
            throw e;
        }

        // Mode 1 must not carry extra, while mode 2 must; these checks need mode to be non-null,
        // which validate has already ensured.
        if (mode.byteValue() == 1 && extra != null) {
            throw new TlvException(StatusCode2.decodeString(""));
        }

        if (mode.byteValue() == 2 && extra == null) {
            throw new TlvException(TlvMessage.decodeString(""));
        }

        // A null extra still costs its 4 header bytes, because encodeBody always writes the extra
        // element, with length zero in that case.
        int extraLen = extra == null ? 0 : extra.length;

        int len = 9 + 4 +                // NONCE
                4 + 2 + 1 + 2 +          // SLOT, MODE, VERSION
                handle.length + 4 +      // HANDLE
                label.length + 4 +       // LABEL
                extraLen + 4 +           // EXTRA
                checksum.length + 4 +    // CHECKSUM
                4 + 4;                   // SEQUENCE

        return (short) len;
    }

    /**
     * Checks only the fields the body needs; extra and payload are checked by the callers.
     */
    private void validate() throws TlvException {
        if (nonce == null || nonce.length != 9) {
            throw new TlvException(StatusCode2.decodeString(""));
        }
        if (slot == null) {
            throw new TlvException(TlvMessage.decodeString(""));
        }
        if (mode == null) {
            throw new TlvException(StatusCode2.decodeString(""));
        }
        if (version == null) {
            throw new TlvException(TlvMessage.decodeString(""));
        }
        if (handle == null) {
            throw new TlvException(StatusCode2.decodeString(""));
        }
        if (label == null) {
            throw new TlvException(TlvMessage.decodeString(""));
        }
        if (checksum == null) {
            throw new TlvException(StatusCode2.decodeString(""));
        }
        if (sequence == null) {
            throw new TlvException(TlvMessage.decodeString(""));
        }
    }

    public byte[] encode() throws TlvException {
        // Also runs all validation through headerLength, so nothing is allocated for an incomplete
        // record.
        short payloadLength = payloadLength();
        int totalLength = payloadLength + 4;
        byte[] result = new byte[totalLength];

        LittleEndianHelper.putShortFrom((short) 15874, result, 0);
        LittleEndianHelper.putShortAt(payloadLength, result, 2);

        byte[] inner = encodeBody();
        int offset = 4;
        LittleEndianHelper.copyInto(inner, result, offset);
        offset += inner.length;

        // The payload element starts immediately after the body element, at offset 4 plus the
        // body's total size.
        LittleEndianHelper.putShortFrom((short) 11782, result, offset);
        LittleEndianHelper.putShortAt((short) payload.length, result, offset + 2);
        LittleEndianHelper.copyInto(payload, result, offset + 4);
        offset += 4 + payload.length;

        // Throws if the bytes written differ from the precomputed size, which keeps encode
        // consistent with payloadLength and encodedLength.
        if (offset != totalLength) {
            throw new TlvException(StatusCode2.decodeString(""));
        }
        return result;
    }

    public byte[] encodeBody() throws TlvException {
        // Validates and sizes the body; the buffer adds 4 bytes for the body element's own header.
        short bodyLength = headerLength();
        int totalLength = bodyLength + 4;
        byte[] buffer = new byte[totalLength];
        int offset = 0;

        // Tag 0x3E04 - Body header
        LittleEndianHelper.putShortFrom((short) 15876, buffer, offset);
        LittleEndianHelper.putShortAt(bodyLength, buffer, offset + 2);
        offset += 4;

        // Tag 0x2E0B - Nonce
        LittleEndianHelper.putShortFrom((short) 11787, buffer, offset);
        LittleEndianHelper.putShortAt((short) nonce.length, buffer, offset + 2);
        LittleEndianHelper.copyInto(nonce, buffer, offset + 4);
        offset += 4 + nonce.length;

        // Tag 0x2E0E - Slot, mode and version
        LittleEndianHelper.putShortFrom((short) 11790, buffer, offset);
        // Fixed 5-byte value: a 2-byte slot at +4, the 1-byte mode at +6 and a 2-byte version at
        // +7.
        LittleEndianHelper.putShortAt((short) 5, buffer, offset + 2);
        LittleEndianHelper.putShort(slot.shortValue(), buffer, offset + 4);
        buffer[offset + 6] = mode;
        LittleEndianHelper.putShort(version, buffer, offset + 7);
        offset += 4 + 5;

        // Tag 0x2E0F - Handle
        LittleEndianHelper.putShortFrom((short) 11791, buffer, offset);
        LittleEndianHelper.putShortAt((short) handle.length, buffer, offset + 2);
        LittleEndianHelper.copyInto(handle, buffer, offset + 4);
        offset += 4 + handle.length;

        // Tag 0x2E0A - Label
        LittleEndianHelper.putShortFrom((short) 11786, buffer, offset);
        LittleEndianHelper.putShortAt((short) label.length, buffer, offset + 2);
        LittleEndianHelper.copyInto(label, buffer, offset + 4);
        offset += 4 + label.length;

        // Tag 0x2E10 - Extra
        LittleEndianHelper.putShortFrom((short) 11792, buffer, offset);
        // A null extra is encoded as an element with length zero, so the element count and order
        // never change.
        if (extra == null) {
            LittleEndianHelper.putShortAt((short) 0, buffer, offset + 2);
            offset += 4;
        } else {
            LittleEndianHelper.putShortAt((short) extra.length, buffer, offset + 2);
            LittleEndianHelper.copyInto(extra, buffer, offset + 4);
            offset += 4 + extra.length;
        }

        // Tag 0x2E09 - Checksum
        LittleEndianHelper.putShortFrom((short) 11785, buffer, offset);
        LittleEndianHelper.putShortAt((short) checksum.length, buffer, offset + 2);
        LittleEndianHelper.copyInto(checksum, buffer, offset + 4);
        offset += 4 + checksum.length;

        // Tag 0x2E0D - Sequence
        LittleEndianHelper.putShortFrom((short) 11789, buffer, offset);
        // Sequence always occupies a fixed 4-byte value, which is why headerLength counts it as 4
        // + 4.
        LittleEndianHelper.putShortAt((short) 4, buffer, offset + 2);
        LittleEndianHelper.putInt(sequence.intValue(), buffer, offset + 4);
        offset += 8;

        // Guards against headerLength and the writes above drifting apart.
        if (offset != totalLength) {
            throw new TlvException(StatusCode2.decodeString(""));
        }

        return buffer;
    }

    /**
     * Compares every field except trailer through ValueUtil and returns false at the first
     * difference; a null argument is never equal.
     */
    public boolean matches(AuthRecord other) {
        if (other == null) {
            return false;
        }

        if (!ValueUtil.isEqualBytes(nonce, other.getNonce())) return false;
        if (!ValueUtil.isEqualByte(mode, other.getMode())) return false;
        if (!ValueUtil.isEqualShort(slot, other.getSlot())) return false;
        if (!ValueUtil.isEqualBytes(handle, other.getHandle())) return false;
        if (!ValueUtil.isEqualBytes(label, other.getLabel())) return false;
        if (!ValueUtil.isEqualBytes(checksum, other.getChecksum())) return false;
        if (!ValueUtil.isEqualBytes(payload, other.getPayload())) return false;
        if (!ValueUtil.isEqualShort(version, other.getVersion())) return false;
        if (!ValueUtil.isEqualInteger(sequence, other.getSequence())) return false;
        if (!ValueUtil.isEqualBytes(extra, other.getExtra())) return false;

        return true;
    }

    // Getters
    public byte[] getNonce() {
        return nonce;
    }

    /**
     * Unboxes the Byte field, so calling this before setMode throws NullPointerException; matches
     * calls it on the other record.
     */
    public byte getMode() {
        return mode;
    }

    public Short getSlot() {
        return slot;
    }

    public byte[] getHandle() {
        return handle;
    }

    public byte[] getLabel() {
        return label;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public byte[] getPayload() {
        return payload;
    }

    public Short getVersion() {
        return version;
    }

    public Integer getSequence() {
        return sequence;
    }

    public byte[] getTrailer() {
        return trailer;
    }

    public byte[] getExtra() {
        return extra;
    }

    // Setters
    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setMode(Byte mode) {
        this.mode = mode;
    }

    public void setSlot(Short slot) {
        this.slot = slot;
    }

    public void setHandle(byte[] handle) {
        this.handle = handle;
    }

    public void setLabel(byte[] label) {
        this.label = label;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setVersion(Short version) {
        this.version = version;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * Package-private, so trailer can be set only from within the tlv package.
     */
    void setTrailer(byte[] trailer) {
        this.trailer = trailer;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Joins label strings with each field's value; Arrays.toString prints a null array as
        // null, so fields that were never set do not throw here.
        return StatusCode2.decodeString("") + Arrays.toString(nonce) +
                TlvMessage.decodeString("") + slot +
                StatusCode2.decodeString("") + mode +
                TlvMessage.decodeString("") + version +
                StatusCode2.decodeString("") + Arrays.toString(handle) +
                TlvMessage.decodeString("") + Arrays.toString(label) +
                StatusCode2.decodeString("") + Arrays.toString(extra) +
                TlvMessage.decodeString("") + Arrays.toString(checksum) +
                StatusCode2.decodeString("") + sequence +
                TlvMessage.decodeString("") + Arrays.toString(payload) +
                StatusCode2.decodeString("") + Arrays.toString(trailer) +
                TlvMessage.decodeString("");
    }

    // Decodes from the end, alternating between two XOR keys
    public static String xorDecode(String input) {
        // The loop works in pairs from the last character backwards: the current index is XORed
        // with 108 and the one before it with 43. With an odd length, index 0 takes 108 and the
        // method returns early. For example, with length 3, index 2 gets 108, index 1 gets 43,
        // index 0 gets 108, and then the method returns.
        int i;
        char[] chars = new char[input.length()];
        for (i = input.length() - 1; i >= 0; i--) {
            chars[i] = (char) (input.charAt(i) ^ 108);
            if (i - 1 >= 0) {
                i--;
                chars[i] = (char) (input.charAt(i) ^ 43);
            } else {
                return new String(chars);
            }
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
