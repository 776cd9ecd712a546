/*
 * Decodes a byte buffer of nested tag-length-value entries into a RegAssertion and checks the
 * structure as it goes. decode reads the root entry (tag 15873) and walks its children through
 * parseTag, which sends each tag to a handler. Composite handlers call parseTag again with their
 * own tag as the parent, so every handler can check where it appears. Each entry is a two-byte tag
 * and a two-byte length followed by the value, and each handler returns the bytes it consumed so
 * its caller can advance. The tagTable field, rebuilt at the start of decode, records which tags
 * have been accepted; handlers use it to reject repeats or conflicts, and validateRequiredTags
 * reads it at the end to demand the mandatory tags.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.priretec.fido.uaf.util.TLVHelper;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Decoding state lives in tagTable, so calls on one instance must not overlap; each decode call
 * starts from a fresh table.
 */
public class RegAssertionDecoder {

    /**
     * Maps each tracked tag to whether it has been accepted in the current decode. Handlers unbox
     * get() results directly, so any tag looked up here must be one that initTagTable seeded.
     */
    private Hashtable<Short, Boolean> tagTable;

    /**
     * Returns a populated RegAssertion or throws AuthException; the buffer must start with the
     * root entry at offset 0.
     */
    public RegAssertion decode(byte[] b) throws AuthException {

        RegAssertion regAssertion = new RegAssertion();

        //parse root
        int entireLength = 0;
        {


            // Checks that the four-byte root header fits and that the declared length does not run
            // past the buffer end, before any tag table exists; e.g. a 10-byte buffer accepts a
            // root length of at most 6.
            short valueLength = this.readCheckedLength(b, 0);
            short tag = TLVHelper.readShortFrom(b, 0);
            // Only root tag 15873 is accepted at offset 0.
            if (tag != 15873) {
                throw new AuthException(XorStringDecoder.decode(""));
            }

            // Reset here so that flags from an earlier decode on the same instance do not carry
            // into this one.
            this.initTagTable();

            //skip root tag & length
            int idx = 4;

            //tag group
            do {
                // Each child parse returns its header plus value bytes, and the loop stops once
                // the running total reaches the root length. Every child consumes at least four
                // bytes, so a root of length 0 is still made to parse one child and then fails the
                // check below.
                int length = this.parseTag(regAssertion, b, idx, (short) 15873);
                entireLength += length;
                idx += length;
            } while (entireLength < valueLength);

            // Overshoot means the last child ran past the root's declared end; e.g. root length 10
            // with children of 6 and 8 bytes totals 14 and is rejected.
            if (entireLength != valueLength) {
                throw new AuthException(TrustedFacets.decodeString(""));
            }
        }

        // Presence checks run only after the whole tree is parsed, since a required tag may appear
        // anywhere among the nested children.
        try {
            this.validateRequiredTags();
        } catch (AuthException e) {
            throw e;
        }

        return regAssertion;
    }

    // returns the number of bytes consumed by the tag, including tag and length fields
    private int parseTag(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        // Only the bounds check matters here; the handler reads the length again itself. The check
        // guarantees that the header fits and that the declared value ends inside the buffer.
        this.readCheckedLength(b, idx);
        short tag = TLVHelper.readShortFrom(b, idx);

        // Composite tags, as Tags.isComposite decides, hold child entries and are parsed
        // recursively; the others hold plain values.
        if (Tags.isComposite(tag)) {
            switch (tag) {
                case 4516:
                    return parseBioIdGroup(regAssertion, b, idx, parentTag);
                case 15875:
                    return parseRegistrationData(regAssertion, b, idx, parentTag);
                case 15879:
                    return parseAttestationBasicFull(regAssertion, b, idx, parentTag);
                case 15880:
                    return parseAttestationBasicSurrogate(regAssertion, b, idx, parentTag);
                // Tag 15889 is recognised but never allowed in this structure.
                case 15889:
                    throw new AuthException(XorStringDecoder.decode(""));
                case 15890:
                    return parseTcDisplayPngCharacteristics(regAssertion, b, idx, parentTag);
                // Unrecognised tags go to handleUnknownTag, which either aborts or skips the whole
                // entry.
                default:
                    short length = TLVHelper.readShortOffset(b, idx + 2);
                    return this.handleUnknownTag(tag, length);
            }
        } else {
            switch (tag) {
                case 420:
                case 11795:
                    // skipped without validation
                    return TLVHelper.readShortOffset(b, idx + 2) + 4;
                case 421:
                    return parseBioId(regAssertion, b, idx, parentTag);
                case 11781:
                    return parseCertificates(regAssertion, b, idx, parentTag);
                case 11782:
                    return parseSignature(regAssertion, b, idx, parentTag);
                case 11785:
                    return parseKeyId(regAssertion, b, idx, parentTag);
                case 11786:
                    return parseFinalChallenge(regAssertion, b, idx, parentTag);
                case 11787:
                    return parseAaid(regAssertion, b, idx, parentTag);
                case 11788:
                    return parsePublicKey(regAssertion, b, idx, parentTag);
                case 11789:
                    return parseCounters(regAssertion, b, idx, parentTag);
                case 11790:
                    return parseAuthenticatorInfo(regAssertion, b, idx, parentTag);
                case 11796:
                    return parseAttestationData(regAssertion, b, idx, parentTag);
                default:
                    short length = TLVHelper.readShortOffset(b, idx + 2);
                    return this.handleUnknownTag(tag, length);
            }
        }
    }


