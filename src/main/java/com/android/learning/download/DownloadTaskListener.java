/*
 * Callbacks DownloadTask calls on the UI thread: before start, per progress step, on finish and on
 * error.
 */
package com.android.learning.download;

public interface DownloadTaskListener {
	//下载前
	public void preDownload();
	//更新
	public void updateProcess(DownloadTask downloadTask);
	//下载结束
	public void finishDownload(DownloadTask downloadTask);
	//错误
	public void errorDownload(DownloadTask downloadTask);

}
