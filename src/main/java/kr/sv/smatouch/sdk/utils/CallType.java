/*
 * Holds three String constants, each set once when the class is initialised, by
 * Application.decodeString.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;

public class CallType {

    public static final String LOAD_CHECK = Application.decodeString("");
    public static final String LOAD_CARD = Application.decodeString("");
    public static final String LOAD_CANCEL = Application.decodeString("");
}
