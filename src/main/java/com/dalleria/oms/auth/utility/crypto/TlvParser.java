/*
 * Reads a DER SEQUENCE whose elements are each a SEQUENCE starting with an identifier, and stores
 * each element's OCTET STRING value in the public field for the matching identifier. The
 * constructor runs parse at once and keeps the consumed size in length. parse walks the container
 * and hands each element to parseField, which returns how far to advance. Fields whose identifier
 * never appears stay null, a repeated identifier overwrites the earlier value, and elements with
 * unknown identifiers are skipped whole.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.command.Extension;

public class TlvParser {
    /**
     * Shared decoder used by both parse and parseField.
     */
    public DerCodec reader;
    /**
     * Built from the key-info element's OCTET STRING content instead of being stored as bytes.
     */
    AsnSequenceReader keyInfo;
    public byte[] signature;
    public byte[] issuer;
    public byte[] subject;
    public byte[] serialNumber;
    public byte[] validity;
    public byte[] extensionData;
    public byte[] extra;
    /**
     * Set from the BOOLEAN that may follow the subject identifier, as flagSeen is for the key-info
     * identifier; both stay false when no BOOLEAN is present.
     */
    boolean critical;
    boolean flagSeen;
    /**
     * Bytes consumed from the constructor's offset, container header included.
     */
    int length;

    /**
     * Parsing happens inside the constructor, so malformed data surfaces as a CryptoException from
     * new.
     */
    public TlvParser(byte[] data, int offset) throws CryptoException {
        this.reader = new DerCodec();
        this.keyInfo = null;
        this.signature = null;
        this.issuer = null;
        this.subject = null;
        this.serialNumber = null;
        this.validity = null;
        this.extensionData = null;
        this.extra = null;
        this.critical = false;
        this.flagSeen = false;
        this.length = parse(data, offset);
    }

    public int parse(byte[] data, int offset) throws CryptoException {
        // The cursor starts after the container header and stops once it has covered the header
        // plus the content; because this is a do-while, one element is read even when the content
        // is empty.
        DecodeResult container = this.reader.readSequence(data, offset);
        int containerLen = container.dataLen;
        int containerOff = container.headerLen + offset;
        do {
            // An advance that carries the cursor below zero is treated as corrupt input.
            containerOff += parseField(data, containerOff);
            if (containerOff < 0) {
                throw new CryptoException(Extension.e_6(""));
            }
        } while (containerOff - offset < containerLen + container.headerLen);
        // The result counts the container header and every element read.
        return containerOff - offset;
    }

    public int parseField(byte[] data, int offset) throws CryptoException {
        int pos;
        byte[] tagBytes;
        DecodeResult tag2;
        byte[] oid;
        DecodeResult tag3;
        byte[] oid2;
        DecodeResult tag4;
        byte[] oid3;
        DecodeResult tag5;
        byte[] oid4;
        DecodeResult outer = this.reader.readSequence(data, offset);
        // base is where the element's content starts; every identifier comparison runs against the
        // bytes there, in a fixed order, and the first match wins.
        int base = outer.headerLen + offset;
        if (this.reader.compareRange(Asn1Constants.SIGNATURE_OID, 0, data, base, Asn1Constants.SIGNATURE_OID.length) == 0) {
            // For signature and issuer, the OCTET STRING follows the identifier directly, and its
            // bytes are copied into a new array before being stored.
            int pos2 = base + Asn1Constants.SIGNATURE_OID.length;
            DecodeResult tag6 = this.reader.readOctetString(data, pos2);
            pos = pos2 + tag6.headerLen;
            tagBytes = new byte[tag6.bytes.length];
            System.arraycopy(tag6.bytes, 0, tagBytes, 0, tag6.bytes.length);
            this.signature = tagBytes;
        } else {
            if (this.reader.compareRange(Asn1Constants.ISSUER_OID, 0, data, base, Asn1Constants.ISSUER_OID.length) == 0) {
                int pos3 = base + Asn1Constants.ISSUER_OID.length;
                DecodeResult tag7 = this.reader.readOctetString(data, pos3);
                pos = pos3 + tag7.headerLen;
                tagBytes = new byte[tag7.bytes.length];
                System.arraycopy(tag7.bytes, 0, tagBytes, 0, tag7.bytes.length);
                this.issuer = tagBytes;
            } else {
                if (this.reader.compareRange(Asn1Constants.SUBJECT_OID, 0, data, base, Asn1Constants.SUBJECT_OID.length) == 0) {
                    int pos4 = base + Asn1Constants.SUBJECT_OID.length;
                    // An optional BOOLEAN may precede the value
                    if (data[pos4] == 1) {
                        // Tag 1 is BOOLEAN; its isNegative result becomes critical, and its header
                        // length moves the cursor on to the OCTET STRING.
                        DecodeResult tag8 = this.reader.readBoolean(data, pos4);
                        this.critical = tag8.isNegative;
                        pos4 += tag8.headerLen;
                    }
                    DecodeResult tag9 = this.reader.readOctetString(data, pos4);
                    pos = pos4 + tag9.headerLen;
                    tagBytes = new byte[tag9.bytes.length];
                    System.arraycopy(tag9.bytes, 0, tagBytes, 0, tag9.bytes.length);
                    this.subject = tagBytes;
                } else {
                    if (this.reader.compareRange(Asn1Constants.KEY_INFO_OID, 0, data, base, Asn1Constants.KEY_INFO_OID.length) == 0) {
                        int pos5 = base + Asn1Constants.KEY_INFO_OID.length;
                        if (data[pos5] == 1) {
                            DecodeResult tag10 = this.reader.readBoolean(data, pos5);
                            this.flagSeen = tag10.isNegative;
                            pos5 += tag10.headerLen;
                        }
                        DecodeResult tag11 = this.reader.readOctetString(data, pos5);
                        pos = pos5 + tag11.headerLen;
                        byte[] subData = tag11.bytes;
                        // The content array is passed on as readOctetString returned it, without
                        // the copy the other fields get here.
                        this.keyInfo = new AsnSequenceReader(subData);
                    } else {
                        if (this.reader.compareRange(Asn1Constants.SERIAL_NUMBER_OID, 0, data, base, Asn1Constants.SERIAL_NUMBER_OID.length) == 0) {
                            // For this identifier and the next three, the BOOLEAN test runs at
                            // base, ahead of the identifier, and its value is not kept; only its
                            // header length shifts where the identifier is skipped and the OCTET
                            // STRING is read.
                            int pos6 = base;
                            if (data[base] == 1) {
                                tag5 = this.reader.readBoolean(data, base);
                                pos6 = base + tag5.headerLen;
                            }
                            int pos7 = pos6 + Asn1Constants.SERIAL_NUMBER_OID.length;
                            DecodeResult tag12 = this.reader.readOctetString(data, pos7);
                            pos = pos7 + tag12.headerLen;
                            oid4 = new byte[tag12.bytes.length];
                            System.arraycopy(tag12.bytes, 0, oid4, 0, tag12.bytes.length);
                            this.serialNumber = oid4;
                        } else {
                            if (this.reader.compareRange(Asn1Constants.VALIDITY_OID, 0, data, base, Asn1Constants.VALIDITY_OID.length) == 0) {
                                int pos8 = base;
                                if (data[base] == 1) {
                                    tag4 = this.reader.readBoolean(data, base);
                                    pos8 = base + tag4.headerLen;
                                }
                                int pos9 = pos8 + Asn1Constants.VALIDITY_OID.length;
                                DecodeResult tag13 = this.reader.readOctetString(data, pos9);
                                pos = pos9 + tag13.headerLen;
                                oid3 = new byte[tag13.bytes.length];
                                System.arraycopy(tag13.bytes, 0, oid3, 0, tag13.bytes.length);
                                this.validity = oid3;
                            } else {
                                if (this.reader.compareRange(Asn1Constants.EXTENSION_DATA_OID, 0, data, base, Asn1Constants.EXTENSION_DATA_OID.length) == 0) {
                                    int pos10 = base;
                                    if (data[base] == 1) {
                                        tag3 = this.reader.readBoolean(data, base);
                                        pos10 = base + tag3.headerLen;
                                    }
                                    int pos11 = pos10 + Asn1Constants.EXTENSION_DATA_OID.length;
                                    DecodeResult tag14 = this.reader.readOctetString(data, pos11);
                                    pos = pos11 + tag14.headerLen;
                                    oid2 = new byte[tag14.bytes.length];
                                    System.arraycopy(tag14.bytes, 0, oid2, 0, tag14.bytes.length);
                                    this.extensionData = oid2;
                                } else {
                                    if (this.reader.compareRange(Asn1Constants.EXTRA_OID, 0, data, base, Asn1Constants.EXTRA_OID.length) == 0) {
                                        int pos12 = base;
                                        if (data[base] == 1) {
                                            tag2 = this.reader.readBoolean(data, base);
                                            pos12 = base + tag2.headerLen;
                                        }
                                        int pos13 = pos12 + Asn1Constants.EXTRA_OID.length;
                                        DecodeResult tag15 = this.reader.readOctetString(data, pos13);
                                        pos = pos13 + tag15.headerLen;
                                        oid = new byte[tag15.bytes.length];
                                        System.arraycopy(tag15.bytes, 0, oid, 0, tag15.bytes.length);
                                        this.extra = oid;
                                    } else {
                                        // Unknown field: skip its contents
                                        pos = base + outer.dataLen;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The advance is measured from the element's own offset, so it includes the outer SEQUENCE
        // header that parse must step past.
        return pos - offset;
    }

    // XOR-decodes the string from its end, alternating between two keys
    public static String decodeString(String input) {
        // Walks backward in pairs. For length 3, index 2 uses the 0x4f key, index 1 the other key
        // and index 0 the 0x4f key again, ending on the break. An even length ends when the index
        // falls below zero, and an empty input returns an empty string.
        int length = input.length();
        char[] buffer = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = input.charAt(index);
            int next = index - 1;
            buffer[index] = (char) (current ^ 0x4f);
            if (next < 0) {
                break;
            }
            index = next - 1;
            buffer[next] = (char) (input.charAt(next) ^ 0x65);
        }
        return new String(buffer);
    }

    public static String decode(String s) {
        // Returns its argument unchanged.
        return s;
    }
}
