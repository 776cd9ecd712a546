/*
 * Drives an Android Activity through numeric-id reflective access on
 * Application$LoadCardActivity$CashbeeLoadClientThread: getField and setField for fields,
 * invokeMethod and invokeStatic for calls, newInstance for construction, with text from
 * Application.decodeString. onCreate reads two values from an object it obtains from the activity
 * and goes on only when both are non-null. It ends with the same closing call that onKeyDown and
 * the dismiss listener use. checkRecordData and initTransParameter fill the TransParameter held in
 * the field that access$000 returns, and their failure paths each report through one two-step call
 * with their own static int. SendCardRecordsThread performs one request/response exchange and
 * reports its outcome as an integer code, including the 604 and 801 that SendRecordsActivity$2
 * tests.
 */
package kr.sv.smatouch.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.ArrayList;

import kr.sv.smatouch.sdk.interfaces.SendCardRecordsEventListener;
import kr.sv.smatouch.sdk.smartcard.CardInfo;
import kr.sv.smatouch.sdk.smartcard.CardTransRecord;
import kr.sv.smatouch.sdk.utils.TransParameter;
import kr.sv.smatouch.sdk.view.SmaAlertDialog;

public class SendRecordsActivity extends Activity {
    /**
     * Decoded once when the class is initialised and shared by every instance.
     */
    private static final String TAG = Application.decodeString("");
    /**
     * Read and written through field id -2053652962 (the id access$000 uses); initTransParameter
     * replaces it with a fresh object and checkRecordData writes into it.
     */
    private TransParameter mTransParam;
    /**
     * Read and written through field id -2072658396 (the id access$100 uses); initTransParameter
     * sets it as its last step.
     */
    private String mAddTrData;
    private CardInfo mCardInfo;
    /**
     * Populated in the constructor through field id -918176175, which access$200 reads back as a
     * Handler.
     */
    private Handler handler;
    private SmaAlertDialog mAlertDlg;
    private ArrayList<CardTransRecord> mRecordList;

    /**
     * Being static, one listener is shared by every instance of this activity and outlives any
     * single instance.
     */
    public static SendCardRecordsEventListener mSendCardRecordsEventListener;

