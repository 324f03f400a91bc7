// Stand-in for the chat kit's cn.brimetec.chat.kit.net.OKHttpHelper: posts the parameters as a
// JSON object over HttpURLConnection on a worker thread, and reads the JSON answer with Gson as
// the callback's type.
package cn.brimetec.chat.kit.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OKHttpHelper {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    public static <T> void post(final String url, final Map<String, String> params, final SimpleCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        WORKERS.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(GSON.toJson(params).getBytes(StandardCharsets.UTF_8));
                }
                final int status = conn.getResponseCode();
                if (status >= 300) {
                    final String message = conn.getResponseMessage();
                    main.post(() -> callback.onUiFailure(status, message));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                }
                final T result = GSON.fromJson(body.toString("UTF-8"), type);
                main.post(() -> callback.onUiSuccess(result));
            } catch (final Exception e) {
                main.post(() -> callback.onUiFailure(-1, String.valueOf(e.getMessage())));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
