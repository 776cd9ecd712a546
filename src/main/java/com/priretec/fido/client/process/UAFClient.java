/*
 * Coordinates a FIDO UAF operation for a caller and reports the outcome to a single registered
 * Handler. startOperation resets the ASM and processor state and loads the ASMs. If the connection
 * is up and any permitted AAID is not a Raon authenticator, it launches the caller's Intent as an
 * activity and gets the result back through resultReceiver. Otherwise it runs UAFProcessor
 * directly, and authenticator results come back through handlerUAFClient. Every path ends in
 * sendResult, which posts a Message to the response handler and then calls release to drop the
 * singleton and its per-operation state.
 */
package com.priretec.fido.client.process;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyUtil;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;

/**
 * Lazily created singleton whose instance fields carry one operation at a time; the first
 * successful sendResult calls release, which nulls mUAFClient so the next getInstance builds a
 * fresh object.
 */
public class UAFClient {
	
	private static final String CLASS_NAME = "UAFClient" ;
	
	// Instance for class
	static private UAFClient mUAFClient = null;
	
	// State of client
	static private boolean clientstate = false;
	/**
	 * Copied from the start Intent's "UAFIntentType" extra and echoed into every error result;
	 * null when the Intent or its extras are absent.
	 */
	private String uafType;
	
	// Handler to receive result when application task is finished.
	private Handler mHandlerMainResponse = null ;
	/**
	 * Becomes Message.what on every result posted by sendResult; release sets it to -1.
	 */
	private int mRequestCode;
	/**
	 * Saved by startOperation so the two handlers, which run later, can reach the context; release
	 * nulls it.
	 */
	private Context mContext = null;
	/**
	 * AAIDs looked up by position in getAaidForCode, so their order must match the indexes encoded
	 * in authenticator error codes.
	 */
	private AuthenticatorInfo[] arrSendAAID = null;
	
	private static boolean isKFTC = false;
	/**
	 * Kept so handlerStandardUAFClient can rerun processing with the same request after
	 * startOperation has returned.
	 */
	private Intent mIntent = null;
	
