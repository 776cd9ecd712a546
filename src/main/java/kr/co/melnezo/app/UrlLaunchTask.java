/*
 * Runnable that routes a deep link. One link type opens a URL taken from its query in a view
 * intent, while others hand a file URI to DeviceCheckManager and may start the intro screen. The
 * custom URL activity finishes afterwards.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.EBZSMCustomUrlActivity;
import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;

public class UrlLaunchTask implements Runnable {

	public final EBZSMCustomUrlActivity holder;
	public final Intent intent;
	public final DeepLinkUri uri;

	public UrlLaunchTask(EBZSMCustomUrlActivity activity, DeepLinkUri deepLink, Intent data) {
		holder = activity;
		uri = deepLink;
		intent = data;
	}

	@Override
	public void run() {
		// Type one and type two links store the link's own URI, while a type eight link stores the
		// launching intent's data instead.
		if (! uri.isTypeOne() && ! uri.isTypeTwo()) {
			if (uri.isTypeFour()) {
				String url = uri.getQueryParameter(AppLog.xorDecode(""));
				Intent viewIntent = new Intent(NotiBankData.decodeXorString(""), Uri.parse(url));
				holder.startActivity(viewIntent);
			} else if (uri.isTypeEight()) {
				try {
					if (!DeviceCheckManager.getInstance().isProxyFlag()) {
						Intent mainIntent = new Intent(holder, EBZSMIntro.class);
						// 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which clears activities
						// above an existing intro instance.
						mainIntent.addFlags(67108864);
						holder.startActivity(mainIntent);
					}
					DeviceCheckManager.getInstance().setFileUri(intent.getData());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} else {
			DeviceCheckManager.getInstance().setFileUri(uri.getUri());
			// When the proxy flag is set, the intro screen is not started and only the URI is
			// recorded.
			if (!DeviceCheckManager.getInstance().isProxyFlag()) {
				Intent mainIntent = EBZSMIntro.newIntent(holder);
				holder.startActivity(mainIntent);
			}
		}

		holder.finish();
	}
}
