/*
 * Serializable bean for one question. It holds the exam fields filled by ExamJoinResult, the
 * exercise fields filled by ExamQuestionInfoResult, its answer options, and for combo questions a
 * list of child questions of the same type. String constants name a table and its columns
 * alongside the fields.
 */
package com.android.learning.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamQuestionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Column-name strings used with TABLE_NAME; several match field names, such as pool_id, kp_id,
	 * pid, is_valid_date and question_attr.
	 */
	public static final String COL_ANSWER = "answer";
	public static final String COL_DESCRIPTION = "description";
	public static final String COL_ID = "id";
	public static final String COL_QUESTION = "question";
	public static final String COL_TYPE = "type";
	public static final String COL_POOL_ID = "pool_id";
	public static final String COL_KP_ID = "kp_id";
	public static final String COL_PID = "pid";
	public static final String COL_IS_VALID_DATE = "is_valid_date";
	public static final String COL_QUESTION_ATTR = "question_attr";
	public static final String TABLE_NAME = "lms_question";
	/**
	 * Position number read from questionIdx in the join reply; ExamJoinResult passes 0 to
	 * Tools.jsonInt when reading it.
	 */
	private int questionIdx;
	private String questionId;
	private String answerType;
	private String answerTxt;
	private String questionName;
	private String KPTitle;
	/**
	 * Starts as "0" and is overwritten by whatever Tools.jsonString returns when ExamJoinResult
	 * parses a question.
	 */
	private String question_attr = "0";
	private String description;
	private String pool_id;
	private String kp_id;
	private String pid;
	/**
	 * Starts at 1; ExamQuestionInfoResult also passes 1 to Tools.jsonInt when reading
	 * is_valid_date.
	 */
	private int is_valid_date = 1;
	/**
	 * Both lists start empty, so a question parsed without comboSubQList or answers gives an empty
	 * list, not null, unless a setter is handed null.
	 */
	private ArrayList<ExamQuestionInfo> subQuestionList = new ArrayList<ExamQuestionInfo>();
	private ArrayList<ExamAnswerInfo> examAnswerInfoList = new ArrayList<ExamAnswerInfo>();

	public int getQuestionIdx() {
		return questionIdx;
	}

	public void setQuestionIdx(int questionIdx) {
		this.questionIdx = questionIdx;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getAnswerType() {
		return answerType;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

	public String getAnswerTxt() {
		return answerTxt;
	}

	public void setAnswerTxt(String answerTxt) {
		this.answerTxt = answerTxt;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public String getKPTitle() {
		return KPTitle;
	}

	public void setKPTitle(String kPTitle) {
		KPTitle = kPTitle;
	}

	public ArrayList<ExamAnswerInfo> getExamAnswerInfoList() {
		return examAnswerInfoList;
	}

	public void setExamAnswerInfoList(ArrayList<ExamAnswerInfo> examAnswerInfoList) {
		this.examAnswerInfoList = examAnswerInfoList;
	}

	public ArrayList<ExamQuestionInfo> getSubQuestionList() {
		return subQuestionList;
	}

	public void setSubQuestionList(ArrayList<ExamQuestionInfo> subQuestionList) {
		this.subQuestionList = subQuestionList;
	}

	public String getQuestion_attr() {
		return question_attr;
	}

	public void setQuestion_attr(String question_attr) {
		this.question_attr = question_attr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPool_id() {
		return pool_id;
	}

	public void setPool_id(String pool_id) {
		this.pool_id = pool_id;
	}

	public String getKp_id() {
		return kp_id;
	}

	public void setKp_id(String kp_id) {
		this.kp_id = kp_id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public int getIs_valid_date() {
		return is_valid_date;
	}

	public void setIs_valid_date(int is_valid_date) {
		this.is_valid_date = is_valid_date;
	}

}
