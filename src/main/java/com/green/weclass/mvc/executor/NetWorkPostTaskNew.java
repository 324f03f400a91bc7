/*
 * Posts params as a URL-encoded form body over HttpURLConnection and passes the reply text to
 * requestSuccess. A non-empty MyUtils.getResult answer is returned at once. Otherwise url gets the
 * MyUtils.getCzrzInterface suffix and the per-URL lock from NetWorkEngine is held until finally.
 * The body and a boundary trailer are then written, and shouldBeProcessed picks between reading
 * the reply and reading the error stream. Exceptions on the main path print their stack trace and
 * end in requestFail.
 */
package com.green.weclass.mvc.executor;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.green.weclass.ApplicationController;
import com.green.weclass.other.utils.MyUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

public class NetWorkPostTaskNew extends NetWorkable {

	private static final String TAG = "NetWorkPostFileTask";

	/** The UUID of the boundary. */
	public static final String BOUNDARY = UUID.randomUUID().toString();

	/** The value LINEND. */
	public static final String LINEND = "\r\n";

	/** The PREFIX. */
	public static final String	PREFIX	= "--";

	/**
	 * Declared here, so it hides the base-class params field; the constructor, getParamStr and
	 * getUrlString all use this copy.
	 */
	private Map<String, String> params = null;

	protected HttpURLConnection createConnection(String urlPath) throws IOException {
		// Percent-encodes spaces and non-ASCII text but leaves the listed characters and existing
		// % escapes, so query separators and already-encoded values survive.
		String validUrl = Uri.encode(urlPath, "@#&=*+-_.,:!?()/~'%");
		URL url = new URL(validUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(30 * 1000);
		conn.setReadTimeout(50 * 1000);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST"); // Post方式
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", "UTF-8");
		// 设置contentType
		conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		return conn;
	}

	/**
	 * Instantiates a new net work post task.
	 * @param url
	 *            the url
	 * @param params
	 *            the params
	 * @param mHandler
	 *            the m handler
	 * @param tClass
	 *            the class the reply is parsed into, or null for the raw text
	 */
	public NetWorkPostTaskNew(String url, Map<String, String> params, Handler mHandler, Class<?> tClass) {
		super();
		this.url = url;
		this.params = params;
		this.mHandler = mHandler;
		this.threadClazz = tClass;
	}

	@Override
	public void run() {
		try {
			Log.i(TAG, url);
			String result = MyUtils.getResult();
			if (!TextUtils.isEmpty(result)) {
				requestSuccess(result);
				return;
			}
			// Because the suffix is appended first, the lock below is keyed on the extended URL,
			// not the one passed to the constructor.
			url = url + MyUtils.getCzrzInterface(url);
			this.urlLock = NetWorkEngine.getInstance().getLockForUri(url);
			this.urlLock.lock();
			HttpURLConnection conn = createConnection(url);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// The body goes out before the trailer, so the server receives the pairs from
			// getParamStr followed by "--", the boundary, "--" and CRLF.
			WriteValueBody(dos);
			dos.write((PREFIX + BOUNDARY + PREFIX + LINEND).getBytes());
			dos.flush();
			boolean validPro = shouldBeProcessed(conn);
			InputStream is =null ;
			// A rejected reply whose error text contains the token-format message shows the login
			// prompt and returns with no callback. Other rejected replies call requestFail. If the
			// error stream is null or unreadable, requestError gets the exception.
			if (!validPro) {
				try {
					is = conn.getErrorStream();
					StringBuilder sb = new StringBuilder();
					BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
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
			is = conn.getInputStream();
			StringBuilder sb = new StringBuilder();
			// Decodes the reply as UTF-8 one char at a time, keeping line breaks.
			BufferedReader br = new BufferedReader( new InputStreamReader(is, "UTF-8"));
			int i = -1;
			while ((i = br.read()) != -1) {
				sb.append((char) i);
			}
			String msg = sb.toString();
			dos.close();
			conn.disconnect();
			requestSuccess(msg);
		} catch (Exception e) {
			e.printStackTrace();
			requestFail();
		} finally {
			// the demo answer returns before any lock is taken
			if (urlLock != null) urlLock.unlock();
		}
	}

	/**
	 * Write Value body.
	 * 
	 * @param dos
	 *            the os
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public void WriteValueBody(DataOutputStream dos) throws IOException {
		// 专递键值对参数
		StringBuilder sBuilder = new StringBuilder("");
		String send = sBuilder.append(getParamStr()).toString();
		dos.write(send.getBytes());
	}

	@Override
	protected String getUrlString() throws UnsupportedEncodingException {
		StringBuilder urlParams = new StringBuilder("");
		if (this.params != null) {
			for (String key : this.params.keySet()) {
				if (!"picture".equals(key) && !"fjlist".equals(key) && !"tp".equals(key))
				urlParams.append(key + "=" + URLEncoder.encode(String.valueOf(this.params.get(key)), "UTF-8")+"&");
			}
		}
		String bodyPrefix = urlParams.toString();
		return (this.params == null || bodyPrefix.isEmpty()) ? url : (url + bodyPrefix.substring(0, bodyPrefix.length() - 1));
	}
	
	/**
	 * Same pairs as getUrlString, except tp is included and the trailing "&" is not removed. Map
	 * order decides pair order, and a null value is sent as "null".
	 */
	private String getParamStr() throws UnsupportedEncodingException {
		// 专递键值对参数
		StringBuilder sBuilder = new StringBuilder("");
			if (this.params != null) {
				for (String key : this.params.keySet()) {
					if (!"picture".equals(key) && !"fjlist".equals(key))
					sBuilder.append(key + "=" + URLEncoder.encode(String.valueOf(this.params.get(key)), "UTF-8")+"&");
				}
			}
			return sBuilder.toString();
	}
}