    /**
     * Tag 15875 may appear once and only directly under the root. Its children are parsed with
     * 15875 as their parent, which is the parent most value-tag handlers below require.
     */
    private int parseRegistrationData(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if(this.tagTable.get((short) 15875)){
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        // This parent check is also what rejects a 15875 nested inside itself, because the
        // duplicate flag is set only after the children are parsed.
        if (parentTag != 15873) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        //skip tag & length
        int entireLength = 0;
        int idx_ = idx + 4;

        do {
            int length = this.parseTag(regAssertion, b, idx_, (short) 15875);
            entireLength += length;
            idx_ += length;
        } while (entireLength < valueLength);

        if (entireLength != valueLength) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        // The flag is set only after all children parsed without error.
        this.tagTable.put((short) 15875, true);
        // Stores the raw bytes of the whole entry, header included: entireLength equals
        // valueLength at this point, so copying entireLength + 4 bytes from idx covers the tag,
        // the length and the value.
        regAssertion.setRegistrationData(TLVHelper.copyRange(b, idx, entireLength + 4));

        return entireLength + 4;
    }

    /**
     * Accepts a single 11787 entry under 15875 whose value is exactly 9 bytes, copied as is; any
     * other length is rejected.
     */
    private int parseAaid(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11787)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (parentTag != 15875) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        if (valueLength != 9) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        regAssertion.setAAID(TLVHelper.copyRange(b, idx + 4, valueLength));
        this.tagTable.put((short) 11787, true);

        return valueLength + 4;
    }

    /**
     * Tag 11790 must hold exactly 7 bytes, read at fixed offsets from the value start: a short at
     * 0, one byte at 2, a short at 3 and a short at 5, which makes 2 + 1 + 2 + 2 = 7.
     */
    private int parseAuthenticatorInfo(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11790)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (parentTag != 15875) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        if (valueLength != 7) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        regAssertion.setAuthenticatorVersion(TLVHelper.readShortAt(b, idx + 4));
        regAssertion.setAuthenticationMode(b[idx + 4 + 2]);
        regAssertion.setSignatureAlgAndEncoding(TLVHelper.readShortAt(b, idx + 4 + 3));
        regAssertion.setPublicKeyAlgAndEncoding(TLVHelper.readShortAt(b, idx + 4 + 5));

        this.tagTable.put((short) 11790, true);

