/*
 * Parses a nested tag-length-value byte message into a TlvMessage. parse checks a four-byte outer
 * header whose tag must be 15873, then walks the elements inside it with parseElement, which picks
 * a handler by tag. The container handlers parseRootBlock, parseOptionalBlock and parseAltBlock
 * call back into parseElement and pass their own tag as k, so every handler can reject an element
 * found under the wrong parent. All handlers share the seenTags table, which parse resets through
 * initTable before reading any element and checks through validate once the declared length is
 * used up. Each handler returns the bytes it consumed, including its four-byte tag and length
 * header, and callers add these up so they match the declared lengths exactly.
 */
package com.priretec.fido.tlv;

import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.constants.StatusCodes;
import com.priretec.fido.constants.TlvException;
import com.dalleria.oms.bioserver.context.BioServerStrings;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * One instance holds the duplicate-tracking table in a field, and each call to parse replaces it,
 * so state from an earlier message does not carry over.
 */
public class TlvParser {
    // Records which tags have already been parsed, so that duplicates and missing tags can be detected.
    private Hashtable<Short, Boolean> seenTags;

    /**
     * Returns a filled TlvMessage, or throws TlvException on the first structural error: short
     * input, wrong outer tag, bad length, misplaced or repeated tag, or a required tag that is
     * missing.
     */
    public TlvMessage parse(byte[] in) throws TlvException {
        TlvMessage result = new TlvMessage();
        int offset = 0;
        // The outer header is four bytes, a two-byte tag then a two-byte length, so shorter input
        // cannot even be read.
        if (in.length < 4) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (LittleEndianHelper.readShortOffset(in, 0) != 15873) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        // The table must be rebuilt before parseElement runs, because every handler calls
        // booleanValue on a lookup and needs its tag entry to exist.
        initTable();
        short totalLen = LittleEndianHelper.readShortFrom(in, 2);
        // The length is read as a signed short, so negative values are rejected, and it must fit
        // after the header: a 20-byte input allows at most 16.
        if (totalLen < 0 || totalLen > in.length - 4) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        int step = 4;
        // Elements start at byte 4, just past the header, and step tracks the absolute position
        // while offset counts bytes consumed within the declared length. The loop runs at least
        // once, and every element consumes at least four bytes, so a declared length of zero
        // always ends in an exception.
        do {
            int parsed = parseElement(result, in, step, (short) 15873);
            step += parsed;
            offset += parsed;
        } while (offset < totalLen);
        // An element that runs past the declared length makes the consumed total overshoot, which
        // is caught here rather than inside the loop.
        if (offset != totalLen) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        try {
            // Checks run only after all bytes are consumed, so a missing required tag is reported
            // only when the structure itself is well formed.
            validate();
            return result;
        } catch (TlvException te) {
            throw te;
        }
    }

    // Each element is a 2-byte tag and a 2-byte length followed by the value; k is the tag of the enclosing block.
    private int parseElement(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        // Rejects positions where a full four-byte tag and length header would not fit; container
        // loops can call this past the end of the buffer.
        if (pos < 0 || pos > buf.length - 4) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        short tag = LittleEndianHelper.readShortOffset(buf, pos);
        // Tags for which StatusCodes.isFlag4096 returns false go to the first switch of leaf
        // handlers; the rest go to the second switch of block handlers.
        if (!StatusCodes.isFlag4096(tag)) {
            switch (tag) {
                case 11781:
                    return parseRepeatedBlobs(result, buf, pos, k);
                case 11782:
                    return parseOptionalBytes(result, buf, pos, k);
                case 11783:
                case 11784:
                default:
                    // Listed and unlisted tags alike fall to skipUnknown, which either skips the
                    // element whole or throws, depending on the tag.
                    return skipUnknown(tag, (short) readLength(buf, pos));
                case 11785:
                    return parseInfoBlob(result, buf, pos, k);
                case 11786:
                    return parseDataBlob(result, buf, pos, k);
                case 11787:
                    return parseNineByteField(result, buf, pos, k);
                case 11788:
                    return parseEncBlob(result, buf, pos, k);
                case 11789:
                    return parseIntPair(result, buf, pos, k);
                case 11790:
                    return parseHeaderFields(result, buf, pos, k);
            }
        } else {
            switch (tag) {
                case 15875:
                    return parseRootBlock(result, buf, pos, k);
                case 15876:
                case 15877:
                case 15878:
                case 15881:
                case 15882:
                case 15883:
                case 15884:
                case 15885:
                case 15886:
                case 15887:
                case 15888:
                default:
                    return skipUnknown(tag, (short) readLength(buf, pos));
                case 15879:
                    return parseOptionalBlock(result, buf, pos, k);
                case 15880:
                    return parseAltBlock(result, buf, pos, k);
                case 15889:
                    // This tag is always rejected, wherever it appears.
                    throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
                case 15890:
                    // This tag is skipped whole, header plus value, without storing anything or
                    // passing through skipUnknown.
                    return readLength(buf, pos) + 4;
            }
        }
    }

