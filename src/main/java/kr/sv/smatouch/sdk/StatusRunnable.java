/*
 * Runs a two-part check against the object at dispatcher id 1397144875 and, when it passes, calls
 * static -1695368320 with false, then triggers the same -957299959 and 238469860 call pair
 * MessageHandler uses, with the int from static field -300761818.
 */
package kr.sv.smatouch.sdk;

// Members are reached through the reflective dispatcher by numeric id.
class StatusRunnable
        implements Runnable {

    @Override
    public void run() {
        // Acts only when static -1899840216 returns false and static -33440471 returns true; the
        // second check is skipped if the first returns true, and a null Boolean from either throws
        // on unboxing.
        if(!((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                        -1899840216, new Object[]{
                        Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1397144875)}
        ))
        .booleanValue())
            if(((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                            -33440471, new Object[]{
                            Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1397144875)}
            ))
            .booleanValue()){
                ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(
                -1695368320, new Object[]{
                Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1397144875)
                ,false}
                )).booleanValue();
                // The inner -957299959 call runs first and its result becomes the argument of
                // 238469860, both on the same target, after the false call above has been made.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1397144875)
                ,238469860
                ,new Object[]{
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
                Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1397144875)
                ,-957299959
                ,new Object[]{
                    ((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-300761818)).intValue()}
                )
                }
                );
            }
    }

    /**
     * Set by the constructor; run reads its target through dispatcher id 1397144875 rather than
     * through this field.
     */
    final LoadCardActivity activity;

    StatusRunnable(LoadCardActivity loadcardactivity) {
        activity = loadcardactivity;
    }
}
