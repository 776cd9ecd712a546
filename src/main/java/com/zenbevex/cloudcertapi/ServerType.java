package com.zenbevex.cloudcertapi;

/**
 * 서버 유형(server0, serverN)
 */
public enum ServerType {
	SERVER_0("server0"),
	SERVER_N("serverN");

	private final String serverType;

	ServerType(String serverType) {
		this.serverType = serverType;
	}

	public final String getServerType() {
		return serverType;
	}
}
