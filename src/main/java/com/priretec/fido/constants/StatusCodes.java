/*
 * Collects short status values and tests two bits of a status. isFlag4096 masks with 0x1000 and
 * isFlag8192 with 0x2000, and each returns true only when the masked result equals the mask.
 */
package com.priretec.fido.constants;

/**
 * Status code values
 */
public class StatusCodes {

    public static final short STATUS_0X01 = 0x01;

    /**
     * Each 0x28xx value here has bit 0x2000 set and 0x1000 clear, so isFlag8192 returns true and
     * isFlag4096 false for it.
     */
    public static final short STATUS_0X280B = 0x280B;

    public static final short STATUS_0X2808 = 0x2808;

    /**
     * The 0x34xx, 0x36xx and 0x38xx values have both bits set: 0x3811 & 0x1000 = 0x1000 and 0x3811
     * & 0x2000 = 0x2000, so both tests are true.
     */
    public static final short STATUS_0X3811 = 0x3811;

    public static final short STATUS_0X2805 = 0x2805;

    public static final short STATUS_0X3802 = 0x3802;

    public static final short STATUS_0X3401 = 0x3401;

    public static final short STATUS_0X2812 = 0x2812;

    public static final short STATUS_0X08 = 0x08;

    public static final short STATUS_0X2804 = 0x2804;

    public static byte STATUS_BYTE_0X01 = 0x01;

    public static final short STATUS_0X1000 = 0x1000;

    public static final short STATUS_0X03 = 0x03;

    public static final short STATUS_0X280E = 0x280E;

    public static final short STATUS_0X07 = 0x07;

    public static final short STATUS_0X2803 = 0x2803;

    public static final short STATUS_0X3604 = 0x3604;

    public static final short STATUS_0X2000 = 0x2000;

    public static final short STATUS_0X2801 = 0x2801;

    public static final short STATUS_0X02 = 0x02;

    public static final short STATUS_0X04 = 0x04;

    public static final short STATUS_0X3606 = 0x3606;

    public static final short STATUS_0X06 = 0x06;

    public static final short STATUS_0X3406 = 0x3406;

    public static final short STATUS_0X3602 = 0x3602;

    public static final short STATUS_0X280D = 0x280D;

    public static final short STATUS_0X00 = 0x00;

    public static final short STATUS_0X05 = 0x05;

    public static final short STATUS_0X280F = 0x280F;

    public static final short STATUS_0X2807 = 0x2807;

    public static final short STATUS_0X3402 = 0x3402;

    public static byte STATUS_BYTE_0X02 = 0x02;

    public static final short STATUS_0X3603 = 0x3603;

    public static final short STATUS_0X3404 = 0x3404;

    public static final short STATUS_0X3403 = 0x3403;

    public static final short STATUS_0X280C = 0x280C;

    public static final short STATUS_0X280A = 0x280A;

    public static final short STATUS_0X2806 = 0x2806;

    public static final short STATUS_0X2810 = 0x2810;

    public static final short STATUS_0X3601 = 0x3601;

    public static final short STATUS_0X2809 = 0x2809;

    /**
     * Checks whether bit 0x1000 is set
     *
     * @param status Status value to be verified
     * @return Flag result
     */
    public static boolean isFlag4096(final short status) {
        // The short is widened to int before masking; a negative status sign-extends, but only bit
        // 12 survives the mask. For example 0x2805 & 0x1000 = 0 gives false.
        return (STATUS_0X1000 & (status)) == STATUS_0X1000;
    }

    /**
     * Checks whether bit 0x2000 is set
     *
     * @param status Status value
     * @return Value
     */
    public static boolean isFlag8192(final short status) {
        // Same pattern for bit 13: 0x2805 & 0x2000 = 0x2000 gives true, while 0x08 & 0x2000 = 0
        // gives false.
        return (StatusCodes.STATUS_0X2000 & (status)) == StatusCodes.STATUS_0X2000;
    }
}
