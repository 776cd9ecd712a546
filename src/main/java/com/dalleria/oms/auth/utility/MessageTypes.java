/*
 * Holds string constants naming the request and response messages of the ASM service and of the
 * authenticator service, plus a compile-time flag and a file name.
 */
package com.dalleria.oms.auth.utility;

/**
 * 체계규격 상의 MessageType을 위한 상수 정의
 *
 */
public class MessageTypes {
    /** ASM 서비스의 이벤트 메시지 표현 */
    public static final String asmOpenSettingsReq = "AsmOpenSettingsReq";
    /**
     * Each request constant is paired with the response constant that follows it, and each value
     * spells out the constant's own name with its first letter capitalized.
     */
    public static final String asmOpenSettingsResp = "AsmOpenSettingsResp";

    public static final String asmGetInfoReg = "AsmGetInfoReg";
    public static final String asmGetInfoResp = "AsmGetInfoResp";

    public static final String asmRegReq = "AsmRegReq";
    public static final String asmRegResp = "AsmRegResp";

    public static final String asmGetRegsReq = "AsmGetRegsReq";
    public static final String asmGetRegsResp = "AsmGetRegsResp";

    public static final String asmDeregReq = "AsmDeregReq";
    public static final String asmDeregResp = "AsmDeregResp";

    public static final String asmAuthReq = "AsmAuthReq";
    public static final String asmAuthResp = "AsmAuthResp";

    /** Authenticator 서비스의 이벤트 메시지 표현 */
    public static final String authnrOpenSettingsReq = "AuthnrOpenSettingsReq";
    public static final String authnrOpenSettingsResp = "AuthnrOpenSettingsResp";

    public static final String authnrGetInfoReq = "AuthnrGetInfoReq";
    public static final String authnrGetInfoResp = "AuthnrGetInfoResp";

    public static final String authnrRegReq = "AuthnrRegReq";
    public static final String authnrRegResp = "AuthnrRegResp";

    public static final String authnrDeregReq = "AuthnrDeregReq";
    public static final String authnrDeregResp = "AuthnrDeregResp";

    public static final String authnrSignReq = "AuthnrSignReq";
    public static final String authnrSignResp = "AuthnrSignResp";

    /** Feature Flag path */
    public static final boolean featureFlag = false;
    /**
     * featureFlag above is static final and false, so Java treats it as a compile-time constant
     * and code guarded by it can be dropped where it is used; bulkFileName is a bare file name
     * with no directory part.
     */
    public static final String bulkFileName = "bulk.txt";
}
