/*
 * Packs a request bundle into an Intent aimed at UAFClientActivity in the calling app's own
 * package, then hands it to the UAFClient singleton along with a response handler and request
 * code. The Type string decides which bundle entries are copied and which are required. The last
 * target package name and Intent sit in static fields, so every instance and caller sees whatever
 * request was sent most recently. setResponseHandler has to run before a send for replies to reach
 * a handler, since the stored value is passed as is.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.client.process.UAFClient;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyUtil;

public class OPClientListActivity {
	private static final String 			TAG 			= "OPClientListActivity";
	
	public static final String 	FIDO_CLIENT_TYPE_KEY = "fidoClientType";
	public static final String 	TYPE_KEY = "Type";
	public static final String  ORIGIN_KEY 	= "origin";
	public static final String 	MESSAGE_KEY = "message";
	public static final String 	CHANNEL_BINDINGS_KEY = "channelBindings";
	public static final String	UAF_CLIENT_ACTIVITY_CLASS = "com.priretec.fido.client.process.UAFClientActivity";
	public static final String	RESPONSE_CODE_KEY = "responseCode";
	
	public static final int 	CODE_3500 = 3500;
	public static final int 	CODE_3501 = 3501;
	public static final int 	CODE_3502 = 3502;
	public static final int 	CODE_3503 = 3503;
	
	public final String	SAMSUNG_FIDO_CLIENT_PACKAGE = "com.sec.android.fido.uaf.client";
	public final String	AUTHFW_PACKAGE = "com.samsung.android.authfw";
	
	public static final int DEFAULT_TIMEOUT_MS					= 3000;
	
	private String				clientName 					= null;
	/**
	 * Static, so shared by all instances and overwritten by each successful send.
	 */
	private static String		selectedClientName			= null;
	private static Intent		fidoClientInfo				= null;
	private Handler 			responseHandler				= null;
		
	public Context		context 		= null;
	
	public OPClientListActivity(Context appContext){
		this.context 	= appContext;				
	}
	
	public static String getSelectedClientName() { return selectedClientName; }
	public static Intent getFidoClientInfo() { return fidoClientInfo; }
	
	/**
	 * Throws SdkException when a required entry is missing, and all checks run before the static
	 * fields change, so a rejected request keeps the previous selectedClientName and
	 * fidoClientInfo. An unknown or null Type still sends an Intent carrying only UAFIntentType.
	 */
	public void sendIntentToRaonFClient(Bundle bundle, int requestCode, Context context) throws SdkException{
		OnePassLogger.d(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode(""));

		String Type = bundle.getString("Type");
		OnePassLogger.i(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode("") + bundle);
		OnePassLogger.i(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode("") + requestCode);
		OnePassLogger.i(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode("") + Type);
		OnePassLogger.i(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode("") + context.getPackageName());
		OnePassLogger.i(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode(""));

		Intent intent = new Intent();
		intent.putExtra("UAFIntentType", Type);
		// For CHECK_POLICY, message is required and origin is optional.
		if ("CHECK_POLICY".equals(Type))
		{
			String message = bundle.getString("message");
			if (message == null) {
				throw new SdkException(AuthKeyUtil.decode(""));
			}
			intent.putExtra("message", message);
			String origin = bundle.getString("origin");
			if (origin != null) {
				intent.putExtra("origin", origin);
			}
		}
		else if ("UAF_OPERATION".equals(Type))
		{
			// UAF_OPERATION also requires channelBindings and copies one more entry under decoded
			// key names.
			String message = bundle.getString("message");
			if (message == null) {
				throw new SdkException(MetadataStatement.decode(""));
			}
			intent.putExtra("message", message);
			String origin = bundle.getString("origin");
			if (origin != null) {
				intent.putExtra("origin", origin);
			}
			String channelId = bundle.getString("channelBindings");
			if (channelId == null) {
				throw new SdkException(AuthKeyUtil.decode(""));
			}
			intent.putExtra("channelBindings", channelId);
			intent.putExtra(MetadataStatement.decode(""), bundle.getString(AuthKeyUtil.decode("")));
		}
		else if ("UAF_OPERATION_COMPLETION_STATUS".equals(Type))
		{
			String message = bundle.getString("message");
			if (message == null) {
				throw new SdkException(MetadataStatement.decode(""));
			}
			intent.putExtra("message", message);
			// Bundle.getShort returns 0 when the key is absent, so a missing responseCode is sent
			// as 0 rather than rejected.
			intent.putExtra("responseCode", Short.valueOf(bundle.getShort("responseCode")));
		}
		// The component uses the package of the context argument, so the client activity must be
		// declared in that app; the constructor's context field is not used here.
		ComponentName cPName = new ComponentName(context.getPackageName(), "com.priretec.fido.client.process.UAFClientActivity");

		selectedClientName = context.getPackageName();
			
		intent.setComponent(cPName);
		
		fidoClientInfo = intent;
		
		UAFClient fidoClient =  UAFClient.getInstance();
		// responseHandler is null unless setResponseHandler ran earlier on this instance.
		fidoClient.setResponseHandler(responseHandler, requestCode);
		fidoClient.startOperation(context, intent);
		
		OnePassLogger.d(TAG, AuthKeyUtil.decode(""), MetadataStatement.decode(""));
	}
	
	public void setResponseHandler(Handler responseHandler) {		
		this.responseHandler = responseHandler;		
	}
}
