/*
 * Groups the questions of one question type: its name, count and score as text, plus the list of
 * TestOnlineSubQBean questions; TestOnlineTotalResult holds a list of these groups.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * 学生在线考试
 * 
 * 
 */
public class TestOnlineTotalBean extends BaseBean {

	private String qtype_name;// 题目类型
	/**
	 * qtype_count is not derived from subQList, so it can differ from subQList.size() unless the
	 * caller keeps them equal.
	 */
	private String qtype_count;// 题目数量
	private String qtype_score;// 题目分数
	private List<TestOnlineSubQBean> subQList;// 子题目集合

	public String getQtype_name() {
		return qtype_name;
	}

	public void setQtype_name(String qtype_name) {
		this.qtype_name = qtype_name;
	}

	public String getQtype_count() {
		return qtype_count;
	}

	public void setQtype_count(String qtype_count) {
		this.qtype_count = qtype_count;
	}

	public String getQtype_score() {
		return qtype_score;
	}

	public void setQtype_score(String qtype_score) {
		this.qtype_score = qtype_score;
	}

	public List<TestOnlineSubQBean> getSubQList() {
		return subQList;
	}

	public void setSubQList(List<TestOnlineSubQBean> subQList) {
		this.subQList = subQList;
	}

}
