package com.android.learning.threads;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * A handler that does its work off the UI thread: doWork runs excute on a new thread and hands
 * its result to handleMessage as msg.obj.
 */
public class AsyncWorkHandler extends Handler implements AsyncWorker {

	public void doWork(final Map<String, String> params) {
		new Thread() {
			@Override
			public void run() {
				Message msg = obtainMessage();
				msg.obj = excute(params);
				sendMessage(msg);
			}
		}.start();
	}

	/** The work itself; by default none. */
	@Override
	public Object excute(Map<String, String> params) {
		return null;
	}
}
