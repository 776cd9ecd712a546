package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.Server0LatestLoginInfoResponse;
import com.zenbevex.cloudcertapi.service.LatestLoginInfoType;
import com.zenbevex.cloudcertapi.service.ServerConnect;

/**
 * Asks server0 for the given parts of the latest login info.
 */
public class GetLatestLoginInfoTask extends AsyncTask<LatestLoginInfoType, Void, AsyncTaskResult<Server0LatestLoginInfoResponse>> {

	private Context context;

	public GetLatestLoginInfoTask(Context context) {
		this.context = context;
	}

	@Override
	protected AsyncTaskResult<Server0LatestLoginInfoResponse> doInBackground(LatestLoginInfoType... params) {
		try {
			return new AsyncTaskResult<Server0LatestLoginInfoResponse>(ServerConnect.server0GetLatestLoginInfoRequest(params));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<Server0LatestLoginInfoResponse>(e);
		}
	}
}
