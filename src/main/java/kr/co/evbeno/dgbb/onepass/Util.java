/*
 * Holds helpers that report whether this app's package is in the foreground, build a
 * caller-identity string from a package's signing certificates, write a tagged log line, and apply
 * a two-key character XOR. getAppCertByPkgName relies on getCallerId, which digests each signature
 * and base64-encodes it; the outer method joins those strings and base64url-encodes the result.
 * Both are synchronized on the class, so concurrent calls run one at a time.
 */
package kr.co.evbeno.dgbb.onepass;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.google.common.io.BaseEncoding;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.co.melnezo.app.CameraPluginHelper;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;

public class Util {
	public static boolean isRunning(Context context) {
		ActivityManager actMng = (ActivityManager) context.getSystemService(AppLog.xorDecode(""));
		String packageName = context.getPackageName();

		final ApplicationInfo dummy = new ApplicationInfo();
		// Below API 21 up to 30 running tasks are scanned by base-activity package; from API 21
		// on, only processes at foreground importance count, matching any package they list.
		if (Build.VERSION.SDK_INT < 21) {
			List<ActivityManager.RunningTaskInfo> tasks = actMng.getRunningTasks(30);
			for (final ActivityManager.RunningTaskInfo task : tasks) {
				if (task.baseActivity.getPackageName().equals(packageName)) {
					return true;
				}
			}
		} else {
			final Set<String> activePackages = new HashSet<String>();
			for (final ActivityManager.RunningAppProcessInfo process : actMng.getRunningAppProcesses()) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					for (int i = 0; i < process.pkgList.length; i++) {
						if (process.pkgList[i].equals(packageName)) {
							return true;
						}
					}
				}
			}
		}

		// Reached when no task or foreground process lists this package.
		return false;
	}

	/**
	 * getAppCertByPkgName을 동기화로 구현한다.
	 *
	 * @param pkgName 패키지명
	 * @return cert
	 */
	public synchronized static String getAppCertByPkgName(final Context pContext, final String pkgName) {
		// The joined hash bytes must fit in 1024 bytes, or ByteBuffer.put throws
		// BufferOverflowException.
		final ByteBuffer buf = ByteBuffer.allocate(1024);
		for (final String certHash : getCallerId(pContext, pkgName)) {
			buf.put(certHash.getBytes());
		}
		// Only the written prefix is encoded: two 10-byte hashes leave position 20, so bytes 0 to
		// 19 are kept.
		final byte[] byteArray = Arrays.copyOfRange(buf.array(), 0, buf.position());
		// An unknown package gives an empty list here, so the result is an empty string.
		return BaseEncoding.base64Url().omitPadding().encode(byteArray);
	}

	private synchronized static List<String> getCallerId(final Context pContext, final String pkgName) {
		final List<String> certs = new ArrayList<String>();

		PackageInfo packageInfo;
		try {
			final PackageManager pm = pContext.getPackageManager();
			packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return certs;
		}
		final Signature[] signatures = packageInfo.signatures;
		for (final Signature signature : signatures) {
			MessageDigest md;
			try {
				// A digest is made per signature; if the algorithm is unavailable that signature
				// is skipped, so the list can be shorter than the signature array.
				md = MessageDigest.getInstance(AppLog.xorDecode(""));
			} catch (NoSuchAlgorithmException e) {
				continue;
			}
			md.update(signature.toByteArray());
			final byte[] digest = md.digest();
			// Inner hashes use standard base64 without padding, unlike the URL-safe outer
			// encoding.
			final String signatureHash = BaseEncoding.base64().omitPadding().encode(digest);
			certs.add(signatureHash);
		}
		return certs;
	}

	public static void logcat(String title, String msg) {
		Logger2.log(CameraPluginHelper.decodeString(""), AppLog.xorDecode("") + title + CameraPluginHelper.decodeString("") + msg);
	}

	/**
	 * Walks from the last character backward, XORing it with 0x30, the one before with 0x57, and
	 * alternating; for "abc", indexes 2 and 0 use 0x30 and index 1 uses 0x57. Running it twice
	 * returns the input, and an empty string returns empty.
	 */
	public static String decodeXor(String string) {
		char[] array = new char[string.length()];
		int loop = array.length - 1;
		while (true) {
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x30);
			loop--;
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x57);
			loop--;
		}

		return new String(array);
	}

}
