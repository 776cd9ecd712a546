/*
 * Lazily created singleton that logs elapsed seconds between marks through DebugLog.info. start
 * records firstTime on its first run only and resets the lap origin. lap logs the time since
 * startTime and moves startTime forward when it is nonzero. On one decoded label, lap also logs
 * the total since firstTime.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.pattern.zhanghai.PatternStrings;
import com.quarira.transkey.support.ObfuscatedStrings;

public class PerfTimer
{
	private long startTime = 0;
	private long firstTime;
	private long lastTime;
	private static String tag = "";
	private static PerfTimer instance;

	private PerfTimer()
	{
	}

	public void lap(String s)
	{
		lastTime = System.currentTimeMillis();
		// Divides milliseconds by 1000.0 to log seconds, so 1500 ms logs 1.5.
		DebugLog.info(tag, ObfuscatedStrings.decode("") + (lastTime - startTime) / (double) 1000 + PatternStrings.decode("") + s);
		// Before start runs, startTime is 0, so a lap logs time since the epoch and leaves the
		// origin unchanged.
		if (startTime != 0)
			startTime = lastTime;
		if (s.equals(ObfuscatedStrings.decode("")))
			DebugLog.info(tag, PatternStrings.decode("") + (lastTime - firstTime) / (double) 1000 + ObfuscatedStrings.decode(""));
	}

	public void start()
	{
		if (startTime == 0)
		{
			DebugLog.info(tag, PatternStrings.decode(""));
			firstTime = System.currentTimeMillis();
		}
		startTime = System.currentTimeMillis();
	}

	public static PerfTimer getInstance()
	{
		if (instance == null)
		{
			instance = new PerfTimer();
		}
		return instance;
	}
}
