/*
 * Describes a knowledge point history record. The constants name the lms_knowledge_point_history
 * table and its columns, and the fields mirror them. There is also an in-memory list of
 * ExamQuestionInfo that has no column of its own.
 */
package com.android.learning.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseKnowledgePointHistory implements Serializable {

	/**
	 * This uses the same value as ExerciseKnowledgePointDB. The two are separate classes, so the
	 * matching numbers do not clash during serialization.
	 */
	private static final long serialVersionUID = 4900938094257160239L;
	public static final String TABLE_NAME = "lms_knowledge_point_history";
	/**
	 * This table has its own id column and keeps the group id in group_id. In
	 * ExerciseKnowledgePointDB, by contrast, group_id is the key column.
	 */
	public static final String COL_ID = "id";
	public static final String COL_USER_ID = "user_id";
	public static final String COL_GROUP_ID = "group_id";
	public static final String COL_GROUP_NAME = "group_name";
	public static final String COL_PARENT_ID = "p_group_id";
	public static final String COL_QUESTION_COUNT = "question_count";
	public static final String COL_POOL_ID = "pool_id";
	/**
	 * The questions column holds a single string, kept apart from questionInfoList.
	 */
	public static final String COL_QUESTIONS = "questions";
	/**
	 * This column name is camelCase, unlike the snake_case names above.
	 */
	public static final String COL_CREATETIME = "createTime";

	private String id;
	private String groupId = null;
	private String groupName = null;
	/**
	 * Parent group and pool default to "-1", as in ExerciseKnowledgePointDB.
	 */
	private String parentGroup = "-1";
	private String poolId = "-1";
	private String question_count;
	private String questions;
	private String createTime;

	/**
	 * Starts as an empty list, so getQuestionInfoList never returns null unless the setter is
	 * given null.
	 */
	private ArrayList<ExamQuestionInfo> questionInfoList = new ArrayList<ExamQuestionInfo>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getParentGroup() {
		return parentGroup;
	}

	public void setParentGroup(String parentGroup) {
		this.parentGroup = parentGroup;
	}

	public String getPoolId() {
		return poolId;
	}

	public void setPoolId(String poolId) {
		this.poolId = poolId;
	}

	public String getQuestion_count() {
		return question_count;
	}

	public void setQuestion_count(String question_count) {
		this.question_count = question_count;
	}

	public String getQuestions() {
		return questions;
	}

	public void setQuestions(String questions) {
		this.questions = questions;
	}

	public ArrayList<ExamQuestionInfo> getQuestionInfoList() {
		return questionInfoList;
	}

	public void setQuestionInfoList(
			ArrayList<ExamQuestionInfo> questionInfoList) {
		this.questionInfoList = questionInfoList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
