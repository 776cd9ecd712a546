/*
 * Runs one authenticator request at a time for a caller that hands over a request bundle and a
 * response Handler. process records the request code and context, makes sure the crypto provider
 * and databases are ready, installs the authenticator data on first use, and then dispatchRequest
 * builds the handler that fits the parsed request type. That handler, the dialogs opened for it
 * and the ResultReceiver all share m_handler, which stays set until a reply goes out. Every reply
 * goes through responseToFidoClient, which releases the handler and context first and then posts
 * one Message back to the caller. getInfo and getRegistrations are synchronous side paths that
 * return an Intent directly.
 */
package com.priretec.fido.sw.asm.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.lifecycle.IOPLifeCycleListener;
import com.dalleria.common.lifecycle.OPLifeCycle;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.proc_dialog.ASMAuthenticateHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMDeregisterHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMGetInfoHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMGetRegistrationsHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMOpenSettingsHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMRegisterHandler;
import com.dalleria.oms.asm.command.ASMRequest;
import com.dalleria.oms.asm.command.ASMResponse;
import com.dalleria.oms.asm.storage.AuthenticatorInstaller;
import com.dalleria.oms.asm.storage.SecureSetup;
import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.asm.storage2.StatusCode2;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.message.AuthRecord;
import com.dalleria.oms.auth.message.SignCmdResp;
import com.dalleria.oms.auth.utility.crypto.CertConnection;
import com.dalleria.oms.auth.db.AuthDbHelper;

