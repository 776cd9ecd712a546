package com.priretec.fido.client.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.asm.process.ASMResponder;
import com.priretec.fido.client.asm.ui.AsmListActivity;
import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.protocol.OperationHeader;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The UAF client's work on one request: reads the UAF message, checks the facet, builds the final challenge,
 * picks the authenticators that the policy accepts and hands the request to their ASM; then turns the ASM's
 * answer into the UAF response for the app.
 */
public class UAFProcessor {
	public static final short NO_ERROR = 0;
	public static final short USER_CANCELLED = 3;
	public static final short NO_SUITABLE_AUTHENTICATOR = 5;
	public static final short PROTOCOL_ERROR = 6;
	public static final short UNKNOWN = 255;

	private static String operation;
	private static OperationHeader header;
	private static String challenge;
	private static String username;
	private static String facetId;
	private static String finalChallenge;
	private static RegistrationRequest registrationRequest;
	private static AuthenticationRequest authenticationRequest;
	private static AuthenticatorInfo[][] authenticatorInfos;
	private static int pendingDeregistrations;

	public static void reset() {
		operation = null;
		header = null;
		challenge = null;
		username = null;
		facetId = null;
		finalChallenge = null;
		registrationRequest = null;
		authenticationRequest = null;
		authenticatorInfos = null;
		pendingDeregistrations = 0;
	}

	public static AuthenticatorInfo[][] getAuthenticatorInfos() {
		return authenticatorInfos;
	}

	public static RegistrationRequest getRegistrationRequest() {
		return registrationRequest;
	}

	public static AuthenticationRequest getAuthenticationRequest() {
		return authenticationRequest;
	}

	public static String getOperation() {
		return operation;
	}

	public static String getAppID() {
		return header != null ? header.appID : null;
	}

	public static String getUsername() {
		return username;
	}

	public static String getFinalChallenge() {
		return finalChallenge;
	}

