/*
 * Holds one course comment as read from the server and stored in the lms_comment table, with every
 * value kept as a string.
 */
package com.android.learning.bean;

import java.io.Serializable;

public final class CommentDB implements Serializable {
	
	/**
	 * Fixed, so serialized instances keep matching this class.
	 */
	private static final long serialVersionUID = -2151942045836518125L;
	
	public static final String TABLE_NAME = "lms_comment";
	
	// all the available column names
	public static final String COL_COMMENT = "comment";
	public static final String COL_COURSE_ID = "course_id";
	public static final String COL_RATE_DATE = "rate_date";
	public static final String COL_SCORE = "score";
	public static final String COL_USERNAME = "username";
	
	/**
	 * Each field matches the column constant of the same name, while the accessors use other
	 * names: getContent reads comment, getCreateTime reads rate_date, getRating reads score and
	 * getCourseId reads course_id.
	 */
	private String comment;
	private String course_id;
	private String rate_date;
	private String score;
	private String username;

	/**
	 * 课件的ID
	 */
	public String getCourseId() {
		return course_id;
	}

	public void setCourseId(String course_id) {
		this.course_id = course_id;
	}

	/**
	 * 评论的内容
	 */
	public String getContent() {
		return comment;
	}

	public void setContent(String comment) {
		this.comment = comment;
	}

	/**
	 * 评论的时间
	 */
	public String getCreateTime() {
		return rate_date;
	}

	public void setCreateTime(String rate_date) {
		this.rate_date = rate_date;
	}

	/**
	 * 评论的分数
	 */
	public String getRating() {
		return score;
	}

	public void setRating(String score) {
		this.score = score;
	}

	/**
	 * 评论的用户名
	 */
	public String getUserName() {
		return username;
	}

	public void setUserName(String username) {
		this.username = username;
	}

}
