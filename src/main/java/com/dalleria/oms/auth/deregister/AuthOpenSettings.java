/*
 * Answers an open-settings command. handle validates the request and, on success, returns an
 * encoded ServiceRequest with code 6. Failed validation or a failed encoding instead returns a
 * SettingsRequest encoded with error code 1.
 */
package com.dalleria.oms.auth.deregister;

import android.content.Context;

import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.constants.TlvException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage2.StringDecoder;
import com.dalleria.oms.auth.message.ServiceRequest;
import com.dalleria.oms.auth.message.SettingsRequest;
import com.dalleria.oms.auth.message.MessageValidator;
import com.dalleria.oms.auth.sd.AuthSetup;

/**
 * Auth_OpenSettings 명령을 수행한다.
 */
public class AuthOpenSettings {

	/**
	 * Tag passed to every logger call in this class.
	 */
	private static final String TAG = "Auth_OpenSettings";

	/**
	 * Builds the failure response from the given code. It returns null if encoding throws.
	 */
	private static byte[] buildErrorResponse(short errorCode) {
		OnePassLogger.d(TAG, StringDecoder.decodeString(""), AuthSetup.decryptString(""));
		OnePassLogger.i(TAG, StringDecoder.decodeString(""), AuthSetup.decryptString("") + errorCode);

		SettingsRequest resp = new SettingsRequest();
		resp.setCode(errorCode);

		byte[] bdata = null;
		try {
			bdata = resp.encode();
		} catch (TlvException e) {
			OnePassLogger.e(TAG, StringDecoder.decodeString(""), AuthSetup.decryptString("") + e.getMessage());
		}

		OnePassLogger.d(TAG, StringDecoder.decodeString(""), AuthSetup.decryptString(""));
		return bdata;
	}

	/**
	 * Process request.
	 *
	 * @param context Android context.
	 * @param bdata Request.
	 * @return Response.
	 */
	public byte[] handle(Context context, byte[] bdata) {
		OnePassLogger.d(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString(""));
		OnePassLogger.i(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString("") + HexEncoder.encode(bdata));

		try {
			MessageValidator.validate(bdata);
		} catch (TlvException e) {
			// bdata is reused for the response, so the request bytes are no longer held past this
			// point.
			bdata = buildErrorResponse((short) 1);
			OnePassLogger.e(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString("") + HexEncoder.encode(bdata));
			OnePassLogger.d(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString(""));
			return bdata;
		}

		// The success response uses a different message type from the error response built above.
		ServiceRequest resp = new ServiceRequest();
		resp.setCode((short) 6);

		try {
			bdata = resp.encode();
		} catch (TlvException e) {
			// The same code-1 error is returned for an encoding failure as for a validation
			// failure.
			bdata = buildErrorResponse((short) 1);
			OnePassLogger.e(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString("") + HexEncoder.encode(bdata));
			OnePassLogger.d(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString(""));
			return bdata;
		}

		OnePassLogger.i(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString("") + HexEncoder.encode(bdata));
		OnePassLogger.d(TAG,StringDecoder.decodeString(""), AuthSetup.decryptString(""));
		return bdata;
	}
}
