/*
 * Runs an Android screen that waits for a card tapped over NFC and drives a load-cancel exchange
 * with the card and a server. Nearly every field access, call and construction goes through
 * numeric ids on the dispatcher, and most strings come from Application.decodeString or
 * decryptString. onCreate builds the view state, a spanned notice, a pending intent aimed at this
 * same class, and the intent filters and tech lists; onResume hands these to the adapter value it
 * fetches, and onPause releases it. Tags then arrive through onNewIntent, and the three inner
 * Runnables each pass a numeric result code on through the -1071922400 / -982662367 pair.
 * nextActivity turns request code 701, 702 or 703 into extras on an intent for LinkLoadActivity.
 */
package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.sv.smatouch.sdk.interfaces.CancelLoadEventListener;
import kr.sv.smatouch.sdk.smartcard.CardInfo;
import kr.sv.smatouch.sdk.smartcard.SmartCard;
import kr.sv.smatouch.sdk.utils.SmaReader;
import kr.sv.smatouch.sdk.utils.TransParameter;
import kr.sv.smatouch.sdk.view.SmaAlertDialog;
import kr.sv.smatouch.sdk.view.SmaConfirmDialog;
import java.io.IOException;
import java.util.ArrayList;
import kr.sv.smatouch.sdk.smartcard.CardTransRecord;
import kr.sv.smatouch.sdk.utils.SocketClient;
import android.content.Intent;
import android.view.KeyEvent;
public class CancelLoadActivity extends Activity{
	/**
	 * Built from a decoded string at class load, so it is fixed for the life of the process.
	 */
	private static final String TAG = Application.decodeString("");

	/**
	 * Public and static, so one listener is shared by every instance of this activity and by any
	 * code in the process, and it stays set until something replaces it.
	 */
	public static CancelLoadEventListener mCancelLoadEventListener; 
		
	private ViewGroup mTagLayout, mLoadCardLayout, mProgresslayout;
	private ImageView mTagImg;
	private TextView mTagTitle, mTagNotice; 
	private TextView mProgressTxt; 
	
	private SmaAlertDialog mAlertDlg;
	private SmaConfirmDialog mConfirmDlg;

	private SmaReader sma;
	private SmartCard mSmartCard;
	private CardInfo mCardInfo; 

	private Tag mNfcTag; 
	private Handler handler;	
	private boolean bSendingRecord;

	private TransParameter mTransParam;	
	private TransParameter mPayZeroParam;	
	
	private boolean isCanceled;
	private int mRetryCnt;
	private String mAddTrData;

	private String mSign1, mSign3;
	
	private NfcAdapter mNfcAdapter;
	private PendingIntent mPendingIntent;
	private IntentFilter[] mFilters;
	private String[][] mTechLists;
	private int mType;
	private String[] mCancelData;
	private IsoDep isoDep;

