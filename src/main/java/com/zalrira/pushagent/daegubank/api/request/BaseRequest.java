package com.zalrira.pushagent.daegubank.api.request;

import android.content.Context;

import com.zalrira.pushagent.daegubank.api.APIManager;
import com.zalrira.pushagent.daegubank.common.util.Prefs;

/**
 * Base for request classes: each instance builds its own APIManager and Prefs from the given
 * context for subclasses to use.
 */
public class BaseRequest {

	protected boolean isComplete;
	protected Context mContext;
	protected Prefs mPrefs;
	protected APIManager apiManager;
	public BaseRequest(Context context) {
		mContext = context;
		apiManager = new APIManager(context);
		mPrefs = new Prefs(mContext);
	}
	
}
