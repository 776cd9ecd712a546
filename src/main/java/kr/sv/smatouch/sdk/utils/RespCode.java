/*
 * Names string response codes, one per outcome, such as success or a specific load, limit,
 * signature or card error.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;

/**
 * Each value comes from Application.decodeString when the class is initialized, so none is a
 * compile-time constant: callers read it at run time, and it cannot serve as a switch case label.
 */
public class RespCode {
    public static final String SUCCESS = Application.decodeString("");
    public static final String DEBIT_LSAM_EXCEED_LIMIT = Application.decodeString("");
    public static final String LACK_OF_LSAM_BALANCE = Application.decodeString("");
    public static final String APP_VERSION_FAIL = Application.decodeString("");
    public static final String PREFIX_ERROR = Application.decodeString("");
    public static final String EXCESSIVE_CARD_BALANCE = Application.decodeString("");
    public static final String CARD_ALREADY_LOADED = Application.decodeString("");
    public static final String MAC_AUTHENTICATIOR_ERROR = Application.decodeString("");
    public static final String LOAD_EXCEEDED_LIMIT = Application.decodeString("");
    public static final String ALL_LSAM_IN_USE = Application.decodeString("");
    public static final String SIGN_ERROR = Application.decodeString("");
    public static final String CONFIRM_PREV_TRLOAD_COMPLETION = Application.decodeString("");
    public static final String BINCODE_ERROR = Application.decodeString("");
}
