/*
 * Sends form-encoded POST, JSON POST and GET requests and returns the response body as a string,
 * and downloads images and files into a folder under external storage. The request methods catch
 * their exceptions and return what they have, either partial text, an empty string or null,
 * instead of throwing. downloadFile resumes from the bytes already on disk with a Range header and
 * writes through a RandomAccessFile at that offset. It reports the local path, the total length
 * and progress to the Handler, and checks the Future for cancellation between chunks. Both
 * download methods are synchronized on the instance, so one instance runs only one download at a
 * time.
 */
package com.android.learning.common;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.learning.encrypt.MyBase64;
import com.android.learning.utils.Tools;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpManager {

	public static final String CHARSET = "UTF-8";

	public static final String POST = "POST";
	public static final String GET = "GET";
	public static final char seperator = '/';

	private boolean flag_of_pause = false;

	/**
	 * Dispatches on the exact method string, and any value other than GET or POST returns null.
	 * isRequestJSON is passed only to the POST path.
	 */
	public String sendHttpRequest(String url, List<NameValuePair> params, String method,boolean isRequestJSON) {
		String result = null;
		if (GET.equals(method)) {
			result = sendGetRequest(url, params);
		} else if (POST.equals(method)) {
			result = sendPostRequest(url, params,isRequestJSON);
		}
		return result;
	}

	// 发起POST请求
	public String sendPostRequest(String url, List<NameValuePair> params,boolean isRequestJSON) {
		// The body is collected into buff, so on an IOException the text read so far is returned,
		// which may be an empty string but never null.
		StringBuffer buff = new StringBuffer();
		BufferedReader reader = null;
		HttpURLConnection conn = null;

		try {
			URL httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			conn.setRequestMethod(POST);
			conn.setDoOutput(true);// 允许输出流
			conn.setDoInput(true);// 允许输入流
			conn.setUseCaches(false);// 不允许使用缓存
			conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

			// Names are appended as given and values are URL-encoded in UTF-8, so [a=1, b=x y]
			// becomes "a=1&b=x+y" once the trailing '&' is removed below. The lastcharindex >= 0
			// guard covers an empty list.
			StringBuilder param = new StringBuilder();
			if (params != null) {
				for (NameValuePair nvp : params) {
					param.append(nvp.getName()).append("=")
							.append(URLEncoder.encode(String.valueOf(nvp.getValue()), CHARSET)).append("&");
				}
				int lastcharindex = param.length() - 1;
				if (lastcharindex >= 0 && param.charAt(lastcharindex) == '&') {
					param.deleteCharAt(lastcharindex);
				}
			}

			System.out.println("POST请求URL:" + url);
			System.out.println("POST请求参数:" + param.toString());
			/*
			 * 获得输出流，向服务器写入数据
			 */
			OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), CHARSET);
			// The body has to be written and the writer closed before the response stream is
			// opened, because opening it sends the request.
			writer.write(param.toString());
			writer.flush();
			writer.close();

			/*
			 * 获得响应数据
			 */
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), CHARSET));
			String inputline = null;
			while ((inputline = reader.readLine()) != null) {
				buff.append(inputline);
				// readLine strips line breaks, so "\n" is added back after each line and a
				// non-empty result ends with a newline.
				buff.append("\n");
			}
			Tools.log("返回结果:"+buff.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
            if (reader != null){
                try {
                    reader.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (conn != null){
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}
		return buff.toString();
	}
	
	/**
	 * Sends the JSON text unchanged as the request entity. It returns null if anything fails
	 * before the response is read, and otherwise returns the body lines joined without their line
	 * breaks.
	 */
	public String sendPostJson(String url,String json){
		Tools.log("发起的URL:"+url);
		Tools.log("发起的数据:" + json);
		// 创建HttpClient实例
		DefaultHttpClient httpClient = null;
		StringEntity entity = null;
		HttpPost httpRequest = null;
		HttpResponse response = null;
		String result = null;
		try {
			httpClient = new DefaultHttpClient();
			entity = new StringEntity(json, CHARSET);
			entity.setContentType("application/json;charset=" + CHARSET);
			httpRequest = new HttpPost(url);
			httpRequest.setEntity(entity);
			response = httpClient.execute(httpRequest);
			result = getStringFromHttp(response.getEntity());
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Reads with the platform default charset and drops line breaks. Read errors are swallowed, so
	 * the text read up to that point is returned.
	 */
	private static String getStringFromHttp(HttpEntity entity){
		StringBuffer result = new StringBuffer();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
			String tmp="";
			while((tmp = br.readLine())!=null)
				result.append(tmp);
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		return result.toString();
	}

	// 发起GET请求
	public String sendGetRequest(String url, List<NameValuePair> params) {
		// Each call creates its own client with a 20 s connect timeout and a 10 s socket timeout,
		// and returns null when any exception is thrown.
		String result = null;
		// 创建HttpClient实例
		HttpClient httpClient = null;
		HttpGet httpRequest = null;
		HttpResponse response = null;
		try {
			httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
			// 设置Socket缓冲区尺寸
			HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
			// 拼接GET请求的URL字符串
			StringBuilder param = new StringBuilder();
			param.append(url);
			if (params != null) {
				param.append("?");
				for (NameValuePair nvp : params) {
					param.append(nvp.getName()).append("=")
							.append(URLEncoder.encode(String.valueOf(nvp.getValue()), CHARSET)).append("&");
				}
				int lastcharindex = param.length() - 1;
				if (param.charAt(lastcharindex) == '&') {
					param.deleteCharAt(lastcharindex);
				}
			}
			Tools.log( "request body =>" + param.toString());
			httpRequest = new HttpGet(param.toString());
			response = httpClient.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() != 200) {
				httpRequest.abort();
			}
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down because the client is created fresh for this
			// single request.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}


	/**
	 * Every failure, such as an empty URL, no SD card, a file that cannot be created or a network
	 * error, ends the method silently without notifying the caller. A trailing '/' is removed so
	 * the last path segment is the file name.
	 */
	public synchronized void downloadImage(String pathUrl, String fileName,int id){
		Log.i("ELearnia","进入downloadImage...");
		if (Tools.isNull(pathUrl)) {
			return;
		}
		if (pathUrl.charAt(pathUrl.length() - 1) == seperator) {
			pathUrl = pathUrl.substring(0,pathUrl.length() - 1);
		}
		// 如果SD卡不存在或无法使用，则无法把照片写入到SD卡
		if (!Tools.hasSDCard()) {
			return;
		}
		// 文件存放路径
		String iconfolder = Environment.getExternalStorageDirectory().getPath();
		Log.i("ELearnia",iconfolder);
		String treeNodeIcon_folder = iconfolder.concat(Const.DOWN_DIRECTORY);
		File treeNodeIcon_folderFile = new File(treeNodeIcon_folder);
		if (!treeNodeIcon_folderFile.exists()) {
			treeNodeIcon_folderFile.mkdir();
		}

		// 文件名
		if (Tools.isNull(fileName)) {
			fileName = "" + id;
			int split = pathUrl.lastIndexOf('/');
			if (split <= -1) {
				return;
			} else {
				String _id_ = pathUrl.substring(split + 1,pathUrl.length());
				int index_of_dot = _id_.lastIndexOf('.');
				if (index_of_dot > -1) {
					fileName += _id_.substring(index_of_dot);
				}
			}
		}
		//当前文件
		File treeNodeIconFile = new File(treeNodeIcon_folderFile, fileName);
		// 判断文件是否已经存在，不存在则创建文件
		if (!treeNodeIconFile.exists()) {
			boolean isCreated = false;
			try {
				isCreated = treeNodeIconFile.createNewFile();
			} catch (IOException e) {

			}
			if (!isCreated) {
				return;
			}
		}

		BufferedInputStream bis = null;
		RandomAccessFile output = null;
		byte[] buffer = new byte[1024];
		int length = -1;
		int downLoadFileSize = 0;// 已下载文件的长度
		try {
			URL treeNodeIconPathURL = new URL(pathUrl);
			URLConnection conn = treeNodeIconPathURL.openConnection();
			conn.setAllowUserInteraction(true);
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("accept", "*/*");
			// 设置连接超时
			conn.setConnectTimeout(20 * 1000);
			// 设置读取超时
			conn.setReadTimeout(10 * 1000);
			conn.connect();

			output = new RandomAccessFile(treeNodeIconFile, "rw");
			output.seek(downLoadFileSize);

			bis = new BufferedInputStream(conn.getInputStream());

			int contentLenght = conn.getContentLength();
			// Stops once the reported content length has been reached, or only at end of stream
			// when the server gives no length (-1).
			while ((contentLenght < 0 || downLoadFileSize < contentLenght)
					&& (length = bis.read(buffer, 0, buffer.length)) != -1) {
				output.write(buffer, 0, length);
				downLoadFileSize += length;
			}
		} catch (SocketTimeoutException e1) {

		} catch (Exception e) {

		} finally {
			Log.i("ELearnia","-->finally!");
			try {
				if(output!=null){
					output.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (Exception e) {

			}
		}
	}

	/*
	 * 打开连接，设置请求方法/header
	 */
	public HttpURLConnection openConnection(String pathUrl,String method,boolean isRequestJSON) throws IOException{
		// Configures the headers, method and timeouts without connecting. Failures are rethrown as
		// IOExceptions carrying user-facing messages, and the original cause is not attached.
		HttpURLConnection treeNodeResourceConn = null;
		try {
			URL treeNodeResourceURL = new URL(pathUrl);
			treeNodeResourceConn = (HttpURLConnection) treeNodeResourceURL.openConnection();
			treeNodeResourceConn.setRequestProperty("connection", "Keep-Alive");
			if(isRequestJSON){
				treeNodeResourceConn.setRequestProperty("accept", "application/json");
			}else{
				treeNodeResourceConn.setRequestProperty("accept", "*/*");
			}
			treeNodeResourceConn.setRequestMethod(method);
			// 设置连接超时
			treeNodeResourceConn.setConnectTimeout(20 * 1000);
			// 设置读取超时
			treeNodeResourceConn.setReadTimeout(10 * 1000);
		} catch (MalformedURLException e1) {
			throw new IOException("链接地址格式错误!");
		} catch (IOException e2) {
			throw new IOException("连接服务器异常, 请检查您的网络是否流畅!");
		}
		return treeNodeResourceConn;
	}

	/**
	 * 功能: 下载文件, 通过handler通知下载后的文件路径 1.开始连接网络之前需先创建路径及文件
	 * 2.传入的handler负责更新进度条，设置进度条
	 * .MAX值;
	 */
	public synchronized void downloadFile(String pathUrl, Handler handler , boolean isReload, Future<?> ft,boolean isEncoded,int resourceID) throws Exception{
		// Validation failures throw, and any failure during the transfer is rethrown as a new
		// Exception that keeps only the message text.
		Log.i("ELearnia","进入downloadFile...");
		if (Tools.isNull(pathUrl)) {
			throw new Exception("下载地址不能为空!");
		}
		if (pathUrl.charAt(pathUrl.length() - 1) == seperator) {
			pathUrl = pathUrl.substring(0,pathUrl.length() - 1);
		}
		// 如果SD卡不存在或无法使用，则无法把照片写入到SD卡
		if (!Tools.hasSDCard()) {
			throw new Exception("SD卡不存在!");
		}
		// 文件存放路径
		String iconfolder = Environment.getExternalStorageDirectory().getPath();
		Log.i("ELearnia",iconfolder);
		String treeNodeIcon_folder = iconfolder.concat(Const.DOWN_DIRECTORY);
		File treeNodeIcon_folderFile = new File(treeNodeIcon_folder);
		if (!treeNodeIcon_folderFile.exists()) {
			treeNodeIcon_folderFile.mkdir();
		}

		String fileName = null;
		// The file name is either the Base64 form of the URL's UTF-8 bytes plus the extension from
		// Tools.getExternal, or the last URL segment taken as is.
		String external = Tools.getExternal(pathUrl);
		if(".jpg".equals(external)){
			throw new Exception("下载地址格式不正确!");
		}
		if (isEncoded) {
			fileName = MyBase64.encode(pathUrl.getBytes("utf-8")).concat(external);
		}else{
			fileName = pathUrl.substring(pathUrl.lastIndexOf('/') + 1);
		}
		//通知上层下载地址
		Message msg = handler.obtainMessage(16);
		msg.obj = treeNodeIcon_folder+fileName;
		handler.sendMessage(msg);

		//当前资源对应的文件File
		File treeNodeIconFile = new File(treeNodeIcon_folderFile, fileName);
		// 判断文件是否已经存在，不存在则创建文件
		if (!treeNodeIconFile.exists()){
			if (!treeNodeIconFile.createNewFile()) {
				throw new Exception("文件创建失败!请检查是否root!");
			}
		}

		// 文件长度
		long downLoadFileSize = 0;
		// Unless isReload is set, the resume offset is the current file length, e.g. 4096 bytes on
		// disk leads to a "bytes=4096-" Range header.
		if(treeNodeIconFile.exists() && treeNodeIconFile.isFile()){
			if (!isReload) {
				//断点续传
				downLoadFileSize = treeNodeIconFile.length();
			}else{
				Log.i("ELearnia","重新下载");
			}
		}
		long lastLoads = downLoadFileSize;
		// Message 9 carries the byte count in arg1 and the percent in arg2. It is sent first with
		// the starting offset and 0.
		Message _msg = handler.obtainMessage(9);
		_msg.arg1 = (int) lastLoads;
		_msg.arg2 = 0;
		handler.sendMessage(_msg);
		byte[] buffer = new byte[1024];
		// The resourceID value is the limit here: the network is used only when fewer bytes than
		// that are on disk, and otherwise 100 percent is reported directly.
		long contentLenght = resourceID;
		InputStream is = null;
		BufferedInputStream bis = null;
		RandomAccessFile output = null;
		try {
			if(downLoadFileSize < contentLenght){
				HttpURLConnection treeNodeResourceConn = (HttpURLConnection) new URL(pathUrl).openConnection();
				treeNodeResourceConn.setAllowUserInteraction(true);
				if (downLoadFileSize > 0) {
					treeNodeResourceConn.setRequestProperty("RANGE", "bytes=" + downLoadFileSize + "-");
				}
				treeNodeResourceConn.setRequestProperty("connection", "Keep-Alive");
				treeNodeResourceConn.setRequestProperty("accept", "*/*");
				// 设置连接超时
				treeNodeResourceConn.setConnectTimeout(20 * 1000);
				// 设置读取超时
				treeNodeResourceConn.setReadTimeout(10 * 1000);
				treeNodeResourceConn.connect();
				treeNodeResourceConn.getContentLength();

				is = treeNodeResourceConn.getInputStream();
				bis = new BufferedInputStream(is);
				int contentLenght_ = treeNodeResourceConn.getContentLength();
				// A 206 response means the Range was honoured and the length covers only the rest,
				// so the offset is added back: 4096 on disk plus 6144 remaining gives 10240. Any
				// other status sends the whole body, so writing restarts at 0.
				if (treeNodeResourceConn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
					if (contentLenght_ >= 0) {
						contentLenght_ += downLoadFileSize;
					}
				} else {
					downLoadFileSize = 0;
				}
				// Message 8 carries the total length, which is -1 when the server does not report
				// it.
				Message msg_ = handler.obtainMessage(8);
				msg_.arg1 = contentLenght_;
				handler.sendMessage(msg_);

				output = new RandomAccessFile(treeNodeIconFile, "rw");
				output.seek(downLoadFileSize);

				if(contentLenght_ < 0 || downLoadFileSize < contentLenght_){
					// Cancellation is checked before each read of up to 1024 bytes. The percent is
					// 0 while the length is unknown, and 5120 of 10240 bytes gives 50.
					while (contentLenght_ < 0 || downLoadFileSize < contentLenght_) {
						if (ft.isCancelled()) {
							break;
						}
						int length = bis.read(buffer, 0, buffer.length);
						if(length == -1){
							break;
						}
						output.write(buffer, 0, length);
						downLoadFileSize += length;

						Message m = handler.obtainMessage(9);
						m.arg1 = (int) downLoadFileSize;
						m.arg2 = contentLenght_ < 0 ? 0 : (int) (downLoadFileSize * 100.0F / contentLenght_);
						handler.sendMessage(m);
					}
				}else{
					// Reached when the bytes on disk already cover the full length, so progress is
					// reported without reading the stream.
					Message m = handler.obtainMessage(9);
					m.arg1 = (int) lastLoads;
					m.arg2 = (int) (downLoadFileSize * 100.0F / contentLenght_);
					handler.sendMessage(m);
				}
			}else{
				Message m = handler.obtainMessage(9);
				m.arg1 = (int) lastLoads;
				m.arg2 =  100;
				handler.sendMessage(m);
			}

			// A cancelled Future sends 18. Otherwise 6 and then 7 are sent, whether the loop
			// reached the full length or the stream ended early.
			if(ft.isCancelled()){
				handler.sendEmptyMessage(18);
				Log.i("ELearnia","暂停-->坚持到了最后一步!");
			}else{
				handler.sendEmptyMessage(6);
				Log.i("ELearnia","完成-->坚持到了最后一步!");
				handler.sendEmptyMessage(7);
			}
		} catch (SocketTimeoutException e1) {
			// A socket timeout is replaced by a network-busy message, and the stack trace is
			// logged before the rethrow.
			Log.i("ELearnia","抛出异常来!");
			e1.printStackTrace();
			throw new Exception("服务器繁忙, 请检查您的网络是否给力!");
		} catch (Exception e) {
			Log.i("ELearnia","抛出异常来!");
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} finally {
			// Each stream is closed in its own try, so a failing close does not keep the others
			// open.
			Log.i("ELearnia","-->finally!");
			try {
				if(output!=null){
					output.close();
				}
			} catch (Exception e) {
			}
			try {
				if(bis!=null){
					bis.close();
				}
			} catch (Exception e) {
			}
			try {
				if(is!=null){
					is.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public boolean isFlag_of_pause() {
		return flag_of_pause;
	}

	public void setFlag_of_pause(boolean flag_of_pause) {
		this.flag_of_pause = flag_of_pause;
	}

}
