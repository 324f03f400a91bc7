/*
 * Fetches a URL with HttpURLConnection's default GET, sending the stored authorization header and
 * a PHPSESSID cookie from params "P". It follows up to five redirects itself, sending
 * authorization only to the same origin. An org_xml reply is written to org.xml in the download
 * folder, and a login/interfaceAuth reply is saved under login_result. Runs that finish the try or
 * catch record their duration in a shared list that logs an average every 50 entries.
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

public class NetWorkTask extends NetWorkable {
	private static final String TAG ="NetWorkTask.class";

	protected HttpURLConnection createConnection(String urlPath) throws IOException {
		return openConnection(urlPath, true);
	}

	/**
	 * Reads the authorization preference on each call. With sendAuthorization false or an empty
	 * stored value, no header is set.
	 */
	private HttpURLConnection openConnection(String urlPath, boolean sendAuthorization) throws IOException {
		String validUrl = Uri.encode(urlPath, "@#&=*+-_.,:!?()/~'%");// 过滤&Uri.encode
		URL url = new URL(validUrl);
		HttpURLConnection netconn = (HttpURLConnection) url.openConnection();
		netconn.setConnectTimeout(30 * 1000);
		netconn.setReadTimeout(50 * 1000);
		if (sendAuthorization) {
			String authorization = Preferences.getSharedPreferences(
					ApplicationController.getInstance(), "authorization", "");
			if (!TextUtils.isEmpty(authorization)) {
				netconn.setRequestProperty("authorization", authorization.trim());
			}
		}
		return netconn;
	}

	private static boolean isSameOrigin(URL a, URL b) {
		int portA = a.getPort() == -1 ? a.getDefaultPort() : a.getPort();
		int portB = b.getPort() == -1 ? b.getDefaultPort() : b.getPort();
		return a.getProtocol().equalsIgnoreCase(b.getProtocol())
				&& a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
				&& portA == portB;
	}

	public NetWorkTask(String url, Map<String, String> params,
			Handler mHandler, Class<?> tClass) {
		super();
		this.url = url;
		this.params = params;
		this.mHandler = mHandler;
		this.threadClazz = tClass;
	}

	/**
	 * Shared by every NetWorkTask instance; holds up to 50 run durations in milliseconds.
	 */
	private static final Vector<Long> netTime = new Vector<Long>();

	@Override
	public void run() {
		long beginTime = System.currentTimeMillis();
		HttpURLConnection connection = null;
		try {
			String urlString = getUrlString();
			Log.i(TAG, urlString);
			String result = MyUtils.getResult();
			if (!TextUtils.isEmpty(result)) {
				requestSuccess(result);
				return;
			}
			this.urlLock = NetWorkEngine.getInstance().getLockForUri(urlString);
			urlLock.lock();
			connection = createConnection(urlString);
			// params must be non-null here, because a null map throws and ends in requestError.
			// Only this first connection carries the cookie.
			connection.setRequestProperty("Cookie", "PHPSESSID="+params.get("P"));
			int times = 0;
			// follow at most 5 redirects
			while (connection.getResponseCode() / 100 == 3 && times < 5) {
				String location = connection.getHeaderField("Location");
				URL current = connection.getURL();
				URL target = new URL(current, location);
				connection = openConnection(location, isSameOrigin(current, target));
				times = times + 1;
			}
			// After five hops a further 3xx is no longer followed and is judged by
			// shouldBeProcessed like any other code.
			if (!shouldBeProcessed(connection)) {
				try {
					
					InputStream is = connection.getErrorStream();
					StringBuilder sb = new StringBuilder();
					BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
					int i = -1;
					while ((i = br.read()) != -1) {
						sb.append((char) i);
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
			// 数据处理
			InputStream responseStream = connection.getInputStream();
			if (urlString.contains("/ispirit/org_xml.php?PHPSESSID=")) {
				String path = MyUtils.getDownloadPath(ApplicationController.getInstance())+ "org.xml";
				FileOutputStream fos = new FileOutputStream(path);
				byte[] buf = new byte[1024];
				int rn = responseStream.read(buf);
				// read returns -1 at end of stream, which stops the copy; each write covers only
				// the bytes just read.
				while (rn > 0) {
					fos.write(buf, 0, rn);
					rn = responseStream.read(buf);
				}
				fos.flush();
				responseStream.close();
				fos.close();
				requestSuccess();
				return;
			}
			StringBuilder responseText = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
			String tempString;
			// readLine strips line breaks, so a multi-line body is joined into one line.
			while ((tempString = reader.readLine()) != null) {
				responseText.append(tempString);
			}
			String msg = responseText.toString();
			if (urlString.contains("login/interfaceAuth?")) {
				Preferences.setSharedPreferences(
						ApplicationController.getInstance(), "login_result",
						msg);
			}
			requestSuccess(msg);
		} catch (Exception e) {
			System.out.println("********************************************网络异常啦********************************************");
			// Unlike the POST tasks, failures here go to requestError with the exception.
			requestError(e);
		} finally {
			// the demo answer returns before any lock is taken
			if (urlLock != null) urlLock.unlock();
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Only runs that reach the end of the try or catch are timed; the early returns skip this.
		long endTime = System.currentTimeMillis();
		long interval = endTime - beginTime;
		int size = netTime.size();
		// With 50 durations stored, this run logs their average and clears the list without
		// storing its own time. For example, 50 runs totalling 25,000 ms log "500ms".
		if (size == 50) {
			long totalTime = 0;
			for (int i = 0; i < size; i++) {
				totalTime += netTime.get(i);
			}
			Log.i("平均访问网络时间", totalTime / size + "ms");
			netTime.clear();
		} else {
			netTime.add(interval);
		}
	}
}
