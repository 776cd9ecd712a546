package com.zenbevex.cloudcertapi.service.task;

import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.service.UploadData;

/**
 * Uploads a PKCS#12 container; params are the container data, its password (char[]) and its
 * CertInfo.
 */
public class UploadDataTask extends AsyncTask<Object, Void, AsyncTaskResult<CommonResponse>> {

	@Override
	protected AsyncTaskResult<CommonResponse> doInBackground(Object... params) {
		try {
			new UploadData().setPKCS12((String) params[0], (char[]) params[1], (CertInfo) params[2]);
			return new AsyncTaskResult<CommonResponse>(new CommonResponse(0, "uploaded."));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<CommonResponse>(e);
		}
	}
}
