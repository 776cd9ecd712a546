package com.dalleria.oms.auth.utility.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A certificate's validity time (YYMMDDHH, UTC) reads as its date nine hours later. */
public class CertificateInfo2Test {

    @Test
    public void validityDateRollsOverIntoTheNextMonthAndYear() {
        CertificateInfo2 info = new CertificateInfo2();

        assertEquals("2028229", info.parseExpiry("28022910", ""));
        assertEquals("202831", info.parseExpiry("28022916", ""));
        assertEquals("202611", info.parseExpiry("25123120", ""));
    }
}
