/*
 * Keeps a single shared list of courseware files being downloaded and a map of DownloadTask
 * objects keyed by ware id. startDownload and continueDownload build a task that reports to the
 * shared listener, store it under the file's id, and queue a runnable on a single-thread executor
 * that looks the task up and executes it. pauseDownload and stopDownload save every listed file
 * through Database, flag the task as interrupted, cancel it and drop it from the map. The
 * listener's callbacks record percentages in the static progersses map and broadcast
 * "com.android.learning.ui". On finish or error they update the file's database row and call
 * finishTask, which removes the task and the list entry and broadcasts again with an "id" extra.
 */
package com.android.learning.download;

import android.content.Intent;
import android.util.Log;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.Database;
import com.android.learning.utils.FileUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 下载管理类
 */
public class WareDownload {
	private static final String TAG = "WareDownload";
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static WareDownload wareDownload;
	/**
	 * Download percent per ware id. updateDownload(task) writes it and finishDownload removes it.
	 * Other classes read it directly because it is public and static.
	 */
	public static Map<String,Integer> progersses = new HashMap<String, Integer>();

	/**
	 * One worker thread, so the queued runnables run one after another in the order they were
	 * submitted.
	 */
	private static Executor pool = Executors.newSingleThreadExecutor();
	
	private Database database = new Database();

	//下载任务
	private Map<String,DownloadTask> tasks = new HashMap<String,DownloadTask>();
	
	/**
	 * At most one entry per ware id through the methods here. The same list object is handed to
	 * each task through setWareFileList.
	 */
	private ArrayList<CoursewareFile> wareFileList  = new ArrayList<CoursewareFile>();

	public static WareDownload getInstance(){
		if(wareDownload == null){
			wareDownload = new WareDownload();
		}
		return wareDownload;
	}
	/**
	 * 添加下载任务
	 * @param wareFile
	 */
	public void addCoursewareFile(CoursewareFile wareFile){
		// Linear scan by ware id. Adding a second file with id "7" while "7" is listed leaves the
		// list unchanged.
		boolean isExsit = false;
		for(int i=0;i<wareFileList.size();i++){
			CoursewareFile tmpWareFile = wareFileList.get(i);
			if(tmpWareFile.getWareId().equals(wareFile.getWareId())){
				isExsit = true;
				break;
			}
		}
		if(!isExsit){
			wareFileList.add(wareFile);
		}
	}
	/**
	 * 下载列表
	 * @return
	 */
	public ArrayList<CoursewareFile> getWareFileList(){
		// Returns the live list itself, so callers see and affect later changes.
		return wareFileList;
	}
	/**
	 * 开始下载
	 * @param wareFile
	 */
	public synchronized void startDownload(final CoursewareFile wareFile){
		if(wareFile == null){
			return;
		}
		boolean isExsit = false;
		for(int i=0;i<wareFileList.size();i++){
			CoursewareFile tmpWareFile = wareFileList.get(i);
			if(tmpWareFile.getWareId().equals(wareFile.getWareId())){
				isExsit = true;
				break;
			}
		}
		// Only an id not yet listed gets a task here. A paused file stays listed, so starting it
		// again does nothing, and continueDownload is the way to restart it.
		if(!isExsit){
			wareFileList.add(wareFile);
			wareFile.setIsDownload(CoursewareFile.DOWNLOADING);
			try {
				DownloadTask task = new DownloadTask(ExamApplication.currentContext, wareFile, downloadTaskListener);
				task.setWareFileList(wareFileList);
				tasks.put(wareFile.getWareId(), task);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				wareFileList.remove(wareFile);
				return;
			}
			pool.execute(new Runnable() {
				public void run() {
					// The task is looked up by id when the runnable runs, not when it is queued.
					DownloadTask task = tasks.get(wareFile.getWareId());
					task.execute(new Void[0]);
				}
			});
		}
	}
	
	/**
	 * 暂停下载
	 * @param wareFile
	 */
	public synchronized void pauseDownload(CoursewareFile wareFile ){
		for(CoursewareFile temp: wareFileList){
			if(wareFile.getWareId().equals(temp.getWareId())){
				// Marks the listed entry, which may be a different object with the same id, before
				// the task is stopped.
				temp.setIsDownload(CoursewareFile.PAUSE);
				break;
			}
		}
		stopDownload(wareFile);
	}
	
