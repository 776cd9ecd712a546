package com.dalleria.oms.auth.utility;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A key handle wrapped with the wrap key reads back field by field. */
@RunWith(RobolectricTestRunner.class)
public class RawKeyHandleTest {

    @Test
    public void userIdAndUserDataOf128BytesOrMoreReadBack() throws Exception {
        byte[] wrapKey = new byte[32];
        byte[] userId = new byte[128];
        byte[] userData = new byte[200];
        Arrays.fill(userId, (byte) 7);
        Arrays.fill(userData, (byte) 9);
        RawKeyHandle handle = new RawKeyHandle();
        handle.setAaid("0012#0001".getBytes());
        handle.setKeyHandle(new byte[]{1, 2, 3});
        handle.setUserId(userId);
        handle.setUserData(userData);

        RawKeyHandle read = RawKeyHandle.parse(wrapKey, handle.encrypt(wrapKey));

        assertArrayEquals(userId, read.getUserId());
        assertArrayEquals(userData, read.getUserData());
    }
}
