/*
 * Shows a download's progress as a system notification: the constructor builds it with the file
 * name, the tap intent and an empty 0 to 100 bar. The setters only change that builder, and a
 * change appears once notifyNotification posts it under notifyId, replacing the notification shown
 * before under that id.
 */
package com.green.weclass.other.widget;

import android.app.NotificationManager;
import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;

/**
 * 网盘附件下载的通知：文件名、进度，下载完成后点击打开文件
 */
public class DownLoadNotification {

    private final NotificationManager notificationManager;
    private final NotificationCompat.Builder builder;
    private final int notifyId;

    public DownLoadNotification(String fileName, int notifyId, PendingIntent pendingIntent) {
        this.notifyId = notifyId;
        notificationManager = ApplicationController.getInstance().getNotificationManager();
        builder = new NotificationCompat.Builder(ApplicationController.getInstance())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(fileName)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setProgress(100, 0, false);
    }

    public void setContentViewTitle(String title) {
        builder.setContentTitle(title);
    }

    public void setContentViewProgress(int progress) {
        builder.setContentText(progress + "%");
    }

    public void setContentViewProgressBar(int progress) {
        // The bar's maximum is 100, so progress is a percent: 40 fills two fifths of it.
        builder.setProgress(100, progress, false);
    }

    public void notifyDownLoadFinish() {
        // Once posted again, the notification can be swiped away and closes when it is tapped.
        builder.setOngoing(false).setAutoCancel(true);
    }

    public void notifyNotification() {
        notificationManager.notify(notifyId, builder.build());
    }
}
