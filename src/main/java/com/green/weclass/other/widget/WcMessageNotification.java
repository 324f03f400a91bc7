/*
 * Turns one incoming chat or system message into a status-bar notification. The constructor copies
 * fields from the bean in init, then lets initNotifyNew pick the title, key id and text and build
 * a broadcast Intent for NotificationReceiver whose launchBundle names the activity to open. It
 * posts that notification only when the notification setting is on. The static userAndNotity map
 * and the shared MyUtils.notifyId counter give each conversation key one stable notification id,
 * so a newer message in the same chat replaces the older one. initNotify holds the same routing
 * built as direct activity Intents.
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
import com.green.weclass.mvc.student.activity.zxjl.FriendValidateActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity;
import com.green.weclass.mvc.student.activity.zxjl.fragment.WcNoticeFragment;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.receiver.NotificationReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 实时聊天消息通知类
 */

public class WcMessageNotification {
    /**
     * Maps a "title_id" key to the notification id issued for it; being static, it spans all
     * instances for the life of the process, and entries are never removed here.
     */
    public static Map<String, Integer> userAndNotity = new HashMap<>();
    /**
     * Set to a drawable only for msgType "2" and "3"; before Lollipop a non-zero value switches
     * both icons to system_notice.
     */
    private int headerRes = 0;
    private Context mContext;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews contentView;
    private String userid;
    private String msgType;
    private String message;
    private String objType;
    private String id;
    private String title;

