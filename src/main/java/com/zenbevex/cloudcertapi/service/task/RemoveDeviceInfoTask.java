package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.property.DeviceInfo;
import com.zenbevex.cloudcertapi.service.RemoveData;

/**
 * Removes a registered device from server0 and every serverN.
 */
public class RemoveDeviceInfoTask extends AsyncTask<DeviceInfo, Void, AsyncTaskResult<CommonResponse>> {

	private Context context;

	public RemoveDeviceInfoTask(Context context) {
		this.context = context;
	}

	@Override
	protected AsyncTaskResult<CommonResponse> doInBackground(DeviceInfo... params) {
		try {
			new RemoveData(context).removeDeviceInfo(params[0]);
			return new AsyncTaskResult<CommonResponse>(new CommonResponse(0, "removed."));
		} catch (ConnectedException e) {
			return new AsyncTaskResult<CommonResponse>(e);
		}
	}
}
