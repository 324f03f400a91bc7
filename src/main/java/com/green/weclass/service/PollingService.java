package com.green.weclass.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.bean.RemindBean;
import com.green.weclass.mvc.student.bean.RemindBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyOATxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyOATxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.receiver.NotificationReceiver;

import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PollingService extends IntentService {

    private Context mContext;
    
    private Notification notification;
    
    private NotificationManager notificationManager;
    
    private String notifyTitle = "我的提醒";

    final String CHANNEL_ID = "xxtx_id";
    
    final String CHANNEL_NAME = "xxtx_name";
    
    public PollingService()
    {
        super("PollingService");
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        // 启动轮询线程
        mContext = this;
        System.out.println("PollingService启动 onHandleIntent....");
        new PollingThread().start();
    }

    //OA消息提醒
    private void showNotification(int messageId, String message, String total)  //创建通知
    {
        if(Preferences.getBoolSharedPreferences(mContext, "SETTINGS_NOTIFICATION_ENABLED", true))
        {
            //定义Notification的各种属性
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            //点击广播事件
            Intent intent = new Intent(ApplicationController.getInstance(), NotificationReceiver.class);  
            Bundle bundle = new Bundle();  
            Preferences.setSharedPreferences(mContext, "ZhxyZxfwOatxActivity0", "0");
            Preferences.setSharedPreferences(mContext, "ZhxyZxfwOatxActivity1", "0");
            bundle.putString("className", "com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwOatxActivity");
            bundle.putString("urlType", "sms?P=");
            notifyTitle = "OA提醒  " + total + "条未读消息";
            // 添加角标
            ShortcutBadger.applyCount(mContext, Integer.parseInt(total));
            Preferences.setSharedPreferences(mContext, "os_tx_wds", total);
            // 发送一条广播给主页刷新角标数据
            Intent intentSx = new Intent();
            intentSx.setAction(MyUtils.BROADCAST_ACTION);
            ApplicationController.getInstance().sendBroadcast(intentSx);

            intent.putExtra("launchBundle", bundle);  
            //获取PendingIntent(处理完成后自动触发)  
            PendingIntent contentIntent = PendingIntent.getBroadcast(ApplicationController.getInstance(), messageId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            int icon = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                icon = R.mipmap.icon_bg_wel;
            } else {
                icon = R.mipmap.ic_launcher;
            }

            notification = new NotificationCompat.Builder(ApplicationController.getInstance(), CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setTicker(message)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setContentTitle(notifyTitle)
                    .setContentText(message).build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;  //点击Notification后自动移除  
            //设置声音  
            if(Preferences.getBoolSharedPreferences(mContext, "SETTINGS_SOUND_ENABLED", true))
            {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            //设置震动  
            if(Preferences.getBoolSharedPreferences(mContext, "SETTINGS_VIBRATE_ENABLED", true))
            {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            notificationManager = ApplicationController.getInstance().getNotificationManager();
            //发动一条通知，messageId相当于该条通知的ID，以后如果需要对该通知进行修改或者移除是需要有这个messageId的
            notificationManager.notify(messageId, notification);
        }
    }

    Handler oaHandler = new Handler() 
    {
        public void handleMessage(Message msg) 
        {
            if (msg.what == 1) 
            {
                try 
                {
                    if (msg.obj != null)
                    {
                        ZhxyOATxBeanResult resultBean = (ZhxyOATxBeanResult) msg.obj;
                        List<ZhxyOATxBean> resultList = resultBean.getResult();
                        if (Integer.parseInt(resultBean.getTotal()) > 0) 
                        {
                            showNotification(101, resultList.get(0).getContent(),
                                    resultBean.getTotal());

                        } else
                        {
                            // 清除角标
                            ShortcutBadger.removeCount(mContext);
                        }
                    }
                } catch (Exception e) 
                {
                    Log.i("PollingService", mContext.getResources().getString(
                            R.string.data_jiexi_failed));
                }
            }
        }
    };

    private void getOAtxData() 
    {
        if("1".equals(Preferences.getSharedPreferences(mContext, "zhxy_login")))
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "sms/data.php?");
            map.put("PAGE_SIZE", "1");
            map.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            map.put("ATYPE", "allnews");
            map.put("ISREAD", "1");
            map.put("interfaceType", "tdoa_mobile");
            if(URLUtils.FLAG == 0)
            {
                map.put("token", Preferences.getZhxyToken(mContext));
            }else
            {
                map.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            UIHelper.getBeanList(map, oaHandler, "com.green.weclass.mvc.teacher.bean.ZhxyOATxBeanResult");
        }
    }
    
    Handler handler = new Handler() 
    {
        public void handleMessage(Message msg) 
        {
            if (msg.what == 1) 
            {
                try 
                {
                    if (msg.obj != null)
                    {
                        RemindBeanResult resultBean = (RemindBeanResult) msg.obj;
                        if ("200".equals(resultBean.getCode())) 
                        {

                        } else if ("1".equals(resultBean.getCode())) 
                        {

                        } else 
                        {
                            List<RemindBean> resultList = resultBean.getResult();
                            for (int index = 0; index < resultList.size(); index++) 
                            {
                                RemindBean remindBean = resultList.get(index);
                                if ("未读".equals(remindBean.getXxzt())) 
                                {
                                    showNotificationTx(102,
                                            remindBean.getWdbtnr());
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) 
                {
                    Log.i("PollingService", mContext.getResources().getString(
                            R.string.data_jiexi_failed));
                }

            }
        };
    };
    
    private void showNotificationTx(int messageId, String message)  //创建通知
    {
        if(Preferences.getBoolSharedPreferences(mContext, "SETTINGS_NOTIFICATION_ENABLED", true))
        {
            //定义Notification的各种属性
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            //点击广播事件
            Intent intent = new Intent(ApplicationController.getInstance(), NotificationReceiver.class);  
            Bundle bundle = new Bundle();  
            bundle.putString("className", "com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity");
            notifyTitle = "系统消息";
            Intent intentSx = new Intent();
            intentSx.setAction(MyUtils.BROADCAST_ACTION);
            ApplicationController.getInstance().sendBroadcast(intentSx);

            intent.putExtra("launchBundle", bundle);  
            //获取PendingIntent(处理完成后自动触发)  
            PendingIntent contentIntent = PendingIntent.getBroadcast(ApplicationController.getInstance(), messageId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            int icon = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                icon = R.mipmap.icon_bg_wel;
            } else {
                icon = R.mipmap.ic_launcher;
            }

            notification = new NotificationCompat.Builder(ApplicationController.getInstance(), CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                    .setTicker(message)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setContentTitle(notifyTitle)
                    .setContentText(message).build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;  //点击Notification后自动移除  
            //设置声音  
            if(Preferences.getBoolSharedPreferences(mContext, "SETTINGS_SOUND_ENABLED", true))
            {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            //设置震动  
            if(Preferences.getBoolSharedPreferences(mContext, "SETTINGS_VIBRATE_ENABLED", true))
            {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            notificationManager = ApplicationController.getInstance().getNotificationManager();
            //发动一条通知，messageId相当于该条通知的ID，以后如果需要对该通知进行修改或者移除是需要有这个messageId的
            notificationManager.notify(messageId, notification);
        }
    }
    
    private void getWdtxData() 
    {
        if("1".equals(Preferences.getSharedPreferences(mContext, "zhxy_login")))
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "zhxyGrfwWdtx/interfaceGetAllWdtx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("page", "1");
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.RemindBeanResult");
        }
    }
    
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        System.out.println("Service:onDestroy");
    }
    
    class PollingThread extends Thread
    {
        public void run()
        {
            System.out.println("Polling...");
            if(MyUtils.getPackageType(mContext) != 21 && (MyUtils.getPackageType(mContext) != 20))
            {
                getOAtxData();  //获取数据
            }
            if(23 == MyUtils.getPackageType(mContext))
            {
                getWdtxData();  //获取主页底部未读消息提醒数据
            } 
        }
    }
}
