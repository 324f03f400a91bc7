/*
 * Holds one test question with its text, the student's answer and answer type, a knowledge-point
 * title and a list of TestOnlineAnswersBean options; TestOnlineTotalBean groups these beans per
 * question type.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * 学生在线考试
 * 
 * 
 */
public class TestOnlineSubQBean extends BaseBean {

	private String questionId;// 序号
	private String questionName;// 题目
	private String answerTxt;// 回答
	private String questionIdx;// 考试题目id
	private String answerType;// 回答类型
	private String KPTitle;// 知识点title
	/**
	 * setAnswers stores the given list reference, so later changes to that list show through this
	 * bean; an unset list is null, not empty.
	 */
	private List<TestOnlineAnswersBean> answers;// 答案选项集合

	public String getQuestionIdx() {
		return questionIdx;
	}

	public void setQuestionIdx(String questionIdx) {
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

	/**
	 * The parameter kPTitle differs from the field KPTitle only in case, so the bare assignment
	 * writes the field; bean introspection keeps KPTitle as the property name because its first
	 * two letters are capitals.
	 */
	public void setKPTitle(String kPTitle) {
		KPTitle = kPTitle;
	}

	public List<TestOnlineAnswersBean> getAnswers() {
		return answers;
	}

	public void setAnswers(List<TestOnlineAnswersBean> answers) {
		this.answers = answers;
	}

}
