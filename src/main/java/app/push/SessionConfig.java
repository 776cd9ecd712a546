/*
 * Reads and writes agent session timing values, plus a one-time set of default settings, through
 * PrefStore under fet_ keys. The TimeoutConfig setters take seconds and store milliseconds,
 * ignoring zero or negative input, while the read-timeout getter caps what it returns.
 * ConfigDefaults seeds several integer settings and one URL string, guarded by a marker key so it
 * runs once.
 */
package app.push;

import android.content.Context;

import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.helper.IPHLog;

public class SessionConfig 
{
	private static final String logTag = "d";

    public static class TimeoutConfig
    {
        // Stored value is capped at 1200000 ms
        public static long getSessionReadTimeout(Context context)
        {
            PrefStore prefStore = PrefStore.getInstance(context);
            long lPrefValue = prefStore.getLong("fet_9002", 1200000L);
            // For example, a stored 1500000 returns 1200000, a stored 600000 returns 600000, and a
            // missing key gives 1200000.
            lPrefValue = (1200000L >= lPrefValue) ? lPrefValue : 1200000L;

            IPHLog.v(logTag, "getSESSION_READ_TIMEOUT(context) return " + lPrefValue);
            return lPrefValue;
        }
        public static void setSessionRetryCount(Context context, int nSetValue)
        {
            PrefStore prefStore = PrefStore.getInstance(context);
            // Stored unchanged, with no range check, unlike the timeout setters.
            prefStore.putInt("fet_9001", nSetValue);
		}
        public static void setSessionReadTimeout(Context context, long lSetValue)
        {
            if (0 >= lSetValue) {
                return;
            }

            IPHLog.v(logTag, "setSESSION_READ_TIMEOUT(context, " + lSetValue + ")");

            PrefStore prefStore = PrefStore.getInstance(context);
            // Seconds become milliseconds: 30 becomes 30000. An input of 1200 s or more is stored
            // as given but read back capped at 1200000 ms.
            lSetValue *= 1000L;

            prefStore.putLong("fet_9002", lSetValue);
        }
        public static void setSessionReconnectTimeout(Context context, long lSetValue)
        {
            if (0 >= lSetValue) {
                return;
            }

            IPHLog.v(logTag, "setSESSION_RECONNECT_TIMEOUT(context, " + lSetValue + ")");

            PrefStore prefStore = PrefStore.getInstance(context);
            // Same seconds-to-milliseconds rule; no cap is applied to this value here.
            lSetValue *= 1000L;

            prefStore.putLong("fet_9003", lSetValue);
        }
        public static void setSessionSleepTimeout(Context context, long lSetValue)
        {
            if (0 >= lSetValue) {
                return;
            }

            IPHLog.v(logTag, "setSESSION_SLEEP_TIMEOUT(context, " + lSetValue + ")");

            PrefStore prefStore = PrefStore.getInstance(context);
            // Same conversion: 60 becomes 60000, stored under fet_9004.
            lSetValue *= 1000L;

            prefStore.putLong("fet_9004", lSetValue);
        }
    }

    public static class ConfigDefaults
    {
        // Writes the defaults once; "fet_0000" == 2 marks them as applied
        public static void applyDefaults(Context context)
        {
            if (2 == PrefStore.getInstance(context).getInt("fet_0000", 0)) {
                return;
            }

            PrefStore.getInstance(context).putInt("fet_5001", 10);
            PrefStore.getInstance(context).putInt("fet_1000", 6700);
            PrefStore.getInstance(context).putInt("fet_1002", 7000);
            PrefStore.getInstance(context).putInt("fet_1001", 7000);
            PrefStore.getInstance(context).putInt("fet_1003", 6700);
            PrefStore.getInstance(context).putInt("fet_1004", 7001);

            // The URL is written through Prefs rather than PrefStore.
            Prefs p = new Prefs(context);
            p.putString("did_url", "https://msg.example:8451/m1bizapi/push/push-dvc-info-mngm.api");

            // The marker is written last, so if any earlier write is interrupted, the next call
            // applies all defaults again.
            PrefStore.getInstance(context).putInt("fet_0000", 2);
		}
    }
	
}
