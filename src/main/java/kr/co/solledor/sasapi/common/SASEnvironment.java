/*
 * Static key-value store of platform settings, filled once by a static initializer. The
 * initializer detects the OS from os.name, and on systems that are neither Mac nor Windows from
 * the VM and runtime names. It records the platform and the certificate search path, and on
 * Android also the device model and OS release. Multiple certificate paths are joined with ';'.
 * getString reads the map, setString overwrites entries, and printEnv and printProperties log the
 * environment and system properties one line per entry.
 */
package kr.co.solledor.sasapi.common;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import kr.co.solledor.sasapi.SASManager;

public class SASEnvironment {
	public static final String USER_INFO = "_SAS_CONFIG_USER_INFO";
	public static final String USER_APP_VERSION = "_SAS_CONFIG_USER_APP_VERSION";
	public static final String USER_OS_VERSION = "_SAS_CONFIG_USER_OS_VERSION";
	public static final String USER_DEVICE_NAME = "_SAS_CONFIG_USER_DEVICE_NAME";
	public static final String VERSION = "_SAS_CONFIG_VERSION";
	public static final String APPNAME = "_SAS_CONFIG_APPNAME";
	public static final String PACKAGENAME = "_SAS_CONFIG_APPNAME";
	public static final String PLATFORM = "_SAS_CONFIG_PLATFORM";
	public static final String PLATFORM_ANDROID = "_SAS_CONFIG_PLATFORM_ANDROID";
	public static final String PLATFORM_LINUX = "_SAS_CONFIG_PLATFORM_LINUX";
	public static final String PLATFORM_MAC = "_SAS_CONFIG_PLATFORM_MAC";
	public static final String PLATFORM_WINDOWS = "_SAS_CONFIG_PLATFORM_WINDOWS";
	public static final String LOCATIONOFCERTIFICATE = "_SAS_CONFIG_LOCATION_OF_CERTIFICATE";
	public static final String DEVICEID = "_SAS_CONFIG_DEVICEID";
	public static final String OSVERSION = "_SAS_CONFIG_OSVERSION";
	private static HashMap<String, String> values = new HashMap();

	static {
		setString(
				VERSION,
				"2.6.3");
		// Default empty device id, replaced only in the Android branch.
		setString(DEVICEID, "");

		String osName = System.getProperties().getProperty("os.name");

		// Called with the default keystore type on every platform; the Android branch later calls
		// it again with AndroidKeyStore.
		SASManager.initKeyStore(KeyStore.getDefaultType());

		// The length check guards substring, and the comparison ignores case, so "Mac OS X"
		// matches.
		if ((osName.length() >= 3)
				&& (osName.substring(0, 3).compareToIgnoreCase("MAC") == 0)) {
			setString(APPNAME, "");
			setString(PLATFORM, PLATFORM_MAC);
			String certificatePath = "/Users/"
					+ System.getProperties().getProperty("user.name")
					+ "/Library/Preferences/NPKI/";

			setString(LOCATIONOFCERTIFICATE, certificatePath);
		} else if ((osName.length() >= 7)
				&& (osName.substring(0, 7).compareToIgnoreCase("WINDOWS") == 0)) {
			// The drive letter is the first character of user.home: "c:\Users\me" gives "C", and
			// so "C:\Program Files\NPKI\".
			String drive = System.getProperties().getProperty("user.home");
			drive = drive.substring(0, 1);
			String programFilesPath = drive.toUpperCase() + ":\\Program Files\\NPKI\\";
			String programFilesX86Path = drive.toUpperCase() + ":\\Program Files (x86)\\NPKI\\";
			String localLowPath = System.getProperties().getProperty("user.home")
					+ "\\AppData\\LocalLow\\NPKI\\";

			// Search order is LocalLow, then Program Files, then Program Files (x86).
			String certificatePaths = localLowPath + ";" + programFilesPath + ";" + programFilesX86Path;
			setString(APPNAME, "");
			setString(PLATFORM, PLATFORM_WINDOWS);
			setString(LOCATIONOFCERTIFICATE, certificatePaths);
		} else {
			String vmName = System.getProperties().getProperty("java.vm.name");
			String runtimeName = System.getProperties().getProperty("java.runtime.name");

			// Either name marking Android is enough to pick this branch.
			if ((vmName.compareToIgnoreCase("Dalvik") == 0)
					|| (runtimeName.compareToIgnoreCase("Android Runtime") == 0)) {
				String storagePath = Environment.getExternalStorageDirectory().getPath();
				setString(APPNAME, "");
				setString(PLATFORM, PLATFORM_ANDROID);
				setString(LOCATIONOFCERTIFICATE, storagePath + "");
				setString(DEVICEID, Build.MODEL);
				setString(OSVERSION, Build.VERSION.RELEASE);

				SASManager.initKeyStore("AndroidKeyStore");
				setString(USER_DEVICE_NAME, Build.MODEL);
				setString(USER_OS_VERSION, Build.VERSION.RELEASE);
				setString(USER_APP_VERSION, "");
				setString(USER_INFO, "");
			} else {
				String homeDirs = "";
				try {
					File dir = new File("/home/");
					// listFiles returns null when /home is missing or unreadable, which leaves the
					// string empty.
					File[] files = dir.listFiles();
					if (files != null) 
						for (int i = 0; i < files.length; i++) {
							File file = files[i];
							if (file.isDirectory())
								homeDirs = homeDirs + ";" + file.getAbsolutePath()+"";
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Drops the leading separator: ";/home/a;/home/b" becomes "/home/a;/home/b".
				if (homeDirs.length() > 0)
					homeDirs = homeDirs.substring(1);
				setString(APPNAME, "");
				setString(PLATFORM, PLATFORM_LINUX);
				setString(LOCATIONOFCERTIFICATE, homeDirs);
			}
		}
	}

	/**
	 * Never returns null: a missing key or a null value gives "".
	 */
	public static String getString(String key) {
		String value = "";
		value = values.get(key);
		if (value == null)
			value = "";
		return value;
	}

	/**
	 * True only after the Android branch of the static initializer, or a later setString, has
	 * stored PLATFORM_ANDROID.
	 */
	public static boolean isAndroid() {
		if (getString(PLATFORM).equals(PLATFORM_ANDROID))
			return true;
		return false;
	}

	public static void printEnv() {
		Map map = System.getenv();
		Iterator iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			Logger.log(key + " : " + (String) map.get(key));
		}
	}

	public static void printProperties() {
		Properties properties = System.getProperties();
		Set keys = properties.keySet();
		Iterator iterator = keys.iterator();
		
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Logger.log(key.toString() + " : "
					+ properties.get(key).toString());
		}
	}

	public static void setString(String key, String value) {
		values.put(key, value);
	}
}
