package kr.co.evbeno.dgbb.comm.data;

import java.util.HashMap;

import kr.co.evbeno.dgbb.EBZSMApplication;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.StateHolder;

public class NativeData{
	// 언어구분
	public String LANG_CD = StateHolder.unscramble("" );

	// 폰트 타입
	public String FONT_TYPE = LoadingOverlay.decodeString("");

	// 음성안내 SUPPORT
	public String VOICE_SUPPORT = StateHolder.unscramble("");

	//입력값 MAIN_INFO
	public HashMap<String, String> MAIN_INFO = new HashMap<String, String>();
	//입력값 NONENCN_INFO
	public HashMap<String, String> NONENCN_INFO = new HashMap<String, String>();
	// 인증서 TYPE
	public String TRANS_CERT_TYPE = "";
	// package name
	public String PACKAGE_NAME = EBZSMApplication.getInstance().getPackageName();

	// 로그인 타입
	public String LOGIN_TYPE = "";

	public static String decodeXorString(String input) {
		char[] decoded = new char[input.length()];
		int i = input.length() - 1;
		while (i >= 0) {
			decoded[i] = (char) (input.charAt(i) ^ 0x3d);
			int next = i - 1;
			if (next < 0) {
				break;
			}
			i = next - 1;
			decoded[next] = (char) (input.charAt(next) ^ 0x49);
		}
		return new String(decoded);
	}

    // hidden strings: this build decodes none and hands each back as given
    public static String decryptString(String s) {
        return s;
    }
}
