/*
 * Holds eleven String properties in a subclass of BaseBean, each with a getter and setter that
 * only read or assign it, so values come back exactly as set and unset ones are null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class TDZhxyOATgBean extends BaseBean {

	private String from_name;// 发布者
	private String content;// 通知内容
	private String has_attachment;// 是否有附件
	/**
	 * notify_time, send_time and specific_time are three independent strings; none is computed
	 * from another, and no date parsing is done.
	 */
	private String notify_time;// 通知日期
	private String q_id;
	/**
	 * read_flag, has_attachment and top are kept as text rather than booleans, so code testing
	 * them compares strings.
	 */
	private String read_flag;// 是否已阅
	private String send_time;// 发送时间
	private String specific_time;// 具体时间
	private String subject;// 通知标题
	/**
	 * Stored unchecked; the getter returns whatever text the setter received, in any format.
	 */
	private String subject_color;// 通知标题颜色值
	private String top;// 是否置顶

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHas_attachment() {
		return has_attachment;
	}

	public void setHas_attachment(String has_attachment) {
		this.has_attachment = has_attachment;
	}

	public String getNotify_time() {
		return notify_time;
	}

	public void setNotify_time(String notify_time) {
		this.notify_time = notify_time;
	}

	public String getQ_id() {
		return q_id;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public String getRead_flag() {
		return read_flag;
	}

	public void setRead_flag(String read_flag) {
		this.read_flag = read_flag;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getSpecific_time() {
		return specific_time;
	}

	public void setSpecific_time(String specific_time) {
		this.specific_time = specific_time;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject_color() {
		return subject_color;
	}

	public void setSubject_color(String subject_color) {
		this.subject_color = subject_color;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

}
