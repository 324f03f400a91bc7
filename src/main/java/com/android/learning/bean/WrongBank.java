/*
 * Describes one group of wrongly answered questions, a question pool identified by id, pool number
 * and name, stored locally in lms_wrong_group. The COL_ constants give that table's column names,
 * and the fields are plain values set by parsers such as WrongBankListResult. questionInfoList can
 * carry the group's parsed questions. Every scalar value, including question_count, is kept as a
 * String.
 */
package com.android.learning.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WrongBank implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public static final String TABLE_NAME="lms_wrong_group";
	public static final String COL_USER_ID="user_id";
	public static final String COL_ID="id";
	public static final String COL_POOL_NO="pool_no";
	public static final String COL_POOL_NAME="pool_name";
	public static final String COL_QUESTION_COUNT="question_count";
	public static final String COL_QUESTIONS="questions";
	
	
	private String id;
	private String pool_no;
	private String pool_name;
	private String question_count;
	private String questions;
	/**
	 * This starts as an empty list, so getQuestionInfoList() returns null only if a caller has set
	 * null.
	 */
	private ArrayList<ExamQuestionInfo> questionInfoList = new ArrayList<ExamQuestionInfo>();
	 
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPool_no() {
		return pool_no;
	}
	public void setPool_no(String pool_no) {
		this.pool_no = pool_no;
	}
	public String getPool_name() {
		return pool_name;
	}
	public void setPool_name(String pool_name) {
		this.pool_name = pool_name;
	}
	public String getQuestion_count() {
		return question_count;
	}
	public void setQuestion_count(String question_count) {
		this.question_count = question_count;
	}
	public String getQuestions() {
		return questions;
	}
	public void setQuestions(String questions) {
		this.questions = questions;
	}
	public ArrayList<ExamQuestionInfo> getQuestionInfoList() {
		return questionInfoList;
	}
	public void setQuestionInfoList(
			ArrayList<ExamQuestionInfo> questionInfoList) {
		this.questionInfoList = questionInfoList;
	}
	
}
