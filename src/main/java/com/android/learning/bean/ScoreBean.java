/*
 * Serializable record for one exam in a score list, filled field by field by ScoreListResult.parse
 * from one exam_list element.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * 实体类，成绩列表
 * */
public class ScoreBean implements Serializable{

	/**
	 * Fixed at 1, so Java serialization treats objects written by other builds of this class as
	 * compatible as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String exam_id;		//科目ID
	private String exam_title;	//科目标题
	/**
	 * Filled from the element's own "code" key, which is separate from the reply's top-level
	 * status code.
	 */
	private String exam_code;	//科目号
	/**
	 * A float, read from the JSON key "score", while pass_score is kept as an int.
	 */
	private float exam_score;	//科目成绩
	/**
	 * Filled from the JSON key "last_attempt_date".
	 */
	private String exam_time;	//时间
	private int pass_score;		//合格分数
	private int feedback_type;	//反馈类型：0=不反馈；1=分数；2=通过/不通过；3=分数和通过/不通过；4=分数和排名； 5=分数，通过/不通过和排名； 6=排名
	private int fb_status;		//反馈状态：0=没参加；1=反馈后需要人工处理；2=反馈后已通过
	/**
	 * ScoreListResult.parse passes -1 as the fallback for this field and the two below. A value of
	 * -1 therefore means the key was absent, which lies outside the 0/1 meanings listed here.
	 */
	private int results_disabled;//是否允许查看详细   0：不允许  1：允许
	private int is_show_score;  //是否显示考试成绩  0：不显示  1：显示
	/**
	 * The sense is the reverse of is_show_score: here 0 means released and 1 means not released.
	 */
	private int is_release_score;//是否发布成绩 0：发布  1：不发布
	
	public int getResults_disabled() {
		return results_disabled;
	}
	public void setResults_disabled(int results_disabled) {
		this.results_disabled = results_disabled;
	}
	public int getIs_show_score() {
		return is_show_score;
	}
	public void setIs_show_score(int is_show_score) {
		this.is_show_score = is_show_score;
	}
	public int getIs_release_score() {
		return is_release_score;
	}
	public void setIs_release_score(int is_release_score) {
		this.is_release_score = is_release_score;
	}
	public String getExam_id() {
		return exam_id;
	}
	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}
	public String getExam_title() {
		return exam_title;
	}
	public void setExam_title(String exam_title) {
		this.exam_title = exam_title;
	}
	public String getExam_code() {
		return exam_code;
	}
	public void setExam_code(String exam_code) {
		this.exam_code = exam_code;
	}
	public float getExam_score() {
		return exam_score;
	}
	public void setExam_score(float exam_score) {
		this.exam_score = exam_score;
	}
	public String getExam_time() {
		return exam_time;
	}
	public void setExam_time(String exam_time) {
		this.exam_time = exam_time;
	}
	public int getPass_score() {
		return pass_score;
	}
	public void setPass_score(int pass_score) {
		this.pass_score = pass_score;
	}
	public int getFeedback_type() {
		return feedback_type;
	}
	public void setFeedback_type(int feedback_type) {
		this.feedback_type = feedback_type;
	}
	public int getFb_status() {
		return fb_status;
	}
	public void setFb_status(int fb_status) {
		this.fb_status = fb_status;
	}
}
