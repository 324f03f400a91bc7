/*
 * Shows a reminder notification with the fixed title set in init and the bean's message text.
 * initNotifyNew maps the two-digit mesType to an activity class name carried in the launchBundle
 * of a broadcast to NotificationReceiver, resetting stored preference values first for some types.
 * The constructor then builds and posts the notification when the notification setting is on. Ids
 * come from the same MyUtils.notifyId counter used elsewhere, while the key map here is separate.
 * initNotify holds the equivalent routing as direct activity Intents.
 */
package com.green.weclass.other.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.ExamSearchActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyCjxxActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyKsxxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.receiver.NotificationReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 我的提醒消息通知类
 */

public class WdtxMessageNotification {
    /**
     * Key to notification id, static across instances; because every key embeds the counter value,
     * each reminder adds a new entry.
     */
    public static Map<String, Integer> userAndNotity = new HashMap<>();
    private Context mContext;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews contentView;
    private String title;
    private String message;
    private String mesType;//消息类型
    private String id;

    public WdtxMessageNotification(WcMessageBean wcMessageBean) {
        // init must run first, since initNotifyNew reads mesType and mContext.
        init(wcMessageBean);
        Intent intent = initNotifyNew();
        // initNotifyNew creates its Intent before branching, so it always returns a non-null value
        // here.
        if (intent == null) {
            return;
        }

        if (Preferences.getBoolSharedPreferences(mContext, "SETTINGS_NOTIFICATION_ENABLED", true)) {
            // title is always "系统提醒", so the key takes the current counter value. Each reminder
            // gets its own key and notification id, and none replaces the one before.
            id = title + "_" + MyUtils.notifyId;
            // Example: with the counter at 5 the key is "系统提醒_5", which is not yet stored, so it
            // maps to 6 and the counter moves to 6.
            if (userAndNotity.get(id) == null) {
                userAndNotity.put(id, ++MyUtils.notifyId);
            }
            // The request code equals the notification id, so each reminder has its own
            // PendingIntent, and FLAG_ONE_SHOT lets it fire once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ApplicationController.getInstance(), userAndNotity.get(id), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            // Before Lollipop the small icon stays system_notice; from Lollipop on it is
            // icon_bg_wel, and the large icon is system_notice in every case.
            int smallIcon = R.drawable.system_notice;
            //5.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                smallIcon = R.mipmap.icon_bg_wel;
            }
            notification = new NotificationCompat.Builder(mContext)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.system_notice))
                    .setSmallIcon(smallIcon)
                    .setColor(MyUtils.getColor(mContext, R.color.transparent))
                    .setTicker(message)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .build();
            // Assignment drops any builder flags, leaving auto-cancel so a tap dismisses the
            // reminder.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Sound and vibration each follow their own setting, on by default when unset.
            if (Preferences.getBoolSharedPreferences(mContext, "SETTINGS_SOUND_ENABLED", true)) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (Preferences.getBoolSharedPreferences(mContext, "SETTINGS_VIBRATE_ENABLED", true)) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            notificationManager = ApplicationController.getInstance().getNotificationManager();
            // Posts under the freshly issued id, so earlier reminders stay visible.
            notificationManager.notify(userAndNotity.get(id), notification);
        }
    }


    /**
     * Reposts under the counter's current value, which can be an id issued by another notification
     * class; only valid after the constructor has posted, as notification and notificationManager
     * are null otherwise.
     */
    public void notifyNotification() {
        notification.contentView = contentView;
        notificationManager.notify(MyUtils.notifyId, notification);
    }

    /**
     * The title is the same for every reminder; message and mesType come from the bean.
     */
    public void init(WcMessageBean wcMessageBean) {
        title = "系统提醒";
        message = wcMessageBean.getMessage();
        mContext = ApplicationController.getInstance();
        mesType = wcMessageBean.getMesType();
    }

    /**
     * Builds a direct activity Intent for the same mesType routes, adding TYPE 0 for "01" and
     * "08"; like initNotifyNew it never returns null.
     */
    public Intent initNotify() {
        Intent intent = new Intent();
        if ("01".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), MessageActivity.class);
            intent.putExtra("TYPE", 0);
        } else if ("02".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), ExamSearchActivity.class);
        } else if ("03".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), ZhxyKsxxActivity.class);
        } else if ("04".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), ZhxyCjxxActivity.class);
        } else if ("05".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), ScrollableInsideFragmentActivity.class);
        } else if ("06".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), ScrollableInsideFragmentActivity.class);
        } else if ("07".equals(mesType)) {
            // Sets the three LibraryActivity0 to LibraryActivity2 values to "0" while the Intent
            // is built, not when it is tapped.
            Preferences.setSharedPreferences(mContext, "LibraryActivity" + 1, "0");
            Preferences.setSharedPreferences(mContext, "LibraryActivity" + 2, "0");
            Preferences.setSharedPreferences(mContext, "LibraryActivity" + 0, "0");
            intent.setClass(ApplicationController.getInstance(), LibraryActivity.class);
        } else if ("08".equals(mesType)) {
            intent.setClass(ApplicationController.getInstance(), MessageActivity.class);
            intent.putExtra("TYPE", 0);
        } else {
            // Any mesType not listed, null included, lands here: ZhxyZxfwWdgzActivity0 through
            // ZhxyZxfwWdgzActivity5 are set to "0" before routing.
            for (int i = 0; i < 6; i++) {
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwWdgzActivity" + i, "0");
            }
            intent.setClass(ApplicationController.getInstance(), ZhxyZxfwWdgzActivity.class);
        }
        return intent;
    }

    public Intent initNotifyNew() {
        Intent intent = null;
        Bundle bundle = new Bundle();
        // The receiver target is fixed; only className in the bundle varies, and no other extras
        // are added.
        intent = new Intent(ApplicationController.getInstance(), NotificationReceiver.class);
        // "01" and "08" open the same class, as do "05" and "06".
        if ("01".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity";
            bundle.putString("className", nameClass);
        } else if ("02".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.student.activity.home.xxfw.ExamSearchActivity";
            bundle.putString("className", nameClass);
        } else if ("03".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyKsxxActivity";
            bundle.putString("className", nameClass);
        } else if ("04".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyCjxxActivity";
            bundle.putString("className", nameClass);
        } else if ("05".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity";
            bundle.putString("className", nameClass);
        } else if ("06".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity";
            bundle.putString("className", nameClass);
        } else if ("07".equals(mesType)) {
            // Same preference writes as initNotify, done at build time regardless of whether the
            // notification setting later lets it show.
            Preferences.setSharedPreferences(mContext, "LibraryActivity" + 1, "0");
            Preferences.setSharedPreferences(mContext, "LibraryActivity" + 2, "0");
            Preferences.setSharedPreferences(mContext, "LibraryActivity" + 0, "0");
            String nameClass = "com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity";
            bundle.putString("className", nameClass);
        } else if ("08".equals(mesType)) {
            String nameClass = "com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity";
            bundle.putString("className", nameClass);
        } else {
            // Fallback for unlisted or null mesType, including the six preference resets.
            for (int i = 0; i < 6; i++) {
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwWdgzActivity" + i, "0");
            }
            String nameClass = "com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity";
            bundle.putString("className", nameClass);
        }
        // The receiver reads the target activity from this nested bundle rather than from
        // top-level extras.
        intent.putExtra("launchBundle",bundle);
        return intent;
    }
}
