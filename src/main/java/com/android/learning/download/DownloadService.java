/*
 * Runs downloads started with a CoursewareFile in the "wareFile" extra: each start saves the
 * record, maps it under its startId and launches a DownloadThread. That thread posts messages
 * carrying the startId and a byte count; the handler stores progress in the Database and
 * broadcasts the map with action "com.android.learning.ui". Success marks the record downloaded
 * and drops its entry, stopping the service once the map is empty; failure only flags the record.
 */
package com.android.learning.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.Database;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service{
	
	/**
	 * Message what codes 0, 1 and 2, sent by DownloadThread and switched on by handler.
	 */
	public static final int MSG_UPDATE = 0X000;
	public static final int MSG_SUCCESS = MSG_UPDATE + 1;
	public static final int MSG_FAILED = MSG_SUCCESS + 1;
	private CoursewareFile wareFile;
	private Database database = new Database();
	Map<Integer, CoursewareFile> wareFileList;//存放正在下载的文件，键为通知ID
	 /**
     * 
     * 处理下载Message，负责更新下载进度、数据库记录和广播 */
	Handler handler = new Handler(){
		
		// The Handler is built while the service is constructed on the main thread, so messages
		// from download threads are handled one at a time there.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CoursewareFile wareFile = wareFileList.get(msg.arg1);
			switch (msg.what) {
			case MSG_UPDATE://更新进度
				// The percent is only logged, e.g. arg2 250000 of a 1000000-byte file gives 25.
				int rate = wareFile.getFileSize() > 0 ? (int) (msg.arg2 * 100/wareFile.getFileSize()) : 0;
				Log.i("Service", "更新中"+rate);
				wareFile.setCompleteSize(msg.arg2);
				updateNotification(msg.arg1,msg.arg2);
				break;
			case MSG_SUCCESS://下载完成
				Log.i("Service","下载完成");
				// On success the stored completed size is set to the full size and isDownload is
				// set to DOWNLOADED before saving.
				wareFile.setCompleteSize(wareFile.getFileSize());
				wareFile.setIsDownload(CoursewareFile.DOWNLOADED);
				database.updateCoursewareFile(wareFile);
				
				// Only success removes an entry, so stopSelf runs once every mapped file has
				// succeeded.
				wareFileList.remove(msg.arg1);
				if (wareFileList.isEmpty()) {
					stopSelf();//全部下载完成后停止服务
				}
				break;
			case MSG_FAILED://下载失败
				Log.i("Service","下载失败");
				wareFile.setCompleteSize(msg.arg2);
				wareFile.setIsError(1);
				database.updateCoursewareFile(wareFile);
				break;
			default:
				break;
			}
		}
		 
	};
	 

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("Service","onCreate()");
		// Created before any onStartCommand, which handler and addNotification rely on.
		wareFileList = new HashMap<Integer, CoursewareFile>();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Service","onDestroy()");
		
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("Service","onStartCommand()");
		// Each start replaces wareFile; the handler looks up each message's file by its startId.
		if (intent == null) {
			// A null intent carries no file, so only this start is stopped.
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		wareFile = (CoursewareFile) intent.getSerializableExtra("wareFile");
		Log.i("url", wareFile.getFilePath()+"--"+startId);
		// Mapping the entry before the thread starts means the first message finds its file.
		addNotification(startId,"");
		//静默下载文件
		DownloadThread downloadThread = new DownloadThread(this,wareFile,startId);
		downloadThread.start();
		
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * 保存下载文件记录并加入下载列表
	 * @param id   每一个下载的ID 避免重复ID相互影响
	 * @param tickertext 未使用
	 */
	private void addNotification(int id,String tickertext) {
		
		database.saveCoursewareFile(wareFile);
		wareFileList.put(id, wareFile);

	}
	
	
	 /**
     * 更新下载进度并广播下载列表。
     * 
     * @param notificationId
     *            下载的ID
     * @param completedSize
     *            当前已完成的量
     */
	private void updateNotification(int notificationId, int completedSize) {
		
		CoursewareFile wareFile = wareFileList.get(notificationId);
		wareFile.setCompleteSize(completedSize);
		
		database.updateCoursewareFile(wareFile);
		
		wareFileList.put(notificationId, wareFile);
		Intent intent = new Intent().setAction("com.android.learning.ui");
		intent.putExtra("wareFileList", (Serializable) wareFileList);
		sendBroadcast(intent);
		                     
	}
	

}
