/*
 * Serializable group of questions that share a type, built by ExamJoinResult.parse from one
 * data_list element, with the type's name, count and score.
 */
package com.android.learning.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamQuestionType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String qtype_name;
	private int qtype_count;
	private int qtype_score;
	/**
	 * Stays the empty list when the element has no subQList. qtype_count is stored as read and is
	 * not checked against this list's size.
	 */
	private ArrayList<ExamQuestionInfo> examQuestionInfoList = new ArrayList<ExamQuestionInfo>();

	public String getQtype_name() {
		return qtype_name;
	}

	public void setQtype_name(String qtype_name) {
		this.qtype_name = qtype_name;
	}

	public int getQtype_count() {
		return qtype_count;
	}

	public void setQtype_count(int qtype_count) {
		this.qtype_count = qtype_count;
	}

	public int getQtype_score() {
		return qtype_score;
	}

	public void setQtype_score(int qtype_score) {
		this.qtype_score = qtype_score;
	}

	public ArrayList<ExamQuestionInfo> getExamQuestionInfoList() {
		return examQuestionInfoList;
	}

	public void setExamQuestionInfoList(ArrayList<ExamQuestionInfo> examQuestionInfoList) {
		this.examQuestionInfoList = examQuestionInfoList;
	}

}
