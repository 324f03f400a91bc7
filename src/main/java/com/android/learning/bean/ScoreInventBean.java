/*
 * Serializable record for one attempt at an exam. ScoreInventResult.parse builds one from each
 * exam_track_list element.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * 实体参数成绩
 * */
public class ScoreInventBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Read from the key "index", with 0 passed as the fallback.
	 */
	private int index;			
	private String start_date;		//考试进入时间
	private String duration;		//考试耗时
	/**
	 * result and paper_score are floats that fall back to 0, so a score of 0 and a missing score
	 * look the same.
	 */
	private float result;			//成绩
	private float paper_score;		//通过要求
	/**
	 * The parse fallback is 0, which coincides with the meaning "没参加".
	 */
	private int fb_status;			//0=没参加；1=反馈后需要人工处理；2=反馈后已通过
	private String track_id;		//考试追踪ID
	/**
	 * An int, while track_id is kept as a string.
	 */
	private int quiz_id;			//考试的日程ID
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public float getResult() {
		return result;
	}
	public void setResult(float result) {
		this.result = result;
	}
	public float getPaper_score() {
		return paper_score;
	}
	public void setPaper_score(float paper_score) {
		this.paper_score = paper_score;
	}
	public int getFb_status() {
		return fb_status;
	}
	public void setFb_status(int fb_status) {
		this.fb_status = fb_status;
	}
	public String getTrack_id() {
		return track_id;
	}
	public void setTrack_id(String track_id) {
		this.track_id = track_id;
	}
	public int getQuiz_id() {
		return quiz_id;
	}
	public void setQuiz_id(int quiz_id) {
		this.quiz_id = quiz_id;
	}
}
