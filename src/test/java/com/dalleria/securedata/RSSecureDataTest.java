package com.dalleria.securedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Secure data: its key rules and input checks; the sealing itself stops at its hidden cipher name. */
public class RSSecureDataTest {

    @Test
    public void secureDataRefusesBadKeysAndEmptyInputAndStopsAtItsHiddenCipher() {
        assertEquals(RSSecureData.ERR_RSSECUREDATA_INVALID_INPUT, new RSSecureData(1, new byte[15], new byte[16]).getLastError());
        assertEquals(RSSecureData.ERR_RSSECUREDATA_INVALID_INPUT, new RSSecureData(1, new byte[16], null).getLastError());

        RSSecureData data = new RSSecureData();
        assertEquals(RSSecureData.ERR_RSSECUREDATA_NORMAL, data.getLastError());
        assertEquals(RSSecureData.ERR_RSSECUREDATA_PLAINTEXTISEMPTY, data.setData(new byte[0]));

        // the cipher's name is hidden (""), so no cipher is found and nothing is sealed
        assertEquals(RSSecureData.ERR_RSSECUREDATA_NOSUCHALGORITHM, data.setData("1234".getBytes()));
        assertFalse(data.hasSecureData());
        assertNull(data.getData());
    }
}
