package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

	class HanpayLoadClientThread implements Runnable {

		public void loadRecovery_Hanpay() {
			Application.decodeString("");
			Object hanpayService = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
			try {
				// First exchange with the card reader
				byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1147781976, new Object[]{60, (byte) 0, (byte) 0, (byte) 0, Application.decodeString("")})});
				byte[] readData = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1349239638, new Object[]{request});
				Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{readData, readData.length});
				// The last four characters of the response carry its status
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})) {
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{8})).booleanValue();
					return;
				}

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670, new Object[]{22, 38})});

				// Second exchange, carrying the load data and half its length
				Object packetBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
				byte halfLength = (byte) (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -1444037710, null), 182370805, null)).intValue() / 2);
				Object loadData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -1444037710, null);
				request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packetBuilder, 1147781976, new Object[]{5, (byte) 0, (byte) 0, halfLength, loadData})});
				readData = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1349239638, new Object[]{request});
				responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{readData, readData.length});
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})) {
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{8})).booleanValue();
					return;
				}

				hanpayService = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
				if (hanpayService != null) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 502973222, new Object[]{Application.decodeString("")});

					// Recovery request
					Object recoveryRequest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{211, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), null});
					Object recoveryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hanpayService, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hanpayService, 2122564397, new Object[]{recoveryRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recoveryResult, -1195982341, new Object[]{""})) {
						// Empty result: the request is sent again and both the service and the result are replaced
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hanpayService, -25967821, null);
						Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), recoveryRequest});
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null) == null) {
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{6})).booleanValue();
							return;
						}
						hanpayService = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
						recoveryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recoveryResult, -1195982341, new Object[]{Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{recoveryResult});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resultCode}), 1241760602, null)});
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
						// Each result code is mapped to its own status message
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{15})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{16})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{17})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{9})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{10})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{14})).booleanValue();
							} else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})
									&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
								if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})
										&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})) {
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{6})).booleanValue();
								} else {
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{5})).booleanValue();
								}
							} else {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{11})).booleanValue();
							}
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{13})).booleanValue();
						}
						return;
					}

					Object recoveryData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recoveryResult, -2088582670, new Object[]{278, 320});
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(recoveryData, 310493949, null), 182370805, null)).intValue() != 42) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{8})).booleanValue();
						return;
					}

					// Third exchange, carrying the recovered data
					request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1147781976, new Object[]{62, (byte) 0, (byte) 0, (byte) 0, recoveryData})});
					readData = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1349239638, new Object[]{request});
					responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{readData, readData.length});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{8})).booleanValue();
						return;
					}

					// Response head and body without the trailing status
					Object logTarget = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
					Object logBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670, new Object[]{0, 4})});
					int dataEnd = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, 182370805, null)).intValue() - 4;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logTarget, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logBuilder, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670, new Object[]{22, dataEnd})}), 1241760602, null)});

					// Confirmation request
					Object confirmRequest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{212, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), null});
					Object confirmResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hanpayService, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hanpayService, 2122564397, new Object[]{confirmRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmResult, -1195982341, new Object[]{""})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(hanpayService, -25967821, null);
						Object confirmRetry = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), confirmRequest});
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmRetry, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmRetry, -115686610, null) == null) {
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{6})).booleanValue();
							return;
						}
						hanpayService = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmRetry, -115686610, null);
						confirmResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmRetry, -1784560847, null);
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmResult, -1195982341, new Object[]{Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object confirmCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{confirmResult});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmCode, -1195982341, new Object[]{Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{confirmCode}), 1241760602, null)});
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(confirmCode, -1195982341, new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{11})).booleanValue();
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{8})).booleanValue();
						}
						return;
					}

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})) {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{5})).booleanValue();
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), 1214626873, null);
					} else {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1695368320, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), false})).booleanValue();
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
						Object formatTarget = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)});
						String format = Application.decodeString("");
						Object[] formatArgs = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})};
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(formatTarget, -1676491975, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{format, formatArgs})});
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2094810239, null);
					}
					return;
				}
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{6})).booleanValue();
				return;
			} catch (Exception e) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null)}), 1241760602, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370), hanpayService, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)})});
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -54412370)}), -982662367, new Object[]{8})).booleanValue();
				return;
			}
		}
	}

}
