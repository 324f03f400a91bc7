/*
 * Serializable holder for one question thread in a course's question list, filled by
 * CourseAnswerListResult from response keys of the same names.
 */
package com.android.learning.bean;

import java.io.Serializable;

public class CourseAnswer implements Serializable {

	/**
	 * Fixed, so serialized instances stay readable by this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, the reply and view counts and the last post time included; each
	 * holds whatever Tools.jsonString returned for its key, and nothing here parses or checks it.
	 */
	private String picture_uri;
	private String question_id;
	private String question_title;
	private String question_replies;
	private String thread_views;
	private String poster;
	private String last_poster;
	private String last_post_time;
	public String getPicture_uri() {
		return picture_uri;
	}
	public void setPicture_uri(String picture_uri) {
		this.picture_uri = picture_uri;
	}
	public String getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}
	public String getQuestion_title() {
		return question_title;
	}
	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}
	public String getQuestion_replies() {
		return question_replies;
	}
	public void setQuestion_replies(String question_replies) {
		this.question_replies = question_replies;
	}
	public String getThread_views() {
		return thread_views;
	}
	public void setThread_views(String thread_views) {
		this.thread_views = thread_views;
	}
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public String getLast_poster() {
		return last_poster;
	}
	public void setLast_poster(String last_poster) {
		this.last_poster = last_poster;
	}
	public String getLast_post_time() {
		return last_post_time;
	}
	public void setLast_post_time(String last_post_time) {
		this.last_post_time = last_post_time;
	}
}
