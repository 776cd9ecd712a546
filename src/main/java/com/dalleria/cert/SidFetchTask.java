/*
 * Background task that, when a sid URL is configured, sends a request to it through the activity's
 * session, cleans up the reply and stores it as the channel's sid. Message 0 is then posted in
 * every case.
 */
package com.dalleria.cert;

import com.selvetra.ks.KSPkcs1;

final class SidFetchTask implements Runnable {
	final CryptoActivity activity;

	SidFetchTask(CryptoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// fetch the session id only when a sid url is configured
		if (AppSettings.sidUrl != null && AppSettings.sidUrl.length() > 0) {
			String sidResult = this.activity.session.send(AppSettings.sidUrl, "", "").trim();
			// replaceAll treats both patterns as regular expressions; each match is removed from
			// the trimmed reply.
			sidResult = sidResult.replaceAll(KSPkcs1.decode(""), "").replaceAll(DialogHelper.decode(""), "");
			this.activity.channel.setSid(sidResult);
		}
		// This is sent whether or not a sid was fetched, so the handler always gets message 0.
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0));
	}
}
