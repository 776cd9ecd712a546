/*
 * Converts between a byte array tagged 0x280B and an object holding a request id, a timestamp,
 * five single-byte fields and an optional list of attribute entries. parse reads a 2-byte tag, a
 * 2-byte length, the two 4-byte ints, the five bytes, then zero or more 6-byte entries. toBytes
 * writes the same layout from the fields and sizes its buffer through encodedLength. The length
 * field counts only the bytes after itself: 13 for the fixed fields plus 6 per entry. Reads or
 * writes that run past the array end are reported as TlvException.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.dalleria.oms.asm.command.Extension;
import com.dalleria.oms.asm.storage2.AuthenticatorInfoColumns;

import java.util.Arrays;

/**
 * 인증 명령어 메시지
 *
 */
public class AuthMessage {

    /**
     * 명령어에 대한 추가 정보를 담고 있는 Flag.<br>
     */
    private byte flags;
    /**
     * 명령어 요청을 구분하는 구분자
     */
    private int requestId;
    /**
     * 명령어 수행 결과<br>
     */
    private byte status;
    /**
     * 명령어 종류<br>
     */
    private byte mode;
    /**
     * 해당 명령어가 실행된 때의 시간<br>
     */
    private int timestamp;
    /**
     * 예약필드
     */
    private byte reserved;
    /**
     * 명령어 실행에 필요한 파라미터 목록<br>
     * 이 필드는 optional하며 존재하지 않을 수 있다.<br>
     */
    private AuthAttribute[] entries;
    /**
     * 메시지 우선순위<br>
     */
    private byte priority;


    /**
     * 명령어와 Response를 Parsing합니다.
     * @param buffer 명령어와 Response를 아우르는 Byte값 입니다.
     * @return Parsing 결과
     * @throws TlvException 입력 값이 올바르지 않을 때
     */
    public static AuthMessage parse (byte[] buffer) throws TlvException {
        AuthMessage returnValue = new AuthMessage();
        try {
            // A null buffer is rejected up front, so that it is not dereferenced by the first
            // read.
            if (buffer == null) {
                throw new TlvException();
            }
            int offset = 0;
            {
                // Type
                short header = LittleEndianHelper.readShortOffset(buffer, offset);
                // Any other leading tag means the buffer is not this message type, so nothing
                // further is read.
                if (header != 0x280B) {
                    throw new TlvException();
                }
                offset += 2;
                // length
                short length = LittleEndianHelper.readShortFrom(buffer, offset);
                offset += 2;
                // Request Id
                returnValue.setRequestId(LittleEndianHelper.readIntAt(buffer, offset));
                offset += 4;
                // Timestamp
                returnValue.setTimestamp(LittleEndianHelper.readIntAt(buffer, offset));
                offset += 4;
                // Flags
                returnValue.setFlags(buffer[offset]);
                offset++;
                // Mode
                returnValue.setMode(buffer[offset]);
                offset++;
                // Priority
                returnValue.setPriority(buffer[offset]);
                offset++;
                // Reserved
                returnValue.setReserved(buffer[offset]);
                offset++;
                // Status
                returnValue.setStatus(buffer[offset]);
                offset++;

                // length가 length 항목 이후부터 길이가 나타나 있으므로 data가 없으므로 그 이후의 entries가 없는 경우 종료
                short readLength = 4 + 4 + 1 + 1 + 1 + 1 + 1;
                // A length of exactly 13 means only the fixed fields follow the length field, so
                // entries is left null rather than set to an empty array, and toBytes will then
                // write no entries.
                if (length == readLength) {
                    returnValue.setEntries(null);
                    return returnValue;
                }

                // Every byte beyond the fixed 13 must belong to a whole 6-byte entry; e.g. length
                // 25 leaves 12 bytes and gives two entries, while length 20 (remainder 7) or a
                // length below 13 (negative remainder) is rejected.
                int remainLength = (length - readLength);
                if (remainLength < 0 || remainLength % 6 != 0) {
                    throw new TlvException();
                }
                // The entry count comes from the length field, not from buffer.length, so a buffer
                // shorter than its length field claims fails inside the loop and is converted
                // below.
                AuthAttribute[] entries = new AuthAttribute[remainLength / 6];
                for (int i = 0; i < entries.length; i++) {
                    AuthAttribute entry = new AuthAttribute();
                    // Each entry is three 2-byte values read in the fixed order id, type, value,
                    // and the offset advances by 2 after each one.
                    Short attValue = LittleEndianHelper.readShortAt(buffer, offset);
                    offset += 2;
                    entry.setId(attValue);
                    attValue = LittleEndianHelper.readShortAt(buffer, offset);
                    offset += 2;
                    entry.setType(attValue);
                    attValue = LittleEndianHelper.readShortAt(buffer, offset);
                    offset += 2;
                    entry.setValue(attValue);
                    entries[i] = entry;
                }
                returnValue.setEntries(entries);
            }
        } catch (IndexOutOfBoundsException e) {
            // Out-of-range reads, for example from a truncated buffer, surface to callers as
            // TlvException instead of an unchecked exception.
            throw new TlvException();
        }
        return returnValue;
    }

