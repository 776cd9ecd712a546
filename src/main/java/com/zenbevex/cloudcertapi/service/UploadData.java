/*
 * Uploads a PKCS12 certificate through four HTTP stages driven by setPKCS12. First, for each
 * server N it derives a per-server password and fetches that server's secret. It then combines all
 * the secrets with the converted password into one encrypted blob and sends it to server0 via
 * requestServerEncrypt. Next it forwards each per-server JWS part that server0 returns to the
 * matching server N through uploadServerEncData, and finally it calls completeUpload on server0.
 * Server names and URL prefixes come from ConnectedContext, and every request fetches the cookie
 * helper stored there.
 */
package com.zenbevex.cloudcertapi.service;

import com.zenbevex.cloudcertapi.CertType;
import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.ConnectedContext;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.builder.up.CompleteUploadReqBuilder;
import com.zenbevex.cloudcertapi.builder.up.RequestServerEncryptReqBuilder;
import com.zenbevex.cloudcertapi.builder.up.RequestServerSecretReqBuilder;
import com.zenbevex.cloudcertapi.builder.up.UploadServerEncDataReqBuilder;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.RequestServerEncryptResponse;
import com.zenbevex.cloudcertapi.response.RequestServerSecretResponse;
import com.zenbevex.cloudcertapi.response.Server0CompleteUploadResponse;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.EncData;
import com.zenbevex.cloudcertapi.util.CryptoUtils;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;
import com.zenbevex.cloudcertapi.util.SharedPasswordConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Has no fields, so all state for an upload lives in local variables of setPKCS12 and in
 * ConnectedContext.
 */
public class UploadData implements ConnectedConstants {
	
	/**
	 * set PKCS12 certificate file to cloud server
	 * @param pkcs12Data
	 * 		PKCS12 data
	 * @param pkcs12Pwd
	 * 		password(secret key) of pkcs12 certificate
	 * @param certInfo
	 * 		{@link CertInfo}  for detailed information
	 * @throws ConnectedException
	 */
	public void setPKCS12(String pkcs12Data, char[] pkcs12Pwd,  CertInfo certInfo) throws ConnectedException {
		Logger.w("called-setPKCS12()");		
		Logger.d("=========================================================================================");
		Logger.d("==[UPLOAD][INIT]");		
		Logger.d("=========================================================================================");
		
		/*
		 * 0. check server names and urls
		 */
		String[] serverNNames = (String[]) ConnectedContext.getConnectedRegInfo("severNNames");
		// The names come from registration info under the key "severNNames". serverNUrlPrefixes,
		// read below, is indexed in parallel with it, so entry i of both arrays must describe the
		// same server.
		if ( serverNNames == null)
			throw new ConnectedException( 3301, "there is no server-n-names. check login.");
		
		String server0UrlPrefix = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");
		// The getBytes().length check rejects an empty string as well as a missing value, so a
		// blank prefix fails here with 3302 before any request is sent.
		if ( server0UrlPrefix == null || server0UrlPrefix.getBytes().length == 0)
			throw new ConnectedException( 3302, "there is no server0 url. check ConnectedApi constructor argument.");
		
		String[] serverNUrlPrefixes = (String[]) ConnectedContext.getConnectedRegInfo("serverNUrlPrefixes");
		
		/*
		 * setup variables
		 */
		String fingerPrint = certInfo.getFingerprint();
		// The three lists are filled in serverNNames order, so index i of sharedPasswordList later
		// pairs with serverNUrlPrefixes[i] during uploadServerEncData.
		List<RequestServerSecretResponse> requestServerSecretResponses = new ArrayList<RequestServerSecretResponse>();
		List<String> serverSecretList = new ArrayList<String>();
		List<String> sharedPasswordList = new ArrayList<String>();
		
		Logger.d("=========================================================================================");
		Logger.d("==[UPLOAD][serverN][requestServerSecret]");		
		Logger.d("=========================================================================================");
		
		String convertedPasssword = null;
		try {
			// The password is converted once, and the result feeds both every per-server
			// derivation and the encryption key in genEncryptData. Any checked or runtime failure
			// during conversion becomes 3314.
			convertedPasssword = SharedPasswordConverter.convertPassword(fingerPrint, pkcs12Pwd);
		} catch(Exception e){ 
			throw new ConnectedException( 3314, "error occurred while converting the orign password.");
		}
		
		for( int index = 0; index < serverNNames.length; index++) {
			String serverName = serverNNames[index];
			String urlPrefix = serverNUrlPrefixes[index];
	
			String derivedPassword = null;
			try {
				// The server name is an input to the derivation, so each server N receives a
				// different shared password derived from the same fingerprint and converted
				// password.
				derivedPassword = RequestServerSecretReqBuilder.passwordDerFunc(serverName, fingerPrint, convertedPasssword);
			} catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
				throw new ConnectedException( 3311, "fail to generate shared-password[" + serverName + "]");
			}
			RequestServerSecretResponse rsp = requestServerSecret(fingerPrint, derivedPassword, urlPrefix + "/requestServerSecret");
			
			// The loop stops at the first server whose code is nonzero, and later servers are not
			// contacted. Code 1403 is rethrown with the server's own code and message, while any
			// other nonzero code becomes 3998 with the server's code kept in ErrorDetail.
			if ( rsp.getCode() != 0 ) {
				if ( rsp.getCode() == 1403 )
					throw new ConnectedException( rsp.getCode(), rsp.getMessage());
				throw new ConnectedException( 3998, "a unknown error(server) has occured", new ErrorDetail( rsp.getCode(), rsp.getMessage()));
			}
			requestServerSecretResponses.add(rsp);
			serverSecretList.add(rsp.getServerSecret());
			sharedPasswordList.add(derivedPassword);
		}				
		Logger.d("=========================================================================================\n");
		
