/*
 * Builds message strings from a TransParameter, and reads pieces back out of received ones. set
 * fills one buffer in an order chosen by an integer type code. Every named type except
 * PROC_MONITOR starts with one info value followed by a shared block computed from info before the
 * switch. The filled buffer and the type then go to a static step, and the result passes through
 * one more static call for every type but PROC_MONITOR. The remaining helpers measure and prefix a
 * buffer, re-encode a string, take fixed index pairs out of a reply, rebuild a data portion for
 * INIT_CANCEL_SAM, and pair each type code with the one length it accepts. All members are static
 * and no shared mutable state exists, so each call depends only on its arguments.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

/**
 * Holds three groups of constants used by the static helpers below. DATALEN_ values are the
 * lengths checkDataLength accepts. IDX_ values are the start positions the getters pass on. The
 * three-digit ints are type codes, compared with == in set, getTrData and checkDataLength.
 */
public class TransFormat {
    /**
     *  일반적으로 쓰이는 상수들
     */
    private static final String TAG                       = Application.decodeString("");
    /**
     * Public so callers can pass or compare it. Its text exists only as the result of
     * Application.decodeString, so comparisons must use the constant, not a literal copy.
     */
    public static final String PROCESS_MONITOR            = Application.decodeString("");
    
    public static final String PROCESS_DEFAULT_TYPE       = Application.decodeString("");
    public static final String PROCESS_KEEP_SESSION       = Application.decodeString("");
    public static final String PROCESS_CARD_TYPE          = Application.decodeString("");

    /**
     * The smallest expected length, paired with PROC_MONITOR. That type's branch in set is the
     * only named one that leaves out commonData, and it adds just five values.
     */
    private static final int DATALEN_PROC_MONITOR         = 44;
    /**
     * Both DEBIT_LSAM_TMONEY and DEBIT_LSAM_CASHBEE accept exactly 440 in checkDataLength. Their
     * branches in set add field-for-field identical sequences.
     */
    private static final int DATALEN_DEBIT_LSAM_CASHBEE   = 440;
    private static final int DATALEN_DEBIT_LSAM_TMONEY    = 440;
    private static final int DATALEN_CONFIRM_LSAM         = 290;
    /**
     * 390 is also the value of DATALEN_INIT_SAM, which applies to INIT_PSAM. The types stay
     * distinct because checkDataLength tests the type code and the length together.
     */
    private static final int DATALEN_INIT_COMPLT_LSAM_TOPPASS   = 390;
    /**
     * 370 is shared with DATALEN_INIT_CANCEL_SAM. Each is paired with its own type code, so equal
     * values do not let one type pass as the other.
     */
    private static final int DATALEN_COMPLT_LSAM_ONEPASS  = 370;
    private static final int DATALEN_INIT_CANCEL_SAM     = 370;
    private static final int DATALEN_INIT_SAM             = 390;
    /**
     * 450 is the largest expected length. It belongs to DEBIT_LSAM, whose branch in set lacks two
     * info values that the 440-length debit branches add.
     */
    private static final int DATALEN_DEBIT_LSAM           = 450;
    /**
     * 330 is shared with DATALEN_COMPLT_LSAM_HANPAY. CRDT_PSAM and COMPLT_LSAM_HANPAY still need
     * their own type code to match.
     */
    private static final int DATALEN_CRDT_SAM            = 330;
    private static final int DATALEN_UPDT_LOAD_STATE     = 300;
    /**
     * 350 for INIT_LSAM_HANPAY. Its branch in set adds the same sequence as COMPLT_LSAM_HANPAY, so
     * the type code and this length are what tell the two apart here.
     */
    private static final int DATALEN_INIT_LSAM_HANPAY = 350;
    private static final int DATALEN_COMPLT_LSAM_HANPAY =  330;

    /**
     * getResponseCode passes the pair (150, 158), eight positions from here. getSlotNum ends its
     * pair at this same constant, so moving it moves both getters.
     */
    public static final int IDX_RESP_CODE         = 150;
    /**
     * getSlotNum passes (147, 150). Its end is IDX_RESP_CODE rather than a length of its own,
     * giving three positions just before the response code.
     */
    public static final int IDX_SLOT_NUM     = 147;
    /**
     * getSerialNum passes (10, 24), fourteen positions starting here.
     */
    public static final int IDX_SERIAL_NUM        = 10;

