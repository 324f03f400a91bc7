/*
 * Parses the reply to posting an answer: a single JSON object from which a status code, a message
 * and the new post's post_id are copied when present.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;

import org.json.JSONObject;

public class CourseAnswerSuccessReslut {

	private int code;
	private String message;
	private String post_id;
	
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
	public String getPost_id() {
		return post_id;
	}
	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}
	
	public static CourseAnswerSuccessReslut parse(String jsonString) throws Exception {
		CourseAnswerSuccessReslut mCourseAnswerSuccessReslut = new CourseAnswerSuccessReslut();
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			// Empty text, "null" in any case, or "{}" give null instead of a result.
			return null;
		}
		
		try {
			JSONObject mJSONObject = new JSONObject(jsonString);
			// Each field is copied only when its key exists with a non-null value, so a missing
			// key leaves code at 0 and the strings null.
			if (!mJSONObject.isNull("cdoe")) {
				mCourseAnswerSuccessReslut.setCode(mJSONObject.getInt("cdoe"));
			}
			if (!mJSONObject.isNull("message")) {
				mCourseAnswerSuccessReslut.setMessage(mJSONObject.getString("message"));
			}
			
			if (!mJSONObject.isNull("post_id")) {
				mCourseAnswerSuccessReslut.setPost_id(mJSONObject.getString("post_id"));
			}
			
			return mCourseAnswerSuccessReslut;
		} catch (Exception e) {
			throw e;
		}
	}
	
}
