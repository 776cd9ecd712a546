/*
 * Chooses what happens after a dialog is dismissed by repeating one test through the helper class:
 * method -1195982341 is called on the object from field id -2128495368. Its argument is the result
 * of method -957299959 on the object from field id -397951751, fed an int read from a static
 * field. Fourteen such tests must all come out false before any inner branch runs. Otherwise the
 * listener ends with static call -1834042172 and the code 6. Inside, one test picks a single call
 * that returns at once, and the other path compares the result of static call -825508670 with 3.
 * Every value is looked up by id at run time through getField and getStaticField, not through the
 * declared fields.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class LoadCardDismissListener3 implements DialogInterface.OnDismissListener {
    final LoadCardActivity activity;
    final String contents;

    /**
     * Stores both arguments as given, and nothing here checks them for null.
     */
    LoadCardDismissListener3(LoadCardActivity activity, String contents) {
        this.activity = activity;
        this.contents = contents;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fourteen tests differ only in the static field id that supplies the int argument.
        // Because each test is negated and joined with &&, evaluation stops at the first test that
        // returns true, the whole block is skipped, and control drops to the final call with 6. A
        // null result from any test throws on unboxing.
        if (!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1591362314)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2098642111)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(322288828)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-300761818)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1039449160)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(623688792)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1917403971)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-226837254)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(41008323)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(41401536)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1263551295)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(509721790)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1298054343)).intValue()})}))
                && !((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1477262617)).intValue()})}))) {
            // This test has the same form as those above, here not negated and with static field
            // id 1589230690. When it is true, one call is made and the method returns, so none of
            // the later branches run.
            if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                    -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                    -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1589230690)).intValue()})}))) {
                // Every SDK range makes the same call
                if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1214529030)).intValue() >= 29) {
                    // The int from static field -1214529030 is checked from the top down, so 30
                    // takes this branch, 20 the next and 10 the last. The call passes a new
                    // instance from constructor id 227197376, built from a decodeString result, to
                    // method -214647665 on the field -397951751 object.
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                            -214647665, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
                            new Object[]{Application.decodeString("")})});
                } else if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1214529030)).intValue() >= 16) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                            -214647665, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
                            new Object[]{Application.decodeString("")})});
                } else {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                            -214647665, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
                            new Object[]{Application.decodeString("")})});
                }
                // Returning here skips both the later calls with 6 or 7 and the final call below.
                return;
            }
            // Three more tests of the same form are joined with ||, so the first true one stops
            // the rest. When any of them is true, static call -1834042172 runs with 7.
            if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                    -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                    -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1566065564)).intValue()})}))
                    || ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                    -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                    -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1936801054)).intValue()})}))
                    || ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -2128495368),
                    -1195982341, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                    -957299959, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174)).intValue()})}))) {
                // No return follows this call with 7, so the code below still runs and can call
                // -1834042172 again, this time with 6, when the comparison below yields 3 or more.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1834042172, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751), Integer.valueOf(7)});
            }
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1180548293, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751)})).intValue();
            // The static call 1180548293 just above runs first, and its unboxed result is
            // discarded. The value from static call -825508670 is then compared with 3: 0, 1 or 2
            // take the three-step branch, while 3, 4 or any larger value take the call with 6.
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-825508670, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751)})).intValue() < 3) {
                // The receiver here is itself obtained through static call 2008530507 on the field
                // -397951751 object, and the int argument comes from static field 1645461064.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(2008530507, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751)}),
                        1905507913, new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1645461064)).intValue()});
                // Method -1619149821 on the same field -397951751 object receives true, before the
                // last step of this branch.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751),
                        -1619149821, new Object[]{Boolean.valueOf(true)});
                // Static call -396836080 takes the results of static calls -62669242 and
                // 1125301839 on the same object, plus false, in that argument order. Both inner
                // calls run first, left to right.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-396836080, new Object[]{
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-62669242, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751)}),
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1125301839, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751)}),
                        Boolean.valueOf(false)});
            } else {
                // With 3 or more, only the static call with 6 runs. It is the same call made when
                // any of the fourteen outer tests is true.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1834042172, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751), Integer.valueOf(6)});
            }
            // This return stops the final call with 6 from also running after either branch above.
            return;
        }
        // This line is reached only when at least one of the fourteen outer tests returned true.
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1834042172, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -397951751), Integer.valueOf(6)});
    }
}
