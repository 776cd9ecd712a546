/*
 * Event handler bound to a PluginsLogActivity: each check callback logs its count, elapsed time
 * and percentage under the activity's labelText, and every callback returns false. Only
 * checkPacketLoss acts on the values, finishing the activity once the count is at least 2 and the
 * percentage is above 20. isReady ignores its status and logs a constant message.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.pluginsLog.PluginsLogActivity;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

public class PluginsLogListener implements EventHandler{

	public final PluginsLogActivity activity;

	public PluginsLogListener(PluginsLogActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean checkLatency(int count, long elapsed, double percent) {
		// The message joins count, elapsed and percent with constant separators; the percent is
		// appended as a double, so 20 shows as 20.0. The other check methods build the same
		// layout.
		Logger2.log(activity.labelText, new StringBuilder().append(CheckRegisteredStatusResponseContext.decodeXor("")).append(count).
				append(EncryptedPayload.decodeString("")).append(elapsed).append(CheckRegisteredStatusResponseContext.decodeXor("")).append(percent)
				.append(EncryptedPayload.decodeString("")).toString());
		// Every callback returns false whatever the values, so callers get the same answer from
		// each.
		return false;
	}

	@Override
	public boolean checkPacketLoss(int count, long elapsed, double percent) {
		Logger2.log(activity.labelText, new StringBuilder().append(CheckRegisteredStatusResponseContext.decodeXor("")).append(count).
				append(EncryptedPayload.decodeString("")).append(elapsed).append(CheckRegisteredStatusResponseContext.decodeXor("")).append(percent)
				.append(EncryptedPayload.decodeString("")).toString());
		// Both parts must hold: count 2 with percent 20.5 finishes; count 1 with 50, or count 3
		// with exactly 20, does not.
		if(count >= 2 && percent > 20){
			// Nothing records that finish was already requested, so each later call that meets the
			// condition calls it again.
			activity.finish();
		}
		return false;
	}

	@Override
	public boolean checkRate(int count, long elapsed, double percent) {
		Logger2.log(activity.labelText, new StringBuilder().append(CheckRegisteredStatusResponseContext.decodeXor("")).append(count).
				append(EncryptedPayload.decodeString("")).append(elapsed).append(CheckRegisteredStatusResponseContext.decodeXor("")).append(percent)
				.append(EncryptedPayload.decodeString("")).toString());
		return false;
	}

	@Override
	public boolean checkCapacity(int count, long elapsed, double percent) {
		Logger2.log(activity.labelText, new StringBuilder().append(CheckRegisteredStatusResponseContext.decodeXor("")).append(count).
				append(EncryptedPayload.decodeString("")).append(elapsed).append(CheckRegisteredStatusResponseContext.decodeXor("")).append(percent)
				.append(EncryptedPayload.decodeString("")).toString());
		return false;
	}

	@Override
	public boolean checkBitrate(int count, long elapsed, double percent) {
		Logger2.log(activity.labelText, new StringBuilder().append(CheckRegisteredStatusResponseContext.decodeXor("")).append(count).
				append(EncryptedPayload.decodeString("")).append(elapsed).append(CheckRegisteredStatusResponseContext.decodeXor("")).append(percent)
				.append(EncryptedPayload.decodeString("")).toString());
		return false;
	}

	@Override
	public boolean checkThroughput(int count, long elapsed, double percent) {
		Logger2.log(activity.labelText, new StringBuilder().append(CheckRegisteredStatusResponseContext.decodeXor("")).append(count).
				append(EncryptedPayload.decodeString("")).append(elapsed).append(CheckRegisteredStatusResponseContext.decodeXor("")).append(percent)
				.append(EncryptedPayload.decodeString("")).toString());
		return false;
	}

	@Override
	public boolean isReady(int status) {
		// The status argument is not read; only a constant message is logged.
		Logger2.log(activity.labelText, EncryptedPayload.decodeString(""));
		return false;
	}

}
