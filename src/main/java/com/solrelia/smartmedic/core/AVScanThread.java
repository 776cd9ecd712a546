/*
 * Runs one antimalware scan pass on a background thread and reports each step to a Handler as
 * Bundle messages. run picks a mode from scanType. App modes hand each APK path to a pool of
 * worker threads through queueScan, while storage mode walks external storage and scans matching
 * files on this thread. run then polls until no worker has pending work and sends a final message.
 * initialize must be called before start, because it sets up the SDK and creates the workers that
 * queueScan and allThreadsIdle read, and stopScan cancels through the shared stop flag.
 */
package com.solrelia.smartmedic.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bitdefender.antimalware.BDOfflineAVException;
import com.bitdefender.antimalware.BDOfflineAVSDK;
import com.bitdefender.antimalware.BDOfflineAVScanner;
import com.dalleria.mvaccine.crypto.Asn1Codec;

import java.io.File;
import java.util.List;

public final class AVScanThread extends Thread {

	/**
	 * Size of the worker pool: initialize creates and starts this many workers, and queueScan and
	 * allThreadsIdle walk all of them.
	 */
	public static final int threadCnt = 100;

	public static final int INSTALLED_APP = 1;
	public static final int RUNNING_APP = 2;
	public static final int STORAGE = 3;

	/**
	 * Worker pool; entries stay null until initialize fills them.
	 */
	BDScanThread scanThread[];

	private Handler handler = null;
	private Activity activity = null;
	private BDOfflineAVSDK sdk = null;
	/**
	 * Cancellation flag, set by stopScan and cleared at the start of run; checked before each app
	 * is queued and on entry to each directory.
	 */
	private boolean stop = false;
	/**
	 * Read by run: RUNNING_APP and INSTALLED_APP scan packages, and any other value falls through
	 * to the storage scan.
	 */
	private int scanType = INSTALLED_APP;

	public AVScanThread(Handler handler, Activity activity) {
		scanThread = new BDScanThread[threadCnt];
		this.handler = handler;
		this.activity = activity;
	}

	private void scanInstalledApps() {
		int countApp;
		final PackageManager pm = activity.getPackageManager(); // get a
		// PackageManager
		// instance
		List<ApplicationInfo> packages = pm
				.getInstalledApplications(PackageManager.GET_ACTIVITIES);
		// In running-app mode the installed list is narrowed to packages named in the pkgList of
		// at least one running process.
		if (scanType == RUNNING_APP) {
			ActivityManager am = (ActivityManager) activity
					.getSystemService(Asn1Codec.decodeString(""));
			List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
			boolean foundProc = false;
			for (int i = 0; i < packages.size(); i++) {
				String pkgName = packages.get(i).packageName;
				foundProc = false;

				for (ActivityManager.RunningAppProcessInfo item : procInfos) {
					for (String name : item.pkgList) {
						if (name.equals(pkgName)) {
							foundProc = true;
							break;
						}
					}
				}
				if (!foundProc) {
					// Removing shifts the next package into slot i, so i is stepped back to test
					// that slot again; without it the package after each removed one would be
					// skipped.
					packages.remove(i);
					i--;
				}

			}
		}

		// Progress is count * 100 / countApp in integer math, so 3 apps give 33, 66 and 100;
		// multiplying first keeps small ratios from truncating to 0, and an empty list never
		// enters the loop, so there is no division by zero.
		int count = 1;
		countApp = packages.size();
		Message messageToSend = new Message();
		Bundle data = new Bundle();
		data.putInt(AutoConnections.decodeString(""), countApp);
		messageToSend.obj = data;
		handler.sendMessage(messageToSend);

		for (ApplicationInfo packageInfo : packages) {
			// Only stops queueing; apps already handed to workers are left to stopScan's SDK call.
			if (stop) {
				return;
			}

			queueScan(packageInfo.publicSourceDir,
					Asn1Codec.decodeString("") + packageInfo.packageName, (count++ * (100) / countApp));
		}

	}

	public void stopScan() {
		// Locked on this so checkCancelled, which reads the flag under the same lock, sees the
		// change.
		synchronized (this) {
			stop = true;
		}
		try {
			BDOfflineAVSDK.stopActiveScans();

		} catch (BDOfflineAVException e) {
		}
	}

	public void setScanMode(int type) {
		scanType = type;
	}

