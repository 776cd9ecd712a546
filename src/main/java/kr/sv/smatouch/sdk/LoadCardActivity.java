package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.nfc.Tag;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.KeyEvent;
import kr.sv.smatouch.sdk.utils.SocketClient;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.getField;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.newInstance;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.setFlag;
public class LoadCardActivity extends Activity {
	public static kr.sv.smatouch.sdk.interfaces.LoadCardEventListener mLoadCardEventListener;


	// Reads the card application data, reports an error for missing or invalid values,
	// and fills in the transaction parameter fields.
	private void initializeTransParameter() {
		try {
			try {
				Object cardAppInfoManager = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2140290333, null);
				Object[] cardAppInfo = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardAppInfoManager, 1158922976,
						new Object[] { Application.decodeString("") });

				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 992592606, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardAppInfoManager, 974701281,
						new Object[] { Application.decodeString("") }));

				if ((Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 992592606) == null) || (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 992592606), 310493949, null), 182370805, null)).intValue() == 0))
				{
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1477262617)).intValue() }) });
				}

				if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 180929253, new Object[] { cardAppInfo })).booleanValue())
				{
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1936801054)).intValue() }) });
				}

				Object requestValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1216036117, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 32752306, null) });

				Object deviceValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(906085096, null);

				if ((requestValue == null) || (deviceValue == null) || (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(requestValue, 310493949, null), 182370805, null)).intValue() == 0) || (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(deviceValue, 310493949, null), 182370805, null)).intValue() == 0) || (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(requestValue, 310493949, null), -1195982341, new Object[] { Application.decodeString("") })).booleanValue()) || (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(deviceValue, 310493949, null), -1195982341, new Object[] { Application.decodeString("") })).booleanValue()) || (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1164197143, new Object[] { deviceValue })).booleanValue()))
				{
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174)).intValue() }) });
				}

				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1603812628, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, null));

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1886731470, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { Application.decodeString("") } }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1031355670, new Object[] { Application.decodeString("") });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1700085005, new Object[] { Application.decodeString("") });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1627995407, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2074591984, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 32752306, null) }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1115569426, new Object[] { Application.decodeString("") });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1893416204, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608434423, null) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 1647100658, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(94618357, null) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -313015560, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-143408389, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 32752306, null) }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -704068874, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { deviceValue, 11, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 650691263, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { requestValue, 30, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -266419524, new Object[] { "" });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -2079341891, new Object[] { "" });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1676491975, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[] { 0 }) } }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 200000195, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[1], 20, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 502973222, new Object[] { "" });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 2080817856, new Object[] { "" });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -84360511, new Object[] { cardAppInfo[2] });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 308396734, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[7], 4, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1017265465, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[3], 8, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -451951932, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[4], 12, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 1613873861, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[5], 8, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1660304702, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[6], 50, Application.decodeString("") }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -662715589, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[] { 0 }) } }) });

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1625047989, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { Application.decodeString("") } }) });
			}
			catch (Exception e) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] { ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1039449160)).intValue() }) });
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Expects eight non-blank entries after a matching first entry; entries 1, 2 and 6 are converted in place.
	private boolean checkLoadData(String[] loadData)
	{
		try
		{
			if ((loadData[0] == null) || !(((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadData[0], -1195982341, new Object[] { Application.decodeString("") })).booleanValue()))
			{
				return false;
			}

			if (loadData.length != 8)
			{
				return false;
			}

			for (int i = 1; i < loadData.length; i++)
			{
				if ((loadData[i] == null) || (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadData[i], 310493949, null), -1195982341, new Object[] { Application.decodeString("") })).booleanValue()) || (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadData[i], 310493949, null), 182370805, null)).intValue() == 0))
				{
					return false;
				}
			}

			loadData[1] = ((String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2144386121, new Object[] { loadData[1] }));
			loadData[2] = ((String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2144386121, new Object[] { loadData[2] }));
			loadData[6] = ((String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2144386121, new Object[] { loadData[6] }));
			return true;
		}
		catch (Exception e)
		{
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
			return false;
		}
	}


	private void loadCard(Tag tag) {
		try {
			try {
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1153909681, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1509180346, null));
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1153909681, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -310066504), 1546370124, new Object[] {tag}));

				if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681) == null) return;

				Object plaintextKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -269239219, null);
				Object cardId = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -230310838, null);
				Object deviceId = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 32752306, null);
				Object key = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1148566611, new Object[] {plaintextKey, cardId, deviceId});

				if (key != null) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] {key});
					return;
				}

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -2079341891, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -796410800, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -266419524, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -302269359, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 502973222, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -1675838386, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), 2080817856, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -2059092905, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -608912300, new Object[] {Application.decodeString("")});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1631011755, new Object[] {Application.decodeString("")});

				if (!(boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 992592606), -1195982341, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -796410800, null)})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-684934062)).intValue()})});
					return;
				}

				if (!(boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), 857390171, null), -1195982341, new Object[] {Application.decodeString("")})
						&& !(boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1153909681), -302269359, null), -1195982341, new Object[] {Application.decodeString("")})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(623688792)).intValue()})});
					return;
				}

				if (tag == null) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(880852057)).intValue()})});
					return;
				}

				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1484080097, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1057375146, new Object[] {tag}));

				try {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 343456796, null);
				} catch (Exception e) {
				}

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), -1016873955, new Object[] {10000});

				Object destination = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1570520441);
				Object destinationPort = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1179860355);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-396836080, new Object[] {destination, destinationPort, true});

				if ((boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(931380256, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2109127715)).intValue()})})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-962544607, new Object[] {this})}), -443630553, null);
				} else if ((boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application.decodeString("")})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(764394532, new Object[] {this})}), -443630553, null);
				} else if ((boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application.decodeString("")})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1307556901, new Object[] {this})}), -443630553, null);
				} else if ((boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application.decodeString("")})) {
					if ((boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1606370270, null), -1195982341, new Object[] {Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1547191253, new Object[] {this})}), -443630553, null);
					} else if ((boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1603812628), -1606370270, null), -1195982341, new Object[] {Application.decodeString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1684257832, new Object[] {this})}), -443630553, null);
					}
				}
				return;
			} catch (Exception e) {
				String tagName = Application.decodeString("");
				Object loggerInstance = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[] {Application.decodeString("")}), -600456419, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null)}), 1241760602, null);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[] {tagName, loggerInstance});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 238469860, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -957299959, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(880852057)).intValue()})});
				return;
			}
		} catch (Throwable thrown) {
			// Anything else is passed on unchanged, without declaring it
			throw rethrowUnchecked(thrown);
		}
	}


    private String preInitTopPass(int requestType) {
        Object result = "";
        Byte zeroByte = (byte) 0;
        build:
        {
            try {
                Object header = "";
                int attempt = 0;
                do {
                    byte[] commandBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1716437683), 1147781976, new Object[]{25, (byte) 1, zeroByte, zeroByte, ""})});
                    byte[] responseBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 1349239638, new Object[]{commandBytes});
                    Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, 182370805, null)).intValue() - 4});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341, new Object[]{Application.decodeString("")})) {
                        header = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -2088582670, new Object[]{0, 2});
                        Object block = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -2088582670, new Object[]{20, 28});
                        String kind;
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")})) {
                            kind = Application.decodeString("");
                        } else {
                            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")})) {
                                continue;
                            }
                            kind = Application.decodeString("");
                        }
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(kind, -1195982341, new Object[]{Application.decodeString("")})) {
                            byte[] detailCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1716437683), 1147781976, new Object[]{48, zeroByte, zeroByte, zeroByte, block})});
                            byte[] detailBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 1349239638, new Object[]{detailCommand});
                            Object detail = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{detailBytes, detailBytes.length});
                            Object detailStatus = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4});
                            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{detailStatus}), 1241760602, null)});
                                if (requestType == 222) {
                                    return null;
                                }
                            }
                            if (requestType == 221) {
                                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 12})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{30, 38})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{38, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                    break build;
                                }
                                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                break build;
                            }
                            if (requestType == 222) {
                                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 12})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{30, 38})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{38, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), 1241760602, null);
                            }
                            break build;
                        }
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(kind, -1195982341, new Object[]{Application.decodeString("")})) {
                            byte[] detailCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1716437683), 1147781976, new Object[]{67, zeroByte, zeroByte, zeroByte, block})});
                            byte[] detailBytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1484080097), 1349239638, new Object[]{detailCommand});
                            Object detail = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{detailBytes, detailBytes.length});
                            Object detailStatus = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4});
                            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{detailStatus}), 1241760602, null)});
                                if (requestType == 222) {
                                    return null;
                                }
                            }
                            if (requestType == 221) {
                                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detailStatus, -1195982341, new Object[]{Application.decodeString("")})) {
                                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 2})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{2, 10})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{28, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                } else {
                                    result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{detailStatus}), 1241760602, null);
                                }
                            } else if (requestType == 222) {
                                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{kind}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{0, 2})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{2, 10})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, -2088582670, new Object[]{28, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(detail, 182370805, null)).intValue() - 4})}), 1241760602, null);
                            }
                        }
                        break build;
                    }
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341, new Object[]{Application.decodeString("")})) {
                        return null;
                    }
                } while (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{""})
                        && ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")})
                        || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(header, -1195982341, new Object[]{Application.decodeString("")}))
                        || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -852313036, null)
                        || ++attempt < 3);
            } catch (Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
                return null;
            }
            return null;
        }
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789, new Object[]{result});
    }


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


    class TopPassLoadClientThread implements Runnable {
        // Every call below is dispatched through Application$LoadCardActivity$CashbeeLoadClientThread by numeric id.
        @Override
        public void run() {
            Application.decodeString("");
            Object createResolver = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
            try {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 343456796, null);
            } catch (Exception e) {
            }
            try {
                byte[] sendbyte = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1147781976, new Object[]{Integer.valueOf(3), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), ""})});
                byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte});
                Object SqcRes = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{response, Integer.valueOf(response.length)});
                Object resData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes, -827866337, new Object[]{Integer.valueOf(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes, 182370805, null)).intValue() - 4)});
                if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resData, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                    String temp = Application.decodeString("");
                    Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resData}), 1241760602, null);
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{temp, message});
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(2)})).booleanValue();
                    return;
                }
                byte[] sendbyte2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1147781976, new Object[]{Integer.valueOf(91), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), ""})});
                byte[] response2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte2});
                Object SqcRes2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{response2, Integer.valueOf(response2.length)});
                Object resData2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes2, -827866337, new Object[]{Integer.valueOf(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes2, 182370805, null)).intValue() - 4)});
                if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resData2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resData2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                    String temp = Application.decodeString("");
                    Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{SqcRes2}), 1241760602, null);
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{temp, message});
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(2)})).booleanValue();
                    return;
                }
                Object hexData = ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resData2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() ? Application.decodeString("") : SqcRes2;
                if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(720747449, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), hexData})).intValue() == 3) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-251675388, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), Integer.valueOf(221)})});
                    Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1278000389, null);
                    if (cardInfo == null) {
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(3)})).booleanValue();
                        return;
                    }
                    createResolver = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                    if (createResolver == null) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        return;
                    }
                    Object requestMsg = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{Integer.valueOf(221), Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), null});
                    Object CCR = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, 2122564397, new Object[]{requestMsg})});
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR, -1195982341, new Object[]{""})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, -25967821, null);
                        Object resendResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), requestMsg});
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -115686610, null) == null) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                            return;
                        }
                        createResolver = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -115686610, null);
                        CCR = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -1784560847, null);
                    }
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        return;
                    }
                    Object statusCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{CCR});
                    if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusCode}), 1241760602, null);
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{temp, message});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                            if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(16)})).booleanValue();
                            } else if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(17)})).booleanValue();
                                } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(9)})).booleanValue();
                                } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(10)})).booleanValue();
                                } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                                } else if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(18)})).booleanValue();
                                    } else {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                                    }
                                } else {
                                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(5)})).booleanValue();
                                }
                            } else {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(15)})).booleanValue();
                            }
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(13)})).booleanValue();
                        }
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933, new Object[]{CCR})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -662715589, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR, -2088582670, new Object[]{Integer.valueOf(356), Integer.valueOf(370)})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -1676491975, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(379962168, new Object[]{CCR})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, true);
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(12)})).booleanValue();
                    Object command3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)});
                    String commandFormat = Application.decodeString("");
                    Object commandData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{commandFormat, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{Integer.valueOf(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -269239219, null)})).intValue())})}});
                    byte[] sendbyte3 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(command3, 1147781976, new Object[]{Integer.valueOf(63), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), commandData})});
                    byte[] response3 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte3});
                    Object SqcRes3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{response3, Integer.valueOf(response3.length)});
                    if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes3, -827866337, new Object[]{Integer.valueOf(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes3, 182370805, null)).intValue() - 4)}), -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(2)})).booleanValue();
                        return;
                    }
                    Object transactionInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)});
                    Object sb = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    String headerFormat = Application.decodeString("");
                    Object sbStep1 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sb, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{headerFormat, new Object[]{""}})});
                    Object sbStep2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sbStep1, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes3, -2088582670, new Object[]{Integer.valueOf(0), Integer.valueOf(2)})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-758465278)});
                    Object sbStep3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sbStep2, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes3, -2088582670, new Object[]{Integer.valueOf(2), Integer.valueOf(10)})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transactionInfo, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sbStep3, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes3, -2088582670, new Object[]{Integer.valueOf(28), Integer.valueOf(60)})}), 1241760602, null)});
                    Object requestMsg2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{Integer.valueOf(205), Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), null});
                    Object CCR2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, 2122564397, new Object[]{requestMsg2})});
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR2, -1195982341, new Object[]{""})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, -25967821, null);
                        Object resendResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), requestMsg2});
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -115686610, null) == null) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                            return;
                        }
                        createResolver = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -115686610, null);
                        CCR2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -1784560847, null);
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, false);
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        return;
                    }
                    Object statusCode2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{CCR2});
                    if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusCode2}), 1241760602, null);
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{temp, message});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                            if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(15)})).booleanValue();
                            } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(16)})).booleanValue();
                            } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(17)})).booleanValue();
                            } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(9)})).booleanValue();
                            } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(10)})).booleanValue();
                            } else if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue() && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode2, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(18)})).booleanValue();
                                    } else {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                                    }
                                } else {
                                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(5)})).booleanValue();
                                }
                            } else {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                            }
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(13)})).booleanValue();
                        }
                        return;
                    }
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933, new Object[]{CCR2}), 310493949, null), 182370805, null)).intValue() != 14) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(16)})).booleanValue();
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933, new Object[]{CCR2})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -662715589, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR2, -2088582670, new Object[]{Integer.valueOf(354), Integer.valueOf(368)})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -1676491975, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(379962168, new Object[]{CCR2})});
                    Object keyBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object keyBuilderStep1 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyBuilder, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR2, -2088582670, new Object[]{Integer.valueOf(370), Integer.valueOf(386)})});
                    Object loadData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyBuilderStep1, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR2, -2088582670, new Object[]{Integer.valueOf(402), Integer.valueOf(418)})}), 1241760602, null);
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadData, 310493949, null), 182370805, null)).intValue() != 32) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        return;
                    }
                    try {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 343456796, null);
                    } catch (Exception e) {
                    }
                    byte[] sendbyte4 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1147781976, new Object[]{Integer.valueOf(64), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), Byte.valueOf((byte) 0), loadData})});
                    byte[] response4 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), 1349239638, new Object[]{sendbyte4});
                    Object SqcRes4 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{response4, Integer.valueOf(response4.length)});
                    Object resData4 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes4, -827866337, new Object[]{Integer.valueOf(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes4, 182370805, null)).intValue() - 4)});
                    if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resData4, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resData4}), 1241760602, null);
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{temp, message});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        return;
                    }
                    int parsedValue = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1698120585, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes4, -2088582670, new Object[]{Integer.valueOf(0), Integer.valueOf(8)})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -1089750148, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-621102161, new Object[]{Integer.valueOf(parsedValue)})});
                    Object loadInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)});
                    Object infoBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object infoBuilderStep1 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoBuilder, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes4, -2088582670, new Object[]{Integer.valueOf(0), Integer.valueOf(8)})});
                    String tailFormat = Application.decodeString("");
                    Object infoBuilderStep2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoBuilderStep1, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{tailFormat, new Object[]{Application.decodeString("")}})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadInfo, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoBuilderStep2, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(SqcRes4, -2088582670, new Object[]{Integer.valueOf(8), Integer.valueOf(16)})}), 1241760602, null)});
                    Object requestMsg3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{Integer.valueOf(206), Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), null});
                    Object CCR3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, 2122564397, new Object[]{requestMsg3})});
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR3, -1195982341, new Object[]{""})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(createResolver, -25967821, null);
                        Object resendResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), requestMsg3});
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -115686610, null) == null) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                            return;
                        }
                        createResolver = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -115686610, null);
                        CCR3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resendResult, -1784560847, null);
                    }
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CCR3, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        return;
                    }
                    Object statusCode3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{CCR3});
                    if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode3, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                        String temp = Application.decodeString("");
                        Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusCode3}), 1241760602, null);
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{temp, message});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                        if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusCode3, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(11)})).booleanValue();
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                        }
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(5)})).booleanValue();
                } else {
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                }
                return;
            } catch (Exception tpex) {
                String temp = Application.decodeString("");
                Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tpex, 351257345, null)}), 1241760602, null);
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{temp, message});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521), createResolver, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)})});
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -667894521)}), -982662367, new Object[]{Integer.valueOf(6)})).booleanValue();
                return;
            }
        }
    }


    // Background exchange between the card and the load server; every outcome is reported
    // to the activity as a numbered message.
    class OnepassLoadClientThread implements Runnable {
        @Override
        public void run() {
            Application.decodeString("");
            Object client = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
            try {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                        343456796, null);
            } catch (Exception ignored) {}
            Exception failure;
            int failedStage;
            exchange: {
                Object loadData;
                try {
                    Object packetFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    byte dataLength = (byte) (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1444037710, null), 182370805, null)).intValue() / 2);
                    Object cardData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1444037710, null);
                    Object[] packetArgs = new Object[5];
                    packetArgs[4] = cardData;
                    packetArgs[3] = dataLength;
                    packetArgs[2] = (byte) 0;
                    packetArgs[1] = (byte) 0;
                    packetArgs[0] = 5;
                    byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packetFactory, 1147781976,
                            packetArgs)});
                    byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{request});
                    int responseLength = response.length;
                    Object[] hexArgs = new Object[2];
                    hexArgs[1] = responseLength;
                    hexArgs[0] = response;
                    Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, hexArgs);
                    Object statusWord = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
                            182370805, null)).intValue() - 4});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(statusWord, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{statusWord}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    byte[] infoRequest = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1536277432, null)});
                    byte[] infoResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{infoRequest});
                    int infoResponseLength = infoResponse.length;
                    Object[] infoHexArgs = new Object[2];
                    infoHexArgs[1] = infoResponseLength;
                    infoHexArgs[0] = infoResponse;
                    Object infoResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, infoHexArgs);
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoResponseHex,
                            -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(infoResponseHex,
                            182370805, null)).intValue() - 4}), -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{infoResponseHex}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    Object activityRef = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                    Object[] checkArgs = new Object[2];
                    checkArgs[1] = infoResponseHex;
                    checkArgs[0] = activityRef;
                    int cardState = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(720747449,
                            checkArgs);
                    if (cardState != 3) {
                        if (cardState == 2) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1418609078, null);
                            return;
                        }
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)})});
                    if (client == null) {
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            502973222, new Object[]{Application.decodeString("")});
                    Object idInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String idFormat = Application.decodeString("");
                    Object[] idFormatValues = {""};
                    Object[] idFormatArgs = new Object[2];
                    idFormatArgs[1] = idFormatValues;
                    idFormatArgs[0] = idFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(idInfo, -1886731470,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, idFormatArgs)});
                    Object keyInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String keyFormat = Application.decodeString("");
                    Object[] keyFormatValues = {""};
                    Object[] keyFormatArgs = new Object[2];
                    keyFormatArgs[1] = keyFormatValues;
                    keyFormatArgs[0] = keyFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyInfo, 1216463663,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, keyFormatArgs)});
                    Object messageInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] messageArgs = new Object[3];
                    messageArgs[2] = null;
                    messageArgs[1] = messageInfo;
                    messageArgs[0] = 205;
                    Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, messageArgs);
                    Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
                            new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
                            2122564397, new Object[]{message})});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
                            new Object[]{""})) {
                        // No reply: reconnect and send the same message once more
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
                        Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] retryArgs = new Object[2];
                        retryArgs[1] = message;
                        retryArgs[0] = retryInfo;
                        Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
                                == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                                -115686610, null) == null) {
                            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)});
                            Object[] closeArgs = new Object[3];
                            closeArgs[2] = cardReader;
                            closeArgs[1] = client;
                            closeArgs[0] = activity;
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                        reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                    }
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object replyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
                            new Object[]{reply});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{replyCode}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        // Map the server's error code to the message shown to the user
                        if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
                                new Object[]{Application.decodeString("")})
                                && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{17})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{10})).booleanValue();
                            } else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})
                                    && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})
                                        && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})) {
                                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode,
                                            -1195982341,
                                            new Object[]{Application.decodeString("")})) {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{18})).booleanValue();
                                    } else {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{6})).booleanValue();
                                    }
                                } else {
                                    Object innerActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764);
                                    Object innerReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)});
                                    Object[] innerCloseArgs = new Object[3];
                                    innerCloseArgs[2] = innerReader;
                                    innerCloseArgs[1] = client;
                                    innerCloseArgs[0] = innerActivity;
                                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, innerCloseArgs);
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)}), -982662367, new Object[]{5})).booleanValue();
                                }
                            } else {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{11})).booleanValue();
                            }
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{13})).booleanValue();
                        }
                        return;
                    }
                    Object purseInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String purseFormat = Application.decodeString("");
                    Object[] purseFormatValues = {""};
                    Object[] purseFormatArgs = new Object[2];
                    purseFormatArgs[1] = purseFormatValues;
                    purseFormatArgs[0] = purseFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(purseInfo, -1886731470,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, purseFormatArgs)});
                    Object amountInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    String amountFormat = Application.decodeString("");
                    Object[] amountFormatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                            new Object[]{0})};
                    Object[] amountFormatArgs = new Object[2];
                    amountFormatArgs[1] = amountFormatValues;
                    amountFormatArgs[0] = amountFormat;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(amountInfo, -662715589,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, amountFormatArgs)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1676491975,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(379962168,
                            new Object[]{reply})});
                    Object keyBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                            null), -600456419,
                            new Object[]{Application.decodeString("")});
                    Object[] keyRange = new Object[2];
                    keyRange[1] = 402;
                    keyRange[0] = 386;
                    Object sessionKeyHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyBuilder,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply,
                            -2088582670, keyRange)}), 1241760602, null);
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sessionKeyHex,
                            310493949, null), 182370805, null)).intValue() != 24) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    Object keyPacketFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] keyPacketArgs = new Object[5];
                    keyPacketArgs[4] = sessionKeyHex;
                    keyPacketArgs[3] = (byte) 0;
                    keyPacketArgs[2] = (byte) 0;
                    keyPacketArgs[1] = (byte) 0;
                    keyPacketArgs[0] = 65;
                    byte[] keyRequest = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyPacketFactory, 1147781976,
                            keyPacketArgs)});
                    byte[] keyResponse = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{keyRequest});
                    int keyResponseLength = keyResponse.length;
                    Object[] keyHexArgs = new Object[2];
                    keyHexArgs[1] = keyResponseLength;
                    keyHexArgs[0] = keyResponse;
                    Object keyResponseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, keyHexArgs);
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            182370805, null)).intValue() - 4}), -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{8})).booleanValue();
                        return;
                    }
                    Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object cardBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object[] headRange = new Object[2];
                    headRange[1] = 14;
                    headRange[0] = 0;
                    Object cardBuilderHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardBuilder, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            -2088582670, headRange)});
                    Object[] tailRange = new Object[2];
                    tailRange[1] = 64;
                    tailRange[0] = 32;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardInfo, 1216463663,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardBuilderHead,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyResponseHex,
                            -2088582670, tailRange)}), 1241760602, null)});
                    Object authInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] keyPartRange = new Object[2];
                    keyPartRange[1] = 24;
                    keyPartRange[0] = 8;
                    Object keyPart = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sessionKeyHex, -2088582670, keyPartRange);
                    Object[] authMessageArgs = new Object[3];
                    authMessageArgs[2] = keyPart;
                    authMessageArgs[1] = authInfo;
                    authMessageArgs[0] = 205;
                    Object authMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, authMessageArgs);
                    Object authReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
                            new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
                            2122564397, new Object[]{authMessage})});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply, -1195982341,
                            new Object[]{""})) {
                        // No reply: reconnect and send the same message once more
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
                        Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] retryArgs = new Object[2];
                        retryArgs[1] = authMessage;
                        retryArgs[0] = retryInfo;
                        Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
                                == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                                -115686610, null) == null) {
                            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)});
                            Object[] closeArgs = new Object[3];
                            closeArgs[2] = cardReader;
                            closeArgs[1] = client;
                            closeArgs[0] = activity;
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                        authReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                    }
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object authReplyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
                            new Object[]{authReply});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{authReplyCode}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        // Map the server's error code to the message shown to the user
                        if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode, -1195982341,
                                new Object[]{Application.decodeString("")})
                                && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{15})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{16})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{17})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{9})).booleanValue();
                            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{10})).booleanValue();
                            } else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})
                                    && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                    -1195982341,
                                    new Object[]{Application.decodeString("")})) {
                                if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})
                                        && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                        -1195982341,
                                        new Object[]{Application.decodeString("")})) {
                                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReplyCode,
                                            -1195982341,
                                            new Object[]{Application.decodeString("")})) {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{18})).booleanValue();
                                    } else {
                                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                                -421347764)}), -982662367, new Object[]{6})).booleanValue();
                                    }
                                } else {
                                    Object innerActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764);
                                    Object innerReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)});
                                    Object[] innerCloseArgs = new Object[3];
                                    innerCloseArgs[2] = innerReader;
                                    innerCloseArgs[1] = client;
                                    innerCloseArgs[0] = innerActivity;
                                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, innerCloseArgs);
                                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                            -421347764)}), -982662367, new Object[]{5})).booleanValue();
                                }
                            } else {
                                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                        -421347764)}), -982662367, new Object[]{11})).booleanValue();
                            }
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{13})).booleanValue();
                        }
                        return;
                    }
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
                            new Object[]{authReply}), 310493949, null), 182370805, null)).intValue() != 14) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{16})).booleanValue();
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1886731470,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
                            new Object[]{authReply})});
                    Object approvalInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] approvalRange = new Object[2];
                    approvalRange[1] = 368;
                    approvalRange[0] = 354;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(approvalInfo, -662715589,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, approvalRange)});
                    Object payloadBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object[] firstRange = new Object[2];
                    firstRange[1] = 386;
                    firstRange[0] = 370;
                    Object payloadHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadBuilder, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, firstRange)});
                    Object[] secondRange = new Object[2];
                    secondRange[1] = 410;
                    secondRange[0] = 402;
                    Object payloadMiddle = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadHead, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, secondRange)});
                    String counterFormat = Application.decodeString("");
                    Object[] counterValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -269239219, null)})).intValue()})};
                    Object[] counterFormatArgs = new Object[2];
                    counterFormatArgs[1] = counterValues;
                    counterFormatArgs[0] = counterFormat;
                    Object payloadWithCounter = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadMiddle,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, counterFormatArgs)}),
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1533394509, null)});
                    Object[] lastRange = new Object[2];
                    lastRange[1] = 418;
                    lastRange[0] = 410;
                    loadData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(payloadWithCounter,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(authReply,
                            -2088582670, lastRange)}), 1241760602, null);
                    if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadData,
                            310493949, null), 182370805, null)).intValue() != 54) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                } catch (Exception caught) {
                    failure = caught;
                    failedStage = 0;
                    break exchange;
                }
                try {
                    Object packetFactory = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] packetArgs = new Object[5];
                    packetArgs[4] = loadData;
                    packetArgs[3] = (byte) 0;
                    packetArgs[2] = (byte) 0;
                    packetArgs[1] = (byte) 0;
                    packetArgs[0] = 66;
                    byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packetFactory, 1147781976,
                            packetArgs)});
                    byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            1349239638, new Object[]{request});
                    int responseLength = response.length;
                    Object[] hexArgs = new Object[2];
                    hexArgs[1] = responseLength;
                    hexArgs[0] = response;
                    Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, hexArgs);
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
                            -827866337,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex,
                            182370805, null)).intValue() - 4}), -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{8})).booleanValue();
                        return;
                    }
                    Object[] balanceRange = new Object[2];
                    balanceRange[1] = 8;
                    balanceRange[0] = 0;
                    int balance = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1698120585,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
                            balanceRange)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -1089750148,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-621102161,
                            new Object[]{balance})});
                    Object resultInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object resultBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                    Object[] balanceHexRange = new Object[2];
                    balanceHexRange[1] = 8;
                    balanceHexRange[0] = 0;
                    Object resultHead = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultBuilder, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
                            balanceHexRange)});
                    String separatorFormat = Application.decodeString("");
                    Object[] separatorValues = {""};
                    Object[] separatorArgs = new Object[2];
                    separatorArgs[1] = separatorValues;
                    separatorArgs[0] = separatorFormat;
                    Object resultWithSeparator = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultHead, -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, separatorArgs)});
                    Object[] nextRange = new Object[2];
                    nextRange[1] = 16;
                    nextRange[0] = 8;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultInfo, 1216463663,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultWithSeparator,
                            -600456419,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670,
                            nextRange)}), 1241760602, null)});
                    Object completeInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] completeArgs = new Object[3];
                    completeArgs[2] = null;
                    completeArgs[1] = completeInfo;
                    completeArgs[0] = 206;
                    Object completeMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, completeArgs);
                    Object completeReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
                            new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
                            2122564397, new Object[]{completeMessage})});
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReply, -1195982341,
                            new Object[]{""})) {
                        // No reply: reconnect and send the same message once more
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
                        Object retryInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] retryArgs = new Object[2];
                        retryArgs[1] = completeMessage;
                        retryArgs[0] = retryInfo;
                        Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null)
                                == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                                -115686610, null) == null) {
                            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)});
                            Object[] closeArgs = new Object[3];
                            closeArgs[2] = cardReader;
                            closeArgs[1] = client;
                            closeArgs[0] = activity;
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{8})).booleanValue();
                            return;
                        }
                        client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                        completeReply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                    }
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReply, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object completeReplyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
                            new Object[]{completeReply});
                    if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReplyCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        String logTag = Application.decodeString("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                                null), -600456419,
                                new Object[]{Application.decodeString("")}),
                                -600456419, new Object[]{completeReplyCode}), 1241760602, null);
                        Object[] logArgs = new Object[2];
                        logArgs[1] = logMessage;
                        logArgs[0] = logTag;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
                        Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                        Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                        Object[] closeArgs = new Object[3];
                        closeArgs[2] = cardReader;
                        closeArgs[1] = client;
                        closeArgs[0] = activity;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(completeReplyCode, -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{11})).booleanValue();
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -421347764)}), -982662367, new Object[]{8})).booleanValue();
                        }
                        return;
                    }
                    Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
                    Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
                    Object[] closeArgs = new Object[3];
                    closeArgs[2] = cardReader;
                    closeArgs[1] = client;
                    closeArgs[0] = activity;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                            -982662367, new Object[]{5})).booleanValue();
                    return;
                } catch (Exception caught) {
                    failure = caught;
                    failedStage = 1;
                }
            }
            // Failure before the load command reports 6, failure after it reports 8
            String logTag = Application.decodeString("");
            Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                    null), -600456419,
                    new Object[]{Application.decodeString("")}),
                    -600456419,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(failure, 351257345, null)}),
                    1241760602, null);
            Object[] logArgs = new Object[2];
            logArgs[1] = logMessage;
            logArgs[0] = logTag;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, logArgs);
            Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
            Object[] closeArgs = new Object[3];
            closeArgs[2] = cardReader;
            closeArgs[1] = client;
            closeArgs[0] = activity;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
            if (failedStage != 0) {
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                        -982662367, new Object[]{8})).booleanValue();
            } else {
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}),
                        -982662367, new Object[]{6})).booleanValue();
            }
        }


		// Sends the recovery packet first, then the load packet, and posts a status code for each outcome.
		public void loadRecovery_onepass() {
			Application.decodeString("");
			Object client = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
			try{
				client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)})});
				if(client == null){
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
					return;
				}
				Object send_cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, null);
				Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
				Object[] copyArgs = new Object[2];
				copyArgs[1] = cardInfo;
				copyArgs[0] = send_cardInfo;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2059420631, copyArgs);
				String format1 = Application.decodeString("");
				Object[] formatValues1 = {""};
				Object[] formatArgs1 = new Object[2];
				formatArgs1[1] = formatValues1;
				formatArgs1[0] = format1;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(send_cardInfo, -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs1)});
				String format2 = Application.decodeString("");
				Object[] formatValues2 = {""};
				Object[] formatArgs2 = new Object[2];
				formatArgs2[1] = formatValues2;
				formatArgs2[0] = format2;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(send_cardInfo, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs2)});
				Object[] packetArgs = new Object[3];
				packetArgs[2] = null;
				packetArgs[1] = send_cardInfo;
				packetArgs[0] = 205;
				Object recovery_packet = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, packetArgs);
				Object result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 2122564397, new Object[]{recovery_packet})});
				if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(result, -1195982341, new Object[]{""})){
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
					Object[] loadArgs = new Object[2];
					loadArgs[1] = recovery_packet;
					loadArgs[0] = send_cardInfo;
					Object tmp_packetLoad = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, loadArgs);
					if(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -115686610, null) == null){
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = client;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
						return;
					}
					client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -115686610, null);
					result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -1784560847, null);
				}
				if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(result, -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
					return;
				}
				Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{result});
				if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
					String logTag = Application.decodeString("");
					Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{resultCode}), 1241760602, null);
					Object[] logArgs = new Object[2];
					logArgs[1] = logMessage;
					logArgs[0] = logTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
						if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{15})).booleanValue();
						}else if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{17})).booleanValue();
						}else if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{9})).booleanValue();
						}else if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{10})).booleanValue();
						}else if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
							if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341, new Object[]{Application.decodeString("")})){
								((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
							}else{
								Object failActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
								Object failReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
								Object[] failCloseArgs = new Object[3];
								failCloseArgs[2] = failReader;
								failCloseArgs[1] = client;
								failCloseArgs[0] = failActivity;
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, failCloseArgs);
								((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{5})).booleanValue();
							}
						}else{
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
						}
					}else{
						((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{13})).booleanValue();
					}
					return;
				}
				Object prefixBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")});
				Object[] rangeArgs = new Object[2];
				rangeArgs[1] = 402;
				rangeArgs[0] = 386;
				Object cardData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(prefixBuilder, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(result, -2088582670, rangeArgs)}), 1241760602, null);
				// The extracted card data must be 24 characters long
				if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardData, 310493949, null), 182370805, null)).intValue() != 24){
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
					return;
				}
				Object commandBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
				Object[] commandArgs = new Object[5];
				commandArgs[4] = cardData;
				commandArgs[3] = (byte) 0;
				commandArgs[2] = (byte) 0;
				commandArgs[1] = (byte) 0;
				commandArgs[0] = 65;
				byte[] command = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(commandBuilder, 1147781976, commandArgs)});
				byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), 1349239638, new Object[]{command});
				int length = response.length;
				Object[] hexArgs = new Object[2];
				hexArgs[1] = length;
				hexArgs[0] = response;
				Object responseHex = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, hexArgs);
				// Checks the last four characters of the card's response
				if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -827866337, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{8})).booleanValue();
					return;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(send_cardInfo, -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), 860537654, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(send_cardInfo, -1899381553, new Object[]{Application.decodeString(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)})).booleanValue() ? "" : "")});
				Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
				String format3 = Application.decodeString("");
				Object[] formatValues3 = {""};
				Object[] formatArgs3 = new Object[2];
				formatArgs3[1] = formatValues3;
				formatArgs3[0] = format3;
				Object builder1 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs3)});
				Object[] range1 = new Object[2];
				range1[1] = 14;
				range1[0] = 0;
				Object builder2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder1, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670, range1)});
				Object[] range2 = new Object[2];
				range2[1] = 56;
				range2[0] = 32;
				Object builder3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder2, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670, range2)});
				String format4 = Application.decodeString("");
				Object[] formatValues4 = {""};
				Object[] formatArgs4 = new Object[2];
				formatArgs4[1] = formatValues4;
				formatArgs4[0] = format4;
				Object builder4 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder3, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs4)});
				Object[] range3 = new Object[2];
				range3[1] = 64;
				range3[0] = 56;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(send_cardInfo, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder4, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseHex, -2088582670, range3)}), 1241760602, null)});
				Object[] loadPacketArgs = new Object[3];
				loadPacketArgs[2] = null;
				loadPacketArgs[1] = send_cardInfo;
				loadPacketArgs[0] = 222;
				Object load_packet = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, loadPacketArgs);
				Object loadResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 2122564397, new Object[]{load_packet})});
				if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResult, -1195982341, new Object[]{""})){
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
					Object[] loadArgs = new Object[2];
					loadArgs[1] = load_packet;
					loadArgs[0] = send_cardInfo;
					Object tmp_packetLoad = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, loadArgs);
					if(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -1784560847, null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -115686610, null) == null){
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
						Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = reader;
						closeArgs[1] = client;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
						return;
					}
					client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -115686610, null);
					loadResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmp_packetLoad, -1784560847, null);
				}
				if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResult, -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
					return;
				}
				Object loadResultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{loadResult});
				if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = reader;
					closeArgs[1] = client;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
						if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{16})).booleanValue();
						}else if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{17})).booleanValue();
						}else if(!(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")}) && !(Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadResultCode, -1195982341, new Object[]{Application.decodeString("")})){
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{6})).booleanValue();
						}else{
							((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{11})).booleanValue();
						}
					}else{
						((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{13})).booleanValue();
					}
					return;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
				if((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)})){
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{5})).booleanValue();
				}else{
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{5})).booleanValue();
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
					Object[] flagArgs = new Object[2];
					flagArgs[1] = false;
					flagArgs[0] = activity;
					((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1695368320, flagArgs)).booleanValue();
					Object storedCardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					String format5 = Application.decodeString("");
					Object[] formatValues5 = {""};
					Object[] formatArgs5 = new Object[2];
					formatArgs5[1] = formatValues5;
					formatArgs5[0] = format5;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(storedCardInfo, -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs5)});
					Object currentCardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
					String format6 = Application.decodeString("");
					Object[] formatValues6 = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})};
					Object[] formatArgs6 = new Object[2];
					formatArgs6[1] = formatValues6;
					formatArgs6[0] = format6;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(currentCardInfo, -1676491975, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs6)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1286357421, null);
				}
			}catch(Exception e){
				String logTag = Application.decodeString("");
				Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null)}), 1241760602, null);
				Object[] logArgs = new Object[2];
				logArgs[1] = logMessage;
				logArgs[0] = logTag;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, logArgs);
				Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764);
				Object reader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)});
				Object[] closeArgs = new Object[3];
				closeArgs[2] = reader;
				closeArgs[1] = client;
				closeArgs[0] = activity;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
				((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -421347764)}), -982662367, new Object[]{8})).booleanValue();
			}
		}
	}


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


    class CashbeeLoadClientThread implements Runnable {
        @Override
        public void run() {
            Application.decodeString("");
            Object connection = newInstance(1829028693, null);
            try {
                invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 343456796, null);
            } catch (Exception e) {
            }
            Exception error;
            // 0 when the first stage failed, 1 when the second stage failed
            int failedStep;
            stages:
            {
                Object authValue;
                try {
                    byte[] request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)}), 1147781976, new Object[]{4, (byte) 0, (byte) 0, (byte) 0, ""})});
                    byte[] responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    Object response = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    Object statusWord = invokeMethod(response, -827866337, new Object[]{((Integer) invokeMethod(response, 182370805, null)).intValue() - 4});
                    if (!(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusWord}), 1241760602, null)});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)}), 1147781976, new Object[]{91, (byte) 0, (byte) 0, (byte) 0, ""})});
                    responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    response = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    statusWord = invokeMethod(response, -827866337, new Object[]{((Integer) invokeMethod(response, 182370805, null)).intValue() - 4});
                    if (!(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})
                            && !(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{response}), 1241760602, null)});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    Object cardInfo = ((Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})).booleanValue()
                            ? Application.decodeString("")
                            : response;
                    int deviceStatusCode = (Integer) invokeStaticMethod(720747449, new Object[]{getField(this, 222477156), cardInfo});
                    if (deviceStatusCode != 3) {
                        if (deviceStatusCode == 2) {
                            invokeMethod(this, 508541797, null);
                            return;
                        }
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    if ((Boolean) invokeMethod(invokeStaticMethod(126139317, new Object[]{getField(this, 222477156)}), -559758553, null)) {
                        setFlag(-469515484, true);
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{12})).booleanValue();
                    }
                    Object commandBuilder = invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)});
                    String format = Application.decodeString("");
                    Object[] formatArgs = {invokeStaticMethod(-1693793542, new Object[]{((Integer) invokeStaticMethod(326614062, new Object[]{invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), -269239219, null)})).intValue()})};
                    Object amountText = invokeStaticMethod(240960237, new Object[]{format, formatArgs});
                    request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(commandBuilder, 1147781976, new Object[]{63, (byte) 0, (byte) 0, (byte) 0, amountText})});
                    responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    Object loadResponse = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    if (!(Boolean) invokeMethod(invokeMethod(loadResponse, -827866337, new Object[]{((Integer) invokeMethod(loadResponse, 182370805, null)).intValue() - 4}), -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{2})).booleanValue();
                        return;
                    }
                    connection = invokeStaticMethod(1349108521, new Object[]{invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)})});
                    if (connection == null) {
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                    invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), 502973222, new Object[]{Application.decodeString("")});
                    Object loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    invokeMethod(loadInfo, -1886731470, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    Object builder = newInstance(294503196, null);
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeMethod(loadResponse, -2088582670, new Object[]{0, 2})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeMethod(loadResponse, -2088582670, new Object[]{2, 10})});
                    invokeMethod(loadInfo, 1216463663, new Object[]{invokeMethod(invokeMethod(builder, -600456419, new Object[]{invokeMethod(loadResponse, -2088582670, new Object[]{28, 60})}), 1241760602, null)});
                    Object loadMessage = invokeStaticMethod(-354761940, new Object[]{205, invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), null});
                    Object reply = invokeMethod(connection, 186368810, new Object[]{(byte[]) invokeMethod(connection, 2122564397, new Object[]{loadMessage})});
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{""})) {
                        // Empty reply: close the connection and try again on a new one
                        invokeMethod(connection, -25967821, null);
                        Object retry = invokeStaticMethod(2064499504, new Object[]{invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), loadMessage});
                        if (invokeMethod(retry, -1784560847, null) == null || invokeMethod(retry, -115686610, null) == null) {
                            invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        connection = invokeMethod(retry, -115686610, null);
                        reply = invokeMethod(retry, -1784560847, null);
                    }
                    setFlag(-469515484, false);
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object replyCode = invokeStaticMethod(-536100044, new Object[]{reply});
                    if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{replyCode}), 1241760602, null)});
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})
                                && !(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                            if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{15})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{16})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{17})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{9})).booleanValue();
                            } else if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{10})).booleanValue();
                            } else if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})
                                    && !(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})
                                        && !(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                    if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{18})).booleanValue();
                                    } else {
                                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                                    }
                                } else {
                                    invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                                    ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{5})).booleanValue();
                                }
                            } else {
                                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                            }
                        } else {
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{13})).booleanValue();
                        }
                        return;
                    }
                    if (((Integer) invokeMethod(invokeMethod(invokeStaticMethod(646234933, new Object[]{reply}), 310493949, null), 182370805, null)).intValue() != 14) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{16})).booleanValue();
                        return;
                    }
                    invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), -1886731470, new Object[]{invokeStaticMethod(646234933, new Object[]{reply})});
                    loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    invokeMethod(loadInfo, -662715589, new Object[]{invokeMethod(reply, -2088582670, new Object[]{354, 368})});
                    invokeMethod(invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), -1676491975, new Object[]{invokeStaticMethod(379962168, new Object[]{reply})});
                    builder = invokeMethod(newInstance(294503196, null), -600456419, new Object[]{invokeMethod(reply, -2088582670, new Object[]{370, 386})});
                    authValue = invokeMethod(invokeMethod(builder, -600456419, new Object[]{invokeMethod(reply, -2088582670, new Object[]{402, 418})}), 1241760602, null);
                    if (((Integer) invokeMethod(invokeMethod(authValue, 310493949, null), 182370805, null)).intValue() != 32) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
                        return;
                    }
                } catch (Exception ex) {
                    error = ex;
                    failedStep = 0;
                    break stages;
                }
                try {
                    byte[] request = (byte[]) invokeStaticMethod(1260241395, new Object[]{invokeMethod(invokeStaticMethod(-669729868, new Object[]{getField(this, 222477156)}), 1147781976, new Object[]{64, (byte) 0, (byte) 0, (byte) 0, authValue})});
                    byte[] responseBytes = (byte[]) invokeMethod(invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)}), 1349239638, new Object[]{request});
                    Object response = invokeStaticMethod(-557334034, new Object[]{responseBytes, responseBytes.length});
                    Object statusWord = invokeMethod(response, -827866337, new Object[]{((Integer) invokeMethod(response, 182370805, null)).intValue() - 4});
                    if (!(Boolean) invokeMethod(statusWord, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{statusWord}), 1241760602, null)});
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
                        return;
                    }
                    int headerValue = (Integer) invokeStaticMethod(-1698120585, new Object[]{invokeMethod(response, -2088582670, new Object[]{0, 8})});
                    invokeMethod(invokeStaticMethod(126139317, new Object[]{getField(this, 222477156)}), -1089750148, new Object[]{invokeStaticMethod(-621102161, new Object[]{headerValue})});
                    Object loadInfo = invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)});
                    Object builder = invokeMethod(newInstance(294503196, null), -600456419, new Object[]{invokeMethod(response, -2088582670, new Object[]{0, 8})});
                    builder = invokeMethod(builder, -600456419, new Object[]{invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{""}})});
                    invokeMethod(loadInfo, 1216463663, new Object[]{invokeMethod(invokeMethod(builder, -600456419, new Object[]{invokeMethod(response, -2088582670, new Object[]{8, 16})}), 1241760602, null)});
                    Object loadMessage = invokeStaticMethod(-354761940, new Object[]{206, invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), authValue});
                    Object reply = invokeMethod(connection, 186368810, new Object[]{(byte[]) invokeMethod(connection, 2122564397, new Object[]{loadMessage})});
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{""})) {
                        // Empty reply: close the connection and try again on a new one
                        invokeMethod(connection, -25967821, null);
                        Object retry = invokeStaticMethod(2064499504, new Object[]{invokeStaticMethod(1808251830, new Object[]{getField(this, 222477156)}), loadMessage});
                        if (invokeMethod(retry, -1784560847, null) == null || invokeMethod(retry, -115686610, null) == null) {
                            invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
                            return;
                        }
                        connection = invokeMethod(retry, -115686610, null);
                        reply = invokeMethod(retry, -1784560847, null);
                    }
                    if ((Boolean) invokeMethod(reply, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object replyCode = invokeStaticMethod(-536100044, new Object[]{reply});
                    if (!(Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                        invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{replyCode}), 1241760602, null)});
                        invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                        if ((Boolean) invokeMethod(replyCode, -1195982341, new Object[]{Application.decodeString("")})) {
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{11})).booleanValue();
                        } else {
                            ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
                        }
                        return;
                    }
                    invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
                    ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{5})).booleanValue();
                    return;
                } catch (Exception ex) {
                    error = ex;
                    failedStep = 1;
                }
            }
            invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), invokeMethod(invokeMethod(invokeMethod(newInstance(294503196, null), -600456419, new Object[]{Application.decodeString("")}), -600456419, new Object[]{invokeMethod(error, 351257345, null)}), 1241760602, null)});
            invokeStaticMethod(790674303, new Object[]{getField(this, 222477156), connection, invokeStaticMethod(-824329289, new Object[]{getField(this, 222477156)})});
            if (failedStep != 0) {
                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{8})).booleanValue();
            } else {
                ((Boolean) invokeMethod(invokeStaticMethod(1549581243, new Object[]{getField(this, 222477156)}), -982662367, new Object[]{6})).booleanValue();
            }
        }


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

	
	/**
	 * Runs the card-loading exchange and reports each outcome as a status code.
	 */
	class TmoneyLoadClientThread implements Runnable
	{
		@Override
		public void run()
		{
			Application.decodeString("");
			Object session = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, null);
			try
			{
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
						343456796, null);
			}
			catch (Exception e)
			{
			}
			Exception error;
			int step;
			stage:
			{
				Object loadKey;
				try
				{
					Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] requestArgs = new Object[5];
					requestArgs[4] = "";
					requestArgs[3] = (byte) 0;
					requestArgs[2] = (byte) 0;
					requestArgs[1] = (byte) 0;
					requestArgs[0] = 3;
					byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, 1147781976, requestArgs)});
					byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request});
					int length = response.length;
					Object[] packetArgs = new Object[2];
					packetArgs[1] = length;
					packetArgs[0] = response;
					Object packet = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs);
					Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, 182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{status}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1541260067, logArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					Object builder2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] requestArgs2 = new Object[5];
					requestArgs2[4] = "";
					requestArgs2[3] = (byte) 0;
					requestArgs2[2] = (byte) 0;
					requestArgs2[1] = (byte) 0;
					requestArgs2[0] = 91;
					byte[] request2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder2, 1147781976, requestArgs2)});
					byte[] response2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request2});
					int length2 = response2.length;
					Object[] packetArgs2 = new Object[2];
					packetArgs2[1] = length2;
					packetArgs2[0] = response2;
					Object packet2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs2);
					Object status2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet2, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet2, 182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status2, -1195982341,
							new Object[]{Application.decodeString("")})
							&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status2, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{packet2}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1541260067, logArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					Object resultSource = ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status2, -1195982341,
							new Object[]{Application.decodeString("")})).booleanValue()
							? Application.decodeString("")
							: packet2;
					Object outer = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
					Object[] checkArgs = new Object[2];
					checkArgs[1] = resultSource;
					checkArgs[0] = outer;
					int result = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(720747449, checkArgs);
					if (result != 3)
					{
						if (result == 2)
						{
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 645512043, null);
							return;
						}
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-559758553, null))
					{
						Application$LoadCardActivity$CashbeeLoadClientThread.setFlag(-469515484, true);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{12})).booleanValue();
					}
					Object builder3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					String formatTag = Application.decodeString("");
					Object[] formatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-269239219, null)})).intValue()})};
					Object[] formatArgs = new Object[2];
					formatArgs[1] = formatValues;
					formatArgs[0] = formatTag;
					Object formatted = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs);
					Object[] requestArgs3 = new Object[5];
					requestArgs3[4] = formatted;
					requestArgs3[3] = (byte) 0;
					requestArgs3[2] = (byte) 0;
					requestArgs3[1] = (byte) 0;
					requestArgs3[0] = 63;
					byte[] request3 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder3, 1147781976, requestArgs3)});
					byte[] response3 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request3});
					int length3 = response3.length;
					Object[] packetArgs3 = new Object[2];
					packetArgs3[1] = length3;
					packetArgs3[0] = response3;
					Object packet3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs3);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, 182370805, null)).intValue() - 4}),
							-1195982341, new Object[]{Application.decodeString("")}))
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{2})).booleanValue();
						return;
					}
					session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
					if (session == null)
					{
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							502973222, new Object[]{Application.decodeString("")});
					Object store = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					String emptyTag = Application.decodeString("");
					Object[] emptyValues = {""};
					Object[] emptyArgs = new Object[2];
					emptyArgs[1] = emptyValues;
					emptyArgs[0] = emptyTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(store, -1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, emptyArgs)});
					Object headerStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object headerText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					String prefixTag = Application.decodeString("");
					Object[] prefixValues = {""};
					Object[] prefixArgs = new Object[2];
					prefixArgs[1] = prefixValues;
					prefixArgs[0] = prefixTag;
					Object headerPrefix = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerText, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, prefixArgs)});
					Object[] firstRange = new Object[2];
					firstRange[1] = 2;
					firstRange[0] = 0;
					Object headerFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerPrefix, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, -2088582670, firstRange)});
					String separatorTag = Application.decodeString("");
					Object[] separatorValues = {""};
					Object[] separatorArgs = new Object[2];
					separatorArgs[1] = separatorValues;
					separatorArgs[0] = separatorTag;
					Object headerSeparated = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerFirst, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, separatorArgs)});
					Object[] secondRange = new Object[2];
					secondRange[1] = 10;
					secondRange[0] = 2;
					Object headerSecond = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerSeparated, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, -2088582670, secondRange)});
					Object[] thirdRange = new Object[2];
					thirdRange[1] = 60;
					thirdRange[0] = 28;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerStore, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerSecond,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet3, -2088582670, thirdRange)}),
							1241760602, null)});
					Object requestStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] loadArgs = new Object[3];
					loadArgs[2] = null;
					loadArgs[1] = requestStore;
					loadArgs[0] = 205;
					Object loadRequest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, loadArgs);
					Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session,
							2122564397, new Object[]{loadRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{""}))
					{
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
						Object retryStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = loadRequest;
						retryArgs[0] = retryStore;
						Object retried = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null) == null
								|| Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null) == null)
						{
							Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
							Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = client;
							closeArgs[1] = session;
							closeArgs[0] = activity;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{6})).booleanValue();
							return;
						}
						session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null);
						reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null);
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.setFlag(-469515484, false);
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object replyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[]{reply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{replyCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
								new Object[]{Application.decodeString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
								new Object[]{Application.decodeString("")}))
						{
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{15})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{16})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{17})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{9})).booleanValue();
							}
							else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{10})).booleanValue();
							}
							else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")})
									&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
									new Object[]{Application.decodeString("")}))
							{
								if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
										new Object[]{Application.decodeString("")})
										&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
										new Object[]{Application.decodeString("")}))
								{
									if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
											new Object[]{Application.decodeString("")}))
									{
										((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
												-982662367, new Object[]{18})).booleanValue();
									}
									else
									{
										((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
												new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
												-982662367, new Object[]{6})).booleanValue();
									}
								}
								else
								{
									Object closingActivity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
									Object closingClient = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
											new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
									Object[] closingArgs = new Object[3];
									closingArgs[2] = closingClient;
									closingArgs[1] = session;
									closingArgs[0] = closingActivity;
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closingArgs);
									((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
											new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
											-982662367, new Object[]{5})).booleanValue();
								}
							}
							else
							{
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
										-982662367, new Object[]{11})).booleanValue();
							}
						}
						else
						{
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{13})).booleanValue();
						}
						return;
					}
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
							new Object[]{reply}), 310493949, null), 182370805, null)).intValue() != 14)
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{16})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(646234933,
							new Object[]{reply})});
					Object amountStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] amountRange = new Object[2];
					amountRange[1] = 368;
					amountRange[0] = 354;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(amountStore, -662715589,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, amountRange)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-1676491975,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(379962168,
							new Object[]{reply})});
					Object keyText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					Object[] keyFirstRange = new Object[2];
					keyFirstRange[1] = 386;
					keyFirstRange[0] = 370;
					Object keyFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyText, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, keyFirstRange)});
					Object[] keySecondRange = new Object[2];
					keySecondRange[1] = 418;
					keySecondRange[0] = 402;
					loadKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyFirst,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -2088582670, keySecondRange)}),
							1241760602, null);
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(loadKey,
							310493949, null), 182370805, null)).intValue() != 32)
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{6})).booleanValue();
						return;
					}
				}
				catch (Exception caught)
				{
					error = caught;
					step = 0;
					break stage;
				}
				try
				{
					Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] requestArgs = new Object[5];
					requestArgs[4] = loadKey;
					requestArgs[3] = (byte) 0;
					requestArgs[2] = (byte) 0;
					requestArgs[1] = (byte) 0;
					requestArgs[0] = 64;
					byte[] request = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, 1147781976, requestArgs)});
					byte[] response = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							1349239638, new Object[]{request});
					int length = response.length;
					Object[] packetArgs = new Object[2];
					packetArgs[1] = length;
					packetArgs[0] = response;
					Object packet = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, packetArgs);
					Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, 182370805, null)).intValue() - 4});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{status}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{8})).booleanValue();
						return;
					}
					Object[] balanceRange = new Object[2];
					balanceRange[1] = 8;
					balanceRange[0] = 0;
					int balance = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1698120585,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -2088582670, balanceRange)});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(126139317,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-1089750148,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-621102161,
							new Object[]{balance})});
					Object store = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object headerText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
					Object[] headerRange = new Object[2];
					headerRange[1] = 8;
					headerRange[0] = 0;
					Object headerFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerText, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -2088582670, headerRange)});
					String emptyTag = Application.decodeString("");
					Object[] emptyValues = {""};
					Object[] emptyArgs = new Object[2];
					emptyArgs[1] = emptyValues;
					emptyArgs[0] = emptyTag;
					Object headerSeparated = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerFirst, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, emptyArgs)});
					Object[] secondRange = new Object[2];
					secondRange[1] = 16;
					secondRange[0] = 8;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(store, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(headerSeparated,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(packet, -2088582670, secondRange)}),
							1241760602, null)});
					Object requestStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] loadArgs = new Object[3];
					loadArgs[2] = loadKey;
					loadArgs[1] = requestStore;
					loadArgs[0] = 206;
					Object loadRequest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, loadArgs);
					Object reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session,
							2122564397, new Object[]{loadRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{""}))
					{
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
						Object retryStore = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = loadRequest;
						retryArgs[0] = retryStore;
						Object retried = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null) == null
								|| Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null) == null)
						{
							Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
							Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = client;
							closeArgs[1] = session;
							closeArgs[0] = activity;
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{8})).booleanValue();
							return;
						}
						session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -115686610, null);
						reply = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retried, -1784560847, null);
					}
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reply, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					Object replyCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[]{reply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
							new Object[]{Application.decodeString("")}))
					{
						String tag = Application.decodeString("");
						Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{replyCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = message;
						logArgs[0] = tag;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, logArgs);
						Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
						Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = client;
						closeArgs[1] = session;
						closeArgs[0] = activity;
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(replyCode, -1195982341,
								new Object[]{Application.decodeString("")}))
						{
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{11})).booleanValue();
						}
						else
						{
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
									-982662367, new Object[]{8})).booleanValue();
						}
						return;
					}
					Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
					Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = client;
					closeArgs[1] = session;
					closeArgs[0] = activity;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
							-982662367, new Object[]{5})).booleanValue();
					return;
				}
				catch (Exception caught)
				{
					error = caught;
					step = 1;
				}
			}
			// A failure is logged, the session closed and the stage that failed decides the reported code
			String tag = Application.decodeString("");
			Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
					new Object[]{Application.decodeString("")}),
					-600456419,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(error, 351257345, null)}),
					1241760602, null);
			Object[] logArgs = new Object[2];
			logArgs[1] = message;
			logArgs[0] = tag;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, logArgs);
			Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574);
			Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
			Object[] closeArgs = new Object[3];
			closeArgs[2] = client;
			closeArgs[1] = session;
			closeArgs[0] = activity;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, closeArgs);
			if (step != 0)
			{
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
						-982662367, new Object[]{8})).booleanValue();
			}
			else
			{
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}),
						-982662367, new Object[]{6})).booleanValue();
			}
		}

        // T-money load recovery. Every path ends by posting a result code; once the load session
        // has been opened it is released before returning.
        public void loadRecovery_Tmoney() {
            Application.decrypt("");
            Object tmoneyLoadReqData = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693, (Object[]) null);
            try {
                if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})).booleanValue()) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), 1214626873, (Object[]) null);
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
                    return;
                }
                Object tmoneyService2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-669729868, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)});
                byte[] out2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyService2, 1147781976, new Object[]{49, (byte) 0, (byte) 0, (byte) 0, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -269239219, (Object[]) null)})).intValue()})}})})});
                byte[] sharpOut2 = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), 1349239638, new Object[]{out2});
                Object tmoneyStream2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034, new Object[]{sharpOut2, sharpOut2.length});
                if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyStream2, -827866337, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyStream2, 182370805, (Object[]) null)).intValue() - 4}), -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{8})).booleanValue();
                    return;
                }
                tmoneyLoadReqData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                if (tmoneyLoadReqData != null) {
                    Object tmoneyLoadRequest = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, (Object[]) null);
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2059420631, new Object[]{tmoneyLoadRequest, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadRequest, -1886731470, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadRequest, 502973222, new Object[]{Application.decrypt("")});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadRequest, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadRequest, -1867399984, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1808251830, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), 860537654, (Object[]) null)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadRequest, -1899381553, new Object[]{Application.decrypt(((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(523942787, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})).booleanValue() ? "" : "")});
                    Object tmoneyMerchantData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, (Object[]) null), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyStream2, -2088582670, new Object[]{0, 12})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyStream2, -2088582670, new Object[]{30, 38})}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decrypt(""), new Object[]{""}})});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadRequest, 1216463663, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyMerchantData, -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyStream2, -2088582670, new Object[]{38, 46})}), 1241760602, (Object[]) null)});
                    Object sharpService2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{223, tmoneyLoadRequest, null});
                    Object sharpStream3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadReqData, 186368810, new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadReqData, 2122564397, new Object[]{sharpService2})});
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream3, -1195982341, new Object[]{""})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmoneyLoadReqData, -25967821, (Object[]) null);
                        Object errorInfo2 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, new Object[]{tmoneyLoadRequest, sharpService2});
                        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(errorInfo2, -1784560847, (Object[]) null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(errorInfo2, -115686610, (Object[]) null) == null) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
                            return;
                        }
                        tmoneyLoadReqData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(errorInfo2, -115686610, (Object[]) null);
                        sharpStream3 = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(errorInfo2, -1784560847, (Object[]) null);
                    }
                    if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream3, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{11})).booleanValue();
                        return;
                    }
                    Object sharpStream = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044, new Object[]{sharpStream3});
                    if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                        String logText = Application.decrypt("");
                        Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, (Object[]) null), -600456419, new Object[]{Application.decrypt("")}), -600456419, new Object[]{sharpStream}), 1241760602, (Object[]) null);
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{logText, logMessage});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                        if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue() || ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{13})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{15})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{16})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{17})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{9})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{10})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{14})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue() || ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{11})).booleanValue();
                        } else if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue() || ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(sharpStream, -1195982341, new Object[]{Application.decrypt("")})).booleanValue()) {
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{5})).booleanValue();
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
                        }
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{5})).booleanValue();
                    return;
                }
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{6})).booleanValue();
            } catch (Exception ex) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decrypt(""), Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, (Object[]) null), -600456419, new Object[]{Application.decrypt("")}), -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(ex, 351257345, (Object[]) null)}), 1241760602, (Object[]) null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(790674303, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574), tmoneyLoadReqData, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-824329289, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)})});
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1549581243, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -476988574)}), -982662367, new Object[]{8})).booleanValue();
            }
        }
	}

	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
