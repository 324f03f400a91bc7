/*
 * Carries one thread post as plain string fields, an int teacher flag and a list of picture
 * strings, filled through setters.
 */
package com.android.learning.bean;

import java.util.ArrayList;

/**
 * One post (question or answer) of a course Q&A thread.
 */
public class CourseAnswerDetail {

	private String post_id;
	private String post_title;
	private String post_text;
	private String post_date;
	private String poster_id;
	private String poster_name;
	private String firstname;
	/**
	 * An int flag that this class gives no meaning of its own; it stores whatever value the setter
	 * receives.
	 */
	private int is_teacher_answer;
	/**
	 * Starts as an empty list, so getPictures returns a usable list until setPictures is given
	 * null.
	 */
	private ArrayList<String> pictures = new ArrayList<String>();

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public String getPost_title() {
		return post_title;
	}

	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}

	public String getPost_text() {
		return post_text;
	}

	public void setPost_text(String post_text) {
		this.post_text = post_text;
	}

	public String getPost_date() {
		return post_date;
	}

	public void setPost_date(String post_date) {
		this.post_date = post_date;
	}

	public void setPoster_id(String poster_id) {
		this.poster_id = poster_id;
	}

	public String getPoster_name() {
		return poster_name;
	}

	public void setPoster_name(String poster_name) {
		this.poster_name = poster_name;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public void setIs_teacher_answer(int is_teacher_answer) {
		this.is_teacher_answer = is_teacher_answer;
	}

	public ArrayList<String> getPictures() {
		return pictures;
	}

	/**
	 * Replaces the list reference itself, so later changes to the passed list show through
	 * getPictures.
	 */
	public void setPictures(ArrayList<String> pictures) {
		this.pictures = pictures;
	}
}
