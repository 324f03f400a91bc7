/*
 * Builds a list of exercise groups from a server response without touching the database. A JSON
 * array gives one ExerciseGroupDB per element holding its id and pool_name. Any other JSON text is
 * taken as an error object, and only its code and message are kept.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectGroupListResult {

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
	
	public static CollectGroupListResult parse(String jsonString) throws Exception {
		CollectGroupListResult mCollectGroupListResult = new CollectGroupListResult();
		// Empty text, "null" in any case, or "{}" return null, not an empty result.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			return null;
		}
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<ExerciseGroupDB> CollectGroupList = new ArrayList<ExerciseGroupDB>();
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			for (JSONObject jsonObject : jsonObjectList) {
				ExerciseGroupDB mExerciseGroupDB = new ExerciseGroupDB();
				mExerciseGroupDB = new ExerciseGroupDB();
				mExerciseGroupDB.setId(Tools.jsonString(jsonObject, "id"));
				mExerciseGroupDB.setPoolName(Tools.jsonString(jsonObject, "pool_name"));
				CollectGroupList.add(mExerciseGroupDB);
			}
			mCollectGroupListResult.setExerciseList(CollectGroupList);
			
			return mCollectGroupListResult;
		} catch (Exception e) {
			// For input such as {"code":500} the array parse above throws, code becomes 500,
			// message stays null and the list keeps its initial empty value. Text that is neither
			// an array nor an object throws from here to the caller.
			JSONObject jsonObject = new JSONObject(jsonString);
			if (!jsonObject.isNull("code")) {
				mCollectGroupListResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				mCollectGroupListResult.setMessage(jsonObject.getString("message"));
			}
		}
		
		return mCollectGroupListResult;
	}
	
}
