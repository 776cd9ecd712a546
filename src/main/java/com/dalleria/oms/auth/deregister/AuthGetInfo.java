/*
 * Answers a get-info command with a serialized list of the authenticators stored in the database.
 * handle validates the request bytes and then calls buildInfoArray, which creates one TlvMessage
 * per stored KeyDescriptor. Each message is filled in two steps: fillInfo copies the descriptor's
 * fields, then fillInfoRecords uses the serial that fillInfo set to look up token states and their
 * palette records. A validation or serialization failure returns a response with result code 1
 * instead of 0.
 */
package com.dalleria.oms.auth.deregister;

import android.content.Context;

import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.constants.ContentConstants;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.message.AuthAttribute;
import com.dalleria.oms.auth.message.AuthMessage;
import com.dalleria.oms.auth.message.GetInfoCmdResp;
import com.dalleria.oms.auth.message.ParamValidator;
import com.dalleria.oms.auth.message.TlvMessage;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.PaletteRecord;
import com.dalleria.oms.auth.db.KeyDescriptor;
import com.dalleria.oms.auth.db.TokenState;
import com.dalleria.oms.auth.sd.AuthSetup;

/**
 * 인증자들의 정보를 리턴하는 Auth_GetInfo 명령을 수행한다.
 */
public class AuthGetInfo {

	/**
	 * Tag passed to every logger call in this class.
	 */
	private static final String TAG = "Auth_GetInfo";

