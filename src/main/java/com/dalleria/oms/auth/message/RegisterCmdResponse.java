/*
 * Parses and serializes a registration command response as a little-endian binary frame, and holds
 * its decoded parts. parse checks a fixed 10-byte header: a tag, a length counting the bytes after
 * the first four, a second tag, the value 2 and a status. Only when the status is 0 does it go on
 * to read a tagged payload block, which TlvParser turns into a TlvMessage, and then an optional
 * tagged extension block. toBytes reverses this and sizes its array through encodedSize, which
 * runs validate first, so a bad state fails before anything is written. matches compares status,
 * payload and extension data between two instances.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.util.ValueUtil;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.tlv.TlvParser;
import com.priretec.fido.tlv.TlvMessage;
import com.priretec.fido.constants.TlvException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.context.LocalFailCountContext;

import java.util.Arrays;

public class RegisterCmdResponse {
    private static final String TAG = "RegisterCmdResp";
    /**
     * Bytes of the optional trailing block; null means the block is absent, and toBytes then
     * writes nothing for it.
     */
    private byte[] extData;
    /**
     * Boxed so that null can mark an unset status, which validate rejects; 0 is the only value for
     * which a payload is read or written.
     */
    private Short status;
    private TlvMessage payload;
    /**
     * The payload bytes sliced out by parse; toBytes re-encodes payload instead of using these,
     * and matches ignores them.
     */
    private byte[] rawBody;

    /**
     * Computes the frame length toBytes must allocate: 10 header bytes; for status 0, plus a
     * 4-byte tag and length and the payload's encoded length; plus 4 bytes and the extension
     * length when extData is set. For example, a 20-byte payload and 8 bytes of extension give 10
     * + 24 + 12 = 46.
     */
    private short encodedSize() throws TlvException {
        OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));

        try {
            // validate runs first so the status unboxing and the payload dereference below cannot
            // hit null: a null status throws, and so does a status-0 response with no payload.
            validate();
        } catch (TlvException ex) {
            OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode("") + ex.getMessage());
            OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
            throw ex;
        }

        short size = (short)4;
        short baseSize = (short) (size + 6);
        // A nonzero-status frame carries only the header, matching what parse accepts and what
        // toBytes writes.
        if (this.status != 0) {
            OnePassLogger.w(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode("") + this.status);
            OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
            return baseSize;
        } else {
            short totalSize = (short) (baseSize + (4 + this.payload.encodedLength()));
            if (this.extData != null) {
                totalSize = (short) (totalSize + (4 + this.extData.length));
            }

            OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
            return totalSize;
        }
    }

    /**
     * Returns true or throws; it never returns false. A null status throws, a nonzero status is
     * accepted without looking at the payload, and status 0 requires a payload. extData is
     * optional and not checked.
     */
    boolean validate() throws TlvException {
        OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
        if (this.status == null) {
            OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        } else if (this.status != 0) {
            OnePassLogger.w(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode("") + this.status);
            OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
            return true;
        } else if (this.payload == null) {
            OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
            OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
            throw new TlvException(LocalFailCountContext.decode(""));
        } else {
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return true;
        }
    }

    /**
     * Reads a response frame field by field at fixed offsets, checking each tag and the declared
     * length. Any out-of-range read is wrapped in a TlvException, so callers only see that one
     * failure type.
     */
    public static RegisterCmdResponse parse(byte[] response) throws TlvException {
        OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));

        try {
            RegisterCmdResponse UAF_CMD_REGISTER_RESPONSE = new RegisterCmdResponse();

            // A null input is rejected before any read is attempted.
            if (response == null) {
                OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                throw new TlvException();
            }

            byte[] rawData = response;
            int msgType = LittleEndianHelper.readShortOffset(rawData, 0);
            if (msgType != 13826) {
                OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                throw new TlvException(LocalFailCountContext.decode(""));
            }
            // The length field counts only the bytes after the first four, so adding 4 must give
            // exactly the array length; a 46-byte frame must carry 42 here.
            int totalLen = LittleEndianHelper.readShortFrom(rawData, 2) + 4;
            int inputDataLen = rawData.length;
            if (totalLen != inputDataLen) {
                OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
            }

            int ufdVersion = LittleEndianHelper.readShortOffset(rawData, 4);
            if (ufdVersion != 10248) {
                OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                throw new TlvException(LocalFailCountContext.decode(""));
            }

            short outProtoVersion = LittleEndianHelper.readShortFrom(rawData, 6);
            if (outProtoVersion != 2) {
                OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
            }

            // The status is stored before the branch, so a failed command still returns an object
            // whose getStatus holds the code.
            short status = LittleEndianHelper.readShortAt(rawData, 8);
            UAF_CMD_REGISTER_RESPONSE.setStatus(status);

            // Any nonzero status ends parsing here and leaves payload and extData null; bytes
            // after the header are not examined.
            if (status != 0) {
                OnePassLogger.w(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode("") + status);
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                return UAF_CMD_REGISTER_RESPONSE;
            }

            // Because outProtoVersion was checked to equal 2, this offset is always 10, the first
            // byte after the header.
            int offset = outProtoVersion + 4 + 4;
            if (LittleEndianHelper.readShortOffset(rawData, offset) != 10255) {
                OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                throw new TlvException(LocalFailCountContext.decode(""));
            }

            // The payload is sliced using its own length field, parsed into a TlvMessage, and also
            // kept in raw form as rawBody.
            short payloadLength = LittleEndianHelper.readShortFrom(rawData, offset + 2);
            byte[] encodedPayload = HexEncoder.slice(rawData, offset + 4, payloadLength);
            UAF_CMD_REGISTER_RESPONSE.setPayload(new TlvParser().parse(encodedPayload));
            UAF_CMD_REGISTER_RESPONSE.setRawBody(encodedPayload);

            // Position skips the 4-byte tag and length plus the payload; with a 20-byte payload it
            // lands on 10 + 4 + 20 = 34.
            int position = offset + (encodedPayload.length + 4);
            // Any bytes left after the payload must form exactly one extension block with its own
            // tag. With 8 bytes of extension data, position moves from 34 to 46 and the data is
            // copied starting at 38.
            if (position < response.length) {
                if (LittleEndianHelper.readShortOffset(response, position) != 10241) {
                    OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                    OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                    throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
                }
                short len = LittleEndianHelper.readShortFrom(response, position + 2);
                position += len + 4;
                UAF_CMD_REGISTER_RESPONSE.setExtData(LittleEndianHelper.copyRange(response, position - len, len));
            }

            // Trailing bytes after the optional block, or a block whose declared length does not
            // end exactly at the end of the array, fail here.
            if (position != response.length) {
                OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                throw new TlvException(LocalFailCountContext.decode(""));
            }

            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return UAF_CMD_REGISTER_RESPONSE;
        } catch (IndexOutOfBoundsException ex) {
            OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode("") + ex.getMessage());
            OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
    }

    /**
     * Writes the same layout parse reads: the header at bytes 0 to 9, the payload tag and length
     * at 10 and 12, the payload bytes from 14, then the optional extension block.
     */
    public byte[] toBytes() throws TlvException {
        OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));

        try {
            // validate, called inside encodedSize, throws before allocation if status is null or
            // if a status-0 response has no payload.
            short totalLength = this.encodedSize();
            byte[] rawData = new byte[totalLength];
            LittleEndianHelper.putShortFrom((short)13826, rawData, 0);
            // Stores the length minus the first 4 bytes, the same rule parse checks.
            LittleEndianHelper.putShortAt((short) (totalLength - 4), rawData, 2);
            LittleEndianHelper.putShortFrom((short)10248, rawData, 4);
            LittleEndianHelper.putShortAt((short)2, rawData, 6);
            LittleEndianHelper.putShort(this.status, rawData, 8);

            // For a nonzero status the 10-byte header is the entire output, exactly as encodedSize
            // sized it.
            if (this.status != 0) {
                OnePassLogger.w(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode("") + this.status);
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                return rawData;
            }

            // The payload is encoded here, separately from the encodedLength used for sizing; the
            // offset check below catches any disagreement between the two.
            byte[] serializedData = this.payload.encode();
            LittleEndianHelper.putShortFrom((short)10255, rawData, 10);
            LittleEndianHelper.putShortAt((short) serializedData.length, rawData, 12);
            LittleEndianHelper.copyInto(serializedData, rawData, 14);
            int offset = 14 + serializedData.length;

            if (this.extData != null) {
                LittleEndianHelper.putShortFrom((short)10241, rawData, offset);
                LittleEndianHelper.putShortAt((short) this.extData.length, rawData, offset + 2);
                offset += 4;
                LittleEndianHelper.copyInto(this.extData, rawData, offset);
                offset += this.extData.length;
            }

            // The offset must land exactly on the allocated size; a shorter encoding would
            // otherwise leave unwritten zero bytes at the end of the frame.
            if (offset != totalLength) {
                OnePassLogger.e(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                OnePassLogger.d(TAG, LocalFailCountContext.decode(""), ASMAccessDlgSDKHelper.decode(""));
                throw new TlvException(LocalFailCountContext.decode(""));
            }

            return rawData;
        } catch (IndexOutOfBoundsException ex) {
            OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode("") + ex.getMessage());
            OnePassLogger.e(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            throw new TlvException(ASMAccessDlgSDKHelper.decode(""));
        }
    }

    /**
     * Compares status, payload and extension bytes; rawBody is not compared. Two null payloads
     * count as equal and fall through to the extension check, while a null payload on only one
     * side gives false.
     */
    public boolean matches(RegisterCmdResponse other) {
        OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
        if (other == null) {
            OnePassLogger.w(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return false;
        } else if (!ValueUtil.isEqualShort(this.status, other.getStatus())) {
            OnePassLogger.w(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode("") + this.status);
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return false;
        } else if (this.payload == null) {
            if (other.getPayload() != null) {
                OnePassLogger.w(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
                return false;
            }
        } else if (!this.payload.isSameAs(other.getPayload())) {
            OnePassLogger.w(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return false;
        }

        // Reached from both the null-payload and the equal-payload paths, so the extension data
        // decides the final result.
        if (!ValueUtil.isEqualBytes(this.extData, other.getExtData())) {
            OnePassLogger.w(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return false;
        } else {
            OnePassLogger.d(TAG, ASMAccessDlgSDKHelper.decode(""), LocalFailCountContext.decode(""));
            return true;
        }
    }

    public byte[] getExtData() {
        return this.extData;
    }

    public TlvMessage getPayload() {
        return this.payload;
    }

    public byte[] getRawBody() {
        return this.rawBody;
    }

    public Short getStatus() {
        return this.status;
    }

    public void setExtData(byte[] extData) {
        this.extData = extData;
    }

    public void setPayload(TlvMessage payload) {
        this.payload = payload;
    }

    public void setRawBody(byte[] rawBody) {
        this.rawBody = rawBody;
    }

    /**
     * Setting null here makes validate, and so toBytes, throw.
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ASMAccessDlgSDKHelper.decode(""));
        sb.append(this.status);
        sb.append(LocalFailCountContext.decode(""));
        sb.append(this.payload);
        sb.append(ASMAccessDlgSDKHelper.decode(""));
        sb.append(Arrays.toString(this.extData));
        sb.append(LocalFailCountContext.decode(""));
        sb.append(Arrays.toString(this.rawBody));
        sb.append(ASMAccessDlgSDKHelper.decode(""));
        return sb.toString();
    }

    // Undoes an alternating XOR (0x6f, then 0x57) applied from the end of the string.
    public static String decode(String str) {
        // The loop walks down from the last index two at a time, so each position's key depends on
        // its distance from the end. For a 3-character string, index 2 uses 0x6f, index 1 uses
        // 0x57 and index 0 uses 0x6f again.
        char[] arr = new char[str.length()];

        for(int i = arr.length - 1; i >= 0; --i) {
            arr[i] = (char)(str.charAt(i) ^ 0x6f);
            --i;
            // For odd-length strings, this stops the loop before it reads index -1 after the final
            // single character.
            if (i < 0) {
                break;
            }

            arr[i] = (char)(str.charAt(i) ^ 0x57);
        }

        return new String(arr);
    }

    /**
     * Returns its argument unchanged; no transformation is applied.
     */
    public static String xorDecode(String s) {
        return s;
    }
}
