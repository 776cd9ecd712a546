/*
 * Parses and builds a deregister command made of consecutive tag-length blocks inside an outer
 * 0x3404 block. The outer length must cover the rest of the buffer. Inside it come, in order, a
 * 0x280D block holding the one-byte command code, an optional 0x2804 extra-data block, a required
 * 0x2E09 key-handle block and a required 0x2805 user-data block. parse walks the buffer with a
 * running offset and requires that offset to end exactly at the buffer end. toBytes sizes its
 * buffer through encodedLength, which calls validate first, then writes the same sequence. Each
 * failure path logs an error and a debug line and then throws TlvException, out-of-range array
 * access included.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.asm.utility.DecodeUtils;

import java.util.Arrays;

/**
 * Deregister 명령어 메시지
 *
 */
public class DeregisterCommand {

    /**
     * Tag passed to every logger call in this class.
     */
    private static final String LOG_TAG = "DeregisterCmd";

    /**
     * 명령어 구분자
     *
     */
    private Byte commandCode;
    /**
     * 이 필드는 optional하며 존재하지 않을 수 있다.<br>
     */
    private byte[] extraData;
    /**
     * KeyHandle
     */
    private byte[] keyHandle;
    /**
     * Authenticator User Data<br>
     */
    private byte[] authData;

    /**
     * Deregister 명령어를 Parsing합니다.
     * @param buffer Deregister 명령어를 아우르는 Byte값 입니다.
     * @return Parsing 결과
     * @throws TlvException 입력 값이 올바르지 않을 때
     */
    public static DeregisterCommand parse (byte[] buffer) throws TlvException {
        OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
        try {
            DeregisterCommand returnValue = new DeregisterCommand();
            // A null buffer is logged and rejected before any read.
            if (buffer == null) {
                OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                throw new TlvException();
            }
            int offset = 0;
            {
                // Cmd Type
                short header = LittleEndianHelper.readShortOffset(buffer, offset);
                // The outer tag must match before the length field is trusted.
                if (header != 0x3404) {
                    OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                    OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                    throw new TlvException(DecodeUtils.decode(""));
                }
                offset += 2;
                short length = LittleEndianHelper.readShortFrom(buffer, offset);
                // The outer length counts everything after the 4-byte tag and length, so it must
                // equal buffer.length - 4; e.g. a 41-byte buffer needs 37.
                if (length + 4 != buffer.length) {
                    OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                    OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                    throw new TlvException(LockStatusContext.decodeString(""));
                }
                offset += 2;

                // Version
                header = LittleEndianHelper.readShortOffset(buffer, offset);
                // The version block must come first inside the outer block and carry exactly one
                // byte, the command code read next.
                if (header != 0x280D) {
                    OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                    OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                    throw new TlvException(DecodeUtils.decode(""));
                }
                offset += 2;
                length = LittleEndianHelper.readShortOffset(buffer, offset);
                if (length != 1) {
                    OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                    OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                    throw new TlvException(LockStatusContext.decodeString(""));
                }
                offset += 2;

                // CommandCode
                returnValue.setCommandCode(buffer[offset]);
                offset++;

                // Extra data (optional), KeyHandle
                header = LittleEndianHelper.readShortOffset(buffer, offset);
                // Extra data is optional. Only when the next tag is 0x2804 is that block consumed,
                // and the tag after it is then read again, so the key-handle check below always
                // looks at the block that follows. Otherwise extraData stays null.
                if (header == 0x2804) {
                    offset += 2;
                    length = LittleEndianHelper.readShortOffset(buffer, offset);
                    offset += 2;
                    returnValue.setExtraData(LittleEndianHelper.copyRange(buffer, offset, length));
                    offset += length;
                    header = LittleEndianHelper.readShortOffset(buffer, offset);
                }
                // The key handle block is required and must come directly after the command code
                // or after the extra data.
                if (header != 0x2E09) {
                    OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                    OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                    throw new TlvException(DecodeUtils.decode(""));
                }
                offset += 2;
                length = LittleEndianHelper.readShortOffset(buffer, offset);
                offset += 2;
                returnValue.setKeyHandle(LittleEndianHelper.copyRange(buffer, offset, length));
                offset += length;

                // Authenticator User Data
                header = LittleEndianHelper.readShortOffset(buffer, offset);
                // User data must be the last block, and there is no tag after it.
                if (header != 0x2805) {
                    OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                    OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                    throw new TlvException();
                }
                offset += 2;
                length = LittleEndianHelper.readShortOffset(buffer, offset);
                offset += 2;
                returnValue.setAuthData(LittleEndianHelper.copyRange(buffer, offset, length));
                offset += length;
            }
            // The inner block lengths must add up exactly to the buffer size. Bytes left after the
            // user-data block, or block lengths that end early, are rejected here even though the
            // outer length check passed.
            if (offset != buffer.length) {
                OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
                throw new TlvException(LockStatusContext.decodeString(""));
            }
            OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            return returnValue;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            throw new TlvException(DecodeUtils.decode(""));
        }
    }