	/**
	 * Sets the starting state before the platform calls onCreate. Id 1474018328 gets 0, ids
	 * 1355463705 and 1876278294 get false, and ids -269304865 and -765871139 get objects built by
	 * the dispatcher; only the second of those is given this activity as an argument. A throwable
	 * from any of these calls leaves through rethrow$, so a failure here stops the activity from
	 * being created at all.
	 */
	public CancelLoadActivity() {
		try {
			// Initial field values, assigned through the dispatcher by field id
			Boolean falseValue = false;
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1474018328, 0);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1355463705, falseValue);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1876278294, falseValue);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -269304865,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1453048252, null));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -765871139,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1942600668, new Object[]{this}));
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Prepares the screen and the NFC dispatch inputs in a fixed order. The fields filled here are
	 * read by setDetectCard, initTransParameter, sendCardReocrd and onResume, so onCreate must
	 * complete before any of them runs. A failure in the notice text or the animation is caught
	 * locally and setup goes on. A failure anywhere else, such as a bad intent filter value,
	 * leaves through rethrow$ and ends onCreate before the dispatch inputs are stored.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			Integer one = 1;
			// savedInstanceState is forwarded before any other setup. The Boolean that the next
			// call returns for the boxed 1 is unboxed and then discarded.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -2141340646, new Object[]{savedInstanceState});
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1548764189,
					new Object[]{one})).booleanValue();
			// Static ids are read back as Integer and unboxed. A null stored under one of them
			// would raise NullPointerException, which reaches the caller through rethrow$.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1614461920,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1761723060))
					.intValue()});
			// Builds the object under -1076315170 from the -1943618591 result on this activity.
			// sendCardReocrd later calls 536656837 on this same id with the tag, so that object
			// has to exist before the first tag arrives.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1076315170,
					Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-21249349,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null)}));
			// Each of the seven fields from -1299268636 to -1778402321 gets the -1171670041 result
			// for its own static int. Later code depends on them: -1299268636 receives the spanned
			// text, -624772122 and 2002828267 feed the animation call, 1317321698 and -234439704
			// get their texts in initTransParameter, and 220183529 and -1778402321 are switched in
			// setDetectCard.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1299268636,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2023867065))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1317321698,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1366049819))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 2002828267,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-849296772))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -234439704,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1016513210))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 220183529,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1301856896))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -624772122,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2062630274))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1778402321,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1171670041,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-469777788))
					.intValue()}));
			// Calls -36060542 on the -1778402321 object and then -1474575605 with 200 on the
			// result. setDetectCard makes the same call with 200 for a detected card and 0
			// otherwise, so this chain starts in its detected setting.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					-1778402321), -36060542, null), -1474575605, new Object[]{200});
			// Failures while building the notice and the animation are only passed to -1202208265
			// on the exception. onCreate then still goes on to build the pending intent and the
			// filters.
			try {
				// Text with two spans applied over characters 4 to 6
				Object spannedText = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1681179398,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1360116716,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1992540936))
						.intValue()})});
				// The first span is built from the boxed 1 that was already used for the earlier
				// -1548764189 call, and it sits at index 0 of the four-argument array.
				Object firstSpan = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(190432015, new Object[]{one});
				Object[] firstSpanArgs = new Object[4];
				firstSpanArgs[3] = 33;
				firstSpanArgs[2] = 6;
				firstSpanArgs[1] = 4;
				firstSpanArgs[0] = firstSpan;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(spannedText, -273562868, firstSpanArgs);
				// The second span takes the int that static -72891635 returns for a decoded
				// string, so its value depends only on that string.
				Object secondSpan = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-72301814,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-72891635,
						new Object[]{Application.decodeString("")})).intValue()});
				Object[] secondSpanArgs = new Object[4];
				secondSpanArgs[3] = 33;
				secondSpanArgs[2] = 6;
				secondSpanArgs[1] = 4;
				secondSpanArgs[0] = secondSpan;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(spannedText, -273562868, secondSpanArgs);
				// The finished text goes to the -1299268636 object through -93207789.
				// initTransParameter uses the same call to set the texts of 1317321698 and
				// -234439704.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1299268636), -93207789, new Object[]{spannedText});
				// The static animation call gets the -624772122 object, the 2002828267 object and
				// false, in that order; the call after it acts on 2002828267 alone.
				Object layout = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -624772122);
				Object tagImage = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2002828267);
				Object[] animationArgs = new Object[3];
				animationArgs[2] = false;
				animationArgs[1] = tagImage;
				animationArgs[0] = layout;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-396836080, animationArgs);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1120453393,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2002828267)});
			} catch (Exception e) {
				// Only the report call runs here. Nothing is rethrown, and the notice may be left
				// without its spans.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
			}
			// Runs with no arguments once the view work has finished, whether or not that work
			// succeeded, and before any NFC input is built.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 550550509, null);

			// Pending intent that brings this activity back for NFC dispatch
			Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null);
			// The intent gets the -1943618591 result as its context and CancelLoadActivity as its
			// class. Tags dispatched through it therefore return to this same class and arrive at
			// onNewIntent.
			Object[] intentArgs = new Object[2];
			intentArgs[1] = CancelLoadActivity.class;
			intentArgs[0] = context;
			Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-202259691, intentArgs);
			// The flag value is put on the intent before the intent is wrapped on the next lines.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1247165678, new Object[]{805306368});
			// The wrapper gets this activity, request code 0, the intent and the value 167772160.
			// Its result is kept under 384089066, which onResume reads back as the second dispatch
			// argument.
			Object[] pendingIntentArgs = new Object[4];
			pendingIntentArgs[3] = 167772160;
			pendingIntentArgs[2] = intent;
			pendingIntentArgs[1] = 0;
			pendingIntentArgs[0] = this;
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 384089066,
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(671859483, pendingIntentArgs));

			// NFC intent filters
			Object firstFilter = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(37536537,
					new Object[]{Application.decodeString("")});
			try {
				// The guarded throw names MalformedMimeTypeException. Java allows the catch below
				// only for a checked type that the try block can throw, and the dispatcher call
				// declares none.
				if (false) {
					throw (IntentFilter.MalformedMimeTypeException) null;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(firstFilter, -671497450,
						new Object[]{Application.decodeString("")});
			} catch (IntentFilter.MalformedMimeTypeException e) {
				// A rejected value is wrapped, together with a decoded message and the original
				// exception as its cause, in the throwable built by 213566175. That throwable
				// leaves onCreate through the outer catch and rethrow$.
				String message = Application.decodeString("");
				Object[] exceptionArgs = new Object[2];
				exceptionArgs[1] = e;
				exceptionArgs[0] = message;
				throw (Throwable) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(213566175, exceptionArgs);
			}
			// The second filter follows the pattern of the first with its own decoded strings. If
			// it fails, neither filter is stored.
			Object secondFilter = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(37536537,
					new Object[]{Application.decodeString("")});
			try {
				if (false) {
					throw (IntentFilter.MalformedMimeTypeException) null;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(secondFilter, -671497450,
						new Object[]{Application.decodeString("")});
			} catch (IntentFilter.MalformedMimeTypeException e) {
				String message = Application.decodeString("");
				Object[] exceptionArgs = new Object[2];
				exceptionArgs[1] = e;
				exceptionArgs[0] = message;
				throw (Throwable) Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(213566175, exceptionArgs);
			}
			// The two filters are stored together under -985547789 in the order they were built.
			// onResume casts this back to an array and passes it as the third dispatch argument.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -985547789,
					new IntentFilter[]{(IntentFilter) firstFilter, (IntentFilter) secondFilter});

			// Tech lists for NfcA, NfcB and Ndef tags
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 648199152,
					new String[][]{{(String) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(NfcA.class,
					-1344290083, null)},
					{(String) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(NfcB.class, -1344290083,
					null)},
					{(String) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Ndef.class, -1344290083,
					null)}});
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Fills the transaction object under -1849574465 from stored values and device values, and
	 * picks two notice texts by the type kept under 1106820087. A failed check is shown through
	 * 862764022 with a text from 1360116716, but the method does not return after either check and
	 * goes on building the object. nextActivity, sendCardReocrd, cancelLoadCashbee and onKeyDown
	 * read the ids set here, so this must run before them.
	 */
	private void initTransParameter() {

		try {
			try {
				// reflectInstance is the -626476047 result on this activity, and both reads below
				// go through it.
				Object reflectInstance = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -626476047, null);
				String params = Application.decodeString("");

				// The int returned for a decoded key and 0 is stored under 1106820087. Only the
				// value 7 selects the first branch here, in nextActivity and in onKeyDown.
				int dataLength = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reflectInstance, -1987003410, new Object[]{params, 0});
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(CancelLoadActivity.this, 1106820087, dataLength);

				// The array from 1158922976 is kept under -1067336716. This method reads indexes 4
				// to 9 of it and sendCardReocrd reads index 3, so an array with fewer than 10
				// elements raises ArrayIndexOutOfBoundsException into the local catch below.
				Object[] data = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(reflectInstance, 1158922976, new Object[]{Application.decodeString("")});
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(CancelLoadActivity.this, -1067336716, data);

				// With type 7 the texts of 1317321698 and -234439704 come from static ids
				// -1372996619 and -197477390. Any other type uses 557169659 and 1741798392.
				if ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, 1106820087) == 7 ) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, 1317321698), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1372996619)})});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -234439704), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-197477390)})});
				} else {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, 1317321698), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(557169659)})});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -234439704), -93207789, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1741798392)})});
				}

				// The stored array goes to 655670265. A false result shows the -1936801054 text,
				// but the method does not return, so the rest of the setup still runs with the
				// same array.
				boolean isSet = (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 655670265, new Object[]{(Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716)});
				if (!isSet) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 862764022, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1936801054)})});
				}

				// cancelLoad12C is fetched with the activity's -1943618591 result, and cendLoad12B
				// is fetched from static 906085096 with no arguments.
				Object cancelLoad12C = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1216036117, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -1943618591, null)});
				Object cendLoad12B = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(906085096, null);

				// The check fires when either value is null, when the 182370805 result of either
				// value's 310493949 result is 0, when either value matches a decoded string, or
				// when -1164197143 rejects cendLoad12B. Because || stops at the first true test,
				// the later tests never run on a null value. Later steps still pass both values
				// on.
				if (cancelLoad12C == null || cendLoad12B == null
						|| ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cancelLoad12C, 310493949, null), 182370805, null)) == 0
						|| ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cendLoad12B, 310493949, null), 182370805, null)) == 0
						|| (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cancelLoad12C, 310493949, null), -1195982341, new Object[]{Application.decodeString("")})
						|| (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cendLoad12B, 310493949, null), -1195982341, new Object[]{Application.decodeString("")})
						|| !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1164197143, new Object[]{cendLoad12B})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 862764022, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174)})});
				}


				// A new 1569506031 object is stored under -1849574465. Every setter below writes
				// into it in turn, so an exception part way through leaves only the earlier parts
				// set.
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(CancelLoadActivity.this, -1849574465, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, null));

				// Static 240960237 is always called with a pattern and an argument array. Here
				// both the pattern and its single argument are decoded strings.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1886731470, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application.decodeString("")}})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1031355670, new Object[]{Application.decodeString("")});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1700085005, new Object[]{Application.decodeString("")});

				// This setter gets the 2074591984 result for the activity's -1943618591 value. The
				// 1647100658 and -313015560 setters below get static results in the same way.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1627995407, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2074591984, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -1943618591, null)})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1115569426, new Object[]{Application.decodeString("")});


				// Two setters take static results that need no arguments.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1893416204, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608434423, null)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 1647100658, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(94618357, null)});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -313015560, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-143408389, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, -1943618591, null)})});

				// The -232078599 helper is always called as value, number and decoded string. Here
				// the number is 11 for cendLoad12B and 30 for cancelLoad12C. Further down it is 20
				// for index 4, 4 for a decoded constant, 8 for index 6, 12 for index 7, 8 for
				// index 8 and 50 for index 9.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -704068874, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{cendLoad12B, 11, Application.decodeString("")}) });
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 650691263, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{cancelLoad12C, 30, Application.decodeString("")}) });


				// These two setters, and the 502973222 and 2080817856 setters further down, get
				// literal empty strings instead of decoded values.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -266419524, new Object[]{""});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -2079341891, new Object[]{""});

				// Static -1693793542 turns 0 into the single format argument, and the result goes
				// to -1676491975. The same value is built again for -662715589 near the end.
				// PayKS6924ClientThread later overwrites both setters with parts of a server
				// reply.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1676491975, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})}})});


				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 200000195, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[4], 20, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 502973222, new Object[]{""});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 2080817856, new Object[]{""});
				// Index 5 is passed as it is. It is the only array element here that skips the
				// -232078599 helper.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -84360511, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[5]});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 308396734, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{Application.decodeString(""), 4, Application.decodeString("") })});

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1017265465, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[6], 8, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -451951932, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[7], 12, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), 1613873861, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[8], 8, Application.decodeString("")})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1660304702, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-232078599, new Object[]{((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1067336716))[9], 50, Application.decodeString("")})});

				// The last two setters, -662715589 and -1625047989, get formatted values: one from
				// the 0-based argument and one from a decoded string.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -662715589, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})}})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(CancelLoadActivity.this, -1849574465), -1625047989, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""), new Object[]{Application.decodeString("")}})});

			} catch (Exception e) {
				// Any exception in the setup is reported through -1202208265 and then shown with
				// the 1039449160 text. The transaction object keeps whatever setters had already
				// run.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 862764022, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(CancelLoadActivity.this, 1360116716, new Object[]{(Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1039449160)})});
			}
		} catch (Throwable thrown) {
			// the reflective helpers may throw checked throwables not declared by this method
			throw rethrow$(thrown);
		}
	}


    /**
     * Show alert message dialog
     *
     * @param message - message string
     */
    private void showAlertDialog(String message) {
        // Unlike showConfirmDialog, this method catches every Exception itself, so a failed dialog
        // never reaches the caller.
        try {
            try {
                // The call with false runs before the dialog object is built.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1221704638, new Object[]{false});
                // The builder gets this activity and the message, and it is kept under 1554561991.
                // The two calls below read that field again, so both act on this same stored
                // object.
                Object[] builderArgs = new Object[2];
                builderArgs[1] = message;
                builderArgs[0] = this;
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1554561991,
                        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2069740544, builderArgs));
                Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1554561991);
                // A second object is built from the same activity and message pair and handed to
                // the stored one through -1766409209.
                Object[] messageArgs = new Object[2];
                messageArgs[1] = message;
                messageArgs[0] = this;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -1766409209,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(497204164, messageArgs)});
                // The last call takes no arguments. Any exception from the steps above is passed
                // to -1202208265 and not rethrown.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1554561991), 1771682820, null);
            } catch (Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Calls -25967821 on the client and then 1214626873 on dep, in that order. An IOException from
     * the first call skips the second call; in either case the exception only goes to -378486115.
     */
    private void disconnect(SocketClient client, IsoDep dep) {
        try {
            if (false) {
                throw (IOException) null;
            }
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(dep, 1214626873, null);
        } catch (IOException e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -378486115, null);
        }
    }


    /**
     * Reads records from the tag, checks them, updates the text of the transaction object, and
     * then hands a new 1811922255 object to the -955728866 wrapper. The read uses the -1076315170
     * object built in onCreate with the tag, the 1354415036 value and 7. A null result, or a false
     * answer from the check, ends the method with nothing changed.
     */
    private void sendCardReocrd(Tag tag) {
        try {
            Object cardReader = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1076315170);
            Object readerId = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1354415036);
            Object[] readArgs = new Object[3];
            readArgs[2] = 7;
            readArgs[1] = readerId;
            readArgs[0] = tag;
            Object records = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cardReader, 536656837, readArgs);
            // A null result ends the method before any text is touched or any work is started.
            if (records == null) {
                return;
            }
            // The records go to 1267710914, and a false answer returns at once.
            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1267710914,
                    new Object[]{records})) {
                return;
            }
            // Which of the two update paths runs depends only on whether the value under
            // -1970487989 is still null.
            if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1970487989) == null) {
                // First path: the transaction object gets a decoded value through -2144682959 and
                // a formatted string through -1886731470, and field 1502854472 gets a second
                // formatted string.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -2144682959, new Object[]{Application.decodeString("")});
                Object logView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1849574465);
                String format = Application.decodeString("");
                Object[] formatValues = {Application.decodeString("")};
                Object[] formatArgs = new Object[2];
                formatArgs[1] = formatValues;
                formatArgs[0] = format;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logView, -1886731470,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs)});
                String resultFormat = Application.decodeString("");
                Object[] resultValues = {Application.decodeString("")};
                Object[] resultArgs = new Object[2];
                resultArgs[1] = resultValues;
                resultArgs[0] = resultFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1502854472,
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, resultArgs));
            } else {
                // Second path: the text is the 310493949 result of the -532103863 result on the
                // transaction object. CheckClientThread reads the same pair of calls on its own
                // request.
                Object logText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -532103863, null), 310493949, null);
                Object logView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1849574465);
                Object textBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
                // keep the text except its last four characters
                int start = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logText, 182370805, null))
                        .intValue() - 4;
                // end is the full length and start is four less, so a 30-character text gives the
                // range 26 to 30. A text under four characters gives a negative start.
                int end = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logText, 182370805,
                        null);
                Object[] rangeArgs = new Object[2];
                rangeArgs[1] = end;
                rangeArgs[0] = start;
                Object appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(textBuilder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logText, -2088582670,
                        rangeArgs)});
                // Index 3 of the -1067336716 array goes through -1851671226 with 10 and a decoded
                // string, and the result is appended after the range above. CheckClientThread pads
                // index 3 of its own array the same way.
                Object recordValue = ((Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1067336716))[3];
                String padding = Application.decodeString("");
                Object[] padArgs = new Object[3];
                padArgs[2] = padding;
                padArgs[1] = 10;
                padArgs[0] = recordValue;
                // The joined text is set through -1886731470, the same setter the first path uses,
                // so on either path that part holds the new value.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(logView, -1886731470,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended,
                        -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1851671226, padArgs)}),
                        1241760602, null)});
                // Two more setters follow: 2080817856, and -2144682959, which the first path also
                // sets.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), 2080817856, new Object[]{Application.decodeString("")});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -2144682959, new Object[]{Application.decodeString("")});
            }
            // Both paths end here. A new 1811922255 object built with this activity is wrapped by
            // -955728866 and -443630553 is called on the wrapper; nothing in this method reads its
            // outcome.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1811922255, new Object[]{this})}),
                    -443630553, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Returns true only after it has set a header and the -646988470 rendering of the list on the
     * transaction object. It returns false and shows a text through 862764022 for a null list, for
     * a first record that matches a decoded value, and for any exception.
     */
    private boolean checkRecordData(ArrayList<CardTransRecord> list) {
        try {
            // A null list shows the 1072676172 text and returns before the list is touched.
            if (list == null) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1072676172))
                        .intValue()})});
                return false;
            }
            // countText formats a decoded pattern with the list's 722123686 result, converted by
            // -1693793542. It is built before the first-record test, whether or not it is used
            // later.
            String format = Application.decodeString("");
            Object[] formatValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(list,
                    722123686, null)).intValue()})};
            Object[] formatArgs = new Object[2];
            formatArgs[1] = formatValues;
            formatArgs[0] = format;
            Object countText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, formatArgs);
            // The first record, read with index 0, is tested through its -1278297175 value. A
            // match shows the 418889037 text and returns false.
            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(list,
                    -415777880, new Object[]{0}), -1278297175, null), -1195982341,
                    new Object[]{Application.decodeString("")})) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(418889037))
                        .intValue()})});
                return false;
            }
            // header repeats the same test with a second decoded value. A match gives a decoded
            // header, anything else gives countText. Both tests look only at the first record, so
            // the records after it never change which branch is taken.
            Object header = ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(list,
                    -415777880, new Object[]{Integer.valueOf(0)}), -1278297175, null), -1195982341,
                    new Object[]{Application.decodeString("")}))
                    .booleanValue() ? Application.decodeString("") : countText;
            // The header and the -646988470 rendering of the whole list are joined in a new
            // builder, and the result is set through 1216463663.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -1849574465), 1216463663,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                    null), -600456419, new Object[]{header}), -600456419,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-646988470,
                    new Object[]{list})}), 1241760602, null)});
            return true;
        } catch (Exception e) {
            // Any exception shows the -1854161581 text and returns false, so the caller sees
            // failure the same way as for a null list.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1854161581))
                    .intValue()})});
            return false;
        }
    }


    // Builds the follow-up intent, fills its extras according to the request code and starts it.
    private void nextActivity(int requestCode, String result) {
        // The intent gets LinkLoadActivity as its class and the -1943618591 result as its context.
        // zero is kept for the two-argument call at the end of the method.
        Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null);
        Object[] intentArgs = new Object[2];
        intentArgs[1] = LinkLoadActivity.class;
        Integer zero = 0;
        intentArgs[0] = context;
        Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.construct(-202259691, intentArgs);
        // The source extra is added only when the 1354415036 value is non-null, and it holds that
        // value's -931677179 result. sendCardReocrd passes the same value to the record read.
        if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1354415036) != null) {
            String sourceName = Application.decryptString("");
            Object sourceValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    1354415036), -931677179, null);
            Object[] sourceExtra = new Object[2];
            sourceExtra[1] = sourceValue;
            sourceExtra[0] = sourceName;
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, sourceExtra);
        }
        // The request and detail extras come from -687096693 and -271008678 on the transaction
        // object that initTransParameter fills. They are added for every request code.
        String requestName = Application.decryptString("");
        Object requestValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                -1849574465), -687096693, null);
        Object[] requestExtra = new Object[2];
        requestExtra[1] = requestValue;
        requestExtra[0] = requestName;
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, requestExtra);
        String detailName = Application.decryptString("");
        Object detailValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                -1849574465), -271008678, null);
        Object[] detailExtra = new Object[2];
        detailExtra[1] = detailValue;
        detailExtra[0] = detailName;
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, detailExtra);
        // Extras that depend on the request code sit in this try. A failure is passed to
        // -1202208265 and the intent is still started with the extras added up to that point. Any
        // code other than 701, 702 or 703 adds nothing here.
        try {
            // For 701, type 7 adds one decoded name and value pair; any other type adds two pairs.
            if (requestCode == 701) {
                if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1106820087)).intValue()
                        == 7) {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                } else {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                    String statusName = Application.decryptString("");
                    String statusValue = Application.decryptString("");
                    Object[] statusExtra = new Object[2];
                    statusExtra[1] = statusValue;
                    statusExtra[0] = statusName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, statusExtra);
                }
            } else if (requestCode == 702) {
                String messageName = Application.decryptString("");
                Object[] messageExtra = new Object[2];
                messageExtra[1] = result;
                messageExtra[0] = messageName;
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, messageExtra);
                if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1106820087)).intValue()
                        == 7) {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                } else {
                    String resultName = Application.decryptString("");
                    String resultValue = Application.decryptString("");
                    Object[] resultExtra = new Object[2];
                    resultExtra[1] = resultValue;
                    resultExtra[0] = resultName;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, resultExtra);
                    // result is the object the comparison is called on. The message extra above is
                    // set before this point, so it is present even if this test fails.
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(result, -1195982341,
                            new Object[]{Application.decryptString("")})) {
                        // The request and detail values are added again under other decoded names,
                        // next to the -269239219 code.
                        String reqName = Application.decryptString("");
                        Object reqValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                -1849574465), -687096693, null);
                        Object[] reqExtra = new Object[2];
                        reqExtra[1] = reqValue;
                        reqExtra[0] = reqName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, reqExtra);
                        String infoName = Application.decryptString("");
                        Object infoValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                -1849574465), -271008678, null);
                        Object[] infoExtra = new Object[2];
                        infoExtra[1] = infoValue;
                        infoExtra[0] = infoName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, infoExtra);
                        String codeName = Application.decryptString("");
                        Object codeValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                -1849574465), -269239219, null);
                        Object[] codeExtra = new Object[2];
                        codeExtra[1] = codeValue;
                        codeExtra[0] = codeName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, codeExtra);
                        // The amount is the -230310838 result of the 1354415036 value, turned into
                        // a long by -336871587 and into the extra value by 162053256. Unlike the
                        // source extra at the top of the method, this read does not test that
                        // value for null.
                        String amountName = Application.decryptString("");
                        Object amountValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(162053256,
                                new Object[]{((Long) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-336871587,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                1354415036), -230310838, null)})).longValue()});
                        Object[] amountExtra = new Object[2];
                        amountExtra[1] = amountValue;
                        amountExtra[0] = amountName;
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, amountExtra);
                    }
                }
            } else if (requestCode == 703) {
                // For 703, the mode value is decryptString applied to one of two literals, chosen
                // by whether the type is 7.
                String modeName = Application.decryptString("");
                String modeValue = Application.decryptString(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1106820087)).intValue() == 7
                        ? ""
                        : "");
                Object[] modeExtra = new Object[2];
                modeExtra[1] = modeValue;
                modeExtra[0] = modeName;
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1599620094, modeExtra);
            }
        } catch (Exception e) {
            // Only the report runs. The partly filled intent is still used below.
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
        }
        // -1368801968 runs first with no arguments. The flag value 872415232 is then set on the
        // intent through -1231176570 before the intent is passed to -1137132207.
        if (intent != null) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1368801968, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, -1231176570, new Object[]{872415232});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1137132207, new Object[]{intent});
            Object[] transitionArgs = new Object[2];
            transitionArgs[1] = zero;
            transitionArgs[0] = zero;
            // The boxed zero is passed twice, and only after the intent has been handed on.
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -743588530, transitionArgs);
        }
    }


    /**
     * Builds the object under -222380713 from this activity and the message, gives it two objects
     * built from this activity through 698072208 and -1893024626, and then calls 1623637143. It
     * has no local catch, so any failure reaches the caller through rethrow$.
     */
    private void showConfirmDialog(String message) {
        try {
            Object[] dialogArgs = new Object[2];
            dialogArgs[1] = message;
            dialogArgs[0] = this;
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -222380713,
                    Application$LoadCardActivity$CashbeeLoadClientThread.construct(-1198736243, dialogArgs));
            // Each call reads the -222380713 field again, so all three act on the object stored
            // just above.
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -222380713), 698072208,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(1971240276, new Object[]{this})});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -222380713), -1893024626,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(-1903248043, new Object[]{this})});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -222380713), 1623637143, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Public, so callers outside this class can switch two stored objects between a detected and
     * an undetected setting. Detected gives 0 to 220183529 through 2101984310 and 200 to the
     * -1778402321 chain. Undetected gives 4 and 0. onCreate already sets the chain to 200 but
     * leaves 220183529 as it was.
     */
    public void setDetectCard(boolean detected) {
        Integer zero = 0;
        if (detected) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    220183529), 2101984310, new Object[]{zero});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -1778402321), -36060542, null), -1474575605, new Object[]{200});
        } else {
            // The undetected setting passes the literal 4 to the first object and the boxed zero
            // to the chain.
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    220183529), 2101984310, new Object[]{4});
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -1778402321), -36060542, null), -1474575605, new Object[]{zero});
        }
    }


    /**
     * Builds a loader from the -1943618591 result, asks it through 71155026 for a value for the
     * tag, and stores that under -359089219. It then runs one of two objects, chosen by the
     * -1606370270 value of the transaction object.
     */
    private void cancelLoadCashbee(Tag tag) {
        try {
            Object loader = Application$LoadCardActivity$CashbeeLoadClientThread.construct(-21249349,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1943618591, null)});
            try {
                // A failure in the tag call is dropped with no report. -359089219 keeps its
                // earlier value and the choice below still runs.
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -359089219,
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(loader, 71155026, new Object[]{tag}));
            } catch (Exception e) {}
            try {
                // A match with a decoded value wraps a -488064063 object, and anything else wraps
                // a -2083340965 object. Both are built with this activity and run through
                // -955728866 and -443630553, as in sendCardReocrd.
                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1849574465), -1606370270, null), -1195982341, new Object[]{Application.decryptString("")})) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.construct(-955728866,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(-488064063,
                            new Object[]{this})}), -443630553, null);
                } else {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.construct(-955728866,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(-2083340965,
                            new Object[]{this})}), -443630553, null);
                }
            } catch (Exception e) {
                // Only failures in the choice and run steps reach this report. A failure in
                // building the loader leaves through rethrow$.
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Receives intents sent to this already running activity, such as those from the pending
     * intent that onCreate aims at this class. A null intent is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (intent != null) {
                try {
                    // The action is read, and the 1650244761 result for the intent is stored under
                    // -1890665128 before any test. That field therefore changes even when the
                    // action matches neither value.
                    Object action = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(intent, 28818584, null);
                    Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1890665128,
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1650244761,
                            new Object[]{intent}));
                    // The decoded constant is the object the comparison is called on, with the
                    // action as its argument. Both accepted actions lead to the same 1125367129
                    // call with the stored value, and any other action does nothing more.
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application.decryptString(""),
                            -1195982341, new Object[]{action})) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1125367129,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1890665128)});
                    } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application.decryptString(""),
                            -1195982341, new Object[]{action})) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1125367129,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1890665128)});
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException is reported through -736379794 and every other
                    // exception through -1202208265. Neither is rethrown.
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -736379794, null);
                } catch (Exception e) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Overrides the key handling so that the back key is handled here and every other key goes
     * through the dispatcher.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key pressed down
        if (keyCode == 4 && ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(event, 1599913108, null))
                .intValue() == 0) {
            // A back-key press is consumed by returning true, after a text is passed to 435600671.
            // Type 7 uses the 802536790 text and any other type uses 693157013, and the default
            // path below is skipped.
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1106820087)).intValue() == 7) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 435600671,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(802536790))
                        .intValue()})});
            } else {
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 435600671,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(693157013))
                        .intValue()})});
            }
            return true;
        }
        // Other keys and actions go to 629783836 with the key code and the event, and its Boolean
        // is returned as it is.
        Object[] keyArgs = new Object[2];
        keyArgs[1] = event;
        keyArgs[0] = keyCode;
        return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 629783836, keyArgs);
    }


    /**
     * Calls -783631075 first. Then, only if onResume stored a non-null value under 1991621978, it
     * calls -920929186 on that value with this activity.
     */
    @Override
    protected void onPause() {
        Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -783631075, null);
        if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978) != null) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    1991621978), -920929186, new Object[]{this});
        }
    }


	/**
	 * Calls -1948402397, stores the 693879575 result for this activity under 1991621978, and shows
	 * a text when that value is null (-1566065564) or fails its -593183643 check (1589230690). It
	 * then passes the value on whenever it is non-null. The two tests are separate if statements,
	 * so a failed check still reaches the dispatch call below.
	 */
	@Override
	protected void onResume() {
		try {
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1948402397, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1991621978,
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(693879575, new Object[]{this}));
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978) == null) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1566065564))
						.intValue()})});
			} else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					1991621978), -593183643, null)) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 862764022,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1360116716,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1589230690))
						.intValue()})});
			}
			// The dispatch call gets this activity, the pending intent under 384089066, the
			// filters under -985547789 and the tech lists under 648199152, all of which onCreate
			// stores first.
			if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978) != null) {
				Object nfcAdapter = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1991621978);
				Object pendingIntent = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 384089066);
				Object[] intentFilters = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -985547789);
				Object[][] techLists = (Object[][]) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 648199152);
				Object[] dispatchArgs = new Object[4];
				dispatchArgs[3] = techLists;
				dispatchArgs[2] = intentFilters;
				dispatchArgs[1] = pendingIntent;
				dispatchArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(nfcAdapter, 2133572715, dispatchArgs);
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}


	// Give reflective callers access to the superclass implementations.
	private void super$onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}


	private boolean super$onKeyDown(int i, KeyEvent event) {
		return super.onKeyDown(i, event);
	}


	private void super$onPause() {
		super.onPause();
	}


	private void super$onResume() {
		super.onResume();
	}


	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
		// Callers write throw rethrow$(...), which makes the compiler treat that line as ending
		// the path; the method never actually returns.
		throw (T) thrown;
	}


	/**
	 * Sends a request built from the value under 1306836732 and maps the reply to one code, passed
	 * to the -982662367 call on the -1071922400 result. 604 covers a missing client and a retry
	 * without both parts, and 11, 701, 702, 704, 705, 706, 711, 14, 16 and 18 follow from the
	 * reply's content. Exceptions only go to -1202208265, so a failure after the client is
	 * obtained passes on no code at all.
	 */
	class SendCardRecordsThread implements Runnable {
		@Override
		public void run() {
			try {
				// client is the 1349108521 result for the 152617768 value of the owner. The same
				// 152617768 value is fetched again below as cardInfo.
				Object client = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)})});
				// Without a client, static 537248570 gets two decoded strings and 604 is sent. No
				// request is built.
				if (client == null) {
					String appDate = Application.decryptString("");
					String MerManageNumber = Application.decryptString("");
					Object[] terminalArgs = new Object[2];
					terminalArgs[1] = MerManageNumber;
					terminalArgs[0] = appDate;
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, terminalArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
							-982662367, new Object[]{604})).booleanValue();
					return;
				}
				// The request is built by -354761940 from 217, cardInfo and cancelInfo.
				// PayKS6924ClientThread calls the same builder with 207 and 208, and
				// CheckClientThread with 224.
				Object cardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)});
				Object cancelInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-846283011,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)});
				Object[] requestArgs = new Object[3];
				requestArgs[2] = cancelInfo;
				requestArgs[1] = cardInfo;
				requestArgs[0] = 217;
				Object request = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, requestArgs);
				// The request is passed to 2122564397 on the client, and the byte array it returns
				// goes to 186368810, giving the response tested below.
				Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, 186368810,
						new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client,
						2122564397, new Object[]{request})});
				// An empty response closes the client and tries again through 2064499504 with the
				// current card value and the same request. A retry result missing either its
				// -1784560847 part or its -115686610 part closes the client again and sends 604.
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
						new Object[]{""})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
					Object currentCardInfo = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)});
					Object[] parseArgs = new Object[2];
					parseArgs[1] = request;
					parseArgs[0] = currentCardInfo;
					Object parsedResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504, parseArgs);
					if (parsedResult == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult, -1784560847,
							null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult,
							-115686610, null) == null) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
								-982662367, new Object[]{604})).booleanValue();
						return;
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult, -115686610, null);
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(parsedResult, -1784560847, null);
				} else {
					// A response matching a decoded value closes the client and sends 11 without
					// reading any result code.
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
							new Object[]{Application.decryptString("")})) {
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(client, -25967821, null);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					// responseCode is the -536100044 result for the response. When -267862214
					// gives null for the owner, 702 is sent and none of the code tests below run.
					Object responseCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,
							new Object[]{response});
					if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-267862214,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)})
							== null) {
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}),
								-982662367, new Object[]{702})).booleanValue();
					} else {
						// The 701 path needs three matches: index 0 of the 771996982 array,
						// responseCode, and the stored -267862214 value against characters 194 to
						// 202 of the response, eight characters. If any of them misses, control
						// falls through to the general tests.
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(((Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(771996982,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1306836732)}))[0],
								-1195982341,
								new Object[]{Application.decryptString("")})
								&& (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
								-1195982341,
								new Object[]{Application.decryptString("")})) {
							Object storedValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-267862214,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									1306836732)});
							Object[] rangeArgs = new Object[2];
							rangeArgs[1] = 202;
							rangeArgs[0] = 194;
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(storedValue,
									-1195982341,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response,
									-2088582670, rangeArgs)})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{701})).booleanValue();
								return;
							}
						}
						// A code that matches none of three decoded values goes through a chain
						// where the first match wins: 16, 705, 711, 706 for two different values,
						// 14, 18, and 702 when nothing matches. A code equal to one of the three
						// sends 704.
						if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode, -1195982341,
								new Object[]{Application.decryptString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
								-1195982341,
								new Object[]{Application.decryptString("")})
								&& !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
								-1195982341,
								new Object[]{Application.decryptString("")})) {
							if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{16})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{705})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{711})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{706})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{706})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{14})).booleanValue();
							} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(responseCode,
									-1195982341,
									new Object[]{Application.decryptString("")})) {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{18})).booleanValue();
							} else {
								((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
										new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
										1306836732)}), -982662367, new Object[]{702})).booleanValue();
							}
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									1306836732)}), -982662367, new Object[]{704})).booleanValue();
						}
					}
				}
			} catch (Exception e) {
				// Every exception ends here with only the report call, and the owner is given no
				// code.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
			}
		}
	}
 
   /**
    * Builds a request from the owner value under 858766649, sends a command to the card, sends a
    * 224 request to the server, and passes codes on through the -1071922400 / -982662367 pair.
    * Unlike the other Runnables, it keeps running after some 108 codes (bad state header, bad
    * reply tail, empty retry, matched reply), so one run can send several codes. It returns only
    * after the status check or at its end.
    */
   class CheckClientThread implements Runnable  //체크
   { 
      // 카드 상태를 조회하고 응답에 따라 결과 코드를 알린다
      @Override
      public void run() 
      { 
         // Created before the try so that the catch always has a value to pass to 1929298743, even
         // when the failure comes before the server step replaces it.
         Object cashbeeReceivingMsg = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1829028693,null);  //메시지 객체만들기    
         try{
            // A fresh 1569506031 object, the same kind initTransParameter builds, is filled by
            // static -2059420631 from the owner's 152617768 value.
            Object cashbeeRequest = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031,null);
            Object requestParam = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(152617768,new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2059420631,new Object[] {cashbeeRequest,requestParam});
            // The body text is the 310493949 result of -532103863, the same pair sendCardReocrd
            // reads. The range from its length minus four to its length is kept, so a 20-character
            // text gives 16 to 20.
            Object cashbeeCheckMsgBody = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,-532103863,null),310493949,null); 
            Object cashbeeCheckMsgBodyBuffer = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null);
            int bodyStart = (Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBody,182370805,null) - 4;
            int bodyEnd = ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBody,182370805,null)).intValue();
            Object msgBody = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBodyBuffer,-600456419,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgBody,-2088582670,new Object[]{bodyStart,bodyEnd})});
            // Index 3 of the owner's 771996982 array is padded with 10 and a decoded string,
            // appended after that range, and set back through -1886731470.
            Object header = ((Object[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(771996982,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}))[3];
            String headerFormat = Application.decodeString("");
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,-1886731470,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(msgBody,-600456419,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1851671226,new Object[]{header,10,headerFormat})}),1241760602,null)});
         
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,502973222,new Object[]{Application.decodeString("")});
            Object ilvDt = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,new Object[]{Application.decodeString(""),new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,new Object[]{0})}});
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,-1676491975,new Object[]{ilvDt});
            
            // tmpMsg is built the same way as onCreate's -1076315170 object, from the owner's
            // -1943618591 result. Its -751715073 call gets the 1608172377 value, the 1857667870
            // value and 7, and the Boolean it returns is not tested.
            Object tmpMsg = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-21249349,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649),-1943618591,null)});
            Object context = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            Object checkParam = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1857667870,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tmpMsg,-751715073,new Object[]{context,checkParam,7})).booleanValue();
            
            // The state header is characters 0 to 2 of tmpMsg's 5094652 text (two characters), and
            // the terminal information is characters 20 to 28 (eight characters). A shorter text
            // throws into the catch, which sends 108.
            Object cashbeeMsg = Application$LoadCardActivity$CashbeeLoadClientThread.getField(tmpMsg,5094652);

             //상태 헤더 세팅
            Object cashbeeCheckStateHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeMsg, -2088582670, new Object[]{0,2});
            Object cashbeeCheckTerminalInfoHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(tmpMsg,5094652), -2088582670, new Object[]{20,28});
         
            // A header matching either of the first two decoded values gives 67, one matching any
            // of the next three gives 53, and any other header sends 108 and leaves retFlag at 0
            // while the method goes on.
            int retFlag;
            if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader, -1195982341,new Object[]{Application.decodeString("")})).booleanValue()
                  && !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader, -1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
                if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue() 
                     && !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue() 
                        && !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckStateHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){ 
                    ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
                    retFlag = 0;
                }
                else {
                    // For 53 and 67 the header is replaced by a decoded string, which becomes the
                    // prefix of the packet built below. In the 108 case the two characters read
                    // from the reply stay as the prefix.
                    cashbeeCheckStateHeader = Application.decodeString(""); 
                    retFlag = 53;
                }
            }
            else {
                cashbeeCheckStateHeader = Application.decodeString("");
                retFlag = 67;
            }

            //거래 정보 세팅
            Object emptyBuffer = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-265764005,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            // The -265764005 builder makes the command from retFlag, three zero bytes and the
            // terminal information. 1260241395 turns it into bytes, which are sent through
            // 1349239638 on the 1608172377 value; PayKS6924ClientThread uses the same steps with
            // 5, 40 and 41.
            byte[] header1 = (byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1260241395,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(emptyBuffer,1147781976,new Object[]{retFlag,(byte)0,(byte)0,(byte)0,cashbeeCheckTerminalInfoHeader})});
            byte[] byteResult = (byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),1349239638,new Object[]{header1});
               
           // The reply bytes become text through -557334034 with their length, and listMsgHeader
           // is the part from four before the end. A mismatch with a decoded value sends 108 and
           // the method continues.
           Object cashbeeCheckMsgList = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-557334034,new Object[]{byteResult,byteResult.length});
           Object listMsgHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgList,-827866337,new Object[]{(Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeCheckMsgList,182370805,null) - 4});
           if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(listMsgHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
              ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
           }
            // sendPacket joins the header prefix and the reply text. Static 1176354045 turns 224,
            // the packet and 7 into the value set on the request through 1216463663.
            Object sendPacket = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null),-600456419,new Object[]{cashbeeCheckStateHeader}),-600456419,new Object[]{cashbeeCheckMsgList}),1241760602,null);                        
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeRequest,1216463663,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1176354045,new Object[]{224,sendPacket,7}) });
            
                 //수신 메시지
            cashbeeReceivingMsg = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1349108521,new Object[]{cashbeeRequest});
            // cashbeeReceivingMsg now holds the 1349108521 result for the request, the same call
            // the other Runnables use to get a client. A null result skips the server step and
            // sends 108.
            if (cashbeeReceivingMsg != null ){
                // recvheader is built by -354761940 from 224, the request and null. It goes
                // through 2122564397, and the result goes through 186368810.
                Object recvheader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940,new Object[]{224,cashbeeRequest,null});
                Object cashbeeReceivingMsgHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsg,186368810,new Object[]{(byte[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsg,2122564397,new Object[]{recvheader})});
                // An empty reply closes the client and retries through 2064499504. A retry missing
                // either part closes and sends 108, and the retry's parts then replace the client
                // and the reply either way.
                if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsgHeader,-1195982341,new Object[]{""})).booleanValue()){
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsg,-25967821,null);
                    Object cashbeeReceiving = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2064499504,new Object[]{cashbeeRequest,recvheader});
                    if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-1784560847,null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-115686610,null) == null){
                        Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                        Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue(); 
                    }
                    cashbeeReceivingMsg = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-115686610,null);
                    cashbeeReceivingMsgHeader = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceiving,-1784560847,null);
                }
                // A reply matching a decoded value closes and sends 108, and the status test below
                // still runs.
                if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeReceivingMsgHeader,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
                    Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                    Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                    ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();   
                }
                // status is the -536100044 result. Any status other than the expected decoded
                // value closes, sends the first matching code in the order 705, 711, 108, 14, 701,
                // 108, 18, or 108 when nothing matches, and returns.
                Object status = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-536100044,new Object[]{cashbeeReceivingMsgHeader});

                if (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue()){
                    Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                    Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                    if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{705})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{711})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{14})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{701})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
                    }
                    else if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(status,-1195982341,new Object[]{Application.decodeString("")})).booleanValue())
                    {
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{18})).booleanValue();
                    }
                    else  
                    {   
                        ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();   
                    }
                    return;
                }
                // The expected status closes through 1929298743 and sends 109. This is the only
                // path that sends 109.
                Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
                Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
                ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{109})).booleanValue();

          }
          else{
            ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue();
          }
        }
        catch (Exception cashbeeEx){
            // 오류 로그를 남기고 결과 코드를 알린다
            String logTag = Application.decodeString("");
            // The log text joins a decoded prefix with the exception's 351257345 result and goes
            // to static -600653058 with a decoded tag. PayKS6924ClientThread builds the same line
            // in its catch.
            Object errorText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,null),-600456419,new Object[]{Application.decodeString("")}),-600456419,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(cashbeeEx,351257345,null)}),1241760602,null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058,new Object[]{logTag,errorText});
            Object owner = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649);
            Object ownerContext = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1608172377,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)});
            // cashbeeReceivingMsg is either the initial 1829028693 object or, once the server step
            // has run, the latest client, and that is what 1929298743 receives before 108 is sent.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1929298743,new Object[]{owner,cashbeeReceivingMsg,ownerContext});
            ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1071922400,new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,858766649)}),-982662367,new Object[]{108})).booleanValue(); 
          }
      } 
   }


	// Exchanges commands with the card and the load server; every exit passes a numeric result code on.
	class PayKS6924ClientThread implements Runnable {
		/**
		 * Works through a fixed order and stops at the first failed check: card command 5 with
		 * card data, command 40, server request 207, command 41 with data from the server, request
		 * 208, and a final card command. 12 is sent without stopping when the -559758553 check is
		 * true, and the static flag -469515484 set just before it is cleared once the 207 reply is
		 * in. A return between those two points leaves the flag true.
		 */
		@Override
		public void run() {
			// client starts as a 1829028693 object so that the close calls always get a value.
			// From the server step on, it holds the 1349108521 result or the client from a retry.
			Object client = Application$LoadCardActivity$CashbeeLoadClientThread.create(1829028693, null);
			try {
				Object commandBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-265764005,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
				// dataLength is half the length of the -1444037710 text, cast to a byte; a
				// 16-character text gives 8. Lengths of 256 or more give values above 127, which
				// wrap: 300 characters give 150, stored as -106.
				byte dataLength = (byte) (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-1444037710, null), 182370805, null)).intValue() / 2);
				// cardData is the same text read a second time. Command code 5, two zero bytes,
				// the computed length and the data go to the builder in that order.
				Object cardData = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-1444037710, null);
				Object[] firstCommandArgs = new Object[5];
				firstCommandArgs[4] = cardData;
				firstCommandArgs[3] = dataLength;
				firstCommandArgs[2] = (byte) 0;
				firstCommandArgs[1] = (byte) 0;
				firstCommandArgs[0] = 5;
				byte[] firstCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(commandBuilder, 1147781976, firstCommandArgs)});
				// The command bytes go through 1349239638 on the 1608172377 value, and the reply
				// bytes become text through -557334034 with their length.
				byte[] firstReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						1349239638, new Object[]{firstCommand});
				int firstReplyLength = firstReply.length;
				Object[] firstHexArgs = new Object[2];
				firstHexArgs[1] = firstReplyLength;
				firstHexArgs[0] = firstReply;
				Object firstReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, firstHexArgs);
				// last four hex digits of the reply
				Object firstStatus = Application$LoadCardActivity$CashbeeLoadClientThread.call(firstReplyHex, -827866337,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(firstReplyHex,
						182370805, null)).intValue() - 4});
				// A status other than the expected decoded value passes a decoded tag and a
				// message naming that status to 537248570, then sends 707. No close call is made
				// because no server client exists yet.
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(firstStatus, -1195982341,
						new Object[]{Application.decodeString("")})) {
					String logTag = Application.decodeString("");
					Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
							null), -600456419,
							new Object[]{Application.decodeString("")}),
							-600456419, new Object[]{firstStatus}), 1241760602, null);
					Object[] logArgs = new Object[2];
					logArgs[1] = logMessage;
					logArgs[0] = logTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{707})).booleanValue();
					return;
				}
				// The 12 sent here does not end the run, and the flag set just before it stays
				// true until the 207 reply is in.
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-559758553, null)) {
					Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, true);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{12})).booleanValue();
				}
				// Command 40 carries the -1231895774 value of the 64471845 object with three zero
				// bytes. Its status is tested the same way, with 707 on failure.
				Object secondBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-265764005,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
				Object secondData = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-1231895774, null);
				Object[] secondCommandArgs = new Object[5];
				secondCommandArgs[4] = secondData;
				secondCommandArgs[3] = (byte) 0;
				secondCommandArgs[2] = (byte) 0;
				secondCommandArgs[1] = (byte) 0;
				secondCommandArgs[0] = 40;
				byte[] secondCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(secondBuilder, 1147781976, secondCommandArgs)});
				byte[] secondReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						1349239638, new Object[]{secondCommand});
				int secondReplyLength = secondReply.length;
				Object[] secondHexArgs = new Object[2];
				secondHexArgs[1] = secondReplyLength;
				secondHexArgs[0] = secondReply;
				Object secondReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, secondHexArgs);
				Object secondStatus = Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -827866337,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex,
						182370805, null)).intValue() - 4});
				if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(secondStatus, -1195982341,
						new Object[]{Application.decodeString("")})) {
					String logTag = Application.decodeString("");
					Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
							null), -600456419,
							new Object[]{Application.decodeString("")}),
							-600456419, new Object[]{secondStatus}), 1241760602, null);
					Object[] logArgs = new Object[2];
					logArgs[1] = logMessage;
					logArgs[0] = logTag;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{707})).booleanValue();
					return;
				}
				// Characters 38 to 46 of the second reply, eight of them, are stored through
				// -2124299477. A reply text shorter than 46 throws into the catch, which sends
				// 707.
				Object replyTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
				Object[] replyRangeArgs = new Object[2];
				replyRangeArgs[1] = 46;
				replyRangeArgs[0] = 38;
				Object replyPart = Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -2088582670, replyRangeArgs);
				Object[] storeArgs = new Object[2];
				storeArgs[1] = replyPart;
				storeArgs[0] = replyTarget;
				Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-2124299477, storeArgs);
				// A null client skips the whole server part and falls through to the 707 sent at
				// the end of the try.
				client = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1349108521,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)})});
				if (client != null) {
					// The 64471845 object gets a decoded value through 502973222. It then gets,
					// through 1216463663, characters 0 to 12 and 30 to 46 of the second reply
					// joined: 12 plus 16, 28 characters.
					Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							502973222, new Object[]{Application.decodeString("")});
					Object session = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object idBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196, null);
					Object[] headRangeArgs = new Object[2];
					headRangeArgs[1] = 12;
					headRangeArgs[0] = 0;
					Object idPrefix = Application$LoadCardActivity$CashbeeLoadClientThread.call(idBuilder, -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -2088582670,
							headRangeArgs)});
					Object[] tailRangeArgs = new Object[2];
					tailRangeArgs[1] = 46;
					tailRangeArgs[0] = 30;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(session, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(idPrefix,
							-600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(secondReplyHex, -2088582670,
							tailRangeArgs)}), 1241760602, null)});
					Object requestSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					// Request 207 is built from the session with a literal empty third argument,
					// while request 208 below gets null.
					Object[] requestArgs = new Object[3];
					requestArgs[2] = "";
					requestArgs[1] = requestSession;
					requestArgs[0] = 207;
					Object request = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-354761940, requestArgs);
					Object serverReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(client, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(client,
							2122564397, new Object[]{request})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply, -1195982341,
							new Object[]{""})) {
						// empty reply: close this client and retry with a new one
						Application$LoadCardActivity$CashbeeLoadClientThread.call(client, -25967821, null);
						// The retry gets the current session and the same request. If either retry
						// part is missing, the old client is closed and 16 is sent.
						Object retrySession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] retryArgs = new Object[2];
						retryArgs[1] = request;
						retryArgs[0] = retrySession;
						Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(2064499504, retryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult, -1784560847, null)
								== null || Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult,
								-115686610, null) == null) {
							Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
							Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = cardChannel;
							closeArgs[1] = client;
							closeArgs[0] = closeTarget;
							Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{16})).booleanValue();
							return;
						}
						// With both parts present, the retry's client and reply replace the old
						// ones for every later step, including the final close.
						client = Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult, -115686610, null);
						serverReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(retryResult, -1784560847, null);
					}
					// Every path that gets this far clears the flag set before code 12.
					Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-469515484, false);
					// A reply matching a decoded value closes and sends 11.
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply, -1195982341,
							new Object[]{Application.decodeString("")})) {
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{11})).booleanValue();
						return;
					}
					// resultCode is the -536100044 result. An unexpected code is logged with its
					// value and the client is closed. The first match among 707, 18 and 14 is
					// sent, or 707 when nothing matches, and the method returns.
					Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-536100044,
							new Object[]{serverReply});
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode, -1195982341,
							new Object[]{Application.decodeString("")})) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
								null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{resultCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode, -1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode,
								-1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{18})).booleanValue();
						} else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(resultCode,
								-1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{14})).booleanValue();
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						}
						return;
					}
					// With the expected code, three parts of the reply are stored: the 646234933
					// result through -1886731470, characters 321 to 335 (14 characters) through
					// -662715589, and the 379962168 result through -1676491975. The last two
					// setters are the ones initTransParameter first fills with formatted zero
					// values.
					Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-1886731470,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(646234933,
							new Object[]{serverReply})});
					Object loadSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] keyRangeArgs = new Object[2];
					keyRangeArgs[1] = 335;
					keyRangeArgs[0] = 321;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(loadSession, -662715589,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply,
							-2088582670, keyRangeArgs)});
					Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-1676491975,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(379962168,
							new Object[]{serverReply})});
					// The display text joins the session's 860537654 value with the owner's
					// -1261190401 value and goes to -539507972 together with the owner.
					Object displayTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
					Object displayText = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
							null), -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							860537654, null)}), -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1261190401,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)})}),
							1241760602, null);
					Object[] displayArgs = new Object[2];
					displayArgs[1] = displayText;
					displayArgs[0] = displayTarget;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-539507972, displayArgs);
					// The load data is characters 335 to 371 of the reply, 36 characters. If the
					// 310493949 step leaves a length other than 36, the run closes and sends 707.
					Object[] loadRangeArgs = new Object[2];
					loadRangeArgs[1] = 371;
					loadRangeArgs[0] = 335;
					Object loadCommandData = Application$LoadCardActivity$CashbeeLoadClientThread.call(serverReply, -2088582670, loadRangeArgs);
					if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(loadCommandData,
							310493949, null), 182370805, null)).intValue() != 36) {
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{707})).booleanValue();
						return;
					}
					// Command 41 carries that data with three zero bytes. The last four characters
					// of its reply must match a decoded value, or the run closes and sends 707.
					Object loadBuilder = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-265764005,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] loadCommandArgs = new Object[5];
					loadCommandArgs[4] = loadCommandData;
					loadCommandArgs[3] = (byte) 0;
					loadCommandArgs[2] = (byte) 0;
					loadCommandArgs[1] = (byte) 0;
					loadCommandArgs[0] = 41;
					byte[] loadCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(loadBuilder, 1147781976,
							loadCommandArgs)});
					byte[] loadReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							1349239638, new Object[]{loadCommand});
					int loadReplyLength = loadReply.length;
					Object[] loadHexArgs = new Object[2];
					loadHexArgs[1] = loadReplyLength;
					loadHexArgs[0] = loadReply;
					Object loadReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, loadHexArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(loadReplyHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(loadReplyHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decodeString("")})) {
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{707})).booleanValue();
						return;
					}
					// Characters 0 to 8 of the load reply go to the session through 1216463663,
					// the setter used for the joined ranges before request 207.
					Object receiptSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] receiptRangeArgs = new Object[2];
					receiptRangeArgs[1] = 8;
					receiptRangeArgs[0] = 0;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(receiptSession, 1216463663,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(loadReplyHex,
							-2088582670, receiptRangeArgs)});
					// Request 208 is built with null as its third argument and sent like 207. It
					// has the same empty-reply retry, which sends 16 when the retry lacks a part.
					Object confirmSession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] confirmArgs = new Object[3];
					confirmArgs[2] = null;
					confirmArgs[1] = confirmSession;
					confirmArgs[0] = 208;
					Object confirmRequest = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-354761940, confirmArgs);
					Object confirmReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(client, 186368810,
							new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(client,
							2122564397, new Object[]{confirmRequest})});
					if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmReply, -1195982341,
							new Object[]{""})) {
						// empty reply: close this client and retry with a new one
						Application$LoadCardActivity$CashbeeLoadClientThread.call(client, -25967821, null);
						Object confirmRetrySession = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(64471845,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] confirmRetryArgs = new Object[2];
						confirmRetryArgs[1] = confirmRequest;
						confirmRetryArgs[0] = confirmRetrySession;
						Object confirmRetryResult = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(2064499504, confirmRetryArgs);
						if (Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult, -1784560847, null)
								== null || Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult,
								-115686610, null) == null) {
							Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
							Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)});
							Object[] closeArgs = new Object[3];
							closeArgs[2] = cardChannel;
							closeArgs[1] = client;
							closeArgs[0] = closeTarget;
							Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{16})).booleanValue();
							return;
						}
						client = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult, -115686610, null);
						confirmReply = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmRetryResult, -1784560847, null);
					}
					// The confirm code is characters 150 to 158 of the reply, eight characters.
					// Any value other than the expected one is logged and closed, and 707 is sent
					// from both branches of the test below.
					Object[] confirmCodeRangeArgs = new Object[2];
					confirmCodeRangeArgs[1] = 158;
					confirmCodeRangeArgs[0] = 150;
					Object confirmCode = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmReply, -2088582670, confirmCodeRangeArgs);
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmCode, -1195982341,
							new Object[]{Application.decodeString("")})) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
								null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{confirmCode}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmCode, -1195982341,
								new Object[]{Application.decodeString("")})) {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						} else {
							((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
									new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
									601013096)}), -982662367, new Object[]{707})).booleanValue();
						}
						return;
					}
					// Characters 168 to 176 of the reply go to -1584872701 with the owner. The
					// final command is the 1536277432 result of the 1857667870 object, not a
					// builder call.
					Object finishTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
					Object[] finishRangeArgs = new Object[2];
					finishRangeArgs[1] = 176;
					finishRangeArgs[0] = 168;
					Object finishData = Application$LoadCardActivity$CashbeeLoadClientThread.call(confirmReply, -2088582670, finishRangeArgs);
					Object[] finishArgs = new Object[2];
					finishArgs[1] = finishData;
					finishArgs[0] = finishTarget;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1584872701, finishArgs);
					byte[] finalCommand = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1260241395,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1857667870,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							1536277432, null)});
					byte[] finalReply = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							1349239638, new Object[]{finalCommand});
					int finalReplyLength = finalReply.length;
					Object[] finalHexArgs = new Object[2];
					finalHexArgs[1] = finalReplyLength;
					finalHexArgs[0] = finalReply;
					Object finalReplyHex = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-557334034, finalHexArgs);
					// A wrong final status logs the whole final reply text, closes and sends 707.
					if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex,
							-827866337,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex,
							182370805, null)).intValue() - 4}), -1195982341,
							new Object[]{Application.decodeString("")})) {
						String logTag = Application.decodeString("");
						Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
								null), -600456419,
								new Object[]{Application.decodeString("")}),
								-600456419, new Object[]{finalReplyHex}), 1241760602, null);
						Object[] logArgs = new Object[2];
						logArgs[1] = logMessage;
						logArgs[0] = logTag;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(537248570, logArgs);
						Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
						Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
						Object[] closeArgs = new Object[3];
						closeArgs[2] = cardChannel;
						closeArgs[1] = client;
						closeArgs[0] = closeTarget;
						Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
						((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
								new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
								-982662367, new Object[]{707})).booleanValue();
						return;
					}
					// On success, the final reply without its last four characters goes to the
					// 152617768 value through 1760084736; a 12-character reply gives characters 0
					// to 8.
					Object balanceView = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(152617768,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					int balanceEnd = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex, 182370805,
							null)).intValue() - 4;
					Object[] balanceRangeArgs = new Object[2];
					balanceRangeArgs[1] = balanceEnd;
					balanceRangeArgs[0] = 0;
					Application$LoadCardActivity$CashbeeLoadClientThread.call(balanceView, 1760084736,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(finalReplyHex,
							-2088582670, balanceRangeArgs)});
					// The run then closes and sends 708, the only success code in this method.
					Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
					Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
					Object[] closeArgs = new Object[3];
					closeArgs[2] = cardChannel;
					closeArgs[1] = client;
					closeArgs[0] = closeTarget;
					Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
					((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
							-982662367, new Object[]{708})).booleanValue();
					return;
				}
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-982662367, new Object[]{707})).booleanValue();
				// This return follows the 707 sent when no server client was obtained. That path
				// makes no close call.
				return;
			} catch (Exception e) {
				// Any exception is logged through -600653058 with the exception's 351257345 text,
				// the current client is closed, and 707 is sent.
				String logTag = Application.decodeString("");
				Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.create(294503196,
						null), -600456419,
						new Object[]{Application.decodeString("")}),
						-600456419,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.call(e, 351257345, null)}),
						1241760602, null);
				Object[] logArgs = new Object[2];
				logArgs[1] = logMessage;
				logArgs[0] = logTag;
				Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-600653058, logArgs);
				Object closeTarget = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096);
				Object cardChannel = Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1608172377,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)});
				Object[] closeArgs = new Object[3];
				closeArgs[2] = cardChannel;
				closeArgs[1] = client;
				closeArgs[0] = closeTarget;
				Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(1929298743, closeArgs);
				((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.call(Application$LoadCardActivity$CashbeeLoadClientThread.callStatic(-1071922400,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 601013096)}),
						-982662367, new Object[]{707})).booleanValue();
				return;
			}
		}
	}
}
