/*
 * Null-tolerant equality checks for boxed values, strings, arrays and byte matrices, plus
 * formatting of the current time and of byte matrices. In each check, two nulls are equal and a
 * single null is not.
 */
package com.priretec.fido.util;

import com.dalleria.oms.asm.utility.StringDecoder;
import com.dalleria.oms.auth.message.SignCmdResp;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 값 체크를 위한 유틸 클래스
 */
public class ValueUtil {

	public static boolean enabled = true;

	/**
	 * Compares string forms ignoring case, so Integer 5 equals String "5" and "Ab" equals "aB".
	 */
	public static boolean isEqual(Object s1, Object s2) {

		if (s1 == null && s2 == null) {
			return true;

		} else if (s1 != null && s2 != null) {
			return s1.toString().equalsIgnoreCase(s2.toString());

		} else {
			return false;
		}

	}

	public static boolean isEqualByte(Byte s1, Byte s2) {

		if (s1 == null) {
			return s2 == null;
		} else {
			return s1.equals(s2);
		}

	}

	public static boolean isEqualBytes(byte[] s1, byte[] s2) {

		return Arrays.equals(s1, s2);
	}

	/**
	 * Requires equal row counts, then compares row by row with Arrays.equals, which also treats
	 * two null rows as equal.
	 */
	public static boolean isEqualByteMatrix(byte[][] s1, byte[][] s2) {

		if (s1 == null) {
			return s2 == null;
		} else {
			if (s2 == null || s1.length != s2.length) {
				return false;
			}
			for (int i = 0; i < s1.length; i++) {
				if (!Arrays.equals(s1[i], s2[i])) {
					return false;
				}
			}
			return true;
		}

	}

	public static boolean isEqualInteger(Integer s1, Integer s2) {

		if (s1 == null) {
			return s2 == null;
		} else {
			return s1.equals(s2);
		}
	}

	/**
	 * Compares Arrays.toString output, so elements match by their string form: Integer 1 and
	 * String "1" compare equal. A null s2 gives "null", which never matches the bracketed form of
	 * a non-null s1.
	 */
	public static boolean isEqualArray(Object[] s1, Object[] s2) {

		if (s1 == null) {
			return s2 == null;
		} else {
			String s1string = Arrays.toString(s1);
			String s2string = Arrays.toString(s2);
			return s1string.equals(s2string);
		}

	}

	public static boolean isEqualShort(Short s1, Short s2) {

		if (s1 == null) {
			return s2 == null;
		} else {
			return s1.equals(s2);
		}
	}

	public static boolean isEqualString(String s1, String s2) {

		if (s1 == null) {
			return s2 == null;
		} else {
			return s1.equals(s2);
		}
	}

	public static String currentTimestamp() {
		Calendar c = Calendar.getInstance();
		Date d = c.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat(SignCmdResp.decode(""));

		return formatter.format(d);
	}

	/**
	 * Wraps the rows in a fixed opening and closing string and appends a separator after each
	 * row's Arrays.toString, including the last. A null matrix returns a separate fixed string.
	 */
	public static String formatByteMatrix(byte[][] matrix) {
		StringBuffer sb = new StringBuffer();
		if (matrix != null) {
			sb.append(StringDecoder.decode("")); //$NON-NLS-1$
			int j = 0;
			while (j < matrix.length) {
				sb.append(Arrays.toString(matrix[j]));
				sb.append(SignCmdResp.decode(""));
				j++;
			}
		} else {
			return SignCmdResp.decode("");
		}

		sb.append(StringDecoder.decode("")); //$NON-NLS-1$

		return sb.toString();
	}
}
