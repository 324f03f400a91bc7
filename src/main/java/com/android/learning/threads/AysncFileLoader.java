/*
 * Runs download tasks on a small thread pool and keeps each task and its Future in two lists
 * filled in the same order. close cancels every Future, pauses each course download, and has that
 * download's handler save the paused state. stop shuts the pool down.
 */
package com.android.learning.threads;

import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 利用线程池批量下载多个文件.
 * 
 */
public class AysncFileLoader {
	// 线程池等待队列的容量
	private static final int fixDownloadSize = 3;
	/**
	 * 线程池
	 */
	private ExecutorService pool = new ThreadPoolExecutor(2, 4, 3, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(fixDownloadSize),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	/**
	 * 线程容器
	 */
	private LinkedList<Callable> threads = new LinkedList<Callable>();
	/**
	 * 执行线程结果
	 */
	private LinkedList<Future<Integer>> futures = new LinkedList<Future<Integer>>();

	private static AysncFileLoader aysncLoader = null;
	
	public static AysncFileLoader getInstance() {
		if (aysncLoader == null) {
			aysncLoader = new AysncFileLoader();
		}
		return aysncLoader;
	}

	private AysncFileLoader() {

	}

	/**
	 * For a download caller, the returned Future must also be passed to its setFuture, because its
	 * call waits until that field is set.
	 */
	public Future<Integer> put(Callable task) {
		threads.add(task);
		// 提交到线程池，并且获得执行结果
		Future<Integer> future = pool.submit(task);
		futures.add(future);
		return future;
	}

	public Callable peek() {
		return threads.peek();
	}

	public Callable pop() {
		return threads.poll();
	}

	public void close() {
		// Runs on its own thread because it sleeps half a second for each course download. For
		// example, three downloads block for about 1.5 seconds before the list is cleared.
		Thread cancelor = new Thread() {
			@SuppressWarnings("unchecked")
			public void run() {
				for (Future<Integer> future : futures) {
					Log.i("ELearnia", "取消线程");
					future.cancel(true);
				}
				futures.clear();
				
				int len = threads.size();
				for (int i = 0; i < len; i++) {
					if (threads.get(i) instanceof KJDownCaller) {
						KJDownCaller caller = (KJDownCaller) threads.get(i);
						AsyncWorkHandler handler = caller.getHandler();
						caller.getHttp().setFlag_of_pause(true);
						try {
							TimeUnit.MILLISECONDS.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// 保存暂停时的下载状态
						handler.sendEmptyMessage(18);
					}
				}
				threads.clear();
			}
		};
		cancelor.start();
	}

	public void stop() {
		pool.shutdown();
	}
}
