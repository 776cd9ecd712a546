package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.RaonHttpManager;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.lifecycle.IOPLifeCycleListener;
import com.dalleria.common.lifecycle.OPLifeCycle;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.wellavik.onepass.sdk.callback.IOnePassAsmListUIHelper;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.common.RandomIdGenerator;
import com.dalleria.wellavik.onepass.sdk.common.ResponseParser;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.DeviceInfoUpdateContext;
import com.dalleria.wellavik.onepass.sdk.structs.DescriptorData;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.TokenStorage;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class OnePassManager implements IOPLifeCycleListener {
    private static final String LOG_TAG = "OnePassManager";
    public static final short RESULT_OK = 1200;
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_MSG = "resultMsg";
    public static final String RESULT_DATA = "resultData";
    public static final String RESULT_JWT = "JsonWebToken";
    public static final String RESULT_PLAINDATA = "plainData";
    public static final String RESULT_PDFSIGNEDDATA = "PDFSignedData";
    public static final String RESULT_P7SIGNEDDATA = "p7SignedData";
    public static final String RESULT_HTTP_OK = "";
    public static final String RESULT_LOCKSTATUS = "lockStatus";
    public static final String RESULT_LOCKDT = "lockDt";
    public static final String RESULT_TRANID = "";
    public static final String RESULT_SUPPORTEDAAIDS = "supportedaaids";
    public static final String RESULT_ALLOWEDCOUNT = "allowedaaidcount";
    public static final String RESULT_ISSUPPORTEDDEVICE = "issupporteddevice";
    public static final String RESULT_SESSIONKEY = "sessionKey";
    public static final String RESULT_SECURETOKEN = "securetoken";
    public static final String RESULT_TRANSACTIONCONTENT = "transactionContent";
    public static final String RESULT_CERT_DER = "";
    public static final String RESULT_CERT_PEM = "";
    public static final String RESULT_MULTISIGNDATA = "multiSignData";
    public static final String RESULT_MULTISIGNDATA_PARCELABLE = "multiSignDataParcelable";
    public static final String RESULT_MULTISIGNEDDATA_SIGNTYPE = "signType";
    public static final String RESULT_MULTISIGNEDDATA_SIGNREQID = "signReqId";
    public static final String RESULT_MULTISIGNEDDATA_SIGNEDDATA = "signedData";
    public static final String AUTHENTICATOR_IRIS = "Iris";
    public static final String AUTHENTICATOR_FINGERPRINT = "Fingerprint";
    public static final String APPEND_RESULT_MSG = "APPENDMESSAGE";
    public static final String APPEND_RESULT_CODE = "APPENDRESULT";
    public static final String RESULT_PLAINDATALIST = "plainDataList";
    public static final String RESULT_P7SIGNEDDATALIST = "p7SignedDataList";
    public static final String RESULT_PDFSIGNEDDATALIST = "PDFSignedDataList";
    public static final String RESULT_RVALUE = "RValue";
    public static final String RESULT_ASMPROCESSSTATUS = "asmprocessstatus";
    public static final String RESULT_LIMITTARGET = "limitTarget";
    public static final String RESULT_LOCALFAILTYPE = "localFailType";
    public static final String RESULT_LOCALFAILCNT = "localFailCnt";
    public static final String RESULT_LOCALFAILALLOWCNT = "localFailAllowCnt";
    public static final String RESULT_LOCALFAILLOCKTIME = "localFailLockTime";
    public static final int ASM_STATUS_AUTH_START = 1;
    public static final int ASM_STATUS_AUTH_SUCCESS = 2;
    public static final int ASM_STATUS_AUTH_FAIL = 3;
    public static final int ASM_STATUS_REG_START = 4;
    public static final int ASM_STATUS_REG_SUCCESS = 5;
    public static final int ASM_STATUS_REG_FAIL = 6;
    public static final int BACKGROUND_TRANSPARENT = -1;
    public static final int BACKGROUND_TRANSLUCENT = -2;
    public static final int BACKGROUND_DEFAULT = 0;
    public static final String BIZ_REG_1 = "";
    public static final String BIZ_DREG_2 = "";
    public static final String BIZ_AUTH_3 = "";
    public static final String BIZ_CHANGE_4 = "";
    public static final String BIZ_REGCONFIRM_5
		= "";
    public static final String BIZ_REREG_6 = "";
    public static final String BIZ_SIMPLE_AUTH_7 = "";


    static Handler pushHandler;
    private static final OPHandler registrationCallback = new RegistrationCallback();
    private static SSLSocketFactory sslSocketFactory = null;

    private static final int MAX_DATA_LENGTH = 239;
    static final String KEY_WHAT = "WHAT";
    static final int WHAT_REQUEST = 10000;
    static final int WHAT_REGISTRATION = 10001;
    static final int WHAT_SUPPORT_CHECK = 10002;
    private static boolean busy;
    private static boolean deviceIdForAppToApp;
    static Context appContext;
    private static Map<String, Object> pendingRequests;
    private static PendingRequest lastRequest;
    private static boolean lightStatusBar;
    private static int navigationBarColor;
    private static boolean lightNavigationBar;
    private static int statusBarColor;
    static int pushFlag = -1;
    private final OPHandler pushCallback = new PushCallback(this);
    private final OPHandler requestHandler = new RequestCallback(this);
    String userId;
    String verifyType = null;
    String serviceId;
    String topsUrl;
    Context hostContext;
    Handler responseHandler = null;
    Boolean plainDataRequested = false;
    byte[][] plainDataToCompare = null;
    boolean plainDataVisible = false;
    String charset = "UTF-8";
    String uid;
    String asmProcessTranId = null;
    AsmListUi asmListUi = null;
    boolean customViewEnabled = false;
    int progressResId;
    String apiKey;

    /**
     * {@link OnePassManager}를 생성합니다.
     *
     * @param context  {@link OnePassManager}에서 사용할 {@link Context}
     */
    public OnePassManager(Context context) {
        OnePassLogger.d(LOG_TAG, "OnePassManager", StatusCode.unscramble(""));

        OnePassLogger.i(LOG_TAG, "OnePassManager", TrustedFacets.decode("")+context.getClass());
        hostContext = context;
        setBusy(false);
        OPDataManager.setAppId(hostContext.getPackageName());
        this.lifeCycle = new OPLifeCycle(this);

        OnePassLogger.d(LOG_TAG, "OnePassManager", StatusCode.unscramble(""));
    }

    /**
     * {@link OnePassManager}를 생성하고 응답을 받을 {@link Handler}를 지정합니다.
     *
     * @param context  {@link OnePassManager}에서 사용할 {@link Context}
     *
     * @param handler 응답 전달에 사용할 {@link Handler}
     */
    public OnePassManager(Context context, Handler handler) {
        OnePassLogger.d(LOG_TAG, "OnePassManager", TrustedFacets.decode(""));

        OnePassLogger.i(LOG_TAG, "OnePassManager", StatusCode.unscramble("")+context.getClass());
        hostContext = context;
        responseHandler = handler;
        this.progressResId = 0;
        setBusy(false);
        OPDataManager.setAppId(hostContext.getPackageName());

        this.lifeCycle = new OPLifeCycle(this);

        OnePassLogger.d(LOG_TAG, "OnePassManager", TrustedFacets.decode(""));
    }

    public static void setOneTouch(boolean flag) {
        OPDataManager.setDebug(flag);
    }

    /**
     * 해당 {@link OnePassManager}의 사용을 끝냅니다.
     */
    public void release() {

        OnePassLogger.d(LOG_TAG, "release", TrustedFacets.decode(""));
        clearSession();
        OnePassLogger.d(LOG_TAG, "release", StatusCode.unscramble(""));
    }

    // 진행 상태, 핸들러, UI, 대기 중인 요청 정보를 모두 초기화한다.
    private void clearSession() {

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        setBusy(false);

        hostContext = null;
        responseHandler = null;
        if (asmListUi != null) {
            asmListUi.release();
            asmListUi = null;
        }

        OPDataManager.setPermissions(null);
        OPDataManager.setConfig(null);
        OPDataManager.setUiHelper(null);
        PhoneInfo.clearCache();
        RaonUtil.Release();
        if (pendingRequests != null) {
			if (pendingRequests.size() <= 0)
				pendingRequests.clear();

			pendingRequests = null;
		}
        uid = "";
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    /**
     * SamsungPass 사용에 필요한 Application ID 및 CertificationHash를 등록합니다.
     *
     * @param spassAppId       SamsungPass Application ID
     * @param spassAppCertHash SamsungPass Application CertificationHash
     */
    public static void setInfoSamsungPass(final String spassAppId, final String spassAppCertHash) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+spassAppId);
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+spassAppCertHash);

        AdditionalSPassResponseContext.setAppId(spassAppId);
        AdditionalSPassResponseContext.setAppCertHash(spassAppCertHash);

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * 결과 수신에 사용할 {@link Handler}를 지정합니다.
     *
     * @param handler : 처리 결과를 수신할 {@link Handler}입니다.
     */
    public void setResponseHandler(Handler handler) {
        responseHandler = handler;
    }

    /**
     * {@link OnePassManager}의 사용에 필요한 초기 정보를 입력합니다.
     *
     * @param topsUrl     OnePass 기본 URL
     * @param apiKey      연동 App Key
     * @param serviceId   서비스 ID
     */
    public void setInitInfo(String topsUrl, String apiKey, String serviceId) {
        storeInitInfo(topsUrl, apiKey, serviceId, "");
    }

    public void setInitInfo(String topsUrl, String apiKey, String serviceId, String userId) {
        storeInitInfo(topsUrl, apiKey, serviceId, userId);
    }

    private void storeInitInfo(String topsUrl, String apiKey, String serviceId, String userId) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+topsUrl);
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+(apiKey != null ? "****" : null));
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+serviceId);
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+userId);

        this.topsUrl = topsUrl;
        this.apiKey = apiKey;
        this.serviceId = serviceId;
        this.userId = userId;
        this.uid = "";

        OPDataManager.setLanguage(apiKey);
        OPDataManager.setUserName(serviceId);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    /**
     * 서버 주소를 설정합니다.
     *
     * @param topsUrl topsURL 경로
     */
    public void setTopsUrl(String topsUrl) {
        this.topsUrl = topsUrl;
    }

    /**
     * Custom UI를 사용 할 경우 true, 기본 UI를 사용할 경우 false를 지정합니다.<br>
     * false인 경우 백그라운드로 전환되면 기본 UI가 취소됩니다.
     *
     * @param isCustomView Custom UI를 사용 할 경우 true, 기본 UI를 사용할 경우 false
     */

    public void enableCustomView(boolean isCustomView) {
        customViewEnabled = isCustomView;
    }

    /**
     * UAF Request 서버 [Path]를 설정합니다.
     *
     * @param path 서버 [Path]정보 입니다.
     */
    public static void SetUAFRequestPath(String path) {
        ServerPaths.setUafRequestPath(path);
    }

    /**
     * UAF Response 서버 [Path]를 설정합니다.
     *
     * @param path 서버 [Path]정보 입니다.
     */
    public static void SetUAFResponsePath(String path) {
        ServerPaths.setUafResponsePath(path);
    }

    /**
     * Device Biz 서버 [Path]를 설정합니다.
     *
     * @param path 서버 [Path]정보 입니다.
     */
    public static void SetDeviceBizRequestPath(String path) {
        ServerPaths.setDevicePath(path);
    }

    /**
     * UserBiz 서버 [Path]를 설정합니다.
     *
     * @param path 서버 [Path]정보 입니다.
     */
    public static void SetBizRequestPath(String path) {
        ServerPaths.setBizPath(path);
    }

    /**
     * Token 서버 [Path]를 설정합니다.
     *
     * @param path 서버 [Path]정보
     */
    public static void SetTokenRequestPath(String path) {
        ServerPaths.setTokenPath(path);
    }

    /**
     * 사용자 ID를 설정합니다.
     *
     * @param userId 사용자 식별 ID
     */
    public void setUserID(String userId) {
        this.userId = userId;
    }

    /**
     * Progress 리소스 ID를 설정합니다.
     *
     * @param resourceId Progress 용 리소스 ID값
     */
    public void setProgressResID(int resourceId) {
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+resourceId);
        this.progressResId = resourceId;
    }

    /**
     * 비교할 plaindata 목록을 설정합니다.
     *
     * @param messageId 비교할 plaindata 의 내용
     */
    public void setPlainDataToCompare(byte[][] messageId) {
        this.plainDataToCompare = messageId;
    }

    /**
     * 비교할 plaindata 하나를 설정합니다.
     *
     * @param messageId 비교할 plaindata 의 내용
     */
    public void setPlainDataToCompare(byte[] messageId) {
        this.plainDataToCompare = new byte[1][];
        this.plainDataToCompare[0] = messageId;
    }

    /**
     * UID 를 설정합니다.
     *
     * @param uid 사용자를 구분하는 아이디
     */
    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Popup 에 표시되는 Title 을 설정합니다.
     *
     * @param title 팝업 Title값
     */
    public static void SetPopupTitle(String title) {
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+title);
        OPDataManager.setAppName(title);
    }

    /**
     * Popup 테마를 설정합니다.
     *
     * @param theme 테마 값
     */
    public static void SetPopupTheme(int theme) {
        OPDataManager.setTimeoutSec(theme);
    }

    /**
     * 현재 어플리케이션의 AppID 값을 가져옵니다.
     *
     * @param context AppID값을 가져오기 위한 {@link Context}입니다.
     *
     * @return AppID 값, 실패 시 null
     */
    public static String GetAppID(Context context) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        try {
            return UAFFacetID.getFacetId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 디바이스 ID 값을 가져옵니다.
     *
     * @param context 컨텍스트 정보
     * @return 해당 디바이스의 디바이스 ID 값
     */
    public static String GetDeviceID(Context context) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        return OPDataManager.getDeviceId(context);
    }

    /**
     * App간 Device ID 공유 여부 Flag를 설정합니다.
     *
     * @param deviceIdForAppToApp App간 Device ID값 공유를 지정하는 Flag값
     */
    public static void SetDeviceIDForAppToApp(boolean deviceIdForAppToApp) {
        OnePassManager.deviceIdForAppToApp = deviceIdForAppToApp;
    }

    /**
     * App간 Device ID 공유 여부 Flag를 반환합니다.
     *
     * @return App간 Device ID값 공유를 지정하는 Flag 값
     */
    public static boolean GetDeviceIDForAppToApp() {
        return deviceIdForAppToApp;
    }

    /**
     * SDK UI에서 사용할 폰트를 지정합니다.
     *
     * @param regularType   일반 폰트
     * @param boldTypeface  굵은 폰트
     */
    public static void SetFont(Typeface regularType, Typeface boldTypeface) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OPDataManager.setRegularTypeface(regularType);
        OPDataManager.setBoldTypeface(boldTypeface);
    }

    private static void setInternalTheme(int state) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OPDataManager.setState(state);
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * Push ID를 설정합니다.
     *
     * @param pushId Device Push ID값
     */
    public static void SetPushID(String pushId) {
        OPDataManager.setHostName(pushId);
    }

    /**
     * 요청 메시지로 처리를 시작합니다. 결과는 응답 {@link Handler}로 전달됩니다.
     *
     * @param requestMsg 요청 메세지
     * @param what       응답 메시지의 what 값
     *
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int request(String requestMsg, int what) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        if (requestMsg == null || requestMsg.isEmpty()) {
            OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }

        if (responseHandler == null) {
            OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }

        int result = sendRequest(requestMsg, -1, what);

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        return result;
    }
    /**
     * 푸시로 전달된 Bundle의 내용으로 요청을 수행합니다.
     *
     * @param pushBundle 푸시 통지 정보가 있는 Bundle 데이터
     * @param what 응답 메시지의 what 값
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int requestByPush(Bundle pushBundle, int what) {
    	OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        if (pushBundle == null) {
        	OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        	OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }
        if (responseHandler == null) {
        	OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        	OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }
        final String requestMsg = pushBundle.getString("");
        this.topsUrl = pushBundle.getString(TrustedFacets.decode(""));
        int result = sendRequest(requestMsg, -1, what);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        return result;
    }

    /**
     * QR 스캔 결과 문자열에서 요청 정보를 추출하여 요청을 수행합니다.
     *
     * @param jwtMsg 스캔 결과 문자열
     * @param what 응답 메시지의 what 값
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int requestByQR(String jwtMsg, int what) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+what);
        if (jwtMsg == null || jwtMsg.isEmpty()) {
            OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+jwtMsg);

        if (responseHandler == null) {
            OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }

        int result;
        try {
            DescriptorData descriptor = ResponseParser.parseTokens(jwtMsg);
            this.topsUrl = descriptor.description;
            result = sendRequest(descriptor.id, -1, what);
        } catch (OPException exception) {
        	OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+exception.getMessage());
            result = exception.getCode();
        }

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        return result;
    }

    /**
     * plaindata 조회 요청을 수행합니다.
     *
     * @param requestMsg 요청 메세지
     * @param what 응답 메시지의 what 값
     *
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int getPlainData(String requestMsg, int what) {
        OnePassLogger.d(LOG_TAG,StatusCode.unscramble(""), TrustedFacets.decode(""));

        if (requestMsg == null || requestMsg.isEmpty()) {
            OnePassLogger.e(LOG_TAG,StatusCode.unscramble(""), TrustedFacets.decode(""));
            OnePassLogger.d(LOG_TAG,StatusCode.unscramble(""), TrustedFacets.decode(""));
            return 6028;
        }

        if (responseHandler == null) {
            OnePassLogger.d(LOG_TAG,StatusCode.unscramble(""), TrustedFacets.decode(""));
            OnePassLogger.d(LOG_TAG,StatusCode.unscramble(""), TrustedFacets.decode(""));
            return 6028;
        }

        final int result = sendRequest(requestMsg, 7, what);
        plainDataRequested = true;

        OnePassLogger.d(LOG_TAG,StatusCode.unscramble(""), TrustedFacets.decode(""));
        return result;
    }


    /**
     * 거래 내용(TransactionContent) 조회 요청을 수행합니다.
     *
     * @param requestMsg 요청 메세지
     * @param what 응답 메시지의 what 값
     *
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int getTransactionContent(String requestMsg, int what) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+what);

        if (requestMsg == null || requestMsg.isEmpty()) {
            OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+requestMsg);

        if (responseHandler == null) {
            OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
            return 6028;
        }

        final int result = sendRequest(requestMsg, 9,
                what);
        plainDataRequested = true;

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        return result;
    }

    private int sendRequest(String requestMsg, int actionType, int what) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

		RaonUtil.checkTimeStart(StatusCode.unscramble(""));
		RaonUtil.checkTimeStart(TrustedFacets.decode(""));

        if (isBusy()) {
			OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
            return 6073;
        }

        setBusy(true);

        final Bundle data = new Bundle();

        data.putString(StatusCode.unscramble(""), requestMsg);
        data.putInt(TrustedFacets.decode(""), actionType);
        data.putInt(KEY_WHAT, what);

        Message msg = requestHandler.obtainMessage();
        msg.what = WHAT_REQUEST;
        msg.setData(data);

        requestHandler.sendMessage(msg);
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        return RESULT_OK;
    }

	private int sendMessageRequest(String tranId, String userInfo,
			String reason, Bundle extras, int what) {
		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""),
				StatusCode.unscramble(""));

		OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+tranId);
		OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+userInfo);
		OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+reason);
		OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+extras);
		OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+what);

		if (isBusy()) {
			OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""),
					StatusCode.unscramble(""));
			OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
			return 6073;
		}

		setBusy(true);

		final Bundle data = new Bundle();

		data.putString(TrustedFacets.decode(""), tranId);
		data.putString(StatusCode.unscramble(""), userInfo);
		data.putString(TrustedFacets.decode(""), reason);
		data.putBundle(StatusCode.unscramble(""), extras);
		data.putInt(KEY_WHAT, what);

		Message msg = requestHandler.obtainMessage();
		msg.what = WHAT_REGISTRATION;
		msg.setData(data);

		requestHandler.sendMessage(msg);

		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
		return RESULT_OK;
	}

    /**
     * 응답 바인딩용 핸들러 및 요청 아이디 설정<br>
     */
    String registerResponseHandler(int what, String tranId) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+what);

        if (pendingRequests == null)
			pendingRequests = new HashMap<String, Object>();
        if (tranId == null || tranId.isEmpty())
			tranId = new RandomIdGenerator().getDeviceId();

        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+tranId);

		PendingRequest request = new PendingRequest(responseHandler, what);
		pendingRequests.put(tranId, request);
		lastRequest = request;

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        return tranId;
    }

    // 등록된 요청이 없으면 마지막 요청을 돌려준다.
    private static PendingRequest takeRequestHandler(String tranId,
			boolean pushFlag) {
		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""),
				StatusCode.unscramble(""));

		if (pendingRequests == null) {
			OnePassLogger.w(LOG_TAG, TrustedFacets.decode(""),
					StatusCode.unscramble(""));
			OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
			return lastRequest;
		}

		PendingRequest handler = (PendingRequest) pendingRequests.get(tranId);

		if (pushFlag)
			pendingRequests.remove(tranId);

		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
		return handler;
    }

    /**
     * 요청 시 등록된 {@link Handler}로 결과를 전달하는 메소드
     *
     * @param tranId 요청시 전달 된 transaction Id
     * @param msg 전달할 결과 데이터
     */
    public static void ResponseToApp(String tranId, Bundle msg) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+tranId);
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        OPDataManager.setAuthToken(null);

        setBusy(false);

        final PendingRequest request = takeRequestHandler(tranId, true);
        lastRequest = null;

        if (request == null) {
            OnePassLogger.w(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
            OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
            return;
        }

        final Handler responseHandler = request.handler;

		Message response = responseHandler.obtainMessage();
		response.setData(msg);
		response.what = request.what;
        responseHandler.sendMessage(response);

		RaonUtil.checkTimeEnd(StatusCode.unscramble(""));

		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * 등록 요청을 수행합니다.
     *
     * @param simpleGuide 요청 메시지
     * @param transactionId 해당 서비스 요청에 대한 식별 Id값
     * @param what 응답 메시지의 what 값
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int registration(String simpleGuide, String transactionId, int what) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

		int result = sendMessageRequest(simpleGuide, transactionId,
				"", null, what);

		return result;
	}

    /**
     * 인증 요청을 수행합니다.
     *
     * @param simpleGuide 요청 메시지
     * @param transactionId 해당 서비스 요청에 대한 식별 Id값
     * @param what 응답 메시지의 what 값
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int authentication(String simpleGuide, String transactionId, int what) {
		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""),
				StatusCode.unscramble(""));

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        int result = sendMessageRequest(simpleGuide, transactionId,
                "", null, what);

        return result;
    }

    /**
     * 해지 요청을 수행합니다.
     *
     * @param simpleGuide 요청 메시지
     * @param transactionId 해당 서비스 요청에 대한 식별 Id값
     * @param what 응답 메시지의 what 값
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int deregistration(String simpleGuide, String transactionId, int what) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        int result = sendMessageRequest(simpleGuide, transactionId,
                "", null, what);

        return result;
    }
    /**
     * 새 TranId 값을 생성하여 반환합니다.
     *
     * @return TranId 값
     */

    public String getServiceTranId() {

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        RandomIdGenerator generator = new RandomIdGenerator();

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        return generator.getDeviceId();
    }

    /**
     * 디바이스가 지정한 인증 수단을 지원하는지 확인을 요청합니다.
     *
     * @param authenticatorNames 확인할 인증 수단 이름 목록
     * @param what 응답 메시지의 what 값
     *
     * @return 요청 시작 시 RESULT_OK, 그 외에는 오류 코드
     */
    public int isSupportedDevice(String[] authenticatorNames, int what) {

		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

		if (authenticatorNames == null || authenticatorNames.length <= 0
				|| what < 0) {
			OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			return 6028;
		}

        if (isBusy()) {
			OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
            return 6073;
        }
        setBusy(true);

        final Bundle data = new Bundle();

		data.putStringArray(StatusCode.unscramble(""),
				authenticatorNames);
        data.putInt(KEY_WHAT, what);

        Message msg = requestHandler.obtainMessage();
        msg.what = WHAT_SUPPORT_CHECK;
        msg.setData(data);

        requestHandler.sendMessage(msg);

		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""),
				StatusCode.unscramble(""));
        return RESULT_OK;
    }

    public static void UpdateDeviceInfo(Context context, final Handler handler, final int pushFlag,
                                        final String path) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        OnePassManager.RegistrationPush("", context, handler, pushFlag, path);
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    /**
     * 디바이스 정보와 Push ID를 서버에 등록합니다.
     *
     * @param pushId   Push service id값
     * @param pushFlag Push 서비스 유형
     */

    public void registrationPush(String pushId, int pushFlag) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+pushId);
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+pushFlag);

        this.pushFlag = pushFlag;
        DeviceInfoUpdateContext devInfo = new DeviceInfoUpdateContext();
        devInfo.init(hostContext);
        devInfo.setPushId(pushId);
        final String body = devInfo.toJSON();

        if (body != null && !body.isEmpty()) {
            RaonHttpRequest.response(hostContext, ServerPaths.getDeviceUrl(), StatusCode.unscramble(""),
                    body, pushCallback);
        }

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * 디바이스 정보와 Push ID를 지정한 서버 주소로 등록합니다.
     *
     * @param pushId   Push service id값
     * @param context  Push 연동 App의 Context
     * @param handler  결과를 받을 {@link Handler}
     * @param pushFlag Push 서비스 유형
     * @param path     서버 주소 (Device Biz 경로 앞에 붙음)
     */
    public static void RegistrationPush(String pushId, Context context, final Handler handler,
                                        final int pushFlag, String path) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+pushId);
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+pushFlag);
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+path);

        appContext = context;
        OnePassManager.pushHandler = handler;
        OnePassManager.pushFlag = pushFlag;

        DeviceInfoUpdateContext devInfo = new DeviceInfoUpdateContext();
        devInfo.init(context);
        devInfo.setPushId(pushId);
        final String body = devInfo.toJSON();

        if (body != null && !body.isEmpty()) {
            RaonHttpRequest.response(context, path + ServerPaths.getDevicePath(),
                    TrustedFacets.decode(""), body, registrationCallback);
        }

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    /**
     * 빈 Push ID로 디바이스 정보를 갱신합니다.
     *
     * @param pushFlag Push 서비스 유형
     */
    public void updateDeviceInfo(int pushFlag) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+pushFlag);

        registrationPush("", pushFlag);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    public static void EnableCancelPopup(boolean enabled) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+enabled);

        ServerPaths.setLogEnabled(enabled);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    public static void EnableBackKey(boolean enabled) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+enabled);

        ServerPaths.setLoggingEnabled(enabled);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    public static void SetCheckSelfPermission(boolean flag) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+flag);

        ServerPaths.setCertValidation(flag);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    /**
     * Log 파일 기록 여부를 설정합니다.
     *
     * @param value Log 파일 기록 유무
     */
    public static void SetWriteableLog(boolean value) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OPLoggerManager.SetIsWritableLog(value);
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
    }

    /**
     * Log 파일 기록 여부와 Log 관련 Url을 설정합니다.
     *
     * @param value  Log 파일 기록 유무
     * @param logUrl Log 관련 Url
     */
    public static void SetWriteableLog(boolean value, String logUrl) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OPLoggerManager.SetIsWritableLog(value);
        ServerPaths.setServerUrl(logUrl);
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * 서버 접속시 사용할 CA 인증서를 설정합니다.
     *
     * @param caCert CA 인증서 byte 배열 데이터
     */

    public static void SetCACertificate(byte[] caCert) {
        OPDataManager.setPublicKey(caCert);
    }

    /**
     * 서버 접속시 확인할 Host 이름을 설정합니다.
     *
     * @param verify 확인할 Host 이름
     */

    public static void SetVerifyHostName(String verify) {
        ServerPaths.setAccessCode(verify);
    }

    /**
     * byte 배열 Token을 저장하고 저장 요청을 수행합니다.
     *
     * @param tokenId token id
     * @param tokenValue 저장할 값
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
	public int saveTokenByteArray(String tokenId, byte[] tokenValue, int what) {
		int result = saveTokenInternal(tokenId, tokenValue, 2,
				what);
		return result;
	}


    /**
     * 문자열 Token을 저장하고 저장 요청을 수행합니다.
     *
     * @param tokenId token id
     * @param tokenValue 저장할 값
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
	public int saveToken(String tokenId, String tokenValue, int what) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

		if (tokenId == null || tokenId.length() <= 0) {
			OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			return 6028;
		}

		if (isTokenStored(tokenId) == 6041) {
			OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
		}

		byte[] plainData = null;

		try {
			plainData = tokenValue.getBytes(AuthKeyManager.CHARSET);
		} catch (Exception e) {
			OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode("") + e.getMessage());
			OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			return 6039;
		}
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		int result = saveTokenInternal(tokenId, plainData, 1,
				what);

		return result;
	}

    /**
     * Token을 저장하고 저장 요청을 수행합니다.
     *
     * @param tokenId token id
     * @param tokenValue 저장할 값
     * @param type 데이터 type (2: binary 데이터, 1: string 데이터)
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
	private int saveTokenInternal(String tokenId, byte[] tokenValue, int type,
			int what) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
                TrustedFacets.decode(""));

        if(tokenId == null || tokenId.length() <= 0) {
        	OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
        	OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
            return 6028;
        }

        if(isTokenStored(tokenId) == 6041) {
        	OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
        }

        if(tokenValue.length > MAX_DATA_LENGTH) {
        	OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
        	OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode("")
							+ tokenValue.length);
        	OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
            return 6049;
		}

		AuthKeyManager kManager = new AuthKeyManager(hostContext);
		int result = RESULT_OK;

		try {
			kManager.enrollKey(tokenId, tokenValue);
		} catch (OPException e) {
			OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode("") + e.getMessage());
			result = e.getCode();
		}

		if (result != RESULT_OK) {
			OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode("") + result);
			OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
			return result;
		}

        String tranId = new RandomIdGenerator().getDeviceId();
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+tranId);

		AuthKeyManager.setSession(tokenId, type);
		result = sendMessageRequest(tranId, "",
				"", null, what);

		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		return result;
	}

    /**
     * 문자열 Token 조회 요청을 수행합니다.
     *
     * @param tokenId token id
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
	public int getToken(String tokenId, int what) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		return getTokenInternal(tokenId, 1, what);
	}

    /**
     * byte 배열 Token 조회 요청을 수행합니다.
     *
     * @param tokenId token id
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
	public int getTokenByteArray(String tokenId, int what) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		return getTokenInternal(tokenId, 2, what);
	}

    /**
     * Token 조회 요청을 수행합니다.
     *
     * @param tokenId token id
     * @param type String(1) or binary(2)
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
	private int getTokenInternal(String tokenId, int type, int what) {

		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""),
				StatusCode.unscramble(""));

        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+tokenId);
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+type);
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+what);

		if (tokenId == null || tokenId.length() <= 0) {
			OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""),
					StatusCode.unscramble(""));
			OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
			return 6028;
        }

		if (isTokenStored(tokenId) == 6042) {
			OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""),
					StatusCode.unscramble(""));
			OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
			return 6042;
		}

        String tranId = new RandomIdGenerator().getDeviceId();
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+tranId);


        AuthKeyManager.setSession(tokenId, type);
		int result = sendMessageRequest(tranId, "",
				TrustedFacets.decode(""), null, what);

		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		return result;
	}

    /**
     * 저장된 Token을 삭제하고 삭제 요청을 수행합니다.
     *
     * @param tokenId Token Id
     * @param what 응답 메시지의 what 값
     *
     * @return 작업 결과 코드
     */
    public int deleteToken(String tokenId, int what) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        if(tokenId == null || tokenId.isEmpty())
        {
        	OnePassLogger.e(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
        	OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
					TrustedFacets.decode(""));
            return 6028;
        }

		AuthKeyManager manager = new AuthKeyManager(hostContext);

		manager.clearRecord(tokenId);

        String tranId = new RandomIdGenerator().getDeviceId();
        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+tranId);

        final Bundle extras = new Bundle();
        extras.putString(StatusCode.unscramble(""), tokenId);

		int result = sendMessageRequest(tranId, "",
				TrustedFacets.decode(""), extras, what);

        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        return result;
    }

    /**
     * Token 저장 여부를 확인합니다.
     *
     * @param tokenId token id
     *
     * @return 저장되어 있으면 6041, 없으면 6042, 그 외에는 오류 코드
     */
	public int checkToken(String tokenId) {
		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""),
				StatusCode.unscramble(""));

		OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+tokenId);
		int result;

		try {
			if (tokenId == null || tokenId.length() <= 0) {
				OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""),
						StatusCode.unscramble(""));
				OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
				return 6028;
			}

			result = isTokenStored(tokenId);

		} catch (Exception e) {
			OnePassLogger.e(LOG_TAG, TrustedFacets.decode(""),
					StatusCode.unscramble("") + e.getMessage());
			result = 6039;
		}

		OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

		return result;
 	}

	private int isTokenStored(String tokenId) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode("") + tokenId);
		TokenStorage storage = new TokenStorage(hostContext);

		String savedToken = storage.load(tokenId);
		int result = 6042;
		if (savedToken != null && !savedToken.isEmpty()
				&& savedToken.length() > 0)
			result = 6041;

		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
		return result;
	}

    /**
     * SDK에서 사용할 SSLSocketFactory를 설정합니다.
     *
     * @param ssf 해당 APP에서 사용하는 SSLSocketFactory
     */

    public static void SetSSLSocketFactory(SSLSocketFactory ssf) {
        OnePassManager.sslSocketFactory = ssf;
    }

    /**
     * 설정된 SSLSocketFactory를 반환합니다.
     *
     * @return 설정된 SSLSocketFactory
     */

    public static SSLSocketFactory GetSSLSocketFactory() {
        return OnePassManager.sslSocketFactory;
    }

    /**
     * PlainData 표시 여부와 charset을 설정합니다.
     *
     * @param flag     PlainData 표시 여부
     * @param encoding 사용할 charset
     */

	public void setPlainDataVisible(boolean flag, String encoding) {
		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));

		OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode("") + flag);
		OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode("") + encoding);

		plainDataVisible = flag;
		charset = encoding;

		OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""),
				TrustedFacets.decode(""));
	}

    // 요청이 진행 중이면 새 요청을 받지 않는다.
    private static boolean isBusy() {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+busy);
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        return busy;
    }

    static void setBusy(boolean busy) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+busy);
        OnePassManager.busy = busy;
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * Light Status Bar 사용 여부를 설정합니다.
     *
     * @param flag  Light Status Bar 사용 여부
     */
    public static void SetLightStatusBar(boolean flag) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+flag);
        OnePassManager.lightStatusBar = flag;
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * 설정한 Light Status Bar 여부를 반환합니다.
     *
     * @return Light Status Bar 사용 여부
     */
    public static boolean GetLightStatusBar() {
        return lightStatusBar;
    }

    /**
     * NavigationBar 색상과 Light NavigationBar 여부를 설정합니다.
     *
     * @param color  NavigationBar 색상 값
     * @param lightTheme Light NavigationBar 사용 여부
     */
    public static void SetNavigationBarColor(int color, boolean lightTheme) {
        OnePassManager.navigationBarColor = color;
        OnePassManager.lightNavigationBar = lightTheme;
    }

    /**
     * 설정된 NavigationBar 색상값을 반환합니다.
     *
     * @return  설정된 color값
     */
    public static int GetNavigationBarColor() {
        return OnePassManager.navigationBarColor;
    }

    /**
     * 설정된 Light NavigationBar 여부를 반환합니다.
     *
     * @return  설정된 Light NavigationBar 여부
     */
    public static Boolean IsLightNavigationBar() {
        return OnePassManager.lightNavigationBar;
    }

    /**
     * StatusBar 색상 리소스 ID를 지정합니다.
     *
     * @param statusBarColor StatusBar 색상 리소스 ID
     */
    public static void SetStatusBarColor(int statusBarColor) {
        OnePassManager.statusBarColor = statusBarColor;
    }

    /**
     * 지정된 색상이 있으면 Activity의 StatusBar 색상을 변경합니다.
     *
     * @param activity 대상 Activity
     */
    public static void ChangeStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarColor > 0)
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
        }
    }

    /**
     * 개인정보 수집 여부를 설정합니다.
     *
     * @param flag 수집 여부
     */
    public static void EnableCollectingPersonalInfo(boolean flag) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+flag);

        OPDataManager.setSecure(flag);

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * UICCID 수집 여부를 설정합니다.
     *
     * @param flag 수집 여부
     */
    public static void EnableCollectingUICCID(boolean flag) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+flag);

        OPDataManager.setAutoRetry(flag);

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

    }

    /**
     * ASM 진행 상태를 응답 {@link Handler}로 받도록 설정합니다.<br>
     * 0 이하를 지정하면 해제됩니다.
     *
     * @param what 상태 메시지의 what 값
     */

    public void setCheckASMProcessStatus(int what) {
        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        OnePassLogger.i(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble("")+what);

        if (what > 0)
            this.asmProcessTranId = registerResponseHandler(what, null);
        else
            this.asmProcessTranId = null;

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    private static void setPopupThemeInternal(int state) {
        OPDataManager.setMode(state);
    }

    @Deprecated
    public static void SetHttpConnectionTimeout(int connectSec, int readSec) {
        RaonHttpManager.setConnectionTimeoutSec(connectSec);
        RaonHttpManager.setReadTimeoutSec(readSec);
    }

    public static void PrepareInit(Context context) {

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }


    /**
     * ASM 목록 UI 콜백 인터페이스를 등록합니다.
     *
     * @param iHelper ASM 목록 UI 콜백 인터페이스
     */

    public void setASMListUIHelper(IOnePassAsmListUIHelper iHelper) {
        OPDataManager.setUiHelper(iHelper);
    }

    /**
     * 허용할 로컬 AAID 목록을 설정합니다.
     *
     * @param names : 허용할 AAID 목록
     */
    public static void SetLocalAAIDAllowList(String[] names) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));
        OPDataManager.setAuthNames(names);
    }

    /**
     * 문구를 SHA256 으로 해시한 뒤 Base64URL 인코딩하여 반환합니다.
     *
     * @param text 전달 할 Transaction 출력 문구
     *
     * @return Base64URL(SHA256(text)) 문구
     */
    public static String makeSvcTrChallenge(String text) throws OPException {
        try {
        	byte[] digest = OPSha256.digest(text.getBytes("UTF-8"));
        	return OPBase64URLHelper.encodeToString(digest);
        } catch (UnsupportedEncodingException e) {
        	throw new OPException(e.getMessage());
        }
    }

    /**
     * 디바이스 ID를 설정합니다.
     *
     * @param did 디바이스 ID
     * @param context 컨텍스트 정보
     */

    public static void SetDeviceID(String did, Context context) {
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

        OnePassLogger.i(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode("")+did);

        RaonUtil.SetDeviceID(did, context);
        OnePassLogger.d(LOG_TAG, StatusCode.unscramble(""), TrustedFacets.decode(""));

    }

    OPLifeCycle lifeCycle = null;

    @Override
    public void onStopBackground(boolean isStop) {

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
        if (lifeCycle != null)
            lifeCycle.removeObserver();

        if (!customViewEnabled) {
            if (asmListUi != null) {
                asmListUi.onCancel();
            }
        }

        OnePassLogger.d(LOG_TAG, TrustedFacets.decode(""), StatusCode.unscramble(""));
    }

    /**
     * SDK의 버전 값을 반환합니다.
     */

    public static String GetVersion() {
        return "";
    }

//---------------------------------------DEPRECATED METHODS-----------------------------------------
    @Deprecated
    public static void SetVerifyServerCertChain(boolean flag) {
    }

    @Deprecated
    public static void SetVerifyServerCertChain(boolean flag, byte[] method) {
    }
}
