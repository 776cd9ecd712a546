package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.nfc.Tag;

public class LoadCardActivity extends Activity {

	private void loadCard(Tag tag) {
		try {
			try {
				ReflectionHelper.setField(this, -1153909681, ReflectionHelper.newInstance(-1509180346, null));
				ReflectionHelper.setField(this, -1153909681, ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -310066504), 1546370124, new Object[] {tag}));

				if (ReflectionHelper.getField(this, -1153909681) == null) return;

				Object plaintextKey = ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -269239219, null);
				Object cardId = ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -230310838, null);
				Object deviceId = ReflectionHelper.invokeMethod(this, 32752306, null);
				Object key = ReflectionHelper.invokeStaticMethod(1148566611, new Object[] {plaintextKey, cardId, deviceId});

				if (key != null) {
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] {key});
					return;
				}

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -2079341891, new Object[] {ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -796410800, null)});
				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -266419524, new Object[] {ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -302269359, null)});
				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 502973222, new Object[] {ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -1675838386, null)});
				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), 2080817856, new Object[] {ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -2059092905, null)});
				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -608912300, new Object[] {Application.decodeString("")});
				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1631011755, new Object[] {Application.decodeString("")});

				if (!(boolean) ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, 992592606), -1195982341, new Object[] {ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -796410800, null)})) {
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] {ReflectionHelper.invokeMethod(this, -957299959, new Object[] {((Integer) ReflectionHelper.getStaticField(-684934062)).intValue()})});
					return;
				}

				if (!(boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), 857390171, null), -1195982341, new Object[] {Application.decodeString("")})
						&& !(boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1153909681), -302269359, null), -1195982341, new Object[] {Application.decodeString("")})) {
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] {ReflectionHelper.invokeMethod(this, -957299959, new Object[] {((Integer) ReflectionHelper.getStaticField(623688792)).intValue()})});
					return;
				}

				if (tag == null) {
					ReflectionHelper.invokeMethod(this, 238469860, new Object[] {ReflectionHelper.invokeMethod(this, -957299959, new Object[] {((Integer) ReflectionHelper.getStaticField(880852057)).intValue()})});
					return;
				}

				ReflectionHelper.setField(this, -1484080097, ReflectionHelper.invokeStaticMethod(-1057375146, new Object[] {tag}));

				try {
					ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1484080097), 343456796, null);
				} catch (Exception e) {
				}

				ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1484080097), -1016873955, new Object[] {10000});

				Object destination = ReflectionHelper.getField(this, -1570520441);
				Object destinationPort = ReflectionHelper.getField(this, -1179860355);
				ReflectionHelper.invokeStaticMethod(-396836080, new Object[] {destination, destinationPort, true});

				if ((boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {ReflectionHelper.invokeStaticMethod(931380256, new Object[] {((Integer) ReflectionHelper.getStaticField(2109127715)).intValue()})})) {
					ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(-955728866, new Object[] {ReflectionHelper.newInstance(-962544607, new Object[] {this})}), -443630553, null);
				} else if ((boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application.decodeString("")})) {
					ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(-955728866, new Object[] {ReflectionHelper.newInstance(764394532, new Object[] {this})}), -443630553, null);
				} else if ((boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application.decodeString("")})) {
					ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(-955728866, new Object[] {ReflectionHelper.newInstance(1307556901, new Object[] {this})}), -443630553, null);
				} else if ((boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -271008678, null), -1195982341, new Object[] {Application.decodeString("")})) {
					if ((boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1606370270, null), -1195982341, new Object[] {Application.decodeString("")})) {
						ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(-955728866, new Object[] {ReflectionHelper.newInstance(-1547191253, new Object[] {this})}), -443630553, null);
					} else if ((boolean) ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.getField(this, -1603812628), -1606370270, null), -1195982341, new Object[] {Application.decodeString("")})) {
						ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(-955728866, new Object[] {ReflectionHelper.newInstance(1684257832, new Object[] {this})}), -443630553, null);
					}
				}
				return;
			} catch (Exception e) {
				String tagName = Application.decodeString("");
				Object loggerInstance = ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.invokeMethod(ReflectionHelper.newInstance(294503196, null), -600456419, new Object[] {Application.decodeString("")}), -600456419, new Object[] {ReflectionHelper.invokeMethod(e, 351257345, null)}), 1241760602, null);
				ReflectionHelper.invokeStaticMethod(-600653058, new Object[] {tagName, loggerInstance});

				ReflectionHelper.invokeMethod(this, 238469860, new Object[] {ReflectionHelper.invokeMethod(this, -957299959, new Object[] {((Integer) ReflectionHelper.getStaticField(880852057)).intValue()})});
				return;
			}
		} catch (Throwable thrown) {
			// Anything else is passed on unchanged, without declaring it
			throw rethrowUnchecked(thrown);
		}
	}
}
