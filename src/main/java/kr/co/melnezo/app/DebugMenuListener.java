/*
 * Reacts to events from a Notifier host: each callback logs its arguments under the host's column
 * type and returns false. checkLatency also acts as a hidden menu, choosing an action by
 * deviceNumber once the success value exceeds 20.0. It opens the plugin log screen, a settings
 * list dialog or the app test screen. The dialog's items are handled by SettingsMenuClickListener,
 * which gets this listener and the item array.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;
import kr.co.evbeno.dgbb.comm.pluginsLog.PluginsLogActivity;

public class DebugMenuListener implements EventHandler {

    /**
     * Supplies the context used to start activities, the log tag and, through listeners created
     * here, the touch view.
     */
    public final Notifier host;

    public DebugMenuListener(Notifier host) {
        this.host = host;
    }

    @Override
    public boolean isReady(int errorCode) {
        // Only logs; the error code itself is not used in the message.
        Logger2.log(host.columnType, NotiBankData.decodeXorString(""));
        return false;
    }

    @Override
    public boolean checkLatency(int deviceNumber, long time, double success) {

        Logger2.log(host.columnType, StringDecoder.decodeString("") + deviceNumber + NotiBankData.decodeXorString("") + time + StringDecoder.decodeString("") + success + NotiBankData.decodeXorString(""));
        // Each branch needs success strictly above 20.0; for deviceNumber 2 with success 20.0
        // nothing happens and only the log line is written.
        if (deviceNumber == 2 && success > 20.0) {
            Intent intent = new Intent(host.context, PluginsLogActivity.class);
            host.context.startActivity(intent);
        } else if (deviceNumber == 3 && success > 20.0) {
            // The settings list always holds eight entries, added in alternating order from the
            // two string sources.
            List<String> settings = new ArrayList<>();
            settings.add(StringDecoder.decodeString(""));
            settings.add(NotiBankData.decodeXorString(""));
            settings.add(StringDecoder.decodeString(""));
            settings.add(NotiBankData.decodeXorString(""));
            settings.add(StringDecoder.decodeString(""));
            settings.add(NotiBankData.decodeXorString(""));
            settings.add(StringDecoder.decodeString(""));
            settings.add(NotiBankData.decodeXorString(""));
            // The list is copied into an array because AlertDialog.Builder.setItems takes a
            // CharSequence array.
            CharSequence[] str = settings.toArray(new String[settings.size()]);
            // The dialog is built on DeviceCheckManager.appContext, not host.context; that context
            // must be one that can show an AlertDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceCheckManager.appContext);
            // The title includes the app version read through DeviceCheckManager for the host's
            // context.
            builder.setTitle(StringDecoder.decodeString("") + DeviceCheckManager.getInstance().getAppVersion(host.context) + NotiBankData.decodeXorString(""));
            // The same array is given to the click listener so it can map the selected index back
            // to its label.
            builder.setItems(str, new SettingsMenuClickListener(this, str));
            AlertDialog dialog = builder.create();
            // The divider is set through the dialog's ListView after create(), so it is styled
            // before show().
            ListView listView = dialog.getListView();
            listView.setDivider(new ColorDrawable(Color.GRAY));
            listView.setDividerHeight(2);
            dialog.show();
        } else if (deviceNumber == 4 && success > 20.0) {
            Intent intent = new Intent(host.context, AppTestActivity.class);
            host.context.startActivity(intent);
        }
        // Returning false in every case, including after an action runs, tells the caller the
        // event was not consumed.
        return false;
    }

    @Override
    public boolean checkThroughput(int deviceNumber, long time, double success) {
        Logger2.log(host.columnType, StringDecoder.decodeString("") + deviceNumber + NotiBankData.decodeXorString("") + time + StringDecoder.decodeString("") + success + NotiBankData.decodeXorString(""));
        return false;
    }

    @Override
    public boolean checkBitrate(int deviceNumber, long time, double success) {
        Logger2.log(host.columnType, NotiBankData.decodeXorString("") + deviceNumber + StringDecoder.decodeString("") + time + NotiBankData.decodeXorString("") + success + StringDecoder.decodeString(""));
        return false;
    }

    @Override
    public boolean checkCapacity(int deviceNumber, long time, double success) {
        Logger2.log(host.columnType, StringDecoder.decodeString("") + deviceNumber + NotiBankData.decodeXorString("") + time + StringDecoder.decodeString("") + success + NotiBankData.decodeXorString(""));
        return false;
    }

    @Override
    public boolean checkRate(int deviceNumber, long time, double success) {
        Logger2.log(host.columnType, StringDecoder.decodeString("") + deviceNumber + NotiBankData.decodeXorString("") + time + StringDecoder.decodeString("") + success + NotiBankData.decodeXorString(""));
        return false;
    }

    @Override
    public boolean checkPacketLoss(int deviceNumber, long time, double success) {
        Logger2.log(host.columnType, StringDecoder.decodeString("") + deviceNumber + NotiBankData.decodeXorString("") + time + StringDecoder.decodeString("") + success + NotiBankData.decodeXorString(""));
        return false;
    }
}
