/*
 * Checks a license file once, at construction, through RSLicenseChecker and keeps the outcome in
 * status, then answers feature queries against a bit mask built from the license's schema options.
 * checkLicense returns early if the current call stack contains a blocked marker; otherwise it
 * checks the given path plus a suffix, falls back to a second decoded path, and requires
 * doubleCheckLicense to pass. checkFeature and verify read the stored result, and checkFeature can
 * set status to -1000 for good.
 */
package com.quarira.transkey.util;

import android.content.Context;

import com.dalleria.license.RSLicenseChecker;
import com.quarira.transkey.text.SecretStrings;
import com.quarira.transkey.support.ObfuscatedStrings;

public class LicenseChecker
{
	/**
	 * Status set by checkFeature when the licensed features lack the requested bit.
	 */
	private static final int LICENSE_ERROR = -1000;
	private static final String EMPTY = "";
	private final String tag = getClass().getSimpleName();
	private int status;
	private Context context;
	private String licensePath;
	/**
	 * Sum of the bits of each LicenseFeature whose label appears among the schema options.
	 */
	private int features;

	public LicenseChecker(Context context, String licensePath)
	{
		this.licensePath = licensePath;
		this.context = context;
		this.status = 0;
		this.features = 0;

		checkLicense();
	}

	private void checkLicense()
	{
		DebugLog.debug(tag, SecretStrings.decode("") + licensePath);

		DebugLog.debug(tag, ObfuscatedStrings.decode("") + isStackTampered());
		// A tampered stack returns before any license check, leaving status and features at 0.
		if(isStackTampered())
		{
			return;
		}

		RSLicenseChecker lc = RSLicenseChecker.getInstance(context);

		status = lc.checkLicenseFile(licensePath + SecretStrings.decode(""));	// 라이센스 파일의 유/무 체크
		DebugLog.debug(tag, ObfuscatedStrings.decode("") + status);

		// A negative code from the first path leads to a check of the fallback path; a negative
		// code there stays in status.
		if (status < 0)
		{
			status = lc.checkLicenseFile(SecretStrings.decode(""));
			if (status < 0)
			{
				return;
			}
		}
		boolean res = lc.doubleCheckLicense();											// 라이센스 파일 무결성 체크
		DebugLog.debug(tag, ObfuscatedStrings.decode("") + res);
		if(res)
		{
			String schemaOptions = lc.getSchema_Options();
			DebugLog.debug(tag, SecretStrings.decode("") + schemaOptions);
			if(schemaOptions != null)
			{
				// Options are split on a decoded delimiter and matched exactly against labels; a
				// label listed twice adds its bit twice, so PATTERN twice gives 2, not 1.
				String[] optionArray = schemaOptions.split(ObfuscatedStrings.decode(""));
				for (String option : optionArray)
				{
					for (LicenseFeature licenseFeature : LicenseFeature.values())
					{
						if (option.equals(licenseFeature.getLabel()))
						{
							features = features + licenseFeature.bit;
						}
					}
				}
			}
			DebugLog.debug(tag, SecretStrings.decode("") + features);
		}
		else{	// 무결성 체크 오류(라이센스 파일이 수정된 경우)
			status = -1;	// 기능 사용불가
			return;
		}
	}

	// 사용하려는 기능의 라이센스 확인 및 체크된 무결성 데이터에 따라 status 반환
	public int checkFeature(LicenseFeature licenseFeature)
	{
		// A null feature or an earlier failure returns status unchanged; verify relies on this.
		if (licenseFeature == null || status < 0)
			return status;

		// Every bit of the feature must be set in features; a miss persists, since later calls see
		// status -1000.
		if (licenseFeature.getBit() != (licenseFeature.getBit() & features))
		{
			status = LICENSE_ERROR;
		}
		DebugLog.debug(tag, ObfuscatedStrings.decode("") + status);
		return status;
	}

	/**
	 * Substrings that isStackTampered looks for in the text of each stack frame.
	 */
	public static final String[] BLOCKED_STACK_MARKERS = new String[]{
			ObfuscatedStrings.decode(""),
			SecretStrings.decode(""),
			ObfuscatedStrings.decode(""),
			SecretStrings.decode("")
	};

	public boolean isStackTampered()
	{
		// Creates an exception only to read the current call stack.
		StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
		for(int i = 0; i < stackTraceElements.length; i++)
		{
			for(int j = 0; j < BLOCKED_STACK_MARKERS.length; j++)
			{
				if(stackTraceElements[i].toString().contains(BLOCKED_STACK_MARKERS[j]))
				{
					return true;
				}
			}
		}
		return false;
	}

	public int getStatus()
	{
		return status;
	}

	public int verify()
	{
		return checkFeature(null);
	}	// 라이센스 검증 시 (기능 구분 없이 체크)
}
