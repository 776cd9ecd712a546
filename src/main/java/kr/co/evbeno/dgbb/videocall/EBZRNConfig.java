package kr.co.evbeno.dgbb.videocall;

import android.content.SharedPreferences;

import java.io.File;
import java.net.URLEncoder;

import kr.co.evbeno.dgbb.EBZSMApplication;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.melnezo.app.BankType;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.XorStrings;

/**
 * class EBZRNConfig is to save config data for Recognition process
 * 
 * <p>
 * Config data include customer number, customer number(encrypted), file path,
 * image path, etc
 */
public class EBZRNConfig {

	/** is apply cipher */
	public static final boolean IS_APPLY_CIPHER = true;

	/** http reqeust parameter language type : Korean */
	public static final String JEX_HTTP_LANGUAGE_TYPE_KOREAN = XorStrings.decodeString("");

	/** DGBCookie domain */
	public static final String DGBCOOKIE_DOMAIN = Notifier.decodeXorString("");

	/** RN : 앱 업데이트 XML 주소 */
	public static final String APP_VERSION_URL = XorStrings.decodeString("");

	/** RN : 서버전문송신(orgImage, backImage) */
	public static final String SEND_URL_PROD = Notifier.decodeXorString("");
	public static final String SEND_URL_DEV = XorStrings.decodeString("");

	/** RN : 고객No 생성 URL */
	public static final String CUST_NO_URL_PROD = Notifier.decodeXorString("");
	public static final String CUST_NO_URL_DEV = XorStrings.decodeString("");

	/** RN : 고객No KEY발급 */
	public static final String CUST_NO_GETKEY_URL = Notifier.decodeXorString("");

	/** RN : 코드가드 서버 주소 */
	public static final String CODEGUARD_SERVER_URL = XorStrings.decodeString("");

	/** RN : 코드가드 검사 URL Suffix */
	public static final String CODEGUARD_CHECK_URL = Notifier.decodeXorString("");

	/** RN : 코드가드 카테고리 */
	public static final String CODEGUARD_CATEGORY = XorStrings.decodeString("");

	/** RN : 코드가드 앱 이름 */
	public static final String CODEGUARD_APP_NAME = Notifier.decodeXorString("");

	/** video sip 서버 url 테스트 */
	private static final String VIDEO_SIP_SERVER_URL_TEST = XorStrings.decodeString("");
	/** video sip 서버 url 실제 */
	private static final String VIDEO_SIP_SERVER_URL_REAL = Notifier.decodeXorString("");

	/** video sip 서버 포트 테스트 */
	private static final int VIDEO_SIP_SERVER_PORT_TEST = 15000;

	/** video sip 서버 포트 실제 */
	private static final int VIDEO_SIP_SERVER_PORT_REAL = 15000;

	/** video sip 화면공유 서버 url 테스트 */
	private static final String VIDEO_SCREEN_SHARE_SERVER_URL_TEST = XorStrings.decodeString("");
	/** video sip 화면공유 서버 url 실제 */
	private static final String VIDEO_SCREEN_SHARE_SERVER_URL_REAL = Notifier.decodeXorString("");

	/** video sip 화면공유 서버 포트 테스트 */
	private static final String VIDEO_SCREEN_SHARE_SERVER_PORT_TEST = XorStrings.decodeString("");

	/** video sip 화면공유 서버 포트 실제 */
	private static final String VIDEO_SCREEN_SHARE_SERVER_PORT_REAL = Notifier.decodeXorString("");

	/** talk 서버 url 테스트 */
	private static final String TALK_SERVER_URL_TEST = XorStrings.decodeString("");
	/** talk 서버 url 실제 */
	private static final String TALK_SERVER_URL_REAL = Notifier.decodeXorString("");

	/** 앱아이론 AuthCheck Url */
	public static final String APPIRON_AUTHCHECK_URL = XorStrings.decodeString("");

	/** 앱아이론 DoubleAuthCheck Url for RN */
	public static final String APPIRON_DOUBLE_AUTHCHECK_URL = Notifier.decodeXorString("");

	/** bitmap decode 결과 이미지 전송 성공 */
	public static final int SEND_CARD_SUCCESS = 1010;

