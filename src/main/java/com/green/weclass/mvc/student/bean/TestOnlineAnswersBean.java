/*
 * Holds one answer option of an online test question; TestOnlineSubQBean keeps a list of these
 * beans.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 学生在线考试
 * 
 * 
 */
public class TestOnlineAnswersBean extends BaseBean {

	private String answer_name;// 答案
	private String order_name;// 序号
	/**
	 * is_checked and isCorrect are Strings, not booleans, so a missing value is null rather than
	 * false and callers decide how to read the text.
	 */
	private String is_checked;// 选中状态

	/**
	 * answerId and isCorrect use camel case while the first three fields use underscores; bean
	 * tools expose each name exactly as written.
	 */
	private String answerId;
	private String isCorrect;

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public String getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(String isCorrect) {
		this.isCorrect = isCorrect;
	}

	public String getOrder_name() {
		return order_name;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	public String getAnswer_name() {
		return answer_name;
	}

	public void setAnswer_name(String answer_name) {
		this.answer_name = answer_name;
	}

	public String getIs_checked() {
		return is_checked;
	}

	public void setIs_checked(String is_checked) {
		this.is_checked = is_checked;
	}

}
