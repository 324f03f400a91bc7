/*
 * Parses the course category list and keeps the local category table in step with it. For a JSON
 * array with at least one element, the table is emptied, then each category is saved as it is
 * read, with its id, name and count. The same items are returned in the result. Non-array JSON is
 * read as an error object for its code and message.
 */
package com.android.learning.bean;

import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseCategoryResult {
	private int code;
	private String message;
	private ArrayList<CourseCategoryDB> categoryList = new ArrayList<CourseCategoryDB>();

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

	public ArrayList<CourseCategoryDB> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(ArrayList<CourseCategoryDB> categoryList) {
		this.categoryList = categoryList;
	}

	public static CourseCategoryResult parse(String jsonString) throws Exception {
		Database mDatabase = new Database();
		CourseCategoryResult mCourseCategoryResult = new CourseCategoryResult();
		// Empty text, "null" in any case, or "{}" return null and leave the table as it was.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			return null;
		}
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<CourseCategoryDB> CourseCategoryList = new ArrayList<CourseCategoryDB>();
			// An empty array such as [] skips the delete below, so the previously stored
			// categories stay and the result holds an empty list.
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			//先删除表中所有数据
			if (jsonObjectList.size() > 0) {
				mDatabase.deleteCourseCategoryDB();
			}
			for (JSONObject jsonObject : jsonObjectList) {
				CourseCategoryDB mCourseCategoryDB = new CourseCategoryDB();
				mCourseCategoryDB.setCategory_id(Tools.jsonInt(jsonObject, "category_id", 0));
				mCourseCategoryDB.setCategory_name(Tools.jsonString(jsonObject, "category_name"));
				mCourseCategoryDB.setCount(Tools.jsonInt(jsonObject, "count", 0));
				CourseCategoryList.add(mCourseCategoryDB);
				//将数据存放到数据表
				mDatabase.saveCourseCategoryDB(mCourseCategoryDB);
			}
			mCourseCategoryResult.setCategoryList(CourseCategoryList);
			
			return mCourseCategoryResult;
		} catch (Exception e) {
			// An error object like {"code":4,"message":"m"} sets both fields and leaves the table
			// untouched, since the array parse failed before any delete.
			JSONObject jsonObject = new JSONObject(jsonString);
			if (!jsonObject.isNull("code")) {
				mCourseCategoryResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				mCourseCategoryResult.setMessage(jsonObject.getString("message"));
			}
		}
		
		return mCourseCategoryResult;
	}

}