	/** 유효하지 않은 고객No 재호출 제한횟수 */
	public static final int RETRY_INVALID_USER_DATA_MAX_COUNT = 3;

	/** TAG */
	private static final String TAG = Notifier.decodeXorString("");

	// ================ MARK:- fields
	/** 시작한 앱 이름 */
	private String startByAppName;
	/** 다른 앱에서 시작되었는지 여부 */
	private boolean startByApp;

	/** 고객번호 */
	private String custNo;

	/** 고객번호(암호화) */
	private String custNoEnc = "";

	/** nonePicIndex 값 */
	private String nonePicIndex;

	/** TRNS 코드 */
	private String noneTrnsCd;

	// 크롭된 이미지 전송파라미터
	/** 전송용 imageFile인식결과 file */
	private String frontPath;

	/** 전송용 imageNoMask인식결과 file */
	private String noMaskingPath;

	/** 전송용 imagePhoto인식결과 file */
	private String photoImagePath;

	/** 전송용 원본 인식결과 file */
	private String orgImagePath;

	/** 전송용 imageFile인식결과 file */
	private String backPath;

	/** 화면표시용 디바이스 이미지 저장 filePath */
	private String realPath;

	/** 화면표시용 디바이스 이미지 저장 filePath TIF */
	private String realTifPath;

	/** 한장 Tif */
	private String mergeTifPath;

	/** OCR값 */
	private String ocrString;

	/** private constructor */
	private EBZRNConfig() {

		File filesDir = EBZSMApplication.getAppContext().getFilesDir();
		setFrontPath((new File(filesDir, Notifier.decodeXorString(""))).getAbsolutePath());
		setNoMaskingPath((new File(filesDir, XorStrings.decodeString(""))).getAbsolutePath());
		setPhotoImagePath((new File(filesDir, Notifier.decodeXorString(""))).getAbsolutePath());
		setOrgImagePath((new File(filesDir, XorStrings.decodeString(""))).getAbsolutePath());
		setBackPath((new File(filesDir, Notifier.decodeXorString(""))).getAbsolutePath());
		setRealPath((new File(filesDir, XorStrings.decodeString(""))).getAbsolutePath());
		setMergeTifPath((new File(filesDir, Notifier.decodeXorString(""))).getAbsolutePath());
		setRealTifPath((new File(filesDir, XorStrings.decodeString(""))).getAbsolutePath());
	}

	/** EBZRNConfig 인스턴스 반환 */
	public static EBZRNConfig getInstance() {
		EBZSMApplication app = EBZSMApplication.getInstance();
		if (app.getRnConfig() == null) {
			app.setRnConfig(new EBZRNConfig());
		}
		return app.getRnConfig();
	}

	/** @return 고객번호 반환 */
	public String getCustNo() {
		return this.custNo;
	}

	/** 고객번호 변경 */
	public void setCustNo(String value) {
		this.custNo = value;
	}

	/** @return 암호화된 고객번호. null이면 빈문자열("")을 반환. */
	public String getCustNoEnc() {
		if (this.custNoEnc == null) {
			this.custNoEnc = "";
		}
		return this.custNoEnc;
	}

	/** 암호화된 고객번호 변경 */
	public void setCustNoEnc(String value) {
		this.custNoEnc = value;
	}

	/** @return get nonePicIndex */
	public String getNonePicIndex() {
		return this.nonePicIndex;
	}

	/** change nonePicIndex value */
	public void setNonePicIndex(String nonePicIndex) {
		this.nonePicIndex = nonePicIndex;
	}

	/** @return get noneTrnsCd */
	public String getNoneTrnsCd() {
		return this.noneTrnsCd;
	}

	/** change noneTrnsCd value */
	public void setNoneTrnsCd(String noneTrnsCd) {
		this.noneTrnsCd = noneTrnsCd;
	}

	/** @return get frontPath */
	public String getFrontPath() {
		return this.frontPath;
	}

	/** change frontPath value */
	public void setFrontPath(String frontPath) {
		this.frontPath = frontPath;
	}

	/** change noMaskingPath value */
	public void setNoMaskingPath(String noMaskingPath) {
		this.noMaskingPath = noMaskingPath;
	}