	/**
	 * True only when every worker reports zero pending items.
	 */
	boolean allThreadsIdle() {
		for (int i = 0; i < threadCnt; i++) {
			// a status of 0 means the thread is idle
			if (scanThread[i].pendingCount() != 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Retries every 100 ms until some worker has nothing pending, then gives the first such worker
	 * in index order the path, a new scanner, the label and the progress. If the scanner cannot be
	 * created, the item is dropped after printing the stack trace.
	 */
	private void queueScan(String filePath, String info, int progress) {
		boolean started = false;
		try {
			BDOfflineAVScanner scanner = BDOfflineAVSDK.createScanner();

			while (!started) {
				for (int i = 0; i < threadCnt; i++) {
					if (scanThread[i].pendingCount() == 0) {
						started = true;
						scanThread[i].enqueue(filePath, scanner, info, progress, handler);
						Log.d(AutoConnections.decodeString(""), Asn1Codec.decodeString("") + i + AutoConnections.decodeString("") + info);
						break;
					}
				}

				if (!started) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		} catch (BDOfflineAVException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run() {
		// Cleared so a stop from an earlier pass does not cancel this one.
		stop = false;

		switch (scanType) {
		case STORAGE:
		default:
			scanStorage();
			break;
		case RUNNING_APP:
		case INSTALLED_APP:
			scanInstalledApps();
			break;
		}

		// Waits for queued worker scans to drain before the completion message; after a storage
		// scan, which runs inline, the loop exits at once unless workers still hold earlier items.
		while (!allThreadsIdle()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		Message messageToSend = new Message();
		Bundle data = new Bundle();
		data.putString(AutoConnections.decodeString(""), Asn1Codec.decodeString(""));
		messageToSend.obj = data;
		handler.sendMessage(messageToSend);

	}

	public void initialize(Context ctx, String id, String key)
			throws BDOfflineAVException, UnsatisfiedLinkError {
		// The SDK is set up before any worker starts.
		sdk = Util.initAntimalware(ctx, id, key);
		for (int i = 0; i < threadCnt; i++) {
			scanThread[i] = new BDScanThread();
			scanThread[i].start();
		}
	}

	private void scanStorage() {
		// Any exception ends the walk without a report, including the one checkCancelled throws
		// after a stop.
		try {
			File sdcard = Environment.getExternalStorageDirectory();
			scanDirectory(sdcard);
		} catch (Exception e) {
		}
	}

	/**
	 * Depth-first recursion that checks for cancellation on entry to each directory, so a stop
	 * takes effect at the next directory rather than inside the current file list. listFiles
	 * returns null for unreadable directories, and those are skipped.
	 */
	private void scanDirectory(File directory) throws Exception {
		checkCancelled();
		String path;
		File[] fileList;
		if (directory == null)
			return;

		fileList = directory.listFiles();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					path = fileList[i].getAbsoluteFile().toString();
					scanDirectory(new File(path));
				} else {
					// Only regular files are scanned, and the name is lower-cased so the suffix
					// match ignores case.
					if (fileList[i].isFile()
							&& fileList[i].getName().toLowerCase()
							.endsWith(AutoConnections.decodeString(""))) {
						// The total number of files is not known in advance, so storage scans
						// report a fixed progress of 1.
						scanFileAndReport(fileList[i].getAbsolutePath(),
								Asn1Codec.decodeString("") + fileList[i].getAbsolutePath(), 1);
					}
				}
			}
		}
	}

	/**
	 * Throws to unwind the whole recursive walk at once; scanStorage catches it.
	 */
	private void checkCancelled() throws Exception {
		synchronized (this) {
			if (stop)
				throw new Exception();
		}

	}

	/**
	 * Scans one file synchronously on the calling thread and sends one message holding a text and
	 * the progress. Statuses 2 and 3 get their own prefix, then a label picked by threat type (2
	 * to 5, with a default), then the threat name. Status 1 and any other status each get a fixed
	 * text, and an SDK exception gives a text followed by its error code.
	 */
	private void scanFileAndReport(String file, String info, int progress) {
		String msg;

		try {
			BDOfflineAVScanner scanner = BDOfflineAVSDK.createScanner();
			int status = scanner.scanFile(file, 0);

			if (status == 2
					|| status == 3) {
				if (status == 2)
					msg = Asn1Codec.decodeString("");
				else
					msg = AutoConnections.decodeString("");

				int type = scanner.getThreatType();

				if (type == 2)
					msg += Asn1Codec.decodeString("");
				else if (type == 5)
					msg += AutoConnections.decodeString("");
				else if (type == 3)
					msg += Asn1Codec.decodeString("");
				else if (type == 4)
					msg += AutoConnections.decodeString("");
				else
					msg += Asn1Codec.decodeString("");

				msg += scanner.getThreatName();
			} else if (status == 1) {
				msg = AutoConnections.decodeString("");
			} else {
				msg = Asn1Codec.decodeString("");
			}
		} catch (BDOfflineAVException e) {
			msg = AutoConnections.decodeString("") + e.getCode();
		}

		// The caller's label goes first so the receiver can tell which item the result belongs to.
		msg = info + Asn1Codec.decodeString("") + msg;

		Message messageToSend = new Message();
		Bundle data = new Bundle();
		data.putString(AutoConnections.decodeString(""), msg);
		data.putInt(Asn1Codec.decodeString(""), progress);
		messageToSend.obj = data;
		handler.sendMessage(messageToSend);
	}


}