import java.security.Provider;
import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class ASMProcessorActivity implements IOPLifeCycleListener{
	private static final String CLASS_NAME = "ASMProcessorActivity";
	private Context m_context = null;
	/**
	 * The handler for the request now in progress; dispatchRequest sets it, the dialog buttons and
	 * resultReceiver send messages to it, and release clears it.
	 */
	Handler m_handler;
	/**
	 * Gets exactly one reply per request: responseToFidoClient sends to it and then nulls it, so
	 * setFidoClientResponseHandler must be called again before the next request is answered.
	 */
	private Handler m_handlerFidoClientResponse = null;
	/**
	 * Copied into the what field of the reply message so the caller can match the reply to its
	 * request; stays -1 until process stores a value.
	 */
	private int m_requestCode = -1;
	private OPLifeCycle mOPLifeCycle = null;
	
	/**
	 * Both database helpers are filled in by initASM and are null until it has run.
	 */
	AsmDbHelper m_asmDbHelper;
	AuthDbHelper m_authDbHelper;
	/**
	 * Static and public, so every instance shares it; process and getInfo overwrite it on each
	 * call, and getInfo sets it to null when the intent lacks the extra.
	 */
	public static String[] ALLOWED_AAID_LIST;
	
	String m_requestType;
	
	private TextView m_txt_tc;	
	private Dialog m_dlg_confirm_tc;
	private ImageView m_image_tc;

	/**
	 * Index into the user-name list built by openSelectUserNameDialog; the radio buttons update it
	 * and the confirm button sends it.
	 */
	private int m_selected_UserName;
	/**
	 * Result code that onReceiveResult reacts to; any other code is only logged.
	 */
	public static int DIALOG_RESULT = 100; 
	
	/**
	 * Receives dialog results from outside this object; getResultReceiver hands out parcel copies
	 * that deliver back here. With a null Handler, onReceiveResult runs on whatever thread
	 * delivers the result, not on the main thread.
	 */
	private ResultReceiver resultReceiver = new ResultReceiver(null) 
	{
		@Override
		protected void onReceiveResult(final int resultCode, Bundle resultData) 
		{
			super.onReceiveResult(resultCode, resultData);
			
			OnePassLogger.d(CLASS_NAME, StatusCode2.decodeString(""),CertConnection.decode(""));
			OnePassLogger.i(CLASS_NAME, StatusCode2.decodeString(""),new StringBuilder().insert(0, CertConnection.decode("")).append(resultCode).toString());
			OnePassLogger.i(CLASS_NAME, StatusCode2.decodeString(""),new StringBuilder().insert(0, CertConnection.decode("")).append(resultData).toString());
			if(resultCode == DIALOG_RESULT)
			{
				// Message.obtain gives a reset message, so what stays 0 when m_handler is none of
				// the three staged handler types.
				Message msg = Message.obtain();
				// The current stage number becomes the message code, so the result re-enters the
				// running handler at the stage that asked for the dialog.
				if(m_handler instanceof ASMRegisterHandler)
					msg.what = ((ASMRegisterHandler) m_handler).getCurrentStage(); 
				else if(m_handler instanceof ASMAuthenticateHandler)
					msg.what = ((ASMAuthenticateHandler) m_handler).getCurrentStage(); 
				else if(m_handler instanceof ASMDeregisterHandler)
					msg.what = ((ASMDeregisterHandler) m_handler).getCurrentStage();
	
				// Only the nested bundle stored under "data" is forwarded; the rest of resultData
				// is dropped.
				msg.setData(resultData.getBundle("data"));
				
				if(m_handler != null)
					m_handler.sendMessage(msg);
				else
				{
					OnePassLogger.d(CLASS_NAME, StatusCode2.decodeString(""),CertConnection.decode(""));
				}
				// Nulling the field makes this receiver a one-shot; after a DIALOG_RESULT,
				// getResultReceiver has no receiver left to copy.
				resultReceiver = null;
			}
			
			OnePassLogger.d(CLASS_NAME, StatusCode2.decodeString(""),CertConnection.decode(""));	
		}
	};
	
	
	/**
	 * Creates the lifecycle helper with this listener and calls addObserver; onStopBackground
	 * undoes this with removeObserver.
	 */
	public ASMProcessorActivity() 
	{
		OnePassLogger.d(CLASS_NAME, CLASS_NAME,SignCmdResp.decode(""));
		OnePassLogger.i(CLASS_NAME, CLASS_NAME,AuthMessage.decodeString(""));
		OnePassLogger.i(CLASS_NAME, CLASS_NAME,SignCmdResp.decode(""));
		mOPLifeCycle = new OPLifeCycle(this);
		mOPLifeCycle.addObserver();
		OnePassLogger.d(CLASS_NAME, CLASS_NAME,AuthMessage.decodeString(""));
	}


	/**
	 * Decodes encoded image bytes into a drawable bound to res; a null array throws at the length
	 * read, and BitmapFactory returns a null bitmap for bytes it cannot decode.
	 */
	public static BitmapDrawable toBitmapDrawable(Resources res, byte[] vbyte) 
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		Bitmap bitmap = null;
		BitmapDrawable bmpdrawable = null;
	
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution; 2 would halve both width and height.
		opts.inSampleSize = 1;
		bitmap = BitmapFactory.decodeByteArray(vbyte, 0, vbyte.length, opts);
		bmpdrawable = new BitmapDrawable(res, bitmap);
	
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
	
		return bmpdrawable;
	}
	
	
	/**
	 * Reads the JSON request under "message", works out its type and starts the matching handler.
	 * Register, Authenticate and Deregister get context, additional info and startStage; GetInfo,
	 * GetRegistrations and OpenSettings are started by posting message 1. Type matching ignores
	 * case, so "register" selects the Register branch. A type that is null or unknown answers with
	 * status 1.
	 */
	private void dispatchRequest(Bundle extras)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
        String strRequest = extras.getString("message");
        String strRequestType = getRequestType(strRequest);
        
		AdditionalInfoContext	addInfoContext = null;	
		// Additional info is optional and is only passed to the three staged handlers; without it
		// they get null.
		if(extras.getString("additionalinfo") != null)
			addInfoContext = AdditionalInfoContext.fromJSON(extras.getString("additionalinfo"));
		
        if (strRequestType == null)
        {
        	OnePassLogger.e(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
			returnErrorResponse();
        }
        else if(strRequestType.equalsIgnoreCase("GetInfo"))
        {
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
        	// The GetInfo handler takes the context through its constructor rather than
        	// setContext.
        	m_handler = new ASMGetInfoHandler(m_context, strRequest, m_asmDbHelper);
        	((ASMGetInfoHandler)m_handler).sendEmptyMessage(1);
        } 
        else if(strRequestType.equalsIgnoreCase("Register"))
        {    
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
        	// The staged handlers receive this object rather than a bare Context, and each must be
        	// given its context before startStage.
        	m_handler = new ASMRegisterHandler(this, strRequest, m_asmDbHelper, m_authDbHelper);
        	((ASMRegisterHandler)m_handler).setContext(m_context);
        	
        	((ASMRegisterHandler)m_handler).setAdditionalInfo(addInfoContext);
        	((ASMRegisterHandler)m_handler).startStage();
        } 
        else if(strRequestType.equalsIgnoreCase("Authenticate"))
        {
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
        	m_handler = new ASMAuthenticateHandler(this, strRequest, m_asmDbHelper, m_authDbHelper);
        	((ASMAuthenticateHandler)m_handler).setContext(m_context);
        	((ASMAuthenticateHandler)m_handler).setAdditionalInfo(addInfoContext);
        	((ASMAuthenticateHandler)m_handler).startStage();
        } 
        else if(strRequestType.equalsIgnoreCase("Deregister"))
        {
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
        	m_handler = new ASMDeregisterHandler(this, strRequest, m_asmDbHelper, m_authDbHelper);
        	((ASMDeregisterHandler)m_handler).setContext(m_context);
        	((ASMDeregisterHandler)m_handler).setAdditionalInfo(addInfoContext);
        	((ASMDeregisterHandler)m_handler).startStage();
        }
        else if(strRequestType.equalsIgnoreCase("GetRegistrations"))
        {
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
        	// The request goes out as message 1 and no startStage call is made.
        	m_handler = new ASMGetRegistrationsHandler(this, strRequest, m_asmDbHelper);
        	((ASMGetRegistrationsHandler)m_handler).setContext(m_context);
        	((ASMGetRegistrationsHandler)m_handler).sendEmptyMessage(1);
        }
        else if(strRequestType.equalsIgnoreCase("OpenSettings"))
        {
        	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
        	
        	m_handler = new ASMOpenSettingsHandler(this, strRequest, m_asmDbHelper);
        	((ASMOpenSettingsHandler)m_handler).setContext(m_context);
        	((ASMOpenSettingsHandler)m_handler).sendEmptyMessage(1);
        }
        else
        {
        	// A request that parses but has an unsupported type gets the same status-1 reply as
        	// one that cannot be parsed.
        	returnErrorResponse();
        }
        
        OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}

	/**
	 * Returns the type field of the parsed request, or null when parsing throws or yields null, so
	 * dispatchRequest has one null case to handle.
	 */
	private String getRequestType(String strRequest)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(strRequest).toString());
		
	    ASMRequest asmRequest = null;
	    String strRequestType = null;
	    
	    try 
	    {
	    	asmRequest = ASMRequest.parse(strRequest);
	    } 
	    catch (Exception e) 
	    {
	    	OnePassLogger.e(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(e.getMessage()).toString());
	    	OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	    	return null;
	    }
	    
	    // Parsing may return null without throwing, so this case is checked apart from the catch.
	    if(asmRequest == null)
	    {
	    	OnePassLogger.w(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	    	OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	    	return null;
	    }
	    
		strRequestType = asmRequest.getRequestType();

		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));

		return strRequestType;
	}
	
	/**
	 * Fetches both shared database helpers for m_context and returns false if either is null;
	 * process then replies with the database error instead of dispatching.
	 */
	private boolean initASM()
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		m_asmDbHelper = AsmDbHelper.getInstance(m_context);
		m_authDbHelper = AuthDbHelper.getInstance(m_context);
		
		if(m_asmDbHelper == null || m_authDbHelper == null)
		{
			OnePassLogger.w(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
			OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
			return false;
		}
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		return true;
	}
	
	/**
	 * First-use setup: when the authenticator table returns null, it runs secure setup, installs
	 * the authenticators, then inserts default tokens and configs. It must run after initASM,
	 * because it dereferences both helpers.
	 */
	private void installAuthenticatorIfNot(Context context)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));

		// Any non-null result counts as already installed, so setup is skipped on later requests.
		if(m_authDbHelper.getAuthenticators() != null )
		{
			OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
			OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
			return;
		}
		
		// Secure setup runs before the install, and both run before the token and config rows are
		// written.
		SecureSetup.initialize(context);
		
		AuthenticatorInstaller.install(context);
		
		m_asmDbHelper.insertDefaultTokens();
		
		m_authDbHelper.insertConfigs();
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}
			
	/**
	 * Shows a single-choice list of the user names in authrecs and replies to the current
	 * authenticate handler with message 11. Confirm sends userconfirm and the chosen index; cancel
	 * sends usercancel only. m_handler must be an ASMAuthenticateHandler, or the cast in either
	 * button fails.
	 */
	public void openSelectUserNameDialog(AuthRecord[] authrecs)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		String[] users = new String[authrecs.length];
		for(int i=0; i<authrecs.length; i++)
			users[i] = new String(authrecs[i].getUserName());
		// Reset to 0 to match the preselected item passed to setSingleChoiceItems, so confirming
		// without touching the list sends index 0.
		m_selected_UserName = 0;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(m_context);   
	    builder.setIcon(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString(""))); 
	    builder.setTitle(SignCmdResp.decode(""));
	    // Not cancelable, so the dialog only closes through one of the two buttons, and the
	    // handler always gets a message 11.
	    builder.setCancelable(false);
	    builder.setSingleChoiceItems(users, 0, 
	    		new DialogInterface.OnClickListener() 
	    		{                   
	    			public void onClick(DialogInterface dialog, int which) 
	    			{
	    				// which is the position in users, and so the position in authrecs, because
	    				// the array was filled in the same order.
	    				m_selected_UserName = which;
	    			}   
	    		}
	    );    
	    
		builder.setPositiveButton(AuthMessage.decodeString(""),       
			new DialogInterface.OnClickListener() 
			{       
				public void onClick(DialogInterface arg0, int arg1) 
				{	
					// The cast ties this button to authenticate requests only.
					ASMAuthenticateHandler registrationHandler = (ASMAuthenticateHandler) m_handler;
					Message msg = m_handler.obtainMessage();
					msg.what = 11;
					Bundle data = new Bundle();
					data.putBoolean("userconfirm", true);
					data.putInt("usernameindex", m_selected_UserName);
					msg.setData(data);
					registrationHandler.sendMessage(msg);
				}      
			}
		);   
		
	    // The cancel reply carries no usernameindex, so the handler has to check usercancel before
	    // it reads the index.
	    builder.setNegativeButton(SignCmdResp.decode(""),      
   			new DialogInterface.OnClickListener() 
   			{       
   				public void onClick(DialogInterface arg0, int arg1) 
   				{	
					ASMAuthenticateHandler registrationHandler = (ASMAuthenticateHandler) m_handler;
					Message msg = m_handler.obtainMessage();
					msg.what = 11;
					Bundle data = new Bundle();
					data.putBoolean("usercancel", true);
					msg.setData(data);
					registrationHandler.sendMessage(msg);
   				}      
   			}
   		);   
		
	    builder.create().show();
	    
	    OnePassLogger.d(CLASS_NAME, AuthMessage.decodeString(""),SignCmdResp.decode(""));
	}
		
	
	/**
	 * Shows content as text in a layout looked up by name and replies to the authenticate handler
	 * with message 6. userconfirm is true from the first button and false from the second. Each
	 * button sends before it dismisses the dialog.
	 */
	public void openTransactionContentConfirmDialog(String content)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(content).toString());

		m_dlg_confirm_tc = new Dialog(m_context, getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
		m_dlg_confirm_tc.setTitle(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
		// Not cancelable, so the back key cannot close it without a message 6.
		m_dlg_confirm_tc.setCancelable(false);
		m_dlg_confirm_tc.setContentView(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));

		m_txt_tc = (TextView)m_dlg_confirm_tc.findViewById(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
		m_txt_tc.setText(content);
		
	    ((Button)(m_dlg_confirm_tc.findViewById(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString(""))))).setOnClickListener(
	        new View.OnClickListener() 
	        {
	            public void onClick(View arg0) 
	            {
					ASMAuthenticateHandler registrationHandler = (ASMAuthenticateHandler) m_handler;
					Message msg = m_handler.obtainMessage();
					// Both buttons send code 6 and differ only in the userconfirm flag.
					msg.what = 6;
					Bundle data = new Bundle();
					data.putBoolean("userconfirm", true);
					msg.setData(data);
					
					registrationHandler.sendMessage(msg);
	            	
	            	// m_dlg_confirm_tc refers to the dialog most recently opened by either confirm
	            	// method, so a newer dialog replaces the one this button dismisses.
	            	m_dlg_confirm_tc.dismiss();
	            }   
	        }
	    );  
	    
		((Button)(m_dlg_confirm_tc.findViewById(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString(""))))).setOnClickListener(
		    new View.OnClickListener() 
		    {
		        public void onClick(View arg0) 
		        {
					ASMAuthenticateHandler registrationHandler = (ASMAuthenticateHandler) m_handler;
					Message msg = m_handler.obtainMessage();
					msg.what = 6;
					Bundle data = new Bundle();
					data.putBoolean("userconfirm", false);
					msg.setData(data);
					
					registrationHandler.sendMessage(msg);		            	
		            m_dlg_confirm_tc.dismiss();
		        }   
		    }
		); 
		
		m_dlg_confirm_tc.show();
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}


	/**
	 * Same flow as openTransactionContentConfirmDialog, but it shows an image decoded from content
	 * through toBitmapDrawable. The buttons send message 6 with userconfirm true or false.
	 */
	public void openTransactionImageConfirmDialog(byte[] content)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));

		m_dlg_confirm_tc = new Dialog(m_context, getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
		m_dlg_confirm_tc.setTitle(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
		m_dlg_confirm_tc.setCancelable(false);
		m_dlg_confirm_tc.setContentView(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
	
		m_image_tc = (ImageView)m_dlg_confirm_tc.findViewById(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString("")));
		// The resources come from m_context, so this must run before release clears the context.
		m_image_tc.setImageDrawable(toBitmapDrawable(m_context.getResources(), content));
		m_image_tc.setVisibility(View.VISIBLE);
	
		
	    ((Button)(m_dlg_confirm_tc.findViewById(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString(""))))).setOnClickListener(
	        new View.OnClickListener() 
	        {
	            public void onClick(View arg0) 
	            {
					ASMAuthenticateHandler registrationHandler = (ASMAuthenticateHandler) m_handler;
					Message msg = m_handler.obtainMessage();
					// Same code 6 as the text dialog, so the handler treats text and image
					// confirmation alike.
					msg.what = 6;
					Bundle data = new Bundle();
					data.putBoolean("userconfirm", true);
					msg.setData(data);
					
					registrationHandler.sendMessage(msg);
	            	
	            	m_dlg_confirm_tc.dismiss();
	            }   
	        }
	    );  
	    
		((Button)(m_dlg_confirm_tc.findViewById(getResourceId(SignCmdResp.decode(""), AuthMessage.decodeString(""))))).setOnClickListener(
		    new View.OnClickListener() 
		    {
		        public void onClick(View arg0) 
		        {
					ASMAuthenticateHandler registrationHandler = (ASMAuthenticateHandler) m_handler;
					Message msg = m_handler.obtainMessage();
					msg.what = 6;
					Bundle data = new Bundle();
					data.putBoolean("userconfirm", false);
					msg.setData(data);
					
					registrationHandler.sendMessage(msg);		            	
		            m_dlg_confirm_tc.dismiss();
		        }   
		    }
		); 
	    
	    
		m_dlg_confirm_tc.show();
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}	
		
	
	/**
	 * Replies with status 1 through responseToFidoClient; used for unparsable or unsupported
	 * requests.
	 */
	private void returnErrorResponse()
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		ASMResponse	asmResponse;
		asmResponse = new ASMResponse();
		// The failure is carried by the JSON status; the result code passed below is -1 on every
		// path.
		short errorCode = 1;
		asmResponse.setStatus(errorCode);
		String strResponse = asmResponse.toJson();
		
		Intent intent = new Intent();
		intent.putExtra("message", strResponse);
		
		Bundle resultData = new Bundle();
		resultData.putString("message", strResponse);
		// Only the bundle reaches the caller; it carries the same JSON under "message".
		responseToFidoClient(resultData, -1);

		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}
	
	/**
	 * Same as the no-argument version but with the caller's status code, which is also logged.
	 */
	private void returnErrorResponse(short errorCode)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(errorCode).toString());
		ASMResponse	asmResponse;
		asmResponse = new ASMResponse();
		asmResponse.setStatus(errorCode);
		String strResponse = asmResponse.toJson();
		
		Intent intent = new Intent();
		intent.putExtra("message", strResponse);
		
		Bundle resultData = new Bundle();
		resultData.putString("message", strResponse);
		responseToFidoClient(resultData, -1);
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}
	
	/**
	 * Replies with status 251 when initASM could not obtain a database helper.
	 */
	private void returnDBErrorResponse()
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
		
		ASMResponse	asmResponse;
		asmResponse = new ASMResponse();
		// 251 is kept apart from the generic status 1 so the caller can tell a database failure
		// from a bad request.
		short errorCode = 251;
		asmResponse.setStatus(errorCode);
		String strResponse = asmResponse.toJson();
		
		Intent intent = new Intent();
		intent.putExtra("message", strResponse);
		
		Bundle resultData = new Bundle();
		resultData.putString("message", strResponse);
		responseToFidoClient(resultData, -1);
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}
	
	
	/**
	 * Public entry points for code outside this class; they forward to the private builders with
	 * status 1 or the given code.
	 */
	public void returnErrorResponseFromHelper()
	{
		returnErrorResponse();
	}

	public void returnErrorResponseFromHelper(short errorCode)
	{
		returnErrorResponse(errorCode);
	}
	
	/**
	 * Replies with status 0; like every reply, it releases the handler and context before sending.
	 */
	public void returnNormalResponse()
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	
		ASMResponse	asmResponse;
		asmResponse = new ASMResponse();
		// Status 0 is the success value, against 1 and 251 on the error paths.
		short status = 0;
		asmResponse.setStatus(status);
		String strResponse = asmResponse.toJson();
		
		Intent intent = new Intent();
		intent.putExtra("message", strResponse);
		
		Bundle resultData = new Bundle();
		resultData.putString("message", strResponse);
		responseToFidoClient(resultData, -1);
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}
	
	
	/**
	 * Resolves a resource by name at runtime in the context's own package; for example
	 * getResourceId("layout", "x") looks up R.layout.x. Android returns 0 when the name is not
	 * found. Needs m_context to be set.
	 */
	public int getResourceId(String defType, String resId)
	{
		// getIdentifier takes the name first and the type second, the reverse of this method's
		// parameters.
		return m_context.getResources().getIdentifier(resId, defType, m_context.getPackageName());
	}
	 
	
	/**
	 * Calls release on the handler when it is one of four known types; OpenSettings and
	 * GetRegistrations handlers are only dropped. It also clears the context, so later dialog or
	 * resource calls need a new context.
	 */
	private void release()
	{
		OnePassLogger.d(CLASS_NAME, "release", SignCmdResp.decode(""));
		if(m_handler != null)
		{
			// The instanceof chain is needed because the handler types share only the Handler base
			// class here, and that has no release method.
			if(m_handler instanceof ASMRegisterHandler)
				((ASMRegisterHandler)m_handler).release();
			else if(m_handler instanceof ASMAuthenticateHandler)
				((ASMAuthenticateHandler)m_handler).release();
			else if(m_handler instanceof ASMDeregisterHandler)
				((ASMDeregisterHandler)m_handler).release();
			else if(m_handler instanceof ASMGetInfoHandler)
				((ASMGetInfoHandler)m_handler).release();
		}

		m_handler = null;
		// After this, getResourceId and the dialog methods fail until setContext or process
		// supplies a context again.
		m_context = null;
		OnePassLogger.d(CLASS_NAME, "release", AuthMessage.decodeString(""));
	}
	
	/**
	 * Synchronous GetInfo that skips dispatchRequest and the reply handler: it sets the allowed
	 * list and context, fetches the helpers and returns the handler's Intent. The boolean from
	 * initASM is not checked here.
	 */
	public Intent getInfo(Context context, Intent data)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		// The list is taken only when the extra is present; otherwise it is set to null, so a
		// value from an earlier call never carries over.
		if(data.hasExtra(SignCmdResp.decode(""))) 
			ALLOWED_AAID_LIST = data.getStringArrayExtra(AuthMessage.decodeString(""));
		else
			ALLOWED_AAID_LIST = null;
		
		m_context = context;
		initASM();
		
		String strRequest = data.getStringExtra("message");
		// The database helper comes from the initASM call above.
		ASMGetInfoHandler asmGetInfoHandler = new ASMGetInfoHandler(context, strRequest, m_asmDbHelper);
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		return asmGetInfoHandler.getInfo();
	}
	
	/**
	 * Synchronous GetRegistrations that uses m_asmDbHelper as set by an earlier process or getInfo
	 * call, since it does not call initASM itself.
	 */
	public Intent getRegistrations(Context context, Intent data)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		String request = data.getStringExtra("message");
		// The context is given through setContext, as in the dispatchRequest branch.
		ASMGetRegistrationsHandler asmGetRegistrationsHandler = new ASMGetRegistrationsHandler(this, request, m_asmDbHelper);
		asmGetRegistrationsHandler.setContext(context);
		

		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		
		return asmGetRegistrationsHandler.getRegistrations(data);
	}
	
	/**
	 * Main entry. It stores the allowed list, request code and context, then registers the crypto
	 * provider and opens the databases. On success it installs on first use and dispatches;
	 * otherwise it replies 251. The reply arrives later through the Handler set by
	 * setFidoClientResponseHandler, which must be set before this is called.
	 */
	public void process(Bundle extras, int requestCode, Context context) 
	{
		OnePassLogger.d(CLASS_NAME, AuthMessage.decodeString(""), SignCmdResp.decode(""));
		OnePassLogger.i(CLASS_NAME, AuthMessage.decodeString(""),new StringBuilder().insert(0, SignCmdResp.decode("")).append(requestCode).toString());
		// getStringArray yields null when the key is missing, so the list may be null for the
		// whole request.
		ALLOWED_AAID_LIST = extras.getStringArray(AuthMessage.decodeString(""));
		m_requestCode = requestCode;
		m_context = context;
		
		// The provider is registered before any handler is created, so crypto work in the handlers
		// can find it.
		checkBouncyCastleProvider();
		
		// Installation and dispatch both need the database helpers, so both are skipped when
		// initASM fails.
		if(initASM())
		{
			installAuthenticatorIfNot(m_context);
			dispatchRequest(extras);
		}
		else
			returnDBErrorResponse();
		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
	}
	
	public void setContext(Context context)
	{
		m_context = context;
	}

			
	public void setOnePassMainResponseHandler(Handler handler)
	{

	}
	
	/**
	 * Must be called before each request: responseToFidoClient sends to this handler once and then
	 * nulls it.
	 */
	public void setFidoClientResponseHandler(Handler fidoClientResponseHandler)
	{
		m_handlerFidoClientResponse = fidoClientResponseHandler;
	}
	
	/**
	 * Adds the Bouncy Castle provider only when the lookup returns null; Security.addProvider
	 * places it at the lowest priority, after the platform providers.
	 */
	private void checkBouncyCastleProvider()
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));

	    Provider proBc = Security.getProvider("");
	    // The guard prevents a second registration when process runs more than once in the same
	    // process.
	    if(proBc == null)
	    {
	    	OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	    	Security.addProvider(new BouncyCastleProvider());
	    }
	    OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),AuthMessage.decodeString(""));
	}
	


	/**
	 * Single exit for every reply: it releases the request state, adds resultCode to data, tags
	 * the message with m_requestCode and posts it. For example, after process(extras, 5, ctx) the
	 * caller gets what 5 and resultCode -1.
	 */
	public void responseToFidoClient(Bundle data, int resultCode)
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(data).toString());
		OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""),new StringBuilder().insert(0, AuthMessage.decodeString("")).append(resultCode).toString());
		
		// Release runs before sending, so the request handler is cleaned up and m_handler is null
		// by the time the caller sees the reply.
		release();
		
		Message msg = new Message();
		
        // This writes into the caller's bundle, so the caller receives the same bundle with
        // "resultCode" added.
        data.putInt("resultCode", resultCode);
        
        msg.setData(data);
        // The request code from process comes back as what, which lets the caller match replies to
        // requests.
        msg.what = m_requestCode;
		m_handlerFidoClientResponse.sendMessage(msg);
		// Nulled so one request produces at most one reply on this handler.
		m_handlerFidoClientResponse = null;

		
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
	}
	
	/**
	 * The round trip through a Parcel gives a plain ResultReceiver that holds a binder to this
	 * one. Anything sent to the copy, even from another process, arrives in
	 * resultReceiver.onReceiveResult above.
	 */
	public ResultReceiver getResultReceiver()
	{
		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		// Hand out a copy of the receiver made through a Parcel
		Parcel parcel = Parcel.obtain();

		resultReceiver.writeToParcel(parcel, 0);
		// The read position must go back to the start before CREATOR can read what was just
		// written.
		parcel.setDataPosition(0);

		// The copy does not carry the subclass; only the binder link to the original goes across.
		ResultReceiver receiverFromParcel = ResultReceiver.CREATOR.createFromParcel(parcel);

		parcel.recycle();

		OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
		
		return receiverFromParcel;		
	}



    /**
     * Lifecycle callback: removes this listener so no further callbacks arrive, then drops the
     * request handler and context.
     */
    @Override
    public void onStopBackground(boolean isOnePassDevice) {
        OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));

        if (mOPLifeCycle != null) {
            mOPLifeCycle.removeObserver();
        }

        // Handlers are released here too, because a request stopped in the background may never
        // reach responseToFidoClient.
        release();

        OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), AuthMessage.decodeString(""));
    }
}
