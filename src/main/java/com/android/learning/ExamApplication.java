/*
 * Application subclass that holds process-wide state: the static instance and context, a shared
 * BitmapManager, session and user fields, an online flag, screen metrics and an HttpManager.
 * onCreate fills the statics and installs an uncaught-exception handler. That handler updates
 * download state, then passes the exception to whatever handler was the default before. The
 * property methods forward to AppConfig for this application.
 */
package com.android.learning;

import android.app.Application;
import android.content.Context;

import com.android.learning.common.HttpManager;
import com.android.learning.download.WareDownload;
import com.android.learning.utils.BitmapManager;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.Properties;

public class ExamApplication extends Application {

    public static final boolean DEBUGABLE = true;
    /**
     * Assigned in onCreate; getInstance returns it.
     */
    private static ExamApplication instance;

    public static Context currentContext;

    public String sessionId = null;

    public int userId = -1;

    public String username = "";

    private boolean isOnline = true;

    public static BitmapManager bitmapManager;

    private int[] screenSize = new int[2];

    /**
     * Stays 1.5f until setDensity is called.
     */
    private float density = 1.5f;

    public HttpManager hm = new HttpManager();

    @Override
    public void onCreate() {
        // These statics are assigned only in onCreate, so currentContext and bitmapManager read
        // before the application is created are null.
        instance = this;
        currentContext = getApplicationContext();
        bitmapManager = new BitmapManager();
        super.onCreate();

        // 注册App异常崩溃处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // defaultHandler is read just before this call; if it were read afterwards it would be
        // restartHandler itself, and the chain would call itself forever.
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public boolean isOnline(){
        return isOnline;
    }

    public void setOnline(boolean isOnline){
        this.isOnline = isOnline;
    }

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 未捕获异常处理器:发生未捕获异常时更新下载状态.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        // Replaces the default handler. The download state is updated first, then the previous
        // default handler is called for the uncaught exception.
        public void uncaughtException(Thread thread, Throwable ex) {
            // The finally block makes the previous handler run even if updateDownload throws; when
            // there was no previous default handler, nothing further happens.
            try {
                WareDownload.getInstance().updateDownload();
            } finally {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        }
    };

    public static ExamApplication getInstance() {
        if (instance == null)
            instance = new ExamApplication();
        return instance;
    }

    public boolean synchronize() {
        if (!isOnline())
            return false;
        try {
            setOnline(true);
        } catch (Exception e) {
            setOnline(false);
            return false;
        }
        return true;
    }


    /**
     * Returns the stored array itself, not a copy, so a caller's writes change the app's screen
     * size; it is {0, 0} until setScreenSize runs.
     */
    public int[] getScreenSize() {
        Tools.log(screenSize[0]+","+screenSize[1]);
        return screenSize;
    }

    public void setScreenSize(int[] screenSize) {
        this.screenSize = screenSize;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    public void setProperty(String key, String value) {
        // Values that StringUtils.isEmpty reports as empty are skipped, so passing one leaves any
        // stored value in place; use removeProperty to delete a key.
        if (!StringUtils.isEmpty(value)) {
            AppConfig.getAppConfig(this).set(key, value);
        }
    }

    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    /**
     * All given keys are handed to AppConfig in a single remove call.
     */
    public void removeProperty(String... key) {
        AppConfig.getAppConfig(this).remove(key);
    }

}
