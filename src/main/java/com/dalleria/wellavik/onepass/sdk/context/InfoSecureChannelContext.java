/*
 * Holds a server reply with serverPuk and nonce, filled by fromJSON through the shared Gson
 * instance, where serverPuk arrives as Base64URL text.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonSyntaxException;

public class InfoSecureChannelContext implements ContextMarker
{
	private String serverPuk;
	private String nonce;
	
	public String getServerPuk() {
		return serverPuk;
	}
	
	/**
	 * Decodes serverPuk from Base64URL on each call. Any exception, such as one from malformed
	 * text, is swallowed and returned as null, so callers must check for null.
	 */
	public byte[] getServerPukToByte() {
		try{
			return Base64URLHelper.decode( serverPuk );
		}catch(Exception e){
			return null;
		}
	}
	
	public String getNonce() {
		return nonce;
	}
	
	public void setServerPuk(String serverPuk) {
		this.serverPuk = serverPuk;
	}
	
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}
	
    public static InfoSecureChannelContext fromJSON(String json) throws Exception
    {
    	InfoSecureChannelContext init;

        try {
            init = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, InfoSecureChannelContext.class);
        } catch (JsonSyntaxException e) {
        	throw new Exception( e.getMessage() );
        }

        return  init;
    }
}
