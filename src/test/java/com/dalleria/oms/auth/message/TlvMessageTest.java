package com.dalleria.oms.auth.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The authenticator's TLV messages: one that the code writes reads back, and a received one whose lengths are out of
 * range is refused with a TlvException instead of crashing or hanging the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class TlvMessageTest {

    private static TlvMessage message() {
        AuthMessage entry = new AuthMessage();
        entry.setRequestId(7);
        TlvMessage message = new TlvMessage();
        message.setType((byte) 1);
        message.setSerial(new byte[9]);
        message.setKeyId((short) 1);
        message.setKeyType((byte) 2);
        message.setTimestamp(100);
        message.setCounter((short) 3);
        message.setLifetime((short) 60);
        message.setFlags((short) 0);
        message.setMode((short) 1);
        message.setEntries(new AuthMessage[] {entry});
        message.setSignature(new byte[] {9, 8, 7});
        message.setCodes(new Short[] {(short) 0});
        return message;
    }

    @Test(timeout = 10000)
    public void receivedMessageWithOutOfRangeLengthsIsRefused() throws Exception {
        byte[] data = message().encode();
        assertEquals(7, TlvMessage.parse(data).getEntries()[0].getRequestId());

        // an entry whose length field is below its fixed fields by six, read alone and in the message
        byte[] entry = new AuthMessage().toBytes();
        LittleEndianHelper.putShort((short) 7, entry, 2);
        try {
            AuthMessage.parse(entry);
            fail("an entry shorter than its fixed fields was read");
        } catch (TlvException expected) {
        }
        byte[] negativeEntry = data.clone();
        LittleEndianHelper.putShort((short) -6, negativeEntry, 4 + 5 + 13 + 19 + 2);
        try {
            TlvMessage.parse(negativeEntry);
            fail("an entry with a negative length was read");
        } catch (TlvException expected) {
        }

        // the result code's length field reads as -4
        byte[] codeLength = data.clone();
        LittleEndianHelper.putShort((short) -4, codeLength, data.length - 4);
        try {
            TlvMessage.parse(codeLength);
            fail("a result code with a negative length was read");
        } catch (TlvException expected) {
        }
    }

    @Test
    public void successfulSignResponseWithARecordIsWrittenAndReadBack() throws Exception {
        SignCmdResp response = new SignCmdResp();
        response.setStatus((short) 0);
        response.setItems(new AuthRecord[] {new AuthRecord("user".getBytes(), new byte[] {1, 2, 3})});

        SignCmdResp read = SignCmdResp.parse(response.toBytes());

        assertEquals(0, read.getStatus());
        assertArrayEquals("user".getBytes(), read.getItems()[0].getHeader());
        assertArrayEquals(new byte[] {1, 2, 3}, read.getItems()[0].getValue());
    }
}
