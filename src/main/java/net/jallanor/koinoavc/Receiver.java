package net.jallanor.koinoavc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the video chat what happened to the device: a network to talk over (NETWORK_CONNECTED), the screen going
 * off (SCREEN_OFF) or coming back (SCREEN_ON), or no network left (NETWORK_LOST).
 */
public class Receiver extends BroadcastReceiver {
	public static final int NETWORK_CONNECTED = -100;
	public static final int SCREEN_OFF = -101;
	public static final int SCREEN_ON = -102;
	public static final int NETWORK_LOST = -103;

	private ReceiverEvent receiverEvent;

	public void setReceiverEvent(ReceiverEvent receiverEvent) {
		this.receiverEvent = receiverEvent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (receiverEvent == null)
			return;
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			receiverEvent.onReceiver(SCREEN_OFF);
		} else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
			receiverEvent.onReceiver(SCREEN_ON);
		} else {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
			receiverEvent.onReceiver(info != null && info.isConnected() ? NETWORK_CONNECTED : NETWORK_LOST);
		}
	}
}
