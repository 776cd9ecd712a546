package com.dalleria.ksdevice;

import com.dalleria.crypto.KSHex;
import com.dalleria.mvaccine.crypto.Sha1Digest;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 단말정보 획득 관련 클래스
 *
 */
public class KSDevice {
	Context context = null;
	TelephonyManager tm = null;
	Sha1Digest sha1 = null;

	public static final String version = "1.0.5";

	public static final int KSD_ID_IS_NULL = -901;
	public static final int KSD_SERIALNO_IS_NULL = -902;
	public static final int KSD_ANDROIDID_IS_NULL = -903;
	public static final int KSD_IMEI_IS_NULL = -904;
	public static final int KSD_IMSI_IS_NULL = -905;
	public static final int KSD_SIMSERIALNO_IS_NULL = -906;
	public static final int KSD_PHONENO_IS_NULL = -907;
	public static final int KSD_WIFIMAC_IS_NULL = -908;

	/**
	 * 객체 생성자
	 * @param _context 사용할 단말 activity 컨텍스트
	 * @param packageName 패키지명 (사용되지 않음)
	 */
	public KSDevice(Context _context, String packageName) {
		this.context = _context;

		tm = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
		sha1 = new Sha1Digest();
	}

	/**
	 * HMAC_SHA256 기반 Device ID 생성
	 * @param _imei 사용할 단말 Device ID
	 * @param key Device ID를 이용하는 HMAC_SHA256 key
	 * @return 생성한 Device ID
	 * @throws KSDException Device ID 생성 실패
	 */
	public String getId(String _imei, byte[] key) throws KSDException {
		String deviceId = "";

		try {
			KSDHmacSha hmac = new KSDHmacSha(key);
			hmac.update(_imei.getBytes());
			byte[] macdata = hmac.doFinal();
			deviceId = KSHex.encodeUpper(macdata);

			if (deviceId == null || deviceId.equals("")) {
				throw new KSDException(KSD_ID_IS_NULL);
			}

		} catch(Exception e) {
			throw new KSDException(KSD_ID_IS_NULL);
		}

		return deviceId;
	}

	/**
	 * 단말 Serial No 조회
	 * @param hashFlag Serial No 해시 사용 여부
	 * @return Serial No 정보 혹은 Serial No 해시 값
	 * @throws KSDException Serial No 획득 실패
	 */
	public String getSerialNo(boolean hashFlag) throws KSDException {
		String serialNo = "";

		try {
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			Method get = systemProperties.getMethod("get", String.class);
			serialNo = (String) get.invoke(systemProperties, "ro.serialno");
		} catch (Exception e) {
			/* ignore */
		}

		if (serialNo == null || serialNo.equals("")) {
			throw new KSDException(KSD_SERIALNO_IS_NULL);
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(serialNo.getBytes())) : serialNo;
	}

	/**
	 * 단말 Android ID 조회
	 * @param hashFlag Android ID 해시 사용 여부
	 * @return Android ID 정보 혹은 Android ID 해시 값
	 * @throws KSDException Android ID 획득 실패
	 */
	public String getAndroidId(boolean hashFlag) throws KSDException {
		String androidID = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);

		if (androidID == null || androidID.equals("")) {
			throw new KSDException(KSD_ANDROIDID_IS_NULL);
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(androidID.getBytes())) : androidID;
	}

	/**
	 * 단말 IMEI 조회
	 * @param hashFlag IMEI 해시 사용 여부
	 * @return IMEI 정보 혹은 IMEI 해시 값
	 * @throws KSDException IMEI 획득 실패
	 */
	public String getIMEI(boolean hashFlag) throws KSDException {
		String imei = tm.getDeviceId();

		if (imei == null || imei.equals("")) {
			throw new KSDException(KSD_IMEI_IS_NULL);
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(imei.getBytes())) : imei;
	}

	/**
	 * 단말 IMSI 조회
	 * @param hashFlag IMSI 해시 사용 여부
	 * @return IMSI 정보 혹은 IMSI 해시 값
	 * @throws KSDException IMSI 획득 실패
	 */
	public String getIMSI(boolean hashFlag) throws KSDException {
		String imsi = tm.getSubscriberId();

		if (imsi == null || imsi.equals("")) {
			throw new KSDException(KSD_IMSI_IS_NULL);
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(imsi.getBytes())) : imsi;
	}

	/**
	 * 단말 Sim Card Serial No 조회
	 * @param hashFlag Sim Card Serial No 해시 사용 여부
	 * @return Sim Card Serial No 정보 혹은 Sim Card Serial No 해시 값
	 * @throws KSDException Sim Card Serial No 획득 실패
	 */
	public String getSimSerialNo(boolean hashFlag) throws KSDException {
		String sSerialNo = tm.getSimSerialNumber();

		if (sSerialNo == null || sSerialNo.equals("")) {
			throw new KSDException(KSD_SIMSERIALNO_IS_NULL);
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(sSerialNo.getBytes())) : sSerialNo;
	}

	/**
	 * 단말 전화번호 조회
	 * @param hashFlag 전화번호 해시 사용 여부
	 * @return 전화번호 정보 혹은 전화번호 해시 값
	 * @throws KSDException 단말 전화번호 획득 실패
	 */
	public String getPhoneNo(boolean hashFlag) throws KSDException {
		String sPhoneNo = tm.getLine1Number();

		if (sPhoneNo == null || sPhoneNo.equals("")) {
			throw new KSDException(KSD_PHONENO_IS_NULL);
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(sPhoneNo.getBytes())) : sPhoneNo;
	}

	/**
	 * 단말 WIFI MAC 정보 조회
	 * @param hashFlag WIFI MAC 해시 사용 여부
	 * @return WIFI MAC 정보 혹은 WIFI MAC 해시 값
	 * @throws KSDException WIFI MAC 획득 실패
	 */
	public String getWifiMac(boolean hashFlag) throws KSDException {
		WifiManager wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();

		String wifiMac = wifiInfo.getMacAddress();
		if (wifiMac == null || wifiMac.equals("")) {
			toggleWiFi();

			wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			wifiInfo = wifiMan.getConnectionInfo();
			wifiMac = wifiInfo.getMacAddress();
			wifiMan.setWifiEnabled(false);

			if (wifiMac == null || wifiMac.equals("")) {
				throw new KSDException(KSD_WIFIMAC_IS_NULL);
			}
		}

		return hashFlag ? KSHex.encodeUpper(sha1.digest(wifiMac.getBytes())) : wifiMac;
	}

	private void toggleWiFi() {
		WifiManager wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

		if (wifiMan.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
			wifiMan.setWifiEnabled(true);
			// MAC 주소를 얻을 수 있을 때까지 대기
			while (wifiMan.getConnectionInfo().getMacAddress() == null);
		}
	}

	/**
	 * 통신사업자 조회
	 * @return 통신사업자 명
	 */
	public String getNetworkOperatorName() {
		return tm.getNetworkOperatorName();
	}

	/**
	 * 단말 기기명 조회
	 * @return 단말 기기명
	 */
	public String getDeviceName() {
		return Build.MODEL;
	}
}
