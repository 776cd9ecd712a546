package kr.sv.smatouch.sdk.utils;

import java.io.Serializable;

public class SocketSet implements Serializable {
	
	private static final long serialVersionUID = 4247824286830100886L;
	
	/* Socket 통신에서 수신한 메시지 */
	private String mRcvMsg;
	
	/* Socket Client */
	private SocketClient mSocket = null;

	/**
	 * Receive Message Setter
	 * @param rcvMsg - 수신 메시지
	 */
	public void setRcvMessage (String rcvMsg) {
		this.mRcvMsg = rcvMsg;
	}
	
	/**
	 * Receive Message Getter
	 * @return 소켓으로부터 수신한 메시지
	 */
	public String getRcvMessage () {
		return mRcvMsg;
	}
	/**
	 * Socket Client Setter
	 */
	public void setSocketClient(SocketClient socket) {
		this.mSocket = socket;
	}
	
	/**
	 * Socket Client Getter
	 */
	public SocketClient getSocketClient() {
		return mSocket;
	}
}
