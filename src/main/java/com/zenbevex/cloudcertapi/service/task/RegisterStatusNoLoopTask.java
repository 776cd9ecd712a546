package com.zenbevex.cloudcertapi.service.task;

import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.RegisterStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks server0 once for the registration status of a pubkId; code 0 means registered.
 */
public class RegisterStatusNoLoopTask extends AsyncTask<Void, Void, AsyncTaskResult<RegisterStatusResponse>> {

	private String pubkId;

	public RegisterStatusNoLoopTask(String pubkId) {
		this.pubkId = pubkId;
	}

	@Override
	protected AsyncTaskResult<RegisterStatusResponse> doInBackground(Void... params) {
		try {
			return new AsyncTaskResult<RegisterStatusResponse>(requestStatus(pubkId));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<RegisterStatusResponse>(e);
		}
	}

	static RegisterStatusResponse requestStatus(String pubkId) throws ConnectedException {
		String reqMsg;
		try {
			reqMsg = new JSONObject().put("pubkId", pubkId).toString();
		} catch (JSONException e) {
			throw new ConnectedException(3103, "error occured while generating 'registerStatus' request message.", e);
		}
		return RegisterStatusResponse.fromJson(RegisterRequestTask.requestServer0("/registerStatus", reqMsg));
	}
}
