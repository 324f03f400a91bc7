package com.green.weclass.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.green.weclass.other.utils.PollingUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.List;

public class DaemonService extends Service {

    private Context mContext;
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("DaemonService启动 onBind....");
        mContext = this;
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
        System.out.println("DaemonService启动 onStartCommand....");
        mContext = this;
        String flag = "";
        try
        {
            flag = intent.getStringExtra("flag");
            Log.i("DaemonService--flag1111", flag);
            Preferences.setSharedPreferences(mContext, "service_flag", flag);
            Log.i("DaemonService--flag2222", flag);
        }catch(Exception e)
        {
            Log.i("DaemonService", e.toString());
            flag = Preferences.getSharedPreferences(mContext, "service_flag", "BootReceiver");
            Log.i("DaemonService--flag", flag);
        }
        if(!isServiceWorked(mContext, "com.office.green.gloa.service.PollingService")
                || flag.equals("BootReceiver"))
        {
            PollingUtils.startPollingService(DaemonService.this, 300,
                    PollingService.class, "com.office.green.gloa.service.PollingService");
        }
        return START_STICKY;
    }
    
    public static boolean isServiceWorked(Context context, String serviceName) 
    {  
        ActivityManager myManager = (ActivityManager) context  
                .getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningServiceInfo> runningService = myManager  
                .getRunningServices(Integer.MAX_VALUE);  
        for (int i = 0; i < runningService.size(); i++) 
        {
            if (runningService.get(i).service.getClassName().equals(serviceName))
            {
                return true;  
            }  
        }  
        return false;  
    }  
    
    @Override
    public void onDestroy() {
        // 如果Service被终止
        // 尝试重新启动
        stopForeground(true);  //清除通知
        Intent intent = new Intent("com.office.green.gloa.service.daemonservice.destroy");
        sendBroadcast(intent);
        // 停止轮询服务
        PollingUtils.stopPollingService(DaemonService.this, PollingService.class,
                "com.office.green.gloa.service.PollingService");
        super.onDestroy();
    }

}