	public static void process(Context context, Intent data) throws UAFException {
		String type = data.getStringExtra("UAFIntentType");
		if ("UAF_OPERATION_COMPLETION_STATUS".equals(type)) {
			sendResult(type, NO_ERROR, null);
			return;
		}
		if ("DISCOVER".equals(type)) {
			// the SDK's device check (DiscoveryActivity) asks which authenticators the loaded ASMs offer
			DiscoveryData discovery = new DiscoveryData();
			discovery.setAvailableAuthenticators(kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(
					kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(ASMManager.getAllAuthenticatorInfos()), Authenticator[].class));
			Bundle result = new Bundle();
			result.putString("UAFIntentType", "DISCOVER_RESULT");
			result.putShort("errorCode", NO_ERROR);
			result.putString("discoveryData", discovery.toJSON());
			UAFClient.getInstance().sendResult(result, Activity.RESULT_OK);
			return;
		}
		String message = data.getStringExtra("message");
		if (message == null) {
			throw new UAFException(PROTOCOL_ERROR);
		}
		String protocolMessage;
		try {
			UAFMessage uafMessage = UAFMessage.fromJson(message);
			// the SDK's registration and deregistration hand their request on as additionalData
			protocolMessage = uafMessage.getUafProtocolMessage() != null ? uafMessage.getUafProtocolMessage() : (String) uafMessage.getAdditionalData();
		} catch (Exception e) {
			throw new UAFException(PROTOCOL_ERROR);
		}
		operation = PatternParser.getMessageType(protocolMessage);
		Policy policy = null;
		try {
			if ("Reg".equals(operation)) {
				registrationRequest = new RegistrationRequest();
				registrationRequest.fromJson(protocolMessage);
				header = registrationRequest.header;
				challenge = registrationRequest.challenge;
				username = registrationRequest.username;
				policy = registrationRequest.getPolicy();
			} else if ("Auth".equals(operation)) {
				authenticationRequest = new AuthenticationRequest();
				authenticationRequest.fromJson(protocolMessage);
				header = authenticationRequest.header;
				challenge = authenticationRequest.getChallenge();
				policy = authenticationRequest.getPolicy();
			} else if ("Dereg".equals(operation)) {
				DeregistrationRequest request = new DeregistrationRequest();
				request.fromJson(protocolMessage);
				header = request.header;
				deregister(context, request);
				return;
			} else {
				throw new UAFException(PROTOCOL_ERROR);
			}
		} catch (UAFException e) {
			throw e;
		} catch (RuntimeException e) {
			throw new UAFException(PROTOCOL_ERROR);
		}
		if (header == null || challenge == null || policy == null) {
			throw new UAFException(PROTOCOL_ERROR, null, challenge);
		}

		try {
			String origin = data.getStringExtra("origin");
			facetId = origin != null ? origin : UAFFacetID.getFacetId(context);
			UAFFacetID.resolveFacetId(context, header.appID, facetId);
		} catch (PackageManager.NameNotFoundException e) {
			throw new UAFException(UNKNOWN, e.getMessage(), challenge);
		}
		if (header.appID == null || header.appID.isEmpty()) {
			header.appID = facetId;
		}
		finalChallenge = buildFinalChallenge(header.appID, challenge, facetId, data.getStringExtra("channelBindings"));

		AuthenticatorInfo[] candidates = "Reg".equals(operation)
				? ASMManager.getAllAuthenticatorInfos()
				: ASMManager.getRegisteredInfosForApp(header.appID);
		authenticatorInfos = match(policy, candidates, "Auth".equals(operation));
		if ("CHECK_POLICY".equals(type)) {
			sendResult(type, authenticatorInfos.length > 0 ? NO_ERROR : NO_SUITABLE_AUTHENTICATOR, null);
			return;
		}
		if (authenticatorInfos.length == 0) {
			throw new UAFException(NO_SUITABLE_AUTHENTICATOR, null, challenge);
		}
		if (authenticatorInfos.length == 1) {
			// one acceptable set: no choice for the user to make
			for (AuthenticatorInfo info : authenticatorInfos[0]) {
				if ("Reg".equals(operation)) {
					ASMRequester.requestRegistration(context, operation, info);
				} else {
					ASMRequester.requestAuthentication(context, operation, info);
				}
			}
			return;
		}
		Intent list = new Intent(context, AsmListActivity.class);
		list.putExtra(AsmListActivity.uiUAFType, operation);
		list.putExtra(AuthPubKey.decode(""), UAFClient.getInstance().resultReceiver);
		if (!(context instanceof Activity)) {
			list.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(list);
	}

	/** base64url of the FinalChallengeParams: the app, the server's challenge, the facet and the channel binding. */
	static String buildFinalChallenge(String appID, String challenge, String facetId, String channelBindings) {
		JsonObject params = new JsonObject();
		params.addProperty("appID", appID);
		params.addProperty("challenge", challenge);
		params.addProperty("facetID", facetId);
		params.add("channelBinding", channelBindings != null && !channelBindings.isEmpty()
				? JsonParser.parseString(channelBindings) : new JsonObject());
		return Base64URLHelper.encodeToString(params.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The accepted sets of the policy that the authenticators fill, each set as the authenticators that fill it. */
	static AuthenticatorInfo[][] match(Policy policy, AuthenticatorInfo[] candidates, boolean needKeys) {
		List<AuthenticatorInfo[]> groups = new ArrayList<AuthenticatorInfo[]>();
		if (policy.accepted == null || candidates == null) {
			return new AuthenticatorInfo[0][];
		}
		for (MatchCriteria[] set : policy.accepted) {
			List<AuthenticatorInfo> group = new ArrayList<AuthenticatorInfo>();
			boolean filled = set != null && set.length > 0;
			for (int i = 0; filled && i < set.length; i++) {
				AuthenticatorInfo found = null;
				for (AuthenticatorInfo info : candidates) {
					if (info != null && !group.contains(info) && matches(set[i], info, needKeys) && !disallowed(policy, info)) {
						found = info;
						break;
					}
				}
				if (found == null) {
					filled = false;
				} else {
					group.add(found);
				}
			}
			if (filled) {
				groups.add(group.toArray(new AuthenticatorInfo[group.size()]));
			}
		}
		return groups.toArray(new AuthenticatorInfo[groups.size()][]);
	}

	private static boolean disallowed(Policy policy, AuthenticatorInfo info) {
		if (policy.disallowed == null) return false;
		for (MatchCriteria criteria : policy.disallowed) {
			if (criteria != null && matches(criteria, info, criteria.keyIDs != null)) return true;
		}
		return false;
	}

	private static boolean matches(MatchCriteria criteria, AuthenticatorInfo info, boolean needKeys) {
		if (criteria.aaid != null && !Arrays.asList(criteria.aaid).contains(info.aaid)) {
			return false;
		}
		if (criteria.vendorID != null) {
			String vendor = info.aaid.contains("#") ? info.aaid.substring(0, info.aaid.indexOf('#')) : info.aaid;
			if (!Arrays.asList(criteria.vendorID).contains(vendor)) return false;
		}
		if (criteria.userVerification != null && (criteria.userVerification & info.userVerification) == 0) {
			return false;
		}
		if (criteria.keyIDs != null) {
			if (info.keyIDs == null) return false;
			List<String> held = Arrays.asList(info.keyIDs);
			boolean any = false;
			for (String keyID : criteria.keyIDs) any |= held.contains(keyID);
			if (!any) return false;
		} else if (needKeys && (info.keyIDs == null || info.keyIDs.length == 0)) {
			return false;
		}
		return true;
	}

	private static void deregister(Context context, DeregistrationRequest request) throws UAFException {
		if (request.getAuthenticators() == null) {
			throw new UAFException(PROTOCOL_ERROR);
		}
		String appID = header != null ? header.appID : null;
		for (DeregisterAuthenticator authenticator : request.getAuthenticators()) {
			if (ASMManager.findAsmByAaid(authenticator.aaid) != null) {
				pendingDeregistrations++;
				ASMRequester.requestDeregistration(context, appID, authenticator.aaid, authenticator.keyID);
			}
		}
		if (pendingDeregistrations == 0) {
			sendResult("UAF_OPERATION_RESULT", NO_ERROR, null);
		}
	}

	/** The ASM's answer to the request sent under the given code. */
	public static void processResult(Context context, int requestCode, int resultCode, Intent data) throws UAFException {
		if (resultCode == Activity.RESULT_CANCELED || data == null) {
			throw new UAFException(USER_CANCELLED);
		}
		String response = ASMResponder.processResponse(requestCode, data.getStringExtra("message"));
		if ((requestCode & ASMManager.ASMDeRegisterReqCode) == ASMManager.ASMDeRegisterReqCode
				&& (requestCode & (ASMManager.ASMRegisterReqCode | ASMManager.ASMAuthenticateReqCode)) == 0) {
			if (--pendingDeregistrations > 0) return;
			sendResult("UAF_OPERATION_RESULT", NO_ERROR, null);
			return;
		}
		UAFMessage message = new UAFMessage();
		message.setUafProtocolMessage(response);
		sendResult("UAF_OPERATION_RESULT", NO_ERROR, message.toJson());
	}

	public static OperationHeader getHeader() {
		return header;
	}

	private static void sendResult(String type, short errorCode, String message) {
		Bundle result = new Bundle();
		result.putString("UAFIntentType", type);
		result.putShort("errorCode", errorCode);
		if (message != null) {
			result.putString("message", message);
		}
		UAFClient.getInstance().sendResult(result, Activity.RESULT_OK);
	}
}
