package com.priretec.andr.sso;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

public class SsoAndroid {

    private String m_strCharachterSet = "UTF-8";                // http parameter character set
    private String m_strUrl = "";                                // SSO 솔루션의 파라미터 서버 URL
    private String m_strEncKey = "YOUR_16BYTE_KEY_";        // 모바일 저장소에 저장시에 사용되는 암호화 키

    // api의 성공여부를 판단하기 위한 변수
    private int m_nLastErrorCode = 0;                    // 최근 호출된 메소드의 수행 성공 여부의 결과 코드값 저장변수
    private String m_strLastErrorMessage = "";            // 최근 호출된 메소드의 수행 성공 여부의 결과메시지 저장변수(m_nLastErrorCode 값에 따른 메시지.)

    private SsoStorage m_clsSsoStorage = new SsoStorage();        // 모바일 저장소에 SSO 토큰 기록 관리 객체

    /**
     * 생성자.
     * @param strUrl SSO 솔루션의 파라미터 서버 URL 설정.
     */
    public SsoAndroid(String strUrl) {
        m_strUrl = strUrl;
    }

    /**
     * 실질적인 실행 메소드<br>
     * 별도 스레드에서 서버로 파라미터를 전송하고 완료될 때까지 기다린 뒤 결과를 해석한다.
     *
     * @param strParam 전송될 파라미터.
     * @return 결과 메시지(RESULTMSG) or null.
     */
    private String _launchExecute(String strParam) {
        // 이전 이력은 초기화 한다.
        resetError();

        String strHttpResponseMessage = null;

        DoExecuteThread thread = new DoExecuteThread(strParam);
        thread.start();

        try {
            thread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }

        strHttpResponseMessage = thread.getResult();

        strHttpResponseMessage = _doParseResult(strHttpResponseMessage);

        return strHttpResponseMessage;
    }

    private String _doParseResult(String strMessage) {

        // 에러 발생
        if (getLastErrorCode() < 0) {
            return null;
        }

        SsoParser clsParser = new SsoParser();
        clsParser.setQuery(strMessage);
        String message = null;
        String strErrorCode = null;

        strErrorCode = clsParser.search("RESULT");
        message = clsParser.search("RESULTMSG");

        if (strErrorCode != null) {
            setLastErrorCode(Integer.parseInt(strErrorCode));
        }
        if (message != null) {
            setLastErrorMessage(message);
        }

        return message;
    }

    /**
     * 파라미터 값을 URL 인코딩한다.
     * @param strValue 인코딩할 값.
     * @return 인코딩된 값 or null.
     */
    private String _encodeParam(String strValue) {
        if (strValue == null) {
            return null;
        }
        try {
            return URLEncoder.encode(strValue, m_strCharachterSet);
        } catch (UnsupportedEncodingException e) {
            return strValue;
        }
    }

    /**
     * SSO 솔루션의 파라미터 서버에 접속하여 키를 요청한다.
     *
     * @return 결과 메시지 or null(실패 시).
     */
    public String getKeyFromServer() {
        return _launchExecute("cmd=get_key");
    }

    /**
     * 사용자 세션 생성 API.
     * @param strUserId 사용자 아이디.
     * @param strClientIP 클라이언트 IP.
     * @param strOverwrite 중복처리옵션.
     * @return 결과 메시지 or null(실패 시).
     */
    public String regUserSession(String strUserId, String strClientIP, String strOverwrite) {
        return _launchExecute("cmd=reg_us&uid="+_encodeParam(strUserId)+"&cip="+_encodeParam(strClientIP)+"&overwrite="+_encodeParam(strOverwrite));
    }

    /**
     * 사용자 세션 종료에 사용되는 API.
     * @param strToken SSO 토큰.
     * @param strClientIP 클라이언트 IP.
     * @return 결과 메시지 or null(실패 시).
     */
    public String unRegUserSession(String strToken, String strClientIP) {
        return _launchExecute("cmd=unreg_us&token="+_encodeParam(strToken)+"&cip="+_encodeParam(strClientIP));
    }

    /**
     * 사용자 로그인 API.
     * @param strUserId 사용자 아이디.
     * @param strPassword 사용자 비밀번호.
     * @param strClientIP 클라이언트 IP.
     * @param strOverwrite 중복처리옵션.
     * @return 결과 메시지 or null(실패 시).
     */
    public String authID(String strUserId, String strPassword, String strClientIP, String strOverwrite) {
        return _launchExecute("cmd=auth_id&uid="+ _encodeParam(strUserId) + "&pwd="+_encodeParam(strPassword)+"&overwrite="+_encodeParam(strOverwrite)+ "&cip=" + _encodeParam(strClientIP));
    }

    /**
     * 특정 사용자 부가 정보를 등록할 때 사용하는 API.
     * @param strToken SSO 토큰
     * @param strUserData 사용자 부가정보.
     * @return 결과 메시지 or null(실패 시)
     */
    public String createUserData(String strToken, String strUserData) {
        return _launchExecute("cmd=create_userdata&token="+_encodeParam(strToken)+"&userdata="+_encodeParam(strUserData));
    }