    /**
     * Returns the value for the length field, not the full array size: 19 - 6 = 13 fixed bytes
     * plus 6 per entry, so two entries give 25.
     */
    int encodedLength () {
        return 19 - 6 + (entries != null ? 6 * entries.length: 0);
    }

    public byte[] toBytes() throws TlvException {
        try {
            int length = encodedLength();
            // The extra 4 bytes hold the tag and the length field themselves, so a message with
            // two entries becomes a 29-byte array.
            byte[] buffer = new byte[length + 4];
            int offset = 0;
            LittleEndianHelper.putShortFrom((short) 0x280B, buffer, offset);
            offset += 2;

            LittleEndianHelper.putShortAt((short) length, buffer, offset);
            offset += 2;

            LittleEndianHelper.putInt(requestId, buffer, offset);
            offset += 4;

            LittleEndianHelper.putInt(timestamp, buffer, offset);
            offset += 4;

            buffer[offset] = flags;
            offset ++;

            buffer[offset] = mode;
            offset ++;

            buffer[offset] = priority;
            offset ++;

            buffer[offset] = reserved;
            offset ++;

            buffer[offset] = status;
            offset++;

            // With no entries only the 17 fixed bytes are written, which matches the 13 that
            // encodedLength counted plus the 4-byte header.
            if (entries == null) {
                return buffer;
            }
            // Entries are written in the same id, type, value order that parse reads them.
            for (int i = 0; i < entries.length; i++) {
                LittleEndianHelper.putShort(entries[i].getId(), buffer, offset);
                offset += 2;
                LittleEndianHelper.putShort(entries[i].getType(), buffer, offset);
                offset += 2;
                LittleEndianHelper.putShort(entries[i].getValue(), buffer, offset);
                offset += 2;
            }
            return buffer;
        } catch (IndexOutOfBoundsException e) {
            throw new TlvException();
        }
    }

    public byte getFlags () { return flags; }

    public byte getMode () { return mode; }

    public byte getPriority () { return priority; }

    public byte getReserved () { return reserved; }

    public int getTimestamp () { return timestamp; }

    public byte getStatus () { return status; }

    public AuthAttribute[] getEntries () { return entries; }

    public int getRequestId () { return requestId; }

    public void setFlags (byte flags) { this.flags = flags; }

    public void setMode (byte mode) { this.mode = mode; }

    public void setPriority (byte priority) { this.priority = priority; }

    public void setReserved (byte reserved) { this.reserved = reserved; }

    public void setTimestamp (int timeStamp) { this.timestamp = timeStamp; }

    public void setStatus (byte status) { this.status = status; }

    public void setEntries (AuthAttribute[] entries) { this.entries = entries; }

    public void setRequestId (int requestId) { this.requestId = requestId; }

	@Override
	public String toString() {
		// Each field is preceded by a label from the decode helpers. Arrays.toString prints "null"
		// when entries is null.
		StringBuilder builder = new StringBuilder();
		builder.append(AuthenticatorInfoColumns.decodeString(""));
		builder.append(requestId);
		builder.append(Extension.decodeString(""));
		builder.append(timestamp);
		builder.append(AuthenticatorInfoColumns.decodeString(""));
		builder.append(flags);
		builder.append(Extension.decodeString(""));
		builder.append(mode);
		builder.append(AuthenticatorInfoColumns.decodeString(""));
		builder.append(priority);
		builder.append(Extension.decodeString(""));
		builder.append(reserved);
		builder.append(AuthenticatorInfoColumns.decodeString(""));
		builder.append(status);
		builder.append(Extension.decodeString(""));
		builder.append(Arrays.toString(entries));
		builder.append(AuthenticatorInfoColumns.decodeString(""));
		return builder.toString();
	}
}
