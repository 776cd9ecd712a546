/*
 * Holds a server reply made of resultCode, resultMsg and resultData, built by fromJSON from raw
 * JSON text with org.json rather than Gson. fromJSON copies each of the three keys only when it is
 * present and keeps resultData as a string. getResultDataByName then parses that string again on
 * every call to pull out one named value, so resultData must itself hold JSON object text for
 * lookups to succeed.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.processor.AuthPubKey;
import com.google.gson.JsonSyntaxException;
import com.dalleria.common.logger.OnePassLogger;

import org.json.JSONObject;

public class CustomDataResContext implements ContextMarker 
{
	/**
	 * Tag passed as the first argument to every log call in this class; being static, it is not
	 * part of the reply's instance state.
	 */
	private static final String CLASS_NAME = "CustomDataResContext";
	private String resultCode;
	private String resultMsg;
	private String resultData;	
	
	public CustomDataResContext() {
		
	}
		
	public String getResultCode() {
		return resultCode;
	}
	
	public String getResultMsg() {
		return resultMsg;
	}
	
	/**
	 * resultData 에서 원하는 field 를 추출
	 */	
	public String getResultDataByName(String name){
		
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString("") + name);
		
		// For example, resultData {"token":"abc"} with name "token" returns "abc". A null or
		// unparsable resultData, or a missing key, is caught below and leaves rslt null, so
		// callers get null rather than an exception.
		String rslt = null;
		
        try {
            JSONObject jObj = new JSONObject(resultData);
            rslt = jObj.getString(name);
        }catch (Exception e) {
        	OnePassLogger.e(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());
        	OnePassLogger.e(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString("") + name);
        }
        
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString(""));

        return rslt;
	}
	
	public String getResultData() {
		return resultData;
	}
	
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	
	public void setResultData(String resultData) {
		this.resultData = resultData;
	}
	
    public static CustomDataResContext fromJSON(String json) throws Exception 
    {
    	CustomDataResContext rslt = null;
    	
    	OnePassLogger.d(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString(""));
    	OnePassLogger.i(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString("") + json );
    	
        try 
        {
        	// Created before parsing, so any of the three keys absent from the JSON leaves its
        	// field null instead of failing.
        	rslt = new CustomDataResContext();  // json 파싱을 통한 데이터 Setting
            
            JSONObject jObj = new JSONObject( json );
            
            if(jObj.has("resultCode")) {
            	rslt.setResultCode(jObj.getString("resultCode"));
            }
            
            if(jObj.has("resultMsg")) {
            	rslt.setResultMsg(jObj.getString("resultMsg"));
            }
            
            if(jObj.has("resultData")) {
            	rslt.setResultData(jObj.getString("resultData"));
            }
            
        } catch (JsonSyntaxException e) {
        	OnePassLogger.e(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());
        	OnePassLogger.d(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString(""));
            // Rethrown as a plain Exception carrying only the message, so the original exception
            // type and stack trace do not reach the caller.
            throw new Exception(e.getMessage());
        }
 
        OnePassLogger.d(CLASS_NAME, AuthPubKey.decodeString(""), AuthPubKey.decodeString(""));
        
        return rslt;
    }
	
}
