package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

	class HanpayLoadClientThread implements Runnable {

		@Override
		public void run()
		{
			Application.decryptString("");
			Object hostConnection = Application$LoadCardActivity$CashbeeLoadClientThread.createInstance(1829028693, null);
			try {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
						343456796, null);
			} catch (Exception e) {
			}
			Exception error;
			// Tells which of the two exchanges was running when an exception was caught
			boolean secondStage;
			exchange: {
				Object cardInfoData;
				try {
					Object commandFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					byte halfLength = (byte) (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-1444037710, null), 182370805, null)).intValue() / 2);
					Object selectData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-1444037710, null);
					Object[] selectArgs = new Object[5];
					selectArgs[4] = selectData;
					selectArgs[3] = halfLength;
					selectArgs[2] = (byte) 0;
					selectArgs[1] = (byte) 0;
					selectArgs[0] = 5;
					byte[] selectCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(commandFactory, 1147781976,
							selectArgs)});
					byte[] selectResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							1349239638, new Object[]{selectCommand});
					int selectResponseLength = selectResponse.length;
					Object[] selectHexArgs = new Object[2];
					selectHexArgs[1] = selectResponseLength;
					selectHexArgs[0] = selectResponse;
					Object selectResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034, selectHexArgs);
					Object selectStatus = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(selectResponseHex, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(selectResponseHex,
							182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(selectStatus, -1195982341,
							new Object[]{Application.decryptString("")})) {
						String logTag = Application.decryptString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.createInstance(294503196,
								null), -600456419,
								new Object[]{Application.decryptString("")}),
								-600456419, new Object[]{selectStatus}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(537248570, logArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					byte[] readCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							1536277432, null)});
					byte[] readResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							1349239638, new Object[]{readCommand});
					int readResponseLength = readResponse.length;
					Object[] readHexArgs = new Object[2];
					readHexArgs[1] = readResponseLength;
					readHexArgs[0] = readResponse;
					Object readResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034, readHexArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(readResponseHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(readResponseHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decryptString("")})) {
						String logTag = Application.decryptString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.createInstance(294503196,
								null), -600456419,
								new Object[]{Application.decryptString("")}),
								-600456419, new Object[]{readResponseHex}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(537248570, logArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
					Object[] stageArgs = new Object[2];
					stageArgs[1] = readResponseHex;
					stageArgs[0] = activity;
					int cardStage = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(720747449,
							stageArgs);
					if (cardStage != 3) {
						if (cardStage == 2) {
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -490357891, null);
							return;
						}
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-559758553, null)) {
						Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, true);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{12})).booleanValue();
					}
					Object requestFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					String formatPattern = Application.decryptString("");
					Object[] formatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1693793542,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(326614062,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-269239219, null)})).intValue()})};
					Object[] formatArgs = new Object[2];
					formatArgs[1] = formatValues;
					formatArgs[0] = formatPattern;
					Object formattedValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, formatArgs);
					Object[] loadArgs = new Object[5];
					loadArgs[4] = formattedValue;
					loadArgs[3] = (byte) 0;
					loadArgs[2] = (byte) 0;
					loadArgs[1] = (byte) 0;
					loadArgs[0] = 60;
					byte[] loadCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(requestFactory, 1147781976,
							loadArgs)});
					byte[] loadResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							1349239638, new Object[]{loadCommand});
					int loadResponseLength = loadResponse.length;
					Object[] loadHexArgs = new Object[2];
					loadHexArgs[1] = loadResponseLength;
					loadHexArgs[0] = loadResponse;
					Object loadResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034, loadHexArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResponseHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResponseHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decryptString("")})) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					hostConnection = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1349108521,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
					if (hostConnection == null) {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							502973222, new Object[]{Application.decryptString("")});
					Object transaction = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					String emptyPattern = Application.decryptString("");
					Object[] emptyValues = {""};
					Object[] emptyFormatArgs = new Object[2];
					emptyFormatArgs[1] = emptyValues;
					emptyFormatArgs[0] = emptyPattern;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transaction, -1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, emptyFormatArgs)});
					Object transactionInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object idBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.createInstance(294503196, null);
					String prefixPattern = Application.decryptString("");
					Object[] prefixValues = {""};
					Object[] prefixFormatArgs = new Object[2];
					prefixFormatArgs[1] = prefixValues;
					prefixFormatArgs[0] = prefixPattern;
					Object withPrefix = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(idBuilder, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, prefixFormatArgs)});
					Object[] headRange = new Object[2];
					headRange[1] = 4;
					headRange[0] = 0;
					Object withHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(withPrefix, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResponseHex,
							-2088582670, headRange)});
					Object[] idRange = new Object[2];
					idRange[1] = 62;
					idRange[0] = 22;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transactionInfo, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(withHead,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResponseHex,
							-2088582670, idRange)}), 1241760602, null)});
					Object requestInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object[] requestArgs = new Object[3];
					requestArgs[2] = null;
					requestArgs[1] = requestInfo;
					requestArgs[0] = 205;
					Object request = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-354761940, requestArgs);
					Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hostConnection, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hostConnection,
							2122564397, new Object[]{request})});
					// An empty reply is retried once over a new connection
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{""})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hostConnection, -25967821, null);
						Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = request;
						retryArgs[0] = retryInfo;
						Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
								== null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
								-115686610, null) == null) {
							Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
							Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = reader;
							closeArgs[1] = hostConnection;
							closeArgs[0] = owner;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)}), -982662367, new Object[]{6})).booleanValue();
							return;
						}
						hostConnection = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
						reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, false);
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{Application.decryptString("")})) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-536100044,
							new Object[]{reply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
							new Object[]{Application.decryptString("")})) {
						String logTag = Application.decryptString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.createInstance(294503196,
								null), -600456419,
								new Object[]{Application.decryptString("")}),
								-600456419, new Object[]{resultCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(537248570, logArgs);
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						// Map the host result code to the handler message
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
								new Object[]{Application.decryptString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
								-1195982341,
								new Object[]{Application.decryptString("")})) {
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										-54412370)}), -982662367, new Object[]{15})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										-54412370)}), -982662367, new Object[]{16})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										-54412370)}), -982662367, new Object[]{17})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										-54412370)}), -982662367, new Object[]{9})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										-54412370)}), -982662367, new Object[]{10})).booleanValue();
							} else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})
									&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
										-1195982341,
										new Object[]{Application.decryptString("")})
										&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
										-1195982341,
										new Object[]{Application.decryptString("")})) {
									if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
											-1195982341,
											new Object[]{Application.decryptString("")})) {
										((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
												new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
												-54412370)}), -982662367, new Object[]{18})).booleanValue();
									} else {
										((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
												new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
												-54412370)}), -982662367, new Object[]{6})).booleanValue();
									}
								} else {
									Object parentActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
											-54412370);
									Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
											new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
											-54412370)});
									Object[] cleanupArgs = new Object[3];
									cleanupArgs[2] = cardReader;
									cleanupArgs[1] = hostConnection;
									cleanupArgs[0] = parentActivity;
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, cleanupArgs);
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
											new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
											-54412370)}), -982662367, new Object[]{5})).booleanValue();
								}
							} else {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										-54412370)}), -982662367, new Object[]{11})).booleanValue();
							}
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)}), -982662367, new Object[]{13})).booleanValue();
						}
						return;
					}
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(646234933,
							new Object[]{reply}), 310493949, null), 182370805, null)).intValue() != 14) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{16})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(646234933,
							new Object[]{reply})});
					Object balanceInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object[] balanceRange = new Object[2];
					balanceRange[1] = 368;
					balanceRange[0] = 354;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(balanceInfo, -662715589,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply,
							-2088582670, balanceRange)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-1676491975,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(379962168,
							new Object[]{reply})});
					Object[] dataRange = new Object[2];
					dataRange[1] = 418;
					dataRange[0] = 368;
					cardInfoData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, dataRange);
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardInfoData,
							310493949, null), 182370805, null)).intValue() != 50) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
				} catch (Exception caught) {
					error = caught;
					secondStage = false;
					break exchange;
				}
				try {
					Object commandFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object[] commandArgs = new Object[5];
					commandArgs[4] = cardInfoData;
					commandArgs[3] = (byte) 0;
					commandArgs[2] = (byte) 0;
					commandArgs[1] = (byte) 0;
					commandArgs[0] = 61;
					byte[] command = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(commandFactory, 1147781976,
							commandArgs)});
					byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							1349239638, new Object[]{command});
					int responseLength = response.length;
					Object[] hexArgs = new Object[2];
					hexArgs[1] = responseLength;
					hexArgs[0] = response;
					Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-557334034, hexArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decryptString("")})) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{8})).booleanValue();
						return;
					}
					Object[] valueRange = new Object[2];
					valueRange[1] = 8;
					valueRange[0] = 0;
					int parsedValue = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1698120585,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
							valueRange)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-1089750148,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-621102161,
							new Object[]{parsedValue})});
					Object transaction = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object[] idRange = new Object[2];
					idRange[1] = 24;
					idRange[0] = 0;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transaction, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
							idRange)});
					Object requestInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object[] requestArgs = new Object[3];
					requestArgs[2] = null;
					requestArgs[1] = requestInfo;
					requestArgs[0] = 206;
					Object request = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-354761940, requestArgs);
					Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hostConnection, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hostConnection,
							2122564397, new Object[]{request})});
					// An empty reply is retried once over a new connection
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{""})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hostConnection, -25967821, null);
						Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1808251830,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = request;
						retryArgs[0] = retryInfo;
						Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
								== null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
								-115686610, null) == null) {
							Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
							Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = reader;
							closeArgs[1] = hostConnection;
							closeArgs[0] = owner;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)}), -982662367, new Object[]{8})).booleanValue();
							return;
						}
						hostConnection = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
						reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{Application.decryptString("")})) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-536100044,
							new Object[]{reply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
							new Object[]{Application.decryptString("")})) {
						Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = hostConnection;
						closeArgs[0] = owner;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
								new Object[]{Application.decryptString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)}), -982662367, new Object[]{11})).booleanValue();
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									-54412370)}), -982662367, new Object[]{8})).booleanValue();
						}
						return;
					}
					Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = hostConnection;
					closeArgs[0] = owner;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
							-982662367, new Object[]{5})).booleanValue();
					return;
				} catch (Exception caught) {
					error = caught;
					secondStage = true;
				}
			}
			String logTag = Application.decryptString("");
			Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.createInstance(294503196,
					null), -600456419,
					new Object[]{Application.decryptString("")}),
					-600456419,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(error, 351257345, null)}),
					-600456419,
					new Object[]{Application.decryptString("")}),
					1332132794, new Object[]{secondStage}), 1241760602, null);
			Object[] logArgs = new Object[2];
			logArgs[1] = logMessage;
			logArgs[0] = logTag;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-600653058, logArgs);
			Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370);
			Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-824329289,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
			Object[] closeArgs = new Object[3];
			closeArgs[2] = reader;
			closeArgs[1] = hostConnection;
			closeArgs[0] = owner;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(790674303, closeArgs);
			if (secondStage) {
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
						-982662367, new Object[]{8})).booleanValue();
			} else {
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1549581243,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}),
						-982662367, new Object[]{6})).booleanValue();
			}
		}
	}

}
