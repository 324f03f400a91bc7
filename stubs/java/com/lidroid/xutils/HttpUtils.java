// Stand-in for xUtils' com.lidroid.xutils.HttpUtils (xUtils 2 is served by no registry): text
// requests and file downloads over HttpURLConnection, each on a worker thread (see HttpHandler).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private int connectTimeout = 15000;
    private int soTimeout = 15000;

    public void configTimeout(int millis) {
        connectTimeout = millis;
    }

    public void configSoTimeout(int millis) {
        soTimeout = millis;
    }

    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                    RequestCallBack<String> callBack) {
        return start(new HttpHandler<>(method, url, params, null, connectTimeout, soTimeout, callBack));
    }

    /** Saves what url answers to the file target. */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        return start(new HttpHandler<>(HttpRequest.HttpMethod.GET, url, null, new File(target),
                connectTimeout, soTimeout, callBack));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        WORKERS.execute(handler);
        return handler;
    }
}
