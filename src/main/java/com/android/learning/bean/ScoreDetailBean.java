/*
 * Serializable holder for exam-wide statistics. ScoreInventResult.parse fills it from top-level
 * keys of the same reply that carries the attempt list.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * 成绩实体参数
 * */
public class ScoreDetailBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String exam_id;			//考试ID
	/**
	 * These three are ints with 0 passed as the fallback when parsing, so a 0 cannot be told apart
	 * from a missing key.
	 */
	private int max_score;			//最高考试成绩
	private int min_score;			//最低考试分数
	private int avg_score;			//平均考试分数
	/**
	 * Kept as a string exactly as read, unlike the numeric statistics above it.
	 */
	private String final_score;		//考试最终成绩
	/**
	 * Falls back to 0 when absent, the same value as an unset rank.
	 */
	private int result_order;		//结果排名，本次考试在所有考试中的分数排名
	private int attempt_user_count;	//参加考试人数
	
	public String getExam_id() {
		return exam_id;
	}
	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}
	public int getMax_score() {
		return max_score;
	}
	public void setMax_score(int max_score) {
		this.max_score = max_score;
	}
	public int getMin_score() {
		return min_score;
	}
	public void setMin_score(int min_score) {
		this.min_score = min_score;
	}
	public int getAvg_score() {
		return avg_score;
	}
	public void setAvg_score(int avg_score) {
		this.avg_score = avg_score;
	}
	public String getFinal_score() {
		return final_score;
	}
	public void setFinal_score(String final_score) {
		this.final_score = final_score;
	}
	public int getResult_order() {
		return result_order;
	}
	public void setResult_order(int result_order) {
		this.result_order = result_order;
	}
	public int getAttempt_user_count() {
		return attempt_user_count;
	}
	public void setAttempt_user_count(int attempt_user_count) {
		this.attempt_user_count = attempt_user_count;
	}
}
