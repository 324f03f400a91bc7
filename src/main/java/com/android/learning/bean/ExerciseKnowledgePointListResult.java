/*
 * Parses the knowledge point list for one pool and mirrors it into the local database. Once the
 * body parses as a JSON array, each element is saved as an ExerciseKnowledgePointDB while it is
 * read, with its parent set to "-1" and its pool set to the given id. If any step fails, the body
 * is reread as an object for code and message only.
 */
package com.android.learning.bean;

import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExerciseKnowledgePointListResult {
	private int code;
	private String message;
	private ArrayList<ExerciseKnowledgePointDB> knowledgePointDBList = new ArrayList<ExerciseKnowledgePointDB>();

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<ExerciseKnowledgePointDB> getKnowledgePointDBList() {
		return knowledgePointDBList;
	}

	public void setKnowledgePointDBList(
			ArrayList<ExerciseKnowledgePointDB> knowledgePointDBList) {
		this.knowledgePointDBList = knowledgePointDBList;
	}

	/**
	 * Returns null for an empty, "null" or "{}" body. Otherwise it returns a result with either
	 * the saved points or code and message.
	 */
	public static ExerciseKnowledgePointListResult parse(String content,
			String poolId) throws Exception {
		Database database = new Database();
		ExerciseKnowledgePointListResult result = new ExerciseKnowledgePointListResult();

		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)
				|| "{}".equals(content)) {
			return null;
		}

		try {
			JSONArray json = new JSONArray(content);
			// The pool's stored points are replaced only once the response is known to be a list.
			database.deleteKnowledgePointDBByPoolId(poolId);
			ArrayList<JSONObject> jObjList = JsonRpcUtils
					.resolveJsonArray(json);
			ArrayList<ExerciseKnowledgePointDB> pointDBList = new ArrayList<ExerciseKnowledgePointDB>();
			for (JSONObject jObj : jObjList) {
				ExerciseKnowledgePointDB db = new ExerciseKnowledgePointDB();
				// getString throws when id, title or question_count is missing. That sends parse
				// to the catch after the pool's old points were deleted, and any rows already
				// saved remain.
				db.setGroupId(jObj.getString("id"));
				db.setGroupName(jObj.getString("title"));
				db.setQuestion_count(jObj.getString("question_count"));
				// Every point read here is stored as top level, under parent "-1".
				db.setParentGroup("-1");
				db.setPoolId(poolId);
				pointDBList.add(db);
				database.saveKnowledgePointDB(db);
			}

			result.setKnowledgePointDBList(pointDBList);
		} catch (Exception e) {
			// Throws out of parse when the body is neither an array nor an object.
			JSONObject json = new JSONObject(content);
			if (!json.isNull("code")) {
				result.setCode(json.getInt("code"));
			}
			if (!json.isNull("message")) {
				result.setMessage(json.getString("message"));
			}
		}

		return result;
	}
}
