/*
 * Holds ten public string tags, each produced by Application.decodeString when the class is
 * initialized.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;

/**
 * Hybrid TAG 값들을 가지고 있는 클래스
 *
 */
public class HybridTag {
	/**
	 * Each initializer is a method call, so none of these is a compile-time constant: they cannot
	 * serve as switch case labels, and other classes read the decoded value at run time.
	 */
	public static final String LOAD_FAIL = Application.decodeString("");
	public static final String SMAPAY_LOAD_CANCEL = Application.decodeString("");
	public static final String LOAD_HOLD = Application.decodeString("");
	public static final String SMAPAY_LOAD_CARD_CLOSE = Application.decodeString("");
	public static final String SMAPAY_LOAD_CANCEL_CLOSE = Application.decodeString("");
	public static final String LOAD_CANCEL_SUCCESS = Application.decodeString("");
	public static final String LOAD_SUCCESS = Application.decodeString("");
	public static final String SMAPAY_LOAD_CHECK_CLOSE = Application.decodeString("");
	public static final String SMAPAY_LOAD = Application.decodeString("");
	public static final String LOAD_CANCEL_FAIL = Application.decodeString("");
}