    /**
     * 특정 사용자의 부가 정보를 취득하는 API.
     * @param strToken SSO 토큰
     * @return 결과 메시지 or null(실패 시).
     */
    public String getUserData(String strToken) {
        return _launchExecute("cmd=get_userdata&token="+_encodeParam(strToken));
    }

    /**
     * 서버로부터 일회용 난수를 채번한다.
     * @param strToken 채번요청 SSO 토큰.
     * @return 결과 메시지 or null(실패 시).
     */
    public String getTokenOTP(String strToken) {
        return _launchExecute("cmd=get_token_otp&token="+_encodeParam(strToken));
    }

    /**
     * 간편한 SSO 토큰 생성에 사용되는 API.
     * @param strVersion 버전.
     * @param strUserId 생성하고자 하는 SSO 토큰에 종속될 사용자 아이디.
     * @param strOtpInfo 서비스를 제공받을 대상 정보.
     * @param strClientIP 클라이언트 IP.
     * @param strNvsdOTP valueNvds 파라미터 값.
     * @return 결과 메시지 or null(실패 시)
     */
    public String makeSimpleToken(String strVersion, String strUserId, String strOtpInfo, String strClientIP, String strNvsdOTP) {
        return _launchExecute("cmd=ms_token&uid="+_encodeParam(strUserId)+"&target="+_encodeParam(strOtpInfo)+"&cip="+_encodeParam(strClientIP)+"&version="+_encodeParam(strVersion)+"&valueNvds="+_encodeParam(strNvsdOTP));
    }

    /**
     * 토큰발급 API.
     * @param strVersion 버전.
     * @param strToken 기존 SSO 토큰.
     * @param strOtpInfo 서비스를 제공받을 대상 정보.
     * @param strClientIP 클라이언트 IP.
     * @param strNvsdOTP valueNvds 파라미터 값.
     * @return 결과 메시지 or null(실패 시)
     */
    public String makeToken(String strVersion, String strToken, String strOtpInfo, String strClientIP, String strNvsdOTP) {
        return _launchExecute("cmd=make_token&token="+_encodeParam(strToken)+"&target="+_encodeParam(strOtpInfo)+"&cip="+_encodeParam(strClientIP)+"&version="+_encodeParam(strVersion)+"&valueNvds="+_encodeParam(strNvsdOTP));
    }

    /**
     * 토큰으로부터 지정한 태그의 값을 요청한다.
     * @param strToken SSO토큰.
     * @param strTagName 필요로 하는 파라미터의 키.
     * @param strTagIndex 태그 인덱스.
     * @return 결과 메시지 or null(실패 시).
     */
    public String getValue(String strToken, String strTagName, String strTagIndex) {
        return _launchExecute("cmd=get_value&token="+_encodeParam(strToken)+"&tagname="+_encodeParam(strTagName)+"&tagindexp="+_encodeParam(strTagIndex));
    }

    public String verifyToken(String strToken) {
        return verifyToken(strToken, "", "");
    }

    public String verifyToken(String strToken, String strClientIP) {
        return verifyToken(strToken, strClientIP, "");
    }

    /**
     * SSO토큰의 유효성 검증을 요청한다.
     * @param strToken 검증하고자 하는 토큰.
     * @param strClientIP IP일치여부 확인을 하려고자 할 경우, IP를 채워넣을 수 있다.
     * @param strOtp OTP 값.
     * @return 결과 메시지 or null(실패 시)
     */
    public String verifyToken(String strToken, String strClientIP, String strOtp) {
        return _launchExecute("cmd=verify_token&token="+_encodeParam(strToken)+"&cip="+_encodeParam(strClientIP)+"&otp="+_encodeParam(strOtp));
    }

    /**
     * SSO토큰을 사용자 저장소에 저장시에 사용될 KEY를 설정한다.
     * @param strEncKey 토큰을 저장시에 사용되는 암호화 키.
     */
    public void setEnckey (String strEncKey) {
        m_strEncKey = strEncKey;
    }

    /**
     * SSO토큰을 사용자 저장소에 저장시 사용될 KEY를 취득.
     */
    public String getEnckey () {
        return m_strEncKey;
    }

    /**
     * Android 내부 저장소에 sso토큰을 기록한다.<br/>
     * 해당 함수 호출시 설정되는 값은 사용자가 별도로 설정한 키값으로 암호화되어 저장된다.
     * @param ctx Android 응용환경
     * @param strToken 저장할 토큰
     */
    public int setSsoToken(Context ctx, String strToken) {
        String sep = "undefined";

        if(strToken != null && strToken.length() > 0) {
            sep =_doEncrypt(strToken);

            if(sep == null)
                sep = "undefined";
        }

        return m_clsSsoStorage.setSsoToken(ctx, sep);
    }

