/*
 * Uploads files as a multipart/form-data POST and reports the reply through NetWorkable's
 * requestSuccess, requestFail or requestError. run first builds the URL from url plus the non-list
 * params through getUrlString. If MyUtils.getResult() returns text, run answers with that text at
 * once. Otherwise it holds the engine's per-URL lock while it writes one part per file entry and
 * the closing boundary, then reads the response. Plain values travel in the query string, not in
 * the body. An error body carrying the token-format message prompts a login instead of reporting
 * failure.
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
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NetWorkPostFileTask extends NetWorkable {

	private static final String TAG = "NetWorkPostFileTask";
	/**
	 * Generated once when the class loads, so every request from this class in a process shares
	 * one boundary; it must match both the Content-Type header and every part delimiter.
	 */
	public static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
																		// 随机生成
	public static final String PREFIX = "--"; // 前缀
	public static final String LINEND = "\r\n";
	public static final String MULTIPART_FROM_DATA = "multipart/form-data";
	public static final String CHARSET = "UTF-8";
	private Map<String, Object> params;

	protected HttpURLConnection createConnection(String uri) throws IOException {
		// Percent-encodes everything except URL structure characters and '%', so escapes already
		// produced by URLEncoder in getUrlString pass through unchanged.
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
		conn.setRequestProperty("Charsert", CHARSET);
		// 数据边界
		conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
		return conn;
	}

	public NetWorkPostFileTask(String url, Map<String, Object> params, Handler mHandler, Class<?> tClass) {
		this.url = url;
		this.params = params;
		this.mHandler = mHandler;
		this.threadClazz = tClass;
	}

	@Override
	public void run() {
		try {

			String tempURl = getUrlString();
			Log.i(TAG, tempURl);
			String demoResult = MyUtils.getResult();
			if (!TextUtils.isEmpty(demoResult)) {
				requestSuccess(demoResult);
				return;
			}
			// Requests to the same full URL wait for each other; the lock is released in finally.
			urlLock = NetWorkEngine.getInstance().getLockForUri(tempURl);
			urlLock.lock();
			HttpURLConnection conn = createConnection(tempURl);
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			// Only file-bearing entries produce body parts, because the other params are already
			// in the URL.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				WriteBodys(outStream, entry, entry.getKey());
			}
			// 请求结束标志
			byte[] end_data = ("--" + BOUNDARY + "--" + LINEND).getBytes();
			outStream.write(end_data);
			outStream.flush();
			// shouldBeProcessed, from NetWorkable, decides which responses count as success; all
			// others go to the error branch.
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
				outStream.close();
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

					// An error body with this token message sends the user to log in and reports
					// neither success nor failure.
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
			// Covers failures to connect, write or read, and a ClassCastException from a wrongly
			// typed file param.
			requestError(e);
		} finally {
			// the demo answer returns before any lock is taken
			if (urlLock != null) urlLock.unlock();
		}

	}

	/**
	 * Only "picture" lists, "fjlist" lists, keys containing "uploadedfile_" and files produce parts. Both
	 * list keys are sent under the part name "fjlist".
	 */
	public void WriteBodys(DataOutputStream outStream, Map.Entry entry, String key) throws IOException {
		// A picture entry must hold a List<File>; any other type throws a ClassCastException,
		// which reaches requestError through run's catch.
		if ("picture".equals(key)) {

			List<File> tempfiles = (List<File>) entry.getValue();
			for (int i = 0; i < tempfiles.size(); i++) {
				File localFile = tempfiles.get(i);
				writyStartBody(outStream, "fjlist", localFile.getName());
				WritePictureBody(outStream, localFile);
			}

		} else if ("fjlist".equals(key)) {
			List<File> tempfiles = (List<File>) entry.getValue();
			for (int i = 0; i < tempfiles.size(); i++) {
				File localFile = tempfiles.get(i);
				writyStartBody(outStream, "fjlist", localFile.getName());
				WritePictureBody(outStream, localFile);
			}

		} else if (key.contains("uploadedfile_") || entry.getValue() instanceof File) {

			File localFile = (File) entry.getValue();
			writyStartBody(outStream, key, localFile.getName());
			WritePictureBody(outStream, localFile);
		}
		// Each part's content already ends with the CRLF written by WritePictureBody.
	}

	public void writyStartBody(DataOutputStream outStream, String key, String fileName) throws IOException {
		StringBuffer sb = new StringBuffer();
		sb.append(PREFIX);
		sb.append(BOUNDARY);
		sb.append(LINEND);
		// Each part header names the form field and the file, and the blank line appended below
		// separates the headers from the content.
		String filestring = "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\";" + LINEND;
		System.out.println(filestring);
		sb.append(filestring);
		sb.append("Content-Type: " + "application/octet-stream" + "; charset=" + CHARSET + LINEND);
		sb.append(LINEND);
		// getBytes() uses the platform default charset, so non-ASCII field or file names are
		// encoded in that charset.
		outStream.write(sb.toString().getBytes());
	}

	public void WritePictureBody(DataOutputStream outStream, File file) throws IOException {
		FileInputStream inputSteam = new FileInputStream(file);
		// Copies the file in 1024-byte chunks, then ends the part with CRLF so the next delimiter
		// starts on its own line.
		byte[] bs = new byte[1024];
		int len;
		while ((len = inputSteam.read(bs)) != -1) {
			outStream.write(bs, 0, len);
		}
		outStream.write(LINEND.getBytes());
		inputSteam.close();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String getUrlString() throws UnsupportedEncodingException {
		StringBuilder str = new StringBuilder("");
		if (params != null) {
			// Opens the query with '?', or, when url already has a query that doesn't end in '?'
			// or '&', joins with '&'.
			if (!this.url.contains("?"))
				str.append("?");
			else if (!this.url.endsWith("?") && !this.url.endsWith("&"))
				str.append("&"); // a path that carries its own query (register?code=…)
			for (String key : params.keySet()) {
				// Only the two list keys are left out; every other value, File values included, is
				// URL-encoded via String.valueOf.
				if (!"picture".equals(key) && !"fjlist".equals(key)) {
					str.append(key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8") + "&");
				}
			}
		}
		String htmlUrl = str.toString();

		StringBuilder urlBuilder = null;

		if (params == null) {
			urlBuilder = new StringBuilder(url);
		} else {
			// Drops the trailing '&'; e.g. url 'a/b' with {x=1} gives htmlUrl '?x=1&' and
			// 'a/b?x=1'. If only list keys exist, htmlUrl is '?' and the URL stays as it was.
			urlBuilder = new StringBuilder(url + (htmlUrl.isEmpty() ? "" : htmlUrl.substring(0, htmlUrl.length() - 1)));
		}

		// Whatever MyUtils.getCzrzInterface returns for the built URL is appended after the query.
		urlBuilder.append(MyUtils.getCzrzInterface(urlBuilder.toString()));

		return urlBuilder.toString();
	}

}
