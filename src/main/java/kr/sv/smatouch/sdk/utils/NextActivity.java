/*
 * Sends a card operation code to the screen that carries it out, or to a per-code object when no
 * screen may be opened. For six of the codes, start first returns early if the object stored for
 * that code is absent. It then asks a static check whether opening a screen is allowed. When it
 * is, start builds a launch object for LinkLoadActivity, CardRecordsActivity or ReadCardActivity,
 * tags it with the code and extra values, and hands it to the context. Otherwise it calls that
 * code's own object instead. All member access goes through the helper nested in LoadCardActivity,
 * which reaches fields, methods and constructors by numeric key.
 */
package kr.sv.smatouch.sdk.utils;

import android.content.Context;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application.LoadCardActivity;
import kr.sv.smatouch.sdk.CardRecordsActivity;
import kr.sv.smatouch.sdk.LinkLoadActivity;
import kr.sv.smatouch.sdk.ReadCardActivity;

/**
 * Keeps no state of its own; start reads and writes static fields held behind the LoadCardActivity
 * helper, so its behaviour depends on what other code has stored there.
 */
public class NextActivity {
    /**
     * Operation codes passed as type to start; for most codes the same value is also stored on the
     * launch object that start builds.
     */
    public final static int READ_CARD_BALANCE = 1;
    public final static int READ_CARD_RECORD = 2;
    public final static int SHOW_CARD_RECORD = 3;
    public final static int CHECK_LOAD_CARD = 4;
    public final static int LOAD_CARD = 5;
    public final static int REQ_CANCEL_LOAD = 6;
    public final static int LOAD_CANCEL = 7;
    public final static int LOAD_CHECK = 8;
    public final static int SEND_CARD_RECORD = 9;

