package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/** The scan's notifications, on the vaccine's own channel. */
public final class NotificationFactory {
    static final String CHANNEL_ID = "mvaccine";

    /**
     * A notification that opens the given screen: alert makes it sound and vibrate, ongoing keeps it until the
     * user opens it.
     */
    public static Notification create(Context context, PendingIntent contentIntent, String message, String title,
                                      String ticker, int smallIcon, boolean alert, boolean ongoing) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentIntent(contentIntent).setContentTitle(title).setContentText(message).setTicker(ticker)
                .setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_sys_warning)
                .setAutoCancel(true).setOngoing(ongoing);
        if (alert) builder.setDefaults(Notification.DEFAULT_ALL);
        return builder.build();
    }

    public static void cancel(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
