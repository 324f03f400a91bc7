/*
 * Posts a JSON string taken from the params entry sbxx as the request body and passes the reply to
 * requestSuccess. If MyUtils.getResult() returns text, run answers with that text at once.
 * Otherwise run extends url with MyUtils.getCzrzInterface and holds NetWorkEngine's per-URL lock
 * while it sends and reads. When the status is rejected, it reads the error body and prompts a
 * login on the token-format message, or calls requestFail otherwise. Exceptions outside that
 * branch are reported as requestFail rather than requestError.
 */
package com.green.weclass.mvc.executor;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.green.weclass.ApplicationController;
import com.green.weclass.other.utils.MyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

public class NetWorkPostJsonTask extends NetWorkable {

	private static final String TAG = "NetWorkPostFileTask";
	public static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
																		// 随机生成
	public static final String PREFIX = "--"; // 前缀
	public static final String LINEND = "\r\n";
	private Map<String, String> params;

	protected HttpURLConnection createConnection(String uri) throws IOException {
		uri = Uri.encode(uri, "@#&=*+-_.,:!?()/~'%");
		URL url = new URL(uri);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(50000);
		conn.setDoInput(true); // 允许输入流
		conn.setDoOutput(true); // 允许输出流
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST"); // 请求方式
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		// Declares a UTF-8 JSON body and asks for JSON back.
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		conn.setRequestProperty("accept", "application/json");
		return conn;
	}

	public NetWorkPostJsonTask(String url, Map<String, String> params, Handler mHandler, Class<?> tClass) {
		this.url = url;
		this.params = params;
		this.mHandler = mHandler;
		this.threadClazz = tClass;
	}

	@Override
	public void run() {
		try {
			Log.i(TAG, url);
			String demoResult = MyUtils.getResult();
			if (!TextUtils.isEmpty(demoResult)) {
				requestSuccess(demoResult);
				return;
			}
			url = url + MyUtils.getCzrzInterface(url);

			urlLock = NetWorkEngine.getInstance().getLockForUri(url);
			urlLock.lock();
			HttpURLConnection conn = createConnection(url);

			// Content-Length is the byte count of sbxx in the platform default charset, which
			// matches the bytes written below; a missing sbxx entry throws NullPointerException.
			conn.setRequestProperty("Content-Length", String.valueOf(params.get("sbxx").getBytes().length));
			OutputStream outStream = conn.getOutputStream();
			outStream.write(params.get("sbxx").getBytes());
			outStream.flush();
			// The body is complete and closed before the response is read.
			outStream.close();
			if (shouldBeProcessed(conn)) {
				InputStream responseStream = conn.getInputStream();
				// 获取返回数据
				StringBuilder sb = new StringBuilder();
				BufferedReader responseReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
				int ch;
				while ((ch = responseReader.read()) != -1) {
					sb.append((char) ch);
				}
				String strResponse = sb.toString();
				// 关闭输出
				conn.disconnect();
				requestSuccess(strResponse);
			} else {
				try {
					InputStream errorStream = conn.getErrorStream();
					// 获取返回数据
					StringBuilder errorsb = new StringBuilder();
					BufferedReader responseReader = new BufferedReader(new InputStreamReader(errorStream, "UTF-8"));
					int ch;
					while ((ch = responseReader.read()) != -1) {
						errorsb.append((char) ch);
					}
					String strResponse = errorsb.toString();

					if (strResponse.indexOf("token格式不对") != -1) {
						// 重新登录
						MyUtils.tipLogin(ApplicationController.getInstance());
					} else {
						requestFail();
					}
				} catch (Exception e) {
					requestError(e);
				}

			}

		} catch (Exception e) {
			// Any exception here, such as a missing sbxx or a refused connection, ends as
			// requestFail, and the exception itself is not passed on.
			requestFail();
		} finally {
			// the demo answer returns before any lock is taken
			if (urlLock != null) urlLock.unlock();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected String getUrlString() throws UnsupportedEncodingException {
		StringBuilder str = new StringBuilder("");
		if (params != null) {
			for (String key : params.keySet()) {
				// Besides picture and fjlist, tp is left out; values are URL-encoded and joined
				// with '&', and the trailing '&' is cut, e.g. {a=1} gives url + 'a=1' with no '?'
				// added.
				if (!"picture".equals(key) && !"fjlist".equals(key) && !"tp".equals(key)) {
					str.append(key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8") + "&");
				}
			}
		}
		String htmlUrl = str.toString();
		return params == null ? url : url + htmlUrl.substring(0, htmlUrl.length() - 1);
	}

}
