/*
 * Downloads one stored file over HTTP in fixed-size segments on a background thread and reports
 * progress, completion or failure to a Handler. doDownloadFile calls fileDownloadRequest to learn
 * the file length and a file access value, splits that length into eachSize pieces, then calls
 * fileDownloadProcess once per piece, each appending its response body to the same output stream.
 * The progress fields process, pros, counts and start are shared across those calls and never
 * reset, so a second doDownloadFile on the same instance continues from the earlier totals.
 */
package com.green.weclass.bigdata;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 大数据文件下载类库
 *
 */

public class DownloadFileClient {
	/**
	 * 默认连接超时时间：5s
	 */
	public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000;

	/**
	 * 默认读取超时：20s
	 */
	public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000;

	/**
	 * 最大跳转次数：5次
	 */
	protected static final int MAX_REDIRECT_COUNT = 5;

	/**
	 * URI中的合法字符
	 */
	protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

	/**
	 * The message for update download process UI
	 */
	public static final int DOWNLOAD_PROCESS = 8967;

	/**
	 * The message for download failed
	 */
	public static final int DOWNLOAD_FAILED = 121242;

	private String url, access, rowkey, localPath, fileName;
	private Handler handler;
	/**
	 * Segment size in bytes, also used as the read buffer size; zero makes fl / eachSize throw,
	 * which run catches and reports as DOWNLOAD_FAILED.
	 */
	private int eachSize;

	/**
	 * 下载完成
	 */
	public static final int DOWNLOAD_FINISH = 666;

	public DownloadFileClient(String url, String access, String rowkey, String localPath, String fileName,
			Handler handler, int eachSize) {
		super();
		this.url = url;
		this.access = access;
		this.rowkey = rowkey;
		this.localPath = localPath;
		this.fileName = fileName;
		this.handler = handler;
		this.eachSize = eachSize;
	}

	/**
	 * 创建连接类
	 * 
	 * @param urlString 请求地址
	 * @return 连接
	 * @throws IOException
	 */
	protected HttpURLConnection createConnection(String urlString) throws IOException {
		// Uri.encode keeps letters, digits and the listed characters and percent-escapes the rest
		// (e.g. spaces), so ':', '/', '?', '&', '=' and existing '%' escapes survive.
		urlString = Uri.encode(urlString, ALLOWED_URI_CHARS);
		URL url = new URL(urlString);
		HttpURLConnection conn = null;
		conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(DEFAULT_HTTP_CONNECT_TIMEOUT);
		conn.setReadTimeout(DEFAULT_HTTP_READ_TIMEOUT);
		conn.setRequestProperty("connection", "keep-alive");
		return conn;
	}

