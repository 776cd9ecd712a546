package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import kr.sv.smatouch.sdk.interfaces.ReadCardRecordsEventListener;
import kr.sv.smatouch.sdk.smartcard.CardInfo;
import kr.sv.smatouch.sdk.smartcard.CardTransRecord;
import kr.sv.smatouch.sdk.view.SmaAlertDialog;

/**
 * Screen that sets up its layout state and fills two text views: one with a value grouped into up
 * to three four-character ranges, the other from a second stored value. When that second value is
 * present it also attaches a created object, built from both stored values, to a looked-up view.
 * Both onCreate and showAlertDialog store objects under numeric field ids that later calls read
 * back. onCreate must store them before anything reads them. A back-key press and a click handled
 * by CardRecordsActivity$1 make the same static call and the same -1995652674 call. finish makes
 * one call, then a second with two zero arguments.
 */
public class CardRecordsActivity extends Activity {
	private static final String TAG = Application.decodeString("");
	private CardInfo mCardInfo;
	private TextView mCardNumTxt;
	private TextView mRecordCntTxt;
	private ArrayList<CardTransRecord> mRecordList;
	/**
	 * Public and static, so every instance and any outside caller share this single listener slot.
	 */
	public static ReadCardRecordsEventListener mReadCardRecordsEventListener;
	private SmaAlertDialog mAlertDlg;
	