    /**
     * Returns the full encoded size, including the outer 4-byte tag and length. This value is 4
     * bytes larger than the outer length field. validate runs first, so keyHandle and authData are
     * known to be non-null before their lengths are read below.
     */
    short encodedLength () throws TlvException {
        OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
        try {
            validate();
        } catch (TlvException e) {
            OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            throw e;
        }
        // 4 bytes for the outer header plus 5 for the version block (its 4-byte header and the
        // command code byte). Each block that is present then adds its 4-byte header and its data;
        // e.g. no extra data, a 16-byte key handle and 8-byte user data give 9 + 20 + 12 = 41.
        short length = (short) (4 + 5);
        if (extraData != null) {
            length += 4 + extraData.length;
        }
        length += 4 + keyHandle.length;
        length += 4 + authData.length;
        OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
        return length;
    }

    /**
     * Requires the three fields that toBytes cannot encode without. extraData may stay null. The
     * method either returns true or throws, so a caller never receives false.
     */
    boolean validate () throws TlvException {
        OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
        if (commandCode == null) {
            OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            throw new TlvException(DecodeUtils.decode(""));
        }
        if (keyHandle == null) {
            OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
            OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
            throw new TlvException(LockStatusContext.decodeString(""));
        }
        if (authData == null) {
            OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
            throw new TlvException(DecodeUtils.decode(""));
        }
        OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
        return true;
    }

    public byte[] toBytes() throws TlvException {
        OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
        try {
            int offset = 0;
            // Because encodedLength validates, a missing command code, key handle or user data
            // throws before any buffer is allocated.
            short totalLength = this.encodedLength();
            byte[] buffer = new byte[totalLength];
            LittleEndianHelper.putShortFrom((short) 0x3404, buffer, offset);
            offset += 2;

            // The stored length leaves out the tag and the length field themselves, which matches
            // the buffer.length - 4 check in parse.
            LittleEndianHelper.putShortAt((short) (totalLength - 4), buffer, offset);
            offset += 2;

            LittleEndianHelper.putShortFrom((short) 0x280D, buffer, offset);
            offset += 2;

            // The version block always carries the single command code byte.
            LittleEndianHelper.putShortAt((short) 1, buffer, offset);
            offset += 2;

            // Unboxing here relies on validate having rejected a null commandCode.
            buffer[offset] = commandCode;
            offset++;

            // The extra-data block is written only when it is set, which mirrors the optional
            // branch in parse.
            if (extraData != null) {
                LittleEndianHelper.putShortFrom((short) 0x2804, buffer, offset);
                offset += 2;
                LittleEndianHelper.putShortAt((short) extraData.length, buffer, offset);
                offset += 2;
                LittleEndianHelper.copyInto(extraData, buffer, offset);
                offset += extraData.length;
            }

            LittleEndianHelper.putShortFrom((short) 0x2E09, buffer, offset);
            offset += 2;
            LittleEndianHelper.putShortAt((short) keyHandle.length, buffer, offset);
            offset += 2;
            LittleEndianHelper.copyInto(keyHandle, buffer, offset);
            offset += keyHandle.length;

            LittleEndianHelper.putShortFrom((short) 0x2805, buffer, offset);
            offset += 2;
            LittleEndianHelper.putShortAt((short) authData.length, buffer, offset);
            offset += 2;
            LittleEndianHelper.copyInto(authData, buffer, offset);
            offset += authData.length;

            // A final check that the bytes written add up to encodedLength. If they differ, an
            // exception is thrown and no partly filled array is returned.
            if (offset != totalLength) {
                OnePassLogger.e(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                OnePassLogger.d(LOG_TAG, DecodeUtils.decode(""), LockStatusContext.decodeString(""));
                throw new TlvException(DecodeUtils.decode(""));
            }

            OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
            return buffer;
        } catch (IndexOutOfBoundsException e) {
            OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
            OnePassLogger.d(LOG_TAG, LockStatusContext.decodeString(""), DecodeUtils.decode(""));
            throw new TlvException(LockStatusContext.decodeString(""));
        }
    }

    public byte[] getExtraData () {
        return extraData;
    }

    public Byte getCommandCode () {
        return commandCode;
    }

    public byte[] getKeyHandle () {
        return keyHandle;
    }

    public byte[] getAuthData () {
        return authData;
    }

    public void setExtraData (byte[] extraData) {
        this.extraData = extraData;
    }

    public void setCommandCode (Byte commandCode) {
        this.commandCode = commandCode;
    }

    public void setKeyHandle (byte[] keyHandle) {
        this.keyHandle = keyHandle;
    }

    public void setAuthData (byte[] authData) {
        this.authData = authData;
    }

	@Override
	public String toString() {
		// Each field is preceded by a label from the decode helpers. The byte arrays are printed
		// element by element, and "null" is printed for absent extra data.
		StringBuilder builder = new StringBuilder();
		builder.append(LockStatusContext.decodeString(""));
		builder.append(commandCode);
		builder.append(DecodeUtils.decode(""));
		builder.append(Arrays.toString(extraData));
		builder.append(LockStatusContext.decodeString(""));
		builder.append(Arrays.toString(keyHandle));
		builder.append(DecodeUtils.decode(""));
		builder.append(Arrays.toString(authData));
		builder.append(LockStatusContext.decodeString(""));
		return builder.toString();
	}
}