        return valueLength + 4;
    }

    /**
     * Tag 11786 is copied at whatever length it declares, zero included; only its single
     * occurrence and its parent are checked.
     */
    private int parseFinalChallenge(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11786)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (parentTag != 15875) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        regAssertion.setFinalChallenge(TLVHelper.copyRange(b, idx + 4, valueLength));
        this.tagTable.put((short) 11786, true);

        return valueLength + 4;
    }

    /**
     * Same rules as tag 11786: one occurrence under 15875, with the value copied at its declared
     * length.
     */
    private int parseKeyId(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11785)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (parentTag != 15875) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        regAssertion.setKeyId(TLVHelper.copyRange(b, idx + 4, valueLength));
        this.tagTable.put((short) 11785, true);

        return valueLength + 4;
    }

    /**
     * Tag 11789 needs exactly 8 bytes, read as two four-byte integers: value offset 0 goes to the
     * sign counter and offset 4 goes to the reg counter.
     */
    private int parseCounters(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11789)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (parentTag != 15875) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        if (valueLength != 8) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        regAssertion.setSignCounter(TLVHelper.readIntAt(b, idx + 4));
        regAssertion.setRegCounter(TLVHelper.readIntAt(b, idx + 4 + 4));

        this.tagTable.put((short) 11789, true);

        return valueLength + 4;
    }

    /**
     * Same rules as tag 11786: one occurrence under 15875, with the value copied at its declared
     * length.
     */
    private int parsePublicKey(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11788)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (parentTag != 15875) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        regAssertion.setPublicKey(TLVHelper.copyRange(b, idx + 4, valueLength));
        this.tagTable.put((short) 11788, true);

        return valueLength + 4;
    }

    /**
     * Tag 11782 may sit under either 15879 or 15880, but its single flag allows only one
     * occurrence across the whole buffer.
     */
    private int parseSignature(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11782)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (parentTag != 15879 &&
                parentTag != 15880) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        int valueLength = TLVHelper.readShortOffset(b, idx + 2);

        regAssertion.setSignature(TLVHelper.copyRange(b, idx + 4, valueLength));
        this.tagTable.put((short) 11782, true);

        return valueLength + 4;
    }

    /**
     * Called at the first 11781 entry, this consumes that entry and every directly following 11781
     * entry as one list, so the enclosing loop sees a single combined length. For two entries with
     * 100-byte and 50-byte values it returns 104 + 54 = 158 and stores two arrays in order.
     */
    private int parseCertificates(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11781)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (parentTag != 15879) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        int arrayCount = 0;
        int entireLength = 0;
        ArrayList<byte[]> certs = new ArrayList<byte[]>();
        // read consecutive certificate entries
        do {
            // Each entry is bounds-checked on its own before its value is copied.
            short valueLength = this.readCheckedLength(b, idx);
            byte[] cert = TLVHelper.copyRange(b, idx + 4, valueLength);
            arrayCount++;
            certs.add(cert);
            entireLength += (valueLength + 4);
            idx += (valueLength + 4);

            // Stops when not even another four-byte header fits, so the tag read in the loop
            // condition stays inside b.
            if (idx + 4 > b.length){
                break;
            }
        } while (TLVHelper.readShortFrom(b, idx) == 11781);

        // The list is turned into an array sized by the number of entries read.
        byte[][] byteArray = new byte[arrayCount][];
        certs.toArray(byteArray);
        regAssertion.setCertificates(byteArray);

        this.tagTable.put((short) 11781, true);

        return entireLength;
    }

    /**
     * Tags 15879 and 15880 exclude each other: each handler rejects the buffer if either flag is
     * already set. As a result at most one of the two appears, and only once, directly under the
     * root.
     */
    private int parseAttestationBasicFull(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 15880)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (this.tagTable.get((short) 15879)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (parentTag != 15873) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        //skip tag & length
        int entireLength = 0;
        int idx_ = idx + 4;

        do {
            int length = this.parseTag(regAssertion, b, idx_, (short) 15879);
            entireLength += length;
            idx_ += length;
        } while (entireLength < valueLength);

        if (entireLength != valueLength) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        // Records which of the two variants was found; the 15880 handler sets false instead.
        regAssertion.setAttestationBasicFull(true);

        this.tagTable.put((short) 15879, true);

        return entireLength + 4;
    }

    private int parseAttestationBasicSurrogate(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 15879)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (this.tagTable.get((short) 15880)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (parentTag != 15873) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        //skip tag & length
        int entireLength = 0;
        int idx_ = idx + 4;

        do {
            int length = this.parseTag(regAssertion, b, idx_, (short) 15880);
            entireLength += length;
            idx_ += length;
        } while (entireLength < valueLength);

        if (entireLength != valueLength) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        regAssertion.setAttestationBasicFull(false);

        this.tagTable.put((short) 15880, true);

        return entireLength + 4;
    }

    /**
     * Tag 15890 has no parent check, so it is accepted at any nesting level, but only once.
     * Returning valueLength + 4 matches the bytes consumed because the loop total was just checked
     * against it.
     */
    private int parseTcDisplayPngCharacteristics(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 15890)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        //skip tag & length
        int entireLength = 0;
        int idx_ = idx + 4;

        do {
            int length = this.parseTag(regAssertion, b, idx_, (short) 15890);
            entireLength += length;
            idx_ += length;
        } while (entireLength < valueLength);

        if (entireLength != valueLength) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        this.tagTable.put((short) 15890, true);

        return valueLength + 4;
    }

    /**
     * Same pattern for 11796: any parent and one occurrence, with children parsed under 11796.
     * Nothing from this group is stored except what its child handlers store.
     */
    private int parseAttestationData(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 11796)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        //skip tag & length
        int entireLength = 0;
        int idx_ = idx + 4;

        do {
            int length = this.parseTag(regAssertion, b, idx_, (short) 11796);
            entireLength += length;
            idx_ += length;
        } while (entireLength < valueLength);

        if (entireLength != valueLength) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        this.tagTable.put((short) 11796, true);

        return valueLength + 4;
    }

    /**
     * Group 4516 is the only valid parent for 421 entries; like the other groups, it may appear
     * once at any level.
     */
    private int parseBioIdGroup(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (this.tagTable.get((short) 4516)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        //skip tag & length
        int entireLength = 0;
        int idx_ = idx + 4;

        do {
            int length = this.parseTag(regAssertion, b, idx_, (short) 4516);
            entireLength += length;
            idx_ += length;
        } while (entireLength < valueLength);

        if (entireLength != valueLength) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        this.tagTable.put((short) 4516, true);

        return valueLength + 4;
    }

    /**
     * Unlike the other value tags, repeats of 421 are not rejected; each repeat is still consumed
     * so that parsing continues past it.
     */
    private int parseBioId(RegAssertion regAssertion, byte[] b, int idx, short parentTag) throws AuthException {

        if (parentTag != 4516) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        int valueLength = TLVHelper.readShortOffset(b, idx + 2);
        byte[] value = TLVHelper.copyRange(b, idx + 4, valueLength);

        // only the first occurrence is kept
        if (!this.tagTable.get((short) 421)) {
            regAssertion.setBioId(value);
            this.tagTable.put((short) 421, true);
        }

        return valueLength + 4;
    }


    /**
     * Handles a tag with no handler of its own. Critical tags, as Tags.isCritical decides, abort
     * decoding with the tag value in the message; other tags are skipped by returning their header
     * plus declared length.
     */
    private int handleUnknownTag(short tag, short length) throws AuthException {

        if (Tags.isCritical(tag)) {
            //special case. must abort
            throw new AuthException(XorStringDecoder.decode("") + tag + TrustedFacets.decodeString(""));
        } else {
            return length + 4;
        }

    }

    // reads the length field of the TLV entry starting at idx and checks that the value fits in the buffer
    private short readCheckedLength(byte[] b, int idx) throws AuthException {
        // Requires all four header bytes to lie inside b; e.g. with 10 bytes, idx 6 is the last
        // valid start.
        if (idx < 0 || idx > b.length - 4) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        short length = TLVHelper.readShortOffset(b, idx + 2);
        // Rejects a negative length (a short with its top bit set) or one that runs past the
        // buffer end; with 10 bytes and idx 2, the length may be at most 4.
        if (length < 0 || length > b.length - idx - 4) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        return length;
    }

    /**
     * Seeds every tracked tag with false. A handler that reads a flag not seeded here would unbox
     * null, so any new tracked tag must be added here.
     */
    private void initTagTable() {

        this.tagTable = new Hashtable<Short, Boolean>();

        this.tagTable.put((short) 15875, false);
        this.tagTable.put((short) 11787, false);
        this.tagTable.put((short) 11790, false);
        this.tagTable.put((short) 11786, false);
        this.tagTable.put((short) 11785, false);
        this.tagTable.put((short) 11789, false);
        this.tagTable.put((short) 11788, false);
        this.tagTable.put((short) 15879, false);
        this.tagTable.put((short) 11782, false);
        this.tagTable.put((short) 11781, false);
        this.tagTable.put((short) 15880, false);
        this.tagTable.put((short) 15890, false);
        this.tagTable.put((short) 11796, false);
        this.tagTable.put((short) 4516, false);
        this.tagTable.put((short) 421, false);

    }

    /**
     * Runs after the full parse. It requires each of 15875, 11787, 11790, 11786, 11785, 11789,
     * 11788 and 11782 to have been seen, plus an attestation group, and certificates exactly when
     * that group is 15879.
     */
    private void validateRequiredTags() throws AuthException {


        if (!this.tagTable.get((short) 15875)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        if (!this.tagTable.get((short) 11787)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (!this.tagTable.get((short) 11790)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (!this.tagTable.get((short) 11786)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (!this.tagTable.get((short) 11785)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (!this.tagTable.get((short) 11789)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }
        if (!this.tagTable.get((short) 11788)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
        if (!this.tagTable.get((short) 11782)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        // exactly one attestation type is required
        if (!this.tagTable.get((short) 15879) && !this.tagTable.get((short) 15880)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }

        // A 15879 group must carry at least one 11781 entry.
        if (this.tagTable.get((short) 15879) && !this.tagTable.get((short) 11781)) {
            throw new AuthException(XorStringDecoder.decode(""));
        }

        // A 15880 group must not carry 11781 entries.
        if (this.tagTable.get((short) 15880) && this.tagTable.get((short) 11781)) {
            throw new AuthException(TrustedFacets.decodeString(""));
        }
    }
}
