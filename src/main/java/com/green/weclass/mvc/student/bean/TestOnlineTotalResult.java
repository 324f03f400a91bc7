/*
 * Forms the top of the online-test data tree: one paper with its id, question count, scores and
 * track id, two lists of type strings, and data_list of TestOnlineTotalBean groups, each holding
 * questions that hold answer options. Every level stores the references it is given; no method
 * here totals scores or counts questions.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class TestOnlineTotalResult extends BaseBean{

	private String paper_id;
	private String questionCount;
	/**
	 * quiz_question_type and quiz_qtype are separate lists; nothing ties their lengths or entries
	 * to each other or to data_list.
	 */
	private List<String> quiz_question_type;
	private List<String> quiz_qtype;
	/**
	 * paper_score and pass_score are strings, so checking a result against pass_score needs
	 * parsing: as text "100" sorts before "60".
	 */
	private String paper_score;
	private String pass_score;
	private String track_id;
	private List<TestOnlineTotalBean> data_list;

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}

	public List<String> getQuiz_question_type() {
		return quiz_question_type;
	}

	public void setQuiz_question_type(List<String> quiz_question_type) {
		this.quiz_question_type = quiz_question_type;
	}

	public List<String> getQuiz_qtype() {
		return quiz_qtype;
	}

	public void setQuiz_qtype(List<String> quiz_qtype) {
		this.quiz_qtype = quiz_qtype;
	}

	public String getPaper_score() {
		return paper_score;
	}

	public void setPaper_score(String paper_score) {
		this.paper_score = paper_score;
	}

	public String getPass_score() {
		return pass_score;
	}

	public void setPass_score(String pass_score) {
		this.pass_score = pass_score;
	}

	public String getTrack_id() {
		return track_id;
	}

	public void setTrack_id(String track_id) {
		this.track_id = track_id;
	}

	public List<TestOnlineTotalBean> getData_list() {
		return data_list;
	}

	public void setData_list(List<TestOnlineTotalBean> data_list) {
		this.data_list = data_list;
	}

}
