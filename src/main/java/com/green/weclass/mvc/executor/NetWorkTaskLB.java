/*
 * Runs one HTTP GET on a worker thread and reports the outcome through the Handler helpers
 * inherited from NetWorkable. run() builds the URL, delivers a non-empty MyUtils.getResult() value
 * instead of going to the network, and otherwise takes the URL lock from NetWorkEngine. It then
 * connects with the stored authorization header and a PHPSESSID cookie and follows up to
 * MAX_REDIRECT_COUNT redirects. Finally it saves the body as org.xml, passes the text to
 * requestSuccess, or inspects the error body; the static netTime list averages durations over
 * every instance in batches of 50.
 */
package com.green.weclass.mvc.executor;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.green.weclass.ApplicationController;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Vector;

/***
 * 带 authorization 和 Cookie 请求头的网络任务
 */
public class NetWorkTaskLB extends NetWorkable {
    
    private static final String TAG = "NetWorkTask.class";
    /**
     * Durations in ms shared by all tasks; a Vector because several worker threads add to it.
     */
    private static final Vector<Long> netTime = new Vector<Long>();

    protected HttpURLConnection createConnection(String urlString) throws IOException {
        return createConnection(urlString, true);
    }

    /**
     * Uri.encode keeps ALLOWED_URI_CHARS, so '/', '?', '&', '=' and existing '%' escapes survive
     * while spaces and non-ASCII text are percent-encoded. The saved "authorization" preference is
     * added, trimmed, only when withAuthorization is true and the value is non-empty.
     */
    private HttpURLConnection createConnection(String urlString, boolean withAuthorization) throws IOException {
        urlString = Uri.encode(urlString, ALLOWED_URI_CHARS);
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(DEFAULT_HTTP_CONNECT_TIMEOUT);
        connection.setReadTimeout(DEFAULT_HTTP_READ_TIMEOUT);
        if (!withAuthorization) {
            return connection;
        }
        String authorization = Preferences.getSharedPreferences(ApplicationController.getInstance(),
                "authorization", "");
        if (!TextUtils.isEmpty(authorization)) {
            connection.setRequestProperty("authorization", authorization.trim());
        }
        return connection;
    }

    private static boolean isSameOrigin(URL a, URL b) {
        int portA = a.getPort() == -1 ? a.getDefaultPort() : a.getPort();
        int portB = b.getPort() == -1 ? b.getDefaultPort() : b.getPort();
        return a.getProtocol().equalsIgnoreCase(b.getProtocol())
                && a.getHost().equalsIgnoreCase(b.getHost())
                && portA == portB;
    }

    /**
     * cl may be null, in which case requestSuccess delivers the raw string instead of a
     * Gson-parsed object.
     */
    public NetWorkTaskLB(String url, Map<String, String> param, final Handler handler, Class<?> cl) {
        this.url = url;
        this.params = param;
        mHandler = handler;
        threadClazz = cl;
    }

    @Override
    public void run() {
        long timeStart = System.currentTimeMillis();
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            String urlString = getUrlString();
            Log.i(TAG, urlString);
            String sourceString = MyUtils.getResult();
            if (!TextUtils.isEmpty(sourceString)) {
                requestSuccess(sourceString);
                return;
            }

            // Requests sharing this lock run one at a time; the finally block releases it.
            urlLock = NetWorkEngine.getInstance().getLockForUri(urlString);
            urlLock.lock();
            connection = createConnection(urlString);

            // The session id comes from the "P" parameter and is set only on this first
            // connection, not on redirected ones.
            connection.setRequestProperty("Cookie", "PHPSESSID="+params.get("P"));

            int redirectCount = 0;
            // Authorization is kept on a redirect only when Location resolves to the same origin.
            // After 5 hops a still-3xx reply fails shouldBeProcessed, which accepts only 200.
            while (connection.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
                String location = connection.getHeaderField("Location");
                URL currentUrl = connection.getURL();
                boolean sameOrigin = isSameOrigin(currentUrl, new URL(currentUrl, location));
                connection = createConnection(location, sameOrigin);
                redirectCount++;
            }
            if (shouldBeProcessed(connection)) {
                inputStream = connection.getInputStream();
                // The org.xml reply is copied in 1024-byte chunks into the download directory and
                // a data-less success is sent.
                if (urlString.contains("/ispirit/org_xml.php?PHPSESSID=")) {// 下载org.xml
                    String path = MyUtils.getDownloadPath(ApplicationController.getInstance()) + "org.xml";
                    FileOutputStream fos = new FileOutputStream(path);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    ch = inputStream.read(buf);
                    while (ch > 0) {
                        fos.write(buf, 0, ch);
                        ch = inputStream.read(buf);
                    }
                    fos.flush();
                    inputStream.close();
                    fos.close();
                    requestSuccess();
                    return;
                } else {

                    StringBuilder sb = new StringBuilder();
                    // readLine drops line breaks, so lines are joined without separators.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    String responseText = sb.toString();
                    if (responseText.length() > 100) {
                        Log.i(TAG, responseText.substring(0, 100));
                    }
                    if (urlString.contains("login/interfaceAuth?")) {
                        Preferences.setSharedPreferences(ApplicationController.getInstance(), "login_result", responseText);
                    }
                    requestSuccess(responseText);
                }
            } else {
                // The error body is read as UTF-8. If it holds the token-format error text, the
                // login prompt is shown and no Handler message is sent; otherwise CODR_FAIL is
                // posted. A read failure, such as a null error stream, becomes CODR_ERROR.
                try {
                    InputStream errorStream = connection.getErrorStream();
                    StringBuilder sb = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, "UTF-8"));
                    int line;
                    while ((line = reader.read()) != -1) {
                        sb.append((char) line);
                    }
                    if (sb.toString().indexOf("token格式不对") != -1) {
                        MyUtils.tipLogin(ApplicationController.getInstance());
                        return;
                    }
                    requestFail();
                    return;
                } catch (Exception e) {
                    requestError(e);
                    return;
                }

            }
        } catch (Exception e) {
            // Any exception while building the URL, connecting or reading ends as a plain
            // CODR_FAIL.
            System.out.println("********************************************网络异常啦********************************************");
            requestFail();
        }finally {
            // the demo answer returns before any lock is taken
            if (urlLock != null) urlLock.unlock();
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Only text replies and the outer catch reach this point, because the other branches
        // return. When 50 samples are stored, their mean is logged (a 25,000 ms total logs 500ms),
        // the list is cleared, and the current sample is dropped.
        long timeEnd = System.currentTimeMillis();
        long containTime = timeEnd - timeStart;
        int netTime_count = netTime.size();
        if (netTime_count == 50) {
            long sumTime = 0;
            for (int i = 0; i < netTime_count; i++) {
                sumTime += netTime.get(i);
            }
            Log.i("平均访问网络时间", sumTime / netTime_count + "ms");
            netTime.clear();
        } else {
            netTime.add(containTime);
        }
    }
}
