package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.CommonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraws a pending registration on server0; the param is its pubkId.
 */
public class CancelRegisterRequestTask extends AsyncTask<String, Void, AsyncTaskResult<CommonResponse>> {

	private Context context;

	public CancelRegisterRequestTask(Context context) {
		this.context = context;
	}

	@Override
	protected AsyncTaskResult<CommonResponse> doInBackground(String... params) {
		try {
			String reqMsg;
			try {
				reqMsg = new JSONObject().put("pubkId", params[0]).toString();
			} catch (JSONException e) {
				throw new ConnectedException(3104, "error occured while generating 'cancelRegisterRequest' request message.", e);
			}
			return new AsyncTaskResult<CommonResponse>(CommonResponse.fromJson(RegisterRequestTask.requestServer0("/cancelRegisterRequest", reqMsg)));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<CommonResponse>(e);
		}
	}
}
