/*
 * Turns a JSON array of the user's courses into CourseDB records. It reads user, organisation,
 * credit, progress, exam and date fields from each item, passes each record to
 * Database.saveCourseDB and collects them in courseDBList. When the text is not such an array, or
 * any item fails, the catch re-reads it as an object and keeps only code and message. Blank,
 * "null" and "{}" replies give null.
 */
package com.android.learning.bean;

import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程列表返回结果实体类.
 * 
 */
public class CourseListResult {

	/**
	 * Filled only on the fallback path, so it stays 0 after a successful array parse.
	 */
	private int code;
	private String message;
	private ArrayList<CourseDB> courseDBList = new ArrayList<CourseDB>();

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

	public ArrayList<CourseDB> getCourseDBList() {
		return courseDBList;
	}

	public void setCourseDBList(ArrayList<CourseDB> courseDBList) {
		this.courseDBList = courseDBList;
	}

	public static CourseListResult parse(String jsonString) throws Exception {

		Database db = new Database();
		CourseListResult courseListResult = new CourseListResult();
		// Runs after db and the result are created. Only exact "{}" matches, so variants with
		// whitespace reach the parsers.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString) || "{}".equals(jsonString))
			return null;
		try {
			// An object reply throws here and moves control to the catch.
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<CourseDB> courseDBList = new ArrayList<CourseDB>();
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			for (JSONObject jsonObject : jsonObjectList) {
				CourseDB courseDB = new CourseDB();
				// Unlike the course-center parser, the owner id and name come from each item
				// rather than from the signed-in app state.
				courseDB.setUser_id(Tools.jsonInt(jsonObject, "user_id", 0));
				courseDB.setUsername(Tools.jsonString(jsonObject, "username"));
				courseDB.setFirstname(Tools.jsonString(jsonObject, "firstname"));
				courseDB.setDept_id(Tools.jsonString(jsonObject, "dept_id"));
				courseDB.setOrg_id(Tools.jsonString(jsonObject, "org_id"));
				courseDB.setPosition_id(Tools.jsonString(jsonObject, "position_id"));
				courseDB.setActive(Tools.jsonString(jsonObject, "active"));
				// course_code and code come from separate keys here, so they can hold different
				// values.
				courseDB.setCourse_code(Tools.jsonString(jsonObject, "course_code"));
				courseDB.setCode(Tools.jsonString(jsonObject, "code"));
				courseDB.setTitle(Tools.jsonString(jsonObject, "title"));
				courseDB.setTutor_name(Tools.jsonString(jsonObject, "tutor_name"));
				courseDB.setCredit(Tools.jsonInt(jsonObject, "credit", 0));
				courseDB.setCredit0(Tools.jsonInt(jsonObject, "credit0", 0));
				courseDB.setCredit_hours(Tools.jsonString(jsonObject, "credit_hours"));
				courseDB.setPass_condition(Tools.jsonString(jsonObject, "pass_condition"));
				courseDB.setIs_course_admin(Tools.jsonString(jsonObject, "is_course_admin"));
				courseDB.setCreation_time(Tools.jsonString(jsonObject, "creation_time"));
				courseDB.setIs_required_course(Tools.jsonString(jsonObject, "is_required_course"));
				courseDB.setCompleted_date(Tools.jsonString(jsonObject, "completed_date"));
				courseDB.setIs_pass(Tools.jsonInt(jsonObject, "is_pass", 0));
				courseDB.setLearn_status(Tools.jsonString(jsonObject, "learn_status"));
				courseDB.setGot_credit(Tools.jsonString(jsonObject, "got_credit"));
				courseDB.setLearning_status(Tools.jsonString(jsonObject, "learning_status"));
				courseDB.setProgress(Tools.jsonInt(jsonObject, "progress", 0));
				courseDB.setTotal_learning_time(Tools.jsonInt(jsonObject, "total_learning_time", 0));
				courseDB.setLast_access_time(Tools.jsonString(jsonObject, "last_access_time"));
				courseDB.setLast_access_cw(Tools.jsonString(jsonObject, "last_access_cw"));
				courseDB.setExam_score(Tools.jsonString(jsonObject, "exam_score"));
				courseDB.setExam_status(Tools.jsonString(jsonObject, "exam_status"));
				courseDB.setUser_status(Tools.jsonString(jsonObject, "user_status"));
				courseDB.setClass_id(Tools.jsonString(jsonObject, "class_id"));
				courseDB.setAttempt(Tools.jsonString(jsonObject, "attempt"));
				courseDB.setArchive_date(Tools.jsonString(jsonObject, "archive_date"));
				courseDB.setCategory_code(Tools.jsonInt(jsonObject, "category_code", 0));
				courseDB.setCategory(Tools.jsonInt(jsonObject, "category", 0));
				// Visibility is the only integer read with fallback 1 instead of 0.
				courseDB.setVisibility(Tools.jsonInt(jsonObject, "visibility", 1));
				courseDB.setCw_count(Tools.jsonInt(jsonObject, "cw_count", 0));
				courseDB.setRate_score(Tools.jsonString(jsonObject, "rate_score"));
				courseDB.setRate_comment(Tools.jsonString(jsonObject, "rate_comment"));
				courseDB.setIs_completed(Tools.jsonInt(jsonObject, "is_completed", 0));
				courseDB.setBegin_date(Tools.jsonString(jsonObject, "begin_date"));
				courseDB.setFinish_date(Tools.jsonString(jsonObject, "finish_date"));
				courseDB.setIs_valid_date(Tools.jsonInt(jsonObject, "is_valid_date", 0));
				courseDB.setCategory_path(Tools.jsonString(jsonObject, "category_path"));
				courseDB.setCategory_name(Tools.jsonString(jsonObject, "category_name"));

				// The reply key "picture" is stored as coverpath.
				courseDB.setCoverpath(Tools.jsonString(jsonObject, "picture"));
				// Every item gets the fixed status "Applied", whatever the reply holds.
				courseDB.setStatus_txt("Applied");

				courseDBList.add(courseDB);
				// Saving happens per item, so a failure on a later item leaves earlier ones
				// already passed to the database while the returned list stays empty.
				db.saveCourseDB(courseDB);

			}
			courseListResult.setCourseDBList(courseDBList);
		} catch (Exception e) {
			// Re-parses the text as an object. If that also fails, the exception leaves parse. For
			// example, {"code":2,"message":"x"} yields code 2, message "x" and an empty list.
			JSONObject jsonObject = new JSONObject(jsonString);
			// isNull skips absent or JSON-null keys, leaving code 0 and message null.
			if (!jsonObject.isNull("code")) {
				courseListResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				courseListResult.setMessage(jsonObject.getString("message"));
			}
		}

		return courseListResult;
	}
}
