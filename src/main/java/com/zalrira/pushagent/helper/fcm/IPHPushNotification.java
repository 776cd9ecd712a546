/*
 * Creates and deletes the app's single launcher notification channel and its group through
 * NotificationManager. createChannel registers the group first, then attaches the channel to it
 * with setGroup. deleteChannel removes the channel and blanks a stored preference value.
 */
package com.zalrira.pushagent.helper.fcm;

import app.push.PrefStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

import com.zalrira.pushagent.helper.IPHLog;

public class IPHPushNotification {
    private static final String TAG = IPHPushNotification.class.getSimpleName();

    //<editor-fold desc="## Static(Variable)">
    // Notification ID
    public static final int ID_FG_SERVICE = 1004;

    // for Channel Info.
    public static final String CHANNEL_ID_LAUNCHER = "zalrira_channel_id_launcher";

    // for Group Info.
    private static final String GROUP_ID_LAUNCHER = "zalrira_group_id_launcher";

    // Names and description
    private static final String CHANNEL_NAME_LAUNCHER = "Example-Push Launcher";
    private static final String CHANNEL_DESCRIPTION_LAUNCHER = "Example-Push Launcher";
    private static final String GROUP_NAME_LAUNCHER = "Example-Push Launcher";
    //</editor-fold>

    //<editor-fold desc="◎ ACCESSORIES">
    public static String getChannelId(Context context) {
        // The context is ignored and the same fixed ID is always returned, so createChannel and
        // deleteChannel act on the same channel.
        return CHANNEL_ID_LAUNCHER;
    }
    //</editor-fold>

    //<editor-fold desc="◎ Business Logic">
    /*
     * 채널 생성 및 등록
     */
    public static void createChannel(Context context) {
        IPHLog.i(TAG, "createChannel(context)");
        NotificationManager mNotiManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        // Create Group
        NotificationChannelGroup groupThis = new NotificationChannelGroup(GROUP_ID_LAUNCHER, GROUP_NAME_LAUNCHER);
        // The group is registered before the channel so that setGroup below refers to an existing
        // group.
        mNotiManager.createNotificationChannelGroup(groupThis);

        // Create Channel
        NotificationChannel channel = new NotificationChannel(
                getChannelId(context),
                CHANNEL_NAME_LAUNCHER, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(CHANNEL_DESCRIPTION_LAUNCHER);
        channel.setGroup(GROUP_ID_LAUNCHER);
        // A null sound and null attributes make notifications on this channel silent.
        channel.setSound(null, null);                           // 소리 없음
        // Private visibility hides the notification's content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Creating a channel whose ID already exists updates only fields such as name and
        // description; the importance and sound the user has set stay as they are.
        mNotiManager.createNotificationChannel(channel);
    }

    /*
     * 채널 삭제
     */
    public static void deleteChannel(Context context) {
        NotificationManager mNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotiManager.deleteNotificationChannel(getChannelId(context));
        // The value is written as empty text, not removed, after the channel is gone.
        PrefStore.getInstance(context).putString("fet_2007", "");
    }
    //</editor-fold>
}
