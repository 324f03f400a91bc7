/*
 * Downloads one CoursewareFile over HTTP into a file under FileUtils.sdpath as an AsyncTask,
 * resuming from bytes already on disk and reporting to a DownloadTaskListener on the UI thread.
 * doInBackground settles the total size and saves it, then download() and copy() stream the body
 * into ProgressReportingRandomAccessFile, whose write counts bytes and publishes a percentage
 * about every 1% of the total. The interrupt flag, set by setInterrupt, onCancelled, low storage
 * or lost connectivity, ends the copy loop; errStausCode and exception record failures, which
 * onPostExecute turns into errorDownload or finishDownload.
 */
package com.android.learning.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.android.learning.adapters.DownloadingAdapter;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.Database;
import com.android.learning.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class DownloadTask extends AsyncTask<Void, Integer, Long>{
	
	/**
	 * Size of both the read array and the BufferedInputStream in copy: 65536 bytes.
	 */
	private static final int BUFFER_SIZE = 64 * 1024;
	/**
	 * Values for errStausCode; onPostExecute consults it only when interrupt is set.
	 */
	public static final int ERROR_NONE = 0;
	public static final int ERROR_SD_NO_MEMORY = 1;
	public static final int ERROR_BLOCK_INTERNET = 2;
	public static final int ERROR_UNKONW = 3;
	public static final int TIME_OUT = 30000;//下载超时
	private RandomAccessFile outputStream;
	private AndroidHttpClient client = null;
    private CoursewareFile wareFile;//网络文本对象  包含URL对象 标识资源文件
	/**
	 * previousFileSize is the byte count on disk including resumed bytes, tempFileSize its value
	 * at the last publish, totalSize the expected length.
	 */
	private long tempFileSize, totalSize = 0, previousFileSize, networkSpeed;
	private Context context;
	private File file;
	private int errStausCode = 0;
	/**
	 * copy checks this before each read, so setting it ends the transfer after the current chunk.
	 */
	private boolean interrupt = false;
	private DownloadTaskListener listener;
	private Throwable exception;
	private Database database = new Database();
	private int progress = 0;
	String dir = "Vision-Info/video/";
	private ArrayList<CoursewareFile> wareFileList;
	
	public DownloadTask(Context context,CoursewareFile wareFile,
			DownloadTaskListener listener) throws MalformedURLException{
		
		this.context = context;
		this.wareFile = wareFile;
		this.listener = listener;
	}
	 /**
     * 设置下载文件的列表，用于更新等待状态
     */
	public void setWareFileList(ArrayList<CoursewareFile> wareFileList){
		this.wareFileList = wareFileList;
	}
	/**
     * 得到目前已经下载的百分比
     * 
     * @return 已经下载百分比的数值，如：68
     */
	public int getDownloadPercent() {

        // Returns the last value onProgressUpdate accepted, which can trail the newest published
        // one.
        return progress;

    }
	/** 得到最初文件的大小 */

    public long getTotalSize() {

        return totalSize;

    }
    /** 每隔一段时间，平均速度/s */

    public long getDownloadSpeed() {

        return networkSpeed;

    }
    
    public CoursewareFile getWareFile(){
    	return wareFile;
    }
    public void setInterrupt(boolean interrupt){
    	this.interrupt = interrupt;
    }
    /**
     * 在下载之间作的准备工作
     */
    @Override
    protected void onPreExecute() {

        // 变量准备
    	totalSize = 0;
    	progress = 0;
    	previousFileSize = 0;
    	tempFileSize = 0;

        //开始下载
        if (listener!=null){
        	listener.preDownload();
        }
        
    }
    
    public void update(){
    	// Only this task's file is marked not waiting: with list A, B, C and this task on B,
    	// isWait becomes A true, B false, C true.
    	if (wareFile.getIsDownload() == CoursewareFile.DOWNLOADING &&  wareFileList != null) {
    		for (CoursewareFile wareFile : wareFileList) {
				if (wareFile.getWareId().equals(this.wareFile.getWareId())) {
					if (DownloadingAdapter.isWait != null) {
						DownloadingAdapter.isWait.put(wareFile.getWareId(), false);
					}
				}else {
					if (DownloadingAdapter.isWait != null) {
						DownloadingAdapter.isWait.put(wareFile.getWareId(), true);
					}
				}
				
			}
		}
    }
    @Override
    protected Long doInBackground(Void... params) {
    	try {
    		//更新列表中各文件的等待状态
    		update();
    		
    		// A stored size of 0 means unknown, so the server's Content-Length is asked for; that
    		// lookup returns 0 on error and -1 when no length is sent.
    		if (wareFile.getFileSize() == 0) {
    			
    			totalSize = getNetworkFileSize(wareFile.getFilePath());//请求总长度
    		}else {
    			totalSize = wareFile.getFileSize();//本地已记录的总长度
    		}
    		previousFileSize = wareFile.getCompleteSize();
    		
    		wareFile.setFileSize(totalSize);
    		wareFile.setCompleteSize(previousFileSize);
    		//更新数据库
    		database.updateCoursewareFile(wareFile);
    		// E.g. 300 of 1200 bytes is published as 25.
    		publishProgress((int) (previousFileSize * 100 / totalSize));
    		// Checked after the record is saved, so a task interrupted before here returns 0
    		// without transferring.
    		if (interrupt) {
    			return 0L;
			}
    		long downloaded = 0;
    		// A record already complete skips the transfer and reports the full size.
    		if (wareFile.getCompleteSize() < wareFile.getFileSize()) {
    			//下载文件
    			downloaded = download(wareFile);
			} else {
    			downloaded = wareFile.getFileSize();
			}
    		return downloaded;
    		
		} catch (Exception e) {
			// Any failure closes the HTTP client, records the exception and returns null, which
			// onPostExecute reports as an error.
			if (client != null) {
				client.close();
			}
			errStausCode = ERROR_UNKONW;
			exception = e;
			Log.e(null,e.getMessage(),e);
		}
        return null;
        
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    	 //调用线程
    	 Log.i("syso", "&&&&&&&&  DownloadTask *******  onProgressUpdate *******"+Thread.currentThread().getId());

        // Values must exceed the last accepted one by more than 1: from 10, 11 is dropped and 12
        // accepted.
        if (values[0] - progress > 1) {
        	progress = values[0];
            if (listener != null && interrupt == false){
            	wareFile.setCompleteSize(previousFileSize);
              	// 调用线程
            	listener.updateProcess(this);
              	
            }
        }
        
        
    }
    /**
     * 下载操作完后的操作
     */
    @Override
    protected void onPostExecute(Long result) {

        // Interrupted runs call errorDownload only when a code was set, such as low storage or
        // lost network; a plain cancel ends silently.
        if (interrupt){
        	if (errStausCode != ERROR_NONE && listener != null){
        		listener.errorDownload(this);
        	}
            return;
        }

        if (exception != null) {
            Log.v(null, "Download failed.", exception);
            if (listener != null){
            	listener.errorDownload(this);
            }
            return;
        }
        // finishDownload runs only when no exception was logged.
        if (listener != null){
        	listener.finishDownload( this);
        }
    }
    @Override
    public void onCancelled() {

        super.onCancelled();
        interrupt = true;

    }
    /*** 得到网络下载文件的大小 */

    private long getNetworkFileSize(final String url) {

        long result = 0;

        try {

            client = AndroidHttpClient.newInstance("DownloadTask");

            //得到连接对象 发送HttpClient.execute(HttpGet)
            HttpGet get = new HttpGet(url);

            HttpResponse response = client.execute(get);

            // Content-Length, or -1 when the response has none; a -1 total makes download skip its
            // completeness check.
            result = response.getEntity().getContentLength();
            client.close();
        } catch (Exception e) {
        	if (client != null) {
				client.close();
			}
            errStausCode = ERROR_UNKONW;
            exception = e;
            Log.e(null, e.getMessage(), e);

        }
        return result;

    }
    
	public String getStr(String strUrl) {

		// Text after the last slash: "a/b.mp4" gives "b.mp4", and a string without one is returned
		// whole.
		return strUrl.substring(strUrl.lastIndexOf("/") + 1, strUrl.length());

	}
    
    /*** 下载文件到本地文件目录 */
    private long download(CoursewareFile wareFile) throws Exception {
    	if (FileUtils.isSDCardExist()) {
			FileUtils.createSDDir(dir);
		}
    	file = new File(FileUtils.sdpath+dir+getStr(wareFile.getFilePath()));    
        HttpGet get = new HttpGet(wareFile.getFilePath());
        client = AndroidHttpClient.newInstance("DownloadTask");

        HttpResponse response = client.execute(get);
        InputStream stream = null;

        long resumeFrom = 0;
        // A partial file smaller than the known size is resumed: size 1000 with 400 bytes on disk
        // sends "bytes=400-" and sets resumeFrom 400, re-executing the request with the header.
        if (file.length() > 0 && wareFile.getFileSize() > 0 && wareFile.getFileSize() > file.length()){
            // Attempt to resume the download.
            //尝试恢复下载
            get.addHeader("Range", "bytes=" + file.length() + "-");
            resumeFrom = file.length();
            response = client.execute(get);
        } else if (file.exists() && wareFile.getCompleteSize() == file.length()
        		&& wareFile.getCompleteSize() > 0){
        	// A file whose length equals a positive stored completed size is taken as finished and
        	// 0 is returned.
        	Log.v(null, "Output file already exists. Skipping download.");
            return 0;
        }
        long availableSize = getAvailableStorage();
        // Only the remaining bytes must fit: 1000 total with 400 on disk needs 600 free.
        if (wareFile.getFileSize() - file.length() > availableSize){  // available space is lower than file size
            errStausCode = ERROR_SD_NO_MEMORY;
            interrupt = true;
            client.close();
            return 0;
        }
        try {
			// Mode "rw" creates the file if absent; copy seeks to its end so bytes append.
			outputStream = new ProgressReportingRandomAccessFile(file, "rw");
		} catch (FileNotFoundException e1) {
			Log.v(null, "OutputStream Error");
		}
        try {
            stream = response.getEntity().getContent();
        } catch (IOException ioe) {
            errStausCode = ERROR_UNKONW;
            client.close();
            Log.e(null, ioe.getMessage(), ioe);
            return 0;
        }
        

        // copy counts only this session's bytes, so resumeFrom is added to get the file total.
        int downloadedSize = copy(stream, outputStream);//下载
        
        long downloaded = (long)downloadedSize + resumeFrom;
        //是否下载完到指定大小或总大小
        if (downloaded != wareFile.getFileSize() && wareFile.getFileSize() != -1 && !interrupt) { 
        	// Raised when a known total (not -1) is missed without an interrupt; doInBackground
        	// catches it and reports an error.
        	throw new IOException("Download incomplete: " + downloadedSize + " != " + wareFile.getCompleteSize());

        }
        if (downloadedSize > 0) {

            wareFile.setCompleteSize(downloaded);
            
        }
        outputStream.close();
        client.close();
        client = null;
        return downloadedSize;
    }
    private final class ProgressReportingRandomAccessFile extends RandomAccessFile {

        public ProgressReportingRandomAccessFile(File file, String mode) throws FileNotFoundException {
            super(file, mode);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            super.write(buffer, offset, count);//写数据
            //存储增加
            if (totalSize > 0){
            	previousFileSize += count;
            	update();
            	// Publishes once more than 1% of the total has been written since the last
            	// publish: a 1,000,000-byte file publishes after each 10,000+ bytes.
            	if (previousFileSize - tempFileSize > totalSize / 100){
                     //调用线程
                	Log.i("syso", "&&&&&&&&  DownloadTask *********  write*****"+Thread.currentThread().getId());
                	tempFileSize = previousFileSize;//已下载记录
                	//本次已下载百分比  调用publishProgress操作更新进度
                	publishProgress((int) (previousFileSize * 100 / totalSize));
                  
                }

            }
        }


    }
    //read and write, return total download size
    //读和写  返回总下载大小
	public  int copy(InputStream input, RandomAccessFile output) throws Exception, IOException{

		byte[] buffer = new byte[BUFFER_SIZE];
		BufferedInputStream middle = new BufferedInputStream(input, BUFFER_SIZE);
		int count = 0;
		int n = 0;
		Log.v(null, "length" + output.length()); 
		// Seeking to the current length appends after any resumed bytes instead of overwriting
		// them.
		output.seek(output.length());
		long speedTime =-1 ;

		try {
			while (!interrupt) {
				n = middle.read(buffer, 0, BUFFER_SIZE);
				if (n == -1) {
					break;
				}
				output.write(buffer, 0, n);//写到磁盘
				count += n;
				//用于检测网络断开造成的下载异常
			
				if(!isOnline()){
					// Connectivity is checked after each chunk; losing it interrupts with
					// ERROR_BLOCK_INTERNET so onPostExecute reports an error.
					interrupt = true;
					errStausCode	= ERROR_BLOCK_INTERNET;
					break;
				}

				if (speedTime > 0) {
		            speedTime = System.currentTimeMillis();
				} else {
					speedTime = System.currentTimeMillis();
				}
			}
		} finally {
			try {
				output.close();
			} catch (IOException e) {
				errStausCode = ERROR_UNKONW;
				Log.e(null,e.getMessage(),e);
			}
			try {
				middle.close();
			} catch (IOException e) {
				errStausCode = ERROR_UNKONW;
				Log.e(null,e.getMessage(),e);
			}
		}
		return count;
	}
    public static long getAvailableStorage() {
    	String storageDirectory = Environment.getExternalStorageDirectory().toString();
    	Log.v(null, "getAvailableStorage. storageDirectory : "+storageDirectory);
		try {
			StatFs stat = new StatFs(storageDirectory);
			// Both factors are widened before multiplying: 1,000,000 blocks of 4096 bytes is
			// 4,096,000,000, past the int range.
			long avaliableSize = (long) stat.getAvailableBlocks()*(long) stat.getBlockSize();
			Log.v(null, "getAvailableStorage. avaliableSize : "+avaliableSize);
	        return avaliableSize;
		} catch (RuntimeException ex) {
			// Returning 0 makes download's space check fail for any remaining bytes, giving
			// ERROR_SD_NO_MEMORY.
			Log.e(null, "getAvailableStorage - exception. return 0");
		   	return 0;
		}
	    }
    private boolean isOnline() {
		try {
			// True only for an active network that is connected or connecting; no network or any
			// exception gives false.
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				return ni.isConnectedOrConnecting();
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


}