    /**
     * date is attached only for the three LinkLoadActivity codes, and result is read only for
     * LOAD_CARD, where it must match a stored value before anything opens.
     */
    public static void start(int type, Context context, String date, String result) {
        // Precheck: LOAD_CARD, LOAD_CANCEL, READ_CARD_BALANCE, READ_CARD_RECORD, SEND_CARD_RECORD
        // and CHECK_LOAD_CARD each have their own static field; if that field is null, key
        // 1092534169 is called and start returns without opening anything. SHOW_CARD_RECORD and
        // LOAD_CHECK skip this check.
        try {
            if (type == LOAD_CARD &&
                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1466515605) == null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                        1092534169,
                        new Object[]{Application.decodeString(""), Application.decodeString("")}
                );
                return;
            } else if (type == LOAD_CANCEL &&
                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(1920122728) == null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                        1092534169,
                        new Object[]{Application.decodeString(""), Application.decodeString("")}
                );
                return;
            } else if (type == READ_CARD_BALANCE &&
                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(-620969531) == null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                        1092534169,
                        new Object[]{Application.decodeString(""), Application.decodeString("")}
                );
                return;
            } else if (type == READ_CARD_RECORD &&
                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(1473299275) == null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                        1092534169,
                        new Object[]{Application.decodeString(""), Application.decodeString("")}
                );
                return;
            } else if (type == SEND_CARD_RECORD &&
                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1491614903) == null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                        1092534169,
                        new Object[]{Application.decodeString(""), Application.decodeString("")}
                );
                return;
            } else if (type == CHECK_LOAD_CARD &&
                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(-308952241) == null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                        1092534169,
                        new Object[]{Application.decodeString(""), Application.decodeString("")}
                );
                return;
            }
        } catch (Exception e) {
            // The exception is handed to the helper and not rethrown, so control falls through to
            // the gate below even though the precheck did not finish.
            LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                    e, -1202208265,
                    null
            );
        }
        // Gate: a static call on a stored value must return true for any screen to open. The
        // result is cast to Boolean and unboxed outside both try blocks, so a null or non-Boolean
        // return throws out of start here.
        if ((Boolean) LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                -719602627,
                new Object[]{LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1621181380)}
        )) {
            // Runs before any launch object is built; the same key also ends the method on the
            // branch where the gate fails.
            LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                    1092534169,
                    new Object[]{Application.decodeString(""), Application.decodeString("")}
            );
            // Stays null for codes with no screen, which lets the check near the end skip the
            // launch.
            Object instance = null;
            if (type == LOAD_CARD) {
                // LOAD_CARD opens a screen only when result is non-null, the stored value under
                // key -1058161600 is set, and a method called on result with that value returns
                // true. The CHECK_LOAD_CARD case below overwrites that stored value.
                if (result != null
                        && LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1058161600) != null
                        && (Boolean) LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        result, -1195982341,
                        new Object[]{LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1058161600)}
                )) {
                    instance = LoadCardActivity.CashbeeLoadClientThread.newInstance(
                            -202259691,
                            new Object[]{context, LinkLoadActivity.class}
                    );
                    // Stores the code on the launch object first, then four values in order: two
                    // stored static values, date and result.
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -2009809855,
                            new Object[]{Application.decodeString(""), LOAD_CARD}
                    );
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -1599620094,
                            new Object[]{Application.decodeString(""),
                                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(-253050045)}
                    );
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -1599620094,
                            new Object[]{Application.decodeString(""),
                                    LoadCardActivity.CashbeeLoadClientThread.getStaticField(-311770304)}
                    );
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -1599620094,
                            new Object[]{Application.decodeString(""), date}
                    );
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -1599620094,
                            new Object[]{Application.decodeString(""), result}
                    );
                } else {
                    // On a mismatch nothing opens; the LOAD_CARD object gets the same call the
                    // failed-gate branch makes for LOAD_CARD. That object was checked non-null in
                    // the precheck unless that check threw.
                    LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                            1092534169,
                            new Object[]{Application.decodeString(""), Application.decodeString("")}
                    );
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1466515605),
                            -815874950,
                            new Object[]{Application.decodeString("")}
                    );
                }
            } else if (type == LOAD_CANCEL) {
                // Same extras as LOAD_CARD minus result, and with no match check against a stored
                // value.
                instance = LoadCardActivity.CashbeeLoadClientThread.newInstance(
                        -202259691,
                        new Object[]{context, LinkLoadActivity.class}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -2009809855,
                        new Object[]{Application.decodeString(""), LOAD_CANCEL}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1599620094,
                        new Object[]{Application.decodeString(""),
                                LoadCardActivity.CashbeeLoadClientThread.getStaticField(-253050045)}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1599620094,
                        new Object[]{Application.decodeString(""),
                                LoadCardActivity.CashbeeLoadClientThread.getStaticField(-311770304)}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1599620094,
                        new Object[]{Application.decodeString(""), date}
                );
            } else if (type == LOAD_CHECK) {
                // LOAD_CHECK has no precheck, so it can reach here without any per-code object
                // being set.
                instance = LoadCardActivity.CashbeeLoadClientThread.newInstance(
                        -202259691,
                        new Object[]{context, LinkLoadActivity.class}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -2009809855,
                        new Object[]{Application.decodeString(""), LOAD_CHECK}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1599620094,
                        new Object[]{Application.decodeString(""),
                                LoadCardActivity.CashbeeLoadClientThread.getStaticField(-253050045)}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1599620094,
                        new Object[]{Application.decodeString(""),
                                LoadCardActivity.CashbeeLoadClientThread.getStaticField(-311770304)}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1599620094,
                        new Object[]{Application.decodeString(""), date}
                );
            } else if (type == SHOW_CARD_RECORD) {
                // Opens the record list with no code or extras attached.
                instance = LoadCardActivity.CashbeeLoadClientThread.newInstance(
                        -202259691,
                        new Object[]{context, CardRecordsActivity.class}
                );
            } else {
                // Every remaining code builds a ReadCardActivity launch object first; codes not
                // named below discard it by setting instance to null, so nothing opens for them.
                instance = LoadCardActivity.CashbeeLoadClientThread.newInstance(
                        -202259691,
                        new Object[]{context, ReadCardActivity.class}
                );
                if (type == READ_CARD_BALANCE) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -2009809855,
                            new Object[]{Application.decodeString(""), READ_CARD_BALANCE}
                    );
                } else if (type == READ_CARD_RECORD) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -2009809855,
                            new Object[]{Application.decodeString(""), READ_CARD_RECORD}
                    );
                } else if (type == SEND_CARD_RECORD) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -2009809855,
                            new Object[]{Application.decodeString(""), SEND_CARD_RECORD}
                    );
                } else if (type == CHECK_LOAD_CARD) {
                    // Overwrites, with an empty string, the value LOAD_CARD compares result
                    // against, before the code is stored on the launch object.
                    LoadCardActivity.CashbeeLoadClientThread.setStaticField(-1058161600, "");
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            instance, -2009809855,
                            new Object[]{Application.decodeString(""), CHECK_LOAD_CARD}
                    );
                } else {
                    instance = null;
                }
            }

            // The flag value is set on the launch object before it is handed to the context, and a
            // second context call with two zeros follows the hand-off.
            if (instance != null) {
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        instance, -1231176570,
                        new Object[]{872415232}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        context, 456440894,
                        new Object[]{instance}
                );
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        context, 2068888647,
                        new Object[]{0, 0}
                );
            }
        } else {
            // Gate failed: no screen opens; instead each of the six prechecked codes gets a
            // distinct call on its own per-code object, passing one decoded string.
            // SHOW_CARD_RECORD, LOAD_CHECK and any other code reach only the final call.
            try {
                if (type == LOAD_CARD) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1466515605),
                            -815874950,
                            new Object[]{Application.decodeString("")}
                    );
                } else if (type == LOAD_CANCEL) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(1920122728),
                            1113046083,
                            new Object[]{Application.decodeString("")}
                    );
                } else if (type == READ_CARD_BALANCE) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(-620969531),
                            1233961410,
                            new Object[]{Application.decodeString("")}
                    );
                } else if (type == READ_CARD_RECORD) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(1473299275),
                            -1071922360,
                            new Object[]{Application.decodeString("")}
                    );
                } else if (type == SEND_CARD_RECORD) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(-1491614903),
                            2116797254,
                            new Object[]{Application.decodeString("")}
                    );
                } else if (type == CHECK_LOAD_CARD) {
                    LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                            LoadCardActivity.CashbeeLoadClientThread.getStaticField(-308952241),
                            -579288244,
                            new Object[]{Application.decodeString("")}
                    );
                }
            } catch (Exception e) {
                // Failures go to the same handler as in the precheck and do not prevent the final
                // call below.
                LoadCardActivity.CashbeeLoadClientThread.invokeMethod(
                        e, -1202208265,
                        null
                );
            }

            // Runs at the end of this branch whether or not the per-code call succeeded.
            LoadCardActivity.CashbeeLoadClientThread.invokeStaticMethod(
                    1092534169,
                    new Object[]{Application.decodeString(""), Application.decodeString("")}
            );
        }
    }
}
