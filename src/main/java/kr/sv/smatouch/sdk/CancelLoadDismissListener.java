/*
 * Handles dismissal of a dialog by testing one value held by the listener against several
 * candidates and acting on the first test that passes. Each candidate is built from a static
 * integer through a call on a second held value. The first match makes one call whose argument is
 * a newly constructed object. The second match and the final fallback report code 702 with a
 * message. The third reports 701 or 702 depending on a helper's result. The fourth may restart
 * work, depending on a count check.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class CancelLoadDismissListener implements DialogInterface.OnDismissListener {
    final CancelLoadActivity activity;
    final String content;
    
    CancelLoadDismissListener(CancelLoadActivity activity, String content){
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // All calls go through reflective helpers keyed by numeric ids
        boolean matchesFirst = false;
        // This test repeats in every branch below. A candidate is produced by calling id
        // 1360116716 on the value at -1038106852 with a static integer, here id 1589230690. The
        // value at -1541882081 then judges it through id -1195982341. Later tests differ only in
        // the static id, so when several could hold, this order decides which one runs.
        if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1541882081), -1195982341,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1038106852), 1360116716,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(1589230690)).intValue()})})){
            matchesFirst = true;
        }

        if(matchesFirst){
            // The static integer at -1214529030 is read again for each comparison and falls into
            // one of three bands: 29 or more, 16 to 28, and below 16. For example, 20 fails the
            // first test and takes the middle band.
            if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(-1214529030)).intValue() >= 29){
                // Each band invokes id -1137132207 on the target with a new object from
                // constructor id 227197376, built from a decoded string.
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                        -1038106852), -1137132207,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(227197376,
                        new Object[]{Application.decodeString("")})});
            }else if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(-1214529030)).intValue() >= 16){
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                        -1038106852), -1137132207,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(227197376,
                        new Object[]{Application.decodeString("")})});
            }else{
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                        -1038106852), -1137132207,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.construct(227197376,
                        new Object[]{Application.decodeString("")})});
            }
        }else if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1541882081), -1195982341,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1038106852), 1360116716,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(1504296733)).intValue()})})){
            // Second match: the target, code 702 and a decoded message go to the helper at
            // 1294122900. This is the same three-slot call the close listener makes with 703.
            Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852);
            String message = Application.decodeString("");
            Object[] args = new Object[3];
            args[2] = message;
            args[1] = 702;
            args[0] = target;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, args);
        }else if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1541882081), -1195982341,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1038106852), 1360116716,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(509721790)).intValue()})})){
            // Third match: the helper at 2101788506 returns an int for the target. Exactly 7
            // yields code 701 with a null message, and any other value yields 702 with a message.
            if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(2101788506,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852)})).intValue() == 7){
                Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852);
                Object[] args = new Object[3];
                args[2] = null;
                args[1] = 701;
                args[0] = target;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, args);
            }else{
                Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852);
                String message = Application.decodeString("");
                Object[] args = new Object[3];
                args[2] = message;
                args[1] = 702;
                args[0] = target;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, args);
            }

        }else if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1541882081), -1195982341,
                new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                -1038106852), 1360116716,
                new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(-684934062)).intValue()})})) {
            ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-802767069,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852)})).intValue();
            // retry while fewer than three attempts were made
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-303055072,
                    new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852)})).intValue() < 3){
                // Just above, the helper at -802767069 runs for the target and its int is dropped,
                // so it must return a non-null Integer. It runs before the count from -303055072
                // is read. A count of 2 takes this path; a count of 3 takes the 702 report.
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1204371679,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852)}),
                        1905507913,
                        new Object[]{((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.readStatic(1645461064)).intValue()});
                // Before restarting, id 1221704638 is invoked on the target with true.
                Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.readField(this,
                        -1038106852), 1221704638, new Object[]{true});
                // Both arguments for the restart are computed from the target first. They then
                // fill slots 0 and 1, with false in slot 2, for the helper at -396836080.
                Object first = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-1337802978,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852)});
                Object second = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1641856807,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852)});
                Object[] args = new Object[3];
                args[2] = false;
                args[1] = second;
                args[0] = first;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-396836080, args);
            }else{
                // A count of 3 or more stops retrying and reports code 702 with a decoded message.
                Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852);
                String message = Application.decodeString("");
                Object[] args = new Object[3];
                args[2] = message;
                args[1] = 702;
                args[0] = target;
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, args);
            }
        }else{
            // No test matched, so the dismissal falls back to the same 702 report with a message
            // used by the other failure paths.
            Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -1038106852);
            String message = Application.decodeString("");
            Object[] args = new Object[3];
            args[2] = message;
            args[1] = 702;
            args[0] = target;
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, args);
        }
    }

}
