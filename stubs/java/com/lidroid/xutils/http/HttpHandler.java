// Stand-in for xUtils' com.lidroid.xutils.http.HttpHandler: one request of HttpUtils, run on a
// worker thread through HttpURLConnection, its callbacks posted to the main thread; cancel() stops it.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    /** Where a download goes; null when the answer is read as text. */
    private final File target;
    private final int connectTimeout;
    private final int readTimeout;
    private final RequestCallBack<T> callBack;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, File target,
                       int connectTimeout, int readTimeout, RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.callBack = callBack;
    }

    /** Stops the transfer; no callback follows. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        HttpURLConnection conn = null;
        try {
            // Requests go through HttpURLConnection, while xUtils 2 sends them through Apache
            // HttpClient, so redirects, cookies and connection reuse follow HttpURLConnection's
            // own rules here.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            if (params != null) {
                params.writeTo(conn);
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new HttpException(status, conn.getResponseMessage());
            }
            final Object result;
            try (InputStream in = conn.getInputStream()) {
                result = target == null ? readText(in) : save(in, conn.getContentLength());
            }
            if (!cancelled) {
                main.post(() -> callBack.onSuccess(new ResponseInfo<>((T) result)));
            }
        } catch (Exception e) {
            if (!cancelled) {
                final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                main.post(() -> callBack.onFailure(error, e.getMessage()));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private File save(InputStream in, final long total) throws IOException {
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            long current = 0;
            for (int n; !cancelled && (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                current += n;
                if (total > 0) {
                    final long done = current;
                    // Progress is posted once per 8 KB buffer read, while xUtils throttles
                    // onLoading to the callback's rate, by default about once a second. A large
                    // download here queues many main-thread messages.
                    main.post(() -> callBack.onLoading(total, done, false));
                }
            }
        }
        return target;
    }
}
