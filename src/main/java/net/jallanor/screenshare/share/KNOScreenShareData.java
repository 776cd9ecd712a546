package net.jallanor.screenshare.share;

/** The state of the one screen share: its host's listener, and whether it connected, ended, and who ended it. */
public class KNOScreenShareData {
	private static final KNOScreenShareData instance = new KNOScreenShareData();

	private KNOScreenShareSDKEvent event;
	private boolean connected;
	private boolean disconnectedByPeer;
	private boolean screenShareEnd;

	public static KNOScreenShareData getInstance() {
		return instance;
	}

	public KNOScreenShareSDKEvent getKNOScreenShareSDKEvent() {
		return event;
	}

	public void setKNOScreenShareSDKEvent(KNOScreenShareSDKEvent event) {
		this.event = event;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isDisconnectedByPeer() {
		return disconnectedByPeer;
	}

	public boolean isScreenShareEnd() {
		return screenShareEnd;
	}

	public void setScreenShareEnd(boolean screenShareEnd) {
		this.screenShareEnd = screenShareEnd;
	}
}
