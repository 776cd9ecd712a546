/*
 * Holds the SDK's connection settings as mutable static fields that start with the release-mode
 * values. setTestSdkMode overwrites them in place with the outer test set. Code that reads these
 * fields therefore sees test values only if it runs after that call.
 */
package kr.sv.smatouch.sdk.config;

import kr.sv.smatouch.sdk.Application;

public class SmaBuildConfig {

	public static String IP = Application.decodeString("");
	public static int PORT = 30086;
	public static int SDK_MODE = 1;

	public static int TMONEY_IDCENTER = 8;

    public static String UPAY_VK_LOAD = Application.decodeString("");
    public static String SMATOUCH_WEB = Application.decodeString("");

	public static boolean isInitialized   = false;


	/**
	 * SDK VERSION
	 */
	public static final String SDK_ID = Application.decodeString("");
	public static final String SDK_VERSION = Application.decodeString("");

	/**
	 * 연동 수단에 따른 SDK_MODE( 보안 )
	 */
	public static final int RELEASE_MODE = 1;
	public static final int OUTER_MODE = 2;

	/**
	 * Switches SDK_MODE from RELEASE_MODE (1) to OUTER_MODE (2) and replaces the server address,
	 * both web endpoints and the ID center value, which changes from 8 to 1. PORT is set to the
	 * same 30086.
	 */
	public static void setTestSdkMode() {
		try {
			/**
			 * SDKMODE
			 * 1: 실서비스
			 * 2: 실서버, 외부 연동 테스트
			 */

			SDK_MODE = OUTER_MODE;

			IP = Application.decodeString("");
			PORT = 30086;

			TMONEY_IDCENTER = 1;

            UPAY_VK_LOAD = Application.decodeString("");
            SMATOUCH_WEB = Application.decodeString("");
		} catch(Exception e ){
            e.printStackTrace();
		}
	}
}
