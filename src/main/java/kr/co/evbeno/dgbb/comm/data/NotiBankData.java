package kr.co.evbeno.dgbb.comm.data;

import kr.co.melnezo.app.PayloadInfo;

public class NotiBankData{
	 // 서비스 사용 유무  
    public String USE_YN = PayloadInfo.decodeText(""); 

    public String USER_ID = "";
    
    // 연결계좌 은행명
    public String ACNT_CTNM = "";
    
    // 연결계좌 계좌명
    public String ACNT_NNM = "";
    
    // 연결계좌 계좌번호
    public String ACNT_NO = "";
    
    // 기타정보
    public String MORE_INFO = "";

    public static String decodeXorString(String input) {
        char[] decoded = new char[input.length()];
        int i = input.length() - 1;
        while (i >= 0) {
            decoded[i] = (char) (input.charAt(i) ^ 0x2a);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            i = next - 1;
            decoded[next] = (char) (input.charAt(next) ^ 0x5a);
        }
        return new String(decoded);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) {
        return s;
    }
}
