/*
 * Holds option values with no behaviour: short codes in the 0x2Exx, 0x3Exx and 0x01xx ranges,
 * small short values, int single-bit values and one String. Many names share a value; OPTION_0X02,
 * OPTION_0X02_ALT, OPTION_0X02_ALT2 and OPTION_0X02_ALT3 are all 2, so a value read back cannot be
 * mapped to one name.
 */
package com.priretec.fido.session;

public class OptionFlags {

    /**
     * In the 0x3Exx group both the 0x2000 and 0x1000 bits are set, so StatusCodes.isFlag8192 and
     * isFlag4096 are both true for these values. In the 0x2Exx group only 0x2000 is set.
     */
    public static final short OPTION_0X3E11 = 0x3E11;

    public static final short OPTION_0X3E12 = 0x3E12;

    /**
     * Each int constant in this class is a single bit between 0x01 and 0x0400, so ORing distinct
     * ones never collides, for example OPTION_INT_0X02 | OPTION_INT_0X20 = 0x22. Masking with one
     * of them tests exactly one bit.
     */
    public static final int OPTION_INT_0X02 = 0x02;

    public static final int OPTION_INT_0X20 = 0x20;

    public static final int OPTION_INT_0X40 = 0x40;

    public static final short OPTION_0X01 = 0x01;

    public static final short OPTION_0X2E13 = 0x2E13;

    public static final short OPTION_0X3E08 = 0x3E08;

    public static final short OPTION_0X06 = 0x06;

    public static final int OPTION_INT_0X10 = 0x10;

    public static final short OPTION_0X04 = 0x04;

    /**
     * A short and an int constant of the same value compare equal because the short is widened to
     * int, so OPTION_0X04 == OPTION_INT_0X04 is true.
     */
    public static final int OPTION_INT_0X04 = 0x04;

    public static final int OPTION_INT_0X0100 = 0x0100;

    public static final short OPTION_0X02 = 0x02;

    public static final int OPTION_INT_0X08 = 0x08;

    public static final int OPTION_INT_0X01 = 0x01;

    public static final short OPTION_0X02_ALT = 0x02;

    public static final short OPTION_0X01_ALT = 0x01;

    public static final short OPTION_0X02_ALT2 = 0x02;

    public static final short OPTION_0X0100 = 0x0100;

    public static final short OPTION_0X2E0C = 0x2E0C;

    public static final short OPTION_0X08 = 0x08;

    public static final int OPTION_INT_0X0200 = 0x0200;

    public static final int OPTION_INT_0X0400 = 0x0400;

    public static final int OPTION_INT_0X0100_ALT = 0x0100;

    public static final short OPTION_0X3E07 = 0x3E07;

    public static final int OPTION_INT_0X40_ALT = 0x40;

    public static final int OPTION_INT_0X08_ALT = 0x08;

    public static final short OPTION_0X2E05 = 0x2E05;

    public static final short OPTION_0X2E06 = 0x2E06;

    public static final short OPTION_0X10 = 0x10;

    public static final short OPTION_0X08_ALT = 0x08;

    public static final short OPTION_0X0103 = 0x0103;

    public static final int OPTION_INT_0X04_ALT = 0x04;

    public static final short OPTION_0X3E03 = 0x3E03;

    public static final short OPTION_0X03 = 0x03;

    public static final int OPTION_INT_0X20_ALT = 0x20;

    public static final short OPTION_0X2E14 = 0x2E14;

    public static final int OPTION_INT_0X02_ALT = 0x02;

    public static final short OPTION_0X04_ALT = 0x04;

    public static final short OPTION_0X10_ALT = 0x10;

    public static final short OPTION_0X0101 = 0x0101;

    public static final short OPTION_0X04_ALT2 = 0x04;

    public static final short OPTION_0X2E0B = 0x2E0B;

    public static final short OPTION_0X02_ALT3 = 0x02;

    public static final short OPTION_0X3E01 = 0x3E01;

    public static final short OPTION_0X3E04 = 0x3E04;

    /** EMPTY. */
    public static final String OPTION_EMPTY = "";

    public static final short OPTION_0X2E0E = 0x2E0E;

    public static final short OPTION_0X2E09 = 0x2E09;

    public static final short OPTION_0X05 = 0x05;

    public static final short OPTION_0X2E10 = 0x2E10;

    public static final int OPTION_INT_0X01_ALT = 0x01;

    public static final short OPTION_0X2E0F = 0x2E0F;

    public static final int OPTION_INT_0X10_ALT = 0x10;

    public static final short OPTION_0X3E02 = 0x3E02;

    public static final short OPTION_0X04_ALT3 = 0x04;

    public static final short OPTION_0X0104 = 0x0104;

    public static final int OPTION_INT_0X80 = 0x80;

    public static final short OPTION_0X2E0A = 0x2E0A;

    public static final short OPTION_0X0102 = 0x0102;

    public static final short OPTION_0X01_ALT2 = 0x01;

    public static final short OPTION_0X01_ALT3 = 0x01;

    public static final int OPTION_INT_0X80_ALT = 0x80;

    public static final short OPTION_0X2E0D = 0x2E0D;
}
