package com.zenbevex.cloudcertapi.service;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.DeviceInfo;
import com.zenbevex.cloudcertapi.response.property.UserInfo;

/**
 * 클라우드 인증서 API: 기기 등록, 인증서 목록, 보관(업로드), 내려받기, 삭제, 기기 관리
 */
public abstract class CloudCertApi {

	public abstract void cancelRegister() throws ConnectedException;

	public abstract boolean allowSetPKCS12(CertInfo cert) throws ConnectedException;

	public abstract CertInfo[] getCertInfos() throws ConnectedException;

	public abstract int getCertificateLimit() throws ConnectedException;

	public abstract DeviceInfo[] getDeviceInfos() throws ConnectedException;

	public abstract int getDeviceLimit() throws ConnectedException;

	public abstract String getPKCS12(CertInfo certInfo, char[] containerPassword) throws ConnectedException, PasswordException;

	public abstract UserInfo getUserInfo() throws ConnectedException;

	public abstract boolean isRegistered() throws ConnectedException;

	public abstract String register(String phoneNumber, String channelId, String mode, RegisterStatusListener statusListener) throws ConnectedException;

	public abstract void removeDevice(DeviceInfo deviceInfo) throws ConnectedException;

	public abstract void removePKCS12(CertInfo certInfo) throws ConnectedException;

	public abstract void resetRegister() throws ConnectedException;

	public abstract void setPKCS12(String pvcd, char[] containerPassword, CertInfo certInfo) throws ConnectedException;
}
