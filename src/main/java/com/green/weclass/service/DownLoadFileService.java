package com.green.weclass.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.bigdata.DownloadFileClient;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.DownLoadNotification;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownLoadFileService {

    public static String ACTION_DOWNLOAD = "android.intent.file.downloadfinish";  
    
    private Context mContext;
    
    private final Map<String, DownLoadNotification> notificationMap = new HashMap<String, DownLoadNotification>();
    
    private final Map<String, String> fileNameMap = new HashMap<String, String>();

    public DownLoadFileService(Context mContext)
    {
        this.mContext = mContext;
    }

    public Map<String, DownLoadNotification> getNotificationMap() {
        return notificationMap;
    }

    public Map<String, String> getFileNameMap() {
        return fileNameMap;
    }

    public void doDownLoad(String rowkey, String fileName, int notifyId)
    {
        new DownloadFileClient(URLUtils.BIGDATA_SERVICE_URL,
                Preferences.getBigDataToken(ApplicationController.getInstance()),
                rowkey, MyUtils.getDownloadPath(mContext), fileName, handler, 400*1024)
        .doDownloadFile();
        Preferences.setRowkeyAndFilePath(ApplicationController.getInstance(), rowkey,
                MyUtils.getDownloadPath(mContext) + fileName);  //set 下载完成后文件路径
        //初始化通知栏
        Intent intent = MyUtils.openFile(mContext, new File(MyUtils.getDownloadPath(mContext) + fileName));
        PendingIntent pi = PendingIntent.getActivity(ApplicationController.getInstance(), 0, intent, 0 );
        DownLoadNotification notification = new DownLoadNotification(fileName, notifyId, pi);
        notificationMap.put(rowkey, notification);
        fileNameMap.put(rowkey, fileName);
    }
    
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case DownloadFileClient.DOWNLOAD_PROCESS:
                    String[] tagArr = (String[]) msg.obj;
                    setProgress(Integer.parseInt(tagArr[1]), tagArr[0]); 
                    break;
                case DownloadFileClient.DOWNLOAD_FINISH:
                    Toast.makeText(ApplicationController.getInstance().getResources().getString(R.string.download_success)).show();
                    String[] tagArr_1 = (String[]) msg.obj;
                    setProgress(100, tagArr_1[0]);
                    Intent intent = new Intent(); 
                    intent.setAction(ACTION_DOWNLOAD); 
                    ApplicationController.getInstance().sendBroadcast(intent);
                    break;
            }
        }
    };
    
    public void setProgress(int progress, String tag)
    {
        DownLoadNotification notification = notificationMap.get(tag);
        String fileName = fileNameMap.get(tag);
        if (progress == 100)
        {
            Preferences.setRowkeyAndFilePath(ApplicationController.getInstance(), tag,
                    MyUtils.getDownloadPath(mContext) + fileName);  //set 下载完成后文件路径
            notification.setContentViewTitle(fileName + "下载完成");
            notification.notifyDownLoadFinish();
        }
        notification.setContentViewProgress(progress);
        notification.setContentViewProgressBar(progress);
        notification.notifyNotification();
    }
}
