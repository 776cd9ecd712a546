package com.priretec.fido.client.asm.process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priretec.fido.client.asm.protocol.ASMRequest;
import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.client.asm.protocol.AuthenticateIn;
import com.priretec.fido.client.asm.protocol.DeregisterIn;
import com.priretec.fido.client.asm.protocol.GetRegistrationOut;
import com.priretec.fido.client.asm.protocol.RegisterIn;
import com.priretec.fido.client.asm.protocol.Request;
import com.priretec.fido.client.process.UAFClient;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.Version;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;

/**
 * Sends the client's requests to the ASM that the app carries in itself: GetInfo and GetRegistrations answer at
 * once, Register, Authenticate and Deregister answer through the UAF client's handler under the request's code.
 */
public class ASMRequester {
	private static ASMProcessorActivity asm;

	private static ASMRequest request(Request type, Short authenticatorIndex, Object args) {
		ASMRequest request = new ASMRequest(null);
		request.setRequestType(type);
		request.setAsmVersion(new Version(1, 0));
		request.setAuthenticatorIndex(authenticatorIndex);
		request.setArgs(args);
		return request;
	}

	/** Asks the ASM for its authenticators and their registrations and keeps them in the ASMManager. */
	public static void requestAsms(Context context) throws UAFException {
		asm = new ASMProcessorActivity();
		Intent getInfo = new Intent();
		getInfo.putExtra("message", request(Request.GetInfo, null, null).toJson());
		int requestCode = ASMManager.ASMGetInfoReqCode;
		ASMManager.addAsm(requestCode, getInfo);
		ASM loaded = ASMManager.getAsmList().get(requestCode - ASMManager.ASMGetInfoReqCode);
		Intent info = asm.getInfo(context, getInfo);
		ASMResponder.processGetInfo(loaded, info);
		ASMManager.availableASMCount++;

		loaded.syncRegistrationSize();
		for (int i = 0; i < loaded.getAuthInfoList().size(); i++) {
			Intent getRegistrations = new Intent();
			getRegistrations.putExtra("message",
					request(Request.GetRegistrations, loaded.getAuthInfoList().get(i).getAuthenticatorIndex(), null).toJson());
			GetRegistrationOut out = ASMResponder.processGetRegistrations(asm.getRegistrations(context, getRegistrations));
			loaded.setRegistrations(i, out.getAppRegs() != null ? out.getAppRegs() : new AppRegistration[0]);
		}
	}

	private static void send(Context context, int requestCode, ASMRequest request) {
		ASMProcessorActivity processor = new ASMProcessorActivity();
		processor.setFidoClientResponseHandler(UAFClient.getInstance().getUafHandler());
		Bundle extras = new Bundle();
		extras.putString("message", request.toJson());
		// what the SDK's job set for the ASM (device, transaction, certificate job)
		if (OPDataManager.getAdditionalInfo() != null) {
			extras.putString("additionalinfo", OPDataManager.getAdditionalInfo().toJSON());
		}
		processor.process(extras, requestCode, context);
	}

	/** The index that the answers will name the authenticator by. */
	private static int addSent(AuthenticatorInfo info) {
		UAFClient client = UAFClient.getInstance();
		AuthenticatorInfo[] sent = client.getAuthenticatorInfos();
		int index = sent == null ? 0 : sent.length;
		AuthenticatorInfo[] grown = new AuthenticatorInfo[index + 1];
		if (sent != null) System.arraycopy(sent, 0, grown, 0, index);
		grown[index] = info;
		client.setAuthenticatorInfos(grown);
		return index;
	}

	public static void requestRegistration(Context context, String type, AuthenticatorInfo info) {
		RegisterIn in = new RegisterIn();
		in.setAppID(UAFProcessor.getAppID());
		in.setUsername(UAFProcessor.getUsername());
		in.setFinalChallenge(UAFProcessor.getFinalChallenge());
		in.setAttestationType(info.attestationTypes != null && info.attestationTypes.length > 0 ? info.attestationTypes[0] : null);
		send(context, ASMManager.ASMRegisterReqCode + addSent(info), request(Request.Register, info.getAuthenticatorIndex(), in));
	}

	public static void requestAuthentication(Context context, String type, AuthenticatorInfo info) {
		AuthenticateIn in = new AuthenticateIn();
		in.setAppID(UAFProcessor.getAppID());
		in.setKeyIDs(info.keyIDs);
		in.setFinalChallenge(UAFProcessor.getFinalChallenge());
		if (UAFProcessor.getAuthenticationRequest() != null) {
			in.setTransaction(UAFProcessor.getAuthenticationRequest().transaction);
		}
		send(context, ASMManager.ASMAuthenticateReqCode + addSent(info), request(Request.Authenticate, info.getAuthenticatorIndex(), in));
	}

	public static void requestDeregistration(Context context, String appID, String aaid, String keyID) {
		ASM target = ASMManager.findAsmByAaid(aaid);
		DeregisterIn in = new DeregisterIn();
		in.setAppID(appID);
		in.setKeyID(keyID);
		send(context, ASMManager.ASMDeRegisterReqCode, request(Request.Deregister, target.findAuthenticatorIndex(aaid), in));
	}

	public static void reset() {
		asm = null;
	}
}
