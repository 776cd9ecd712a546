/*
 * Runnable that opens AvoidSmartManagerActivity from the stored Context when it is run, typically
 * after being posted by the receiver it is created with.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.Intent;

import kr.co.evbeno.dgbb.push.AvoidSmartManagerActivity;
import kr.co.evbeno.dgbb.push.AvoidSmartManagerReceiver;

public class AvoidSmartManagerStarter implements Runnable {
    public final Context context;
    public final AvoidSmartManagerReceiver receiver;

    public AvoidSmartManagerStarter(AvoidSmartManagerReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.context, AvoidSmartManagerActivity.class);
        // A Context that is not an Activity can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws an exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
