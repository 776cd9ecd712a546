package kr.sv.smatouch.sdk;

import android.app.Activity;

public class CancelLoadActivity extends Activity {

	private void initTransParameter() {

		try {
			try {
				Object reflectInstance = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -626476047, null);
				String params = Application.decodeString("");

				int dataLength = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reflectInstance, -1987003410, new Object[]{params, 0});
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(CancelLoadActivity.this, 1106820087, dataLength);

				Object[] data = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reflectInstance, 1158922976, new Object[]{Application.decodeString("")});
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(CancelLoadActivity.this, -1067336716, data);

				if ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, 1106820087) == 7 ) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, 1317321698), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1372996619)})});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -234439704), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-197477390)})});
				} else {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, 1317321698), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(557169659)})});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -234439704), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1741798392)})});
				}

				boolean isSet = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 655670265, new Object[]{(Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716)});
				if (!isSet) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 862764022, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1936801054)})});
				}

				Object cancelLoad12C = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1216036117, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -1943618591, null)});
				Object cendLoad12B = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(906085096, null);

				if (cancelLoad12C == null || cendLoad12B == null
						|| ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cancelLoad12C, 310493949, null), 182370805, null)) == 0
						|| ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cendLoad12B, 310493949, null), 182370805, null)) == 0
						|| (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cancelLoad12C, 310493949, null), -1195982341, new Object[]{Application.decodeString("")})
						|| (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cendLoad12B, 310493949, null), -1195982341, new Object[]{Application.decodeString("")})
						|| !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1164197143, new Object[]{cendLoad12B})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 862764022, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174)})});
				}


				Application$LoadCardActivity$CashbeeLoadClientThread.setField(CancelLoadActivity.this, -1849574465, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, null));

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1886731470, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application.decodeString("")}})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1031355670, new Object[]{Application.decodeString("")});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1700085005, new Object[]{Application.decodeString("")});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1627995407, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2074591984, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -1943618591, null)})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1115569426, new Object[]{Application.decodeString("")});


				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1893416204, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608434423, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 1647100658, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(94618357, null)});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -313015560, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-143408389, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -1943618591, null)})});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -704068874, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{cendLoad12B, 11, Application.decodeString("")}) });
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 650691263, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{cancelLoad12C, 30, Application.decodeString("")}) });


				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -266419524, new Object[]{""});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -2079341891, new Object[]{""});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1676491975, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})}})});


				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 200000195, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[4], 20, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 502973222, new Object[]{""});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 2080817856, new Object[]{""});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -84360511, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[5]});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 308396734, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{Application.decodeString(""), 4, Application.decodeString("") })});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1017265465, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[6], 8, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -451951932, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[7], 12, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 1613873861, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[8], 8, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1660304702, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[9], 50, Application.decodeString("")})});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -662715589, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})}})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1625047989, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application.decodeString("")}})});

			} catch (Exception e) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 862764022, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1039449160)})});
			}
		} catch (Throwable thrown) {
			// the reflective helpers may throw checked throwables not declared by this method
			throw rethrow$(thrown);
		}
	}

}
