/*
 * Holds endpoint strings, each formed once at class initialization by appending a path from
 * Application.zbrCtB to ServerConfig.SERVER_HOST; OFF_LINE_DEFAULT alone has no host prefix.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;

public class ServerUrl {

	/**
	 * Final fields without initializers must each be assigned exactly once in the static block
	 * below, or the class will not compile.
	 */
	public static final String CONFIG;
	public static final String OFF_LINE_DEFAULT = Application.zbrCtB("");
	public static final String STATS_CALL_COUNT;
	public static final String HISBYTES;
	public static final String LOAD_SUCCESS;
	public static final String LOAD_FAIL;
	public static final String LOAD_CONFIRM; 
	
	// 해지 요청
	public static final String LOAD_CANCEL_SUCCESS;
	public static final String LOAD_CANCEL_FAIL;
	
	// 서버 주소 뒤에 각 경로를 붙여 구성
	static {
		// Each string keeps the host value read at this point, so a later change to the host does
		// not reach these fields.
		CONFIG 				= ServerConfig.SERVER_HOST+Application.zbrCtB("");
		STATS_CALL_COUNT 	= ServerConfig.SERVER_HOST+Application.zbrCtB("");
		HISBYTES 			= ServerConfig.SERVER_HOST+Application.zbrCtB("");
		LOAD_SUCCESS		= ServerConfig.SERVER_HOST+Application.zbrCtB("");
		LOAD_FAIL 			= ServerConfig.SERVER_HOST+Application.zbrCtB("");
		LOAD_CONFIRM 		= ServerConfig.SERVER_HOST+Application.zbrCtB("");

		LOAD_CANCEL_SUCCESS	= ServerConfig.SERVER_HOST+Application.zbrCtB("");
		LOAD_CANCEL_FAIL	= ServerConfig.SERVER_HOST+Application.zbrCtB("");
	}

}
