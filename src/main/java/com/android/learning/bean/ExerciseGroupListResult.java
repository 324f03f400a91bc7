/*
 * Parses an exercise pool list. When the body is a JSON array, each element becomes an
 * ExerciseGroupDB holding its id, pool name and pool number. On any failure while reading the
 * array, the body is reread as an object and only code and message are kept. An empty, "null" or
 * "{}" body gives null.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExerciseGroupListResult {
	private int code;
	private String message;
	private ArrayList<ExerciseGroupDB> exerciseList = new ArrayList<ExerciseGroupDB>();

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

	public ArrayList<ExerciseGroupDB> getExerciseList() {
		return exerciseList;
	}

	public void setExerciseList(ArrayList<ExerciseGroupDB> exerciseList) {
		this.exerciseList = exerciseList;
	}

	public static ExerciseGroupListResult parse(String content)
			throws Exception {
		ExerciseGroupListResult result = new ExerciseGroupListResult();

		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)
				|| "{}".equals(content)) {
			return null;
		}

		try {
			JSONArray json = new JSONArray(content);
			ArrayList<JSONObject> jsonObjList = JsonRpcUtils
					.resolveJsonArray(json);
			ArrayList<ExerciseGroupDB> exerciseList = new ArrayList<ExerciseGroupDB>();
			for (JSONObject contentJson : jsonObjList) {
				ExerciseGroupDB oneGroup = new ExerciseGroupDB();
				oneGroup.setId(Tools.jsonString(contentJson, "id"));
				oneGroup.setPoolName(Tools.jsonString(contentJson, "pool_name"));
				oneGroup.setPoolNo(Tools.jsonString(contentJson, "pool_no"));
				exerciseList.add(oneGroup);
			}

			// The list is set only after the loop finishes, so a failure partway through leaves
			// the empty default list.
			result.setExerciseList(exerciseList);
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
