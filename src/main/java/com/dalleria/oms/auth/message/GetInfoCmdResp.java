/*
 * Converts a get-info command response between objects and a little-endian tag-length-value byte
 * layout. The layout is a 4-byte outer header, then a status TLV. When the status is zero, a type
 * TLV follows, and after it may come any number of item TLVs that share one tag. serialize runs
 * computeLength, which runs validate first, so a message that fails validation is never written.
 * parse reads the same fields in the same order and fills a new instance through its setters. Any
 * index overrun during either direction is turned into a TlvException.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.command.Extension;
import com.dalleria.oms.auth.utility.crypto.BigIntMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetInfoCmdResp {
    private static final String TAG = "GetInfoCmdResp";
    /**
     * Item TLVs written after the type TLV; null when the message carries none, and skipped
     * entirely when the result code is nonzero.
     */
    private TlvMessage[] items;
    /**
     * Single-byte value of the type TLV; validate rejects anything other than 1 when the result
     * code is zero.
     */
    private Byte type;
    /**
     * Status value; zero means success and is the only case in which the type and items are read
     * or written.
     */
    private Short resultCode;

    public GetInfoCmdResp() {
    }

    /**
     * Adds the fixed header and TLV sizes to the encoded lengths of the items, returning the exact
     * byte count that serialize allocates. For example, a successful response with no items gives
     * 4 + 6 + 5 = 15 bytes, and a failed one gives 10.
     */
    private short computeLength() throws TlvException {
        OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
        short retLen = (short) 0x0000;
        try {
            // Validation comes first because the sums below dereference resultCode and the items,
            // which validate has already checked for null.
            validate();
        } catch (TlvException ex) {
            OnePassLogger.e(TAG, Extension.decode(""), BigIntMath.decode("")
                    + ex.getMessage());
            OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
            throw ex;
        }

        // header (4) plus the status code TLV (6)
        retLen = (short) (retLen + 4);
        retLen = (short) (retLen + 6);

        // A nonzero status ends the message after the status TLV, so only 10 bytes are counted.
        if (resultCode.shortValue() != 0) {
            OnePassLogger.w(TAG, Extension.decode(""), BigIntMath.decode("")
                    + resultCode);
            OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
            return retLen;
        }

        // Type TLV: 2-byte tag, 2-byte length and 1 value byte.
        retLen = (short) (retLen + 5);

        if (items == null) {
            OnePassLogger.w(TAG, Extension.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
            return retLen;
        }
        // Each item contributes its own encoded length. The sum is kept in a short, matching the
        // 2-byte length field written by serialize.
        for (int i = 0; i < items.length; i++) {
            retLen = (short) (retLen + items[i].encodedLength());
        }
        OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
        return retLen;
    }

    /**
     * Either returns true or throws a TlvException. A nonzero result code passes without checking
     * type or items, because neither is encoded in that case.
     */
    boolean validate() throws TlvException {
        OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));

        if (null == resultCode) {
            OnePassLogger.e(TAG, Extension.decode(""), BigIntMath.decode(""));
            OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
            throw new TlvException(Extension.decode(""));
        }

        if (resultCode.shortValue() != 0) {
            OnePassLogger.w(TAG, BigIntMath.decode(""), Extension.decode("")
                    + resultCode);
            OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
            return true;
        }
        // Reached only on success, where the type must be exactly 1.
        if (type.byteValue() != 1) {
            OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode(""));
            OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }

        // A null array is allowed and means no items. A null entry inside a non-null array is
        // rejected, and the failing index is included in the exception message.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    try {
                        items[i].validate();
                    } catch (TlvException ex) {
                        OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode("")
                                + ex.getMessage());
                        OnePassLogger.e(TAG, BigIntMath.decode(""), i + Extension.decode(""));
                        OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                        throw new TlvException(i + BigIntMath.decode("") + ex.getMessage());
                    }
                } else {
                    OnePassLogger.e(TAG, Extension.decode(""), i + BigIntMath.decode(""));
                    OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
                    throw new TlvException(i + Extension.decode(""));
                }
            }
        }

        OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
        return true;
    }

    /**
     * Allocates exactly computeLength bytes and fills them field by field at fixed offsets. Items
     * start at offset 15, and the final offset must land exactly on the allocated length.
     */
    public byte[] serialize() throws TlvException {
        OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));

        try {
            int totalLength = computeLength();

            byte[] retBytes = new byte[totalLength];

            // Outer tag at offsets 0–1. The length at 2–3 counts every byte after this 4-byte
            // header, for example 15 - 4 = 11 for a successful response with no items.
            LittleEndianHelper.putShortFrom((short) 13825, retBytes, 0);

            LittleEndianHelper.putShortAt(
                    (short) (totalLength - 4),
                    retBytes, 2);
            // Status TLV at offsets 4–9: tag, length 2, then the result code at 8–9.
            LittleEndianHelper.putShortFrom((short) 10248, retBytes, 4);
            LittleEndianHelper.putShortAt((short) 2, retBytes, 6);
            LittleEndianHelper.putShort(resultCode.shortValue(),
                    retBytes, 8);

            // Failure responses stop here, so the 10-byte buffer holds only the header and the
            // status.
            if (resultCode.shortValue() != 0) {
                OnePassLogger.w(TAG, BigIntMath.decode(""),
                        Extension.decode("") + resultCode);
                OnePassLogger.d(TAG, BigIntMath.decode(""),
                        Extension.decode(""));
                return retBytes;
            }

            // Type TLV at offsets 10–14: tag, length 1, and the type byte at 14.
            LittleEndianHelper.putShortFrom((short) 10254, retBytes, 10);
            LittleEndianHelper.putShortAt((short) 1, retBytes, 12);
            retBytes[14] = type;
            int cumOffset = 15;

            // When computeLength counted no items, as with a null or empty array, this return
            // keeps the loop below from touching the array.
            if (cumOffset == totalLength) {
                OnePassLogger.i(TAG, BigIntMath.decode(""),
                        Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""),
                        Extension.decode(""));
                return retBytes;
            }
            // Each item's encoded bytes are copied back to back, and the offset advances by the
            // actual encoded size.
            for (int i = 0; i < items.length; i++) {
                byte[] itemBytes = items[i].encode();
                LittleEndianHelper.copyInto(itemBytes,
                        retBytes, cumOffset);
                cumOffset += itemBytes.length;
            }
            // Detects an item whose encode output differs in size from its encodedLength, which
            // would otherwise leave trailing zero bytes or overrun.
            if (cumOffset != totalLength) {
                OnePassLogger.e(TAG, BigIntMath.decode(""),
                        Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""),
                        Extension.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            OnePassLogger.d(TAG, Extension.decode(""),
                    BigIntMath.decode(""));
            return retBytes;
        } catch (IndexOutOfBoundsException ex) {
            OnePassLogger.e(TAG, Extension.decode(""), BigIntMath.decode("")
                    + ex.getMessage());
            OnePassLogger.e(TAG, Extension.decode(""),
                    BigIntMath.decode(""));
            OnePassLogger.d(TAG, Extension.decode(""),
                    BigIntMath.decode(""));
            throw new TlvException(Extension.decode(""));
        }
    }


    /**
     * Reads the layout that serialize writes and checks each tag and fixed length along the way.
     * It returns early after the status when that status is nonzero, and after the type when no
     * bytes remain. Any other mismatch throws a TlvException.
     */
    public static GetInfoCmdResp parse(byte[] msgBytes) throws TlvException {
        OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));

        try {
            GetInfoCmdResp msg = new GetInfoCmdResp();

            if (null == msgBytes) {
                OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                throw new TlvException();
            }

            int offset = 0;
            // The outer tag must match the value serialize writes at offset 0.
            int tagValue = LittleEndianHelper.readShortOffset(msgBytes, offset);
            if (tagValue != 13825) {
                OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }
            offset = offset + 2;

            int dataLen = LittleEndianHelper.readShortFrom(msgBytes, offset);
            offset = offset + 2;

            // The header length must account for every remaining byte, so a 15-byte array needs
            // the value 11. Truncated or padded input is rejected here.
            if (msgBytes.length != (dataLen + 4)) {
                OnePassLogger.e(TAG, Extension.decode(""),
                        BigIntMath.decode(""));
                OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
                throw new TlvException(Extension.decode(""));
            }

            // The status TLV must follow directly, with a value length of exactly 2.
            int tag = LittleEndianHelper.readShortOffset(msgBytes, offset);
            if (tag != 10248) {
                OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }
            offset = offset + 2;

            dataLen = LittleEndianHelper.readShortFrom(msgBytes, offset);
            if (dataLen != 2) {
                OnePassLogger.e(TAG, Extension.decode(""),
                        BigIntMath.decode(""));
                OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
                throw new TlvException(Extension.decode(""));
            }
            offset = offset + 2;

            short shortValue = LittleEndianHelper.readShortAt(msgBytes, offset);
            msg.setResultCode(Short.valueOf(shortValue));
            offset = offset + 2;

            // On a nonzero status the returned object has only resultCode set, while type and
            // items stay null. Any bytes after the status are not examined.
            if (shortValue != 0) {
                OnePassLogger.w(TAG, BigIntMath.decode(""), Extension.decode("")
                        + shortValue);
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                return msg;
            }

            // The type TLV must follow a zero status, with a value length of exactly 1.
            tag = LittleEndianHelper.readShortOffset(msgBytes, offset);
            if (tag != 10254) {
                OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }
            offset = offset + 2;

            dataLen = LittleEndianHelper.readShortOffset(msgBytes, offset);
            if (dataLen != 1) {
                OnePassLogger.e(TAG, Extension.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
                throw new TlvException(Extension.decode(""));
            }
            offset = offset + 2;

            byte typeValue = msgBytes[offset];
            msg.setType(Byte.valueOf(typeValue));
            offset = offset + 1;

            // No bytes after the type means the message has no items, so items stays null rather
            // than becoming an empty array.
            if (offset == msgBytes.length) {
                OnePassLogger.i(TAG, BigIntMath.decode(""), Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                return msg;
            }

            // Bytes after the type must begin with the item tag. The same tag is required again
            // before each later item.
            tag = LittleEndianHelper.readShortOffset(msgBytes, offset);
            if (tag != 14353) {
                OnePassLogger.e(TAG, BigIntMath.decode(""), Extension.decode(""));
                OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
                throw new TlvException(BigIntMath.decode(""));
            }

            List<TlvMessage> items = new ArrayList<TlvMessage>();
            // each entry is a TLV: 2-byte tag, 2-byte length, then the value
            do {
                // The slice length is the item's 2-byte length field plus its 4-byte header, so a
                // length field of 3 takes 7 bytes starting at the item's tag.
                dataLen = LittleEndianHelper.readShortOffset(msgBytes,
                        offset + 2)
                        + 4;
                TlvMessage itemMsg = TlvMessage.parse(HexEncoder.subArray(
                        msgBytes, offset, dataLen));
                items.add(itemMsg);
                offset = offset + dataLen;
            } while ((offset != msgBytes.length)
                    && (LittleEndianHelper.readShortOffset(msgBytes, offset) == 14353));
            // The items parsed so far are stored before the trailing check. The object is not
            // returned if that check fails, because the method throws.
            msg.setItems(items.toArray(new TlvMessage[0]));

            // Leftover bytes that do not start with the item tag end the loop early and are
            // rejected here.
            if (offset != msgBytes.length) {
                OnePassLogger.e(TAG, Extension.decode(""), BigIntMath.decode(""));
                OnePassLogger.d(TAG, Extension.decode(""), BigIntMath.decode(""));
                throw new TlvException(Extension.decode(""));
            }

            OnePassLogger.d(TAG, BigIntMath.decode(""), Extension.decode(""));
            return msg;
        } catch (IndexOutOfBoundsException ex) {
            OnePassLogger.e(TAG, BigIntMath.decode(""),
                    Extension.decode("") + ex.getMessage());
            OnePassLogger.e(TAG, BigIntMath.decode(""),
                    Extension.decode(""));
            throw new TlvException(BigIntMath.decode(""));
        }
    }

    public Byte getType() {
        return type;
    }

    public TlvMessage[] getItems() {
        return items;
    }

    public Short getResultCode() {
        return resultCode;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    /**
     * The array reference is stored as given, and serialize later encodes whatever entries it
     * holds at that time.
     */
    public void setItems(TlvMessage[] items) {
        this.items = items;
    }

    public void setResultCode(Short resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null when items is unset, so failure responses can be logged
        // without a null check.
        StringBuilder retBuilder = new StringBuilder();
        retBuilder.append(Extension.decode("")).append(resultCode).append(
                BigIntMath.decode("")).append(type).append(
                Extension.decode("")).append(Arrays.toString(items)).append(
                BigIntMath.decode(""));
        return retBuilder.toString();
    }

}
