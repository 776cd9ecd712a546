/*
 * Abstract base for acting on a decoded ZXing barcode. It holds the activity, the ParsedResult and
 * an optional raw Result, and turns result data into intents for calendar events, web and map
 * searches, URIs and text sharing. Every such action goes through launchIntent, which logs the
 * intent, starts it and shows an alert when no app handles it. A custom search template is read
 * from default shared preferences at construction and filled in by expandTemplate.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class ResultHandler {

	private static final String TAG = "";

	public static final int MAX_ITEMS = 4;

	private static final DateFormat DATE_FORMAT = new SimpleDateFormat(AppLog.xorDecode(""));
	private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(AppLog.xorDecode(""));

	static {
		// Only the date-only format gets a fixed time zone; DATE_TIME_FORMAT parses in the device
		// default zone.
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone(CertManager.xorString("")));
	}

	private final Activity activity;
	private final ParsedResult parsedResult;
	private final Result rawResult;
	private final String customSearch;

	public ResultHandler(Activity activity, ParsedResult result) {
		// Passes no raw result, so expandTemplate skips the barcode-format substitution.
		this(activity, result, null);
	}

	public ResultHandler(Activity activity, ParsedResult result, Result rawResult ) {
		this.parsedResult = result;
		this.activity = activity;
		this.rawResult = rawResult;

		// Read once here, so later preference changes do not affect this handler.
		this.customSearch = getCustomSearchUrl();
	}

	public ParsedResult getParsedResult() {
		return parsedResult;
	}

	public boolean hasCustomSearch() {
		return customSearch != null;
	}

	public CharSequence getDisplayText() {
		return parsedResult.getDisplayResult().replace(AppLog.xorDecode(""), "");
	}

	public abstract int getEntryCount();

	public abstract int getEntryAt(int detail);

	public abstract void setSelectedEntry(int i);

	public abstract int getSelectedIndex();

	public final ParsedResultType getResultType() {
		return parsedResult.getType();
	}

	public final void addCalendarEvent(String summary,
									   String startString,
									   String endString,
									   String location,
									   String description) {

		Intent intent = new Intent(CertManager.xorString(""))
				.setType(AppLog.xorDecode(""))
				.putExtra(CertManager.xorString(""), parseDateToMillis(startString));

		// An 8-character start makes the event all-day with no end; otherwise the end is parsed
		// from endString, falling back to the start when it is null.
		boolean allDay = startString.length() == 8;
		if (allDay) {
			intent.putExtra(AppLog.xorDecode(""), true);
		} else {
			long end = parseDateToMillis(endString != null ? endString : startString);
			intent.putExtra(CertManager.xorString(""), end);
		}

		intent.putExtra(AppLog.xorDecode(""), summary)
				.putExtra(CertManager.xorString(""), location)
				.putExtra(AppLog.xorDecode(""), description);
		launchIntent(intent);
	}

	/**
	 * The ParsePosition form of parse returns null on a mismatch, so input must fit the expected
	 * layout.
	 */
	private static long parseDateToMillis(String when) {
		if (when.length() == 8) {
			// Show a date
			Date date;
			// SimpleDateFormat is not thread-safe, so each shared formatter is locked while
			// parsing.
			synchronized (DATE_FORMAT) {
				date = DATE_FORMAT.parse(when, new ParsePosition(0));
			}
			return date.getTime();
		} else {
			// The when string can be local time, or UTC if it ends with a Z
			Date date;
			synchronized (DATE_TIME_FORMAT) {
				date = DATE_TIME_FORMAT.parse(when.substring(0, 15), new ParsePosition(0));
			}
			long milliseconds  = date.getTime() ;

			// Characters after the first 15 are ignored unless the string is exactly 16 long and
			// ends in 'Z', in which case the current zone and daylight offsets are added.
			if (when.length() == 16 && when.charAt(15) == 'Z') {
				Calendar calendar = new GregorianCalendar();
				// Calendar zone offset includes daylight savings, if applicable
				milliseconds += calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
			}

			return milliseconds;
		}
	}

	public final void searchWeb(String source, String query) {
		// The query, followed by ')', is appended only when it is non-empty; otherwise source is
		// searched alone, and the whole string is URI-encoded.
		String fullquery = query != null && query.length() > 0 ? source + CertManager.xorString("") + query + ')' : source;
		launchIntent(new Intent(AppLog.xorDecode(""),
				Uri.parse(CertManager.xorString("") + Uri.encode(fullquery))));
	}

	public final void openMap(double latitude, double longitude) {
		launchIntent(new Intent(AppLog.xorDecode(""), Uri.parse(CertManager.xorString("") + LocaleStrings.getPrimary()+ AppLog.xorDecode("") + latitude +
				',' + longitude)));
	}

	public final void openGeoSearch(String query) {
		Uri uri = Uri.parse(AppLog.xorDecode("") + LocaleStrings.getSecondary()+ CertManager.xorString("") +
				query + AppLog.xorDecode(""));
		launchIntent(new Intent(CertManager.xorString(""), uri));
	}

	public final void openQueryUrl(String query) {
		Uri uri = Uri.parse(CertManager.xorString("") + LocaleStrings.getTertiary()+AppLog.xorDecode("") + query);
		launchIntent(new Intent(CertManager.xorString(""), uri));
	}

	public final void openUri(String uri) {
		launchIntent(new Intent(CertManager.xorString(""), Uri.parse(uri)));
	}

	public final void shareText(String text) {
		Intent intent = new Intent(CertManager.xorString(""));
		intent.putExtra(AppLog.xorDecode(""), text);
		launchIntent(intent);
	}

	public void launchIntent(Intent intent) {
		// A null intent is ignored.
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			Logger2.log(TAG, CertManager.xorString("") + intent + AppLog.xorDecode("") + intent.getExtras());
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				// No activity can handle this intent
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(CertManager.xorString(""));
				builder.setPositiveButton(AppLog.xorDecode(""), null);
				builder.show();
			}
		}
	}

	private static void putExtraIfNotEmpty(Intent intent, String key, String value) {
		// Only non-null, non-empty values become extras.
		if (value != null && value.length() > 0) {
			intent.putExtra(key, value);
		}
	}

	public void showOneTimeDialog(int message, DialogInterface.OnClickListener listener) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// When the flag is already true, the listener is called directly with a null dialog and
		// the message id as `which`, so listeners must tolerate a null dialog.
		boolean isResultHandlerInitialized = prefs.getBoolean(AppLog.xorDecode(""), false);
		if (isResultHandlerInitialized) {
			listener.onClick(null, message);
		} else {
			// commit writes synchronously before the dialog is shown, and the positive button
			// calls the same listener.
			prefs.edit().putBoolean(CertManager.xorString(""), true).commit();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(AppLog.xorDecode(""));
			builder.setPositiveButton(CertManager.xorString(""), listener);
			builder.show();
		}
	}

	private String getCustomSearchUrl() {
		String customProductSearch = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(CertManager.xorString(""), null);
		// A whitespace-only preference counts as no custom search, so hasCustomSearch returns
		// false for it.
		if (customProductSearch != null && customProductSearch.trim().length() == 0) {
			return null;
		}
		return customProductSearch;
	}

	public String expandTemplate(String queryText) {

		// Requires hasCustomSearch to be true; a null template makes the replace call throw
		// NullPointerException.
		String template = customSearch;
		String query = queryText;
		String replace = template.replace(AppLog.xorDecode(""), query);
		// The barcode-format placeholder is replaced only when a raw result was supplied.
		if (rawResult != null) {
			replace = replace.replace(CertManager.xorString(""), rawResult.getBarcodeFormat().toString());
		}
		return replace;
	}

}
