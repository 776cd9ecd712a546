/*
 * Runs the CONNECT login sequence. connect() reads the registered pubkId from the REG_INFO
 * preferences and loads the private key through KeyUtils. It then logs in to server0 by fetching a
 * nonce and sending a loginRequest. Next it logs in to each serverN host that server0 returned,
 * using a serverN nonce or, when serverN answers 1706, a token from server0's /requestToken. State
 * is shared through ConnectedContext: server0UrlPrefix and the cookie-helper are read from it, and
 * loginResponse, the serverN prefixes and names, and the connected flag are written to it. Build
 * and transmit failures become ConnectedException with step-specific codes, and unhandled non-zero
 * server codes become 3998 carrying the server's code and message.
 */
package com.zenbevex.cloudcertapi.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.cloudcertapi.CertType;
import com.zenbevex.cloudcertapi.ConnectedConstants;
import com.zenbevex.cloudcertapi.ConnectedContext;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.LoginReqPayloadType;
import com.zenbevex.cloudcertapi.ServerType;
import com.zenbevex.cloudcertapi.builder.MessageBuildException;
import com.zenbevex.cloudcertapi.builder.login.LoginNonceReqBuilder;
import com.zenbevex.cloudcertapi.builder.login.server0.GetLatestLoginInfoReqBuilder;
import com.zenbevex.cloudcertapi.builder.login.server0.RequestTokenReqBuilder;
import com.zenbevex.cloudcertapi.builder.login.server0.Server0LoginRequestReqBuilder;
import com.zenbevex.cloudcertapi.builder.login.serverN.ServerNLoginRequestReqBuilder;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.LoginNonceResponse;
import com.zenbevex.cloudcertapi.response.RequestTokenResponse;
import com.zenbevex.cloudcertapi.response.Server0LatestLoginInfoResponse;
import com.zenbevex.cloudcertapi.response.Server0LoginRequestResponse;
import com.zenbevex.cloudcertapi.response.ServerNLoginRequestResponse;
import com.zenbevex.cloudcertapi.util.KeyUtils;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import org.jose4j.lang.JoseException;
import org.json.JSONException;

/**
 * CONNECT 를 수행하는 클래스.
 */
public class ServerConnect implements ConnectedConstants {
	
	/**
	 * Connection flags are kept as strings in ConnectedContext; this class only ever writes
	 * RESULT_TRUE, and only after all its steps have succeeded.
	 */
	public static final String RESULT_FALSE = "false";
	public static final String RESULT_TRUE = "true";
	
	/**
	 * origin and appId are sent with the server0 loginRequest; context is used only to open the
	 * REG_INFO preferences.
	 */
	private String origin;
	private String appId;
	private Context context;
	
	/**
	 * Stores the values without checking them, so a null context fails only when connect() or
	 * connectServer0() opens the preferences.
	 */
	public ServerConnect(String origin, String appId, Context context) {
		this.origin = origin;
		this.appId = appId;
		this.context = context;
	}
	
