/*
 * Checked exception that carries an API error code and message; getMessage joins both, so code
 * "E01" and msg "fail" give "[error] code : E01, msg : fail".
 */
package com.zalrira.pushagent.daegubank.api;

public class APIException extends Exception {

	private static final long serialVersionUID = -5638417999120184800L;
	private String mCode;
    private String mMsg;
    
    public APIException(String code, String msg) {
    	mCode = code;
    	mMsg = msg;
    }
    
    public String getCode() {
    	return mCode;
    }
    
    @Override
    public String getMessage() {
    	return "[error] code : " + mCode + ", msg : " + mMsg;
    }
    
    public String getMsg() {
    	return mMsg;
    }
}
