/*
 * Runnable that runs a vaccine library check and maps its result code to one of two outcomes: a
 * message shown on the UI thread through RegisteredStatusCheckTask, or a short toast.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

public class VaccineCheckTask implements Runnable {

	public final ThreadLauncher holder;

	public VaccineCheckTask(ThreadLauncher threadLauncher) {
		holder = threadLauncher;
	}

	@Override
	public void run() {
		// arr receives extra output from the check, and arr[0] is used in one of the message
		// branches.
		String[] arr = new String[2];
		String resultcode = CommonUtil.c(holder.pad.getContext(), true, arr);
		String msg = "";

		if (StringPair2.xorDecode("").equals(resultcode) || PluginCallRecord.decodeString("").equals(resultcode)) {
			msg = StringPair2.xorDecode("");
		} else if (PluginCallRecord.decodeString("").equals(resultcode)) {
			msg = StringPair2.xorDecode("");
		} else if (resultcode.equals(PluginCallRecord.decodeString("")) || resultcode.equals(StringPair2.xorDecode(""))) {
			Logger2.log(PluginCallRecord.decodeString(""), StringPair2.xorDecode(""));
			Toast myToast = Toast.makeText(holder.pad.getContext(), PluginCallRecord.decodeString(""), Toast.LENGTH_SHORT);
			myToast.show();
		} else if (StringPair2.xorDecode("").equals(resultcode)) {
			msg = arr[0] + PluginCallRecord.decodeString("");
		}

		// An empty message means nothing is posted, which is the case for the toast branch and for
		// codes that match no branch.
		if (msg.length() > 0) {
			((Activity) holder.pad.getContext()).runOnUiThread(new RegisteredStatusCheckTask(this, msg));
			return;
		}
	}
}