	/**
	 * Not synchronized, so it relies on callers using it from one thread; after release, a new
	 * instance is created with no handler, request code 0 and null context.
	 */
	public static UAFClient getInstance(){
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode(""));
		if( mUAFClient == null ){
			mUAFClient = new UAFClient();
		}
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode(""));
		return mUAFClient;
	}
	
	/**
	 * Shows a cancelable dialog with one positive button; passing null as the listener makes that
	 * button only dismiss the dialog.
	 */
	public static void showMessageDialog( Context context, String message ) {
		OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );
		OnePassLogger.i( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );

		AlertDialog.Builder alert = new AlertDialog.Builder(context) ;           

		alert.setMessage(message);
		alert.setCancelable(true);
        alert.setPositiveButton(SendUAFResponse.decode(""), null);
        AlertDialog alertDialog = alert.create();
       

		alertDialog.show();
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	public static boolean isClientReady(){
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + clientstate);
		return clientstate;
	}
	
	/**
	 * Marks the client busy or ready process-wide; startOperation sets the flag, but none of the
	 * code here clears it again on completion.
	 */
	public static void setClientReady() {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		clientstate = true;
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	public static void clearClientReady(){
		OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );
		clientstate = false;
		OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );
	}
	public static boolean isKftcMode()
	{
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + isKFTC);
		return isKFTC;
	}
	
	private void handleUafMessage(String uafMessage) {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		try {
			if( uafMessage == null || uafMessage.isEmpty() ) {
				OnePassLogger.w(CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode(""));
				OPDataManager.setPermissions((String[])null);
				OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
				return;
			}
			
			OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + uafMessage );
	
			UAFMessage UAFmsg = UAFMessage.fromJson(uafMessage);
			String json = UAFmsg.toJson() ;
			String mode = PatternParser.getMessageType(json);
			
			if( mode.indexOf("Reg") != -1 ) {
				RegistrationRequest roperationHeader = new RegistrationRequest();
				roperationHeader.fromJson(json);	// register operationrequest
				OPDataManager.setPermissions(roperationHeader.getPolicy().getAaids());
			} else if( mode.indexOf("Auth") != -1 ) {
				AuthenticationRequest aoperationHeader = new AuthenticationRequest();
				aoperationHeader.fromJson(json);
				OPDataManager.setPermissions(aoperationHeader.getPolicy().getAaids());
			} else if( mode.indexOf("Dereg") != -1 ) {
				DeregistrationRequest doperationHeader = new DeregistrationRequest();
				doperationHeader.fromJson(json);
				int nlen = doperationHeader.getAuthenticators().length;
				String aaids[] = new String[nlen];
				for( int i = 0; i < nlen; i++ ) {
					aaids[i] = doperationHeader.getAuthenticators()[i].aaid;
				}
				OPDataManager.setPermissions(aaids);
			} else {
				OPDataManager.setPermissions((String[])null);
			}
	
			
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + e.getMessage());
			OPDataManager.setPermissions((String[])null);
		}
		
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	public void startOperation(Context context, Intent data) {
		OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );
		// Resets happen before mIntent and mContext are stored, so leftover ASM, processor, type
		// and AAID state from an earlier run can't leak into this one.
		setClientReady();
		ASMManager.reset();
		UAFProcessor.reset();
		resetState();
		
		mIntent =  data;
		mContext = context;
		if(mIntent != null)
		{
			Bundle extras = mIntent.getExtras();
			if(extras != null)
			{
				uafType = mIntent.getExtras().getString("UAFIntentType");
			}
		}
		
		try {
			// loadAsms can throw UAFException, which is reported with that exception's own error
			// code in the catch below.
			ASMManager.loadAsms( context );
			if ( OPDataManager.isConnected() ) 
			{
				boolean checknonRaonAuth = false;
				// If even one permitted AAID is not a Raon authenticator, the whole request goes
				// to an external activity instead of the in-process processor.
				for(String s : OPDataManager.getPermissions() )
				{
					if(!RaonUtil.IsRaonAuthenticator(s))
					{
						checknonRaonAuth = true;
						break;
					}
				}
				
				if(checknonRaonAuth)
				{
					OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode(""));
					// The wrapped resultReceiver travels in the Intent, so the launched activity's
					// reply reaches sendResult without any Handler involvement.
					data.putExtra(SendUAFResponse.decode(""), RaonUtil.GetReceiverForSending(resultReceiver));
					
					// Starting an activity from a non-Activity context needs a new task
					if (!(context instanceof Activity)) {
						data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(data);
					
					// Passing zero for both animations suppresses the activity transition when the
					// caller is an Activity.
					if (mContext instanceof Activity) {
						((Activity)mContext).overridePendingTransition(0, 0);
					}
					OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
					// Returns early because the outcome now comes back asynchronously through
					// resultReceiver.
					return ;
				}
			}

			runUafProcess(context, data);
		} catch (UAFException e) {
			OnePassLogger.e(CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + e.getMessage());
			ASMManager.reset();
			UAFProcessor.reset();
			// The error Intent exists only to build its extras Bundle; errorCode is narrowed to
			// short, so a code above 32767 would wrap.
			Intent result = new Intent();
			result.putExtra("UAFIntentType", uafType);
			result.putExtra("errorCode", (short)e.getErrorCode());
			sendResult(result.getExtras(), 0);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + e.getMessage());
			ASMManager.reset();
			UAFProcessor.reset();
			// Any exception other than UAFException is reported with the generic code 255.
			Intent result = new Intent();
			result.putExtra("UAFIntentType", uafType);
			result.putExtra("errorCode", (short)255);
			sendResult(result.getExtras(), 0);
		}

		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	/**
	 * Shared by startOperation and handlerStandardUAFClient; unlike the catches in startOperation,
	 * the failure results here also carry the exception's message.
	 */
	private void runUafProcess ( Context context, Intent data) {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );

		try {
			UAFProcessor.process(context, data);
		} catch (UAFException e) {
			OnePassLogger.e(CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + e.getMessage());
			ASMManager.reset();
			UAFProcessor.reset();
			Intent result = new Intent();
			result.putExtra("UAFIntentType", uafType);
			result.putExtra("errorCode", (short)e.getErrorCode());
			result.putExtra("message", e.getErrorMessage());
			result.putExtra("message", e.getErrorMessage());
			sendResult(result.getExtras(), 0);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + e.getMessage());
			ASMManager.reset();
			UAFProcessor.reset();
			Intent result = new Intent();
			result.putExtra("UAFIntentType", uafType);
			result.putExtra("errorCode", (short)255);
			result.putExtra("message", e.getMessage());
			sendResult(result.getExtras(), 0);
		}
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}

	/**
	 * 메인 처리 결과를 받을 핸들러 지정
	 * @param requestCode 리쿼스트 코드
	 */
	public void setResponseHandler ( Handler handler, int requestCode ) {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + requestCode );
		// The request code is not checked here; sendResult puts it in Message.what so the receiver
		// can tell whose result arrived.
		mHandlerMainResponse = handler ;
		mRequestCode = requestCode ;
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	public Handler getResponseHandler () {
		return mHandlerMainResponse ;
	}
	
	/**
	 * Receives per-authenticator results: msg.what holds an error code that can encode an AAID
	 * index, and the bundle's "resultCode" decides between the processing branch and the cancel
	 * branch.
	 */
	OPHandler handlerUAFClient = new OPHandler() {
		
		public void handleMessage(Message msg) {
			OnePassLogger.d( CLASS_NAME, VerificationMethodDescriptor.decode(""), MetadataStatement.decode("") );
			RaonUtil.checkTimeEnd(VerificationMethodDescriptor.decode(""));
		
			Bundle getData = msg.getData();
			int resultCode = getData.getInt("resultCode");
			int errorCode = msg.what;
			OnePassLogger.i( CLASS_NAME, MetadataStatement.decode(""), VerificationMethodDescriptor.decode("") + resultCode );
			
			if(resultCode == Activity.RESULT_OK){
				try {
					Intent data = new Intent();
					data.putExtras(msg.getData());
					// On RESULT_OK the bundle is copied into a new Intent and passed on; a failure
					// here produces an error result instead.
					UAFProcessor.processResult( mContext, errorCode, resultCode, data );
				} catch (UAFException e) {
					OnePassLogger.e(CLASS_NAME, MetadataStatement.decode(""), VerificationMethodDescriptor.decode("") + e.getMessage());
					ASMManager.reset();
					UAFProcessor.reset();
					Intent data = new Intent();
					data.putExtra("UAFIntentType", uafType);
					// resolveResultCode and resolveResultMessage use the authenticator's bundle
					// only when the exception gives code 255 or an empty message.
					data.putExtra("errorCode", (short)(resolveResultCode(getData, e.getErrorCode())));
					data.putExtra("message", resolveResultMessage(getData, e.getErrorMessage()));
					// getAaidForCode uses msg.what, not the exception's code, so the AAID matches
					// the authenticator that replied.
					data.putExtra(MetadataStatement.decode(""), getAaidForCode(errorCode));
					if( e.getChallenge() != null && !e.getChallenge().isEmpty() ) {
						data.putExtra(VerificationMethodDescriptor.decode(""), e.getChallenge());
					}
					sendResult(data.getExtras(), 0);
				} catch (Exception e) {
					OnePassLogger.e(CLASS_NAME, MetadataStatement.decode(""), VerificationMethodDescriptor.decode("") + e.getMessage());
					ASMManager.reset();
					UAFProcessor.reset();
					Intent data = new Intent();
					data.putExtra("UAFIntentType", uafType);
					data.putExtra("errorCode", (short)255);
					data.putExtra("message", e.getMessage());
					sendResult(data.getExtras(), 0);
				}
			}else{
				OnePassLogger.i( CLASS_NAME, MetadataStatement.decode(""), VerificationMethodDescriptor.decode("") );
				// Cancels are counted down: with availableASMCount at 3, the first two cancels
				// lower it to 2 and then 1, and the third sends the result.
				if(ASMManager.availableASMCount == 1){
					ASMManager.reset();
					UAFProcessor.reset();
					
					Intent data = new Intent();
					data.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
					// A zero errorCode in the bundle, which is also what a missing key yields, is
					// replaced with 6046 before sending.
					short errorCodeForCancel = getData != null? getData.getShort("errorCode") : 13;
					data.putExtra("errorCode", errorCodeForCancel == 0 ? (short)6046 : errorCodeForCancel);
					sendResult(data.getExtras(), 0);
				}
				else
					ASMManager.availableASMCount--;
			}
			OnePassLogger.d( CLASS_NAME, MetadataStatement.decode(""), VerificationMethodDescriptor.decode("") );
		}
	};
	
	/**
	 * Reruns the stored request on message arrival, so it depends on startOperation having already
	 * set mContext and mIntent.
	 */
	OPHandler handlerStandardUAFClient = new OPHandler() {
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), DiscoveryData.decode("") );

			try {
				// runUafProcess already catches everything, so this catch only runs if its own
				// error reporting throws.
				runUafProcess(UAFClient.this.mContext, mIntent);
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), DiscoveryData.decode("") + e.getMessage());
				ASMManager.reset();
				UAFProcessor.reset();
				Intent data = new Intent();
				data.putExtra("UAFIntentType", uafType);
				data.putExtra("errorCode", (short)255);
				sendResult(data.getExtras(), 0);
			}
			
			OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), DiscoveryData.decode("") );
		}
	};
	
	
	
	public Handler getUafHandler(){
		return handlerUAFClient;
	}
	
	public Handler getStandardHandler() {
		return handlerStandardUAFClient;
	}
	
	/**
	 * The array reference is kept as given, and resetState clears it at the start of each
	 * operation.
	 */
	public void setAuthenticatorInfos(AuthenticatorInfo[] authenticators) {
		OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );
		arrSendAAID = authenticators;
		OnePassLogger.d( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") );
	}
	
	public AuthenticatorInfo[] getAuthenticatorInfos(){
		return arrSendAAID;
	}
	
	public void stop() {
		
	}
	
	
	/**
	 * Clears only per-operation data; the handler and request code survive until release.
	 */
	private void resetState () {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		uafType = null;
		arrSendAAID = null;
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	/**
	 * Also nulls the static singleton, so this instance must not be reused afterwards; permissions
	 * are cleared globally as well.
	 */
	private void release() {
		OnePassLogger.d( CLASS_NAME, "release", SendUAFResponse.decode("") );
		resetState();
		mHandlerMainResponse = null ;
		mRequestCode = -1 ;
		mContext = null;
		mUAFClient = null;
		OPDataManager.setPermissions((String[])null);
		OnePassLogger.d( CLASS_NAME, "release", AuthKeyUtil.decode("") );
	}
	
	/**
	 * Bit 0x4000 is tested before 0x2000, and the index is the remainder after subtracting that
	 * bit. Example: 0x4002 gives index 2 and 0x2001 gives index 1, while 0x6001 takes the 0x4000
	 * branch and gives index 0x2001. An index outside the array, a null slot or a code with
	 * neither bit yields "".
	 */
	private String getAaidForCode ( int errorCode ) {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + errorCode );
		int aaidretindex = -1;
		if( (errorCode & 0x4000) == 0x4000 ) {
			aaidretindex = ( errorCode - 0x4000 );
		} else if( (errorCode & 0x2000) == 0x2000 ) {
			aaidretindex = ( errorCode - 0x2000 );
		}
		
		String aaid = "";
		if( aaidretindex >= 0 && arrSendAAID != null ) {
			if( arrSendAAID.length > aaidretindex && arrSendAAID[aaidretindex] != null ) {
				aaid = arrSendAAID[aaidretindex].getAaid();
			}
			OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
			return aaid;
		}
		OnePassLogger.w( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		return "";
	}
	
	/**
	 * The bundle is used only for the generic code 255. A missing key keeps 255, and a stored
	 * value of 1 is also turned into 255; any other stored value replaces it.
	 */
	private int resolveResultCode ( Bundle getData, int errorCode ) {
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + errorCode );
		if(errorCode != 255)
			return errorCode;
	
		if(getData == null)
			return errorCode;
		
		int resultCode =  getData.getInt(AuthKeyUtil.decode(""), errorCode);
		if(resultCode == 1)
			resultCode = 255;
		
		OnePassLogger.i( CLASS_NAME, SendUAFResponse.decode(""), AuthKeyUtil.decode("") + resultCode );
		return resultCode;
	}
	
	/**
	 * A non-empty exception message always wins; otherwise "resultMsg" from the bundle is used,
	 * falling back to the original message, which may be null or empty.
	 */
	private String resolveResultMessage ( Bundle getData, String errorMessage ) {
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + errorMessage );
		if(errorMessage != null && !errorMessage.isEmpty())
			return errorMessage;
	
		if(getData == null)
			return errorMessage;
		
		String resultMsg =  getData.getString("resultMsg", errorMessage);
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + resultMsg );
		
		return resultMsg;
	}
	
	/**
	 * 결과에 대한 정보를 메인 쓰레드로 전달한다.
	 * @param bundle 결과에 대한 정보를 들고 있는 번들
	 * @param requestCode 번들에 resultCode로 담을 결과 코드
	 */
	public void sendResult ( Bundle bundle, int requestCode ) {
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
		OnePassLogger.i( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") + requestCode );
		
		Message msg = new Message();

		// The requestCode parameter is really the result code: it goes into the bundle under
		// "resultCode", while msg.what carries the stored mRequestCode.
		msg.what = mRequestCode;
		// Writes into the caller's bundle, so the Bundle passed in is changed; a null bundle would
		// throw here.
		bundle.putInt("resultCode", requestCode);
		msg.setData(bundle);
		
		// Without a handler the result is dropped and release is skipped, so the instance keeps
		// its context and intent.
		if( mHandlerMainResponse == null ) {
			OnePassLogger.w( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
			OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
			return;
		}
		
		mHandlerMainResponse.sendMessage(msg) ;
		
		// Release happens right after posting, so a second sendResult for the same operation would
		// go to a null handler and be dropped.
		release();
		OnePassLogger.d( CLASS_NAME, AuthKeyUtil.decode(""), SendUAFResponse.decode("") );
	}
	
	/**
	 * Created with no Handler, so onReceiveResult is not posted to a looper; it runs on the thread
	 * that delivers the reply.
	 */
	ResultReceiver resultReceiver = new ResultReceiver(null) {
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			
			OnePassLogger.d( CLASS_NAME, AesCipher.decode(""), AesCipher.decode("") );
			// The external activity's result code and data are forwarded unchanged, so that
			// activity decides what "resultCode" the caller sees.
			sendResult(resultData, resultCode);
			OnePassLogger.d( CLASS_NAME, AesCipher.decode(""), AesCipher.decode("") );
		}
	};
}
