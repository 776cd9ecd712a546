/*
 * Handles a confirmation dialog's buttons. On the positive button it clears the stored records and
 * refills the activity's adapter from the store, then redraws the list. Other buttons do nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.comm.pluginsLog.PluginsLogActivity;

public class PluginsLogClearListener implements DialogInterface.OnClickListener {

    public final PluginsLogActivity activity;

    public PluginsLogClearListener(PluginsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Notifier.getInstance().clearRecords();
            activity.adapter.setItems(Notifier.getInstance().loadRecords(true));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
