/*
 * Turns a course-center JSON reply into CourseDB records. Each record goes to
 * Database.saveCourseDB as it is built and is collected in allCourseDBList. parse first reads the
 * reply as an array of courses. If anything on that path throws, it re-reads the same text as an
 * object and keeps only its code and message. Blank, "null" (any case) and "{}" replies give null
 * rather than an empty result.
 */
package com.android.learning.bean;

import android.util.Log;

import com.android.learning.ExamApplication;
import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程中心列表返回结果实体类.
 * 
 */
public class CourseCenterListResult {

	/**
	 * Set only on the fallback path in parse, so it stays 0 when the reply parses as an array.
	 */
	private int code;
	private String message;
	/**
	 * Starts empty, so a result from the fallback path still returns a non-null list.
	 */
	private ArrayList<CourseDB> allCourseDBList = new ArrayList<CourseDB>();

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

	public ArrayList<CourseDB> getAllCourseDBList() {
		return allCourseDBList;
	}

	public void setAllCourseDBList(ArrayList<CourseDB> allCourseDBList) {
		this.allCourseDBList = allCourseDBList;
	}

	public static CourseCenterListResult parse(String jsonString) throws Exception {

		// String.valueOf turns a null reply into the text "null" before logging.
		Log.d("CourseCenterListResult", String.valueOf(jsonString));
		Database db = new Database();
		CourseCenterListResult courseCenterListResult = new CourseCenterListResult();
		// Runs after db and the result are created. Only exact "{}" matches, so " {}" with spaces
		// goes on to parsing.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString) || "{}".equals(jsonString))
			return null;
		try {
			// An object reply such as {"code":1,"message":"x"} throws here and sends control to
			// the catch.
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<CourseDB> allCourseDBList = new ArrayList<CourseDB>();
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			for (JSONObject jsonObject : jsonObjectList) {
				CourseDB courseDB = new CourseDB();
				// The owner comes from the app singleton, not the reply, so each record is tagged
				// with whoever is signed in when parse runs.
				courseDB.setUser_id(ExamApplication.getInstance().userId);
				courseDB.setUsername(ExamApplication.getInstance().username);
				courseDB.setTitle(Tools.jsonString(jsonObject, "title"));
				// The reply's single "code" fills both course_code and code.
				courseDB.setCourse_code(Tools.jsonString(jsonObject, "code"));
				courseDB.setCode(Tools.jsonString(jsonObject, "code"));
				courseDB.setTutor_name(Tools.jsonString(jsonObject, "tutor_name"));
				courseDB.setIs_enrollment_enabled(Tools.jsonInt(jsonObject, "is_enrollment_enabled", 0));
				courseDB.setCredit0(Tools.jsonInt(jsonObject, "credit0", 0));
				courseDB.setCategory_code(Tools.jsonInt(jsonObject, "category_code", 0));
				courseDB.setCategory_path(Tools.jsonString(jsonObject, "category_path"));
				courseDB.setStatus_txt(Tools.jsonString(jsonObject, "status_txt"));
				courseDB.setCrs_user_cnt(Tools.jsonInt(jsonObject, "crs_user_cnt", 0));
				courseDB.setComment_score(Tools.jsonString(jsonObject, "comment_score"));
				// The reply key "picture" is stored as coverpath.
				courseDB.setCoverpath(Tools.jsonString(jsonObject, "picture"));

				allCourseDBList.add(courseDB);
				// Saving happens per item, so if a later item throws, earlier items have already
				// gone to the database while the result's list stays at its empty default.
				db.saveCourseDB(courseDB);

			}
			courseCenterListResult.setAllCourseDBList(allCourseDBList);
		} catch (Exception e) {
			// Re-parses the text as an object. If that fails too, the JSONException leaves through
			// the throws clause. For example, {"code":1,"message":"x"} gives code 1, message "x"
			// and an empty list.
			JSONObject jsonObject = new JSONObject(jsonString);
			// isNull skips absent or JSON-null keys, leaving code 0 and message null.
			if (!jsonObject.isNull("code")) {
				courseCenterListResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				courseCenterListResult.setMessage(jsonObject.getString("message"));
			}
		}

		return courseCenterListResult;
	}
}