    /**
     * The handler field is set here rather than in onCreate, so it already holds an object built
     * from this activity before any lifecycle method runs.
     */
    public SendRecordsActivity() {
        try {
            // handler 필드 초기화
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -918176175,
                    Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(502513232, new Object[]{this}));
        } catch (Throwable undeclared$) {
            // Any Throwable from the reflective construction, checked or not, propagates unchanged
            // through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static accessor letting nested code read the TransParameter field without direct access to
     * the private member.
     */
    static TransParameter access$000(SendRecordsActivity activity) {
        return (TransParameter) Application$LoadCardActivity$CashbeeLoadClientThread.getField(activity, -2053652962);
    }

    /**
     * Static accessor for the String held under field id -2072658396, the value initTransParameter
     * assigns last.
     */
    static String access$100(SendRecordsActivity activity) {
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.getField(activity, -2072658396);
    }

    /**
     * Static accessor returning the object the constructor placed in the handler field.
     */
    static Handler access$200(SendRecordsActivity activity) {
        return (Handler) Application$LoadCardActivity$CashbeeLoadClientThread.getField(activity, -918176175);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Given the Bundle, so it runs before the launch values are read; the order of the
            // steps below depends on it.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -755515826, new Object[]{savedInstanceState});
            // The object fetched here is the source of both values stored on the next lines.
            Object intent = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1852981673, null);
            // Stores the result of a chained lookup on the fetched object under field id
            // 1001963092; initTransParameter later reads several values from this same field.
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, 1001963092,
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent,
                    -425804849, null), -1559381044,
                    new Object[]{Application.decodeString("")}));
            // Second value taken from the same object, stored under field id -1700544939 and later
            // passed on to a method of this activity.
            Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1700544939,
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(intent, -1732854838,
                    new Object[]{Application.decodeString("")}));

            // Both stored values must be non-null. If either is missing, nothing is set up and
            // only the report call in the else branch runs.
            if (Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1700544939) != null
                    && Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1001963092) != null) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -94388654, null);
                // The value stored under -1700544939 is passed straight on as the single argument.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 2117320283,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1700544939)});
            } else {
                // Same call on the same static object that SendRecordsActivity$2 makes for every
                // code except 801.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1491614903),
                        2116797254, new Object[]{Application.decodeString("")});
            }

            // Runs on both branches, so onCreate always ends with this closing call unless an
            // earlier step throws.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 732675672, null);
        } catch (Throwable undeclared$) {
            // Rethrows anything the reflective calls raised without wrapping it.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Shows a dialog for the given text. The dialog object is built from this activity plus the
     * text and stored under field id -1412579751. A listener built from the same pair is attached,
     * and the stored dialog is then read again for the final call.
     */
    private void showAlertDialog(final String content) {
        try {
            try {
                // Slots are filled index 1 first, then index 0, but the resulting argument order
                // is still (activity, content).
                Object[] dialogArgs = new Object[2];
                dialogArgs[1] = content;
                dialogArgs[0] = this;
                // The new dialog replaces any previous one in the field; later calls read it back
                // from the field rather than from a local variable.
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -1412579751,
                        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2069740544, dialogArgs));
                Object alertDialog = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1412579751);
                // Same (activity, content) pair as the dialog, matching the two-argument
                // constructor of SendRecordsActivity$1.
                Object[] listenerArgs = new Object[2];
                listenerArgs[1] = content;
                listenerArgs[0] = this;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(alertDialog, -1766409209,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-1829519786, listenerArgs)});
                // Runs only after the listener is attached, so the listener is already in place
                // before this call is made.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -1412579751), 1771682820, null);
            } catch (Exception e) {
                // An Exception is passed to a no-argument call on itself and not rethrown, so a
                // failure while building or showing the dialog ends the method quietly.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            }
        } catch (Throwable undeclared$) {
            // Only Throwables that are not Exceptions, such as Errors, get past the inner catch to
            // this point.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both conditions must hold: the back key, and a zero from the call on the event. Any
        // other key, or a nonzero value, goes to the delegated path below.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(event, 1599913108, null)).intValue() == 0) {
            // Same no-argument call on the static object that SendRecordsActivity$2 makes for code
            // 801.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1491614903),
                    -1044792069, null);
            // Same closing call that ends onCreate and that the dismiss listener makes.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 732675672, null);
            // Returning true marks the key event as consumed, so the default back handling does
            // not also run.
            return true;
        }

        // Arguments are packed as (keyCode, event), the same order super$onKeyDown takes.
        Object[] superArgs = new Object[2];
        superArgs[1] = event;
        superArgs[0] = keyCode;
        return (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1302576671, superArgs);
    }

    @Override
    public void finish() {
        // This call is made before the two-int call below.
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -246825444, null);
        Object[] transitionArgs = new Object[2];
        // Both arguments are the int 0, assigned to slot 1 and then slot 0 in one chained
        // assignment.
        transitionArgs[0] = transitionArgs[1] = 0;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 572243485, transitionArgs);
    }


    /**
     * Returns without doing anything for a null list or when the check call on the list returns
     * false. Only a list that passes the check leads to the outer object being built and its
     * no-argument method called.
     */
    private void sendCardReocrd(ArrayList<CardTransRecord> array) {

        if (array == null) return;
        // The Boolean from this call decides whether anything is started; a false result stops
        // here with no further reporting from this method.
        if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 622509658,
                new Object[]{array})) {
            return;
        }

        // An object built from this activity is wrapped in a second newly built object, and the
        // no-argument call is made on the outer one.
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-955728866,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1555938851, new Object[]{this})}),
                -443630553, null);
    }


    //트랜잭션 데이터 검증
    private boolean checkRecordData(ArrayList<CardTransRecord> array) {
        try {
            // A null list reports through the shared failure call with its own static int and
            // returns false without touching the TransParameter.
            if (array == null) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1271053857,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -961429984,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1072676172))
                        .intValue()})});
                return false;
            }

            // Format string for the count text; it is combined with the list's size on the next
            // lines.
            String result = Application.decodeString("");
            // The list's size is read as an Integer, unboxed and passed through a static
            // conversion before formatting. For a list of 3 records, the int 3 is what gets
            // converted.
            Object[] countValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1693793542,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(array,
                    722123686, null)).intValue()})};
            Object[] formatCall = new Object[2];
            formatCall[1] = countValues;
            formatCall[0] = result;
            // Same static call shape used throughout this class: argument 0 is a format string and
            // argument 1 an Object[] of values.
            Object time = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, formatCall);

            // Element 0 of the list is read, a no-argument call is made on it, and the result is
            // compared with a decoded string. A match is reported as a failure with its own static
            // int.
            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(array,
                    -415777880, new Object[]{0}), -1278297175, null), -1195982341,
                    new Object[]{Application.decodeString("")})) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1271053857,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -961429984,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(418889037))
                        .intValue()})});
                return false;
            }

            Object recordTitle = ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(array,
                    -415777880, new Object[]{Integer.valueOf(0)}), -1278297175, null), -1195982341,
                    new Object[]{Application.decodeString("")}))
                    .booleanValue() ? Application.decodeString("") : time;

            // The result written to the TransParameter is built by a chain: a new object, two
            // calls that each take the previous result (first recordTitle, then a static call on
            // the whole list), and a final no-argument call whose result is passed as the
            // argument.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                    -2053652962), 1216463663,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                    null), -600456419, new Object[]{recordTitle}), -600456419,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-646988470,
                    new Object[]{array})}), 1241760602, null)});
            // True is returned only after the TransParameter has been written, so a true result
            // means that write ran without throwing.
            return true;
        } catch (Exception e) {
            // Any Exception inside the check is handled here rather than propagated: it is passed
            // to the same no-argument call used elsewhere, and a failure with a separate static
            // int is reported.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1271053857,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -961429984,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1854161581))
                    .intValue()})});
            // Callers get false for an exception as well as for a failed check.
            return false;
        }
    }

    /**
     * Fills a new TransParameter step by step: two source values are checked, the object is
     * created and stored, and each later step re-reads the stored field and calls one method on
     * it. It finishes by storing a formatted value in the field access$100 reads.
     */
    private void initTransParameter() {
        try {
            try {
                // Built from a static call on a value taken from this activity; the same activity
                // value is also passed to the static calls at the steps that use ids 2074591984
                // and -143408389.
                Object contextText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1216036117,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1059733977,
                        null)});
                Object defaultText = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(906085096, null);

                // Checks are ordered so the null tests short-circuit first; the calls that follow
                // on contextText and defaultText are made only after both are known to be
                // non-null.
                if (contextText == null || defaultText == null
                        || ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(contextText,
                        310493949, null), 182370805, null)).intValue() == 0
                        || ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(defaultText,
                        310493949, null), 182370805, null)).intValue() == 0
                        || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(contextText,
                        310493949, null), -1195982341, new Object[]{Application.decodeString("")})
                        || (Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(defaultText,
                        310493949, null), -1195982341, new Object[]{Application.decodeString("")})
                        || !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1164197143,
                        new Object[]{defaultText})) {
                    // Reports a failure with its own static int, but the method does not return
                    // here; execution continues and the TransParameter is still built with the
                    // same values.
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1271053857,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this,
                            -961429984,
                            new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174))
                            .intValue()})});
                }

                // The field must be set before any of the calls below, because each one reads the
                // object back from this field rather than from a local variable.
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -2053652962,
                        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(1569506031, null));

                // Each single-argument call from here on passes one decoded string into the
                // freshly created object.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -2144682959, new Object[]{Application.decodeString("")});

                Object paramForText = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String textFormat = Application.decodeString("");
                Object[] textValues = {Application.decodeString("")};
                Object[] textFormatCall = new Object[2];
                textFormatCall[1] = textValues;
                textFormatCall[0] = textFormat;
                // Each format-style value is computed by the same static call (format string,
                // Object[] values) before it is handed to the parameter object.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForText, -1886731470,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, textFormatCall)});

                Object paramForCardValue = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String cardValueFormat = Application.decodeString("");
                // Value comes from the launch-derived object stored in onCreate: a call on it, a
                // static conversion to Integer, unboxing, then the same static conversion used for
                // the record count.
                Object[] cardValueValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1693793542,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(326614062,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1001963092), -230310838, null)})).intValue()})};
                Object[] cardValueFormatCall = new Object[2];
                cardValueFormatCall[1] = cardValueValues;
                cardValueFormatCall[0] = cardValueFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForCardValue, 1760084736,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, cardValueFormatCall)});

                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -608912300,
                        new Object[]{Application.decodeString("")});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -1631011755, new Object[]{Application.decodeString("")});

                Object paramForSecondText = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String secondTextFormat = Application.decodeString("");
                Object[] secondTextValues = {Application.decodeString("")};
                Object[] secondTextFormatCall = new Object[2];
                secondTextFormatCall[1] = secondTextValues;
                secondTextFormatCall[0] = secondTextFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForSecondText, -1886731470,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, secondTextFormatCall)});

                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -1031355670,
                        new Object[]{Application.decodeString("")});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -1700085005,
                        new Object[]{Application.decodeString("")});
                // Another value derived from the same activity-level value read at the start of
                // the method.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -1627995407,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2074591984,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1059733977,
                        null)})});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -1115569426, new Object[]{Application.decodeString("")});
                // Both this call and the next pass in the result of a no-argument static call, so
                // their values depend on no state of this activity.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -1893416204,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1608434423, null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), 1647100658,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(94618357, null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -313015560,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-143408389,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -1059733977,
                        null)})});

                Object paramForDefaultPad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String defaultPadFill = Application.decodeString("");
                Object[] defaultPadArgs = new Object[3];
                defaultPadArgs[2] = defaultPadFill;
                defaultPadArgs[1] = 11;
                defaultPadArgs[0] = defaultText;
                // Same three-argument static call as the next six blocks: a source, an int, and a
                // decoded string. Here the source is defaultText and the int is 11.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForDefaultPad, -704068874,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, defaultPadArgs)});

                Object paramForContextPad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String contextPadFill = Application.decodeString("");
                Object[] contextPadArgs = new Object[3];
                contextPadArgs[2] = contextPadFill;
                contextPadArgs[1] = 30;
                contextPadArgs[0] = contextText;
                // Same three-argument call with contextText as source and 30 as the int.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForContextPad, 650691263,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, contextPadArgs)});

                // This call and the next four copy values straight from the object onCreate stored
                // under field id 1001963092; a null there reaches this catch block as an exception
                // only if the reflective call throws.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -266419524,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1001963092), -302269359, null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -2079341891,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1001963092), -796410800, null)});

                // Same count formatting as the record count in checkRecordData, but with a fixed 0
                // instead of a list size.
                Object paramForZeroCount = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String zeroCountFormat = Application.decodeString("");
                Object[] zeroCountValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1693793542,
                        new Object[]{0})};
                Object[] zeroCountFormatCall = new Object[2];
                zeroCountFormatCall[1] = zeroCountValues;
                zeroCountFormatCall[0] = zeroCountFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForZeroCount, -1676491975,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, zeroCountFormatCall)});

                Object paramForThirdText = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String thirdTextFormat = Application.decodeString("");
                Object[] thirdTextValues = {Application.decodeString("")};
                Object[] thirdTextFormatCall = new Object[2];
                thirdTextFormatCall[1] = thirdTextValues;
                thirdTextFormatCall[0] = thirdTextFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForThirdText, 200000195,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, thirdTextFormatCall)});

                // Value copied from the onCreate object through another of its no-argument calls.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), 502973222,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1001963092), -1675838386, null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), 2080817856,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1001963092), -2059092905, null)});
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        -2053652962), -84360511,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        1001963092), -230310838, null)});

                Object paramForShortPad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String shortPadSource = Application.decodeString("");
                String shortPadFill = Application.decodeString("");
                Object[] shortPadArgs = new Object[3];
                shortPadArgs[2] = shortPadFill;
                shortPadArgs[1] = 4;
                shortPadArgs[0] = shortPadSource;
                // The int here is 4 and the source is itself a decoded string.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForShortPad, 308396734,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, shortPadArgs)});

                Object paramForStaticPad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                Object staticPadSource = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-253050045);
                String staticPadFill = Application.decodeString("");
                Object[] staticPadArgs = new Object[3];
                staticPadArgs[2] = staticPadFill;
                staticPadArgs[1] = 8;
                staticPadArgs[0] = staticPadSource;
                // The source is read from a static field instead of a decoded string; the int is
                // 8.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForStaticPad, -1017265465,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, staticPadArgs)});

                Object paramForWidePad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                Object widePadSource = Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-311770304);
                String widePadFill = Application.decodeString("");
                Object[] widePadArgs = new Object[3];
                widePadArgs[2] = widePadFill;
                widePadArgs[1] = 12;
                widePadArgs[0] = widePadSource;
                // The source comes from another static field; the int is 12.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForWidePad, -451951932,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, widePadArgs)});

                Object paramForBlankPad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String blankPadFill = Application.decodeString("");
                Object[] blankPadArgs = new Object[3];
                blankPadArgs[2] = blankPadFill;
                blankPadArgs[1] = 8;
                blankPadArgs[0] = "";
                // The source is the literal empty string and the int is 8, so the result depends
                // only on the fill string and the int.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForBlankPad, 1613873861,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, blankPadArgs)});

                Object paramForLongBlankPad = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String longBlankPadFill = Application.decodeString("");
                Object[] longBlankPadArgs = new Object[3];
                longBlankPadArgs[2] = longBlankPadFill;
                longBlankPadArgs[1] = 50;
                longBlankPadArgs[0] = "";
                // Same shape with an empty source and the int 50.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForLongBlankPad, -1660304702,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-232078599, longBlankPadArgs)});

                Object paramForSecondZeroCount = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String secondZeroCountFormat = Application.decodeString("");
                Object[] secondZeroCountValues = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1693793542,
                        new Object[]{0})};
                Object[] secondZeroCountFormatCall = new Object[2];
                secondZeroCountFormatCall[1] = secondZeroCountValues;
                secondZeroCountFormatCall[0] = secondZeroCountFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForSecondZeroCount, -662715589,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, secondZeroCountFormatCall)});

                Object paramForFourthText = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2053652962);
                String fourthTextFormat = Application.decodeString("");
                Object[] fourthTextValues = {Application.decodeString("")};
                Object[] fourthTextFormatCall = new Object[2];
                fourthTextFormatCall[1] = fourthTextValues;
                fourthTextFormatCall[0] = fourthTextFormat;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(paramForFourthText, -1625047989,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, fourthTextFormatCall)});

                // mAddTrData 설정
                String addTrDataFormat = Application.decodeString("");
                Object[] addTrDataValues = {Application.decodeString("")};
                Object[] addTrDataFormatCall = new Object[2];
                addTrDataFormatCall[1] = addTrDataValues;
                addTrDataFormatCall[0] = addTrDataFormat;
                // Stored in this activity's own field, not in the TransParameter. This is the last
                // step, so if an earlier step throws, this field keeps whatever value it held
                // before.
                Application$LoadCardActivity$CashbeeLoadClientThread.setField(this, -2072658396,
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(240960237, addTrDataFormatCall));
            } catch (Exception e) {
                // On an exception, the TransParameter field keeps the partly filled object created
                // above; it is not cleared.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
                // Failure reported with its own static int, distinct from the validation failure
                // above.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, 1271053857,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(this, -961429984,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1039449160))
                        .intValue()})});
            }
        } catch (Throwable undeclared$) {
            // Only non-Exception throwables get past the inner catch to here.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Direct route to Activity.finish. A call made on this object, reflective or not, would
     * dispatch to the override above instead.
     */
    private void super$finish() {
        super.finish();
    }

    /**
     * Direct route to Activity.onCreate, which the override cannot reach through virtual dispatch
     * on this.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Direct route to Activity.onKeyDown for keys the override does not consume.
     */
    private boolean super$onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // 검사 예외를 선언 없이 다시 던진다
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original Throwable
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // rethrow$(...); the method itself never returns normally.
        throw (T) thrown;
    }

    /**
     * Runnable that performs one exchange. It opens a session from a field of this runnable,
     * builds a request, sends it, and reports the outcome by sending one integer code through the
     * object returned by the static call with id 1774435880.
     */
    class SendCardRecordsThread implements Runnable {
        @Override
        public void run() {
            try {
                // The session comes from two nested static calls on the same field of this
                // runnable; the inner call is repeated for the request and for the retry below.
                Object session = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1349108521,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1881686494,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)})});

                // With no session, the outcome is logged and code 604 is sent, which
                // SendRecordsActivity$2 handles like any code other than 801.
                if (session == null) {
                    String logTag = Application.decodeString("");
                    String logMessage = Application.decodeString("");
                    Object[] logArgs = new Object[2];
                    logArgs[1] = logMessage;
                    logArgs[0] = logTag;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(537248570, logArgs);
                    ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)}),
                            -982662367, new Object[]{604})).booleanValue();
                    return;
                }

                Object contextValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1881686494,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)});
                Object extraValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-568082901,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)});
                // The request is built from the fixed int 217 plus two values derived from the
                // same field: (217, contextValue, extraValue).
                Object[] requestArgs = new Object[3];
                requestArgs[2] = extraValue;
                requestArgs[1] = contextValue;
                requestArgs[0] = 217;
                Object request = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-354761940, requestArgs);
                // The request goes through two session calls: the inner one returns a byte[], and
                // the outer one takes that array and returns the response that is compared below.
                Object response = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, 186368810,
                        new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session,
                        2122564397, new Object[]{request})});

                // First comparison on the response. If it matches, a second attempt is made
                // through a different static call instead of reporting a result code.
                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
                        new Object[]{""})) {
                    // The same no-argument session call is made at the start of the retry, and
                    // again if the retry fails.
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
                    Object retryValue = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1881686494,
                            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)});
                    Object[] retryArgs = new Object[2];
                    retryArgs[1] = request;
                    retryArgs[0] = retryValue;
                    // The retry gets a freshly computed value plus the original request object.
                    Object retryResult = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2064499504, retryArgs);
                    // The retry counts as failed if its result is null or either of its two
                    // no-argument calls returns null; failure sends 604 and ends the run.
                    if (retryResult == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847,
                            null) == null || Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult,
                            -115686610, null) == null) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)}),
                                -982662367, new Object[]{604})).booleanValue();
                        return;
                    }
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -115686610, null);
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(retryResult, -1784560847, null);
                } else {
                    // Second comparison on the response. A match makes the same session call,
                    // sends code 11 and ends the run.
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(response, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(session, -25967821, null);
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)}),
                                -982662367, new Object[]{11})).booleanValue();
                        return;
                    }

                    // A result code is derived from the response, logged with a decoded prefix,
                    // and then mapped to a code: a match on the first comparison sends 801, a
                    // match on any of the next three sends 704, and anything else goes through the
                    // chain below.
                    Object resultCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-536100044,
                            new Object[]{response});
                    String logTag = Application.decodeString("");
                    Object logMessage = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196,
                            null), -600456419,
                            new Object[]{Application.decodeString("")}),
                            -600456419, new Object[]{resultCode}), 1241760602, null);
                    Object[] logArgs = new Object[2];
                    logArgs[1] = logMessage;
                    logArgs[0] = logTag;
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(537248570, logArgs);

                    // 결과 코드에 따라 핸들러로 메시지를 보낸다
                    if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)}),
                                -982662367, new Object[]{801})).booleanValue();
                    } else if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                            -1195982341,
                            new Object[]{Application.decodeString("")})
                            && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                            -1195982341,
                            new Object[]{Application.decodeString("")})
                            && !(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                            -1195982341,
                            new Object[]{Application.decodeString("")})) {
                        // Checks run in order and the first match wins: 16, 705, 711, 706, 706, 14
                        // and 18, with 802 when nothing matches. Two different comparisons both
                        // lead to 706.
                        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode, -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{16})).booleanValue();
                        } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{705})).booleanValue();
                        } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{711})).booleanValue();
                        } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{706})).booleanValue();
                        } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{706})).booleanValue();
                        } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{14})).booleanValue();
                        } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(resultCode,
                                -1195982341,
                                new Object[]{Application.decodeString("")})) {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{18})).booleanValue();
                        } else {
                            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                                    -1261191643)}), -982662367, new Object[]{802})).booleanValue();
                        }
                    } else {
                        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1774435880,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1261191643)}),
                                -982662367, new Object[]{704})).booleanValue();
                    }
                }
            } catch (Exception e) {
                // An exception is only passed to the logging-style call on itself; no code is sent
                // on this path.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
            }
        }
    }


}