		Logger.d("=========================================================================================");
		Logger.d("==[UPLOAD][server0][requestServerEncrypt]");		
		Logger.d("=========================================================================================");
		String encData;
		
		// The secrets array keeps serverNNames order. For example, with names {a, b}, genEncKey
		// receives {secretA, secretB}.
		String[] serverSecrets = serverSecretList.toArray(new String[serverSecretList.size()]);
		// getBytes() encodes the PKCS12 string with the platform default charset before
		// encryption.
		encData = genEncryptData( serverSecrets, convertedPasssword, pkcs12Data.getBytes());
		
		// Unlike the per-server requests, this one carries the unconverted pkcs12Pwd, the fixed
		// server name "server0", type X509 and the full list of server N names, together with the
		// encrypted blob.
		RequestServerEncryptResponse encryptRsp = requestServerEncrypt( fingerPrint, "server0", pkcs12Pwd, CertType.X509, certInfo, 
				serverNNames, encData, server0UrlPrefix + "/requestServerEncrypt");
		
		// Three policy rejections from server0 are translated: 1801 becomes 3303, 1802 becomes
		// 3304 and 1803 becomes 3305. Code 1403 passes through unchanged, and anything else
		// becomes 3998.
		if ( encryptRsp.getCode() != 0 ) {
			
			if ( encryptRsp.getCode() == 1403 )
				throw new ConnectedException( encryptRsp.getCode(), encryptRsp.getMessage());
			if ( encryptRsp.getCode() == 1801 )
				throw new ConnectedException( 3303, "not allowed policy oid.");
			if ( encryptRsp.getCode() == 1802 )
				throw new ConnectedException( 3304, "not allowed cert issuer.");
			if ( encryptRsp.getCode() == 1803 )
				throw new ConnectedException( 3305, "over the number of certificates that can be stored.");
			
			throw new ConnectedException( 3998, "a unknown error(server) has occured", new ErrorDetail( encryptRsp.getCode(), encryptRsp.getMessage()));
		}
		
		Logger.d("=========================================================================================\n");
		
		Logger.d("=========================================================================================");
		Logger.d("==[UP][serverN][uploadServerEncData]");		
		Logger.d("=========================================================================================");
		
		/*
		 * requestServerEncrypt Api(server0 Api)의 response message로 부터
		 */ 
		Map<String,EncData> encDataMap = encryptRsp.getServerEncDataPack().getServerNameMap();		
		// The iteration count comes from the size of the map server0 returned. The keys themselves
		// are used only for that count, because lookups go by serverNNames.
		ArrayList<String> keys = new ArrayList<String>(encDataMap.keySet());
		for( int i=0; i < keys.size(); i++) {
			
			EncData encData2 = encDataMap.get(serverNNames[i]);			
			// Each part is looked up by serverNNames[i], so it is paired with serverNUrlPrefixes[i]
			// and sharedPasswordList.get(i) by name, whatever the map's iteration order.
			String uploadUrl = serverNUrlPrefixes[i] + "/uploadServerEncData";
		
			// The shared password goes to the builder as bytes in the platform default charset,
			// matching the string derived for the same index in the first loop.
			CommonResponse commonResponse = uploadServerEncData( sharedPasswordList.get(i).getBytes(),
					fingerPrint, encData2.getJws(), uploadUrl);
			
			if ( commonResponse.getCode() != 0 ) {
				if ( commonResponse.getCode() == 1403 )
					throw new ConnectedException( commonResponse.getCode(), commonResponse.getMessage());
				throw new ConnectedException( 3998, "a unknown error(server) has occured", new ErrorDetail( commonResponse.getCode(), commonResponse.getMessage()));
			}			
		}
		