	/** change photoImagePath value */
	public void setPhotoImagePath(String photoImagePath) {
		this.photoImagePath = photoImagePath;
	}

	/** change orgImagePath value */
	public void setOrgImagePath(String orgImagePath) {
		this.orgImagePath = orgImagePath;
	}

	/** @return get backPath */
	public String getBackPath() {
		return this.backPath;
	}

	/** change backPath value */
	public void setBackPath(String backPath) {
		this.backPath = backPath;
	}

	/** @return get realPath */
	public String getRealPath() {
		return this.realPath;
	}

	/** change realPath value */
	public void setRealPath(String realPath) {
		this.realPath = realPath;
	}

	/** change mergeTifPath value */
	public void setMergeTifPath(String mergeTifPath) {
		this.mergeTifPath = mergeTifPath;
	}

	/** change realTifPath value */
	public void setRealTifPath(String realTifPath) {
		this.realTifPath = realTifPath;
	}

	/** @return get frontFile */
	public File getFrontFile() {
		File file = new File(this.frontPath);
		return file;
	}

	/** @return get noMaskingFile */
	public File getNoMaskingFile() {
		File file = new File(this.noMaskingPath);
		return file;
	}

	/** @return get photoImageFile */
	public File getPhotoImageFile() {
		File file = new File(this.photoImagePath);
		return file;
	}

	/** @return get orgImageFile */
	public File getOrgImageFile() {
		File file = new File(this.orgImagePath);
		return file;
	}

	/** @return get back file */
	public File getBackFile() {
		File file = new File(this.backPath);
		return file;
	}

	/** @return get real image file */
	public File getRealFile() {
		File file = new File(this.realPath);
		return file;
	}

	/** @return get merged tif image file */
	public File getMergeTifFile() {
		File file = new File(this.mergeTifPath);
		return file;
	}

	/** @return get tif image file */
	public File getRealTifFile() {
		File file = new File(this.realTifPath);
		return file;
	}

	/** 은행정보 */
	private BankType bankType = BankType.DEFAULT;

	/** @return 은행정보 */
	public BankType getBankType() {
		return this.bankType;
	}

	/** 은행정보 변경 */
	public void setBankType(BankType bankType) {
		this.bankType = bankType;
		if (bankType == BankType.UNKNOWN) {
			LogUtil2.logError(XorStrings.decodeString(""), Notifier.decodeXorString(""));
		}
	}

	/** 은행정보 변경 */
	public void setBankType(String value) {
		if (Notifier.decodeXorString("").equals(value)) {
			this.setBankType(BankType.DEFAULT);
		} else if (XorStrings.decodeString("").equals(value)) {
			this.setBankType(BankType.ALT);
		} else {
			this.setBankType(BankType.UNKNOWN);
		}
	}

	/** 영상통화 시작 파라미터 (다른 앱에서 시작 여부) */
	public boolean isStartByApp() {
		return startByApp;
	}

	/** 영상통화 시작 파라미터 (다른 앱에서 시작 여부) */
	public EBZRNConfig setStartByApp(boolean startByApp) {
		this.startByApp = startByApp;
		return this;
	}

	/** 영상통화 시작 파라미터 (시작한 앱 이름) */
	public EBZRNConfig setStartByAppName(String appName) {
		this.startByAppName = appName;
		return this;
	}

	/** 영상통화 시작 파라미터 (시작한 앱 이름) */
	public String getStartByAppName() {
		return this.startByAppName;
	}

	/**
	 * clear 고객번호 유효성 검사 재호출 카운트
	 */
	public void init() {
		final SharedPreferences pref = PreferenceStore.getPreferences(EBZSMApplication.getAppContext());

		final SharedPreferences.Editor edit = pref.edit();
		edit.putInt(XorStrings.decodeString(""), 0).commit();
	}

	/**
	 * 고객번호 유효성 검사 재호출 카운트 증가
	 */
	public void retryInvalidUserData() {
		final SharedPreferences pref = PreferenceStore.getPreferences(EBZSMApplication.getAppContext());

		int cnt = pref.getInt(Notifier.decodeXorString(""), 0);
		cnt++;
		final SharedPreferences.Editor edit = pref.edit();
		edit.putInt(XorStrings.decodeString(""), cnt).commit();
	}

