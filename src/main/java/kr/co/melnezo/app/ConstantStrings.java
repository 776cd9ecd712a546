/*
 * Holds three string constants decoded once when the class loads; the private constructor blocks
 * instances.
 */
package kr.co.melnezo.app;

public final class ConstantStrings {

	public final static String FIRST_VALUE = ReportData.xorDecode("");
	public final static String SECOND_VALUE = StringDecoder2.decodeString("");
	public final static String THIRD_VALUE = ReportData.xorDecode("");

	private ConstantStrings() {
	}
}
