/*
 * Holds shared content constants: two MIME type names and the empty string as byte arrays from
 * String.getBytes(), which uses the platform default charset, plus short and byte code values.
 */
package com.priretec.fido.constants;

public class ContentConstants {

    /**
     * Mime TEXT PLAIN
     */
    public static final byte[] MIME_TEXT_PLAIN = "text/plain".getBytes();

    /**
     * Mime IMAGE PNG
     */
    public static final byte[] MIME_IMAGE_PNG = "image/png".getBytes();

    /**
     * EMPTY
     */
    public static final byte[] EMPTY_BYTES = "".getBytes();

    public static final short CONTENT_0X00 = 0x00;

    public static final short CONTENT_0X01 = 0x01;

    public static final short CONTENT_0X04 = 0x04;

    public static final short CONTENT_0X08 = 0x08;

    public static final short CONTENT_0X10 = 0x10;

    public static final short CONTENT_0X20 = 0x20;

    public static final short CONTENT_0X40 = 0x40;

    public static final byte CONTENT_BYTE_0X01 = 0x01;

    public static final byte CONTENT_BYTE_0X10 = 0x10;

    public static final short CONTENT_0X02 = 0x02;

    /**
     * Same value as CONTENT_0X01, so a comparison cannot tell the two apart; CONTENT_BYTE_0X01
     * also equals both after widening.
     */
    public static final short CONTENT_0X01_ALT = 0x01;

}
