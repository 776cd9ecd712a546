/*
 * Builds and checks a custom challenge: an HMAC-SHA256 keyed with the server challenge text over
 * the Base64URL-encoded custom data and extension. The *Msg accessors convert between readable
 * UTF-8 text and the stored Base64URL form. getCustomChallenge encodes the MAC,
 * verifyCustomChallenge recomputes and compares it, and the object round-trips through Gson via
 * toJSON and fromJSON.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CustomChallengeContext implements ContextMarker {

	private String serverChallenge;
	private String customData;
	private String extension;
	private String customChallengeVersion;
	
	public CustomChallengeContext() 
	{
	}

	public String getServerChallenge() {
		return serverChallenge;
	}
	
	/**
	 * Decodes the stored Base64URL text; the MAC below keys on the encoded text, not these bytes.
	 */
	public byte[] getServerChallengeBytes() {
		return Base64URLHelper.decode(serverChallenge);
	}

	public void setServerChallenge(String serverChallenge) {
		this.serverChallenge = serverChallenge;
	}

	public String getCustomData() {
		return customData;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	public void setCustomChallengeVersion(String customChallengeVersion) {
		this.customChallengeVersion = customChallengeVersion;
	}
	
	public String getCustomChallengeVersion() {
		return customChallengeVersion;
	}
	
	public String getCustomDataMsg() {
		String msg = null;
		
		try {
			// Null, empty or whitespace-only data yields null rather than an empty string.
			if (customData != null && customData.trim().length() != 0) {
				msg = new String(Base64URLHelper.decode(customData), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return msg;
	}
	
	public void setCustomDataMsg(String msg) {
		try {
			// Stores the Base64URL form; a null msg throws NullPointerException, which this catch
			// does not handle.
			customData = Base64URLHelper.encode(msg.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public String getExtensionMsg() {
		String msg = null;
		
		try {
			if (extension != null && extension.trim().length() != 0) {
				msg = new String(Base64URLHelper.decode(extension), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return msg;
	}
	
	public void setExtensionMsg(String msg) {
		try {
			extension = Base64URLHelper.encode(msg.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public String getCustomChallenge() {
		String customChallenge = null;
		
		try {
			customChallenge = Base64URLHelper.encode(getCustomChallengeBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return customChallenge;
	}
	
	public byte[] getCustomChallengeBytes() {
		byte[] customChallenge = null;
		
		try {
			// The key is the UTF-8 bytes of the serverChallenge string itself. A null challenge
			// throws inside the try and the method returns null, as does an empty one, since
			// SecretKeySpec rejects an empty key.
			SecretKeySpec key = new SecretKeySpec(serverChallenge.getBytes("UTF-8"), "HmacSHA256");
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(key);
			
			// customData is fed before extension, so swapping them changes the MAC; null or empty
			// parts are skipped, but whitespace-only values are still included here.
			if (customData != null && customData.length() != 0) {
				mac.update(customData.getBytes());
			}
			
			if (extension != null && extension.length() != 0) {
				mac.update(extension.getBytes());
			}
			
			customChallenge = mac.doFinal();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return customChallenge;
	}
	
	public boolean verifyCustomChallenge(String recvCustomChallenge) {
		boolean bValid = false;
		
		// A null received value is rejected at once; otherwise plain string equality decides, and
		// a null computed challenge never matches.
		if (recvCustomChallenge == null) {
			return bValid;
		}
		
		try {
			String customChallenge = getCustomChallenge();
			
			bValid = recvCustomChallenge.equals(customChallenge);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bValid;
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}

	public static CustomChallengeContext fromJSON(String objString) throws JsonSyntaxException {
		CustomChallengeContext customChallengeCtx = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(objString, CustomChallengeContext.class);

		return customChallengeCtx;
	}
}
