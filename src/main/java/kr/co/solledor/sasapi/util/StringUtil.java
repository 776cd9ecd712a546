package kr.co.solledor.sasapi.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	public static boolean isNull(String value) {
		return value == null || value.length() == 0;
	}

	/** A script's arguments as strings, in order (a null stays null). */
	public static List<String> objectParamCast(Object[] arguments) {
		List<String> result = new ArrayList<>();
		if (arguments != null)
			for (Object argument : arguments)
				result.add(argument == null ? null : String.valueOf(argument));
		return result;
	}

	/** A Java string can't be overwritten in place: the caller drops its reference. */
	public static void clearString(String value) {
	}
}
