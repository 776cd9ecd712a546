package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;

public class ResultCode {

	/**
	 * 조회가 실패한 경우
	 */
	public static final String LOAD_FAIL = Application.zbrCtB("");
	/**
	 * 현재 조회가 진행중인 경우
	 */
	public static final String LOAD_HOLD = Application.zbrCtB("");
	/**
	 * TR 파라미터 검증에 실패한 경우
	 */
	public static final String CHECK_TRPARAM_ERROR = Application.zbrCtB("");
	/**
	 * 초기화 파라미터가 올바르지 않은 경우
	 */
	public static final String INIT_PARAMETER_ERROR = Application.zbrCtB("");
	/**
	 * TR 조회 취소에 실패한 경우
	 */
	public static final String CANCELED_TRLOAD_ERROR = Application.zbrCtB("");
	/**
	 * 현재 TR 조회 요청이 중지된 경우
	 */
	public static final String CANCELED = Application.zbrCtB("");
	/**
	 * 조회 시 System Error 인 경우
	 */
	public static final String SYSTEM_ERROR = Application.zbrCtB("");
	/**
	 * 조회가 성공한 경우
	 */
	public static final String LOAD_SUCCESS = Application.zbrCtB("");
	/**
	 * TR 목록이 올바르지 않은 경우
	 */
	public static final String INVALID_TRLIST_ERROR = Application.zbrCtB("");
	/**
	 * TR 조회 서버와 접속 실패한 경우
	 */
	public static final String SERVER_CONNECTION_ERROR = Application.zbrCtB("");
	/**
	 * TR 조회가 완료된 상태에 대한 요청
	 */
	public static final String COMPLETED_TRLOAD_ERROR = Application.zbrCtB("");
	/**
	 * TR 파라미터 취소에 실패한 경우
	 */
	public static final String DISCARD_TRPARAM_ERROR = Application.zbrCtB("");
	
}
