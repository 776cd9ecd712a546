/*
 * Turns agent events into explicit intents for the agent service classes. A single shared instance
 * is bound to the first non-null Context passed to getInstance, and until that happens every
 * handler returns without doing anything. Each handler checks its input and may update stored
 * flags or the app ID. It then builds an Intent whose "action" extra equals the action string it
 * passes to NTPAgentService (or NTPAgentLauncher) start or stop. Read and receive handlers encode
 * an acknowledgement with Bridge and send it as the "msgAck" byte array, while the boot and
 * package-replaced handlers re-arm background scheduling.
 */
package app.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.agent.NTPAgentLauncher;
import com.zalrira.pushagent.agent.NTPAgentScheduler;
import com.zalrira.pushagent.agent.NTPAgentService;
import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.helper.IPHDate;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.crypto.IPHCryptoAES;
import com.zalrira.pushagent.helper.fcm.IPHPushNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AgentActionHandler
{
    private static final String logTag = "b";

    /**
     * Set once by attachContext and never cleared; every public handler checks it first and does
     * nothing while it is null.
     */
    private Context appContext = null;

    private AgentIdentity serverConfig = null;
    private AlarmScheduler alarmScheduler = null;

    /**
     * Holder idiom: the instance is created on first access to InstanceHolder, and class
     * initialisation guarantees that only one is built even across threads.
     */
    private static class InstanceHolder
    {
        private static final AgentActionHandler instance = new AgentActionHandler();
    }

    /**
     * Every call hands its context to attachContext, but only the first non-null one is kept, so
     * the helpers are bound to whichever context arrives first.
     */
    public static AgentActionHandler getInstance(Context context)
    {
        InstanceHolder.instance.attachContext(context);
        return InstanceHolder.instance;
    }

    private AgentActionHandler()
    {
    }

    private void attachContext(Context context)
    {
        // A null context leaves the handler unbound, and all handlers keep returning early until a
        // later call supplies one.
        if (null == context) {
            return;
        }
        if (null != appContext) {
            return;
        }

        appContext = context;

        // Stored defaults are written before the identity and alarm helpers are obtained, and this
        // runs only on the first binding.
        SessionConfig.ConfigDefaults.applyDefaults(context);

        serverConfig = AgentIdentity.getInstance(context);
        alarmScheduler = AlarmScheduler.getInstance(context);
    }

    public void onAgentIniData()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_INI_DATA()");
        Intent intent = new Intent();
        intent.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_INI_DATA");

        // Asks the service to re-initialise and switch to the default address that AgentIdentity
        // returns.
        intent.putExtra("serverInit", true);

        intent.putExtra("serverChange", true);
        intent.putExtra("serverIp", serverConfig.getDefaultMid());

        intent.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
        NTPAgentService.start(appContext, intent, "com.zalrira.pushagent.daegubank.ACTION_AGENT_INI_DATA");
    }

    public void onAgentAlarm(Intent intent)
    {
        if (null == appContext) {
            return;
        }

        // Type 1002 is used when the intent or its extra is missing. Type 1002 only reaches the
        // log line, so only types 1001 and 1003 lead to any work.
        int nAlarmType = 1002;

        if (null != intent) {
            nAlarmType = intent.getIntExtra("_alarm_type", 1002);
        }
        IPHLog.i(logTag, "onACTION_AGENT_ALARM() with type " + nAlarmType);

        // Type 1001 stops the launcher only on Android O and later; on older versions it has no
        // effect beyond the log.
        if (1001 == nAlarmType) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        	    NTPAgentLauncher.stop(appContext);
        	}
        } else if (1003 == nAlarmType) {
            Intent intentFG = new Intent();
            intentFG.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM");
            intentFG.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
            NTPAgentService.start(appContext, intentFG, "com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM");
        }
    }

    public void onAgentPause()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_PAUSE()");
        // Stores the pause flag before the stop request; onAgentResume clears it again.
        PrefStore.getInstance(appContext).putBoolean("SERVICE_IS_PAUSE", true);

        Intent intent = new Intent();
        intent.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_PAUSE");

        intent.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
        NTPAgentService.stop(appContext, intent, "com.zalrira.pushagent.daegubank.ACTION_AGENT_PAUSE");
    }

    public void onAgentReadMsg(Intent intent)
    {
        if (null == appContext) {
            return;
        }

        if (null == intent) {
            IPHLog.w(AgentActionHandler.logTag, "onACTION_AGENT_READ_MSG(null) null param!");
            return;
        }
        IPHLog.i(logTag, "onACTION_AGENT_READ_MSG(intent)");

        byte[] rspData = null;
        try {
            // The pushid, legacyip and legacyport values come from the query of the intent's data
            // URI. Any exception from parsing onward leaves rspData null, so no acknowledgement is
            // sent.
            Uri queryUri = Uri.parse(intent.getDataString());

            String pushId = queryUri.getQueryParameter("pushid");
            // A missing or empty pushid returns before anything is encoded or sent.
            if (IPHString.isEmpty(pushId)) {
                IPHLog.w(logTag, "onACTION_AGENT_READ_MSG() invalid push id!");
                return;
            }

            String legacyIp = queryUri.getQueryParameter("legacyip");
            String legacyPort = queryUri.getQueryParameter("legacyport");
            if (IPHString.isEmpty(legacyIp)) {
                legacyIp = "255.255.255.255";
                legacyPort = "0";
            }

            String _reg_id = serverConfig.getDID();
            // A 14-digit timestamp from year down to second, in the device's default time zone.
            String _timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            // Encoding happens only when Bridge.checkParam accepts all five values; otherwise
            // rspData stays null and nothing is sent.
            boolean checkParam = Bridge.checkParam(pushId, _reg_id, _timeStamp, legacyIp, legacyPort);
            if (checkParam) {
                rspData = Bridge.encodeRead(pushId, _reg_id, _timeStamp, legacyIp, IPHString.toInt(legacyPort));
            } else {
                IPHLog.w(logTag, "onACTION_AGENT_READ_MSG() invalid params!");
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
            rspData = null;
        }

        // The service is started only with a non-null encoded acknowledgement, which it receives
        // as the msgAck byte array.
        if (null != rspData) {
            Intent intentACK = new Intent();
            intentACK.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_READ_MSG");
            intentACK.putExtra("msgAck", rspData);
            intentACK.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
            NTPAgentService.start(appContext, intentACK, "com.zalrira.pushagent.daegubank.ACTION_AGENT_READ_MSG");
        }
    }

    public void onAgentRegistration()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_REGISTRATION()");
        Intent intent = new Intent();
        intent.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_REGISTRATION");

        intent.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
        NTPAgentService.start(appContext, intent, "com.zalrira.pushagent.daegubank.ACTION_AGENT_REGISTRATION");
    }

    public void onAgentReceiveMsg(Intent intent)
    {
        if (null == appContext) {
            return;
        }

        if (null == intent) {
            IPHLog.w(AgentActionHandler.logTag, "onACTION_AGENT_RECEIVE_MSG(null) null param!");
            return;
        }
        IPHLog.i(logTag, "onACTION_AGENT_RECEIVE_MSG(intent)");

        byte[] rspData = null;
        try {
            Uri queryUri = Uri.parse(intent.getDataString());

            String pushId = queryUri.getQueryParameter("pushid");
            // As in the read handler, an empty pushid stops before any encoding.
            if (IPHString.isEmpty(pushId)) {
                IPHLog.w(logTag, "onACTION_AGENT_READ_MSG() invalid push id!");
                return;
            }

            String _reg_id = serverConfig.getDID();
            String _timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            // Receive acknowledgements always use the placeholder legacy address
            String legacyIp = "255.255.255.255";
            String legacyPort = "0";

            boolean checkParam = Bridge.checkParam(pushId, _reg_id, _timeStamp, legacyIp, legacyPort);
            if (checkParam) {
                // Uses the extended encoder with a trailing argument of 1, where the read handler
                // uses encodeRead.
                rspData = Bridge.encodeReadExt(pushId, _reg_id, _timeStamp, legacyIp, IPHString.toInt(legacyPort), 1);
            } else {
                IPHLog.w(logTag, "onACTION_AGENT_RECEIVE_MSG() invalid params!");
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
            rspData = null;
        }

        if (null != rspData) {
            Intent intentACK = new Intent();
            intentACK.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_RECEIVE_MSG");
            intentACK.putExtra("msgAck", rspData);
            intentACK.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
            NTPAgentService.start(appContext, intentACK, "com.zalrira.pushagent.daegubank.ACTION_AGENT_RECEIVE_MSG");
        }
    }

    public void onAgentResume()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_RESUME()");
        // Clears the pause flag set by onAgentPause, then asks the service to resume with the
        // wakeUp extra set.
        PrefStore.getInstance(appContext).putBoolean("SERVICE_IS_PAUSE", false);

        Intent intent = new Intent();
        intent.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_RESUME");

        intent.putExtra("wakeUp", true);
        intent.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
        NTPAgentService.start(appContext, intent, "com.zalrira.pushagent.daegubank.ACTION_AGENT_RESUME");
    }

    public void onAgentStart(Intent intent)
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_START()");

        try {

            // A null intent throws here and the catch below absorbs it, so nothing is stored or
            // started.
            String appId = intent.getStringExtra("appId");
            if (IPHString.isEmpty(appId)) {
                IPHLog.e(logTag, "onACTION_AGENT_START() skipped with empty appName");
                return;
            }

            boolean serverChange = true;
            // An explicit serverIp extra is used as given and keeps serverChange true.
            String serverIp = intent.getStringExtra("serverIp");

            // Without serverIp, changetype 1 or 2 selects one of two encrypted stored addresses.
            // Any other value, 0 by default, sends an empty address with serverChange false.
            if (IPHString.isEmpty(serverIp)) {
                int nChangeServer = intent.getIntExtra("changetype", 0);
                if (1 == nChangeServer) {
                    String encrypted = "90E1B3B035C182706BB29FA36DB8FE27";
                    // Any exception from decryption jumps to the catch, skipping both the stored
                    // app ID and the service start.
                    serverIp = IPHCryptoAES.decrypt(encrypted);
                    serverChange = true;
                } else if (2 == nChangeServer) {
                    String encrypted = "946B210338934AC7AD5BB64F8360E9AB";
                    serverIp = IPHCryptoAES.decrypt(encrypted);
                    serverChange = true;
                } else {
                    serverIp = "";
                    serverChange = false;
                }
            }

            // The app ID is saved under fet_2002 only after the server choice succeeds and before
            // the service starts.
            PrefStore.getInstance(appContext).putString("fet_2002", appId);

            Intent intentStart = new Intent();
            intentStart.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_START");

            intentStart.putExtra("serverChange", serverChange);
            intentStart.putExtra("serverIp", serverIp);

            intentStart.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
            NTPAgentService.start(appContext, intentStart, "com.zalrira.pushagent.daegubank.ACTION_AGENT_START");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAgentScheduled()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_SCHEDULED()");
        Intent intent = new Intent();
        // Sends the same resume action and wakeUp extra as onAgentResume, but leaves the stored
        // pause flag unchanged.
        intent.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_RESUME");

        intent.putExtra("wakeUp", true);
        intent.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
        NTPAgentService.start(appContext, intent, "com.zalrira.pushagent.daegubank.ACTION_AGENT_RESUME");
    }

    public void onAgentWakeup(Intent intent)
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_AGENT_WAKEUP(intent)");

        try {

            String appId = intent.getStringExtra("appId");
            if (IPHString.isEmpty(appId)) {
                IPHLog.w(logTag, "onACTION_AGENT_WAKEUP() skipped with empty appName");
                return;
            }

            // remoteData must be a JSON object string, and its fields decide whether the wake-up
            // goes ahead.
            String msgData = intent.getStringExtra("remoteData");
            if (IPHString.isEmpty(msgData)) {
                IPHLog.e(logTag, "onACTION_AGENT_WAKEUP() skipped with empty msgData");
                return;
            }
            Map<String,String> map = NTPAgent.convertJson2Map(msgData);

            String _type = map.get("type");
            // Only the exact, case-sensitive type "W" continues; a missing type or any other value
            // returns.
            if (IPHString.isEmpty(_type) || !_type.equals("W")) {
                IPHLog.w(logTag, "onACTION_AGENT_WAKEUP() skip with type " + _type);
                return;
            }

            // A wake-up without a pushId in the JSON is dropped.
            if (IPHString.isEmpty(map.get("pushId"))) {
                IPHLog.w(logTag, "onACTION_AGENT_WAKEUP() skip with pushId");
                return;
            }

            boolean _expire = false;
            String _expireDate = map.get("expireDate");

            if (!IPHString.isEmpty(_expireDate)) {
                // A comparison result of -1 marks the message as expired and ends processing; a
                // missing expireDate never expires.
                int nDateCompare = IPHDate.compare("yyyyMMddHHmmss", _expireDate);
                _expire = (-1 == nDateCompare) ? true : false;
            }

            if (_expire) {
                IPHLog.w(logTag, "onACTION_AGENT_WAKEUP() _expire: " + _expire);
                return;
            }

            String _useFG = map.get("useFG");
            // A missing useFG defaults to "Y", which selects the foreground launcher on Android O
            // and later.
            _useFG = (IPHString.isEmpty(_useFG)) ? "Y" : _useFG;
            IPHLog.w(logTag, "onACTION_AGENT_WAKEUP() _useFG: " + _useFG);

            // The forwarded remoteData is replaced by the JSON message field, or by an empty
            // string when that field is absent.
            msgData = map.get("message");
            msgData = IPHString.isEmpty(msgData) ? "" : msgData;

            boolean serverchange = true;
            // Server selection follows the same rules as in onAgentStart.
            String serverIp = intent.getStringExtra("serverIp");
            if (IPHString.isEmpty(serverIp)) {

                int nChangeServer = intent.getIntExtra("changetype", 0);
                if (1 == nChangeServer) {
                    String encrypted = "90E1B3B035C182706BB29FA36DB8FE27";
                    serverIp = IPHCryptoAES.decrypt(encrypted);
                    serverchange = true;
                } else if (2 == nChangeServer) {
                    String encrypted = "946B210338934AC7AD5BB64F8360E9AB";
                    serverIp = IPHCryptoAES.decrypt(encrypted);
                    serverchange = true;
                } else {
                    serverIp = "";
                    serverchange = false;
                }
            }

            PrefStore.getInstance(appContext).putString("fet_2002", appId);

            Intent intentWakeup = new Intent();
            intentWakeup.putExtra("action", "com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP");

            intentWakeup.putExtra("serverChange", serverchange);
            intentWakeup.putExtra("serverIp", serverIp);

            intentWakeup.putExtra("wakeUp", true);
            // This is always false here, because an expired message has already returned above.
            intentWakeup.putExtra("wakeUpExpire", _expire);

            intentWakeup.putExtra("remoteData", msgData);

            // On Android O+ a foreground launcher is used unless the message opts out
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (_useFG.equalsIgnoreCase("Y"))) {
                // The notification channel is created before the launcher starts. Below Android O,
                // or when useFG is not "Y" ignoring case, the plain service path below is used
                // instead.
                IPHPushNotification.createChannel(appContext);
                intentWakeup.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentLauncher.class.getName()));
                NTPAgentLauncher.start(appContext, intentWakeup, "com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP");
                return;
            }
            intentWakeup.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
            NTPAgentService.start(appContext, intentWakeup, "com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBootCompleted()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_BOOT_COMPLETED()");

        // Scheduling is re-armed only when a DID is stored. On Android O and later the job
        // scheduler state is reset; below O, a one-shot alarm fires 1800000 ms (30 minutes) later.
        if (!IPHString.isEmpty(serverConfig.getDID())) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        		NTPAgentScheduler.resetJobStatus(appContext);
        	} else {
        		alarmScheduler.schedule(1800000L);
        	}
        }
    }

    public void onConnectivityChange()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_CONNECTIVITY_CHANGE()");
        Intent intent = new Intent();
        // The platform connectivity action string also serves as the service action.
        intent.putExtra("action", ConnectivityManager.CONNECTIVITY_ACTION);

        intent.setComponent(new ComponentName(appContext.getPackageName(), NTPAgentService.class.getName()));
        NTPAgentService.start(appContext, intent, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void onMyPackageReplaced()
    {
        if (null == appContext) {
            return;
        }

        IPHLog.i(logTag, "onACTION_MY_PACKAGE_REPLACED()");

        // Same re-arm rule as onBootCompleted: nothing happens without a stored DID.
        if (!IPHString.isEmpty(serverConfig.getDID())) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        		NTPAgentScheduler.resetJobStatus(appContext);
        	} else {
        		alarmScheduler.schedule(1800000L);
            }
        }
    }

}
