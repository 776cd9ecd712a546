package com.priretec.fido.client.asm.process;

import android.content.Intent;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.AuthenticateOut;
import com.priretec.fido.client.asm.protocol.GetInfoOut;
import com.priretec.fido.client.asm.protocol.GetRegistrationOut;
import com.priretec.fido.client.asm.protocol.RegisterOut;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.google.gson.Gson;

/** Reads the ASM's answers: its authenticators, their registrations, and the assertions of Register and Authenticate. */
public class ASMResponder {
	private static final Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;

	/** The ASM's answer; an ASM error turns into the UAF error that tells it. */
	private static ASMResponse read(String message) throws UAFException {
		if (message == null) {
			throw new UAFException(UAFProcessor.UNKNOWN);
		}
		ASMResponse response = new ASMResponse(null);
		try {
			response.fromJson(message);
		} catch (RuntimeException e) {
			throw new UAFException(UAFProcessor.PROTOCOL_ERROR);
		}
		short status = response.getStatusCode() == null ? 1 : response.getStatusCode();
		if (status == 3) {
			throw new UAFException(UAFProcessor.USER_CANCELLED, null, null);
		} else if (status != 0) {
			throw new UAFException(UAFProcessor.UNKNOWN, String.valueOf(status), null);
		}
		return response;
	}

	private static String data(ASMResponse response) {
		return gson.toJson(response.getResponseData());
	}

	public static void processGetInfo(ASM asm, Intent answer) throws UAFException {
		GetInfoOut out = gson.fromJson(data(read(answer.getStringExtra("message"))), GetInfoOut.class);
		if (out.getAuthenticators() != null) {
			asm.addAuthenticatorInfos(out.getAuthenticators());
		}
	}

	public static GetRegistrationOut processGetRegistrations(Intent answer) throws UAFException {
		return gson.fromJson(data(read(answer.getStringExtra("message"))), GetRegistrationOut.class);
	}

	/** The UAF protocol message that answers the request sent under the code (none for Deregister). */
	public static String processResponse(int requestCode, String message) throws UAFException {
		ASMResponse response = read(message);
		if ((requestCode & ASMManager.ASMRegisterReqCode) == ASMManager.ASMRegisterReqCode) {
			RegisterOut out = gson.fromJson(data(response), RegisterOut.class);
			RegistrationResponse uaf = new RegistrationResponse();
			uaf.header = UAFProcessor.getHeader();
			uaf.fcParams = UAFProcessor.getFinalChallenge();
			uaf.assertions.add(new AuthenticatorRegistrationAssertion(out.getAssertionScheme(), out.getAssertion()));
			return "[" + uaf.toJson() + "]";
		}
		if ((requestCode & ASMManager.ASMAuthenticateReqCode) == ASMManager.ASMAuthenticateReqCode) {
			AuthenticateOut out = gson.fromJson(data(response), AuthenticateOut.class);
			AuthenticationResponse uaf = new AuthenticationResponse();
			uaf.header = UAFProcessor.getHeader();
			uaf.fcParams = UAFProcessor.getFinalChallenge();
			uaf.assertions.add(new AuthenticatorSignAssertion(out.getAssertionScheme(), out.getAssertion()));
			return "[" + uaf.toJson() + "]";
		}
		return null;
	}

	public static void reset() {
	}
}
