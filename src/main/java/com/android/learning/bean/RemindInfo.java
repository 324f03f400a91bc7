/*
 * Holds one reminder as a serializable record of an int id plus sender, send time and content
 * strings, each reached through plain accessors.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * A reminder (notification) for the user, a row of lms_remind.
 */
public class RemindInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String sender;
	/**
	 * Kept as text; nothing here parses or orders it.
	 */
	private String send_time;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