    /**
     * Takes a value of exactly 9 bytes, found only inside the 15875 block, and stores a copy of it
     * as the header.
     */
    private int parseNineByteField(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11787)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15875) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        if (fieldLen != 9) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        result.setHeader(LittleEndianHelper.copyRange(buf, pos + 4, fieldLen));
        // The flag is set only after every check passes, so a rejected element never counts as
        // seen.
        this.seenTags.put(Short.valueOf((short) 11787), true);
        return fieldLen + 4;
    }

    /**
     * Takes a 7-byte value inside the 15875 block and splits it into version, type, flags and
     * mode.
     */
    private int parseHeaderFields(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11790)).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (k != 15875) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        if (fieldLen != 7) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        // The value holds, from its start, a short at 0, a byte at 2, a short at 3 and a short at
        // 5, which adds up to the required 7 bytes.
        int offset = pos + 4;
        result.setVersion(Short.valueOf(LittleEndianHelper.readShortAt(buf, offset)));
        int offset2 = offset + 2;
        result.setType(Byte.valueOf(buf[offset2]));
        int offset3 = offset2 + 1;
        result.setFlags(Short.valueOf(LittleEndianHelper.readShortAt(buf, offset3)));
        result.setMode(Short.valueOf(LittleEndianHelper.readShortAt(buf, offset3 + 2)));
        this.seenTags.put(Short.valueOf((short) 11790), true);
        return fieldLen + 4;
    }

    /**
     * The 15879 and 15880 blocks exclude each other: each checks both flags, so whichever comes
     * second is rejected. Both are allowed only directly under the outer 15873 tag.
     */
    private int parseOptionalBlock(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 15880)).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (this.seenTags.get(Short.valueOf((short) 15879)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15873) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        int offset = pos + 4;
        // offset2 counts bytes consumed inside this block. Because the loop body always runs once,
        // a block declaring length 0 still reads the element after it and then throws when the
        // total overshoots.
        int offset2 = 0;
        while (true) {
            int parsed = parseElement(result, buf, offset, (short) 15879);
            offset2 += parsed;
            offset += parsed;
            // An empty branch means keep looping; stopping needs the consumed total to equal the
            // declared length exactly.
            if (offset2 < fieldLen) {
            } else if (offset2 != fieldLen) {
                throw new TlvException(BioServerStrings.decode(""));
            } else {
                // The extended flag records which of the two exclusive blocks was present: true
                // for 15879 here, false for 15880 in parseAltBlock.
                result.setExtended(true);
                this.seenTags.put(Short.valueOf((short) 15879), true);
                return fieldLen + 4;
            }
        }
    }

    /**
     * Mirrors parseOptionalBlock for tag 15880. Its children are passed k = 15880, which
     * parseOptionalBytes accepts but parseRepeatedBlobs does not.
     */
    private int parseAltBlock(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 15879)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (this.seenTags.get(Short.valueOf((short) 15880)).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (k != 15873) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        int offset = pos + 4;
        int offset2 = 0;
        while (true) {
            int parsed = parseElement(result, buf, offset, (short) 15880);
            offset2 += parsed;
            offset += parsed;
            if (offset2 < fieldLen) {
            } else if (offset2 != fieldLen) {
                throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
            } else {
                result.setExtended(false);
                this.seenTags.put(Short.valueOf((short) 15880), true);
                return fieldLen + 4;
            }
        }
    }

    // Collects consecutive elements carrying tag 11781 into one array.
    private int parseRepeatedBlobs(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        // Only one run is allowed per message, and only inside the 15879 block.
        if (this.seenTags.get(Short.valueOf((short) 11781)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15879) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        List<byte[]> tmp = new ArrayList<>();
        int i = 0;
        int offset = 0;
        // Reads elements back to back for as long as the next tag is 11781, so one call takes the
        // whole run. For example, values of 3 and 5 bytes give a return of 7 + 9 = 16.
        do {
            int blockLen = readLength(buf, pos);
            byte[] const11781 = LittleEndianHelper.copyRange(buf, pos + 4, blockLen);
            i++;
            tmp.add(const11781);
            pos += blockLen + 4;
            offset += blockLen + 4;
            // Stops when a further header would not fit in the buffer, or when the next tag
            // differs. A run that crosses the block boundary is caught by the enclosing block's
            // length sum.
            if (pos > buf.length - 4 || LittleEndianHelper.readShortOffset(buf, pos) != 11781) {
                break;
            }
        } while (LittleEndianHelper.readShortOffset(buf, pos) == 11781);
        byte[][] const15879 = new byte[i][];
        tmp.toArray(const15879);
        result.setChunks(const15879);
        this.seenTags.put(Short.valueOf((short) 11781), true);
        // Returns the total bytes of the whole run, so the caller's loop skips every element in it
        // at once.
        return offset;
    }

    /**
     * Takes an 8-byte value inside the 15875 block: an int at value offset 0 becomes the lifetime
     * and one at offset 4 becomes the sequence.
     */
    private int parseIntPair(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11789)).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (k != 15875) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        if (fieldLen != 8) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        result.setLifetime(Integer.valueOf(LittleEndianHelper.readIntAt(buf, pos + 4)));
        result.setSequence(Integer.valueOf(LittleEndianHelper.readIntAt(buf, pos + 8)));
        this.seenTags.put(Short.valueOf((short) 11789), true);
        return fieldLen + 4;
    }

    /**
     * Copies a value of any length that passes readLength's bounds check, inside the 15875 block,
     * as the key data.
     */
    private int parseDataBlob(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11786)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15875) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        result.setKeyData(LittleEndianHelper.copyRange(buf, pos + 4, fieldLen));
        this.seenTags.put(Short.valueOf((short) 11786), true);
        return fieldLen + 4;
    }

    /**
     * Same pattern as parseDataBlob for tag 11785, stored as the digest.
     */
    private int parseInfoBlob(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11785)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15875) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        result.setDigest(LittleEndianHelper.copyRange(buf, pos + 4, fieldLen));
        this.seenTags.put(Short.valueOf((short) 11785), true);
        return fieldLen + 4;
    }

    /**
     * Allowed once and only directly under the outer tag, and it holds the leaf fields checked
     * with k = 15875.
     */
    private int parseRootBlock(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 15875)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15873) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        int offset = pos + 4;
        int offset2 = 0;
        // Same exact-length loop as the other blocks: children are read until their total equals
        // fieldLen, and an overshoot throws.
        while (true) {
            int parsed = parseElement(result, buf, offset, (short) 15875);
            offset2 += parsed;
            offset += parsed;
            if (offset2 < fieldLen) {
            } else if (offset2 != fieldLen) {
                throw new TlvException(BioServerStrings.decode(""));
            } else {
                this.seenTags.put(Short.valueOf((short) 15875), true);
                int fieldLen2 = fieldLen + 4;
                // The raw copy includes the tag and length header of the block.
                result.setRaw(LittleEndianHelper.copyRange(buf, pos, fieldLen2));
                return fieldLen2;
            }
        }
    }

    /**
     * Same pattern as parseDataBlob for tag 11788, stored as the trailer.
     */
    private int parseEncBlob(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11788)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15875) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        result.setTrailer(LittleEndianHelper.copyRange(buf, pos + 4, fieldLen));
        this.seenTags.put(Short.valueOf((short) 11788), true);
        return fieldLen + 4;
    }

    /**
     * Accepted under either exclusive block, so it is found whichever of 15879 or 15880 is
     * present, and it is stored as the body.
     */
    private int parseOptionalBytes(TlvMessage result, byte[] buf, int pos, short k) throws TlvException {
        if (this.seenTags.get(Short.valueOf((short) 11782)).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (k != 15879 && k != 15880) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        int fieldLen = readLength(buf, pos);
        result.setBody(LittleEndianHelper.copyRange(buf, pos + 4, fieldLen));
        this.seenTags.put(Short.valueOf((short) 11782), true);
        return fieldLen + 4;
    }

    // Reads the length of the element at pos and makes sure its value lies within the buffer.
    private static int readLength(byte[] buf, int pos) throws TlvException {
        // Repeats the header-fit check because this is also called straight from the skip paths in
        // parseElement.
        if (pos < 0 || pos > buf.length - 4) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        short len = LittleEndianHelper.readShortFrom(buf, pos + 2);
        // The bound is against the whole buffer, not the enclosing block: with a 20-byte buffer
        // and pos 4, len can be at most 12.
        if (len < 0 || len > buf.length - pos - 4) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        return len;
    }

    /**
     * An unrecognised element is skipped whole, value plus four header bytes, unless
     * StatusCodes.isFlag8192 returns true for its tag. In that case the exception message includes
     * the tag.
     */
    private int skipUnknown(short tag, short len) throws TlvException {
        if (!StatusCodes.isFlag8192(tag)) {
            return len + 4;
        }
        throw new TlvException(BioServerStrings.decode("") + tag + ASMAccessDlgSDKHelper.decode(""));
    }

    /**
     * Pre-fills all 11 tags that the handlers and validate look up, each set to false.
     */
    private void initTable() {
        this.seenTags = new Hashtable<>();
        this.seenTags.put((short) 15875, false);
        this.seenTags.put((short) 11787, false);
        this.seenTags.put((short) 11790, false);
        this.seenTags.put((short) 11786, false);
        this.seenTags.put((short) 11785, false);
        this.seenTags.put((short) 11789, false);
        this.seenTags.put((short) 11788, false);
        this.seenTags.put((short) 15879, false);
        this.seenTags.put((short) 11782, false);
        this.seenTags.put((short) 11781, false);
        this.seenTags.put((short) 15880, false);
    }

    /**
     * Requires the root block, all six leaf fields inside it, and the 11782 body.
     */
    private void validate() throws TlvException {
        if (!this.seenTags.get((short) 15875).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (!this.seenTags.get((short) 11787).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (!this.seenTags.get((short) 11790).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (!this.seenTags.get((short) 11786).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (!this.seenTags.get((short) 11785).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (!this.seenTags.get((short) 11789).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        if (!this.seenTags.get((short) 11788).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
        if (!this.seenTags.get((short) 11782).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
        // Requires one of the two exclusive blocks. 15879 must carry the 11781 run, and 15880 must
        // not.
        if (!this.seenTags.get((short) 15879).booleanValue() && !this.seenTags.get((short) 15880).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        } else if (this.seenTags.get((short) 15879).booleanValue() && !this.seenTags.get((short) 11781).booleanValue()) {
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        } else if (this.seenTags.get((short) 15880).booleanValue() && this.seenTags.get((short) 11781).booleanValue()) {
            throw new TlvException(BioServerStrings.decode(""));
        }
    }
}
