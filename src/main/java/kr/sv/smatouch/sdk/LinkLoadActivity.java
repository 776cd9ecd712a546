/*
 * Runs a page in the view held in field 665632348, posts form data built from intent extras to it,
 * and reacts to text messages the page sends back through HybridBridge.setMessage. Nearly every
 * step is a call through Application$LoadCardActivity$CashbeeLoadClientThread addressed by an
 * integer key, so state shared between callbacks sits in keyed fields such as the integer type
 * field 836484746. executeMessage splits a message and checks it with checkMessage. It then either
 * forwards it under work code 5 or 7, which nextActivity turns into LoadCardActivity or
 * CancelLoadActivity, or it calls a static object. onNewIntent posts to one of several static
 * URLs, and onKeyDown compares the view's current value against those same URLs.
 */
package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import kr.sv.smatouch.sdk.view.SmaAlertDialog;
import kr.sv.smatouch.sdk.view.SmaConfirmDialog;

/**
 * The fields below are declared by name, yet the methods reach them only through keyed getField
 * and setField calls, so within this class a field is known by its key, not its Java name. In
 * these comments a value "matches" a decoded string when the keyed test -1195982341 between them
 * returns true. Commands, actions and the stored class name are all compared with that test.
 */
public class LinkLoadActivity extends Activity {
	private NfcAdapter mNfcAdapter;
	private PendingIntent mPendingIntent;
	/**
	 * Evaluated once when the class is initialized, so every instance shares this single tag
	 * value.
	 */
	private static final String TAG = Application.decodeString("");
	private WebView mWebview;
	private String mCardNum;
	private Handler mHandler;