	/**
	 * CONNECT 수행
	 * @throws ConnectedException
	 */
	public void connect() throws ConnectedException {

		Logger.w("called-connect()");
		
		Logger.d("=========================================================================================");
		Logger.d("==[CONNECT][INIT]");
		Logger.d("=========================================================================================");
		// A missing pubkId key yields the empty default, so the isEmpty check below turns "never
		// registered" into error 3201 before any network call is made.
		SharedPreferences  sharedPreferences = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
		String pubkId = sharedPreferences.getString("pubkId","");
		if(pubkId == null || pubkId.isEmpty()) {
			throw new ConnectedException(
					3201, 
					"there is no pubkId(in app). require register.");
		}
		Logger.d(String.format("[DEBUG][connect()]pubkId : %s", pubkId));
		
		// get private key
		PrivateKey privateKey = null;
		// Every keystore failure is reported as 3202, and the original exception is not attached
		// as the cause.
		try {
			privateKey = KeyUtils.getPrivateKey();
		}catch(KeyStoreException | NoSuchAlgorithmException | 
				UnrecoverableEntryException | CertificateException | IOException e) {
			throw new ConnectedException(
					3202, 
					"failed to get private key.");
		}
		// destroy response from login
		ConnectedContext.removeConnectInfo("loginResponse");
		
		// The previous loginResponse has already been removed at this point, so a failure before
		// the server0 login completes leaves no login result in the context.
		String server0UrlPrefix = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");
		// getBytes().length == 0 is an empty-string test; null and empty both stop with 3203
		// before any request is sent.
		if(server0UrlPrefix == null || server0UrlPrefix.getBytes().length == 0) {
			throw new ConnectedException(
					3203, 
					"there is no server0 url. check ConnectedApi constructor argument.");
		}
		
		// step : loginRequest(/server0)
		Logger.d("=========================================================================================");
		Logger.d("==[CONNECT][server0]");
		Logger.d("=========================================================================================");
		// requestServer0Login throws on every failure except nonce code 1706, which it returns as
		// a response, so rsp0 here carries either 0 or 1706.
		Server0LoginRequestResponse rsp0 = requestServer0Login(privateKey, pubkId, origin, appId, server0UrlPrefix);
		// Uses the same 3201 code as the missing local pubkId, so both cases reach the caller as
		// one "register again" condition.
		if(rsp0.getCode()==1706){
			throw new ConnectedException(
					3201, 
					"there is no registered pubkId. require register.");
		}
		
		//======================== [server0] ========================
		// prepare for serverN
		String[] serverNNames = (String[]) rsp0.getServerNNames();
		// Each server name becomes a base prefix, e.g. a name H becomes H/serverN, to which
		// /loginNonce and /loginRequest are appended later. An empty name list skips the serverN
		// loop, and isConnected is still set.
		String[] serverNUrlPrefixes = new String[serverNNames.length];
		for(int k=0; k<serverNNames.length; k++) {
			serverNUrlPrefixes[k] = serverNNames[k] + "/serverN";
		}
		// put server-name & signature
		ConnectedContext.putConnectedRegInfo("serverNUrlPrefixes", serverNUrlPrefixes);
		// Both arrays go to the reg-info area, while loginResponse goes to the connected-info
		// area; anything reading them must use these exact keys.
		ConnectedContext.putConnectedRegInfo("severNNames", serverNNames);
		// inject login result
		ConnectedContext.putConnectedInfo("loginResponse", rsp0);
		//======================== [/server0] ========================
		
		//======================== [serverN] ========================
		Logger.d("=========================================================================================\n");
		Logger.d("=========================================================================================");
		Logger.d("==[CONNECT][serverN]");
		Logger.d("=========================================================================================");
		// Servers are handled one at a time in the order server0 returned them. The first failure
		// throws, so isConnected is set only when every serverN login succeeded, and logins
		// already made on earlier servers are not undone here.
		for(int j=0; j<serverNUrlPrefixes.length; j++) {
			
			// Holds either the serverN nonce or the JWS token from server0; it is passed, together
			// with the private key, to the serverN loginRequest.
			String reqMsg ="";
			//======================== [serverN][loginNonce] ========================
			Logger.d("=========================================================================================");
			Logger.d("===== [CONNECT][serverN][loginNonce]");
			Logger.d("=========================================================================================");
			// Code 0 means serverN issued a nonce. Code 1706 makes the loop fetch a token from
			// server0 instead. Any other code fails with 3998 and the server's detail.
			LoginNonceResponse rspLNonce = requestLoginNonceServerN(pubkId,serverNUrlPrefixes[j]);
			if(rspLNonce.getCode() ==0){
			
				reqMsg = rspLNonce.getNonce();
				
			}else if (rspLNonce.getCode() == 1706){

				// ======================== [server0][requestToken] ========================
				Logger.d("=========================================================================================");
				Logger.d("===== [CONNECT][server0][requestToken]");
				Logger.d("=========================================================================================");
				// The token URL is built from the server0 prefix, not the serverN one, and the
				// request uses the same stored cookie-helper as every other call here.
				RequestTokenResponse rspRToken = requestToken(pubkId,server0UrlPrefix + "/requestToken");
				if (rspRToken.getCode() == 0) {
					
					reqMsg = rspRToken.getJws();
					
				} else {
					
					throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(rspRToken.getCode(), rspRToken.getMessage()));
				}
				// ======================== [/server0][requestToken] ========================
			}else{
				throw new ConnectedException(3998, "a unknown error(server) has occured",new ErrorDetail(rspLNonce.getCode(), rspLNonce.getMessage()));
			}
			// ======================== [/serverN][loginNonce] ========================
			
			//======================== [serverN][loginRequest] ========================
			
			Logger.d("=========================================================================================");
			Logger.d("===== [CONNECT][serverN][loginRequest]");
			Logger.d("=========================================================================================");
			// The payload type is chosen again from the nonce code: 0 gives NONCE, and the only
			// other code that reaches this line is 1706, which gives TOKEN.
			ServerNLoginRequestResponse rsp2 = requestServerNLogin(privateKey, rspLNonce.getCode()==0? LoginReqPayloadType.NONCE : LoginReqPayloadType.TOKEN, reqMsg, serverNUrlPrefixes[j] + "/loginRequest");
	
			// Any non-zero loginRequest code aborts the whole connect with 3998, so the remaining
			// servers are not tried.
			if(rsp2.getCode() != 0) {
				throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(rsp2.getCode(), rsp2.getMessage()));
			}
			
