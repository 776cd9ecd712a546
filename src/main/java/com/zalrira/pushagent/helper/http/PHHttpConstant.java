package com.zalrira.pushagent.helper.http;

/**
 * URL, method, key and code constants for the push agent HTTP API. scheme and domain are mutable
 * static state set by getUrl.
 */
public class PHHttpConstant {
    //<editor-fold desc="## Constant">
    // URL
    private static final String SCHEME_SSL_YE = "https://";
    private static final String SCHEME_SSL_NO = "http://";
    /**
     * Shared by all tasks: the most recent getUrl call determines what getDomain returns, and both
     * are null before the first call.
     */
    private static String scheme, domain;

    // METHOD
    public static final String METHOD_API_REGIST = "POST";
    public static final String METHOD_API_SEARCH = "GET";
    public static final String METHOD_API_STATUSINF = "GET";

    // API
    public static final String REQUEST_API_REGIST = "/m1bizapi/push/push-dvc-info-mngm.api"; // 단말정보등록
    public static final String REQUEST_API_SEARCH = "/dvcInfoSearch"; // 단말정보조회
    public static final String REQUEST_API_STATUSINF = "/dvcStatusInfo"; // 단말상태정보전송

    // Constants
    public static final int MSECS_CONNECTION_TIMEOUT = 3000;
    /**
     * Delay before each retried attempt. The first attempt runs at once.
     */
    public static final int MSECS_CONNECTION_TIMEOUT_RETRY = 2000;

    /**
     * With the pre-increment check in TaskPHHttp, a request is sent at most three times: attempts
     * one and two requeue, and the third failure ends.
     */
    public static final int NUM_CONNECTION_RETRY_MAX = 3;

    // HTTP Map Key String
    public static final String KEY_MAP_publicToken = "publicToken";
    public static final String KEY_MAP_serialNo = "serialNo";

    public static final String KEY_MAP_appId = "appId";             // 어플리케이션 ID
    public static final String KEY_MAP_dvcId = "dvcId";            // 단말 디바이스 ID
    public static final String KEY_MAP_osVer = "osVer";        // OS 버젼명
    public static final String KEY_MAP_pushId = "pushId";           // Push ID
    public static final String KEY_MAP_nrTp = "nrTp";
    public static final String KEY_MAP_usimTp = "usimTp";        // 유심 유무
    public static final String KEY_MAP_rcvYn1 = "rcvYn1";        // 수신 여부 서비스 1
    public static final String KEY_MAP_rcvYn2 = "rcvYn2";        // 수신 여부 서비스 2
    public static final String KEY_MAP_rcvYn3 = "rcvYn3";        // 수신 여부 서비스 3
    public static final String KEY_MAP_rcvYn4 = "rcvYn4";        // 수신 여부 서비스 4
    public static final String KEY_MAP_rcvYn5 = "rcvYn5";        // 수신 여부 서비스 5
    public static final String KEY_MAP_model = "model";        // 기종명
    public static final String KEY_MAP_appPkg = "appPkg";        // 어플리케이션 패키지명
    public static final String KEY_MAP_appVer = "appVer";        // 어플리케이션 버젼명
    public static final String KEY_MAP_osTp = "osTp";           // 단말 OS구분
    public static final String KEY_MAP_csNo = "csNo";           // 고객번호
    public static final String KEY_MAP_custIdntfNo = "custIdntfNo";
    public static final String KEY_MAP_notiStatus = "notiStatus";       // 푸시 알림 상태

    // 상태정보정보전송
    public static final String KEY_MAP_lstSvcSucTime = "lstSvcSucTime";
    public static final String KEY_MAP_lstSvcReqTime = "lstSvcReqTime";
    public static final String KEY_MAP_lstTskErrCode = "lstTskErrCode";      // 최종 오류 코드
    public static final String KEY_MAP_statTpCd = "statTpCd";
    public static final String KEY_MAP_custSvcTp = "custSvcTp";       // 고객사 서비스타입 코드


    public static final String KEY_MAP_uuid = "uuid";
    public static final String KEY_MAP_optVal = "optVal";
    public static final String KEY_MAP_desc = "desc";
    public static final String KEY_MAP_code = "code";


    // HTTP Map Value String
    public static final String VAL_rcvYn_Y = "1";
    public static final String VAL_rcvYn_N = "0";

    //Response Code
    public static final int RSP_CODE_SUCCESS = 200;
    /**
     * This is the only failure code that triggers a retry. TaskPHHttp also puts it into the
     * synthetic response built when no response was received.
     */
    public static final int RSP_CODE_ERR_IO_ERROR = 308;
    //</editor-fold>

    //<editor-fold desc="◎ ACCESSORIES">
    public static final String getDomain() {
        return domain;
    }
    //</editor-fold>

    //<editor-fold desc="◎ INNER ACCESS DEVELOPER-PROTECTED">
    public static final String getUrl(boolean isSsl, String domain, String requestUri) {
        scheme = isSsl ? SCHEME_SSL_YE : SCHEME_SSL_NO;
        PHHttpConstant.domain = domain;
        String url = scheme + PHHttpConstant.domain + ":6001" + requestUri;
        return url;
    }
    //</editor-fold>
}
