/*
 * Handles Android messages on a Handler by switching on an integer code read from each message and
 * running a fixed chain of helper calls for that code, each aimed at one object that the handler
 * reads from itself by the same field id. Most codes pass an integer constant through one instance
 * call and give the result, with that object, to one shared static call. Two codes choose between
 * outcomes by testing whether another helper returns 7. Codes whose case breaks, and any unmatched
 * code, reach a closing check that may run one more pair of calls; codes whose case returns skip
 * it.
 */
package kr.sv.smatouch.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * Package-private, so it can only be built from within this package, from an activity instance
 * passed in.
 */
class CancelLoadHandler extends Handler {
   /**
    * Final reference to the activity given at construction; handleMessage reaches its target
    * through the field helper rather than through this reference.
    */
   final CancelLoadActivity activity;

   CancelLoadHandler(CancelLoadActivity activity) {
      // Handler's no-argument constructor binds to the Looper of the constructing thread, so every
      // message is handled on that thread, and building one on a thread with no Looper throws.
      super();
      this.activity = activity;
   }

   // The owning activity and every call on it go through reflective helpers keyed by numeric ids.
   @Override
   public void handleMessage(Message message) {
      ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(message, -1886274318)).intValue();
      // The code is unboxed for the switch, so a null field value throws NullPointerException and
      // a non-Integer value throws ClassCastException before any case runs.
      switch ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getField(message, -1886274318)) {
      case 12:
         // Code 12 makes one static call with four arguments: three derived from the handler's
         // target object by separate helpers, and the result of one instance call on that object.
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1056784993, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1608172377,
                     new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)}),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1857667870,
                     new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)}),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(152617768,
                           new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)}),
                     -269239219, null),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), -1943618591, null)});
         return;
      case 14:
         // Comparing the boxed helper result with the literal 7 unboxes it, so this is a numeric
         // test, not an identity test.
         if ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2101788506,
               new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)}) == 7) {
            // When the result is 7, code 14 does what code 701 does; otherwise it does what code
            // 702 does.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, new Object[]{
                  Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 701, null});
         } else {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, new Object[]{
                  Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 702,
                  Application.decodeString("")});
         }
         // Returning here skips the closing check, unlike the plain 701 and 702 cases, which
         // break.
         return;
      case 16:
         // This shape repeats for many codes: an instance call turns a stored integer constant
         // into a value, and the shared static call receives the target object and that value;
         // only the constant differs between codes.
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(1767751506)).intValue()})});
         // Breaks, so code 16 goes on to the closing check, while code 18 below runs the same
         // shape and returns.
         break;
      case 18:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(1298054343)).intValue()})});
         return;
      // Codes 108 and 109 share one body, passing the target object and a value derived from it to
      // one static call, then return.
      case 108:
      case 109:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1791147820, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1474543403,
                     new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)})});
         return;
      case 604:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(1926676309)).intValue()})});
         // Code 604 breaks, so it goes on to the closing check.
         break;
      case 701:
         // Codes 701 and 702 call the same static helper with their own code as the second
         // argument; only 702 also passes a decoded string instead of null.
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 701, null});
         break;
      case 702:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 702,
               Application.decodeString("")});
         break;
      case 704:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(1425456937)).intValue()})});
         // Code 704 breaks, so it goes on to the closing check.
         break;
      case 705:
         // Same test against 7 as code 14: a match runs the constant-based call, and any other
         // result gives the 702 outcome; both paths return.
         if ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2101788506,
               new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)}) == 7) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
                  Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
                  Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                        Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(1504296733)).intValue()})});
         } else {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, new Object[]{
                  Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 702,
                  Application.decodeString("")});
         }
         return;
      case 706:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(-1128022234)).intValue()})});
         // Codes 18, 706 and 711 run the constant-based call and return, so they never reach the
         // closing check.
         return;
      case 708:
         ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(115982114, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), true})).booleanValue();
         // This pair of calls is the same pair the closing check runs, so a 708 message may run it
         // twice if the check below is false.
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1006288680, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1474543403,
                     new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)})});
         // Code 708 breaks, so it goes on to the closing check.
         break;
      case 709:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(756530588)).intValue()})});
         // Codes 709 and 710 break after the constant-based call, so both go on to the closing
         // check.
         break;
      case 710:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(-1263551295)).intValue()})});
         break;
      case 711:
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1589002459, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                     Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), 1360116716,
                     new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getConstant(-1033584849)).intValue()})});
         return;
      // Any code not listed breaks here, so an unknown code still goes through the closing check.
      default:
         break;
      }

      // cases that break out of the switch end with this shared check
      if (!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1776304339,
            new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)})) {
         ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(115982114, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820), true})).booleanValue();
         Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1006288680, new Object[]{
               Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820),
               Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1474543403,
                     new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 801750820)})});
      }
   }
}
