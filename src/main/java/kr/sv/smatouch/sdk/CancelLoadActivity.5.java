package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class CancelLoadActivity extends Activity {

	@Override
	protected void onResume() {
		try {
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1948402397, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1991621978,
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(693879575, new Object[]{this}));
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978) == null) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1566065564))
						.intValue()})});
			} else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					1991621978), -593183643, null)) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1589230690))
						.intValue()})});
			}
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978) != null) {
				Object nfcAdapter = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978);
				Object pendingIntent = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 384089066);
				Object[] intentFilters = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -985547789);
				Object[][] techLists = (Object[][]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 648199152);
				Object[] dispatchArgs = new Object[4];
				dispatchArgs[3] = techLists;
				dispatchArgs[2] = intentFilters;
				dispatchArgs[1] = pendingIntent;
				dispatchArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcAdapter, 2133572715, dispatchArgs);
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Give reflective callers access to the superclass implementations.
	private void super$onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	private boolean super$onKeyDown(int i, KeyEvent event) {
		return super.onKeyDown(i, event);
	}

	private void super$onPause() {
		super.onPause();
	}

	private void super$onResume() {
		super.onResume();
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	class SendCardRecordsThread implements Runnable {
		@Override
		public void run() {
			try {
				Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)})});
				if (client == null) {
					String appDate = Application.decryptString("");
					String MerManageNumber = Application.decryptString("");
					Object[] terminalArgs = new Object[2];
					terminalArgs[1] = MerManageNumber;
					terminalArgs[0] = appDate;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, terminalArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
							-982662367, new Object[]{604})).booleanValue();
					return;
				}
				Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)});
				Object cancelInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-846283011,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)});
				Object[] requestArgs = new Object[3];
				requestArgs[2] = cancelInfo;
				requestArgs[1] = cardInfo;
				requestArgs[0] = 217;
				Object request = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, requestArgs);
				Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
						new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
						2122564397, new Object[]{request})});
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
						new Object[]{""})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
					Object currentCardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)});
					Object[] parseArgs = new Object[2];
					parseArgs[1] = request;
					parseArgs[0] = currentCardInfo;
					Object parsedResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, parseArgs);
					if (parsedResult == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult, -1784560847,
							null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult,
							-115686610, null) == null) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
								-982662367, new Object[]{604})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult, -115686610, null);
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult, -1784560847, null);
				} else {
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
							new Object[]{Application.decryptString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object responseCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[]{response});
					if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-267862214,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)})
							== null) {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
								-982662367, new Object[]{702})).booleanValue();
					} else {
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(((Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(771996982,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}))[0],
								-1195982341,
								new Object[]{Application.decryptString("")})
								&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
								-1195982341,
								new Object[]{Application.decryptString("")})) {
							Object storedValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-267862214,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									1306836732)});
							Object[] rangeArgs = new Object[2];
							rangeArgs[1] = 202;
							rangeArgs[0] = 194;
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(storedValue,
									-1195982341,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response,
									-2088582670, rangeArgs)})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{701})).booleanValue();
								return;
							}
						}
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode, -1195982341,
								new Object[]{Application.decryptString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
								-1195982341,
								new Object[]{Application.decryptString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
								-1195982341,
								new Object[]{Application.decryptString("")})) {
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{16})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{705})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{711})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{706})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{706})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{14})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{18})).booleanValue();
							} else {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{702})).booleanValue();
							}
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									1306836732)}), -982662367, new Object[]{704})).booleanValue();
						}
					}
				}
			} catch (Exception e) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
			}
		}
	}
}
