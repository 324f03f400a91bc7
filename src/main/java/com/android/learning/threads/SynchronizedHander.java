/*
 * Single-method contract for preparing a handler given the owning Activity.
 */
package com.android.learning.threads;

import android.app.Activity;

public interface SynchronizedHander {
	/**
	 * 主线程消息队列的建立和处理 .
	 * 
	 * @param context
	 *            Activity
	 */
	public void initHandler(Activity context);
}