	/**
	 * 大数据下载
	 */
	public void doDownloadFile() {
		// All network and file work runs off the caller's thread; results come back only as
		// handler messages.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					HashMap hashMap = fileDownloadRequest(url, "hbase/download_file_request", rowkey, access);
					// If the response code is not 200 or clbz is not "0", filelength stays 0. Then no segment
					// is requested, an empty file is written and DOWNLOAD_FINISH is still sent.
					long fl = (Long) hashMap.get("filelength");
					String fileAccess = (String) hashMap.get("fileaccess");

					// 根据设定的每次下载的大小计算出取整次数
					int count = (int) (fl / eachSize);
					// 按每次下载大小取余，用于计算最后一次请求大小
					int lastSize = (int) (fl % eachSize);
					// 如果不是整数，则加1
					if (lastSize != 0)
						count++;

					// 声明一个输出流，用于保存下载文件
					FileOutputStream filenameWriteStream = createFile(localPath, fileName);
					// Baseline for the 500 ms progress throttle in fileDownloadProcess, which
					// unboxes start and so needs it set first.
					start = System.currentTimeMillis();
					for (int index = 0; index < count; index++) {
						if (index == count - 1 && lastSize != 0) {
							fileDownloadProcess(url, "hbase/download_file_process", rowkey, filenameWriteStream,
									lastSize, access, fileAccess, fl);
						} else {
							fileDownloadProcess(url, "hbase/download_file_process", rowkey, filenameWriteStream,
									eachSize, access, fileAccess, fl);
						}
					}
					sendMessage(DOWNLOAD_FINISH, 0);
					System.out.println("读取字节" + pros);
					Log.i("下载完成！{} ", localPath + fileName);
					filenameWriteStream.flush();
					filenameWriteStream.close();
				} catch (Exception e) {
					// Any exception ends the download; unlike sendMessage, this message carries no
					// rowkey.
					handler.sendEmptyMessage(DOWNLOAD_FAILED);
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * obj is {rowkey, msg as text}, so a receiver can tell which download a value belongs to;
	 * DOWNLOAD_FINISH sends "0".
	 */
	private void sendMessage(int what, int msg) {
		Message message = new Message();
		message.what = what;
		String content[] = new String[2];
		content[0] = rowkey;
		content[1] = String.valueOf(msg);
		message.obj = content;
		handler.sendMessage(message);
	}

	/**
	 * 创建文件下载开始请求
	 * 
	 * @param url_head 服务地址
	 * @param url_end 接口路径
	 * @param rowkey
	 * @param access
	 * @throws Exception
	 */
	public HashMap fileDownloadRequest(String url_head, String url_end, String rowkey, String access) throws Exception {
		String url = "";
		long filelength = 0;
		String fileAccess = "";
		HashMap hashMap = new HashMap<>();
		url = url_head + url_end + "?rowkey=" + rowkey + "&access=" + access;
		Log.i("WWWWWWWWWW", url);
		HttpURLConnection conn = createConnection(url);
		int redirects = 0;
		// getResponseCode sends the request; up to five 3xx replies are followed through their
		// Location header, after which the last connection is used as is.
		while (conn.getResponseCode() / 100 == 3 && redirects < MAX_REDIRECT_COUNT) {
			conn = createConnection(conn.getHeaderField("Location"));
			redirects++;
		}
		try {
			InputStream inStream = conn.getInputStream();
			// Only a 200 reply is parsed; otherwise the map returns 0 and "".
			if (conn.getResponseCode() == 200) {
				StringBuilder sbd = new StringBuilder();
				byte[] buf = new byte[10 * 1024];
				int ch;
				while ((ch = inStream.read(buf)) != -1) {
					sbd.append(new String(buf, 0, ch));
				}
				String str_response = sbd.toString();
				JSONObject jsonObject = new JSONObject(str_response);
				String clbz = jsonObject.getString("clbz");
				// fl and fileaccess are read only when clbz is "0"; other values keep the
				// defaults.
				if ("0".equals(clbz)) {
					filelength = jsonObject.getLong("fl");
					fileAccess = jsonObject.getString("fileaccess");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Stored boxed as Long, which doDownloadFile casts back.
		hashMap.put("filelength", filelength);
		hashMap.put("fileaccess", fileAccess);
		return hashMap;
	}

	private int process = 0;
	private long pros = 0;
	private int counts = 0;
	private Long start;

	/**
	 * 大数据文件分段下载
	 * 
	 * @throws Exception
	 */
	public void fileDownloadProcess(String url_head, String url_end, String rowkey, FileOutputStream filenameWriteStream,
			int eachSize, String access, String file_access, long fl) throws Exception {
		// No offset is sent; segments are written in the order they are requested.
		String url = url_head + url_end + "?rowkey=" + rowkey + "&access=" + access + "&downloadsize=" + eachSize
				+ "&fileaccess=" + file_access + "&filelength=" + fl;
		Log.i("WWWWWWWWWW", url);
		HttpURLConnection conn = createConnection(url);
		int redirects = 0;
		while (conn.getResponseCode() / 100 == 3 && redirects < MAX_REDIRECT_COUNT) {
			conn = createConnection(conn.getHeaderField("Location"));
			redirects++;
		}
		System.out.println("第" + ++counts + "次下载");
		try {
			System.out.println("executing request " + url);
			InputStream inStream = conn.getInputStream();
			int bytesRead = 0;
			byte[] array = new byte[eachSize]; // 每次读取的字节数大小
			// Above 1024 bytes both total and progress are divided by 256 to keep the int process
			// small. Example: fl 1,048,576 gives totalPercent 4096; 64 reads of 8192 bytes add 32
			// each, process 2048, percent 50.
			long totalPercent = fl > 1024 ? fl >> 8 : fl; // 总进度 100
			long length = 0;
			while ((bytesRead = inStream.read(array, 0, array.length)) != -1) {
				filenameWriteStream.write(array, 0, bytesRead);
				process += fl > 1024 ? bytesRead >> 8 : bytesRead;
				pros += bytesRead;
				length += bytesRead;

				long percent = process * 100 / totalPercent;
				Long cur = System.currentTimeMillis();
				// At most one progress message per 500 ms, and none while percent is still 0.
				if (percent > 0 && cur - start > 500) {
					sendMessage(DOWNLOAD_PROCESS, (int) percent);
					start = System.currentTimeMillis();
				}
			}
			System.out.println("每次实际下载字节:" + length);
			System.out.println("当前已经下载字节:" + pros);
		} finally {
			try {
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private FileOutputStream createFile(String localPath, String fileName) throws IOException {
		File folder = new File(localPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// localPath is joined directly with fileName, so it needs a trailing separator; an
		// existing file is truncated.
		File localFile = new File(localPath + fileName);
		return new FileOutputStream(localFile);
	}
}
