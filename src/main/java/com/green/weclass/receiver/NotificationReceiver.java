package com.green.weclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.green.weclass.mvc.demo.DHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

public class NotificationReceiver extends BroadcastReceiver   
{   
    @Override  
    public void onReceive(Context context, Intent intent) 
    {   
        Bundle bundle = intent.getBundleExtra("launchBundle"); // 获取推送的附加值
        boolean isAppAlive = MyUtils.isAppAlive(context, context.getPackageName());  
        if (isAppAlive)
        {   
            Log.i("NotificationReceiver", "the app process is alive");   
            // 需要先启动主页面
            Intent homeIntent = new Intent();
            if (MyUtils.getPackageType(context) == 21 || MyUtils.getPackageType(context) == 22 
                    || 23 == MyUtils.getPackageType(context) || (MyUtils.getPackageType(context) == 20))
            {
                homeIntent.setClass(context, THomeMainActivity.class);
            }else if (MyUtils.getPackageType(context) == 24)
            {
                homeIntent.setClass(context, DHomeMainActivity.class);
            }else if(MyUtils.getPackageType(context) == 11 || MyUtils.getPackageType(context) == 12 
                    || 13 == MyUtils.getPackageType(context) || (MyUtils.getPackageType(context) == 10)
                    || MyUtils.getPackageType(context) == 14)
            {
                homeIntent.setClass(context, SHomeMainActivity.class);
            }
            
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try 
            {
                intent.setClass(context, Class.forName(bundle.getString("className")));
            }catch (ClassNotFoundException e){return;}
            
            if (bundle.getString("className").indexOf("WcMessageActivity") != -1)
            {
                intent.putExtra("pageType", bundle.getInt("pageType"));
                intent.putExtra("id", bundle.getString("id"));
                intent.putExtra("title", bundle.getString("title"));
                
                Preferences.setKeyAndValue(bundle.getString("id"), bundle.getString("title"));
            }else if (bundle.getString("className").indexOf("FriendValidateActivity") != -1)
            {
                intent.putExtra("id", bundle.getString("id"));
                intent.putExtra("title", bundle.getString("title"));
                intent.putExtra("message", bundle.getString("message"));
            }else if (bundle.getString("className").indexOf("ZhxyZxfwOatxActivity") != -1)
            {
                intent.putExtra("urlType", bundle.getString("urlType"));
            }else if (bundle.getString("className").indexOf("MessageActivity") != -1)
            {
                intent.putExtra("TYPE", 0);
            }
            context.startActivities(new Intent[]{homeIntent,intent});
        } else 
        {   
            Log.i("NotificationReceiver", "the app process is dead");   
            //进程不存在时需要重启进程
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);  
            launchIntent.putExtra("launchBundle", intent.getBundleExtra("launchBundle"));
            launchIntent.putExtra("launchBundle", bundle);
            context.startActivity(launchIntent);
        }  
    }   
}
