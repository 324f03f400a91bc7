/*
 * Holds one news item as a serializable record of an int id and text fields for title, subtitle,
 * display date and content. NoticeInfo reuses these fields unchanged by extending it.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * A news item, a row of lms_news.
 */
public class NewsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String subtitle;
	/**
	 * Stays a string and is shown as received; nothing here parses it.
	 */
	private String displayDate;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDisplayDate() {
		return displayDate;
	}

	public void setDisplayDate(String displayDate) {
		this.displayDate = displayDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