		Logger.d("=========================================================================================");
		Logger.d("==[UP][server0][completeUpload]");		
		Logger.d("=========================================================================================");
		// completeUpload reads the server0 prefix from ConnectedContext itself rather than using
		// the local server0UrlPrefix.
		Server0CompleteUploadResponse completeUploadResponse = completeUpload( fingerPrint);
		if ( completeUploadResponse.getCode() != 0 ) {
			if ( completeUploadResponse.getCode() == 1403 )
				throw new ConnectedException( completeUploadResponse.getCode(), completeUploadResponse.getMessage());
			throw new ConnectedException( 3998, "a unknown error(server) has occured", new ErrorDetail(completeUploadResponse.getCode(), completeUploadResponse.getMessage()));
		}
	}
	
	
	/**
	 * Runs in two steps: CryptoUtils.genEncKey turns the secrets and password into a key, and
	 * CryptoUtils.genEncData encrypts the bytes with it. A key failure is reported as 3321 and an
	 * encryption failure as 3322, so callers can tell which step failed.
	 */
	public static String genEncryptData( String[] serverSecrets, String password, byte[] pkcs12bytes) throws ConnectedException {
		byte[] encKey = null;	
		
		try {
			encKey = CryptoUtils.genEncKey( serverSecrets, password);
		} catch( NoSuchAlgorithmException nsae) {
			throw new ConnectedException( 3321, "fail to generate enc-key.");
		}
		
		String encData = null;
		try {
			encData = CryptoUtils.genEncData( encKey, pkcs12bytes);
		} catch( GeneralSecurityException e) {
			throw new ConnectedException( 3322, "fail to generate enc-data.");
		}		
		
		return encData;
	}
	
	
	/**
	 * Builds the JSON request, posts it with the shared cookie helper and parses the reply without
	 * looking at its code; setPKCS12 interprets the code. The char[] password is turned into a
	 * String for the builder.
	 */
	public static RequestServerEncryptResponse requestServerEncrypt( String fingerPrint, String serverName, char[] pkcs12Pwd, 
			CertType certType, CertInfo certInfo, String[] serverNames, String encData, String url) throws ConnectedException {
		
		Logger.w("called-requestServerEncrypt()");		
		String reqMsg = null;
		
		try {
			reqMsg = RequestServerEncryptReqBuilder.build( 
					fingerPrint, serverName, new String(pkcs12Pwd), certType, certInfo, 
					serverNames, encData);
		} catch(UnsupportedEncodingException | NoSuchAlgorithmException | JSONException e) {
			e.printStackTrace();
			// Builder failures keep the original exception as the cause under code 3323, while
			// transport failures below become 3324.
			throw new ConnectedException( 3323, "fail to generate [UPLOAD][server0][requestServerEncrypt] message.", e);
		}		
		// Only the request length is logged, but the full response text is logged after the call.
		Logger.d(String.format("[UPLOAD][server0][requestServerEncrypt][%s] req-msg length : %d", url, reqMsg.length()));
		
		// The helper is fetched from ConnectedContext on every call rather than passed in, so all
		// four stages send requests through whatever helper is registered there.
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		String rspMsg = null;
		try {
			rspMsg = OkHTTPClientUtils.request( cookieHelper, url, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException( 3324, "error occured while transmitting req message[UPLOAD][server0][requestServerEncrypt]", e);
		}		
		Logger.d(String.format("[UPLOAD][server0][requestServerEncrypt][%s] rsp-msg : %s", url, rspMsg));
		
		return RequestServerEncryptResponse.fromJson(rspMsg);
	}
	
	
	/**
	 * Builds a request from the derived shared password and the fingerprint, posts it, and returns
	 * the parsed reply unchecked. Any builder exception, checked or not, becomes 3312, and an
	 * IOException becomes 3313.
	 */
	public static RequestServerSecretResponse requestServerSecret( String fingerPrint, String sharedPwd, String url) throws ConnectedException {
		Logger.w("called-requestServerSecret()");		
		String reqMsg = null;
		
		try {
			reqMsg = RequestServerSecretReqBuilder.build( sharedPwd, fingerPrint);
		} catch (Exception e) {
			throw new ConnectedException( 3312, "error occured while generating req message [UPLOAD][serverN][requestServerSecret].", e);
		}
		Logger.d(String.format("[UPLOAD][serverN][requestServerSecret][%s] req-msg length : %d", url, reqMsg.length()));
		
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		String rspMsg = null;
		try {
			rspMsg = OkHTTPClientUtils.request( cookieHelper, url, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException( 3313, "error occured while transmitting req message [UPLOAD][serverN][requestServerSecret]", e);
		}		
		// The null guard applies only to this log line; a null response still goes to fromJson.
		Logger.d(String.format("[UPLOAD][serverN][requestServerSecret][%s] rsp-msg length : %d", url, rspMsg == null ? 0 : rspMsg.length()));
		
		return RequestServerSecretResponse.fromJson(rspMsg);
	}
	
	
	/**
	 * Sends one server's JWS part, as returned by server0, together with the fingerprint and that
	 * server's shared password. Builder failures become 3331 and IOExceptions become 3332, and the
	 * reply is returned without checking its code.
	 */
	public static final CommonResponse uploadServerEncData( byte[] sharedPwd, String fingerPrint, String jws, String url) throws ConnectedException {
		Logger.w("called-uploadServerEncData()");		
		String reqMsg = null;
		
		try {
			reqMsg = UploadServerEncDataReqBuilder.build( sharedPwd, fingerPrint, jws);
		} catch(Exception e) {
			e.printStackTrace();
			throw new ConnectedException( 3331, "fail to generate [UPLOAD][serverN][uploadServerEncData] message.", e);
		}
		Logger.d(String.format("[UPLOAD][serverN][uploadServerEncData][%s] req-msg length : %d", url, reqMsg.length()));
		
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		String rspMsg = null;
		try {
			rspMsg = OkHTTPClientUtils.request( cookieHelper, url, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException( 3332, "error occured while transmitting req message[UPLOAD][serverN][uploadServerEncData]", e);
		}
		Logger.d(String.format("[UPLOAD][serverN][uploadServerEncData][%s] rsp-msg : %s", url, rspMsg));
		
		return CommonResponse.fromJson(rspMsg);
	}
	
	/**
	 * Unlike the other helpers, this one finds its own URL and checks the reply code itself, so
	 * callers receive only a response whose code is 0.
	 */
	public static final Server0CompleteUploadResponse completeUpload( String fingerPrint) throws ConnectedException {		
		String server0UrlPrefix = (String)ConnectedContext.getConnectedInfo("server0UrlPrefix");		
		// Repeats the null-or-empty check from setPKCS12 under its own code 3341, because this
		// method is public and can be called on its own.
		if ( server0UrlPrefix == null || server0UrlPrefix.getBytes().length == 0)
			throw new ConnectedException( 3341, "there is no server0 url. check ConnectedApi constructor argument.");
		
		String url = server0UrlPrefix + "/completeUpload";
		String reqMsg = null;
		
		try {
			reqMsg = CompleteUploadReqBuilder.build( fingerPrint);
		} catch (JSONException jsone) {
			jsone.printStackTrace();
			// The JSONException is printed but not attached as the cause, so callers see only code
			// 3342 and the message.
			throw new ConnectedException( 3342, "error occured while generating 'completeUpload' request message.");
		}
		
		Logger.d(String.format("[DEBUG][COMPLATE_UPLOAD][/server0/completeUpload] req-msg : " + reqMsg));
		
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		String rspMsg = null;
		try {
			rspMsg = OkHTTPClientUtils.request( cookieHelper, url, reqMsg);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new ConnectedException( 3343, "error occured while transmitting the 'completeUpload' request message." + "[" + url + "]");
		}
		Logger.d(String.format("[DEBUG][COMPLATE_UPLOAD][/server0/completeUpload] rsp-msg : %s", rspMsg));	
		Server0CompleteUploadResponse res = Server0CompleteUploadResponse.fromJson(rspMsg);
		// The error code and message are logged before being mapped: 1403 passes through
		// unchanged, and any other nonzero code becomes 3998 with an ErrorDetail.
		if ( res.getCode() != 0) {
			Logger.d(String.format( "[DEBUG]errCode(%d), errMessage(%s)", res.getCode(), res.getMessage()));
			if ( res.getCode() == 1403 )
				throw new ConnectedException( res.getCode(), res.getMessage());
			throw new ConnectedException( 3998, "a unknown error(server) has occured", new ErrorDetail(res.getCode(), res.getMessage()));
		}
		
		return res;	
	}
}