	/** 고객번호 생성(getCustNo) URL 반환 */
	public String urlCustNo() {
		final String urlCustNo;
		if (DeviceCheckManager.isInitialized()) {
			urlCustNo = String.format(XorStrings.decodeString(""), this.getCustNo(), URLEncoder.encode(this.getCustNoEnc()));
		} else {
			urlCustNo = String.format(Notifier.decodeXorString(""), this.getCustNo(), URLEncoder.encode(this.getCustNoEnc()));
		}
		Util.logcat(this.getClass().getSimpleName(),  Notifier.decodeXorString("")+ urlCustNo);
		return urlCustNo;
	}
	
	
	/** IDCard 신분증 정보 전송 URL 반환 */
	public static String getIdCardSendUrl() {
		if (DeviceCheckManager.isInitialized()) {
			return XorStrings.decodeString("");
		} else {
			return Notifier.decodeXorString("");
		}
	}
	
	
	/** 고객번호 생성(getCustNo) URL(getkey) 반환 */
	public String urlCustNoGetkey() {
		final String urlCustNoGetkey = String.format(Notifier.decodeXorString(""), this.getCustNo());
		return urlCustNoGetkey;
	}

	/** 임시 파일 삭제 처리 */
	public void clearTempFiles() {
		try {
			getFrontFile().deleteOnExit();
			getBackFile().deleteOnExit();
			getRealFile().deleteOnExit();
			getMergeTifFile().deleteOnExit();
			getRealTifFile().deleteOnExit();
		} catch (Exception e) {
			LogUtil2.logWarnWithError(Notifier.decodeXorString(""), XorStrings.decodeString(""), e);
		}
	}

	/**
	 * 마스킹여부 확인
	 * 
	 * @return 마스킹 여부. 설정값을 읽지 못하면 true
	 */
	public boolean isMasking() {
		try {
			SharedPreferences pref = PreferenceStore.getPreferences(EBZSMApplication.getAppContext());
			String reg_info = pref.getString(XorStrings.decodeString(""), null);

			return !Notifier.decodeXorString("").equals(reg_info.split(XorStrings.decodeString(""))[2])
					&& !Notifier.decodeXorString("").equals(reg_info.split(XorStrings.decodeString(""))[2]);
		} catch (Exception e) {
			LogUtil2.logWarnWithError(Notifier.decodeXorString(""), XorStrings.decodeString(""), e);
			return true;
		}
	}

	/**
	 * video sip 서버 url 반환
	 */
	public String getVideoSIPServerURL() {
		if (DeviceCheckManager.isInitialized()) {
			return VIDEO_SIP_SERVER_URL_REAL;
		} else {
			return VIDEO_SIP_SERVER_URL_TEST;
		}
	}

	/**
	 * video sip 서버 port 반환
	 */
	public int getVideoSIPServerPort() {
		if (DeviceCheckManager.isInitialized()) {
			return VIDEO_SIP_SERVER_PORT_REAL;
		} else {
			return VIDEO_SIP_SERVER_PORT_TEST;
		}
	}

	/**
	 * video sip 화면공유 서버 url 반환
	 */
	public String getVideoScreenShareServerURL() {
		if (DeviceCheckManager.isInitialized()) {
			return VIDEO_SCREEN_SHARE_SERVER_URL_REAL;
		} else {
			return VIDEO_SCREEN_SHARE_SERVER_URL_TEST;
		}
	}

	/**
	 * video sip 화면공유 서버 port 반환
	 */
	public String getVideoScreenShareServerPort() {
		if (DeviceCheckManager.isInitialized()) {
			return VIDEO_SCREEN_SHARE_SERVER_PORT_REAL;
		} else {
			return VIDEO_SCREEN_SHARE_SERVER_PORT_TEST;
		}
	}

	/**
	 * talk 서버 url 반환
	 */
	public String getTalkServerURL() {
		if (DeviceCheckManager.isInitialized()) {
			return TALK_SERVER_URL_REAL;
		} else {
			return TALK_SERVER_URL_TEST;
		}
	}
}
