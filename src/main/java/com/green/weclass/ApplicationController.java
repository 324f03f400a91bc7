/*
 * Sets up app-wide services when the process starts and hands them out through one static
 * instance. onCreate records the instance, starts the image loader and the WebSocket service, and
 * passes the screen density and size to the ExamApplication base. The database and the Volley
 * queue are built lazily on first request and then reused. The chat methods only forward to the
 * WebSocketService singleton, which is given this context in onCreate before any of them can be
 * called.
 */
package com.green.weclass;

import android.app.NotificationManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.android.learning.ExamApplication;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.green.weclass.db.Database;
import com.green.weclass.service.WebSocketService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.tavendo.autobahn.WebSocketConnection;

/**
 * 智慧校园的Application：全局context、数据库、通知管理、Volley队列和即时交流长连接
 */
public class ApplicationController extends ExamApplication {

	/**
	 * 是否弹出聊天消息通知；聊天页面显示时置为false
	 */
	public static boolean isNotify = true;

	/**
	 * Set in onCreate; getInstance returns null until that has run.
	 */
	private static ApplicationController instance;

	private Database database;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance returns this object to any code that runs after this
		// point.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		WebSocketService.getInstance().init(this);
		// the answer cards size their cells by the learning module's screen size, which only the
		// learning module's own screens measure
		DisplayMetrics dm = getResources().getDisplayMetrics();
		setDensity(dm.density);
		// Width then height in pixels, as measured for the current orientation.
		setScreenSize(new int[] {dm.widthPixels, dm.heightPixels});
	}

	public static ApplicationController getInstance() {
		return instance;
	}

	public Database getDatabase() {
		// Built on the first call only; later calls return the same Database object.
		if (database == null) {
			database = new Database(this);
		}
		return database;
	}

	public NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Volley请求队列
	 */
	public RequestQueue getRequestQueue() {
		// Created on the first call and then reused, so all Volley requests share one queue built
		// from the application context.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(this);
		}
		return mRequestQueue;
	}

	public void ConnectZhxyWcServer() {
		WebSocketService.getInstance().ConnectZhxyWcServer();
	}

	public void DisconnectZhxyWcServer() {
		WebSocketService.getInstance().DisconnectZhxyWcServer();
	}

	public WebSocketConnection getWsC() {
		return WebSocketService.getInstance().getWsC();
	}

	public void setWcMessageListenter(WebSocketService.WcMessageListenter wcMessageListenter) {
		WebSocketService.getInstance().setWcMessageListenter(wcMessageListenter);
	}

	public void sendMessageToFriend(String content, String userid, String objType, String objName, String msgType) {
		WebSocketService.getInstance().sendMessageToFriend(content, userid, objType, objName, msgType);
	}

	public void setMessageVisibility(boolean flag) {
		WebSocketService.getInstance().setMessageVisibility(flag);
	}
}
