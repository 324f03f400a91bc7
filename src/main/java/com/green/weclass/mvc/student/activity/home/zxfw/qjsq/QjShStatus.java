/*
 * Plain holder for one timeline entry's code, shsj, content and title, read directly by
 * ShztAdapter.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

class QjShStatus {
	public String code;
	public String shsj;
	public String content;
	public String title;

	public QjShStatus(String code, String shsj, String content, String title) {
		this.code = code;
		this.shsj = shsj;
		this.content = content;
		this.title = title;
	}
}
