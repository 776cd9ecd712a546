package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.RegisterStatusResponse;
import com.zenbevex.cloudcertapi.service.RegisterStatusListener;
import com.zenbevex.cloudcertapi.util.Logger;

/**
 * Polls server0 every second for the status of a pending registration until the user has entered
 * the confirm code (the pubkId is then kept in "REG_INFO" and REGISTER reported), the
 * registration ends otherwise, or three minutes pass (TIMEOUT). The listener hears the outcome on
 * the main thread; a cancelled task reports nothing.
 */
public class RegisterStatusTask extends AsyncTask<Void, Void, com.zenbevex.cloudcertapi.service.Status> {

	private static final int POLL_INTERVAL_MILLIS = 1000;
	private static final int POLL_COUNT = 180;

	private RegisterStatusListener statusListener;
	private Context context;
	private String pubkId;

	public RegisterStatusTask(RegisterStatusListener statusListener, Context context, String pubkId) {
		this.statusListener = statusListener;
		this.context = context;
		this.pubkId = pubkId;
	}

	public String getPubkId() {
		return pubkId;
	}

	public void setPubkId(String pubkId) {
		this.pubkId = pubkId;
	}

	@Override
	protected com.zenbevex.cloudcertapi.service.Status doInBackground(Void... params) {
		String polledPubkId = pubkId;
		for (int i = 0; i < POLL_COUNT && !isCancelled(); i++) {
			RegisterStatusResponse response;
			try {
				response = RegisterStatusNoLoopTask.requestStatus(polledPubkId);
			} catch (ConnectedException e) {
				Logger.d(String.format("[registerStatus]error[%d] : %s", e.getCode(), e.getMessage()));
				return com.zenbevex.cloudcertapi.service.Status.NETWORK_ERROR;
			}
			switch (response.getCode()) {
			case 0:
				context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE).edit().putString("pubkId", polledPubkId).commit();
				return com.zenbevex.cloudcertapi.service.Status.REGISTER;
			case 1702:
				break;
			case 1704:
				return com.zenbevex.cloudcertapi.service.Status.TXID_NOT_FOUND;
			case 1705:
				return com.zenbevex.cloudcertapi.service.Status.USER_CANCEL;
			default:
				return com.zenbevex.cloudcertapi.service.Status.ERROR;
			}
			try {
				Thread.sleep(POLL_INTERVAL_MILLIS);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return isCancelled() ? null : com.zenbevex.cloudcertapi.service.Status.TIMEOUT;
	}

	@Override
	protected void onPostExecute(com.zenbevex.cloudcertapi.service.Status status) {
		if (status != null) {
			statusListener.status(status);
		}
	}
}
