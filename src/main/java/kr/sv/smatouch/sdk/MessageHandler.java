/*
 * Dispatches each incoming Message by an integer read from it through the reflective dispatcher
 * (id -1886274318), and for each recognised code drives a target object fetched under id 89570774.
 * Most codes take an int from a static field and pass it to instance method -957299959 on the
 * target, then hand that result to instance method 238469860 on the same target. Codes 4 to 6
 * instead pass the target and the code number to static method -1834042172. Code 8 branches on a
 * value compared with 4, and code 12 gathers four values in a fixed order before one static call.
 */
package kr.sv.smatouch.sdk;

import android.os.Handler;
import android.os.Message;

// Members are reached through the reflective dispatcher by numeric id.
class MessageHandler extends Handler {
    /**
     * Assigned once by the constructor and final, so it cannot be reassigned; the switch below
     * reads its target through dispatcher id 89570774 rather than through this field directly.
     */
    final LoadCardActivity activity;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so this
     * must be built on a thread that has a Looper or Handler throws, and handleMessage then runs
     * on that thread.
     */
    MessageHandler(LoadCardActivity loadcardactivity) {
        super();
        activity = loadcardactivity;
    }

    /**
     * Runs on the bound Looper's thread, one message at a time, so the cases below never overlap
     * each other.
     */
    @Override
    public void handleMessage(Message msg) {
        ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(msg, -1886274318)).intValue();
        // The switch unboxes the Integer the dispatcher returns, so a null result throws
        // NullPointerException before any case runs; code 7 and any value outside 1 to 18 fall to
        // default and do nothing.
        switch ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(msg, -1886274318)) {
        default:
            break;

        // Two-step pattern shared by codes 1, 2, 3, 9, 10, 11 and 13 to 18: the inner -957299959
        // call runs first with the int from the static field, and its return value becomes the
        // single argument of 238469860, so both calls hit the same target. Only the static field
        // id differs between these cases.
        case 1:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(880852057)).intValue()})});
            break;

        // Same two-step pattern as code 1, with the int taken from static field 756530588 instead.
        case 2:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(756530588)).intValue()})});
            break;

        case 3:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1168130659)).intValue()})});
            break;

        // Codes 4, 5 and 6 share static method -1834042172, passing the target and the literal
        // code number, so code 4 makes the call with (target, 4).
        case 4:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -1834042172, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                            4});
            break;

        case 5:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -1834042172, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                            5});
            break;

        case 6:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -1834042172, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                            6});
            break;

        // Code 8 first calls static method 73252259 on the target, then tests a second static
        // result against 4 to choose between a four-step sequence and the code 6 action.
        case 8:
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    73252259, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)}))
                    .intValue();
            // A result of 0 to 3, or any negative value, takes the four-step branch; 4 and above
            // go to the fallback below, and a null return throws on unboxing.
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -1744781920, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)}))
                    .intValue() < 4) {
                // Step one calls 1905507913 on whatever static method 2008530507 returns for the
                // target, passing the int from static field 1645461064.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                                2008530507, new Object[]{
                                        Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)}),
                        1905507913,
                        new Object[]{
                                ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1645461064)).intValue()});
                // Step two passes true to instance method -1619149821 on the target.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                        -1619149821,
                        new Object[]{true});
                // Step three evaluates its two inner static calls in argument order, -62669242
                // before 1125301839, and sends both results with false to static method
                // -396836080.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                        -396836080, new Object[]{
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                                        -62669242, new Object[]{
                                                Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)}),
                                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                                        1125301839, new Object[]{
                                                Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)}),
                                false});
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                        -1695368320, new Object[]{
                                Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                true}))
                        .booleanValue();
                // Leaves before the fallback; the step just above calls static -1695368320 with
                // the target and true, the same id StatusRunnable calls with false.
                break;
            }
            // Reached only when the compared value was 4 or more; it does exactly what code 6
            // does, calling -1834042172 with 6.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -1834042172, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                            6});
            break;

        // Two-step pattern again, here with the int from static field -226837254.
        case 9:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-226837254)).intValue()})});
            break;

        case 10:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(41008323)).intValue()})});
            break;

        case 11:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1263551295)).intValue()})});
            break;

        // Code 12 gathers four values in a fixed order before one call; the braces keep these
        // locals scoped to this case.
        case 12: {
            Object first = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -824329289, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)});
            Object second = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    126139317, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)});
            // The third value comes from instance method -269239219, called with null in place of
            // an argument array on the object static method 1808251830 returns.
            Object third = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                            1808251830, new Object[]{
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774)}),
                    -269239219, null);
            // The fourth value is instance method 32752306 on the target itself, likewise called
            // with null arguments.
            Object fourth = Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    32752306, null);
            // The four values are passed positionally, so their order here must match the
            // parameters expected by static method -1056784993.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                    -1056784993, new Object[]{first, second, third, fourth});
            break;
        }

        // Two-step pattern with static field -1591362314; codes 13 to 18 differ from one another
        // only in that field id.
        case 13:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1591362314)).intValue()})});
            break;

        case 14:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(509721790)).intValue()})});
            break;

        case 15:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(322288828)).intValue()})});
            break;

        case 16:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2098642111)).intValue()})});
            break;

        case 17:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-729563686)).intValue()})});
            break;

        case 18:
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                    238469860,
                    new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                                    Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 89570774),
                                    -957299959,
                                    new Object[]{
                                            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1298054343)).intValue()})});
            break;
        }
    }
}
