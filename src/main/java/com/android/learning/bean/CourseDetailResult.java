/*
 * Builds one CourseDB from a course-detail JSON object, filling only course_code and the four
 * descriptions. It passes the record to Database.saveCourseDB, then returns it wrapped in the
 * result. Blank, "null" and "{}" replies give null. A parse failure is rethrown, with no
 * code/message fallback.
 */
package com.android.learning.bean;

import com.android.learning.db.Database;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import org.json.JSONObject;

/**
 * 课程详情返回结果实体类.
 * 
 */
public class CourseDetailResult {

	private CourseDB courseDB = new CourseDB();

	public CourseDB getCourseDB() {
		return courseDB;
	}

	public void setCourseDB(CourseDB courseDB) {
		this.courseDB = courseDB;
	}

	public static CourseDetailResult parse(String jsonString) throws Exception {

		Database db = new Database();
		CourseDetailResult courseDetailResult = new CourseDetailResult();
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString) || "{}".equals(jsonString))
			return null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			CourseDB oneCourseDB = new CourseDB();
			// The reply's "code" goes to course_code only, so code, title and the other fields
			// stay null or 0 in the saved record.
			oneCourseDB.setCourse_code(Tools.jsonString(jsonObject, "code"));
			oneCourseDB.setDescription(Tools.jsonString(jsonObject, "description"));
			oneCourseDB.setDescription1(Tools.jsonString(jsonObject, "description1"));
			oneCourseDB.setDescription2(Tools.jsonString(jsonObject, "description2"));
			oneCourseDB.setDescription3(Tools.jsonString(jsonObject, "description3"));
			courseDetailResult.setCourseDB(oneCourseDB);
			db.saveCourseDB(oneCourseDB);

		} catch (Exception e) {
			throw e;
		}

		return courseDetailResult;
	}
}
