package net.jallanor.screenshare.share;

import android.app.Activity;
import android.content.Intent;

/**
 * The host's entry to the screen share: its listener, the debug switch, and start, which opens the share screen
 * (JallanorBoardActivity) on the agent's server as the share broadcast of ViewerReceiver does.
 */
public class KNOScreenShareSDK {
	private static boolean debugMode = false;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public void setKNOScreenShareSDKEvent(KNOScreenShareSDKEvent event) {
		KNOScreenShareData.getInstance().setKNOScreenShareSDKEvent(event);
	}

	public void start(Activity activity, String serverAddress, String serverPort, String userAgent, int mode) {
		KNOScreenShareData data = KNOScreenShareData.getInstance();
		data.setConnected(false);
		data.setScreenShareEnd(false);
		Intent intent = new Intent(activity, JallanorBoardActivity.class);
		intent.putExtra("AP2P_IP", serverAddress);
		intent.putExtra("AP2P_PORT", serverPort);
		intent.putExtra("USER_AGENT", userAgent);
		intent.putExtra("MODE", mode);
		activity.startActivity(intent);
	}
}
