/*
 * Converts a nested tag-length-value message to and from its separate fields. parse reads the
 * bytes in a fixed order and rejects any deviation with TlvException: the outer tag and total
 * length, a one-byte type header, a nine-byte serial, a fifteen-byte key block, an optional
 * extension, zero or more authentication entries, a signature, and then one or more result codes.
 * encode works the other way. encodedLength first runs validate and adds up every block size, then
 * encode fills a buffer of exactly that size and compares the bytes written against it. The
 * setters, parse and encode all share the same fields, and arrays are kept by reference.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.core.text.StringDecoder;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.crypto.BigIntMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TLV 형식 메시지
 */
public class TlvMessage {

    /**
     * Passed as the first argument of every logger call and used as the starting content of the
     * toString builder.
     */
    private static final String EMPTY = "";

    // 최상위 태그 세부 구성 요소 필드
    private Byte type;
    /**
     * Nine bytes when parsed. validate rejects any other length, while encode and encodedLength
     * use whatever length is stored.
     */
    private byte[] serial;
    /**
     * keyId through mode are read in this order from the fifteen-byte value of the 0x2809 block,
     * and encode writes them back in the same order.
     */
    private Short keyId;
    private Byte keyType;
    private Integer timestamp;
    private Short counter;
    private Short lifetime;
    private Short flags;
    private Short mode;
    /**
     * Optional. Null means no 0x280C block was present, and none will be written.
     */
    private byte[] extension;
    /**
     * Optional. Stays null when parse finds no 0x280B block.
     */
    private AuthMessage[] entries;
    private byte[] signature;
    /**
     * One value per 0x2807 block. Only the first two bytes of each block's value are kept.
     */
    private Short[] codes;

