package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.KeyEvent;
import kr.sv.smatouch.sdk.utils.SocketClient;

// Fields and calls go through the dispatcher class by numeric id.
public class LoadCardActivity extends Activity {

	private int checkLoadStep(String strRet) throws Exception {
		try {
			try {
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -364658006)) {
					// everything but the last four characters is read as a hex number
					int end = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(strRet, 182370805,
							null)).intValue() - 4;
					Object[] rangeArgs = new Object[2];
					rangeArgs[1] = end;
					rangeArgs[0] = 0;
					Object amountText = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(strRet, -2088582670, rangeArgs);
					Object[] parseArgs = new Object[2];
					parseArgs[1] = 16;
					parseArgs[0] = amountText;
					Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -453002181,
							((Long) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1514781746, parseArgs))
							.longValue());
					if (((Long) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -453002181)).longValue()
							== ((Long) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 194690104))
							.longValue()
							+ ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(326614062,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							-1603812628), -269239219, null)})).intValue()) {
						Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 168739500, true);
					} else {
						if (((Long) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -453002181))
								.longValue() != ((Long) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
								194690104)).longValue()) {
							return 1;
						}
						Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 168739500, false);
					}
					return 2;
				}
				int end = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(strRet, 182370805, null))
						.intValue() - 4;
				Object[] rangeArgs = new Object[2];
				rangeArgs[1] = end;
				rangeArgs[0] = 0;
				Object amountText = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(strRet, -2088582670, rangeArgs);
				Object[] parseArgs = new Object[2];
				parseArgs[1] = 16;
				parseArgs[0] = amountText;
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 194690104,
						((Long) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1514781746, parseArgs))
						.longValue());
				return 3;
			} catch (Exception e) {
				throw (Throwable) e;
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	private void disconnect(SocketClient cli, IsoDep iso) {
		try {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(cli, -25967821, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(iso, 1214626873, null);
		} catch (Exception e) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
		}
	}

	public void setDetectCard(boolean enable) {
		try {
			Integer zero = 0;
			if (enable) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1615412607), 2101984310, new Object[]{zero});
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						694272645), -36060542, null), -1474575605, new Object[]{200});
			} else {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1615412607), 2101984310, new Object[]{4});
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						694272645), -36060542, null), -1474575605, new Object[]{zero});
			}
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 101040813, false);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1382564868,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1750776831, null));
			Object nfcTimer = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1382564868);
			Object timeoutTask = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-815744003, new Object[]{this});
			Object[] postArgs = new Object[2];
			postArgs[1] = 50000L;
			postArgs[0] = timeoutTask;
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(nfcTimer, -140264390, postArgs)).booleanValue();
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	public void showAlertDialog(String msg) {
		try {
			try {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1619149821, new Object[]{false});
				Object[] builderArgs = new Object[2];
				builderArgs[1] = msg;
				builderArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1756085249,
						Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2069740544, builderArgs));
				Object dialog = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1756085249);
				Object[] listenerArgs = new Object[2];
				listenerArgs[1] = msg;
				listenerArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(dialog, -1766409209,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-504513538, listenerArgs)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						1756085249), 1771682820, null);
			} catch (Exception e) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	private void nextActivity(int step) {
		Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 32752306, null);
		Object[] intentArgs = new Object[2];
		intentArgs[1] = LinkLoadActivity.class;
		Integer zero = 0;
		intentArgs[0] = context;
		Object resultIntent = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-202259691, intentArgs);
		if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681) != null) {
			String key = Application.decryptString("");
			Object value = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					-1153909681), -931677179, null);
			Object[] extra = new Object[2];
			extra[1] = value;
			extra[0] = key;
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, extra);
		}
		String key = Application.decryptString("");
		Object value = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
				-1603812628), -687096693, null);
		Object[] extra = new Object[2];
		extra[1] = value;
		extra[0] = key;
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, extra);
		String secondKey = Application.decryptString("");
		Object secondValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
				-1603812628), -271008678, null);
		Object[] secondExtra = new Object[2];
		secondExtra[1] = secondValue;
		secondExtra[0] = secondKey;
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, secondExtra);
		try {
			if (step == 5) {
				String resultKey = Application.decryptString("");
				String resultValue = Application.decryptString("");
				Object[] resultExtra = new Object[2];
				resultExtra[1] = resultValue;
				resultExtra[0] = resultKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, resultExtra);
				String balanceKey = Application.decryptString("");
				Object balanceValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1603812628), -269239219, null);
				Object[] balanceExtra = new Object[2];
				balanceExtra[1] = balanceValue;
				balanceExtra[0] = balanceKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, balanceExtra);
				String totalKey = Application.decryptString("");
				Object totalValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(162053256,
						new Object[]{(Long) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 194690104)
						+ (Long) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-336871587,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1603812628), -269239219, null)})});
				Object[] totalExtra = new Object[2];
				totalExtra[1] = totalValue;
				totalExtra[0] = totalKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, totalExtra);
			} else if (step == 6) {
				String resultKey = Application.decryptString("");
				String resultValue = Application.decryptString("");
				Object[] resultExtra = new Object[2];
				resultExtra[1] = resultValue;
				resultExtra[0] = resultKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, resultExtra);
			} else if (step == 7) {
				String resultKey = Application.decryptString("");
				String resultValue = Application.decryptString("");
				Object[] resultExtra = new Object[2];
				resultExtra[1] = resultValue;
				resultExtra[0] = resultKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, resultExtra);
			} else if (step == 4) {
				String resultKey = Application.decryptString("");
				String resultValue = Application.decryptString("");
				Object[] resultExtra = new Object[2];
				resultExtra[1] = resultValue;
				resultExtra[0] = resultKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, resultExtra);
				String detailKey = Application.decryptString("");
				String detailValue = Application.decryptString("");
				Object[] detailExtra = new Object[2];
				detailExtra[1] = detailValue;
				detailExtra[0] = detailKey;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1599620094, detailExtra);
			}
		} catch (Exception e) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
		}
		if (resultIntent != null) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -246629239, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(resultIntent, -1231176570, new Object[]{872415232});
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -214647665, new Object[]{resultIntent});
			Object[] transitionArgs = new Object[2];
			transitionArgs[1] = zero;
			transitionArgs[0] = zero;
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 262061196, transitionArgs);
		}
	}

	private void showConfirmDialog(String msg) {
		try {
			Object[] builderArgs = new Object[2];
			builderArgs[1] = msg;
			builderArgs[0] = this;
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 664190090,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1198736243, builderArgs));
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					664190090), 698072208,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-510870381, new Object[]{this})});
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					664190090), -1893024626,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1181793425, new Object[]{this})});
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					664190090), 1623637143, null);
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back key, first press only
		if (keyCode == 4 && ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(event, 1599913108, null))
				.intValue() == 0) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1142930578,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -957299959,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(693157013))
					.intValue()})});
			return true;
		}
		Object[] superArgs = new Object[2];
		superArgs[1] = event;
		superArgs[0] = keyCode;
		return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -998261605, superArgs);
	}

	@Override
	public void onNewIntent(Intent intent) {
		try {
			if (intent != null) {
				try {
					Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 101040813, true);
					Object action = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, 28818584, null);
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application.decryptString(""),
							-1195982341, new Object[]{action})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 2027404438,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1650244761,
								new Object[]{intent})});
					} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application.decryptString(""),
							-1195982341, new Object[]{action})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 2027404438,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1650244761,
								new Object[]{intent})});
					}
				} catch (Exception e) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	@Override
	protected void onDestroy() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -449790881, null);
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1221442652, null);
		try {
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-351028131, null)).booleanValue();
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1382564868) != null) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1382564868), -1397965670, new Object[]{0});
			}
		} catch (Exception e) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
		}
	}

	@Override
	public void onStart() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -244990877, null);
	}

	@Override
	public void onStop() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -426394528, null);
	}

	@Override
	protected void onPause() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1266662497, null);
		if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 255378196) != null) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					255378196), -920929186, new Object[]{this});
		}
	}

	@Override
	protected void onResume() {
		try {
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -358040473, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 255378196,
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(693879575, new Object[]{this}));
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 255378196) == null) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 238469860,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -957299959,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1566065564))
						.intValue()})});
			} else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					255378196), -593183643, null)) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 238469860,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -957299959,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1589230690))
						.intValue()})});
			}
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 255378196) != null) {
				Object adapter = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 255378196);
				Object pendingIntent = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -719011048);
				Object[] filters = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -460471588);
				Object[][] techLists = (Object[][]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1885717274);
				Object[] dispatchArgs = new Object[4];
				dispatchArgs[3] = techLists;
				dispatchArgs[2] = filters;
				dispatchArgs[1] = pendingIntent;
				dispatchArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(adapter, 2133572715, dispatchArgs);
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	private void super$onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	private void super$onDestroy() {
		super.onDestroy();
	}

	private boolean super$onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	private void super$onPause() {
		super.onPause();
	}

	private void super$onResume() {
		super.onResume();
	}

	private void super$onStart() {
		super.onStart();
	}

	private void super$onStop() {
		super.onStop();
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
