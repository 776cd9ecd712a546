package kr.sv.smatouch.sdk;

import android.app.Activity;

// The reflective helpers used below are static members of
// Application$LoadCardActivity$CashbeeLoadClientThread:
//   Object invokeMethod(Object target, int id, Object[] args)
//   Object newInstance(int id, Object[] args)
//   Object getField(Object target, int id)
//   Object invokeStaticMethod(int id, Object[] args)
public class LoadCardActivity extends Activity {
	class CashbeeLoadClientThread implements Runnable {

		// Cashbee recovery: reads the card data, builds and sends the recovery request, and
		// reports the outcome as a numeric message code.
		public void loadRecovery_Cashbee() {
			Application.decodeString("");
			Object cashBee = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
			try {
				Object cniInterface = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
						new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
				String strPrefix = Application.decodeString("");
				Object[] formatArgs = { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
						new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-269239219, null) })).intValue() }) };
				Object[] formatCall = new Object[2];
				formatCall[1] = formatArgs;
				formatCall[0] = strPrefix;
				Object pAmount = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatCall);
				Object[] commandArgs = new Object[5];
				commandArgs[4] = pAmount;
				commandArgs[3] = (byte) 0;
				commandArgs[2] = (byte) 0;
				commandArgs[1] = (byte) 0;
				commandArgs[0] = 63;
				byte[] sndBuf = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
						new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cniInterface, 1147781976, commandArgs) });
				byte[] svrRt = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
						1349239638, new Object[] { sndBuf });
				int recvLen = svrRt.length;
				Object[] hexArgs = new Object[2];
				hexArgs[1] = recvLen;
				hexArgs[0] = svrRt;
				Object recvMsg = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, hexArgs);
				// the last four characters of the reply carry its status
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recvMsg, -827866337,
								new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recvMsg,
										182370805, null)).intValue() - 4 }),
						-1195982341, new Object[] { Application.decodeString("") })) {
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
							-982662367, new Object[] { 8 })).booleanValue();
					return;
				}

				cashBee = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
						new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }) });

				if (cashBee != null) {
					Object reqTransfer = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, null);
					Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
					Object[] initArgs = new Object[2];
					initArgs[1] = cardInfo;
					initArgs[0] = reqTransfer;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2059420631, initArgs);
					String typeFormat = Application.decodeString("");
					Object[] typeFormatArgs = { "" };
					Object[] typeFormatCall = new Object[2];
					typeFormatCall[1] = typeFormatArgs;
					typeFormatCall[0] = typeFormat;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reqTransfer, -1886731470,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, typeFormatCall) });
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reqTransfer, 502973222,
							new Object[] { Application.decodeString("") });
					String bodyFormat = Application.decodeString("");
					Object[] bodyFormatArgs = { "" };
					Object[] bodyFormatCall = new Object[2];
					bodyFormatCall[1] = bodyFormatArgs;
					bodyFormatCall[0] = bodyFormat;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reqTransfer, 1216463663,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, bodyFormatCall) });
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reqTransfer, -1867399984,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
											new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
									860537654, null) });
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reqTransfer, -1899381553,
							new Object[] { Application.decodeString(((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787,
									new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }))
									.booleanValue() ? "" : "") });

					// the request body is put together from pieces of the card reply
					Object bodyBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					String headFormat = Application.decodeString("");
					Object[] headFormatArgs = { "" };
					Object[] headFormatCall = new Object[2];
					headFormatCall[1] = headFormatArgs;
					headFormatCall[0] = headFormat;
					Object withHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(bodyBuilder, -600456419,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, headFormatCall) });
					Object[] firstRange = new Object[2];
					firstRange[1] = 2;
					firstRange[0] = 0;
					Object withFirstPart = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(withHead, -600456419,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recvMsg, -2088582670,
									firstRange) });
					String midFormat = Application.decodeString("");
					Object[] midFormatArgs = { "" };
					Object[] midFormatCall = new Object[2];
					midFormatCall[1] = midFormatArgs;
					midFormatCall[0] = midFormat;
					Object withMid = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(withFirstPart, -600456419,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, midFormatCall) });
					Object[] secondRange = new Object[2];
					secondRange[1] = 10;
					secondRange[0] = 2;
					Object withSecondPart = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(withMid, -600456419,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recvMsg, -2088582670,
									secondRange) });
					Object[] thirdRange = new Object[2];
					thirdRange[1] = 60;
					thirdRange[0] = 28;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reqTransfer, 1216463663,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(withSecondPart, -600456419,
											new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recvMsg,
													-2088582670, thirdRange) }),
									1241760602, null) });

					Object[] requestArgs = new Object[3];
					requestArgs[2] = null;
					requestArgs[1] = reqTransfer;
					requestArgs[0] = 220;
					Object requestData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, requestArgs);
					Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashBee, 186368810,
							new Object[] { (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashBee,
									2122564397, new Object[] { requestData }) });
					// empty response: retry the request once more
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
							new Object[] { "" })) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashBee, -25967821, null);
						Object[] retryArgs = new Object[2];
						retryArgs[1] = requestData;
						retryArgs[0] = reqTransfer;
						Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null) == null
								|| Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null) == null) {
							Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156);
							Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
									new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
							Object[] closeArgs = new Object[3];
							closeArgs[2] = reader;
							closeArgs[1] = cashBee;
							closeArgs[0] = owner;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
											new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
									-982662367, new Object[] { 6 })).booleanValue();
							return;
						}
						cashBee = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
						response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
							new Object[] { Application.decodeString("") })) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = cashBee;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
								-982662367, new Object[] { 11 })).booleanValue();
						return;
					}
					Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[] { response });
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
							new Object[] { Application.decodeString("") })) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
												Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
												-600456419, new Object[] { Application.decodeString("") }),
										-600456419, new Object[] { resultCode }),
								1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = cashBee;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						// map the result code to a message code
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
								new Object[] { Application.decodeString("") })
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
										-1195982341, new Object[] { Application.decodeString("") })) {
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 15 })).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 16 })).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 17 })).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 9 })).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 10 })).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 14 })).booleanValue();
							} else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341, new Object[] { Application.decodeString("") })
									&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
											-1195982341, new Object[] { Application.decodeString("") })) {
								if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
										-1195982341, new Object[] { Application.decodeString("") })
										&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
												-1195982341, new Object[] { Application.decodeString("") })) {
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
													new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
											-982662367, new Object[] { 6 })).booleanValue();
								} else {
									Object resultOwner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
											222477156);
									Object resultReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
											new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
									Object[] resultCloseArgs = new Object[3];
									resultCloseArgs[2] = resultReader;
									resultCloseArgs[1] = cashBee;
									resultCloseArgs[0] = resultOwner;
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, resultCloseArgs);
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
													new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
											-982662367, new Object[] { 5 })).booleanValue();
								}
							} else {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
										-982662367, new Object[] { 11 })).booleanValue();
							}
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
											new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
									-982662367, new Object[] { 13 })).booleanValue();
						}
						Object finalOwner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156);
						Object finalReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
						Object[] finalCloseArgs = new Object[3];
						finalCloseArgs[2] = finalReader;
						finalCloseArgs[1] = cashBee;
						finalCloseArgs[0] = finalOwner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, finalCloseArgs);
						return;
					}
					Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = cashBee;
					closeArgs[0] = owner;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) })) {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
								-982662367, new Object[] { 5 })).booleanValue();
					} else {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
								-982662367, new Object[] { 4 })).booleanValue();
					}
					return;
				}
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
						-982662367, new Object[] { 6 })).booleanValue();
				return;
			} catch (Exception e) {
				String errorTag = Application.decodeString("");
				Object errorMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
										-600456419, new Object[] { Application.decodeString("") }),
								-600456419,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null) }),
						1241760602, null);
				Object[] errorLogArgs = new Object[2];
				errorLogArgs[1] = errorMessage;
				errorLogArgs[0] = errorTag;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, errorLogArgs);
				Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156);
				Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
						new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) });
				Object[] closeArgs = new Object[3];
				closeArgs[2] = reader;
				closeArgs[1] = cashBee;
				closeArgs[0] = owner;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 222477156) }),
						-982662367, new Object[] { 8 })).booleanValue();
				return;
			}
		}

	}
}
