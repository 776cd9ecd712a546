/*
 * Arms and cancels the wake-up alarms sent to the agent alarm receiver. A single shared instance
 * is bound to the first non-null Context; at that point it obtains AlarmManager and builds three
 * broadcast PendingIntents for the agent alarm action, which differ by alarm type extra and
 * request code. Until then alarmManager is null and every public method returns after logging.
 * scheduleRepeat, also reached through schedule, first cancels all three alarms and then sets one
 * wake-up alarm relative to the current time.
 */
package app.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalrira.pushagent.helper.IPHLog;

import java.util.Date;

public class AlarmScheduler 
{
	private static final String logTag = "c";

    private Context appContext = null;
    private AlarmManager alarmManager = null;
    private PendingIntent alarmType1001Intent = null;
    private PendingIntent alarmType1002Intent = null;
    private PendingIntent alarmType1003Intent = null;

	private static class InstanceHolder
    {
        private static final AlarmScheduler instance = new AlarmScheduler();
    }
	
	public static AlarmScheduler getInstance(Context context)
	{
		InstanceHolder.instance.setContext(context);
        return InstanceHolder.instance;
    }

	private AlarmScheduler()
	{
		IPHLog.i(logTag, "ServiceAlarm()");
		
		this.alarmManager = null;
		
		this.alarmType1001Intent = null;
		this.alarmType1002Intent = null;
		this.alarmType1003Intent = null;
	}
	
	private void setContext(Context context)
	{
        if (null == context) {
            return;
        }
        // alarmManager doubles as the initialised flag, so the PendingIntents are built only once
        // and later contexts are ignored.
        if (null != alarmManager) {
            return;
        }

		IPHLog.i(logTag, "setContext()");
		
		this.appContext = context;

		this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Android 12+ requires an explicit mutability flag on PendingIntents
		int nFlagMutable = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			nFlagMutable = PendingIntent.FLAG_MUTABLE;
		} else {
			// Below Android 12, FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take
			// the new extras.
			nFlagMutable = PendingIntent.FLAG_UPDATE_CURRENT;
		}

        Intent iAlarmType1001 = new Intent("com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM");
        // setPackage limits the broadcast to receivers in this app.
        iAlarmType1001.setPackage(context.getPackageName());
        iAlarmType1001.putExtra("_alarm_type", 1001);
        // Distinct request codes keep the three PendingIntents apart; intents that differ only in
        // extras would otherwise resolve to the same PendingIntent.
        this.alarmType1001Intent = PendingIntent.getBroadcast(context, 1001, iAlarmType1001, nFlagMutable);

		Intent iAlarmType1002 = new Intent("com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM");
		iAlarmType1002.setPackage(context.getPackageName());
		iAlarmType1002.putExtra("_alarm_type", 1002);
		this.alarmType1002Intent = PendingIntent.getBroadcast(context, 1002, iAlarmType1002, nFlagMutable);

		Intent iAlarmType1003 = new Intent("com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM");
		iAlarmType1003.setPackage(context.getPackageName());
		iAlarmType1003.putExtra("_alarm_type", 1003);
		this.alarmType1003Intent = PendingIntent.getBroadcast(context, 1003, iAlarmType1003, nFlagMutable);
    }

	/**
	 * Makes the same three cancellations as stop, in a different order; exceptions are logged, not
	 * thrown.
	 */
	public void cancel()
	{
		IPHLog.i(logTag, "cancel()");

		if (null == this.alarmManager) {
			return;
		}
		
		try {
			this.alarmManager.cancel(this.alarmType1001Intent);
			this.alarmManager.cancel(this.alarmType1002Intent);
			this.alarmManager.cancel(this.alarmType1003Intent);
		} catch (Exception e) {
			IPHLog.printStackTrace(e);
		}
	}

	public void reset()
	{
		IPHLog.i(logTag, "reset()");

		if (null == this.alarmManager) {
			return;
		}
		// reset only delegates to stop, so it clears all three alarms without arming a new one.
		stop();
	}

	public void schedule(long timeInMillis)
	{
		IPHLog.i(logTag, "schedule() timeInMillis: " + timeInMillis);

        if (null == this.alarmManager) {
            return;
        }
		scheduleRepeat(timeInMillis);
	}

	public void stop()
	{
		IPHLog.i(logTag, "stop()");

		if (null == this.alarmManager) {
			return;
		}
		try {
			this.alarmManager.cancel(this.alarmType1003Intent);

			this.alarmManager.cancel(this.alarmType1001Intent);
			this.alarmManager.cancel(this.alarmType1002Intent);
		} catch (Exception e) {
			IPHLog.printStackTrace(e);
		}
	}

	public void scheduleRepeat(long startTime)
	{
		IPHLog.i(logTag, "scheduleRepeat() startTime " + startTime);

		if (null == this.alarmManager) {
			return;
		}

		stop();

        // startTime is a delay, not an absolute time: schedule(1800000L) fires 30 minutes after
        // the call. The alarm fires once, and nothing here re-arms it.
        long startTimeMill = System.currentTimeMillis() + startTime;
        long intervalMill = 1800000L;

        IPHLog.v(logTag, "scheduleRepeat() start from " + startTimeMill + " with intervalMill: " + intervalMill);

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Date date1 = new Date(startTimeMill);
				IPHLog.v(logTag, "scheduleRepeat() version M+ set date: " + date1.toString());

				// Android M and later use an exact alarm that may fire while idle, carrying type
				// 1002. Versions before KitKat fall through to the plain set call with type 1001.
				this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeMill, this.alarmType1002Intent);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Date date1 = new Date(startTimeMill);
				IPHLog.v(logTag, "scheduleRepeat() version KitKat+ set date: " + date1.toString());

				this.alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTimeMill, this.alarmType1002Intent);
			} else {
				Date date1 = new Date(startTimeMill);
				IPHLog.v(logTag, "scheduleRepeat() version L- set date: " + date1.toString());

				this.alarmManager.set(AlarmManager.RTC_WAKEUP, startTimeMill, this.alarmType1001Intent);
			}
		} catch (Exception e) {
			IPHLog.printStackTrace(e);
		}
	}

}
