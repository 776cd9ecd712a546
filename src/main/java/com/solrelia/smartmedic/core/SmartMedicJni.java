/*
 * Wraps a native scanning library in Java methods, and each method takes the static jniLock before
 * it calls native code, so at most one of these native calls runs at a time across all instances.
 * The constructor that takes a site and password points the native side at a database path under
 * the app's files directory. It does this once per process, tracked by dbLoaded, and if the call
 * fails to link it retries after loading the library from SmartMedic.libPath. The int-returning
 * callback methods pass reports on to the Callback or ApkInfoCallback given at construction, and
 * callbacksSuppressed, which each checkAll resets, filters them. Each wrapper catches either
 * UnsatisfiedLinkError or Exception and then returns an empty string, zero or a decoded default.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.util.Log;

import com.dalleria.mvaccine.crypto.StringDecoder;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.VLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class SmartMedicJni
{
	public static SmartMedicJni smartMedicJni;
	Context context;
	Callback callback;
	ApkInfoCallback apkInfoCallback;
	/**
	 * Set by suppressCallbacks and cleared at the start of each checkAll; while set,
	 * rootCallbackEvent drops every report and callbackEvent passes on only severity-2 reports
	 * with non-empty text.
	 */
	boolean callbacksSuppressed;
	boolean paused;
	/**
	 * Set true by a successful loadLibrary and set false when the constructor's native database
	 * call fails to link.
	 */
	public static boolean loaded = false;
	/**
	 * Both option fields are passed unchanged to nativeOptionSetup at the start of each
	 * checkRootAndReturnPackage call, so set them before that call.
	 */
	public static int checkSUFile = 0;
	public static int rooting_DelayExit = 0;
	/**
	 * Process-wide flag, so only the first construction that links successfully calls
	 * nativeSetDbPathReload; later instances reuse the database already loaded on the native side.
	 */
	public static boolean dbLoaded = false;
	/**
	 * Static, so this one lock serializes native calls made through every instance; the root
	 * checks wait at most 60 seconds for it, while the other methods wait without limit.
	 */
	public static ReentrantLock jniLock = new ReentrantLock();
	/**
	 * Static buffer that every constructor except the apkInfoCallback one re-creates and that
	 * callbackElfCheckList appends to, so it holds only the names added since the most recent such
	 * construction.
	 */
	public static StringBuilder ElfCheckFile;
	
	public static int CB_START = 0;
	public static int CB_FILE_START = 1;
	public static int CB_FILE_END = 2;
	public static int CB_END = 3;
	public static int RT_EXIT_PROC = 1;
	/**
	 * onEvent is reached through callbackEvent and onMessage through rootCallbackEvent.
	 */
	public static interface Callback
	{
		public void onEvent(int severity, String report);

		public void onMessage(int severity, String msg);
	}

	/**
	 * Receives the list that notifyPkgList builds by splitting a native string.
	 */
	public static interface ApkInfoCallback
	{
		public void onApkInfo(List pkgList);
	}
	
	/**
	 * Delegates with empty site and password values, then replaces ElfCheckFile again with a
	 * buffer built through AutoConnections instead of StringDecoder.
	 */
	public SmartMedicJni(Context context, Callback callback)
	{
		this(context, callback, "", "");
		ElfCheckFile = new StringBuilder(AutoConnections.decode(""));
	}
	
	/**
	 * Sets only context and apkInfoCallback: callback stays null, and neither the native database
	 * path nor ElfCheckFile is set up here.
	 */
	public SmartMedicJni(Context context, Callback callback, ApkInfoCallback apkInfoCallback)
	{
		this.context = context;
		this.apkInfoCallback = apkInfoCallback;
	}	

	public SmartMedicJni(Context context, Callback callback, String site, String pas)
	{
		this.context = context;
		this.callback = callback;

		ElfCheckFile = new StringBuilder(StringDecoder.decode(""));

		// In SmartMedic.autoMode the database path gets a different suffix from the manual-mode
		// path, while the temporary path below is built the same way in both modes.
		String dbPath = (SmartMedic.autoMode)
			? (new StringBuilder().insert(0, context.getFilesDir().getAbsolutePath()).append(AutoConnections.decode("")).toString())
			: (new StringBuilder().insert(0, context.getFilesDir().getAbsolutePath()).append("").toString());
		String dbPathTmp = new StringBuilder().insert(0, context.getFilesDir().getAbsolutePath()).append("").toString();
		
		// Holding the lock across the dbLoaded check and set keeps two threads constructing at
		// once from both loading the database.
		jniLock.lock();
		try
		{
			// db loading log
			Log.d(StringDecoder.decode(""), (new StringBuilder().insert(0, AutoConnections.decode("")).append(dbLoaded).toString()));
			if(!dbLoaded) {
				nativeSetDbPathReload(context, dbPath, dbPathTmp);
				dbLoaded = true;
			}
		}
		catch(UnsatisfiedLinkError e)
		{
			// On a link failure both flags are cleared and, if SmartMedic.libPath is non-empty,
			// the library is loaded from it and the native call is retried once; dbLoaded stays
			// false even when the retry succeeds, so the next construction loads the database
			// again.
			VLog.log(null, e.getMessage());
			loaded = false;
			dbLoaded = false;
			if(SmartMedic.libPath.length() > 0) {
				loadLibrary(SmartMedic.libPath);
			}

			try {
				nativeSetDbPathReload(context, dbPath, dbPathTmp);
			}
			catch(UnsatisfiedLinkError e2)
			{
				VLog.log(null, e.getMessage());
				loaded = false;
				dbLoaded = false;
			}
		}
		finally
		{
			jniLock.unlock();
		}
	}

	/**
	 * Loads the library from an absolute path with System.load; on success it sets loaded, records
	 * the path in SmartMedic.libPath for later retries and returns true, and link errors or other
	 * exceptions are logged and return false.
	 */
	public static boolean loadLibrary(String libPath) {
		boolean loadResult = false;

		try {
			System.load(libPath);
			loadResult = true;
			loaded = true;
			SmartMedic.libPath = libPath;

			VLog.log(StringDecoder.decode(""), AutoConnections.decode(""));
		}
		catch(UnsatisfiedLinkError e)
		{
			VLog.log(AutoConnections.decode(""), e.getMessage());
			loadResult = false;
		}
		catch(Exception e)
		{
			VLog.log(StringDecoder.decode(""), e.getMessage());
			loadResult = false;
		}

		return loadResult;
	}

	/**
	 * Re-enables callbacks, then runs the native scan with the given flag and false for the
	 * privacy argument; the int that nativeCheckAll returns is discarded.
	 */
	public void checkAll(boolean virtualEnvRoot)
	{
		callbacksSuppressed = false;
		jniLock.lock();
		try
		{
			nativeCheckAll(context, virtualEnvRoot, false);
		}
		catch(Exception e)
		{
		}
		finally
		{
			jniLock.unlock();
		}

	}



	public void runCheckAll()
	{
		checkAll(false);
	}

	/**
	 * Returns the native result, or "" when an Exception is thrown.
	 */
	public String checkFilePath(String filePathArr, String preBinaryId)
	{
		jniLock.lock();
		try
		{
			return nativeCheckFilePath(context, filePathArr, preBinaryId);
		}
		catch(Exception e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
		
		return "";
	}


	/**
	 * Sets the native string options from Constants before each query, and a result that equals a
	 * decoded marker, ignoring case, is replaced by another decoded value; a link failure returns
	 * the initial "".
	 */
	public String getDetectedPkgInfo()
	{
		String str = "";
		jniLock.lock();
		try
		{
			nativeStrOptionSetup(context, Constants.license_key, Constants.site_id, "");
			str = nativeGetDetectedPkgInfo(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
		
		if( str != null && str.equalsIgnoreCase(AutoConnections.decode("")))
			str = StringDecoder.decode("");

		return str;
	}

	/**
	 * Follows the same steps as getDetectedPkgInfo but queries the special package list.
	 */
	public String getSpecialPkgInfo()
	{
		String str = "";
		jniLock.lock();
		try
		{
			nativeStrOptionSetup(context, Constants.license_key, Constants.site_id, "");
			str = nativeGetSpecialPkgInfo(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}

		if( str != null && str.equalsIgnoreCase(AutoConnections.decode("")))
			str = StringDecoder.decode("");

		return str;
	}

	/**
	 * Unlike the getters, this passes the caller's signature and license key to
	 * nativeStrOptionSetup; a result that equals the decoded marker, ignoring case, is logged and
	 * turned into "".
	 */
	public String checkRmAllPkg(String _callerSign, String _licenseKey)
	{
		String str = "";
		jniLock.lock();
		try
		{
			nativeStrOptionSetup(context, _callerSign, _licenseKey, "");
			str= nativeCheckRmAllPkg(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}

		if (str != null && str.equalsIgnoreCase(StringDecoder.decode("")))
		{
			VLog.log(AutoConnections.decode(""), StringDecoder.decode(""));
			return "";

		}
		else
		{
			return str;
		}

	}

	/**
	 * Only an Exception is caught here, and "" is returned in that case.
	 */
	public String checkRmInternal()
	{
		String str = "";
		jniLock.lock();
		try
		{
			nativeStrOptionSetup(context, Constants.license_key, Constants.site_id, "");
			str = nativeCheckRmInternal(context);
		}
		catch(Exception e)
		{
		}
		finally
		{
			jniLock.unlock();
		}

		return str;
	}

	/**
	 * True only when native code returns exactly 1; any other value, or a link failure that leaves
	 * result at 0, gives false.
	 */
	public boolean isWhiteEmDevice()
	{
		int result = 0;
		jniLock.lock();
		try
		{
			result = nativeIsWhiteEmDevice(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}

		return (result==1) ? true : false;
	}

	public String checkFile(String filePath)
	{
		jniLock.lock();
		try
		{
			return nativeCheckFile(context, filePath);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
		
		return "";
	}

	/**
	 * Waits up to 60 seconds (60 * 1000 ms) for the lock; on a timeout or an interrupt it returns
	 * the decoded default without calling native code.
	 */
	public String checkRoot()
	{
		String rv = AutoConnections.decode("");
		
		try {
			if ( !jniLock.tryLock(60 * 1000, TimeUnit.MILLISECONDS) )
				return rv;
		}
		catch(InterruptedException e) {
			return rv;
		}
		
		try
		{
			rv = nativeCheckRoot();
		}
		catch(Exception e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
		
		return rv;
	}
	
	/**
	 * Uses the same 60-second wait and pushes checkSUFile, rooting_DelayExit and a zero option to
	 * native code; if either native call fails to link, it falls back to nativeCheckRoot1 with the
	 * same context and async flag.
	 */
	public String checkRootAndReturnPackage(Context ctxt, boolean asyncYN, String[] filePaths)
	{
		String rv = StringDecoder.decode("");

		try {
			if ( !jniLock.tryLock(60 * 1000, TimeUnit.MILLISECONDS) )
				return rv;
		}
		catch(InterruptedException e) {
			return rv;
		}

		try
		{
			nativeOptionSetup(ctxt, checkSUFile, rooting_DelayExit, 0);
			rv = nativeCheckRootAndReturnPackage(ctxt, asyncYN, filePaths);
		}
		catch(UnsatisfiedLinkError e)
		{
			try {
				rv = nativeCheckRoot1(ctxt, asyncYN);
			}
			catch(UnsatisfiedLinkError e2) {
			}
		}

		finally {
			jniLock.unlock();
		}

		return rv;
	}

	public String getInstalledRtApps()
	{
		jniLock.lock();
		try
		{
			return nativeGetInstRtApps(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
		return "";
	}

	/**
	 * Works like checkAll(boolean) but passes the privacy flag through to native code.
	 */
	public void checkAll(final boolean checkAllType, final boolean forPrivacyAgree) {
		callbacksSuppressed = false;
		jniLock.lock();
		try {
			nativeCheckAll(context, checkAllType, forPrivacyAgree);
		} catch (UnsatisfiedLinkError e) {
		} finally {
			jniLock.unlock();
		}
	}

	public void callNatvieGetPkgInfo() {
		jniLock.lock();
		try {
			nativeGetPkgInfo(context);			
		} catch (Exception e) {
		} finally {
			jniLock.unlock();
		}
	}
	/**
	 * Takes jniLock with lock(), so it waits for any native call that another thread is running
	 * under the lock, such as a checkAll, to finish before nativeCheckCancel runs; cancelCheck
	 * does the same.
	 */
	public void cancelCheckAsync()
	{
		jniLock.lock();
		try
		{
			nativeCheckCancel(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
	}
	
	public void cancelCheck()
	{
		jniLock.lock();
		try
		{
			nativeCheckCancel(context);
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}
	}
	
	/**
	 * Stays in effect until the next checkAll call clears it.
	 */
	public void suppressCallbacks()
	{
		callbacksSuppressed = true;
	}

	public String checkRoot1(Context ctxt, boolean asyncYN) {
		String rv = AutoConnections.decode("");

		try {
			if ( !jniLock.tryLock(60 * 1000, TimeUnit.MILLISECONDS) )
				return rv;
		}
		catch(InterruptedException e) {
			return rv;
		}

		try
		{
			rv = nativeCheckRoot1(ctxt, asyncYN);
		}
		catch(Exception e) {
		}

		finally {
			jniLock.unlock();
		}

		return rv;
	}

	/**
	 * Appends a decoded prefix followed by fileName to the shared ElfCheckFile buffer and always
	 * returns 1.
	 */
	public int callbackElfCheckList(String fileName)
	{
		ElfCheckFile.append(new StringBuilder().insert(0, StringDecoder.decode("")).append(fileName).toString());
		return 1;
	}

	/**
	 * String.split treats the decoded delimiter as a regular expression and drops trailing empty
	 * pieces; each remaining piece goes into a new list that is handed to apkInfoCallback, and the
	 * method returns 1.
	 */
	public int notifyPkgList(String pkgList)
	{
		List pkgInfos = new ArrayList();
		String pkgData[] = pkgList.split(AutoConnections.decode(""));
		int dataIndex = 0;
		for(dataIndex = 0; dataIndex < pkgData.length; dataIndex++)
		{
			pkgInfos.add(pkgData[dataIndex]);
		}

		apkInfoCallback.onApkInfo(pkgInfos);

		return 1;
	}

	/**
	 * icpsProfile is not used; the method returns 0 when suppressed, or 1 after forwarding to
	 * onMessage.
	 */
	public int rootCallbackEvent(int icpsProfile, int severity, String report)
	{
		if(callbacksSuppressed)
		{
			return 0;
		} else
		{
			callback.onMessage(severity, report);
			return 1;
		}
	}

	/**
	 * For example, while suppressed, severity 2 with report "x" still reaches onEvent but returns
	 * 0, and severity 1 is dropped with 0; when not suppressed, every report is forwarded and 1 is
	 * returned.
	 */
	public int callbackEvent(int icpsProfile, int severity, String report)
	{
		if(callbacksSuppressed)
		{
			if(severity == 2 && report.length() > 0)
				callback.onEvent(severity, report);

			return 0;
		} else
		{
			callback.onEvent(severity, report);
			return 1;
		}
	}

	/**
	 * Reloads through native code under the lock and leaves dbLoaded unchanged.
	 */
	public void reload()
	{
		jniLock.lock();
		try
		{
			nativeReload();
		}
		catch(UnsatisfiedLinkError e)
		{
		}
		finally
		{
			jniLock.unlock();
		}

	}

	/**
	 * The two static key methods are called without jniLock.
	 */
	public static native byte[] getMasterKey();

	public static native byte[] getKeyedHash(byte masterKey[], byte data[]);

	/**
	 * Returns "" on a link failure; the return inside try still releases the lock through finally.
	 */
	public String lastDbLog() {
		jniLock.lock();
		try
		{
			return nativeLastDbLog();
		}
		catch(UnsatisfiedLinkError e)
		{
			return "";
		}
		finally
		{
			jniLock.unlock();
		}
	}

	native void nativeStrOptionSetup(Context context, String cerSig, String licKey, String dummy);
	native void nativeSetDbPathReload(Context context, String safeDbPath, String safeDbTempPath);
	native int nativeGetPkgInfo(Context context);
	native void nativeOptionSetup(Context context, int checkSUFile, int rooting_DelayExit, int RT_option);
	native int nativeCheckAll(Context context, boolean isVrtRoot, boolean priYn);
	native String nativeCheckRootAndReturnPackage(Context context, boolean asyncYn, String[] filePaths);
	native String nativeGetDetectedPkgInfo(Context context);
	native String nativeGetSpecialPkgInfo(Context context);
	native String nativeCheckFile(Context context, String filePath);
	native String nativeCheckFilePath(Context context, String filePathArr, String preBinaryId);
	native String nativeCheckRmAllPkg(Context context);
	native String nativeCheckRmInternal(Context context);
	native String nativeCheckRoot();
	native String nativeCheckRoot1(Context context, boolean asyncYN);
	native String nativeGetInstRtApps(Context context);
	native void nativeCheckCancel(Context context);
	native void nativeReload();
	native String nativeLastDbLog();
	native int nativeIsWhiteEmDevice(Context context);
}
