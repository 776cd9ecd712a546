package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.service.RemoveData;

/**
 * Removes a stored certificate from server0 and every serverN.
 */
public class RemoveDataTask extends AsyncTask<CertInfo, Void, AsyncTaskResult<CommonResponse>> {

	private Context context;

	public RemoveDataTask(Context context) {
		this.context = context;
	}

	@Override
	protected AsyncTaskResult<CommonResponse> doInBackground(CertInfo... params) {
		try {
			new RemoveData(context).removePKCS12(params[0]);
			return new AsyncTaskResult<CommonResponse>(new CommonResponse(0, "removed."));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<CommonResponse>(e);
		}
	}
}
