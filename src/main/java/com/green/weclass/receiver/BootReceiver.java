package com.green.weclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.service.DaemonService;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        String action = intent.getAction();
        if(action.equals("com.office.green.gloa.service.daemonservice.destroy"))
        {
            System.out.println("守护进程被kill广播....");
            startUploadService(context,"BootReceiver");
        }else if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
            System.out.println("开机广播....");
            startUploadService(context,"BootReceiver");
        }else if(Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
        {
            System.out.println("用户唤醒设备....");
            startUploadService(context,"BootReceiver");
        }else if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()))
        {
            System.out.println("home键广播....");
            startUploadService(context,"BootReceiver");
        }else if(Intent.ACTION_DATE_CHANGED.equals(intent.getAction()))
        {
            System.out.println("日期发生变化 广播....");
            startUploadService(context,"BootReceiver");
        }else if(Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
        {
            System.out.println("屏幕被打开之后的广播....");
            startUploadService(context,"BootReceiver");
        }else if(Intent.ACTION_PACKAGE_RESTARTED.equals(intent.getAction()))
        {
            System.out.println("用户重新开始一个包 广播....");
            startUploadService(context,"BootReceiver");
        }else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) // 网络变化广播
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            State wifiState = wifiInfo != null ? wifiInfo.getState() : null;  
            State mobileState = mobileInfo != null ? mobileInfo.getState() : null;  
            if(wifiState != null && mobileState != null  
                    && State.CONNECTED != wifiState  
                    && State.CONNECTED == mobileState){
                System.out.println("手机网络连接成功 广播....");
            } else if(wifiState != null && mobileState != null  
                    && State.CONNECTED != wifiState  
                    && State.CONNECTED != mobileState){
                System.out.println("手机没有任何的网络 广播....");
            }else if(wifiState != null && State.CONNECTED == wifiState){
                System.out.println("无线网络连接成功 广播....");
            }
            startUploadService(context,"NetWork");
        }
    }
    
    public static void startUploadService(final Context context,String flag)
    {
        if("1".equals(Preferences.getSharedPreferences(context, "zhxy_login")))
        {
            if(MyUtils.getPackageType(context) == 21 || MyUtils.getPackageType(context) == 22 
                    || 23 == MyUtils.getPackageType(context) || (24 == MyUtils.getPackageType(context)))
            {
                Intent intent = new Intent(context,DaemonService.class);
                intent.putExtra("flag",flag);
                context.startService(intent);
            }else
            {
                ShortcutBadger.removeCount(context);
            }
        }else
        {
            ShortcutBadger.removeCount(context);
        }
    }
}