    /**
     * Android 내부 저장소에 저장된 sso 토큰을 반환한다.<br/>
     * 해당 함수 호출시 설정되어 있는 키값으로 복호화되어 최종적으로 반환된다.
     * @param ctx Android 응용환경
     * @return 복호화된 SSO 토큰, 없는 경우 null
     */
    public String getSsoToken(Context ctx) {
        return _doDecrypt(m_clsSsoStorage.getSsoToken(ctx));
    }

    /**
     * _doEncrypt
     * AES를 사용, 키가 비어 있으면 원문을 그대로 반환한다.
     *
     * @param oriStr 암호화할 원문.
     * @return 암호어.
     */
    private String _doEncrypt(String oriStr) {
        String encParam = null;

        if (oriStr == null) {
            return null;
        }

        if( oriStr.length() <= 0) {
            return null;
        }

        try {
            encParam = oriStr;

            if(getEnckey().length() > 0) {
                encParam = SsoCrypto.encrypt(getEnckey(), oriStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            encParam = null;
        }

        return encParam;
    }

    /**
     * _doDecrypt
     * AES를 사용, 키가 비어 있으면 입력을 그대로 반환한다.
     *
     * @param enc 복호화할 암호어.
     * @return 복호화된 문자열.
     */
    private String _doDecrypt(String enc) {
        String decParam = null;

        if (enc == null || enc.length() <= 0) {
            return null;
        }

        try {
            decParam = enc;
            if(getEnckey().length() > 0) {
                decParam = SsoCrypto.decrypt(getEnckey(), enc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            decParam = null;
        }

        return decParam;
    }

    /**
     * 마지막 오류코드와 오류메시지 리셋
     */
    private void resetError() {
        setLastError(0, "");
    }

    /**
     * 마지막 오류코드와 오류메시지를 설정한다.
     * @param nErrorcode 에러코드.
     * @param strMessage 에러메시지.
     */
    private void setLastError(int nErrorcode, String strMessage) {
        setLastErrorCode(nErrorcode);
        setLastErrorMessage(strMessage);
    }

    /**
     * 마지막 오류코드를 설정한다.
     * @param m_nLastErrorCode 오류코드.
     */
    private void setLastErrorCode(int m_nLastErrorCode) {
        this.m_nLastErrorCode = m_nLastErrorCode;
    }

    /**
     * 마지막 오류메시지를 설정한다.
     * @param m_strLastErrorMessage 오류메시지.
     */
    private void setLastErrorMessage(String m_strLastErrorMessage) {
        this.m_strLastErrorMessage = m_strLastErrorMessage;
    }

    public int getLastErrorCode() {
        return m_nLastErrorCode;
    }

    public String getLastErrorMessage() {
        return m_strLastErrorMessage;
    }


    class DoExecuteThread extends Thread {
        private String m_strParam = "";
        private StringBuilder m_sbResult = new StringBuilder();
        private boolean m_isReceiveResult = false;

        URL clsUrl = null;                                    // 서버URL 객체
        HttpURLConnection clsConnection = null;            // HTTP Connection 객체
        OutputStream osOutput = null;                    // 파라미터 전송 OutputStream 객체
        BufferedWriter bwWriter = null;                    // 파라미터 전송 writer 객체
        BufferedReader brReader = null;                    // 실행결과 수신 reader 객체

        public DoExecuteThread(String strParam) {
            m_strParam = strParam;
            m_sbResult = new StringBuilder();
        }

        public String getResult() {
            return m_sbResult.toString();
        }

        @Override
        public void run() {
            try {
                clsUrl = new URL(m_strUrl);

                // HTTP Connection 생성
                clsConnection = (HttpURLConnection) clsUrl.openConnection();
                clsConnection.setRequestMethod("GET");
                clsConnection.setDoOutput(true);
                clsConnection.setDoInput(true);
                clsConnection.setUseCaches(false);
                clsConnection.setDefaultUseCaches(false);

                clsConnection.setConnectTimeout(60 * 1000);
                clsConnection.setReadTimeout(60 * 1000);
                clsConnection.connect();

                // 파라미터 전송
                osOutput = clsConnection.getOutputStream();
                bwWriter = new BufferedWriter(new OutputStreamWriter(osOutput, m_strCharachterSet));
                bwWriter.write(m_strParam);
                bwWriter.flush();

                // 실행결과 수신
                brReader = new BufferedReader(new InputStreamReader(clsConnection.getInputStream(), m_strCharachterSet));
                String strTemp = "";
                do {
                    strTemp = brReader.readLine();

                    if (strTemp != null) {
                        m_sbResult.append(strTemp);
                    }
                } while (strTemp != null);

                m_isReceiveResult = true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (!m_isReceiveResult) {
                    setLastError(-8000, "error occurred during http communication.");
                }

                try {
                    if (bwWriter != null) {
                        bwWriter.close();
                    }

                    if (osOutput != null) {
                        osOutput.close();
                    }

                    if (brReader != null) {
                        brReader.close();
                    }

                    if (clsConnection != null) {
                        clsConnection.disconnect();
                    }
                } catch (IOException e) {
                    // 자원 해제 중 오류는 무시한다.
                }
            }
        }
    }
}
