package com.priretec.fido.client.process;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the operation ("Reg", "Auth", "Dereg") that a UAF message's header names, the message nested or not. */
public class PatternParser {
	private static final Pattern OPERATION = Pattern.compile("\\\\*\"op\\\\*\"\\s*:\\s*\\\\*\"(\\w+)\\\\*\"");

	public static String getMessageType(String json) {
		if (json == null) return "";
		Matcher matcher = OPERATION.matcher(json);
		return matcher.find() ? matcher.group(1) : "";
	}
}
