/*
 * Sends the activity's encryptedResult through its session to ServerConfig2.encUrl1, URL-decodes
 * the reply and posts it to the activity's handler as message 2, with the decoded string as its
 * object.
 */
package com.dalleria.cert;

import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWSidManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class UrlDecodeTask implements Runnable {

	final CryptoActivity activity;
	
	
	public void run() {

		String encUrl1 = ServerConfig2.encUrl1;
		String encPair = encUrl1;
		try {
			String aes128UrlEncResult = activity.session.send(
					encPair, KSPkcs1PublicKey.decodeString(""),
					activity.encryptedResult);

			aes128UrlEncResult = URLDecoder.decode(aes128UrlEncResult,
					RSKSWSidManager.decodeString(""));

			activity.handler.sendMessage(activity.handler.obtainMessage(
					2, aes128UrlEncResult));
		} catch (UnsupportedEncodingException e) {

			// An UnsupportedEncodingException is only printed, so no message reaches the handler
			// on that path.
			e.printStackTrace();
		}
	}


	UrlDecodeTask(CryptoActivity act) {
		activity = act;
	}
	
}
