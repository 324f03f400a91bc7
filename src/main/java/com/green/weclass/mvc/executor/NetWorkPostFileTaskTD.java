/*
 * Uploads a multipart/form-data POST that carries plain form values as body parts alongside files.
 * If MyUtils.getResult() returns text, run answers with that text at once. Otherwise it extends
 * url with MyUtils.getCzrzInterface and takes the per-URL lock. It then writes the value parts
 * through WriteValueBody, one part per file entry and the closing boundary. The reply is read and
 * passed to requestSuccess, requestFail or requestError. An error body carrying the token-format
 * message prompts a login instead of a failure report.
 */
package com.green.weclass.mvc.executor;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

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

public class NetWorkPostFileTaskTD extends NetWorkable {

	private static final String TAG = "NetWorkPostFileTask";
	/**
	 * Shared by all requests from this class in a process; the header, each delimiter and the
	 * closing line must use the same value.
	 */
	public static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
																		// 随机生成
	public static final String PREFIX = "--"; // 前缀
	public static final String LINEND = "\r\n";
	public static final String MULTIPART_FROM_DATA = "multipart/form-data";
	public static final String CHARSET = "UTF-8";
	private Map<String, Object> params;

	protected HttpURLConnection createConnection(String uri) throws IOException {
		// Leaves URL structure characters and '%' unescaped, so only other characters are
		// percent-encoded.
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

	public NetWorkPostFileTaskTD(String url, Map<String, Object> params, Handler mHandler, Class<?> tClass) {
		this.url = url;
		this.params = params;
		this.mHandler = mHandler;
		this.threadClazz = tClass;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			String demoResult = MyUtils.getResult();
			if (!TextUtils.isEmpty(demoResult)) {
				requestSuccess(demoResult);
				return;
			}
			// The suffix is stored back into url, so the lock key and the connection both use the
			// extended URL.
			url = url + MyUtils.getCzrzInterface(url);

			// Requests to the same extended URL are serialized; finally releases the lock.
			urlLock = NetWorkEngine.getInstance().getLockForUri(url);
			urlLock.lock();
			conn = createConnection(url);
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			// Value parts are written before file parts, so the body opens with the plain fields.
			WriteValueBody(outStream);
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				WriteBodys(outStream, entry, entry.getKey());
			}
			// 请求结束标志
			byte[] end_data = ("--" + BOUNDARY + "--" + LINEND).getBytes();
			outStream.write(end_data);
			outStream.flush();
			// Responses that shouldBeProcessed rejects fall through to the error-body branch.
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

					// On the token message the user is sent to log in; any other error body
					// reports requestFail.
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
			// Errors while connecting, writing or reading, including a ClassCastException from a
			// wrongly typed param, are reported through requestError.
			requestError(e);
		} finally {
			// the demo answer returns before any lock is taken
			if (urlLock != null) urlLock.unlock();
		}

	}

	public void WriteBodys(DataOutputStream outStream, Map.Entry entry, String key) throws IOException {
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

		} else if (key.contains("uploadedfile_")) {

			File localFile = (File) entry.getValue();
			writyStartBody(outStream, key, localFile.getName());
			WritePictureBody(outStream, localFile);
		}
	}

	public void writyStartBody(DataOutputStream outStream, String key, String fileName) throws IOException {
		StringBuffer sb = new StringBuffer();
		sb.append(PREFIX);
		sb.append(BOUNDARY);
		sb.append(LINEND);
		// Same layout as a value part, but with a filename and an octet-stream content type.
		String filestring = "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\";" + LINEND;
		System.out.println(filestring);
		sb.append(filestring);
		sb.append("Content-Type: " + "application/octet-stream" + "; charset=" + CHARSET + LINEND);
		sb.append(LINEND);
		outStream.write(sb.toString().getBytes());
	}

	/**
	 * Streams the file in 1024-byte chunks and closes the part's content with CRLF.
	 */
	public void WritePictureBody(DataOutputStream outStream, File file) throws IOException {
		FileInputStream inputSteam = new FileInputStream(file);
		byte[] bs = new byte[1024];
		int len;
		while ((len = inputSteam.read(bs)) != -1) {
			outStream.write(bs, 0, len);
		}
		outStream.write(LINEND.getBytes());
		inputSteam.close();
	}

	@SuppressWarnings("unchecked")
	public void WriteValueBody(DataOutputStream outStream) throws IOException {
		if (this.params != null) {
			StringBuffer sSb = new StringBuffer();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				String key = entry.getKey();

				// 文件字段不作为普通表单值写入
				String insValues = null;
				// Each value under a non-file key is cast to String, so a non-String value throws;
				// a null value is skipped by the check below.
				if (!("picture".equals(key) || "fjlist".equals(key) || key.contains("uploadedfile_"))) {
					insValues = (String) entry.getValue();
				}
				if (insValues == null) {
					continue;
				}

				// Each value part is led by CRLF, which also ends the previous value's content, so
				// the body begins with CRLF before the first delimiter.
				sSb.append(LINEND);
				sSb.append(PREFIX);
				sSb.append(BOUNDARY);
				sSb.append(LINEND);
				sSb.append("Content-Disposition: form-data; name=\"" + key + "\"" + LINEND);
				sSb.append(LINEND);
				sSb.append(insValues);
			}
			if (sSb.length() > 0) {
				// The final CRLF ends the last value so the first file delimiter starts a new
				// line; with no values, nothing is written.
				sSb.append(LINEND);
			}
			outStream.write(sSb.toString().getBytes());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected String getUrlString() throws UnsupportedEncodingException {
		StringBuilder str = new StringBuilder("");
		if (params != null) {
			if (!this.url.contains("?"))
				str.append("?");
			for (String key : params.keySet()) {
				if (!"picture".equals(key) && !"fjlist".equals(key)) {
					str.append(key + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8") + "&");
				}
			}
		}
		String htmlUrl = str.toString();

		// Cuts the trailing '&'; e.g. url 'a' with {x=1} gives 'a?x=1'.
		return params == null ? url : url + htmlUrl.substring(0, htmlUrl.length() - 1);
	}
}
