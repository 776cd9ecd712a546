/*
 * Exposes static entry points of a card SDK and forwards each operation to members looked up by
 * numeric id through a helper class. Initialization checks an input value whose integer measure
 * must lie between 9 and 12 inclusive, then hands the context and that value to one static target.
 * Failures pass a tag and message pair to one static member, then call a member on the stored
 * initialize listener. The six card operations all go to one static target with a four-slot array
 * whose first slot is an operation code. Listeners are stored in static fields by id, and a flag
 * set on successful base initialization freezes test mode, so setTestMode must be called first.
 */
package kr.sv.smatouch.sdk;

import android.content.Context;

import kr.sv.smatouch.sdk.interfaces.CancelLoadEventListener;
import kr.sv.smatouch.sdk.interfaces.CheckLoadCardEventListener;
import kr.sv.smatouch.sdk.interfaces.InitializeSmaTouchEventListener;
import kr.sv.smatouch.sdk.interfaces.LoadCardEventListener;
import kr.sv.smatouch.sdk.interfaces.ReadCardBalanceEventListener;
import kr.sv.smatouch.sdk.interfaces.ReadCardRecordsEventListener;
import kr.sv.smatouch.sdk.interfaces.SendCardRecordsEventListener;

/**
 * Public entry points of the SmaTouch SDK.
 * Every call is forwarded to members resolved by numeric id.
 */
public class SmaTouch {

    // Class name
    private static final String TAG;
    public static InitializeSmaTouchEventListener mInitializeSmaTouchEventListener;

    static {
        // Because this is a static initializer, an exception thrown by the environment check
        // surfaces as a class-initialization error on first use of SmaTouch, not inside any of the
        // try blocks below.
        Application.checkEnvironment(Application$LoadCardActivity$HanpayLoadClientThread.createWrappedContext());
        TAG = Application.decodeString("");
    }

