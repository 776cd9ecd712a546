/*
 * Builds a set of strings from XML input. An input object, a reader and a handler are obtained
 * through Application$LoadCardActivity$CashbeeLoadClientThread, and the handler and then the input
 * are passed to the reader in that order. A cursor taken from the handler is then walked entry by
 * entry. Each entry whose type matches one of two decoded names adds one built string to the set.
 * Any Exception thrown along the way makes the method return null instead of a partial set.
 */
package kr.sv.smatouch.sdk.utils;

import android.content.Context;

import java.util.Set;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

/**
 * Historical Bytes XML값을 Parsing하여 Historical Bytes값을 구하는 클래스
 *
 */
public class HisBytesParseXml {
	/**
	 * Initialized by a method call rather than a literal, so it is not a compile-time constant and
	 * is computed when the class is initialized.
	 */
	public static final String TAG = Application.decodeString("");

	/**
	 * Historical Bytes XML값을 Parsing하여 Historical Bytes값들을 반환한다.
	 *
	 * @return Historical Bytes에 해당하는 String값들, 실패하면 null
	 */
	public static Set<String> execute(Context context) {
		// Starts as null, so a failure before the set is created also returns null; the set exists
		// only after the reader has run and the cursor has been obtained.
		Set<String> historicalBytesSet = null;
		try {
			// Built inside out: static field 363969413 feeds newInstance -1216757044, method
			// 386382722 on that object returns the argument for newInstance 1445116939.
			Object xmlInputStream = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1445116939, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1216757044, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(363969413) }), 386382722, null) });

			// The reader is the end of a three-step chain that starts from static method
			// 1213774856, called with no arguments.
			Object xmlReader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1213774856, null), 2142354441, null), -1867465722,
					null);
			// Kept in its own variable because the same object is needed twice: once to register
			// with the reader and again afterwards to read the results.
			Object xmlHandler = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1693926385, null);
			// The handler is handed over before the input, and results are read from the handler
			// only after the following call, which passes the input, has returned.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(xmlReader, -1638548468, new Object[] { xmlHandler });
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(xmlReader, 2087697421, new Object[] { xmlInputStream });
			Object cursorInterface = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(xmlHandler, 1852488714, null),
					-935609325, null);
			// If the created object is not a Set, the cast throws ClassCastException, and the
			// general catch below turns that into a null result.
			historicalBytesSet = (Set<String>) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1991197680, null);
			// Each pass asks method 269075147 whether another entry remains; if it returns null,
			// unboxing throws NullPointerException and the method returns null.
			while ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursorInterface, 269075147, null)) {
				Object cursor = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursorInterface, -1619279160, null);
				Object cursorType = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursor, -1629111279, null);
				// The type is tested against two decoded names, and only the first match counts
				// because of the else-if; an entry matching neither is skipped. The first branch
				// builds its string from a decoded prefix and one cursor value (927841294). The
				// second feeds four cursor values (1373223956, 1100135445, 615300114, 1072348187)
				// to -600456419 in that order, so changing the order changes the string. The
				// Boolean returned when the string is handed to the set is unboxed and discarded.
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursorType, -1195982341, new Object[] { Application.decodeString("") })) {

					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytesSet, -1047741417,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
											-600456419, new Object[] { Application.decodeString("") }), -600456419, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
											.invokeMethod(cursor, 927841294, null) }), 1241760602, null) })).booleanValue();

				} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursorType, -1195982341, new Object[] { Application.decodeString("") })) {

					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(historicalBytesSet, -1047741417,
							new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
													-600456419, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursor, 1373223956, null) }), -600456419,
											new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursor, 1100135445, null) }), -600456419,
									new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursor, 615300114, null) }), -600456419,
									new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cursor, 1072348187, null) }), 1241760602, null) })).booleanValue();

				}
			}
		} catch (NullPointerException e) {
			// Handled apart from other exceptions only in which method is invoked on it; both
			// paths discard the set built so far.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -736379794, null);
			historicalBytesSet = null;
		} catch (Exception e) {
			// Also receives ClassCastException from any of the casts above.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
			historicalBytesSet = null;
		}
		// Null means failure; an empty set means the cursor had no entries or none matched either
		// type.
		return historicalBytesSet;
	}

}