	/**
	 *
	 * 인증자들에 대한 수집 정보를 얻기 위해 사용된다.
	 *
	 * @param context Android context.
	 * @return Array of TlvMessage.
	 */
	private static TlvMessage[] buildInfoArray(Context context) {
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));

		// The same helper is passed to fillInfoRecords, so every lookup for this response goes
		// through one instance.
		AuthDbHelper dbHelper = AuthDbHelper.getInstance(context);
		KeyDescriptor[] items = dbHelper.getAuthenticators();
		// A null result makes this method return null, and handle passes that to setItems
		// unchanged. An empty array instead yields an empty info array.
		if (items == null) {
			OnePassLogger.w(TAG,AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			OnePassLogger.d(TAG,AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			return null;
		}

		TlvMessage[] infos = new TlvMessage[items.length];
		for (int i = 0; i < items.length; i++) {
			infos[i] = new TlvMessage();
			// Order matters here: fillInfoRecords reads the serial that fillInfo copied from the
			// descriptor's challenge.
			fillInfo(items[i], infos[i]);
			fillInfoRecords(dbHelper, infos[i]);
		}

		OnePassLogger.d(TAG,AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
		return infos;
	}

	private static byte[] buildErrorResponse() {
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));

		GetInfoCmdResp resp = new GetInfoCmdResp();
		// Only the result code is set; no type or items are included in an error response.
		resp.setResultCode((short) 1);

		// If serialization throws, null is returned, so a caller can receive a null response.
		byte[] bdata = null;
		try {
			bdata = resp.serialize();
		} catch (TlvException e) {
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + e.getMessage());
		}

		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
		return bdata;
	}
	private static void fillInfo(KeyDescriptor item, TlvMessage message) {
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));

		// Each descriptor getter feeds the setter on the same line even where the names differ, so
		// reorder or rename only alongside the serializer.
		message.setType(item.getAttemptCount());
		message.setSerial(item.getChallenge());
		message.setKeyId(item.getProtocolFamily());
		message.setKeyType(item.getKeyUsage());
		message.setTimestamp(item.getTimeout());
		message.setCounter(item.getAuthenticatorType());
		message.setLifetime(item.getCapabilities());
		message.setFlags(item.getSignatureAlgorithm());
		message.setMode(item.getCryptoAlgorithm());

		message.setExtension(item.getKeyHandle());
		// The signature is the same constant for every authenticator and does not come from the
		// descriptor.
		message.setSignature(ContentConstants.MIME_TEXT_PLAIN);

		boolean userVerified = item.isUserVerified();
		boolean enrolled = item.isEnrolled();
		// Both flags give the codes {15879, 15880} in that order, and one flag gives only its own
		// code. For example, userVerified true and enrolled false gives {15879}. With neither flag
		// set, setCodes is not called.
		if (userVerified && enrolled) {
			message.setCodes(new Short[] { (short) 15879, (short) 15880 });
		} else if (userVerified) {
			message.setCodes(new Short[] { (short) 15879 });
		} else if (enrolled) {
			message.setCodes(new Short[] { (short) 15880 });
		}

		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
	}

	private static void fillInfoRecords(AuthDbHelper dbHelper, TlvMessage message) {
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));

		// This serial is the descriptor's challenge, set earlier in fillInfo, and it is the lookup
		// key for the token states.
		byte[] serial = message.getSerial();
		TokenState[] ItemInfos = null;
		try {
			// A TlvException is logged and swallowed, so ItemInfos stays null and the null check
			// below handles it.
			ItemInfos = dbHelper.getImageInfos(serial);
		} catch (TlvException e) {
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + e.getMessage());
		}
		// The info message is still returned in the array, only without entries.
		if (ItemInfos == null) {
			OnePassLogger.w(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			return;
		}

		// One AuthMessage per token state, so the entry count equals the number of states found.
		AuthMessage[] messages = new AuthMessage[ItemInfos.length];
		for (int i = 0; i < ItemInfos.length; i++) {
			messages[i] = new AuthMessage();

			messages[i].setRequestId(ItemInfos[i].getLength());
			messages[i].setTimestamp(ItemInfos[i].getSize());
			messages[i].setFlags(ItemInfos[i].getMode());
			messages[i].setMode(ItemInfos[i].getLevel());
			messages[i].setPriority(ItemInfos[i].getStatus());
			messages[i].setReserved(ItemInfos[i].getFlags());
			messages[i].setStatus(ItemInfos[i].getType());

			// Palettes are keyed by each state's nonce and offset. If the lookup fails, imageIds
			// stays null and this AuthMessage is kept without entries.
			PaletteRecord[] imageIds = null;
			try {
				imageIds = dbHelper.getPalettes(ItemInfos[i].getNonce(), ItemInfos[i].getOffset());
			} catch (TlvException e) {
				OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
				OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + e.getMessage());
			}
			if (imageIds != null) {
				AuthAttribute[] entries = new AuthAttribute[imageIds.length];
				for (int k = 0; k < imageIds.length; k++) {
					entries[k] = new AuthAttribute();
					// Status maps to id, mode to type and kind to value.
					entries[k].setId(imageIds[k].getStatus());
					entries[k].setType(imageIds[k].getMode());
					entries[k].setValue(imageIds[k].getKind());
				}

				messages[i].setEntries(entries);
			}

		}

		message.setEntries(messages);
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
	}


	/**
	 * Process request.
	 *
	 * @param context Android context.
	 * @param bdata Request.
	 * @return Response.
	 */
	public byte[] handle(Context context, byte[] bdata) {
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
		OnePassLogger.i(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + HexEncoder.encode(bdata));

		GetInfoCmdResp resp = new GetInfoCmdResp();

		try {
			// An invalid request returns before the database is read.
			ParamValidator.validate(bdata);
		} catch (TlvException e) {
			byte[] byCmdResp = buildErrorResponse();

			OnePassLogger.i(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + HexEncoder.encode(byCmdResp));
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + e.getMessage());
			OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			return byCmdResp;
		}

		// The items may be null when no authenticators were found, and the result code is still 0
		// in that case.
		resp.setType((byte) 1);
		resp.setItems(buildInfoArray(context));
		resp.setResultCode((short) 0);

		byte[] byCmdResp = null;
		try {
			byCmdResp = resp.serialize();
		} catch (TlvException e) {
			// A serialization failure is replaced by the code-1 error response, which may itself
			// be null.
			byCmdResp = buildErrorResponse();
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + HexEncoder.encode(byCmdResp));
			OnePassLogger.e(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + e.getMessage());
			OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
			return byCmdResp;
		}

		OnePassLogger.i(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString("") + HexEncoder.encode(byCmdResp));
		OnePassLogger.d(TAG, AuthSetup.decryptString(""), ASMAccessDlgSDKHelper.decodeString(""));
		return byCmdResp;
	}
}