    /**
     * Initializes the library with the given context.
     * @param context application context
     */
    public static void init(Context context) {
        // This call sits outside the try, so an exception from the environment check propagates to
        // the caller instead of taking the failure path below.
        Application.checkEnvironment(context);
        try {
            // Derives a value from the context through static member -1451769966; that value later
            // fills the slot the two-argument init uses for keyServerIP.
            Object fnreturn = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1451769966, new Object[]{context});
            // Rejects a null result, or one whose integer from member 182370805 is outside 9..12
            // inclusive; for example 8 or 13 fail, while 9 and 12 pass. The member is invoked once
            // for each bound.
            if (fnreturn == null || ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(fnreturn, 182370805,
                    null)).intValue() < 9
                    || ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(fnreturn, 182370805, null))
                    .intValue() > 12) {
                String tag = Application.decodeString("");
                // The failure message is fetched from the context by member 348831640, using the
                // integer in static field 1328988059; both init overloads use that field for
                // invalid input.
                Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1328988059))
                        .intValue()});
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = tag;
                // After the tag and message go to member 1092534169, member -315375777 is invoked
                // on static field 550354838, the field setInitializeSmaTouchEventListener writes,
                // so this failure ends with a call on the registered initialize listener; the
                // return keeps 1653063516 from running.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                        -315375777, null);
                return;
            }
            Object[] args = new Object[2];
            args[1] = fnreturn;
            args[0] = context;
            // The context goes in slot 0 and the derived value in slot 1, the same layout the
            // two-argument init uses, so both overloads reach 1653063516 with one argument shape.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1653063516, args);
        } catch (Exception e) {
            // Any exception from the steps above ends in the same listener call, but the message
            // comes from member 351257345 invoked on the exception itself.
            String tag = Application.decodeString("");
            Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null);
            Object[] args = new Object[2];
            args[1] = message;
            args[0] = tag;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                    -315375777, null);
        }
    }

    /**
     * Initializes the library with the given context and key-server address.
     * @param context application context
     * @param keyServerIP key-server address
     */
    public static void init(Context context, String keyServerIP) {
        Application.checkEnvironment(context);
        // Stays 0 if the conversion below throws, because the empty catch swallows the exception;
        // 0 is rejected later, so a failed conversion ends in the failure path rather than an
        // exception.
        long addressValue = 0L;

        try {
            addressValue = (Long) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-336871587, new Object[]{keyServerIP});
        } catch (Exception e) {
        }

        try {
            // Four conditions reject the address: null, an integer from member 182370805 below 9
            // or above 12, or a conversion result of 0. For example, a value measuring 10 whose
            // conversion threw is still rejected because addressValue stayed 0.
            if (keyServerIP == null || ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyServerIP, 182370805,
                    null)).intValue() < 9
                    || ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(keyServerIP, 182370805, null))
                    .intValue() > 12 || addressValue == 0L) {
                String tag = Application.decodeString("");
                Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1328988059))
                        .intValue()});
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = tag;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                        -315375777, null);
                return;
            }
            Object[] args = new Object[2];
            args[1] = keyServerIP;
            args[0] = context;
            // Unlike the one-argument init, the caller's string itself is passed on; the converted
            // addressValue serves only for the check above.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1653063516, args);
        } catch (Exception e) {
            String tag = Application.decodeString("");
            Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null);
            Object[] args = new Object[2];
            args[1] = message;
            args[0] = tag;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                    -315375777, null);
        }
    }

    /**
     * Base initialization: checks the device state and starts the background task.
     * @param context application context
     * @param keyServerIP key-server address
     */
    private static void fnInitialize(Context context, String keyServerIP) {
        try {
            // The first check on the context, through member -1989427302, must pass; when it
            // fails, the message comes from static field 1947320163 instead of the field init
            // uses, and the listener call follows.
            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1989427302,
                    new Object[]{context})) {
                String tag = Application.decodeString("");
                Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1947320163))
                        .intValue()});
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = tag;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                        -315375777, null);
                return;
            }
            // When static field 1768406927 holds 2, an extra tag and message pair goes to
            // 1092534169 and execution continues, since this branch has no return.
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1768406927)).intValue() == 2) {
                String tag = Application.decodeString("");
                String message = Application.decodeString("");
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = tag;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
            }
            // A second check on the context through member 2075705184; the instance below is only
            // created and started when it is true.
            if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2075705184,
                    new Object[]{context})) {
                Object[] args = new Object[2];
                args[1] = keyServerIP;
                args[0] = context;
                // The instance is built from the context and keyServerIP by constructor id
                // 139771745, then member 1092730718 is invoked with a single argument: an empty
                // Void array.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(139771745,
                        args), 1092730718, new Object[]{new Void[0]});
                // Setting flag 244563815 only after the start is what makes setTestMode refuse
                // later requests, so test mode must be enabled before this point.
                Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(244563815, true);
            } else {
                // A false second check takes its message from static field -1124155548, a
                // different field from the other two failure messages.
                String tag = Application.decodeString("");
                Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(context, 348831640,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1124155548))
                        .intValue()});
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = tag;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                        -315375777, null);
            }
        } catch (Exception e) {
            String tag = Application.decodeString("");
            Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, 351257345, null);
            Object[] args = new Object[2];
            args[1] = message;
            args[0] = tag;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(550354838),
                    -315375777, null);
        }
    }

    /**
     * All six card operations share one dispatcher array: slot 0 is an operation code, slot 1 the
     * context, and slots 2 and 3 optional strings left null when unused. The codes are 1 here, 2
     * for reading records, 9 for sending records, 4 for checking a load, 5 for loading and 7 for
     * cancelling.
     */
    public static void readCardBalance(Context context) {
        Object[] args = new Object[4];
        args[3] = null;
        args[2] = null;
        args[1] = context;
        args[0] = 1;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1417723749, args);
    }

    public static void readCardRecords(Context context) {
        Object[] args = new Object[4];
        args[3] = null;
        args[2] = null;
        args[1] = context;
        args[0] = 2;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1417723749, args);
    }

    public static void sendCardRecords(Context context) {
        Object[] args = new Object[4];
        args[3] = null;
        args[2] = null;
        args[1] = context;
        args[0] = 9;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1417723749, args);
    }

    public static void checkLoadCard(Context context) {
        Object[] args = new Object[4];
        args[3] = null;
        args[2] = null;
        args[1] = context;
        args[0] = 4;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1417723749, args);
    }

    /**
     * Only this operation fills both optional slots: accountNumber in slot 2 and value2 in slot 3,
     * under code 5.
     */
    public static void loadCard(Context context, String accountNumber, String value2) {
        Object[] args = new Object[4];
        args[3] = value2;
        args[2] = accountNumber;
        args[1] = context;
        args[0] = 5;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1417723749, args);
    }

    /**
     * The transaction id goes into slot 2, the slot loadCard uses for the account number, and slot
     * 3 stays null.
     */
    public static void cancelLoad(Context context, String transactionId) {
        Object[] args = new Object[4];
        args[3] = null;
        args[2] = transactionId;
        args[1] = context;
        args[0] = 7;
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1417723749, args);
    }

    public static void setTestMode(boolean enable) {
        try {
            // Only fnInitialize sets this flag. While it is false, enable true calls member
            // 783662946 and enable false does nothing, so this method never turns test mode off.
            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(244563815)) {
                if (enable) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(783662946, null);
                }
            } else {
                // Test mode can no longer be changed once initialized
                String tag = Application.decodeString("");
                // Once the flag is set, the request has no effect beyond passing a tag and message
                // pair to 1092534169; unlike the init failures, no listener member is called.
                String message = Application.decodeString("");
                Object[] args = new Object[2];
                args[1] = message;
                args[0] = tag;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1092534169, args);
            }
        } catch (Exception e) {
            // An exception here only has member -1202208265 invoked on it; it does not reach the
            // initialize listener as the init failures do.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
        }
    }

    public static void setReadCardBalanceEventListener(ReadCardBalanceEventListener balanceEventListener) {
        // Each setter writes its own static field id, and none of them depends on whether
        // initialization has run.
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-620969531, balanceEventListener);
    }

    public static void setCheckLoadCardEventListener(CheckLoadCardEventListener checkLoadCardEventListener) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-308952241, checkLoadCardEventListener);
    }

    public static void setReadCardRecordsEventListener(ReadCardRecordsEventListener readCardRecordsEventListener) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(1473299275, readCardRecordsEventListener);
    }

    public static void setSendCardRecordsEventListener(SendCardRecordsEventListener sendCardRecordsEventListener) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-1491614903, sendCardRecordsEventListener);
    }

    public static void setLoadCardEventListener(LoadCardEventListener loadCardEventListener) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(-1466515605, loadCardEventListener);
    }

    public static void setCancelLoadEventListener(CancelLoadEventListener cancelLoadEventListener) {
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(1920122728, cancelLoadEventListener);
    }

    public static void setInitializeSmaTouchEventListener(InitializeSmaTouchEventListener initializeSmaTouchEventListener) {
        // Field 550354838 is read on every failure path of both init methods and fnInitialize, so
        // this listener must be registered before init for those failures to reach it.
        Application$LoadCardActivity$CashbeeLoadClientThread.setStaticField(550354838, initializeSmaTouchEventListener);
    }
}