			//======================== [/serverN][loginRequest] ========================
		}
		//======================== [/serverN] ========================
		
		// put result
		ConnectedContext.putConnectedInfo("isConnected", RESULT_TRUE);
	}

	/**
	 * server0 와의 loginNonce 로직 수행
	 * @param pubkId 공개키 id
	 * @param server0UrlPrefix [SERVER-URL}{PREFIX}
	 * @return {@link LoginNonceResponse}
	 * @throws ConnectedException - 에러
	 */
	private static final LoginNonceResponse requestLoginNonceServer0(String pubkId, String server0UrlPrefix) throws ConnectedException {
		
		// request, response
		String url = String.format("%s%s", server0UrlPrefix, "/loginNonce");
		// Wraps LoginNonceRequestor for server0. A build failure becomes 3211, a transmit failure
		// becomes 3212, and a ConnectedException passes through with its own code. The response is
		// returned without checking its code.
		ServerType serverType = ServerType.SERVER_0;
		// Each request helper fetches the same stored cookie-helper object, so every step of one
		// connect goes through it.
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {    			
			LoginNonceResponse rsp = LoginNonceRequestor.loginNonce(pubkId, url, "CONNECT", serverType, cookieHelper);
			return rsp;
			
		} catch (MessageBuildException e) {    			
			throw new ConnectedException(
					3211,
					e.getMessage(), e);
			
		} catch (MessageTransmitException e) {
			throw new ConnectedException(
					3212,
					e.getMessage(), e);
			
		} catch (ConnectedException e) {
			// Rethrown unchanged so the requestor's own error code is kept rather than remapped to
			// this step's codes.
			throw e;
		}
	}

	/**
	 * server0 와의 loginRequest 로직 수행
	 * @param privateKey 개인키
	 * @param pubkId 공개키 id
	 * @param origin origin
	 * @param appId 앱id
	 * @param server0UrlPrefix [SERVER-URL}{PREFIX}
	 * @return {@link Server0LoginRequestResponse}
	 * @throws ConnectedException - 에러
	 */
	private static final Server0LoginRequestResponse requestServer0Login(
			PrivateKey privateKey, String pubkId, String origin, String appId, String server0UrlPrefix) throws ConnectedException {

		// Two steps against server0: fetch a nonce, then send a loginRequest built from that nonce
		// with the private key, origin and appId. The pubkId is used only for the nonce request.
		Logger.d("=========================================================================================");
		Logger.d("===== [CONNECT][server0][loginNonce]");
		Logger.d("=========================================================================================");

		LoginNonceResponse rspLNonce = requestLoginNonceServer0(pubkId, server0UrlPrefix);


		String reqMsg = "";

		// Example: a nonce code of 1706 returns early with code 1706 and never sends the
		// loginRequest, while a nonce code of 5 throws 3998 carrying 5 and the server message.
		if(rspLNonce.getCode() ==0){

			reqMsg = rspLNonce.getNonce();

		}else if (rspLNonce.getCode() == 1706){

			// A fresh response on which only the code and message are set; connect() reads only
			// its code before throwing 3201.
			Server0LoginRequestResponse rspServer0Release = new Server0LoginRequestResponse();

			rspServer0Release.setCode(rspLNonce.getCode());
			rspServer0Release.setMessage(rspLNonce.getMessage());

			return rspServer0Release;

		}else{
			throw new ConnectedException(3998, "a unknown error(server) has occured",new ErrorDetail(rspLNonce.getCode(), rspLNonce.getMessage()));
		}
		Logger.d("=========================================================================================\n");
		Logger.d("=========================================================================================");
		Logger.d("===== [CONNECT][server0][loginRequest]");
		Logger.d("=========================================================================================");
		Logger.d(String.format("[DEBUG][connect()]origin : %s", origin));
		// Calls the X509 overload. The loginRequest response is returned only when its code is 0;
		// anything else becomes 3998.
		Server0LoginRequestResponse rsp1 = server0LoginRequest(
				privateKey, reqMsg, origin, appId, 
				server0UrlPrefix + "/loginRequest");

		if(rsp1.getCode() == 0) {

			return rsp1;

		} else {

			throw new ConnectedException(3998, "a unknown error(server) has occured",new ErrorDetail(rsp1.getCode(), rsp1.getMessage()));
		}
	}

	/**
	 * serverN 의 loginRequest 로직 수행
	 * @param privateKey 개인키
	 * @param signature 이전 단계에서 획득한 nonce 또는 토큰
	 * @param url [SERVER-URL}{PREFIX}{METHOD}
	 * @return {@link ServerNLoginRequestResponse}
	 * @throws ConnectedException - 에러
	 */
	private static final ServerNLoginRequestResponse requestServerNLogin(PrivateKey privateKey, LoginReqPayloadType type, String signature, String url) throws ConnectedException {
		
		// Codes 3225 and 3226 cover build and transmit failures. The response is returned
		// unchecked, and connect() tests its code.
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			ServerNLoginRequestResponse rsp = 
					ServerNLoginRequestor.serverNLoginRequest(privateKey, type, signature, url, "CONNECT", cookieHelper);
			
			return rsp;
			
		} catch (MessageBuildException e) {
			throw new ConnectedException(
					3225,
					e.getMessage(), e);
			
		} catch (MessageTransmitException e) {
			throw new ConnectedException(
					3226,
					e.getMessage(), e);
			
		} catch (ConnectedException e) {
			throw e;
		}
	}


	/**
	 * serverN 의 loginNonce 로직 수행
	 * @param pubkId 공개키 id
	 * @param url serverN 의 [SERVER-URL}{PREFIX}
	 * @return {@link LoginNonceResponse}
	 * @throws ConnectedException - 에러
	 */
	private static final LoginNonceResponse requestLoginNonceServerN(String pubkId, String url) throws ConnectedException {
		// request, response
		url += "/loginNonce";
		// Receives the serverN prefix and appends /loginNonce itself, unlike requestServerNLogin,
		// which is given the complete URL. Failures map to 3221 and 3222.
		ServerType serverType = ServerType.SERVER_N;
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {    			
			LoginNonceResponse rsp = LoginNonceRequestor.loginNonce(pubkId, url, "CONNECT", serverType, cookieHelper);
			return rsp;
			
		} catch (MessageBuildException e) {    			
			throw new ConnectedException(
					3221,
					e.getMessage(), e);
			
		} catch (MessageTransmitException e) {
			throw new ConnectedException(
					3222,
					e.getMessage(), e);
			
		} catch (ConnectedException e) {
			throw e;
		}
	}

	/**
	 * Expects the complete token URL; connect() passes the server0 prefix plus /requestToken.
	 * Build and transmit failures map to 3223 and 3224, and the response code is left to the
	 * caller.
	 */
	private static final RequestTokenResponse requestToken(String pubkId, String url) throws ConnectedException {
		// request, response
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			RequestTokenResponse rsp = RequestTokenRequestor.requestToken(pubkId, url, "CONNECT", cookieHelper);
			return rsp;

		} catch (MessageBuildException e) {
			throw new ConnectedException(
					3223,
					e.getMessage(), e);

		} catch (MessageTransmitException e) {
			throw new ConnectedException(
					3224,
					e.getMessage(), e);

		} catch (ConnectedException e) {
			throw e;
		}
	}

	/***
	 * loginNonce 요청
	 * @param pubkId
	 * @param server0UrlPrefix
	 * @return
	 * @throws ConnectedException
	 */
	public static final LoginNonceResponse loginNonce(String pubkId, String server0UrlPrefix) throws ConnectedException {

		// Builds and posts the nonce request directly through OkHTTPClientUtils rather than
		// LoginNonceRequestor, using server0UrlPrefix exactly as given as the request URL. The
		// parsed response is returned without checking its code.
		Logger.w("called-loginNonce()");
		
		String reqMsg = "";
		try {
			//======================== [/server0][loginNonce] ========================
			reqMsg = LoginNonceReqBuilder.build(pubkId);
			//======================== [/server0][loginNonce] ========================
		} catch (JSONException e) {
			// The code appears both as the exception code and in the message, e.g. "[3199]error
			// occured while generating req message...".
			throw new ConnectedException(3199, 
					String.format("[%d]error occured while generating req message[server0][connect-loginNonce].", 
							3199), e);
		}
		Logger.d(String.format("[DEBUG][loginNonce()][%s] req-msg : %s", server0UrlPrefix, reqMsg));
		
    	// request
		String rspMsg;
	    OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, server0UrlPrefix, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException(3198, 
					String.format("[%d]error occured while transmitting req message[server0][connect-loginNonce]", 
							3198), e);
		}
		Logger.d(String.format("[DEBUG][loginNonce()][%s] rsp-msg : %s", server0UrlPrefix, rspMsg));
		
		// server response
		LoginNonceResponse rspEntity = LoginNonceResponse.fromJson(rspMsg);
		// response
		return rspEntity;
	}

	/***
	 * loginNonce 요청
	 * @param pubkId
	 * @param serverUrlPrefix
	 * @param server
	 * @return
	 * @throws ConnectedException
	 */
	public static final LoginNonceResponse loginNonce(String pubkId, String serverUrlPrefix, ServerType server) throws ConnectedException {
		
		// Same exchange as the two-argument loginNonce, but the error codes depend on server.
		// SERVER_0 keeps 3199 and 3198, and any other type uses 3179 and 3178. The message names
		// the server type instead of the code.
		Logger.w("called-loginNonce()");
		
		String reqMsg = "";
		try {
			//======================== [/server][loginNonce] ========================
			reqMsg = LoginNonceReqBuilder.build(pubkId);
			//======================== [/server][loginNonce] ========================
		} catch (JSONException e) {
			// Example: a JSON failure while building for SERVER_N leaves errCode at 3179; for
			// SERVER_0 it is replaced with 3199.
			int errCode = 3179;
			if(server == ServerType.SERVER_0) {
				errCode = 3199;
			}
			throw new ConnectedException(errCode, 
					String.format("error occured while generating req message[%s][connect-loginNonce].", 
							server.getServerType()), e);
		}
		Logger.d(String.format("[DEBUG][loginNonce()][%s] req-msg : %s", serverUrlPrefix, reqMsg));
		
    	// request
		String rspMsg;
	    OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, serverUrlPrefix, reqMsg);
		} catch (IOException e) {
			
			int errCode = 3178;
			if(server == ServerType.SERVER_0) {
				errCode = 3198;
			}
			throw new ConnectedException(errCode, 
					String.format("error occured while transmitting req message[%s][connect-loginNonce]", 
							server.getServerType()), e);
		}
		Logger.d(String.format("[DEBUG][loginNonce()][%s] rsp-msg : %s", serverUrlPrefix, rspMsg));
		
		// server response
		LoginNonceResponse rspEntity = LoginNonceResponse.fromJson(rspMsg);
		// response
		return rspEntity;
	}

	/***
	 * requestToken 요청
	 * @param pubkId
	 * @param server0UrlPrefix
	 * @return
	 * @throws ConnectedException
	 */
	public static final RequestTokenResponse requestToken1(String pubkId, String server0UrlPrefix) throws ConnectedException {

		// Sends a token request to the given URL exactly as given. Failures map to 3169 when
		// building and 3168 when sending, and the response code is not checked.
		Logger.d("=========================================================================================");
		Logger.d("===== [CONNECT][serverN][requestToken]");
		Logger.d("=========================================================================================");

		
		String reqMsg = "";
		try {
			//======================== [/server0][requestToken] ========================
			reqMsg = RequestTokenReqBuilder.build(pubkId);
			//======================== [/server0][requestToken] ========================
		} catch (JSONException e) {
			throw new ConnectedException(3169, 
					"error occured while generating req message[server0][connect-requestToken].", e);
		}
		Logger.w(String.format("[server0-requestToken] req-msg : %s", reqMsg));
		
    	// request
		String rspMsg;
	    OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, server0UrlPrefix, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException(3168, 
					"error occured while transmitting req message[server0][connect-requestToken]", e);
		}
		Logger.w(String.format("[server0-requestToken] rsp-msg : %s", rspMsg));
		
		// server response
		RequestTokenResponse rsp = RequestTokenResponse.fromJson(rspMsg);
		// response
		return rsp;
	}

	// ================================================================================================================
	// server-0 (/server0)
	// ================================================================================================================
	
	/**
	 * 사용자 최신 로그인 정보 조회하는 메소드
	 * @param reqProps
	 * @return {@link Server0LatestLoginInfoResponse}
	 * @throws ConnectedException - code 1403 만 별도 처리됨.
	 */
	public static final Server0LatestLoginInfoResponse server0GetLatestLoginInfoRequest(LatestLoginInfoType[] reqProps) throws ConnectedException {
    	// server
    	String server0Url = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");
		// Needs the server0 prefix in ConnectedContext, like connect(), but reports its absence as
		// 3215 instead of 3203.
		if(server0Url == null || server0Url.getBytes().length == 0) {
			throw new ConnectedException(
					3215, 
					"there is no server0 url. check ConnectedApi constructor argument.");
		}
		// Appends the endpoint path to a local copy; the stored prefix is not changed because
		// strings are immutable.
		server0Url += "/getLatestLoginInfo";
		
		// request
		String reqMsg;
		try {
			reqMsg = GetLatestLoginInfoReqBuilder.build(reqProps);
		} catch (JSONException e) {
			// The cause is printed to standard error and is not chained into the
			// ConnectedException; the same holds for the transmit failure below, which reports
			// 3217 with the URL.
			e.printStackTrace();
			throw new ConnectedException(
					3216, 
					"error occured while generating 'getLatestLoginInfo' request message.");
		}
		Logger.d(String.format("[DEBUG][GET_LATEST_LOGIN_INFO][/server0/getLatestLoginInfo] req-msg : %s", reqMsg));
		
    	// request
		String rspMsg;
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, server0Url, reqMsg);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ConnectedException(
					3217, 
					String.format("error occured while transmitting the 'getLatestLoginInfo' request message.[%s]", server0Url));
		}
		Logger.d(String.format("[DEBUG][GET_LATEST_LOGIN_INFO][/server0/getLatestLoginInfo] rsp-msg : %s", rspMsg));
		
		// server response
		Server0LatestLoginInfoResponse rspEntity = Server0LatestLoginInfoResponse.fromJson(rspMsg);
		
		// error check
		if(rspEntity.getCode() != 0) {
			Logger.d(String.format("[DEBUG]errCode(%d), errMessage(%s)", rspEntity.getCode(), rspEntity.getMessage()));
			// Code 1403 is rethrown with the server's own code and message as the exception code
			// and text; every other non-zero code is wrapped as 3998 with the server detail.
			if(rspEntity.getCode() == 1403) {
				throw new ConnectedException(rspEntity.getCode(), rspEntity.getMessage());
			} else {
				throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(rspEntity.getCode(), rspEntity.getMessage()));
			}
				
		}
		
		// response
		return rspEntity;
	}

	/**
	 * server0 loginRequest
	 * @param privateKey
	 * @param signature
	 * @param certType
	 * @param origin
	 * @param appId
	 * @param server0UrlPrefix
	 * @return
	 * @throws ConnectedException
	 */
	public static final Server0LoginRequestResponse server0LoginRequest(PrivateKey privateKey, String signature, CertType certType, String origin, String appId, String server0UrlPrefix) throws ConnectedException {
		// request
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		// The nonce arrives as signature and is combined with the certificate type, origin and
		// appId. JSON and jose4j failures both map to 3213 and transmit failures to 3214, and the
		// response code is left to the caller.
		String reqMsg;
		try {
			reqMsg = Server0LoginRequestReqBuilder.build(privateKey, signature, certType, origin, appId);
		} catch (JSONException | JoseException e) {
			throw new ConnectedException(3213, 
					"error occured while generating req message[CONNECT][server0][loginRequest].", e);
		}
				
		Logger.d(String.format("[CONNECT][server0][loginRequest] req-msg : %s", reqMsg));

		// request
		String rspMsg;
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, server0UrlPrefix, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException(3214, 
					"error occured while transmitting req message[CONNECT][server0][loginRequest]", e);
		}
		Logger.d(String.format("[CONNECT][server0][loginRequest] rsp-msg : %s", rspMsg));
		
		// response
		Server0LoginRequestResponse rsp = Server0LoginRequestResponse.fromJson(rspMsg);
		
		// response
		return rsp;
	}

	/**
	 *x509 mode
	 * @param signature
	 */
	public static final Server0LoginRequestResponse server0LoginRequest(PrivateKey privateKey, String signature, String origin, String appId, String server0UrlPrefix) throws ConnectedException {
		// The X509 overload that requestServer0Login uses.
		return ServerConnect.server0LoginRequest(privateKey, signature, CertType.X509, origin, appId, server0UrlPrefix);
	}


	// ================================================================================================================
	// server-N (/serverN)
	// ================================================================================================================
	
	/**
	 * <pre>
	 * loginRequest 메시지 요청
	 * </pre>
	 * @param privateKey
	 * @param signature
	 * @param serverUrlPrefix 서버 URL {PREFIX} {/loginRequest}
	 * @return
	 */
	public static final CommonResponse serverNLoginRequest1(PrivateKey privateKey, LoginReqPayloadType type, String signature, String serverUrlPrefix) throws ConnectedException {
		
		// Builds and posts a serverN loginRequest directly, with 3159 for build failures and 3158
		// for send failures. The body is parsed through Server0LoginRequestResponse.fromJson and
		// returned as a CommonResponse without checking its code.
		String reqMsg;
		try {
			reqMsg = ServerNLoginRequestReqBuilder.build(privateKey, type, signature);
		} catch (JSONException e) {
			throw new ConnectedException(3159, 
					"error occured while generating req message[serverN][connect-loginRequest].", e);
		}
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		
		// request
		Logger.d(String.format("[DEBUG][serverNLoginRequest()]req-msg : %s", reqMsg));
		String rspMsg;
		try {
			rspMsg = OkHTTPClientUtils.request(cookieHelper, serverUrlPrefix, reqMsg);
		} catch (IOException e) {
			throw new ConnectedException(3158, 
					"error occured while transmitting req message[serverN][connect-loginRequest]", e);
		}
		Logger.d(String.format("[DEBUG][serverNLoginRequest()] rsp-msg : %s", rspMsg));
		
		Server0LoginRequestResponse rspEntity = Server0LoginRequestResponse.fromJson(rspMsg);
		return rspEntity;
	}

	/**
	 * server0 CONNECT 수행
	 * @throws ConnectedException
	 */
	public void connectServer0() throws ConnectedException {

		// Repeats connect() up to storing loginResponse, with the same 3201, 3202 and 3203 checks,
		// but makes no serverN calls. It still stores the serverN prefixes and names, and sets
		// isServer0Connected instead of isConnected.
		Logger.w("called-connectServer0()");

		Logger.d("=========================================================================================");
		Logger.d("==[CONNECT][INIT]");
		Logger.d("=========================================================================================");
		SharedPreferences  sharedPreferences = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
		String pubkId = sharedPreferences.getString("pubkId","");
		if(pubkId == null || pubkId.isEmpty()) {
			throw new ConnectedException(
					3201,
					"there is no pubkId(in app). require register.");
		}
		Logger.d(String.format("[DEBUG][connect()]pubkId : %s", pubkId));

		// get private key
		PrivateKey privateKey = null;
		try {
			privateKey = KeyUtils.getPrivateKey();
		}catch(KeyStoreException | NoSuchAlgorithmException |
				UnrecoverableEntryException | CertificateException | IOException e) {
			throw new ConnectedException(
					3202,
					"failed to get private key.");
		}
		// destroy response from login
		ConnectedContext.removeConnectInfo("loginResponse");

		String server0UrlPrefix = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");
		if(server0UrlPrefix == null || server0UrlPrefix.getBytes().length == 0) {
			throw new ConnectedException(
					3203,
					"there is no server0 url. check ConnectedApi constructor argument.");
		}

		// step : loginRequest(/server0)
		Logger.d("=========================================================================================");
		Logger.d("==[CONNECT][server0]");
		Logger.d("=========================================================================================");
		Server0LoginRequestResponse rsp0 = requestServer0Login(privateKey, pubkId, origin, appId, server0UrlPrefix);
		if(rsp0.getCode()==1706){
			throw new ConnectedException(
					3201,
					"there is no registered pubkId. require register.");
		}

		//======================== [server0] ========================
		// prepare for serverN
		String[] serverNNames = rsp0.getServerNNames();
		String[] serverNUrlPrefixes = new String[serverNNames.length];
		for(int k=0; k<serverNNames.length; k++) {
			serverNUrlPrefixes[k] = serverNNames[k] + "/serverN";
		}
		// put server-name & signature
		ConnectedContext.putConnectedRegInfo("serverNUrlPrefixes", serverNUrlPrefixes);
		ConnectedContext.putConnectedRegInfo("severNNames", serverNNames);
		// inject login result
		ConnectedContext.putConnectedInfo("loginResponse", rsp0);
		Logger.d("=========================================================================================\n");
		//======================== [/server0] ========================

		// put result
		ConnectedContext.putConnectedInfo("isServer0Connected", RESULT_TRUE);
	}


}
