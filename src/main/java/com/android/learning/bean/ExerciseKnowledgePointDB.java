/*
 * Holds one knowledge point row. The constants name the lms_knowledge_point table and its columns,
 * and the fields hold the in-memory values for those columns.
 */
package com.android.learning.bean;

import java.io.Serializable;

public class ExerciseKnowledgePointDB implements Serializable {

	private static final long serialVersionUID = 4900938094257160239L;
	public static final String TABLE_NAME = "lms_knowledge_point";
	/**
	 * In this table the group id itself is the row key, stored in the group_id column.
	 */
	public static final String COL_ID = "group_id";
	public static final String COL_GROUP_NAME = "group_name";
	public static final String COL_PARENT_ID = "p_group_id";
	public static final String COL_QUESTION_COUNT = "question_count";
	public static final String COL_POOL_ID = "pool_id";

	private String groupId = null;
	private String groupName = null;
	/**
	 * Parent group and pool both default to "-1" until they are set.
	 * ExerciseKnowledgePointListResult sets the parent to "-1" explicitly for the points it reads.
	 */
	private String parentGroup = "-1";
	private String poolId = "-1";
	/**
	 * The question count is held as the string read from the JSON response.
	 */
	private String question_count;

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

}
