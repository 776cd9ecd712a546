package com.zenbevex.cloudcertapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 접속 정보(세션 플래그, 서버 URL, 로그인 응답)와 등록 정보(serverN 이름과 URL)를 프로세스 전역으로 보관한다.
 */
public class ConnectedContext {

	private static final Map<String, Object> connectedInfo = new ConcurrentHashMap<String, Object>();
	private static final Map<String, Object> connectedRegInfo = new ConcurrentHashMap<String, Object>();

	public static void putConnectedInfo(String key, Object value) {
		connectedInfo.put(key, value);
	}

	public static Object getConnectedInfo(String key) {
		return connectedInfo.get(key);
	}

	public static void removeConnectInfo(String key) {
		connectedInfo.remove(key);
	}

	public static void putConnectedRegInfo(String key, Object value) {
		connectedRegInfo.put(key, value);
	}

	public static Object getConnectedRegInfo(String key) {
		return connectedRegInfo.get(key);
	}

	public static void removeConnectRegInfo(String key) {
		connectedRegInfo.remove(key);
	}
}