    public WcMessageNotification(WcMessageBean wcMessageBean) {
        init(wcMessageBean);
        // A bean whose user has no xgh produces no notification at all.
        if (userid == null) {
            return;
        }
        Intent intent = initNotifyNew(wcMessageBean);
        // Null comes back for msgType "3" and for any type outside "0" to "3", so those messages
        // post nothing.
        if (intent == null) {
            return;
        }
        if (Preferences.getBoolSharedPreferences(mContext, "SETTINGS_NOTIFICATION_ENABLED", true)) {
            // Example: title "Class 3" and id "g7" give the key "Class 3_g7"; every message of one
            // conversation yields the same key.
            id = title + "_" + id;
            if (userAndNotity.get(id) == null) {
                // The first message of a key bumps the shared counter and keeps that value; later
                // messages reuse it, so notify replaces the shown notification instead of stacking
                // another.
                userAndNotity.put(id, ++MyUtils.notifyId);
            }
            // Using the notification id as request code keeps one PendingIntent per conversation;
            // FLAG_UPDATE_CURRENT swaps in the latest extras and FLAG_ONE_SHOT lets it fire once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ApplicationController.getInstance(), userAndNotity.get(id), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            int smallIcon = R.drawable.system_notice;
            int largeIcon = R.mipmap.ic_launcher;

            //5.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                smallIcon = R.mipmap.icon_bg_wel;
            } else {
                //5.0以下
                if (headerRes != 0) {
                    smallIcon = R.drawable.system_notice;
                    largeIcon = R.drawable.system_notice;
                } else {
                    smallIcon = R.mipmap.ic_launcher;
                }
            }
            notification = new NotificationCompat.Builder(mContext)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), largeIcon))
                    .setSmallIcon(smallIcon)
                    .setColor(MyUtils.getColor(mContext, R.color.transparent))
                    .setTicker(message)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .build();
            // Plain assignment replaces any flags the builder set, leaving only auto-cancel so a
            // tap dismisses the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Sound and vibration each follow their own setting, and both count as on when the
            // setting was never stored.
            if (Preferences.getBoolSharedPreferences(mContext, "SETTINGS_SOUND_ENABLED", true)) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (Preferences.getBoolSharedPreferences(mContext, "SETTINGS_VIBRATE_ENABLED", true)) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            notificationManager = ApplicationController.getInstance().getNotificationManager();
            notificationManager.notify(userAndNotity.get(id), notification);

        }
    }

    /**
     * Reposts the object built by the constructor under the counter's current value, which is the
     * most recently issued id and may belong to another key; call it only after the constructor
     * has posted, since notification and notificationManager stay null otherwise.
     */
    public void notifyNotification() {
        notification.contentView = contentView;
        notificationManager.notify(MyUtils.notifyId, notification);
    }

    /**
     * Must run before either initNotify method, because both read the fields it fills; the
     * displayed text comes from the bean's result.
     */
    public void init(WcMessageBean wcMessageBean) {
        userid = wcMessageBean.getUser().getXgh();
        msgType = wcMessageBean.getMsgType();
        message = wcMessageBean.getResult();
        objType = wcMessageBean.getObjType();
        mContext = ApplicationController.getInstance();
    }

    /**
     * Returns an Intent that starts WcMessageActivity or FriendValidateActivity directly with flat
     * extras, assigning id, title, message and headerRes and running the same type "2" side
     * effects as initNotifyNew.
     */
    public Intent initNotify(WcMessageBean wcMessageBean) {
        Intent intent = null;
        if ("0".equals(msgType) || "1".equals(msgType)) {
            if ("1".equals(msgType)) {
                // Type "1" carries an image, so the shown text becomes a fixed placeholder.
                message = "[图片]";
            }
            intent = new Intent(ApplicationController.getInstance(), WcMessageActivity.class);
            if ("0".equals(objType)) {
                id = userid;
                intent.putExtra("pageType",0);
                title = wcMessageBean.getUser().getRealName();
                String headImg = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh" + "&tp_name=gxtx&id=" + id;

            } else {
                id = wcMessageBean.getObjid();
                intent.putExtra("pageType",1);
                title = Preferences.getValueFromKey(id);
                message = wcMessageBean.getUser().getRealName() + ":" + message;
            }
            intent.putExtra("id", id);
            intent.putExtra("title", title);
        } else if ("2".equals(msgType) || "3".equals(msgType)) {
            headerRes = R.drawable.system_notice;
            if ("2".equals(msgType)) {
                title = "系统验证消息";
                id = userid;
                intent = new Intent(ApplicationController.getInstance(), FriendValidateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("message", message);
                if (message.contains("同意了您的请求")) {
                    ApplicationController.getInstance().getDatabase().saveMessage(userid, message);
                    MyUtils.FRIEND_FLUSH_LOCK = true;
                }
                if (WcNoticeFragment.wcNoticeFragment != null) {
                    WcNoticeFragment.wcNoticeFragment.getDataSet();
                }
            } else if ("3".equals(msgType)) {
                title = "系统通知消息";
            }
        }
        return intent;
    }

    public Intent initNotifyNew(WcMessageBean wcMessageBean) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        if ("0".equals(msgType) || "1".equals(msgType)) {
            if ("1".equals(msgType)) {
                message = "[图片]";
            }
            intent = new Intent(ApplicationController.getInstance(), NotificationReceiver.class);
            // objType "0" keys the chat by the sender's xgh and titles it with the sender's name;
            // any other objType keys it by objid, takes the title stored under that id in
            // Preferences and prefixes the text with "sender:".
            if ("0".equals(objType)) {
                id = userid;
                bundle.putInt("pageType",0);
                title = wcMessageBean.getUser().getRealName();
                String headImg = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh" + "&tp_name=gxtx&id=" + id;

            } else {
                id = wcMessageBean.getObjid();
                bundle.putInt("pageType",1);
                title = Preferences.getValueFromKey(id);
                message = wcMessageBean.getUser().getRealName() + ":" + message;
            }
            bundle.putString("id", id);
            bundle.putString("title", title);
            // NotificationReceiver gets the target activity as a class name string inside
            // launchBundle, alongside id, title and pageType.
            String nameClass = "com.green.weclass.mvc.student.activity.zxjl.WcMessageActivity";
            bundle.putString("className", nameClass);
            intent.putExtra("launchBundle",bundle);
        } else if ("2".equals(msgType) || "3".equals(msgType)) {
            String nameClass = "com.green.weclass.mvc.student.activity.zxjl.FriendValidateActivity";
            headerRes = R.drawable.system_notice;
            if ("2".equals(msgType)) {
                title = "系统验证消息";
                id = userid;
                intent = new Intent(ApplicationController.getInstance(), NotificationReceiver.class);
                bundle.putString("id", id);
                bundle.putString("title", title);
                bundle.putString("message", message);
                // When the text contains the acceptance phrase, the message is saved to the
                // database and FRIEND_FLUSH_LOCK is raised; this happens while building the
                // Intent, before the setting check decides whether anything is shown.
                if (message.contains("同意了您的请求")) {
                    ApplicationController.getInstance().getDatabase().saveMessage(userid, message);
                    MyUtils.FRIEND_FLUSH_LOCK = true;
                }
                // Refreshes the notice list through the static fragment reference, only while one
                // exists.
                if (WcNoticeFragment.wcNoticeFragment != null) {
                    WcNoticeFragment.wcNoticeFragment.getDataSet();
                }
                bundle.putString("className", nameClass);
                intent.putExtra("launchBundle",bundle);
            } else if ("3".equals(msgType)) {
                // Type "3" sets only a title and leaves intent null.
                title = "系统通知消息";
            }
        }
        return intent;
    }
}
