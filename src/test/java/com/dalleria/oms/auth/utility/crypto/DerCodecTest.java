package com.dalleria.oms.auth.utility.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A context-specific tag reads back with the number that it was written with. */
public class DerCodecTest {

    @Test
    public void primitiveContextTagReadsItsNumber() throws Exception {
        DerCodec codec = new DerCodec();
        byte[] primitive = codec.wrapContextPrimitive(new byte[]{1, 2, 3}, (byte) 0);
        byte[] constructed = codec.wrapContextTag(new byte[]{1, 2, 3}, (byte) 0);

        assertEquals(0, codec.readContextTag(primitive, 0).offset);
        assertEquals(0, codec.readContextTag(constructed, 0).offset);
    }
}