	private ProgressBar mProgressBar;
	private ImageButton mBackButton;
	private String mMrchtId;
	private String mMrchtMngNo;
	private SmaConfirmDialog mCancelAlert;
	private SmaAlertDialog mAlertDlg;
	private boolean isCanceled;
	private String mServiceId;
	private String mResultCode;
	private int mType;
	/**
	 * Runs before onCreate. It clears the cancel flag and stores a fresh no-argument instance,
	 * built from constructor key 1750776831, in field -1511670133, so that object exists before
	 * any lifecycle callback can read it.
	 */
	public LinkLoadActivity(){
		try{
			this.isCanceled = false;
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1511670133, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1750776831, null));
		}catch(Throwable throwable){
			// rethrow lets a checked throwable from the keyed calls leave the constructor
			// unchanged, without being wrapped and without a throws clause.
			throw rethrow(throwable);
		}
	}

	/**
	 * The setup order matters: the call that receives savedInstanceState comes first, then the
	 * launch intent is read into the type field and four string fields, then the views are looked
	 * up and wired, then a first page is posted or loaded, and last come the fields that onResume
	 * and onPause use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			// Boxed once so the same Integer serves both as the default when the type extra is
			// read and as the second argument of the static call that fills field 660389487.
			Integer zero = 0;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1008484728, new Object[] {savedInstanceState});
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 475184777, new Object[] {7})).booleanValue();

			// Each of these two calls takes an int read from a static field. A null static value
			// would fail in intValue before the call is made.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -189088122, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-480199614)).intValue()});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -210846068, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1589133681)).intValue()});

			// The launching intent is fetched once and read five times below, once for the type
			// and once for each string field.
			Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -736182643, null);

			// The type is read with a default of zero. A launch without that extra gives type 0,
			// which matches none of 5, 7 or 8 tested later. getWebviewPostParameter then skips the
			// fourth-field check and keeps the base prefix, and the last type checks in onKeyDown
			// do nothing.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 836484746, ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, -1987003410, new Object[] {Application.decodeString(""), zero})).intValue());
			// Each string field comes from its own decoded extra key. A missing extra leaves the
			// field null, which makes getWebviewPostParameter fail. Field 565493395 is required
			// only when the type is 5, and nextActivity copies it into the intent for work code 5.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 565493395, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[] {Application.decodeString("")}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -91767152, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[] {Application.decodeString("")}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 289717905, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[] {Application.decodeString("")}));
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1928413554, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[] {Application.decodeString("")}));

			// Two text lookups through key 1028898351 feed the static call below. With type 5,
			// loadType is the default text read from static -1378763113. With type 7 or 0 it is
			// the lookup for static 1752743572.
			Object defaultText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1378763113)).intValue()});
			Object loadType = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() != 5
					? Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1752743572)).intValue()})
					: defaultText;

			// The chosen text is handed to a static call together with this activity, after the
			// type is known and before any view is wired.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-867255388, new Object[]{loadType, this});

			// Field 2115681938 holds the result of the lookup keyed -740245867. onNewIntent calls
			// 1817033940 with 4 on it before most of its posts.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 2115681938, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -740245867, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1129202779)).intValue()}));
			// A new object, built with this activity as its only argument, is attached to field
			// 2115681938 through call -1376207957.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2115681938), -1376207957, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1322336613, new Object[]{this})});

			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -311771496, null);
			// Field -1314668906 comes from the same lookup call. Both failure paths of
			// getWebviewPostParameter call -1627341608 with 4 on it.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1314668906, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -740245867, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(722845337)).intValue()}));

			// Field 665632348 receives every post this class makes. onKeyDown compares this
			// field's value from call 1569832392 against the URL fields that onNewIntent posts to.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 665632348, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -740245867, new Object[] {((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(18136671)).intValue()}));
			// An object built with this activity is passed to the view through -390545766 before
			// any page is loaded into it.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), -390545766, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-449790371, new Object[]{this})});
			// resolver is the result of call 2098839139. onNewIntent appends the same call's
			// result when it switches the type to 8.
			Object resolver = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 2098839139, null);
			// str_setting is the static URL field that onNewIntent also posts to in its type-8
			// branch, so both paths reach the same address.
			Object str_setting = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2045329824);
			// The whole first-page step runs only when resolver does not match the literal empty
			// string. When it does match, nothing is posted or loaded here, and the view stays
			// empty until onNewIntent or the page itself acts.
			if(!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resolver, -1195982341, new Object[] {""})).booleanValue()){
				// The static check takes the value from this activity's call -440418719, the same
				// value nextActivity and onCreate pass first when building intents. A true result
				// leads to the posting path, and a false one loads a fixed decoded address
				// instead.
				if(((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2075705184, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null)})).booleanValue()){
					// Passes true into the object returned by the view's call 349552222, before
					// the bridge object is attached and the page is posted.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), 349552222, null), -925581721, new Object[] {true});
					// Attaches a new object, built with this activity and null, under a decoded
					// name through call -405160347.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), -405160347, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-945963420, new Object[]{this, null}), Application.decodeString("")});
					Object webView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348);
					// resolver is turned into bytes by static 171163234 with a decoded second
					// argument. onNewIntent uses the same conversion on its post data.
					byte[] b = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(171163234, new Object[]{resolver, Application.decodeString("")});
					// Posts the bytes to str_setting through -39272853, the call every post in
					// this class makes on the view.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(webView, -39272853, new Object[]{str_setting, b});
					// A third object built with this activity is handed to the view through
					// -234242455, after the post has been issued.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), -234242455, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-963002776, new Object[]{this})});
				} else {
					// Fallback when the static check fails: a fixed decoded address goes through
					// -1841314988. The web client makes that same call for URLs it keeps in the
					// view.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), -1841314988, new Object[] {Application.decodeString("")});
				}
			}
			// The same assignment runs again in onResume. onPause calls into this field only while
			// it is non-null.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1988279910, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(693879575, new Object[]{ this }));

			// The intent targets this same activity class. It is built with the value from call
			// -440418719, as the intents in nextActivity are.
			Object i2 = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-202259691, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null), LinkLoadActivity.class});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(i2, -1247165678, new Object[] {805306368});
			// The static call wraps this activity, zero, the self-targeting intent and a second
			// flag value. The result is stored in field 660389487, which onResume hands over on
			// every resume.
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 660389487, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(671859483, new Object[]{this, zero, i2, 167772160}));
		}catch(Throwable throwable){
			throw rethrow(throwable);
		}
	}

	/**
	 * Builds the post data for the web view. Shows an error and returns an empty string when a parameter is missing.
	 */
	private String getWebviewPostParameter(){
		// Only the success path assigns result. Both failure paths return the empty string
		// directly, so an empty string here signals failure, while getDefaultPostParam returns
		// null instead.
		Object result;
		try{
			// Fields -91767152, 289717905 and -1928413554 must each be non-null, must give a
			// nonzero value from call 310493949 followed by 182370805, and must not match a
			// decoded string. With type 5, field 565493395 must pass the same three checks. With
			// type 7 the clause after != 5 is true, so a null 565493395 is accepted.
			if(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -91767152) != null
					&& ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -91767152), 310493949, null), 182370805, null)).intValue() != 0
					&& !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -91767152), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
					&& Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 289717905) != null
					&& ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 289717905), 310493949, null), 182370805, null)).intValue() != 0
					&& !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 289717905), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
					&& Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1928413554) != null
					&& ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1928413554), 310493949, null), 182370805, null)).intValue() != 0
					&& !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1928413554), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
					&& (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() != 5
						|| Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 565493395) != null
						&& ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 565493395), 310493949, null), 182370805, null)).intValue() != 0
						&& !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 565493395), -1195982341, new Object[] {Application.decodeString("")})).booleanValue())){

				// The prefix defaults to one decoded string. Type 8 and type 7 each replace it
				// with a different decoded string. So type 5 and type 0 share the default, and
				// type 7 takes the second branch.
				String prefix = Application.decodeString("");
				if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 8){
					prefix = Application.decodeString("");
				} else if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 7){
					prefix = Application.decodeString("");
				}
				// The builder object comes from constructor key 945667026. onNewIntent uses the
				// same builder with the same append call, -1831945253, and the same build call,
				// 1125104600.
				Object param = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(945667026, null);
				// Sixteen appends run from the innermost call outward. Pairs of decoded strings
				// separate four values: the result of -2067153299, field -91767152, field
				// 289717905, and field -1928413554 passed through static -1865302422. The chosen
				// prefix is appended last.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param,
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2067153299, null)}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -91767152)}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 289717905)}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1865302422, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1928413554)})}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {Application.decodeString("")}),
						-1831945253, new Object[] {prefix});
				// The built result is cast to String at the end of the method, so a build result
				// of another type would fail there, outside this try block.
				result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param, 1125104600, null);
			} else {
				// On missing data, this activity's call 1406647916 receives a text looked up from
				// static -213459, and then field -1314668906 gets -1627341608 with 4. The method
				// returns at once.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1406647916, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-213459)).intValue()})});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1314668906), -1627341608, new Object[]{4});
				return "";
			}
		}catch(Exception e){
			// obj and errorMessage form the same pair of arguments that checkMessage passes to
			// static -600653058 when it catches an exception.
			Object obj = Application.decodeString("");
			// The message is assembled in a fresh builder from constructor key 294503196: a
			// decoded lead-in, then the value reached from the exception through calls 351257345
			// and 9026805.
			Object errorMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
					-600456419, new Object[] {Application.decodeString("")}),
					-600456419, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null), 9026805, null)}),
					1241760602, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[] { obj, errorMessage});
			// After logging, the failure path matches the missing-data path except that the
			// looked-up text comes from static 191610410.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1406647916, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(191610410)).intValue()})});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1314668906), -1627341608, new Object[]{4});
			return "";
		}
		return (String) result;
	}

	/**
	 * Entry point for text the page sends through HybridBridge.setMessage. A null or zero-length
	 * message does nothing. Otherwise the text is split, checkMessage filters it, and the first
	 * element picks one of nine command branches. A command that matches none of them is ignored.
	 */
	public void executeMessage(String message){

		try{
			if(message != null
					&& ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(message, 182370805, null)).intValue() != 0){

				// The split uses call 794017395 with a decoded separator. Its result is cast to
				// Object[], and element 0 is the command the branches below test.
				Object[] param = (Object[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(message, 794017395, new Object[] { Application.decodeString("") });
				Object str_cmd = param[0];

				// A rejected array shows the text looked up from static -1936801054 through call
				// 1406647916 and stops. No command branch runs.
				if(!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 283426416, new Object[] { param})).booleanValue()){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1406647916, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1936801054)).intValue()})});
					return;
				}

				// The first two commands forward the whole array through call 1796456049, with
				// work code 5 or 7, the same codes nextActivity handles.
				if (((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1796456049, new Object[] {5, param});
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1796456049, new Object[] {7, param});
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

					// The third command calls 736083566 on static object -1466515605 and then this
					// activity's -1598636927. Most of the other branches end with that same
					// -1598636927 call.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), 736083566, null);
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

					// param[2] is read only when param[1] matches. An array of length two that
					// passes the param[1] test throws here, the catch below logs it, and
					// -1598636927 is not called.
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] { Application.decodeString("")})).booleanValue()
							&& !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[2], -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("")});
					} else {

						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("")});
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("")});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

					// param[1] picks the target. Either of two values goes to static -1466515605,
					// and a third goes to static 1920122728. If param[1] matches none of them,
					// nothing is called and the activity stays as it is.
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("")});
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
					} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 138002039, null);
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
					}
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

					// In the seventh command, param[1] selects the static object and param[2]
					// selects its call. If param[2] matches neither value, no call is made, but
					// -1598636927 still runs.
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

						if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[2], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), 736083566, null);
						} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[2], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("")});
						}
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
					} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

						if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[2], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] { Application.decodeString("")});
						} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[2], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] { Application.decodeString("")});
						}
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
					}
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

					// Only five whitelisted values of param[1] are forwarded, unchanged, to
					// 1113046083 on static 1920122728. Any other value is dropped, but -1598636927
					// runs either way.
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] { param[1]});
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
						|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str_cmd, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

					// Either of two command names leads here. The same five-value whitelist on
					// param[1] decides whether param[1] is passed to -815874950 on static
					// -1466515605.
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { param[1]});
					}
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
				}
			}
		}catch(Exception e){
			// Any exception from splitting, indexing or a keyed call is reported through the
			// exception's own call -1202208265 and goes no further. The page gets no reply.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
		}
	}

	/**
	 * Returns false only for a null or empty array, or when one of the two recognised commands
	 * breaks its rule. Every other array, including unknown commands, passes.
	 */
	private boolean checkMessage(String[]param){
		try{
			// A null array and an empty one are rejected before element 0 is read, so the tests
			// below have at least one element to work with.
			if(param == null || param.length == 0 ){
				return false;
			}

			// For the first recognised command, an array of more than eight elements, or a
			// param[1] that matches null, is rejected. With exactly eight elements the array
			// passes if param[1] is set.
			if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[0], -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

				if(param.length > 8){
					return false;
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[1], -1195982341, new Object[] {null})).booleanValue()){
					return false;
				}
			} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[0], -1195982341, new Object[] { Application.decodeString("")})).booleanValue()){

				// The second recognised command allows up to ten elements and checks param[4]
				// against null. For example, seven elements with a set param[4] pass, and eleven
				// elements fail on the length check before param[4] is read.
				if(param.length > 10){
					return false;
				} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(param[4], -1195982341, new Object[] {null})).booleanValue()){
					return false;
				}
			}
		}catch(Exception e){
			// An exception in the checks, such as reading param[4] from a three-element array, is
			// logged through static -600653058 with the value from the exception's call
			// -781927243, and control falls through to return true.
			Object obj = Application.decodeString("");
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[] { obj, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -781927243, null)});
		}
		return true;
	}

	/**
	 * Returns information to be processed on the server by stringing it together.
	 */
	private String getDefaultPostParam(){
		// Only the success path assigns result. Every failure path returns null, unlike
		// getWebviewPostParameter, which returns an empty string, so callers must test for null.
		Object result;
		try{
			// param starts as a decoded string and is appended after the first seven decoded
			// pieces.
			String param = Application.decodeString("");

			Object home_url = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(906085096, null);
			// Three static lookups take the value from call -440418719. versionName and home_url
			// come from static calls without arguments.
			Object owner_key = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1216036117, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null)});
			Object encKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1451769966, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null)});
			Object encMrchtKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(292142345, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null)});
			Object versionName = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1095451381, null);
			// versionCode comes from a static call given an int read from static field 394182260.
			// The call -827866337 with argument 2 is applied to it when it is appended.
			Object versionCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1165967755, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(394182260)).intValue()});

			// owner_key and home_url must both be non-null, must give a nonzero value from
			// 310493949 followed by 182370805, and must not match a decoded string. home_url must
			// also pass static -1164197143. For example, a null owner_key fails the first clause,
			// the later calls are skipped, and the method shows an error and returns null.
			if(owner_key != null
					&& home_url != null
					&& ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(owner_key, 310493949, null), 182370805, null)).intValue() != 0
					&& ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(home_url, 310493949, null), 182370805, null)).intValue() != 0
					&& !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(owner_key, 310493949, null), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
					&& !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(home_url, 310493949, null), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
					&& ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1164197143, new Object[]{home_url})).booleanValue()){

				// Only home_url and owner_key pass through the static -1865302422 conversion.
				// encKey, encMrchtKey and versionName are appended as their lookups returned them.
				Object encHomeUrl = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1865302422, new Object[]{home_url});
				Object encOwnerKey = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1865302422, new Object[]{owner_key});
				Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null);
				// The appends run from the innermost call outward: seven decoded pieces, then
				// param, then each value preceded by two decoded pieces in this order: encHomeUrl,
				// encOwnerKey, encKey, encMrchtKey, versionName and versionCode.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder,
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {param}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {encHomeUrl}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {encOwnerKey}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {encKey}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {encMrchtKey}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {versionName}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application.decodeString("")}),
						-600456419, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(versionCode, -827866337, new Object[] {2})});
				result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, 1241760602, null);
			} else {
				// On failed validation, call 1406647916 receives the text for static 2063123174
				// and the method returns null. An exception instead uses static -515326420, so the
				// two causes show different texts.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1406647916, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174)).intValue()})});
				return null;
			}
		}catch(Exception e){
			// The exception is reported through its own call -1202208265 before the error text is
			// shown, and null is returned.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1406647916, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-515326420)).intValue()})});
			return null;
		}
		return (String) result;
	}

	/**
	 * Work code 5 builds an intent for LoadCardActivity, carrying the message array and field
	 * 565493395. Work code 7 builds one for CancelLoadActivity, carrying the integer type field
	 * and the message array. Any other code leaves intent null, so nothing is started. For
	 * example, nextActivity(6, msg) returns without effect.
	 */
	public void nextActivity(int work, String[] message) {
		Object intent = null;
		if(work == 5){
			intent = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-202259691, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null), LoadCardActivity.class});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 1851178610, new Object[]{Application.decodeString(""), message});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, -1599620094, new Object[]{Application.decodeString(""), Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 565493395)});
		} else if(work == 7){
			intent = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-202259691, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -440418719, null), CancelLoadActivity.class});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, -2009809855, new Object[]{Application.decodeString(""), ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue()});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 1851178610, new Object[]{Application.decodeString(""), message});
		}
		if(intent != null){
			// Flags are set through -1231176570 only after an intent exists. Starting it uses call
			// 1095941276, the same call the web client uses to hand other URLs to an external
			// activity.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, -1231176570, new Object[]{872415232});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1095941276, new Object[]{intent});
		}
	}

	/**
	 * Each call replaces the dialog in field 1375846011 with a new one built with this activity
	 * and title. The listener built with the same two values is attached before the final call
	 * 1771682820 is made on the dialog.
	 */
	public void showAlertDialog(String title) {
		try{
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1375846011, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2069740544, new Object[]{this, title}));
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1375846011), -1766409209, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1053639048, new Object[]{this, title})});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1375846011), 1771682820, null);
		}catch(Throwable throwable){
			throw rethrow(throwable);
		}
	}
	/**
	 * The dialog in field 823311993 is rebuilt each time from this activity and value. Two
	 * separate objects, each built with this activity, are attached through 698072208 and
	 * -1893024626 before call 1623637143.
	 */
	private void showCancelAlert(String value){
		try{
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 823311993, Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1198736243, new Object[]{this, value}));
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 823311993), 698072208, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-2132754826, new Object[]{this})});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 823311993), -1893024626, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1849671231, new Object[]{this})});
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 823311993), 1623637143, null);
		}catch(Throwable throwable){
			throw rethrow(throwable);
		}
	}

	/**
	 * Calls this activity's -1212857916 first and the static 1221442652 second. The override makes
	 * no direct super call, so the Activity version is reached only if one of these keyed calls
	 * gets there.
	 */
	@Override
	protected void onDestroy() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1212857916, null);
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1221442652, null);
	}

	@Override
	public void onStart() {
		// The whole body is one keyed call on this activity, and no super call appears directly
		// here.
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1630715453, null);
	}

	@Override
	public void onStop() {
		// As with onStart, the override delegates entirely to one keyed call.
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1576648314, null);
	}

	/**
	 * The keyed call -310591933 runs first. The object in field 1988279910 is given this activity
	 * through -920929186 only when onCreate or onResume stored a non-null value.
	 */
	@Override
	protected void onPause() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -310591933, null);

		if(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1988279910) != null){
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1988279910), -920929186, new Object[]{this});
		}
	}

	/**
	 * Read NFC Data
	 */
	@Override
	protected void onResume() {
		try{
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 654097984, null);
			Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1988279910, Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(693879575, new Object[]{this}));

			if(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1988279910) == null){

				int urlCode = ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue();
				Object activity = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1566065564)).intValue()});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1023393345, new Object[]{urlCode, this, activity});
			}else if(!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1988279910), -593183643, null)).booleanValue()){

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1463336510, new Object[]{this});
			}
			if(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1988279910) != null){
				// Passes the value that onCreate built from an intent targeting this same class,
				// with two nulls for the remaining arguments.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1988279910), 2133572715, new Object[] {this, Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 660389487), null, null});
			}
		}catch(Throwable throwable){
			throw rethrow(throwable);
		}
	}

	/**
	 * Reads seven string extras from the new intent and does nothing unless the action is set. It
	 * then appends the extras to a fresh builder, picks a static URL by action and class name, and
	 * posts the built data to the view. A NullPointerException inside is reported and dropped.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		try{
			try{
				Object action = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});
				Object tagName = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});
				Object uri = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});
				Object pathPrefix = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});
				Object type = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});
				Object pkgName = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});
				Object className = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, 974701281, new Object[]{Application.decodeString("")});

				// With a null action, the builder stays unused and no post is made.
				if(action != null){
					// Builds the post data for the received action and posts it to the web view.
					Object obj = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(945667026, null);
					// url is assigned on every path that reaches the post below. Paths that return
					// early skip the post altogether.
					Object url;
					// This test holds unless the action matches the first value, or matches the
					// second value while className matches a set value. In those two cases the
					// else branch at the end posts the package, URI, path and type extras to
					// static URL 92716615.
					if(!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
							&& (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
								|| !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(className, -1195982341, new Object[] {Application.decodeString("")})).booleanValue())){

						// The same pattern sorts the remaining actions. Two action values, or a
						// third value paired with a set class name, take the else branch that
						// stores className and posts to static URL -1031029179.
						if(!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
								&& !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
								&& (!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
									|| !((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(className, -1195982341, new Object[] {Application.decodeString("")})).booleanValue())){

							// Either of these two actions calls static -1466515605 with a decoded
							// argument, then this activity's -1598636927, and returns without
							// posting.
							if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
									|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] {Application.decodeString("")});
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
								return;
							}
							// This action switches the type to 8, so getWebviewPostParameter and
							// onKeyDown treat the screen as type 8 from now on. The builder
							// receives only the result of 2098839139, and the post goes to the
							// same URL onCreate used for resolver.
							if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

								Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 836484746, 8);
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(obj, -1831945253, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 2098839139, null)});
								url = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2045329824);
							} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

								// The view in field 2115681938 gets 1817033940 with 4 before the
								// builder is filled, as in every branch that builds a full set of
								// extras.
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2115681938), 1817033940, new Object[]{4});
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(obj,
										-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2067153299, null)}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {tagName}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {pkgName}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {uri}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {pathPrefix}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {Application.decodeString("")}),
										-1831945253, new Object[] {type});
								url = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(207339074);
							} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

								// The class name is stored in field 633519684 before it is tested.
								// onKeyDown later reads that field to decide which static object
								// call to make.
								Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 633519684, className);

								// A class name that does not match the decoded value leads to a
								// post to static URL -2001945141. A matching one calls static
								// 1920122728 instead, and url becomes the empty string, with which
								// the post below still runs.
								if(!((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 633519684), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){

									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2115681938), 1817033940, new Object[]{4});
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
											Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(obj,
											-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2067153299, null)}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {className}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {tagName}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {Application.decodeString("")}),
											-1831945253, new Object[] {uri});
									url = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2001945141);
								} else {
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] {Application.decodeString("")});
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
									url = "";
								}
							} else {
								// An unrecognised action that matches this value calls static
								// 1920122728 and returns without posting. Any other action sets
								// url to the empty string and continues to the post with an empty
								// builder.
								if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] {Application.decodeString("")});
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
									return;
								}
								url = "";
							}
						} else {
							// The class name is stored for onKeyDown here too. The fourth appended
							// piece is one of two decoded strings, chosen by whether the action
							// matches a third value.
							Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 633519684, className);
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2115681938), 1817033940, new Object[]{4});
							Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
									Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(obj,
									-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2067153299, null)}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
											? Application.decodeString("")
											: Application.decodeString("")}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 633519684)}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {tagName}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {Application.decodeString("")}),
									-1831945253, new Object[] {uri});
							url = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1031029179);
						}
					} else {
						// The fourth appended piece is chosen the same way, but this branch
						// appends pkgName, uri, pathPrefix and type, and posts to static URL
						// 92716615. onKeyDown tests that URL first.
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2115681938), 1817033940, new Object[]{4});
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
								Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(obj,
								-1831945253, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -2067153299, null)}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(action, -1195982341, new Object[] {Application.decodeString("")})).booleanValue()
										? Application.decodeString("")
										: Application.decodeString("")}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {pkgName}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {uri}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {pathPrefix}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {Application.decodeString("")}),
								-1831945253, new Object[] {type});
						url = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(92716615);
					}
					// The builder is read once, after every branch has appended its pieces, so
					// early returns leave it discarded.
					Object postData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(obj, 1125104600, null);
					Object webView = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348);
					String charset = Application.decodeString("");
					// Same byte conversion as the onCreate post, with the charset given as a
					// decoded string here instead of inline.
					byte[] bytes = (byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(171163234, new Object[]{postData, charset});
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(webView, -39272853, new Object[]{url, bytes});
				}
			}catch(NullPointerException e){
				// Only NullPointerException is caught here. It is reported through its own call
				// -736379794, and the intent is then ignored. Other throwables reach the outer
				// catch and are rethrown.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -736379794, null);
			}
		}catch(Throwable throwable){
			throw rethrow(throwable);
		}
	}
	/**
	 * Handles only the back key, and only when the event's call 1599913108 returns 0. Every such
	 * press is consumed by returning true. Other keys and other event values go to the superclass
	 * handler through call 1960361423.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(event, 1599913108, null)).intValue() == 0){
			// The branches compare the view's current value from 1569832392 with the URLs
			// onNewIntent posts to, in this order: 92716615, -1031029179, 207339074, -2001945141.
			// The first match wins.
			if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), 1569832392, null), -1195982341, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(92716615)})).booleanValue()){

				// Type 5 or 8 calls 736083566 on static -1466515605, and type 7 calls 138002039 on
				// static 1920122728. Any other type calls neither, but -1598636927 still runs.
				if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 5
						|| ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 8){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), 736083566, null);

				} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 7){
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 138002039, null);
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);
			} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), 1569832392, null), -1195982341, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1031029179)})).booleanValue()){

				if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 5
						|| ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 8){
					// The stored class name from onNewIntent selects which decoded argument goes
					// to static -1466515605. With a class name that matches neither value, or a
					// type of 7 or 0, only -1598636927 runs.
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 633519684), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] {Application.decodeString("")});
					}else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 633519684), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] {Application.decodeString("")});
					}
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);

			} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), 1569832392, null), -1195982341, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(207339074)})).booleanValue()){

				// Type 5 or 8 calls static -1466515605, and type 7 calls 138002039 on static
				// 1920122728. Any branch that is taken ends with -1598636927.
				if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 5
						|| ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 8){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] {Application.decodeString("")});

				} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 7){
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 138002039, null);
				} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 7){
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] {Application.decodeString("")});
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);

			} else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 665632348), 1569832392, null), -1195982341, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2001945141)})).booleanValue()){

				// For type 5 or 8 one decoded argument goes to static -1466515605. For type 7, the
				// stored class name chooses which decoded argument goes to 1113046083 on static
				// 1920122728.
				if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 5
						|| ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 8){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] {Application.decodeString("")});

				} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 7){
					if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 633519684), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] {Application.decodeString("")});
					}else if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 633519684), -1195982341, new Object[] {Application.decodeString("")})).booleanValue()){
						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] {Application.decodeString("")});
					}
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1598636927, null);

			} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 5){
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1907146185, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(693157013)).intValue()})});

			} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 7){
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1907146185, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(802536790)).intValue()})});

			} else if(((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 836484746)).intValue() == 8){
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1907146185, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1028898351, new Object[]{((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1560887866)).intValue()})});
			}
			// Returning true stops the default back handling, so a matched URL with an unmatched
			// type still consumes the press.
			return true;
		} else {
			return ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1960361423, new Object[]{keyCode, event})).booleanValue();
		}
	}
	@Override
	public void finish() {
		// The keyed call -1373651508 comes first, and then call -1072710195 receives 0 and 0. No
		// direct super.finish appears in this override, while super$finish below does reach it.
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1373651508, null);
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1072710195, new Object[]{0, 0});
	}

	private void super$finish() {
		// Reaches Activity.finish without going through the override above, which would otherwise
		// repeat its keyed calls.
		super.finish();
	}

	private void super$onCreate(Bundle savedInstanceState) {
		// Calls the Activity version that the onCreate override in this class replaces, because
		// that override makes no direct super call.
		super.onCreate(savedInstanceState);
	}

	private void super$onDestroy() {
		// Gives a separate name to Activity.onDestroy, which the override above never calls
		// directly.
		super.onDestroy();
	}

	private boolean super$onKeyDown(int keyCode, KeyEvent event) {
		// Returns the superclass result for keys that the override above does not consume.
		return super.onKeyDown(keyCode, event);
	}

	private void super$onPause() {
		// Gives a separate name to Activity.onPause, which the override never calls directly.
		super.onPause();
	}

	private void super$onResume() {
		// Gives a separate name to Activity.onResume, which the override never calls directly.
		super.onResume();
	}

	private void super$onStart() {
		// Gives a separate name to Activity.onStart, since the override holds only one keyed call.
		super.onStart();
	}

	private void super$onStop() {
		// Gives a separate name to Activity.onStop, since the override holds only one keyed call.
		super.onStop();
	}

	public void setEventListener() {}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because generics are erased, the cast to T is unchecked and does nothing at runtime, so
		// the original throwable propagates unwrapped. The RuntimeException return type lets
		// callers write throw rethrow(t), which the compiler accepts as ending the branch.
		throw (T) thrown;
	}

	/**
	 * Keeps in the view the URLs that pass the 487308494 check against static 1461370073, and
	 * sends every other URL to an external activity through the enclosing activity. Page start and
	 * finish each set a value on objects obtained from the activity in field -1043743629.
	 */
	class MyWebViewClient extends WebViewClient{
		/**
		 * Starts as true in the constructor. onPageFinished sets field -1306084143 to false
		 * through the keyed setter.
		 */
		private boolean timeout;
		public MyWebViewClient(){
			this.timeout = true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			// A URL that passes the 487308494 check against either decoded string gets 1817033940
			// with 4 on the object that static -356139817 returns for the outer activity. Every
			// other URL gets 0 there.
			if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(url, 487308494, new Object[]{Application.decodeString("")})).booleanValue()
					|| ((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(url, 487308494, new Object[]{Application.decodeString("")})).booleanValue()){

				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-356139817, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1043743629)}), 1817033940, new Object[]{4});
			} else {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-356139817, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1043743629)}), 1817033940, new Object[]{0});
			}
			// For each page start, a new object wrapping this client and the view is built and run
			// through call -443630553. Several quick starts therefore create several such objects.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1101349675, new Object[]{this, view})}), -443630553, null);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try{
				// The keyed call -1963410222 takes the same view and url first. The object from
				// static 1065139419 then gets -1627341608 with 8, and only after that is field
				// -1306084143 set to false.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1963410222, new Object[]{view, url});
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1065139419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1043743629)}), -1627341608, new Object[]{8});
				Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1306084143, false);
			}catch(Throwable throwable){
				throw rethrow(throwable);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,String description,String failingUrl){
			// On any load error the view gets a fixed decoded address through the same call that
			// keeps an accepted URL in the view, whatever the error code or failing URL was.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(view, -1841314988, new Object[]{Application.decodeString("")});
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try{
				// Only URLs that pass the 487308494 check against static 1461370073 stay in the
				// view. Any other URL is wrapped by static 2077277398 and placed in a new intent
				// with a decoded action.
				if(((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(url, 487308494, new Object[]{ Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1461370073)})).booleanValue()){

					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(view, -1841314988, new Object[]{url});
				} else {
					// Hands any other URL over to an external activity.
					String action = Application.decodeString("");
					Object uri = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2077277398, new Object[]{url});
					Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(674610335, new Object[]{action, uri});
					// The intent is started through call 1095941276 on the outer activity in field
					// -1043743629, the same start call nextActivity uses.
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1043743629), 1095941276, new Object[]{intent});
				}
			}catch(Exception e){
				// A failure while building or starting the intent is reported through the
				// exception's own call -1202208265, and the URL is dropped.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
			}
			// Returns true on every path, including after an exception. In the WebViewClient
			// contract that means the client handled the URL, so the view never loads it on its
			// own.
			return true;
		}

		private void super$onPageFinished(WebView view, String url) {
			// Reaches WebViewClient.onPageFinished, which the override above never calls directly.
			super.onPageFinished(view, url);
		}

		// Rethrows any throwable without declaring it.
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// Same unchecked rethrow as the outer class, repeated here because onPageFinished
			// rethrows from inside this inner class.
			throw (T) thrown;
		}
	}

	/**
	 * The private constructor allows only the enclosing activity to create bridges. Its single
	 * method is the only entry that takes text from the page.
	 */
	class HybridBridge {
		private HybridBridge() {}

		@JavascriptInterface
		public void setMessage(String message){
			((Boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1890794669, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 2082784074)}), 1061667665, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1274331984, new Object[] {this, message})})).booleanValue();
		}
	}
}
