package net.jallanor.screenshare.share;

/** What the screen share tells its host: connected, failed to connect, ended here, or ended by the partner. */
public interface KNOScreenShareSDKEvent {
	void screenshareDidConnectSuccess(int result);

	void screenshareDidConnectFail(int result);

	void screenshareDidDisconnect(int result);

	void screenshareDidDisconnectByPartner(int result);
}