    /**
     * TLV 파싱 하는 함수
     *
     * @param data TlvMessage Byte array
     * @return 파싱된 TlvMessage
     */
    public static TlvMessage parse(byte[] data) throws TlvException {

        OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));

        try {
            TlvMessage tlvMessage = new TlvMessage();
            // offset marks the start of the current block. After each block it moves forward by 4
            // (tag and length) plus the value size.
            int offset = 0x00;

            // A null input is rejected before any byte is read.
            if (data == null) {
                OnePassLogger.w(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            // check TAG_TLV
            if (LittleEndianHelper.readShortOffset(data, offset) != (short) 0x3811) {
                // The first two bytes must hold the outer tag, or the message is rejected.
                OnePassLogger.w(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                throw new TlvException(StringDecoder.decode(""));
            }

            // check data.length with TAG_TLV_LENGTH
            if (LittleEndianHelper.readShortFrom(data, offset + 0x02) + 4 != data.length) {
                // The outer length counts every byte after the outer tag and length. A 115-byte
                // message must therefore carry 111 here, and any surplus or shortfall is rejected.
                OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            // HeaderTag
            if (LittleEndianHelper.readShortOffset(data, offset + 0x04) != (short) 0x280D) {
                // Bytes 4 and 5 must hold the header tag.
                OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                throw new TlvException(StringDecoder.decode(""));
            }

            // HeaderTag length
            if (LittleEndianHelper.readShortFrom(data, offset + 0x06) != 0x01) {
                // The header value is always exactly one byte: the type.
                OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            // HeaderTag Type
            tlvMessage.setType(data[offset + 8]);
            // offset now points at the type byte (index 8). So the serial tag is read at offset +
            // 1 = 9, its length at 11 and its value from 13.
            offset += 8;

            // check SERIAL_TAG
            if (LittleEndianHelper.readShortOffset(data, offset + 0x01) != (short) 0x2E0B) {
                OnePassLogger.w(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                throw new TlvException(StringDecoder.decode(""));
            }

            // check TAG length of SERIAL
            short length = LittleEndianHelper.readShortFrom(data, offset + 0x03);

            // The serial must be exactly 9 bytes, which places it at indexes 13 to 21.
            if (length != 0x09) {
                OnePassLogger.w(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            tlvMessage.setSerial(LittleEndianHelper.copyRange(
                    data,
                    offset + 5,
                    length));

            // check KEYID (struct), 시리얼 TLV는 offset + 1 에서 시작
            offset += length + 5;
            // offset is now 8 + 9 + 5 = 22, the first byte after the serial, where the key block
            // tag must sit.
            if (LittleEndianHelper.readShortOffset(data, offset) != 0x2809) {
                OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                throw new TlvException(StringDecoder.decode(""));
            }

            length = LittleEndianHelper.readShortFrom(data, offset + 0x02);

            // The key block value is fixed at 15 bytes: keyId (2), keyType (1), timestamp (4) and
            // four 2-byte fields.
            if (length != 0x0F) {
                OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            // With offset 22, keyId is read at 26, keyType at 28, timestamp at 29–32, counter at
            // 33, lifetime at 35, flags at 37 and mode at 39.
            tlvMessage.setKeyId(LittleEndianHelper.readShortAt(data, offset + 4));
            tlvMessage.setKeyType(data[offset + 6]);
            tlvMessage.setTimestamp(LittleEndianHelper.readIntAt(data, offset + 7));
            tlvMessage.setCounter(LittleEndianHelper.readShortAt(data, offset + 11));
            tlvMessage.setLifetime(LittleEndianHelper.readShortAt(data, offset + 13));
            tlvMessage.setFlags(LittleEndianHelper.readShortAt(data, offset + 15));
            tlvMessage.setMode(LittleEndianHelper.readShortAt(data, offset + 17));
            // This adds 4 tag/length bytes plus the 15-byte value, so offset reaches 41. That is
            // the same fixed prefix encodedLength counts for a nine-byte serial.
            offset += 19;

            //EXT 0x280C
            length = LittleEndianHelper.readShortOffset(data, offset);

            // length is reused to hold the next tag. If it is the extension tag, the block is
            // copied and the following tag is loaded. Otherwise the same tag falls through to the
            // entry check.
            if (length == 0x280C) {
                length = LittleEndianHelper.readShortOffset(data, offset + 0x02);
                tlvMessage.setExtension(LittleEndianHelper.copyRange(
                        data,
                        offset + 4,
                        length));
                // Skips the extension's tag and length plus its value, so offset lands on the next
                // tag.
                offset += (length + 4); //4는 태그와 길이
                length = LittleEndianHelper.readShortOffset(data, offset);
            }

            // 인증 메시지 엔트리 (0x280B 반복)
            if (length == 0x280B) {

                // Each entry is passed to AuthMessage.parse as its whole block, tag and length
                // included (length + 4 bytes).
                List<AuthMessage> authMessages = new ArrayList<AuthMessage>();

                do {
                    length = LittleEndianHelper.readShortOffset(data, offset + 0x02);
                    // A negative length would move offset backwards or leave it stuck, so it is
                    // rejected.
                    if (length < 0) {
                        throw new TlvException(StringDecoder.decode(""));
                    }

                    authMessages.add(AuthMessage.parse(HexEncoder.subArray(data, offset, length + 4)));
                    offset += (length + 4);
                    // When the loop ends, length holds the first tag that is not an entry. That
                    // tag must be the signature tag.
                    length = LittleEndianHelper.readShortOffset(data, offset);

                } while (length == 0x280B);

                // entries is set only when at least one entry block was found.
                tlvMessage.setEntries(authMessages.toArray(new AuthMessage[0]));

            }

            // Reached with the tag that followed the key block, the extension or the last entry.
            // Anything other than the signature tag is rejected.
            if (length != 0x280A) {
                OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                throw new TlvException(StringDecoder.decode(""));
            }

            // check signature
            length = LittleEndianHelper.readShortOffset(data, offset + 0x02);
            // The signature has no fixed size. Its own length field decides how many bytes are
            // copied and where the result codes start.
            tlvMessage.setSignature(LittleEndianHelper.copyRange(data, offset + 4, length));
            offset += (length + 4);

            // check RESULT_CODES_TAG
            if (LittleEndianHelper.readShortOffset(data, offset) != 0x2807) {
                // At least one result code block is required right after the signature.
                OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            // parse result codes
            List<Short> codes = new ArrayList<Short>();

            do {
                length = LittleEndianHelper.readShortOffset(data, offset + 0x02);
                if (length < 0) {
                    throw new TlvException(BigIntMath.decode(""));
                }
                // Only the first two value bytes are kept as the code, even if the declared length
                // is larger. The declared length still decides where the next block starts.
                codes.add(LittleEndianHelper.readShortAt(data, offset + 4));
                offset += (length + 4);
                // The loop stops at the end of the data or at the first tag that is not a code.
                // The end-of-data test comes first, so the tag read never runs past the array.
                if ((offset == data.length) || (LittleEndianHelper.readShortOffset(data, offset) != 0x2807)) {
                    break;
                }
            } while (true);

            tlvMessage.setCodes(codes.toArray(new Short[0]));

            // Any bytes left after the last code block are rejected, even when they fit inside the
            // outer length.
            if (offset != data.length) {
                OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
                throw new TlvException(StringDecoder.decode(""));
            }

            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            return tlvMessage;

        } catch (IndexOutOfBoundsException e) {
            // A declared length that points past the array leads to an out-of-range index. It is
            // logged here and reported as TlvException instead.
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode("") + e.getMessage());
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }
    }

    /**
     * TlvMessage Encoding
     *
     * @return 인코딩된 TlvMessage 길이
     * @throws TlvException
     */
    short encodedLength() throws TlvException {

        OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));

        try {
            // The size sums below read serial, signature and codes, so validate must pass first.
            // Its exception is logged and rethrown unchanged.
            validate();

        } catch (TlvException e) {
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode("") + e.getMessage());
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw e;
        }

        // TLV 헤더(4) + 타입(5) + 시리얼(길이+4) + KEY_ID(19)
        short length = (short) (4 + 5 + (serial.length + 4) + 19);

        // check extension exist
        if (extension != null) {
            // For a nine-byte serial the fixed prefix above comes to 4 + 5 + 13 + 19 = 41. An
            // extension adds its value plus 4 tag and length bytes.
            length += (extension.length + 4);
        }

        // check entries exist
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                // Each entry adds its own encodedLength plus 4 for a tag and length.
                length += (entries[i].encodedLength() + 4);
            }
        }
        // The signature adds its byte count plus its 4-byte tag and length.
        length += (short) (signature.length + 4);

        // 결과 코드마다 태그와 길이(4) + 값(2)
        for (int i = 0; i < codes.length; i++) {
            // Each code is counted as a fixed 6 bytes, the same size encode writes.
            length += 6;
        }

        OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));

        // Example: with no extension or entries, a 64-byte signature and one code give 41 + 68 + 6
        // = 115. The total is held in a short, so it must stay within 32767.
        return length;
    }

    /**
     * @return 유효하면 true
     * @throws TlvException
     */
    boolean validate() throws TlvException {

        // Only nulls and the serial length are checked. extension and entries may be null, and
        // codes may be empty. The method either returns true or throws.
        OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));

        if (type == null) {
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        // A serial of any length other than nine is rejected, the same size parse demands.
        if (serial == null || serial.length != 9) {
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }

        if (keyId == null) {
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        if (keyType == null) {
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }

        if (timestamp == null) {
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        if (counter == null) {
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }

        if (lifetime == null) {
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        if (flags == null) {
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }

        if (mode == null) {
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        if (signature == null) {
            OnePassLogger.e(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }

        if (codes == null) {
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));

        return true;
    }

    /**
     * TlvMessage encodeTlvMessage
     *
     * @return tlvmessage encoding
     * @throws TlvException
     */
    public byte[] encode() throws TlvException {

        OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));

        // The buffer is sized by encodedLength, which also validates, so every field written below
        // is non-null.
        short length = encodedLength();
        byte[] encodedTLV = new byte[length];

        // This is a running write position, separate from the method of the same name. It must end
        // equal to length.
        int encodedLength = 0x00;

        // encode the tag
        LittleEndianHelper.putShortFrom((short) 0x3811, encodedTLV, 0x00);

        // encode the value size
        LittleEndianHelper.putShortAt((short) (length - 0x04), encodedTLV, 0x02);
        // The outer length leaves out its own 4 tag and length bytes, for example 111 in a
        // 115-byte buffer.
        encodedLength += 0x04;

        // encode the header tag
        LittleEndianHelper.putShortFrom((short) 0x280D, encodedTLV, 0x04);

        // encode the header length
        LittleEndianHelper.putShortAt((short) 0x01, encodedTLV, 0x06);
        encodedLength += 0x04;

        // encode type
        encodedTLV[encodedLength] = type;
        // The type value always sits at index 8, right after the header tag and its length of 1.
        encodedLength += 0x01;

        // encode the SerialNumber
        LittleEndianHelper.putShortFrom((short) 0x2E0B, encodedTLV, encodedLength);
        LittleEndianHelper.putShortAt((short) serial.length, encodedTLV, encodedLength + 0x02);
        encodedLength += 0x04;
        LittleEndianHelper.copyInto(serial, encodedTLV, encodedLength);
        // The serial length field is taken from the array itself, so this position matches the sum
        // in encodedLength.
        encodedLength += serial.length;

        // encode keyid
        LittleEndianHelper.putShortFrom((short) 0x2809, encodedTLV, encodedLength);
        // The key block length is fixed at 15, matching the seven fields written after it and the
        // value parse requires.
        LittleEndianHelper.putShortAt((short) 0x0F, encodedTLV, encodedLength + 0x02);
        encodedLength += 0x04;
        LittleEndianHelper.putShort(keyId, encodedTLV, encodedLength);
        encodedLength += 0x02;
        encodedTLV[encodedLength] = keyType;
        encodedLength += 0x01;
        LittleEndianHelper.putInt(timestamp, encodedTLV, encodedLength);
        encodedLength += 0x04;
        LittleEndianHelper.putShort(counter, encodedTLV, encodedLength);
        encodedLength += 0x02;
        LittleEndianHelper.putShort(lifetime, encodedTLV, encodedLength);
        encodedLength += 0x02;
        LittleEndianHelper.putShort(flags, encodedTLV, encodedLength);
        encodedLength += 0x02;

        // encode mode
        LittleEndianHelper.putShort(mode, encodedTLV, encodedLength);
        encodedLength += 0x02;

        // encode extension
        if (extension != null) {
            // The extension block is written only when present, at the position where parse looks
            // for tag 0x280C.
            LittleEndianHelper.putShortFrom((short) 0x280C, encodedTLV, encodedLength);
            LittleEndianHelper.putShortAt((short) extension.length, encodedTLV, encodedLength + 0x02);
            encodedLength += 0x04;
            LittleEndianHelper.copyInto(extension, encodedTLV, encodedLength);
            encodedLength += extension.length;
        }

        // encode Entries data
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                // Each entry contributes whatever toBytes returns, copied as is, with no tag or
                // length added here.
                byte[] msgBytes = entries[i].toBytes();
                LittleEndianHelper.copyInto(msgBytes, encodedTLV, encodedLength);
                encodedLength += msgBytes.length;
            }
        }

        // encode SIGNATURE_TAG
        LittleEndianHelper.putShortFrom((short) 0x280A, encodedTLV, encodedLength);
        // The signature tag comes after the entries, matching the order parse expects.
        LittleEndianHelper.putShortAt((short) signature.length, encodedTLV, encodedLength + 0x02);
        encodedLength += 0x04;
        LittleEndianHelper.copyInto(signature, encodedTLV, encodedLength);
        encodedLength += signature.length;
        // Each code is written as its own 0x2807 block with a 2-byte value. This matches the 6
        // bytes per code counted in encodedLength.
        for (int i = 0; i < codes.length; i++) {
            LittleEndianHelper.putShortFrom((short) 0x2807, encodedTLV, encodedLength);
            LittleEndianHelper.putShortAt((short) 0x02, encodedTLV, encodedLength + 0x02);
            encodedLength += 0x04;
            LittleEndianHelper.putShort(codes[i], encodedTLV, encodedLength);
            encodedLength += 0x02;
        }

        // check the length of encoded data
        // encode된 데이터의 크기와 encodedLength()로 계산한 크기가 다를때 예외발생
        if (encodedLength != length) {
            // If the bytes written differ from the computed size, TlvException is raised instead
            // of returning a partly filled buffer.
            OnePassLogger.e(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(EMPTY, StringDecoder.decode(""), BigIntMath.decode(""));
            throw new TlvException(StringDecoder.decode(""));
        }

        OnePassLogger.d(EMPTY, BigIntMath.decode(""), StringDecoder.decode(""));
        return encodedTLV;
    }

    //getter
    public byte[] getSerial() {
        // Getters return the stored arrays themselves, so changing a returned array changes this
        // message.
        return serial;
    }

    public byte[] getSignature() {
        return signature;
    }

    public Short[] getCodes() {
        return codes;
    }

    public Short getMode() {
        return mode;
    }

    public Byte getType() {
        return type;
    }

    public Short getKeyId() {
        return keyId;
    }

    public byte[] getExtension() {
        return extension;
    }

    public Short getCounter() {
        return counter;
    }

    public Short getLifetime() {
        return lifetime;
    }

    public Byte getKeyType() {
        return keyType;
    }

    public AuthMessage[] getEntries() {
        return entries;
    }

    public Short getFlags() {
        return flags;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    //setter
    public void setSerial(byte[] serial) {
        // Setters store the given values and arrays without checks. Missing or wrong values are
        // caught only when encode runs validate.
        this.serial = serial;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setCodes(Short[] codes) {
        this.codes = codes;
    }

    public void setMode(Short mode) {
        this.mode = mode;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setKeyId(Short keyId) {
        this.keyId = keyId;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    public void setCounter(Short counter) {
        this.counter = counter;
    }

    public void setLifetime(Short lifetime) {
        this.lifetime = lifetime;
    }

    public void setKeyType(Byte keyType) {
        this.keyType = keyType;
    }

    public void setEntries(AuthMessage[] entries) {
        this.entries = entries;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    //toString
    @Override
    public String toString() {

        // Fields are joined in declaration order with decoded separators. Arrays.toString prints
        // null for absent arrays and uses each AuthMessage's toString for the entries.
        StringBuilder strBuilder = new StringBuilder(EMPTY);

        strBuilder.append(StringDecoder.decode("")).append(type).append(BigIntMath.decode(""));
        strBuilder.append(Arrays.toString(serial)).append(StringDecoder.decode(""));
        strBuilder.append(keyId).append(BigIntMath.decode("")).append(keyType).append(StringDecoder.decode(""));
        strBuilder.append(timestamp).append(BigIntMath.decode("")).append(counter).append(StringDecoder.decode(""));
        strBuilder.append(lifetime).append(BigIntMath.decode("")).append(flags).append(StringDecoder.decode(""));
        strBuilder.append(mode).append(BigIntMath.decode("")).append(Arrays.toString(extension)).append(StringDecoder.decode(""));
        strBuilder.append(Arrays.toString(entries)).append(BigIntMath.decode(""));
        strBuilder.append(Arrays.toString(signature)).append(StringDecoder.decode(""));
        strBuilder.append(Arrays.toString(codes)).append(BigIntMath.decode(""));

        return strBuilder.toString();
    }
}
