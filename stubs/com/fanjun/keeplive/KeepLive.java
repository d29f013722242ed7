// Stand-in for KeepLive (com.fanjun.keeplive): shows the given notification as an ongoing one and reports onWorking().
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {
    public static final int NOTIFICATION_ID = 13691;
    private static final String CHANNEL_ID = "keep_live";

    public enum RunMode {
        ENERGY
    }

    /**
     * runMode is ignored and no service starts here: the notification is posted directly,
     * onWorking runs before startWork returns, and onStop is never called; the KeepLive library
     * does its work in services of its own.
     */
    public static void startWork(Application application, RunMode runMode, final ForegroundNotification foregroundNotification, KeepLiveService keepLiveService) {
        String action = application.getPackageName() + ".KEEP_LIVE_CLICK";
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (foregroundNotification.getForegroundNotificationClickListener() != null) {
                    foregroundNotification.getForegroundNotificationClickListener().foregroundNotificationClick(context, intent);
                }
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        PendingIntent click = PendingIntent.getBroadcast(application, 0,
                new Intent(action).setPackage(application.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, foregroundNotification.getTitle(), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(application, CHANNEL_ID)
                .setContentTitle(foregroundNotification.getTitle())
                .setContentText(foregroundNotification.getDescription())
                .setSmallIcon(foregroundNotification.getIconRes())
                .setContentIntent(click)
                .setOngoing(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
        keepLiveService.onWorking();
    }
}
