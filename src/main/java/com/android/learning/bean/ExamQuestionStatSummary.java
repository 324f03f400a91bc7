/*
 * Serializable holder of results for one question type: right and wrong counts, the score earned
 * against the total, and the type's name and question count. No method computes or checks these
 * values; each is stored exactly as set.
 */
package com.android.learning.bean;

import java.io.Serializable;

public class ExamQuestionStatSummary implements Serializable {
	private static final long serialVersionUID = 1L;
	private int wrong_question_count;
	private int right_question_count;
	/**
	 * got_score and total_score are kept as separate ints, so deriving any ratio from them is left
	 * to the caller.
	 */
	private int got_score;
	private int total_score;
	private int question_type_count;
	private String question_type_name;
	public int getWrong_question_count() {
		return wrong_question_count;
	}
	public void setWrong_question_count(int wrong_question_count) {
		this.wrong_question_count = wrong_question_count;
	}
	public int getRight_question_count() {
		return right_question_count;
	}
	public void setRight_question_count(int right_question_count) {
		this.right_question_count = right_question_count;
	}
	public int getGot_score() {
		return got_score;
	}
	public void setGot_score(int got_score) {
		this.got_score = got_score;
	}
	public int getTotal_score() {
		return total_score;
	}
	public void setTotal_score(int total_score) {
		this.total_score = total_score;
	}
	public int getQuestion_type_count() {
		return question_type_count;
	}
	public void setQuestion_type_count(int question_type_count) {
		this.question_type_count = question_type_count;
	}
	public String getQuestion_type_name() {
		return question_type_name;
	}
	public void setQuestion_type_name(String question_type_name) {
		this.question_type_name = question_type_name;
	}
	
	
}
