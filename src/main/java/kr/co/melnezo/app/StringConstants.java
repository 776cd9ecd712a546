/*
 * Holds 33 string constants, decoded once when the class is initialized and assigned in
 * declaration order. The odd-numbered ones go through CertUtil.xorDecode and the even-numbered
 * ones through PushAgreement.decodeText. They are static finals computed by method calls rather
 * than literals, so other classes read them at run time. An exception from either decoder would
 * surface as a failure to initialize this class.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.push.PushAgreement;

public class StringConstants {

    /**
     * Each odd-numbered constant is paired with the next even-numbered one, which uses
     * PushAgreement's decoder instead.
     */
    public static final String stringConstant01 = CertUtil.xorDecode("");

    public static final String stringConstant02 = PushAgreement.decodeText("");




    public static final String stringConstant03 = CertUtil.xorDecode("");
    public static final String stringConstant04 = PushAgreement.decodeText("");


    public static final String stringConstant05 = CertUtil.xorDecode("");
    public static final String stringConstant06 = PushAgreement.decodeText("");


    public static final String stringConstant07 = CertUtil.xorDecode("");
    public static final String stringConstant08 = PushAgreement.decodeText("");

    public static final String stringConstant09 = CertUtil.xorDecode("");
    public static final String stringConstant10 = PushAgreement.decodeText("");

    public static final String stringConstant11 = CertUtil.xorDecode("");
    public static final String stringConstant12 = PushAgreement.decodeText("");

    public static final String stringConstant13 = CertUtil.xorDecode("");
    public static final String stringConstant14 = PushAgreement.decodeText("");

    public static final String stringConstant15 = CertUtil.xorDecode("");
    public static final String stringConstant16 = PushAgreement.decodeText("");

    public static final String stringConstant17 = CertUtil.xorDecode("");
    public static final String stringConstant18 = PushAgreement.decodeText("");

    public static final String stringConstant19 = CertUtil.xorDecode("");
    public static final String stringConstant20 = PushAgreement.decodeText("");

    public static final String stringConstant21 = CertUtil.xorDecode("");
    public static final String stringConstant22 = PushAgreement.decodeText("");

    public static final String stringConstant23 = CertUtil.xorDecode("");
    public static final String stringConstant24 = PushAgreement.decodeText("");

    public static final String stringConstant25 = CertUtil.xorDecode("");
    public static final String stringConstant26 = PushAgreement.decodeText("");

    public static final String stringConstant27 = CertUtil.xorDecode("");
    public static final String stringConstant28 = PushAgreement.decodeText("");

    public static final String stringConstant29 = CertUtil.xorDecode("");
    public static final String stringConstant30 = PushAgreement.decodeText("");

    public static final String stringConstant31 = CertUtil.xorDecode("");
    public static final String stringConstant32 = PushAgreement.decodeText("");

    /**
     * The last constant has no partner, giving 17 constants from CertUtil and 16 from
     * PushAgreement.
     */
    public static final String stringConstant33 = CertUtil.xorDecode("");

}
