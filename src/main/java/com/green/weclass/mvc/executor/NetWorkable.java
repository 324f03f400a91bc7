/*
 * Base for network tasks run on worker threads. Subclasses build the URL with getUrlString, check
 * the reply with shouldBeProcessed, and report through requestFail, requestError and the two
 * requestSuccess methods, each of which posts a Message to mHandler with a CODR_* code in what.
 * mHandler must be set before any report method runs.
 */
package com.green.weclass.mvc.executor;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.green.weclass.ApplicationController;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public abstract class NetWorkable implements Runnable {

    public final static int DEFAULT_HTTP_CONNECT_TIMEOUT = 30 * 1000;
    public final static int DEFAULT_HTTP_READ_TIMEOUT = 50 * 1000;

    /**
     * Message.what values: 1 means success, 3 failure, and 5 error with the Exception in obj.
     */
    public final static int CODR_MORE = 0;
    public final static int CODR_OK = 1;
    public final static int CODR_FAIL = 3;
    public final static int CODR_ERROR = 5;
    public final static int CODR_RETRY = 6;

    protected final static int MAX_REDIRECT_COUNT = 5;

    public final static String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    protected String url;
    protected Class<?> threadClazz;
    protected ReentrantLock urlLock;
    protected Gson jsonT = new Gson();
    protected Map<String, String> params;
    protected Handler mHandler;

    public String getUrl() {
        return url;
    }

    /**
     * 请求失败处理
     */
    protected void requestFail() {
        Message msg = new Message();
        msg.what = CODR_FAIL;
        mHandler.sendMessage(msg);
    }

    /**
     * 请求异常处理
     */
    protected void requestError(Exception e) {
        Message msg = new Message();
        msg.what = CODR_ERROR;
        msg.obj = e;
        mHandler.sendMessage(msg);
    }

    /**
     * 请求成功(无返回数据)
     */
    protected void requestSuccess() {
        Message msg = new Message();
        msg.what = CODR_OK;
        mHandler.sendMessage(msg);
    }

    /**
     * 获取数据成功
     */
    protected void requestSuccess(String result) {
        // A reply holding the token-format error text only opens the login prompt when the "sfykt"
        // preference is "0"; no message is sent then.
        if (result.indexOf("token格式不对") != -1 && "0".equals(Preferences.getSharedPreferences(ApplicationController
                .getInstance(), "sfykt"))) {
            MyUtils.tipLogin(ApplicationController.getInstance());
            return;
        }
        Message msg = new Message();
        msg.what = CODR_OK;
        // Text before the earlier of the first '{' or '[' is dropped. For example, "ok{"a":[1]}"
        // has '{' at 2 and '[' at 7, so the result starts at index 2. Text containing neither is
        // kept whole.
        int jsonObj = result.indexOf("{");
        int jsonArray = result.indexOf("[");

        if (jsonObj == -1 && jsonArray != -1) { //返回数据是json数组
            result = result.substring(jsonArray, result.length());
        } else if (jsonArray == -1 && jsonObj != -1) {
            result = result.substring(jsonObj, result.length());
        } else if (jsonArray != -1 && jsonObj != -1) {
            if (jsonObj < jsonArray) {
                result = result.substring(jsonObj, result.length());
            } else {
                result = result.substring(jsonArray, result.length());
            }
        }
        Log.d("NetWorkTask", "-请求返回数据-" + result);
        // If Gson parsing fails, obj stays null but CODR_OK is still sent, so handlers must accept
        // a null obj.
        if (threadClazz != null) {
            try {
                msg.obj = jsonT.fromJson(result, threadClazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            msg.obj = result;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * 填充Url后面的map数据
     */
    protected String getUrlString() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder("");
        if (params != null) {
            if (!url.contains("?")) {
                sb.append("?");
            }
            for (String key : params.keySet()) {
                if (key.contains("Referer")) {
                    continue;
                }
                String encodedValue = URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8");
                sb.append(key).append("=").append(encodedValue).append("&");
            }
        }

        String query = sb.toString();
        String urlString;
        if (params != null && params.size() != 0) {
            urlString = this.url + query.substring(0, query.length() - 1);
        } else {
            urlString = this.url;
        }

        urlString = urlString + MyUtils.getCzrzInterface(urlString);
        return urlString;
    }

    /**
     * 判断链接是否连接成功
     */
    protected boolean shouldBeProcessed(HttpURLConnection connection) throws IOException {
        // Other 2xx codes and unresolved redirects also count as failure here.
        return connection.getResponseCode() == 200;
    }
}
