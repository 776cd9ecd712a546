package kr.sv.smatouch.sdk;

import android.app.Activity;

public class LoadCardActivity extends Activity {

	// Reads the card application data, reports an error for missing or invalid values,
	// and fills in the transaction parameter fields.
	private void initializeTransParameter() {
		try {
			try {
				Object cardAppInfoManager = ReflectionHelper.invokeMethod(this, -2140290333, null);
				Object[] cardAppInfo = (Object[]) ReflectionHelper.invokeMethod(cardAppInfoManager, 1158922976,
						new Object[] { Application.decodeString("") });

				ReflectionHelper.setField(this, 992592606, ReflectionHelper.invokeMethod(cardAppInfoManager, 974701281,
						new Object[] { Application.decodeString("") }));

				if ((ReflectionHelper.getField(this, 992592606) == null) || (((Integer) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, 992592606), 310493949, null), 182370805, null)).intValue() == 0))
				{
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] { ReflectionHelper.invokeMethod(this, -957299959, new Object[] { ((Integer) ReflectionHelper.getStaticField(-1477262617)).intValue() }) });
				}

				if (!((Boolean) ReflectionHelper.invokeMethod(this, 180929253, new Object[] { cardAppInfo })).booleanValue())
				{
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] { ReflectionHelper.invokeMethod(this, -957299959, new Object[] { ((Integer) ReflectionHelper.getStaticField(-1936801054)).intValue() }) });
				}

				Object requestValue = ReflectionHelper.invokeStaticMethod(-1216036117, new Object[] { ReflectionHelper.invokeMethod(this, 32752306, null) });

				Object deviceValue = ReflectionHelper.invokeStaticMethod(906085096, null);

				if ((requestValue == null) || (deviceValue == null) || (((Integer) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(requestValue, 310493949, null), 182370805, null)).intValue() == 0) || (((Integer) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(deviceValue, 310493949, null), 182370805, null)).intValue() == 0) || (((Boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(requestValue, 310493949, null), -1195982341, new Object[] { Application.decodeString("") })).booleanValue()) || (((Boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(deviceValue, 310493949, null), -1195982341, new Object[] { Application.decodeString("") })).booleanValue()) || (!((Boolean) ReflectionHelper.invokeStaticMethod(-1164197143, new Object[] { deviceValue })).booleanValue()))
				{
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] { ReflectionHelper.invokeMethod(this, -957299959, new Object[] { ((Integer) ReflectionHelper.getStaticField(2063123174)).intValue() }) });
				}

				ReflectionHelper.setField(this, -1603812628, ReflectionHelper.newInstance(1569506031, null));

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1886731470, new Object[] { ReflectionHelper.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { Application.decodeString("") } }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1031355670, new Object[] { Application.decodeString("") });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1700085005, new Object[] { Application.decodeString("") });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1627995407, new Object[] { ReflectionHelper.invokeStaticMethod(2074591984, new Object[] { ReflectionHelper.invokeMethod(this, 32752306, null) }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1115569426, new Object[] { Application.decodeString("") });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1893416204, new Object[] { ReflectionHelper.invokeStaticMethod(1608434423, null) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 1647100658, new Object[] { ReflectionHelper.invokeStaticMethod(94618357, null) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -313015560, new Object[] { ReflectionHelper.invokeStaticMethod(-143408389, new Object[] { ReflectionHelper.invokeMethod(this, 32752306, null) }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -704068874, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { deviceValue, 11, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 650691263, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { requestValue, 30, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -266419524, new Object[] { "" });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -2079341891, new Object[] { "" });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1676491975, new Object[] { ReflectionHelper.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { ReflectionHelper.invokeStaticMethod(-1693793542, new Object[] { 0 }) } }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 200000195, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[1], 20, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 502973222, new Object[] { "" });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 2080817856, new Object[] { "" });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -84360511, new Object[] { cardAppInfo[2] });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 308396734, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[7], 4, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1017265465, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[3], 8, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -451951932, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[4], 12, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 1613873861, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[5], 8, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1660304702, new Object[] { ReflectionHelper.invokeStaticMethod(-232078599, new Object[] { cardAppInfo[6], 50, Application.decodeString("") }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -662715589, new Object[] { ReflectionHelper.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { ReflectionHelper.invokeStaticMethod(-1693793542, new Object[] { 0 }) } }) });

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1625047989, new Object[] { ReflectionHelper.invokeStaticMethod(240960237, new Object[] { Application.decodeString(""), new Object[] { Application.decodeString("") } }) });
			}
			catch (Exception e) {
				ReflectionHelper.invokeMethod(e, -1202208265, null);
				ReflectionHelper.invokeMethod(this, 238469860, new Object[] { ReflectionHelper.invokeMethod(this, -957299959, new Object[] { ((Integer) ReflectionHelper.getStaticField(1039449160)).intValue() }) });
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
			if ((loadData[0] == null) || !(((Boolean) ReflectionHelper.invokeMethod(loadData[0], -1195982341, new Object[] { Application.decodeString("") })).booleanValue()))
			{
				return false;
			}

			if (loadData.length != 8)
			{
				return false;
			}

			for (int i = 1; i < loadData.length; i++)
			{
				if ((loadData[i] == null) || (((Boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(loadData[i], 310493949, null), -1195982341, new Object[] { Application.decodeString("") })).booleanValue()) || (((Integer) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(loadData[i], 310493949, null), 182370805, null)).intValue() == 0))
				{
					return false;
				}
			}

			loadData[1] = ((String) ReflectionHelper.invokeStaticMethod(2144386121, new Object[] { loadData[1] }));
			loadData[2] = ((String) ReflectionHelper.invokeStaticMethod(2144386121, new Object[] { loadData[2] }));
			loadData[6] = ((String) ReflectionHelper.invokeStaticMethod(2144386121, new Object[] { loadData[6] }));
			return true;
		}
		catch (Exception e)
		{
			ReflectionHelper.invokeMethod(e, -1202208265, null);
			return false;
		}
	}
}
