package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.service.ServerConnect;

/**
 * Runs the server0 CONNECT; params are origin (package name) and app id (api key).
 */
public class Server0ConnectTask extends AsyncTask<String, Void, AsyncTaskResult<CommonResponse>> {

	private Context context;

	public Server0ConnectTask(Context context) {
		this.context = context;
	}

	@Override
	protected AsyncTaskResult<CommonResponse> doInBackground(String... params) {
		try {
			new ServerConnect(params[0], params[1], context).connectServer0();
			return new AsyncTaskResult<CommonResponse>(new CommonResponse(0, "connected."));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<CommonResponse>(e);
		}
	}
}