	/**
	 * The whole body sits in a catch of Throwable that passes everything to rethrow$, so checked
	 * exceptions leave onCreate unwrapped even though it declares none.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try {
			// all calls and field accesses are dispatched through numeric ids
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 356564036, new Object[]{savedInstanceState});
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1670167621, new Object[]{7}))
					.booleanValue();
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 2000993227,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-480199614))
					.intValue()});
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1353008183,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(1715452872))
					.intValue()});
			// Both stored values below are read from this one result, so it must be fetched before
			// either setField call.
			Object source = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 939047878, null);
			// This stored value is the source that the three ranges are cut from, and it is passed
			// again to the created object near the end.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1184218061,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(source,
					-425804849, null), -1559381044,
					new Object[]{Application.decodeString("")}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1115571245,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(source, -1732854838,
					new Object[]{Application.decodeString("")}));
			// Both views are looked up with the same id 402832337 but different static integers.
			// Each is stored by id so that later -93207789 calls can give it text.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1815233586,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 402832337,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-518014000))
					.intValue()}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1362117676,
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 402832337,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-349258793))
					.intValue()}));
			// recordValue is derived from the value stored under -1115571245 just above, so that
			// setField must come first.
			Object recordValue = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1498498091,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1115571245)});
			Object numberView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1815233586);
			// The end of the first range and the start of the second share this value, so the
			// ranges meet without a gap: 0-4, then 4-8.
			Integer firstGroupEnd = 4;
			if (numberView != null) {
				// Each -1831945253 call on the builder returns the object the next call is chained
				// on, so every piece and separator is added in order to the same builder.
				Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(945667026, null);
				// If any step throws, the catch leaves in the builder whatever was appended before
				// the failure, and that partial text is still applied to the view below.
				try {
					// the text is assembled from ranges 0-4, 4-8 and 8-12 of the stored value
					Object afterFirst = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(builder,
							-1831945253,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							1184218061), -931677179, null)}), -1831945253, new Object[]{Application.decodeString("")});
					Object firstText = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							1184218061), -796410800, null);
					// Range arrays hold the start in slot 0 and the end in slot 1, giving [0, 4]
					// here.
					Object[] firstRange = new Object[2];
					firstRange[1] = firstGroupEnd;
					firstRange[0] = 0;
					// The stored value is fetched again before each range instead of being reused,
					// and each range is cut from that fresh result.
					Object afterSecond = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(afterFirst,
							-1831945253,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(firstText, -2088582670,
							firstRange)}), -1831945253, new Object[]{Application.decodeString("")});
					Object secondText = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							1184218061), -796410800, null);
					// Second range is [4, 8], taking its start from firstGroupEnd.
					Object[] secondRange = new Object[2];
					secondRange[1] = 8;
					secondRange[0] = firstGroupEnd;
					Object afterThird = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(afterSecond,
							-1831945253,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(secondText,
							-2088582670, secondRange)}), -1831945253, new Object[]{Application.decodeString("")});
					Object thirdText = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							1184218061), -796410800, null);
					// Third range is [8, 12]. After it come two more appended constants, so the
					// text ends with two trailing pieces.
					Object[] thirdRange = new Object[2];
					thirdRange[1] = 12;
					thirdRange[0] = 8;
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(afterThird,
							-1831945253,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(thirdText,
							-2088582670, thirdRange)}), -1831945253, new Object[]{Application.decodeString("")}), -1831945253,
							new Object[]{Application.decodeString("")});
				} catch (Exception e) {
					// The exception is handed to one dispatched call and then swallowed, so
					// onCreate goes on to set the text.
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
				}
				// The builder's final result comes from call 1125104600 and is given to the first
				// view in one call.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1815233586), -93207789,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(builder, 1125104600,
						null)});
			} else {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1815233586), -93207789, new Object[]{Application.decodeString("")});
			}
			
			// With no recordValue, the second view gets a fixed decoded string and no created
			// object is attached.
			if (recordValue != null) {
				// A match with the decoded constant sets a resource-derived text and then makes a
				// no-argument call on the value stored under -1115571245.
				if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(recordValue, -1195982341,
						new Object[]{Application.decodeString("")})) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							-1362117676), -93207789,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 88587222,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-1117930535))
							.intValue()})});
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							-1115571245), -527254625, null);
				} else {
					// Otherwise the text is built from a new object that has four pieces appended
					// in order: resource text, constant, recordValue and resource text. Call
					// 1241760602 on it gives the result.
					Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
							-1362117676), -93207789,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
							null), -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 88587222,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-1637565540))
							.intValue()})}), -600456419, new Object[]{Application.decodeString("")}), -600456419,
							new Object[]{recordValue}), -600456419,
							new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 88587222,
							new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-183583843))
							.intValue()})}), 1241760602, null)});
				}
				// The constructor gets this, a static integer and the two stored values in that
				// order. The array is filled from slot 3 down, but the slot positions alone decide
				// the order.
				int resourceValue = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-1230259238);
				Object firstField = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1184218061);
				Object secondField = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1115571245);
				Object[] createArgs = new Object[4];
				createArgs[3] = secondField;
				createArgs[2] = firstField;
				createArgs[1] = resourceValue;
				createArgs[0] = this;
				Object created = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1467268003, createArgs);
				Object view = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 402832337,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-853296224))
						.intValue()});
				// The created object goes to the looked-up view, and a second call then passes
				// false to that same view.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(view, 1808907169, new Object[]{created});
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(view, 1849211806, new Object[]{false});
			} else {
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						-1362117676), -93207789, new Object[]{Application.decodeString("")});
			}
			
			// A text looked up from a static integer is passed with this to a static call, in the
			// argument order [text, this].
			Object text = Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 88587222,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(1785314215))
					.intValue()});
			Object[] staticArgs = new Object[2];
			staticArgs[1] = this;
			staticArgs[0] = text;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-867255388, staticArgs);
			// The last step looks up another view and passes it a new object built from this
			// activity.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this,
					402832337,
					new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-1129202779))
					.intValue()}), -1376207957,
					new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-597574750, new Object[]{this})});
		} catch (Throwable undeclared$) {
			// rethrow$ never returns normally. The throw keyword only satisfies the compiler's
			// check that this path ends.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Returns null if the list is null, if the first check below matches, or if an exception is
	 * caught. Otherwise it returns a string from the list size or a decoded constant. The checks
	 * read element 0 of the value stored under -1115571245, not the list passed in.
	 */
	private String getCardReocrdSize(ArrayList<CardTransRecord> recordList){
		Integer index = 0;
		// A null list is logged as a pair of decoded strings and gives null before any stored
		// field is touched.
		if(recordList == null){
			String first = Application.decodeString("");
			String second = Application.decodeString("");
			Object[] logArgs = new Object[2];
			logArgs[1] = second;
			logArgs[0] = first;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-600653058, logArgs);
			return null;
		}
		// Both checks look up index 0, so if the stored value is empty and the lookup throws, the
		// catch handles it and the method returns null.
		try{
			// The two conditions are tried in order, so whenever the first one matches, the second
			// is never evaluated.
			if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					-1115571245), -415777880, new Object[]{index}), -1278297175, null), -1195982341,
					new Object[]{Application.decodeString("")})){
				String first = Application.decodeString("");
				String second = Application.decodeString("");
				Object[] logArgs = new Object[2];
				logArgs[1] = second;
				logArgs[0] = first;
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-600653058, logArgs);
				return null;
			}else if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
					-1115571245), -415777880, new Object[]{index}), -1278297175, null), -1195982341,
					new Object[]{Application.decodeString("")})){
				return Application.decodeString("");
			}else{
				// The list size is unboxed and passed to a static call; a list of 3 records passes
				// 3, and the String cast takes whatever that call returns.
				return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-621102161,
						new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(recordList,
						722123686, null)).intValue()});
			}
			
		} catch (Exception e) {
			// A caught exception is handed to one call and the method then returns null.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
		}
		return null;
	}
	
	/**
	 * Creates an object from this and the content, stores it under id 597998508, and passes it a
	 * listener built from the same two arguments. A final no-argument call on the stored object
	 * comes last, so the listener is in place first.
	 */
	private void showAlertDialog(String content){
		try{
			try{
				Object[] dialogArgs = new Object[2];
				dialogArgs[1] = content;
				dialogArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 597998508,
						Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2069740544, dialogArgs));
				// The object is read back from the field rather than taken from a local, so the
				// calls below use whatever the field holds.
				Object dialog = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 597998508);
				Object[] listenerArgs = new Object[2];
				listenerArgs[1] = content;
				listenerArgs[0] = this;
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(dialog, -1766409209,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2047261613, listenerArgs)});
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						597998508), 1771682820, null);
			}catch(Exception e){
				// Exceptions are handled and swallowed here, so only Throwables that are not
				// Exceptions reach the outer rethrow$.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(e, -1202208265, null);
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * A back-key event whose dispatched action value equals ACTION_DOWN is consumed and returns
	 * true after two calls. Every other key goes to call -242631757 with [keyCode, event], and its
	 * Boolean is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(event, 1599913108, null))
				.intValue() == KeyEvent.ACTION_DOWN){
			// This static call is the same one CardRecordsActivity$1 makes on click.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(1473299275),
					-1164788822, null);
			// This call is made on the activity itself, while CardRecordsActivity$1 makes its
			// -1995652674 call on a value it reads by id.
			Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -1995652674, null);
			return true;
		}
		Object[] keyArgs = new Object[2];
		keyArgs[1] = event;
		keyArgs[0] = keyCode;
		return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, -242631757, keyArgs);
	}
	
	@Override
	public void finish(){
		// The first call runs before the second, and the second takes two integer arguments.
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 180599728, null);
		Object[] transitionArgs = new Object[2];
		// The chained assignment sets both slots to 0 in one statement.
		transitionArgs[0] = transitionArgs[1] = 0;
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(this, 1366932401, transitionArgs);
	}
	
	/**
	 * Calls the superclass finish directly, skipping the override above that makes the dispatched
	 * calls.
	 */
	private void super$finish() {
		super.finish();
	}
	
	/**
	 * Calls the superclass onCreate directly, skipping this class's override.
	 */
	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Calls the superclass onKeyDown directly, so the back-key handling above is skipped.
	 */
	private boolean super$onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
	 * throws clause. The RuntimeException return type exists only so callers can write throw
	 * rethrow$(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
