/*
 * Handles a tap on the view the outer activity attaches it to. It reads the outer activity's int
 * mode and, for modes 1, 2, 9 and 4, passes a string to one of four static field objects through a
 * mode-specific call. It then always makes the outer activity's 1822081869 call, the same call
 * that ends the back-key path in onKeyDown.
 */
package kr.sv.smatouch.sdk;

import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.getField;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField;
import static kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod;

import android.view.View;

class ReadCardActivity$1
  implements View.OnClickListener
{
  final ReadCardActivity this$0;

  ReadCardActivity$1(ReadCardActivity paramReadCardActivity)
  {
    this$0 = paramReadCardActivity;
  }

  @Override
  public void onClick(View paramView) {
    // Each matched mode notifies a different static field object. Any other value, such as 0,
    // skips straight to the closing call.
    if (((Integer)getField(getField(this, -568540729), -33898044)).intValue() == 1) {
      invokeMethod(
        getStaticField(-620969531), 1233961410, 
        new Object[] { Application.decodeString("") });
    }
    else if (((Integer)getField(getField(this, -568540729), -33898044)).intValue() == 2) {
      invokeMethod(
        getStaticField(1473299275), 
        -1071922360, new Object[] { Application.decodeString("") });
    }
    else if (((Integer)getField(getField(this, -568540729), -33898044)).intValue() == 9) {
      invokeMethod(getStaticField(-1491614903), 
        2116797254, new Object[] { Application.decodeString("") });
    }
    else if (((Integer)getField(getField(this, -568540729), -33898044)).intValue() == 4) {
      invokeMethod(
        getStaticField(-308952241), -579288244, 
        new Object[] { Application.decodeString("") });
    }
    // Runs for every mode, including unmatched ones, after any notification.
    invokeMethod(getField(this, -568540729), 1822081869, null);
  }
}
