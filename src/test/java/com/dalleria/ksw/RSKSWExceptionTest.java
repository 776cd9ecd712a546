package com.dalleria.ksw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalleria.crypto.KSPem;

import org.junit.Test;

/** A library error keeps the detail that it was raised with beside its code. */
public class RSKSWExceptionTest {

    @Test
    public void errorWithACodeKeepsItsDetail() throws Exception {
        try {
            KSPem.decode("not*base64");
            fail();
        } catch (RSKSWException e) {
            assertEquals(-8907, e.errorCode);
            assertEquals("Illegal base64 character 2a", e.getMessage());
        }
    }
}