    /**
     * 999 is handled apart from the 2xx codes: set adds no commonData for it and returns the
     * header step's result without the final call. Adding any new code means adding a case in set
     * and a test in checkDataLength. Otherwise set adds nothing for it and checkDataLength returns
     * false.
     */
    public static final int PROC_MONITOR               = 999;
    
    
    /**
     * 211 and 212 produce identical field sequences in set, so only the type code passed to the
     * header step and the lengths 350 and 330 separate them.
     */
    public static final int INIT_LSAM_HANPAY = 211;
    public static final int COMPLT_LSAM_HANPAY = 212;
    
    /**
     * 205 and 206 map to DATALEN_DEBIT_LSAM (450) and DATALEN_CONFIRM_LSAM (290) in
     * checkDataLength.
     */
    public static final int DEBIT_LSAM                 = 205;
    public static final int CONFIRM_LSAM               = 206;
    /**
     * INIT_PSAM and CRDT_PSAM are checked against DATALEN_INIT_SAM and DATALEN_CRDT_SAM, whose
     * names do not repeat the type names exactly.
     */
    public static final int INIT_PSAM                  = 207;
    public static final int CRDT_PSAM                  = 208;
    /**
     * SEND_RECORD is the only type whose branch in set uses serverTempKey. It is also the one type
     * checkDataLength accepts at any length.
     */
    public static final int SEND_RECORD            = 217;
    /**
     * UPDT_LOAD_STATE's branch puts three literal empty strings among its fields and expects
     * length 300.
     */
    public static final int UPDT_LOAD_STATE            = 218;
    
    /**
     * DEBIT_LSAM_CASHBEE (220) and DEBIT_LSAM_TMONEY (223) have identical branches in set, so a
     * change to one field list should be weighed against the other.
     */
    public static final int DEBIT_LSAM_CASHBEE         = 220;
    /**
     * INIT_COMPLT_LSAM_TOPPASS splits info's 1278000389 value at an offset of n - 4 and places a
     * numeric piece between the two parts.
     */
    public static final int INIT_COMPLT_LSAM_TOPPASS         = 221;
    public static final int COMPLT_LSAM_ONEPASS        = 222;
    public static final int DEBIT_LSAM_TMONEY = 223;
    /**
     * INIT_CANCEL_SAM shares the n - 4 split with INIT_COMPLT_LSAM_TOPPASS, and it is the only
     * trtype for which getTrData builds anything before its final call.
     */
    public static final int INIT_CANCEL_SAM = 224;