	/**
	 * 停止下载
	 * @param wareFile
	 */
	public synchronized void stopDownload(CoursewareFile wareFile){
		if(wareFile == null){
			return;
		}
		// Files are saved first, then the task is interrupted, cancelled and unmapped. The file
		// itself stays in wareFileList.
		if(tasks.get(wareFile.getWareId())!=null){
			updateDownload();
			DownloadTask downloadTask = tasks.get(wareFile.getWareId());
			downloadTask.setInterrupt(true);
			downloadTask.onCancelled();
			tasks.remove(wareFile.getWareId());
		}
	}
	/**
	 * 恢复下载
	 * @param wareFile
	 */
	public synchronized void continueDownload(final CoursewareFile wareFile){
		if(wareFile == null){
			return;
		}
		try {
			// The second loop finds the same listed entry, so the new task works on that object.
			// An unlisted file is appended and used directly.
			for(CoursewareFile temp: wareFileList){
				if(wareFile.getWareId().equals(temp.getWareId())){
					temp.setIsDownload(CoursewareFile.DOWNLOADING);
					break;
				}
			}
			boolean isExsit = false;
			CoursewareFile resultWareFile = null;
			for(int i=0;i<wareFileList.size();i++){
				resultWareFile = wareFileList.get(i);
				if(resultWareFile.getWareId().equals(wareFile.getWareId())){
					isExsit = true;
					break;
				}
			}
			if(!isExsit){
				wareFileList.add(wareFile);
				resultWareFile = wareFile;
			}
			// Any earlier task stored under this id is replaced.
			DownloadTask task = new DownloadTask(ExamApplication.currentContext, resultWareFile, downloadTaskListener);
			task.setWareFileList(wareFileList);
			tasks.put(resultWareFile.getWareId(), task);
			pool.execute(new Runnable() {
				public void run() {
					DownloadTask task = tasks.get(wareFile.getWareId());
					task.execute(new Void[0]);
				}
			});
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 下载任务监听器
	 */
	private DownloadTaskListener downloadTaskListener = new DownloadTaskListener() {
		public void preDownload() {}

		/**
		 * 更新进度条
		 * 
		 * @param task
		 */
		public void updateProcess(DownloadTask task) {
			if(wareFileList == null || wareFileList.size() == 0){
				return;
			}
			// Ids are unique in the list, so the match triggers at most one progress update per
			// callback.
			for(int i=0;i<wareFileList.size();i++){
				CoursewareFile wareFile = wareFileList.get(i);
				if(task.getWareFile().getWareId().equals(wareFile.getWareId())){
					updateDownload(task);
				}
			}
		}
		
		/**
		 * 下载完毕后，保存文件路径并结束任务
		 * 
		 * @param task
		 */
		public void finishDownload(DownloadTask task) {
			System.out.println("downloadTask finishDownload");
			if(wareFileList == null || wareFileList.size() == 0){
				return;
			}
			for(int i=0;i<wareFileList.size();i++){
				CoursewareFile wareFile = wareFileList.get(i);
				if(task.getWareFile().getWareId() == wareFile.getWareId()){
					// Marks the file done, builds its save path from FileUtils.sdpath, task.dir
					// and task.getStr(filePath), saves the row, drops its progress, and removes it
					// from the list before finishTask cleans up the task.
					wareFile.setIsDownload(CoursewareFile.DOWNLOADED);
					wareFile.setFileSavePath(FileUtils.sdpath + task.dir + task.getStr(wareFile.getFilePath()));
					database.updateCoursewareFile(wareFile);
					progersses.remove(task.getWareFile().getWareId());
					wareFileList.remove(i);
					finishTask(task.getWareFile().getWareId());
					return;
				}
			}
		}
		public void errorDownload(DownloadTask task){
			System.out.println("downloadTask error");
			if(wareFileList == null || wareFileList.size() == 0){
				return;
			}
			for(int i=0;i<wareFileList.size();i++){
				CoursewareFile wareFile = wareFileList.get(i);
				if(task.getWareFile().getWareId() == wareFile.getWareId()){
					// Flags the error and saves it. finishTask then drops the task and the list
					// entry. The progress value stays in progersses.
					wareFile.setIsError(1);
					database.updateCoursewareFile(wareFile);
					finishTask(task.getWareFile().getWareId());
					return;
				}
			}
		}
	};
	
	private void updateDownload(DownloadTask task){
		// Broadcast without extras, followed by recording the task's current percent under its
		// ware id.
		Intent intent = new Intent().setAction("com.android.learning.ui");  
		ExamApplication.currentContext.sendBroadcast(intent);
		progersses.put(task.getWareFile().getWareId(), task.getDownloadPercent());
		Log.d(TAG, "DownloadPercent:"+task.getDownloadPercent());
	}
	
	public void finishTask(String wareId){
		// Cancelling and list removal happen only when a task is still mapped. The broadcast
		// carrying the "id" extra is sent in every case.
		if(tasks.get(wareId)!=null){
			tasks.get(wareId).onCancelled();
			tasks.remove(wareId);
			Iterator<CoursewareFile> iterator = wareFileList.iterator();
			while(iterator.hasNext()){
				CoursewareFile ware = iterator.next();
				if(ware.getWareId().equals(wareId)){
					// Removing through the list while iterating is safe here only because the loop
					// breaks right after.
					wareFileList.remove(ware);
					break;
				}
			}
		}
		Intent intent = new Intent().setAction("com.android.learning.ui");  
		intent.putExtra("id", wareId);
		ExamApplication.currentContext.sendBroadcast(intent);
	}
	
	/**
	 * 更新下载容器中数据
	 */
	public void updateDownload(){
		// Saves every listed entry, including paused ones.
		for(int i=0;i<wareFileList.size();i++){
			CoursewareFile wareFile = wareFileList.get(i);
			database.updateCoursewareFile(wareFile);
		}
	}
}
