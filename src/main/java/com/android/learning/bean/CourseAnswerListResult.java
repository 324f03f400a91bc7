/*
 * Parses a course's question list into CourseAnswer items, one per element of a JSON array,
 * copying the thread fields key by key. Nothing is stored locally. Non-array JSON is treated as an
 * error object whose code and message are copied onto a result that otherwise holds an empty list.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseAnswerListResult {

	private int code;
	private String message;
	private ArrayList<CourseAnswer> courseAnswerList = new ArrayList<CourseAnswer>();
	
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
	public ArrayList<CourseAnswer> getCourseAnswerList() {
		return courseAnswerList;
	}
	public void setCourseAnswerList(ArrayList<CourseAnswer> courseAnswerList) {
		this.courseAnswerList = courseAnswerList;
	}
	
	public static CourseAnswerListResult parse(String jsonString) throws Exception {
		CourseAnswerListResult mCourseAnswerListResult = new CourseAnswerListResult();
		// Empty text, "null" in any case, or "{}" give null, so a caller sees null rather than an
		// empty list for these.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			return null;
		}
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<CourseAnswer> courseAnswerList = new ArrayList<CourseAnswer>();
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			for (JSONObject jsonObject : jsonObjectList) {
				CourseAnswer mCourseAnswer = new CourseAnswer();
				mCourseAnswer.setQuestion_id(Tools.jsonString(jsonObject, "question_id"));
				mCourseAnswer.setQuestion_title(Tools.jsonString(jsonObject, "question_title"));
				mCourseAnswer.setQuestion_replies(Tools.jsonString(jsonObject, "question_replies"));
				mCourseAnswer.setThread_views(Tools.jsonString(jsonObject, "thread_views"));
				mCourseAnswer.setPoster(Tools.jsonString(jsonObject, "poster"));
				mCourseAnswer.setLast_poster(Tools.jsonString(jsonObject, "last_poster"));
				mCourseAnswer.setLast_post_time(Tools.jsonString(jsonObject, "last_post_time"));
				mCourseAnswer.setPicture_uri(Tools.jsonString(jsonObject, "picture_uri"));
				courseAnswerList.add(mCourseAnswer);
			}
			mCourseAnswerListResult.setCourseAnswerList(courseAnswerList);
			
			return mCourseAnswerListResult;
		} catch (Exception e) {
			// For {"code":3} the array parse throws, code becomes 3 and the list stays empty. An
			// exception partway through an array, or text that is not JSON, makes this line throw
			// too, so the exception reaches the caller.
			JSONObject jsonObject = new JSONObject(jsonString);
			if (!jsonObject.isNull("code")) {
				mCourseAnswerListResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				mCourseAnswerListResult.setMessage(jsonObject.getString("message"));
			}
		}
		
		return mCourseAnswerListResult;
	}
	
}
