/*
 * Treats null or exactly "" as empty; a whitespace-only string counts as non-empty.
 */
package com.zalrira.pushagent.daegubank.common.util;

public class StringUtil {
	public static boolean isEmpty(String str) {
		if (str == null || "".equals(str)) {
			return true;
		}
		return false;
	}
}
