/*
 * Downloads a PDF by HTTP GET on a background thread into Vision-Info/pdf/<filename> under
 * FileUtils.sdpath, then opens it on the UI thread. The first execute argument is the URL.
 * doInBackground returns MSG_CODE_SUC or MSG_CODE_FAIL, and onPostExecute uses that code either to
 * show a failure toast or to start an ACTION_VIEW intent for the saved file with type
 * application/pdf. The same filename builds the write path and the open path, so the two always
 * point at one file.
 */
package com.android.learning.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.android.learning.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * PDF下载异步任务类
 */
public class PdfDownloadTask extends AsyncTask<String, Integer, Integer> {

	/** 下载成功 */
	private static final int MSG_CODE_SUC = 0;

	/** 下载失败 */
	private static final int MSG_CODE_FAIL = 1;

	/**
	 * The last percentage delivered to onProgressUpdate.
	 */
	private int progress = 0;

	private Context context;
	
	private String filename="";
	
	/**
	 * filename is appended to the fixed folder both when saving and when opening.
	 */
	public PdfDownloadTask(Context context, String filename) {
		this.context = context;
		this.filename = filename;
	}

	@Override
	protected void onPreExecute() {
		Message msg = new Message();
		msg.what = MSG_CODE_FAIL;
		msg.arg1 = 0;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		this.progress = progress[0];

		Message msg = new Message();
		msg.what = MSG_CODE_FAIL;
		msg.arg1 = progress[0];
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Any status other than 200, any exception, or a body of zero bytes arrives here as
		// MSG_CODE_FAIL.
		if (result == MSG_CODE_FAIL) {
			Toast.makeText(context, "pdf下载失败", Toast.LENGTH_SHORT).show();
		} else if (result == MSG_CODE_SUC) {
			Message msg = new Message();
			msg.what = MSG_CODE_FAIL;
			msg.arg1 = progress;
			try {
				Intent mIntent = new Intent(Intent.ACTION_VIEW);
				mIntent.addCategory(Intent.CATEGORY_DEFAULT);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.setDataAndType(Uri.fromFile(new File(FileUtils.sdpath + "Vision-Info/pdf/" + filename)),
						"application/pdf");
				context.startActivity(mIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "文件打开失败...", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("resource")
	@Override
	protected Integer doInBackground(String... params) {
		String url = params[0];
		DefaultHttpClient mHttpClient = new DefaultHttpClient();
		HttpGet mHttpGet = new HttpGet(url);
		try {
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
			// Any other status skips the write and falls through to the MSG_CODE_FAIL return after
			// the finally block.
			if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = mHttpResponse.getEntity().getContent();
				long fileLength = mHttpResponse.getEntity().getContentLength();

				if (FileUtils.isSDCardExist()) {
					FileUtils.createSDDir("Vision-Info/pdf/");
				}
				File file = new File(FileUtils.sdpath + "Vision-Info/pdf/" + filename);

				FileUtils.createSDFile("Vision-Info/pdf/" + filename);

				FileOutputStream mFileOutputStream = new FileOutputStream(file);
				long fileSize = 0;
				int bufferSize = 1024 * 8;
				byte[] buffer = new byte[bufferSize];
				int length = -1;
				while ((length = is.read(buffer)) != -1) {
					fileSize += length;
					mFileOutputStream.write(buffer, 0, length);

					// Multiplying before dividing keeps the integer percentage exact; for example,
					// 40960 of 81920 bytes gives 4096000 / 81920 = 50.
					int progress = (int) (fileSize * 100 / fileLength);

					this.publishProgress(progress);
				}
				mFileOutputStream.close();
				is.close();

				// An empty body counts as a failure even though the file has already been created.
				if (fileSize == 0) {
					return PdfDownloadTask.MSG_CODE_FAIL;
				}
				return PdfDownloadTask.MSG_CODE_SUC;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Aborting the request releases its connection before the client shuts down.
			mHttpGet.abort();
		} finally {
			// Runs on every path, so each task closes the client it created.
			mHttpClient.getConnectionManager().shutdown();
		}
		return PdfDownloadTask.MSG_CODE_FAIL;
	}
}
