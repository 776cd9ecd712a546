package net.jallanor.screenshare.share;

/** The settings of one screen-share connection: the agent's server, its session, and how the board shows it. */
class JallanorConnBean {
	private String addr;
	private int port;
	private long serverNum;
	private String userName = "";
	private String password = "";
	private String colorModel = KOINOCOLORS.M6.name();
	private boolean useRepeater;
	private String repeaterId;
	/** 0: a full bitmap for desktops that fit, 1: always, 2: never. */
	private long fullBuffer;
	private boolean followPan;
	private boolean followMouse = true;

	String get_addr_wrap() {
		return addr;
	}

	void set_addr_wrap(String addr) {
		this.addr = addr;
	}

	int get_port_wrap() {
		return port;
	}

	void set_port_wrap(int port) {
		this.port = port;
	}

	long getServerNum() {
		return serverNum;
	}

	void setServerNum(long serverNum) {
		this.serverNum = serverNum;
	}

	String get_uN_wrap() {
		return userName;
	}

	String get_pw_wrap() {
		return password;
	}

	String get_cm_wrap() {
		return colorModel;
	}

	boolean get_uR_wrap() {
		return useRepeater;
	}

	String get_rId_wrap() {
		return repeaterId;
	}

	long get_fFull_wrap() {
		return fullBuffer;
	}

	boolean get_fP_wrap() {
		return followPan;
	}

	boolean get_fMo_wrap() {
		return followMouse;
	}
}
