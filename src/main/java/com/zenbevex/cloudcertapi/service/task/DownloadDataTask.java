package com.zenbevex.cloudcertapi.service.task;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedContext;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.builder.up.RequestServerSecretReqBuilder;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.RequestFingerprintTokenResponse;
import com.zenbevex.cloudcertapi.response.RequestServerDecryptResponse;
import com.zenbevex.cloudcertapi.response.RequestServerEncDataResponse;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.ErrorDetails;
import com.zenbevex.cloudcertapi.service.ErrorDetail;
import com.zenbevex.cloudcertapi.service.PasswordException;
import com.zenbevex.cloudcertapi.util.CryptoUtils;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHTTPClientUtils;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;
import com.zenbevex.cloudcertapi.util.SharedPasswordConverter;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a PKCS#12 container, the upload (UploadData) run backwards; params are the container
 * password (char[]) and the CertInfo. server0 checks the password (requestFingerprintToken) and
 * hands out a fingerprint token; with it each serverN returns its part and its server secret
 * (requestServerEncData); server0 joins the parts back into the encrypted data
 * (requestServerDecrypt), which the key from the server secrets and the password opens.
 */
public class DownloadDataTask extends AsyncTask<Object, Void, AsyncTaskResult<String>> {

	private Context context;

	public DownloadDataTask(Context context) {
		this.context = context;
	}

	@Override
	protected AsyncTaskResult<String> doInBackground(Object... params) {
		try {
			return new AsyncTaskResult<String>(getPKCS12((char[]) params[0], (CertInfo) params[1]));
		} catch (ConnectedException | PasswordException e) {
			return new AsyncTaskResult<String>(e);
		}
	}

	private static String getPKCS12(char[] pkcs12Pwd, CertInfo certInfo) throws ConnectedException, PasswordException {
		String[] serverNNames = (String[]) ConnectedContext.getConnectedRegInfo("severNNames");
		String[] serverNUrlPrefixes = (String[]) ConnectedContext.getConnectedRegInfo("serverNUrlPrefixes");
		if (serverNNames == null || serverNUrlPrefixes == null)
			throw new ConnectedException(3401, "there is no server-n-names. check login.");
		String server0UrlPrefix = (String) ConnectedContext.getConnectedInfo("server0UrlPrefix");
		if (server0UrlPrefix == null || server0UrlPrefix.isEmpty())
			throw new ConnectedException(3402, "there is no server0 url. check ConnectedApi constructor argument.");
		String fingerprint = certInfo.getFingerprint();

		try {
			// the same passwords as the upload: server0's from "server0", each serverN's from its name
			String convertedPassword = SharedPasswordConverter.convertPassword(fingerprint, pkcs12Pwd);
			JSONObject tokenReq = new JSONObject();
			tokenReq.put("fingerprint", fingerprint);
			tokenReq.put("sharedPassword", RequestServerSecretReqBuilder.passwordDerFunc("server0", fingerprint, convertedPassword));
			RequestFingerprintTokenResponse tokenRsp = RequestFingerprintTokenResponse.fromJson(request(server0UrlPrefix + "/requestFingerprintToken", tokenReq));
			if (tokenRsp.getCode() == 1901 || tokenRsp.getCode() == 1909 || tokenRsp.getCode() == 1910) {
				ErrorDetails details = tokenRsp.getErrorDetails() == null ? new ErrorDetails() : tokenRsp.getErrorDetails();
				throw new PasswordException(tokenRsp.getCode(), details.getFailCount(), details.getPasswordFailCountLimit(), tokenRsp.getMessage());
			}
			check(tokenRsp);

			String[] serverSecrets = new String[serverNNames.length];
			JSONArray serverEncDataList = new JSONArray();
			for (int i = 0; i < serverNNames.length; i++) {
				JSONObject encDataReq = new JSONObject();
				encDataReq.put("fingerprint", fingerprint);
				encDataReq.put("fingerprintToken", tokenRsp.getFingerprintToken());
				encDataReq.put("sharedPassword", RequestServerSecretReqBuilder.passwordDerFunc(serverNNames[i], fingerprint, convertedPassword));
				RequestServerEncDataResponse encDataRsp = RequestServerEncDataResponse.fromJson(request(serverNUrlPrefixes[i] + "/requestServerEncData", encDataReq));
				check(encDataRsp);
				serverSecrets[i] = encDataRsp.getServerSecret();
				serverEncDataList.put(encDataRsp.getServerEncData());
			}

			JSONObject decryptReq = new JSONObject();
			decryptReq.put("fingerprint", fingerprint);
			decryptReq.put("fingerprintToken", tokenRsp.getFingerprintToken());
			decryptReq.put("serverEncDataList", serverEncDataList);
			RequestServerDecryptResponse decryptRsp = RequestServerDecryptResponse.fromJson(request(server0UrlPrefix + "/requestServerDecrypt", decryptReq));
			check(decryptRsp);

			byte[] encKey = CryptoUtils.genEncKey(serverSecrets, convertedPassword);
			return new String(CryptoUtils.decEncData(encKey, decryptRsp.getEncData()));
		} catch (JSONException | IOException e) {
			throw new ConnectedException(3411, "error occured while generating [DOWNLOAD] message.", e);
		} catch (GeneralSecurityException e) {
			throw new ConnectedException(3412, "fail to decrypt the downloaded data.", e);
		}
	}

	/**
	 * Server code 1403 is passed through; any other non-zero code becomes 3998.
	 */
	private static void check(CommonResponse rsp) throws ConnectedException {
		if (rsp.getCode() == 1403)
			throw new ConnectedException(rsp.getCode(), rsp.getMessage());
		if (rsp.getCode() != 0)
			throw new ConnectedException(3998, "a unknown error(server) has occured", new ErrorDetail(rsp.getCode(), rsp.getMessage()));
	}

	private static String request(String url, JSONObject reqMsg) throws ConnectedException {
		OkHttp3CookieHelper cookieHelper = (OkHttp3CookieHelper) ConnectedContext.getConnectedInfo("cookie-helper");
		try {
			String rspMsg = OkHTTPClientUtils.request(cookieHelper, url, reqMsg.toString());
			Logger.d(String.format("[DOWNLOAD][%s] rsp-msg length : %d", url, rspMsg.length()));
			return rspMsg;
		} catch (IOException e) {
			throw new ConnectedException(3413, String.format("error occured while transmitting the [DOWNLOAD] message.[%s]", url), e);
		}
	}
}
