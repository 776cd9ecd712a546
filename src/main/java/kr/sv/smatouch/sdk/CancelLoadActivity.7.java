package kr.sv.smatouch.sdk;

import android.app.Activity;

public class CancelLoadActivity extends Activity {

	// Exchanges commands with the card and the load server; every exit passes a numeric result code on.
	class PayKS6924ClientThread implements Runnable {
		@Override
		public void run() {
			Object client = Application$LoadCardActivity$CashbeeLoadClientThread.create(1829028693, null);
			try {
				Object commandBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-265764005,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
				byte dataLength = (byte) (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-1444037710, null), 182370805, null)).intValue() / 2);
				Object cardData = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-1444037710, null);
				Object[] firstCommandArgs = new Object[5];
				firstCommandArgs[4] = cardData;
				firstCommandArgs[3] = dataLength;
				firstCommandArgs[2] = (byte) 0;
				firstCommandArgs[1] = (byte) 0;
				firstCommandArgs[0] = 5;
				byte[] firstCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(commandBuilder, 1147781976, firstCommandArgs)});
				byte[] firstReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						1349239638, new Object[]{firstCommand});
				int firstReplyLength = firstReply.length;
				Object[] firstHexArgs = new Object[2];
				firstHexArgs[1] = firstReplyLength;
				firstHexArgs[0] = firstReply;
				Object firstReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, firstHexArgs);
				// last four hex digits of the reply
				Object firstStatus = Application$LoadCardActivity$CashbeeLoadClientThread.call(firstReplyHex, -827866337,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(firstReplyHex,
						182370805, null)).intValue() - 4});
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(firstStatus, -1195982341,
						new Object[]{Application.decodeString("")})) {
					String logTag = Application.decodeString("");
					Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
							null), -600456419,
							new Object[]{Application.decodeString("")}),
							-600456419, new Object[]{firstStatus}), 1241760602, null);
					Object[] logArgs = new Object[2];
					logArgs[1] = logMessage;
					logArgs[0] = logTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{707})).booleanValue();
					return;
				}
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-559758553, null)) {
					Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, true);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{12})).booleanValue();
				}
				Object secondBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-265764005,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
				Object secondData = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-1231895774, null);
				Object[] secondCommandArgs = new Object[5];
				secondCommandArgs[4] = secondData;
				secondCommandArgs[3] = (byte) 0;
				secondCommandArgs[2] = (byte) 0;
				secondCommandArgs[1] = (byte) 0;
				secondCommandArgs[0] = 40;
				byte[] secondCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(secondBuilder, 1147781976, secondCommandArgs)});
				byte[] secondReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						1349239638, new Object[]{secondCommand});
				int secondReplyLength = secondReply.length;
				Object[] secondHexArgs = new Object[2];
				secondHexArgs[1] = secondReplyLength;
				secondHexArgs[0] = secondReply;
				Object secondReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, secondHexArgs);
				Object secondStatus = Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -827866337,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex,
						182370805, null)).intValue() - 4});
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(secondStatus, -1195982341,
						new Object[]{Application.decodeString("")})) {
					String logTag = Application.decodeString("");
					Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
							null), -600456419,
							new Object[]{Application.decodeString("")}),
							-600456419, new Object[]{secondStatus}), 1241760602, null);
					Object[] logArgs = new Object[2];
					logArgs[1] = logMessage;
					logArgs[0] = logTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{707})).booleanValue();
					return;
				}
				Object replyTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
				Object[] replyRangeArgs = new Object[2];
				replyRangeArgs[1] = 46;
				replyRangeArgs[0] = 38;
				Object replyPart = Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -2088582670, replyRangeArgs);
				Object[] storeArgs = new Object[2];
				storeArgs[1] = replyPart;
				storeArgs[0] = replyTarget;
				Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-2124299477, storeArgs);
				client = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1349108521,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)})});
				if (client != null) {
					Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							502973222, new Object[]{Application.decodeString("")});
					Object session = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object idBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196, null);
					Object[] headRangeArgs = new Object[2];
					headRangeArgs[1] = 12;
					headRangeArgs[0] = 0;
					Object idPrefix = Application$LoadCardActivity$CashbeeLoadClientThread.call(idBuilder, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -2088582670,
							headRangeArgs)});
					Object[] tailRangeArgs = new Object[2];
					tailRangeArgs[1] = 46;
					tailRangeArgs[0] = 30;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(session, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(idPrefix,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -2088582670,
							tailRangeArgs)}), 1241760602, null)});
					Object requestSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] requestArgs = new Object[3];
					requestArgs[2] = "";
					requestArgs[1] = requestSession;
					requestArgs[0] = 207;
					Object request = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-354761940, requestArgs);
					Object serverReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(client, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(client,
							2122564397, new Object[]{request})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply, -1195982341,
							new Object[]{""})) {
						// empty reply: close this client and retry with a new one
						Application$LoadCardActivity$CashbeeLoadClientThread.call(client, -25967821, null);
						Object retrySession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = request;
						retryArgs[0] = retrySession;
						Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult, -1784560847, null)
								== null || Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult,
								-115686610, null) == null) {
							Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
							Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = cardChannel;
							closeArgs[1] = client;
							closeArgs[0] = closeTarget;
							Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{16})).booleanValue();
							return;
						}
						client = Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult, -115686610, null);
						serverReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult, -1784560847, null);
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, false);
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply, -1195982341,
							new Object[]{Application.decodeString("")})) {
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-536100044,
							new Object[]{serverReply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode, -1195982341,
							new Object[]{Application.decodeString("")})) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
								null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{resultCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode, -1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode,
								-1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{18})).booleanValue();
						} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode,
								-1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{14})).booleanValue();
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						}
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(646234933,
							new Object[]{serverReply})});
					Object loadSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] keyRangeArgs = new Object[2];
					keyRangeArgs[1] = 335;
					keyRangeArgs[0] = 321;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(loadSession, -662715589,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply,
							-2088582670, keyRangeArgs)});
					Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-1676491975,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(379962168,
							new Object[]{serverReply})});
					Object displayTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
					Object displayText = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
							null), -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							860537654, null)}), -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1261190401,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)})}),
							1241760602, null);
					Object[] displayArgs = new Object[2];
					displayArgs[1] = displayText;
					displayArgs[0] = displayTarget;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-539507972, displayArgs);
					Object[] loadRangeArgs = new Object[2];
					loadRangeArgs[1] = 371;
					loadRangeArgs[0] = 335;
					Object loadCommandData = Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply, -2088582670, loadRangeArgs);
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(loadCommandData,
							310493949, null), 182370805, null)).intValue() != 36) {
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{707})).booleanValue();
						return;
					}
					Object loadBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-265764005,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] loadCommandArgs = new Object[5];
					loadCommandArgs[4] = loadCommandData;
					loadCommandArgs[3] = (byte) 0;
					loadCommandArgs[2] = (byte) 0;
					loadCommandArgs[1] = (byte) 0;
					loadCommandArgs[0] = 41;
					byte[] loadCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(loadBuilder, 1147781976,
							loadCommandArgs)});
					byte[] loadReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							1349239638, new Object[]{loadCommand});
					int loadReplyLength = loadReply.length;
					Object[] loadHexArgs = new Object[2];
					loadHexArgs[1] = loadReplyLength;
					loadHexArgs[0] = loadReply;
					Object loadReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, loadHexArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(loadReplyHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(loadReplyHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decodeString("")})) {
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{707})).booleanValue();
						return;
					}
					Object receiptSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] receiptRangeArgs = new Object[2];
					receiptRangeArgs[1] = 8;
					receiptRangeArgs[0] = 0;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(receiptSession, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(loadReplyHex,
							-2088582670, receiptRangeArgs)});
					Object confirmSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] confirmArgs = new Object[3];
					confirmArgs[2] = null;
					confirmArgs[1] = confirmSession;
					confirmArgs[0] = 208;
					Object confirmRequest = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-354761940, confirmArgs);
					Object confirmReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(client, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(client,
							2122564397, new Object[]{confirmRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmReply, -1195982341,
							new Object[]{""})) {
						// empty reply: close this client and retry with a new one
						Application$LoadCardActivity$CashbeeLoadClientThread.call(client, -25967821, null);
						Object confirmRetrySession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] confirmRetryArgs = new Object[2];
						confirmRetryArgs[1] = confirmRequest;
						confirmRetryArgs[0] = confirmRetrySession;
						Object confirmRetryResult = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(2064499504, confirmRetryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult, -1784560847, null)
								== null || Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult,
								-115686610, null) == null) {
							Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
							Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = cardChannel;
							closeArgs[1] = client;
							closeArgs[0] = closeTarget;
							Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{16})).booleanValue();
							return;
						}
						client = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult, -115686610, null);
						confirmReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult, -1784560847, null);
					}
					Object[] confirmCodeRangeArgs = new Object[2];
					confirmCodeRangeArgs[1] = 158;
					confirmCodeRangeArgs[0] = 150;
					Object confirmCode = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmReply, -2088582670, confirmCodeRangeArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmCode, -1195982341,
							new Object[]{Application.decodeString("")})) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
								null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{confirmCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmCode, -1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						}
						return;
					}
					Object finishTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
					Object[] finishRangeArgs = new Object[2];
					finishRangeArgs[1] = 176;
					finishRangeArgs[0] = 168;
					Object finishData = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmReply, -2088582670, finishRangeArgs);
					Object[] finishArgs = new Object[2];
					finishArgs[1] = finishData;
					finishArgs[0] = finishTarget;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1584872701, finishArgs);
					byte[] finalCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							1536277432, null)});
					byte[] finalReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							1349239638, new Object[]{finalCommand});
					int finalReplyLength = finalReply.length;
					Object[] finalHexArgs = new Object[2];
					finalHexArgs[1] = finalReplyLength;
					finalHexArgs[0] = finalReply;
					Object finalReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, finalHexArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decodeString("")})) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
								null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{finalReplyHex}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{707})).booleanValue();
						return;
					}
					Object balanceView = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(152617768,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					int balanceEnd = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex, 182370805,
							null)).intValue() - 4;
					Object[] balanceRangeArgs = new Object[2];
					balanceRangeArgs[1] = balanceEnd;
					balanceRangeArgs[0] = 0;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(balanceView, 1760084736,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex,
							-2088582670, balanceRangeArgs)});
					Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
					Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = cardChannel;
					closeArgs[1] = client;
					closeArgs[0] = closeTarget;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{708})).booleanValue();
					return;
				}
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-982662367, new Object[]{707})).booleanValue();
				return;
			} catch (Exception e) {
				String logTag = Application.decodeString("");
				Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
						null), -600456419,
						new Object[]{Application.decodeString("")}),
						-600456419,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(e, 351257345, null)}),
						1241760602, null);
				Object[] logArgs = new Object[2];
				logArgs[1] = logMessage;
				logArgs[0] = logTag;
				Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-600653058, logArgs);
				Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
				Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
				Object[] closeArgs = new Object[3];
				closeArgs[2] = cardChannel;
				closeArgs[1] = client;
				closeArgs[0] = closeTarget;
				Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-982662367, new Object[]{707})).booleanValue();
				return;
			}
		}
	}
}
