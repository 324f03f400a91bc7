/*
 * Downloads one URL with HttpURLConnection into a file named after the URL's last segment under
 * FileUtils.sdpath, rewriting it from the start. Progress, failure and success are posted as
 * Messages to the handler of ctx, which must be the DownloadService, with arg1 carrying the id
 * that service gave.
 */
package com.android.learning.download;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.android.learning.bean.CoursewareFile;
import com.android.learning.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread{	
	private String strUrl ;
	private int noticficationId;
	/**
	 * Expected length from the record, narrowed to int; 0 when unknown.
	 */
	private int totalSize = 0;
	private Context ctx;
	//统计已发送的进度消息次数
	private int count = 0;
	
	public DownloadThread(Context ctx,CoursewareFile wareFile,int noticficationId) {
		strUrl = wareFile.getFilePath();
		totalSize = (int) wareFile.getFileSize();
		this.ctx = ctx;
		this.noticficationId = noticficationId;
		
	}
	private String getStr(String strUrl) {
		
		return strUrl.substring(strUrl.lastIndexOf("/")+1, strUrl.length());
		
	}
	@Override
	public void run() {
		super.run();
		Log.i("state", getState().name());
		long downloadSize = downloadFile();
		//判断文件是否下载完毕
		if (downloadSize >= totalSize) {
			// Success needs at least totalSize bytes; with totalSize 0 any count qualifies.
			sendMsg(DownloadService.MSG_SUCCESS,0);
			
		}
	}
	public long downloadFile() {
		URL url = null;
		long downloaded = 0;
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		try {
			url = new URL(strUrl);//请求URL对象 获取连接
			conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();//获取输入流
			boolean sdCardExist = FileUtils.isSDCardExist();//判断是否存在SD卡
			if (sdCardExist)
			{
				FileUtils.createSDDir("Vision-Info/video/");//创建SD卡路径
			}
			File file = new File(FileUtils.sdpath+"Vision-Info/video/"+getStr(strUrl));
			Log.i("strurl", getStr(strUrl));
			// Opened without append, so an existing file is truncated and refilled from byte 0.
			fos = new FileOutputStream(file);//返回输出流对象
			byte[] buf = new byte[4096];
			int length = -1;
			while ((length = is.read(buf)) > 0) {
				downloaded += length;
				fos.write(buf, 0, length);
				
				// 首次或百分比超过已发送次数时发送进度
				if (count == 0 || (totalSize > 0 && (int) (downloaded*100/totalSize) > count)) {
					// The first chunk always sends; after that, with 1000 total, 30 bytes gives 3
					// > 1 and sends (count 2), then 35 gives 3 > 2 and sends again (count 3).
					count++;
					Log.i("progress", downloaded+"--"+totalSize);
					sendMsg(DownloadService.MSG_UPDATE,(int) downloaded);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Failures post MSG_FAILED with 0 as the byte count.
			sendMsg(DownloadService.MSG_FAILED,0);
		} catch (IOException e) {
			sendMsg(DownloadService.MSG_FAILED,0);
		}finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (conn != null) {
				conn.disconnect();
			}
		}
		
		
		return downloaded;
		
	}
	private void sendMsg(int what,int progress) {
		
		// arg1 is the service's startId key and arg2 the byte count.
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = noticficationId;
		msg.arg2 = progress;
		((DownloadService)ctx).handler.sendMessage(msg);
	
	}
}