    /**
     * Returns the built string, or an empty string if any step inside the try throws. Below, a
     * phrase like "info's 860537654 value" means invokeMethod on info with that id and no
     * arguments. serverTempKey is read only in the SEND_RECORD branch, so for other types any
     * value, including null, has no effect on the output.
     */
    public static String set(int type, TransParameter info, String serverTempKey) {
        // Declared outside the try so the cast in the return statement can read it. Both arms of
        // the final if assign it.
        Object result;
        try {
            // Computed before the switch for every type, so a failure here returns an empty string
            // even for PROC_MONITOR, which never adds it. Every other named branch adds this one
            // result right after info's 860537654 value.
            Object commonData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1956790828, new Object[]{info});
            
            // buffer keeps the object created here, and it is buffer, not appended, that reaches
            // the header step. The chained calls below must therefore change the object they are
            // given. If one returned a fresh object instead, its field would be missing from
            // buffer.
            Object buffer = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(945667026, null);
            // Starts as buffer and is rebound to each call's return value, so the next field is
            // chained onto that.
            Object appended = buffer;

            // 타입별 필드를 순서대로 이어 붙인다
            switch (type) {
            // Four info values, then static call 1533394509. getCommonData adds that same static
            // value first and also adds -271008678 and -687096693, so three of these five values
            // also appear in the common block.
            case PROC_MONITOR:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1403043017, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 239647948, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -271008678, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -687096693, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1533394509, null)});
                break;
                
            // The braces give field and cutLength their own scope. Without them, INIT_CANCEL_SAM's
            // case could not declare the same names, since all cases of a switch share one block.
            case INIT_COMPLT_LSAM_TOPPASS: {
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                // field and the int below both come from info's 1278000389 value, fetched
                // separately. The int is call 182370805's result minus 4. For example, a result of
                // 20 gives cutLength 16 and the pair (0, 16).
                Object field = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null);
                // The cast throws ClassCastException for a non-Integer result, and intValue throws
                // NullPointerException on null. The catch below turns both into an empty return.
                int cutLength = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), 182370805, null)).intValue() - 4;
                // Passes (0, cutLength) to call -2088582670 on field. The later step passes the
                // same offset alone to another call, so the two must stay in step.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(field, -2088582670, new Object[]{0, cutLength})});
                // Static call 326614062 takes info's -269239219 value and must return an Integer.
                // -1693793542 receives its int, and that result is the only element of the
                // argument array given to 240960237 with a decoded string.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -269239219, null)})).intValue()})}})});
                // Recomputes n - 4 from a fresh call rather than reusing cutLength. With the
                // example above it passes 16 to call -827866337, matching the 16 used at the first
                // step.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), -827866337,
                                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), 182370805, null)).intValue() - 4})});
                // Starts the run of five info values, -1951741574, 1845083459, -1618821824,
                // -1360675519 and -1552433858, that nine of the thirteen named branches add in
                // this order.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                // Closes with 240960237 on two decoded strings. This is the last piece in every
                // named branch except PROC_MONITOR and CONFIRM_LSAM.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;
            }

            // Adds info's 1278000389 value whole, unlike the split branches, then surrounds the
            // -269239219 numeric piece with decoded pieces before the five-value run.
            case DEBIT_LSAM_TMONEY:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                // info's 224509244 value. The TOPPASS, ONEPASS, CONFIRM, CRDT and UPDT_LOAD_STATE
                // branches leave it out, so everything after this point sits earlier in their
                // layouts.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                // A piece built from two decoded strings, placed directly before the numeric piece
                // that the next step derives from info's -269239219 value.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                // Same derivation as in the TOPPASS branch: 326614062 on info's -269239219 value,
                // unboxed, passed to -1693793542, then formed into a piece by 240960237.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -269239219, null)})).intValue()})}})});
                // -555893443, -695419693 and 1028963526 follow in that order. DEBIT_LSAM keeps
                // only -555893443 of these three.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -555893443, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -695419693, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1028963526, null)});
                // A decoded piece separating the three values above from the five-value run.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                // The five-value run begins here.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                // Closing piece of two decoded strings.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;

            // Identical to the DEBIT_LSAM_TMONEY branch above, field for field. Only the type code
            // handed to the header step differs.
            case DEBIT_LSAM_CASHBEE:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -269239219, null)})).intValue()})}})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -555893443, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -695419693, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1028963526, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;

            // Matches the 440-length debit layout up to info's 1278000389 value. Its two plain
            // pieces then get a literal "" in their argument arrays instead of a decoded string,
            // and -695419693 and 1028963526 are dropped. checkDataLength expects 450 for this
            // type.
            case DEBIT_LSAM:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                // The argument array holds the literal "" here, where the 440-length debit
                // branches pass a decoded string.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{""}})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -269239219, null)})).intValue()})}})});
                // -555893443 is followed directly by a literal-"" piece, in the place where the
                // 440-length branches put two more info values and a decoded piece.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -555893443, null)});
                // Second literal-"" piece of this branch.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{""}})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;

            // Leaves out 767081791 and 224509244, adds info's 1278000389 value whole, then
            // 1028963526 before the five-value run. It expects length 370.
            case COMPLT_LSAM_ONEPASS:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1028963526, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;

            // Its numeric piece comes from info's -1231895774 value instead of -269239219. It then
            // adds seven info values: five used by no other branch, plus -555893443 and
            // 1686813899, which are shared with other branches. It expects length 390.
            case INIT_PSAM:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                // Same 326614062 and -1693793542 chain as in the other branches, but fed info's
                // -1231895774 value.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1231895774, null)})).intValue()})}})});
                // First of the seven values this branch adds before the five-value run.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 254721351, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1538474684, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 763149637, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -886194878, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -555893443, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1686813899, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1832959176, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;

            // After 224509244 and the whole 1278000389 value comes the five-value run directly,
            // with no numeric piece. INIT_LSAM_HANPAY below adds this same sequence.
            case COMPLT_LSAM_HANPAY:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;


            // Adds six values, then a closing piece whose argument array holds a literal "" rather
            // than a decoded string. It expects length 290.
            case CONFIRM_LSAM:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                // Literal "" in the argument array, unlike the decoded closing most branches end
                // with.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{""}})});
                break;

            // Follows the TOPPASS split around n - 4 but keeps info's 224509244 value. After the
            // split it adds a fixed numeric piece and the closing, without the five-value run.
            case INIT_CANCEL_SAM: {
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                // info's 224509244 value, which the TOPPASS branch does not add.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                // Same computation as in TOPPASS: with call 182370805 returning 20, cutLength is
                // 16 and the pair is (0, 16).
                Object field = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null);
                int cutLength = ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), 182370805, null)).intValue() - 4;
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(field, -2088582670, new Object[]{0, cutLength})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(326614062,
                                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -269239219, null)})).intValue()})}})});
                // Second part of the split, again at n - 4, so it must change together with
                // cutLength.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), -827866337,
                                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), 182370805, null)).intValue() - 4})});
                // The numeric piece here is constant: -1693793542 receives 0, not a value from
                // info. getCommonData builds a piece the same way.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{0})}})});
                // Closing piece of two decoded strings.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;
            }

            // Same sequence as the COMPLT_LSAM_HANPAY branch. Only the type code and the expected
            // length (350 against 330) differ.
            case INIT_LSAM_HANPAY:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;



            // Adds info's -1840464691 value, used by no other branch, before -1552433858, without
            // the rest of the five-value run. It expects length 330.
            case CRDT_PSAM:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null)});
                // The only place info's -1840464691 value is added.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1840464691, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1552433858, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                break;
                
            // Uses braces for head, rest and restLength. It places serverTempKey and 767081791
            // later than other branches, ends with info's 1278000389 value in two parts, and
            // leaves -1552433858 out of the run.
            case SEND_RECORD: {
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1606370270, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 224509244, null)});
                // 1686813899 is shared with INIT_PSAM. 741063882, added next, appears in no other
                // branch.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1686813899, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 741063882, null)});
                // serverTempKey is added as passed in. This is the one point where the parameter
                // enters the output.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{serverTempKey});
                // 767081791 follows the key here. In the other branches that use it, it comes
                // right after commonData.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 767081791, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                // head gets the pair (0, 2), and rest below gets (2, n), where n is call
                // 182370805's full result. For n = 10 the pairs are (0, 2) and (2, 10), sharing
                // the boundary 2.
                Object head = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null);
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(head, -2088582670, new Object[]{0, 2})});
                // Fetched again rather than reusing head. The two parts are added back to back
                // with nothing between them.
                Object rest = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null);
                int restLength = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1278000389, null), 182370805, null);
                // restLength carries no - 4, unlike the other splits, so the second pair runs to n
                // itself.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(rest, -2088582670, new Object[]{2, restLength})});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
            	break;
            }
            	
            // Puts literal empty strings and one decoded piece between commonData and the
            // five-value run. No other info values are added. It expects length 300.
            case UPDT_LOAD_STATE:
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 860537654, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{commonData});
                // First literal "" field.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{""});
                // Decoded piece between the first and second literal "".
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
                // Two more literal "" fields follow.
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{""});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{""});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1951741574, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1845083459, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1618821824, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1360675519, null)});
                appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{Application.decodeString(""),
                                new Object[]{Application.decodeString("")}})});
				break;

            // An unlisted type adds nothing, so buffer reaches the header step empty.
            // checkDataLength returns false for such a type.
            default:
                break;
            }

            // Runs for every type, unknown ones included, with the type and the original buffer
            // object.
            Object header = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2026946005, new Object[]{type, buffer});

            // For PROC_MONITOR the header step's result is returned as is. Every other type goes
            // through one more static call.
            if (type == PROC_MONITOR) {
                result = header;
            } else {
                // Static call 723762642 takes the header step's result as its single argument.
                result = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(723762642, new Object[]{header});
            }

        }catch (Exception e) {
            // Any exception inside the try, whether from a call, an Integer cast or a null unboxed
            // by intValue, ends here. The exception is dropped, and callers see only an empty
            // string.
            return "";
        }

        // The cast sits outside the try. A non-String result throws ClassCastException to the
        // caller instead of becoming "", and a null result is returned as null.
        return (String) result;
    }

    /**
     * Works in two passes. The first builder holds str's (0, 4) value and a piece made from
     * byteData's size. A second builder joins that text with byteData before static call
     * 286964789, the same call getTrData ends with. Nothing in the method catches an exception, so
     * failures reach the caller.
     */
    private static String encryptTransFormat(String str) {
        
        // byteData is static call 1696775643 applied to the byte array that call 75940333 returns
        // for str. The cast throws ClassCastException if that call returns another type.
        Object byteData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1696775643,
                new Object[]{(byte[]) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, 75940333, null)});
    	
        // A fresh builder from newInstance 294503196, given str's (0, 4) value through -600456419.
        // getTrData joins its pieces through the same pair of calls.
        Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
                -600456419, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{0, 4})});
    	
		// key takes the place, as first argument to 240960237, that decoded strings hold
		// elsewhere. It is local and not kept after the call.
		String key = Application.decodeString("");
    	
        // A one-element argument array holding -1693793542 applied to the int that 182370805
        // returns for byteData. If that int were 128, the element would be -1693793542's result
        // for 128.
        Object[] invokeStaticObjs = {Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(byteData, 182370805, null)).intValue()})};

        // enStr is the builder's content after adding the 240960237 piece, read out through call
        // 1241760602. That call closes every builder chain here and in getTrData.
        Object enStr = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{key, invokeStaticObjs})}),
                1241760602, null);

        // The order is enStr first, then byteData, in a second new builder. The joined text then
        // goes to 286964789, whose result is cast to String.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789, new Object[]{
        		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
        				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
        						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
        								Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
        								-600456419, new Object[]{enStr}),
        						-600456419, new Object[]{byteData}),
        				1241760602, null)});
    }

    /**
     * Unlike the Object buffers in set, the argument is typed as a StringBuffer. The method
     * measures it, runs a check, adds three pieces to the front and returns the text read from
     * that same buffer. It returns an empty string only when the check fails.
     */
    private static String insertHeader(int type, StringBuffer buffer) throws Exception {
    	
        // len is taken once, before any piece is added, so both the check and the piece at offset
        // 4 see the body's size alone. A body measured at 450 passes 450 to both.
        int len = (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
        		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(buffer, 1125104600, null), 182370805, null);
        
        // Static call 1896332760 receives the same type and len. On false nothing is added to the
        // buffer and an empty string is returned.
        if(!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1896332760, new Object[]{type, len})) {
            return "";
        }

        // Offsets 0, 1 and 4 are applied in this order, each to the object the previous call
        // returned. A later offset refers to the buffer as the earlier calls left it, so the three
        // calls cannot be reordered alone.
        Object inserted = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(buffer, -802832935,
                new Object[]{0, Application.decodeString("")});
        // typeCode is static call -621102161 applied to the int type, placed at offset 1.
        Object typeCode = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-621102161, new Object[]{type});
        // Rebinds inserted so the offset-4 call works on this call's result.
        inserted = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(inserted, -802832935, new Object[]{1, typeCode});
    		
        // The return value is discarded. The effect is read back through buffer at the end, which
        // relies on these calls changing buffer itself.
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(inserted, -802832935, new Object[]{4,
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, new Object[]{
                        Application.decodeString(""),
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1693793542, new Object[]{len})}
                })});
      	
        // Reads the text through 1125104600, the same call used above to measure it and in
        // getCommonData to produce its result.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(buffer, 1125104600, null);
    }



    /**
     * 공통계산부분
     */
    private static String getCommonData(TransParameter info) throws Exception {
        // A fresh buffer on each call. Nothing is cached, so the block is recomputed every time.
        Object buffer = Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(945667026, null);

        // Opens with static call 1533394509, the value PROC_MONITOR adds last in set.
        Object appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(buffer, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1533394509, null)});
        // Twelve info values follow in a fixed order, from 1737345399 to -21837450. Changing their
        // order changes every branch that embeds this block.
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1737345399, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -1284650636, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 55822709, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -492517006, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 945867131, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -321861256, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 971557241, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, 1634909235, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -532103863, null)});
        // -271008678 and -687096693 are also added by the PROC_MONITOR branch in set.
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -271008678, null)});
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -687096693, null)});
        // Last info value of the block, before two pieces that do not depend on info.
        appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(appended, -1831945253,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(info, -21837450, null)});

    	// A constant piece: -1693793542 receives 0, passed through 240960237 with a decoded
    	// string.
    	appended = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
    			appended, -1831945253, 
    			new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, 
    													new Object[]{
    																Application.decodeString(""),
    																new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
    																	-1693793542, 
    																	new Object[]{0})}
    													}
    													)
    			}
    		);
    	
    	// Its return value is not kept. The piece is observed through buffer below.
    	Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
    			appended, -1831945253, 
    			new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237, 
    													new Object[]{
    																Application.decodeString(""),
    																new Object[]{Application.decodeString("")}
    													}
    													)
    			}
    		);

        // The cast to String holds only if 1125104600 returns a String. Any other type throws
        // ClassCastException to the caller.
        String str = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(buffer, 1125104600, null);
        return str;
    }

    /**
     * 응답코드반환
     */
    public static String getResponseCode(String str) throws Exception {

        // Passes (150, 158) to call -2088582670 on str. Nothing here catches, so any failure
        // reaches the caller through the declared throws Exception.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{IDX_RESP_CODE,IDX_RESP_CODE + 8});
    }


    /**
     * 슬롯번호
     */
    public static String getSlotNum(String str) throws Exception {
        
        // Passes (147, 150). The end is IDX_RESP_CODE, so this range stops exactly where the
        // response code begins.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{IDX_SLOT_NUM,IDX_RESP_CODE});
    }


    /**
     * 외부장치 발급번호
     */
    public static String getSerialNum(String str) throws Exception {

        // Passes (10, 24), that is IDX_SERIAL_NUM and 14 positions beyond it.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{IDX_SERIAL_NUM,IDX_SERIAL_NUM + 14});
    }


    /**
     * 암호화 된 전문 데이터를 뽑아오는 메소드
     */
    public static String getTrData(int trtype, String str, int dataCnt) throws Exception {
        
    	// Starts empty. For any trtype other than INIT_CANCEL_SAM it stays empty and goes straight
    	// to the final call.
    	Object encTrData = "";

        // Only INIT_CANCEL_SAM builds a value. dataCnt matters only inside this block.
        if (trtype == INIT_CANCEL_SAM) {
            // trData holds str's (0, 2) value. The tests below compare it against decoded strings
            // to pick a layout.
            Object trData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{0, 2});
            // tailData starts at str's length minus 4. For a str whose 182370805 result is 100,
            // the call receives 96.
            Object tailData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -827866337,
                    new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, 182370805, null)).intValue() - 4});
            // dataCnt 5 and 7 each pick a decoded string. Any other count, such as 6 or 0, leaves
            // prefix empty.
            String prefix = dataCnt == 5 ? Application.decodeString("") : dataCnt == 7 ? Application.decodeString("") : "";

            // Call -1195982341 returns the Boolean that chooses the path. When tailData's test is
            // false, trData picks one of two fixed values. When it is true, trData picks one of
            // two index layouts copied from str. If no test succeeds, encTrData stays empty.
            if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(tailData, -1195982341, new Object[]{Application.decodeString("")})) {
                // First fixed value: a decoded string followed by a piece with a literal ""
                // argument, read out through 1241760602.
                if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(trData, -1195982341, new Object[]{Application.decodeString("")})) {
                    Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                            Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
                            -600456419, new Object[]{Application.decodeString("")});
                    encTrData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,
                                            new Object[]{Application.decodeString(""), new Object[]{""}})}),
                            1241760602, null);
                } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(trData, -1195982341, new Object[]{Application.decodeString("")})) {
                    // Second fixed value, built the same way from different decoded strings, when
                    // trData passes the second test instead.
                    Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                            Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
                            -600456419, new Object[]{Application.decodeString("")});
                    encTrData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,
                                            new Object[]{Application.decodeString(""), new Object[]{""}})}),
                            1241760602, null);
                }
            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(trData, -1195982341, new Object[]{Application.decodeString("")})) {
                // First layout: after the leading pieces, str's pairs (2, 4), (4, 12), (30, 38),
                // (38, 54), (54, 70), (70, 78), (78, 86) and (86, 94) follow in order. Indexes 12
                // to 30 are skipped, and the highest index used is 94.
                Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
                        -600456419, new Object[]{Application.decodeString("")});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,
                                new Object[]{Application.decodeString(""), new Object[]{""}})});
                // (2, 4) sits between two decoded pieces.
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{2, 4})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,
                                new Object[]{Application.decodeString(""), new Object[]{""}})});
                // (4, 12) is followed directly by (30, 38), passing over 12 to 30.
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{4, 12})});
                // From 30 onward the pairs are contiguous up to 94.
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{30, 38})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{38, 54})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{54, 70})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{70, 78})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{78, 86})});
                // The last pair, (86, 94), is added and the builder's text read out through
                // 1241760602.
                encTrData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{86, 94})}),
                        1241760602, null);
            } else if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(trData, -1195982341, new Object[]{Application.decodeString("")})) {
                // Second layout: pairs (2, 4), (4, 6), (6, 14) and (32, 40), a decoded piece, then
                // (40, 56), (56, 64), (64, 72) and (72, 80). Indexes 14 to 32 are skipped, and the
                // highest index used is 80.
                Object builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
                        -600456419, new Object[]{Application.decodeString("")});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,
                                new Object[]{Application.decodeString(""), new Object[]{""}})});
                // (2, 4) after the leading decoded pieces, as in the first layout.
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{2, 4})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{4, 6})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{6, 14})});
                // (32, 40) follows (6, 14), passing over 14 to 32.
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{32, 40})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(240960237,
                                new Object[]{Application.decodeString(""), new Object[]{""}})});
                // A decoded piece splits the copied pairs before (40, 56).
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{40, 56})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{56, 64})});
                builder = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{64, 72})});
                // The last pair, (72, 80), closes this layout.
                encTrData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(builder, -600456419,
                                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(str, -2088582670, new Object[]{72, 80})}),
                        1241760602, null);
            }

            // Whatever path ran, the text is prefix, then encTrData, then tailData, in that order.
            // With dataCnt 6 and no matching test, only tailData remains.
            encTrData = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
            		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
            				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
            						Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
            								Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
            								-600456419, new Object[]{prefix}),
            						-600456419, new Object[]{encTrData}),
            				-600456419, new Object[]{tailData}),
            		1241760602, null);
        }
        
        // Static call 286964789 is applied to encTrData for every trtype, including those that
        // built nothing.
        return (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789, new Object[]{encTrData});
    }



    /**
     * Returns true only when dataLength equals the one expected length for trtype, except for
     * SEND_RECORD. Any code without a test here returns false.
     */
    private static boolean checkDataLength(int trtype, int dataLength) {

        // SEND_RECORD is accepted before any length is compared, so even 0 or a negative length
        // passes. For others, (DEBIT_LSAM, 450) gives true while (DEBIT_LSAM, 440) gives false.
        // DEBIT_LSAM_TMONEY and DEBIT_LSAM_CASHBEE both require 440, and a code such as 209 gives
        // false.
        if (trtype == SEND_RECORD) return true;
        else if (trtype == PROC_MONITOR && dataLength == DATALEN_PROC_MONITOR) return true;
        else if (trtype == DEBIT_LSAM && dataLength == DATALEN_DEBIT_LSAM) return true;
        else if (trtype == CONFIRM_LSAM && dataLength == DATALEN_CONFIRM_LSAM) return true;
        else if (trtype == INIT_PSAM && dataLength == DATALEN_INIT_SAM) return true;
        else if (trtype == CRDT_PSAM && dataLength == DATALEN_CRDT_SAM) return true;
        else if (trtype == UPDT_LOAD_STATE && dataLength == DATALEN_UPDT_LOAD_STATE) return true;
        else if (trtype == INIT_COMPLT_LSAM_TOPPASS && dataLength == DATALEN_INIT_COMPLT_LSAM_TOPPASS) return true;
        else if (trtype == COMPLT_LSAM_ONEPASS && dataLength == DATALEN_COMPLT_LSAM_ONEPASS) return true;
        else if (trtype == DEBIT_LSAM_TMONEY && dataLength == DATALEN_DEBIT_LSAM_TMONEY) return true;
        else if (trtype == DEBIT_LSAM_CASHBEE && dataLength == DATALEN_DEBIT_LSAM_TMONEY) return true;
        else if (trtype == INIT_CANCEL_SAM && dataLength == DATALEN_INIT_CANCEL_SAM) return true;
        else if (trtype == INIT_LSAM_HANPAY && dataLength == DATALEN_INIT_LSAM_HANPAY) return true;
        else if (trtype == COMPLT_LSAM_HANPAY && dataLength == DATALEN_COMPLT_LSAM_HANPAY) return true;
        else return false;
    }
}
