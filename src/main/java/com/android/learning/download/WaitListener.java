/*
 * Callback reporting whether a courseware file is waiting to download.
 */
package com.android.learning.download;

import com.android.learning.bean.CoursewareFile;

/**
 * 正在下载列表是否有等待
 *
 */
public interface WaitListener {
	public void wait(boolean isWait, CoursewareFile wareFile);
}
