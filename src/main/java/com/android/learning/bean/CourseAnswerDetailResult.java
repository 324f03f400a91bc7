/*
 * Parses one question's detail response. The response is a JSON object carrying a status code and
 * message, the question itself under question_info, a total_rows count and the answers under
 * answer_list. The question becomes courseAnswerDetail, and each answer becomes a
 * CourseAnswerDetail in answerDetailList. Nothing is stored locally, and any parse failure is
 * rethrown rather than turned into an error result.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseAnswerDetailResult {

	private int code;
	private String message;
	/**
	 * Starts as an empty detail and the list as an empty list, so when parse runs to the end
	 * neither getter returns null.
	 */
	private CourseAnswerDetail courseAnswerDetail = new CourseAnswerDetail();
	private String total_rows;
	private ArrayList<CourseAnswerDetail> answerDetailList = new ArrayList<CourseAnswerDetail>();
	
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
	public CourseAnswerDetail getCourseAnswerDetail() {
		return courseAnswerDetail;
	}
	public void setCourseAnswerDetail(CourseAnswerDetail courseAnswerDetail) {
		this.courseAnswerDetail = courseAnswerDetail;
	}
	public String getTotal_rows() {
		return total_rows;
	}
	public void setTotal_rows(String total_rows) {
		this.total_rows = total_rows;
	}
	public ArrayList<CourseAnswerDetail> getAnswerDetailList() {
		return answerDetailList;
	}
	public void setAnswerDetailList(ArrayList<CourseAnswerDetail> answerDetailList) {
		this.answerDetailList = answerDetailList;
	}
	
	public static CourseAnswerDetailResult parse(String jsonString) throws Exception {
		CourseAnswerDetailResult mCourseAnswerDetailResult = new CourseAnswerDetailResult();
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			return null;
		}
		
		try {
			JSONObject mJSONObject = new JSONObject(jsonString);
			if (!mJSONObject.isNull("code")) {
				mCourseAnswerDetailResult.setCode(mJSONObject.getInt("code"));
			}
			if (!mJSONObject.isNull("message")) {
				mCourseAnswerDetailResult.setMessage(mJSONObject.getString("message"));
			}
			
			// Set on the result even without question_info, so callers then get a detail whose
			// fields were never set.
			CourseAnswerDetail mCourseAnswerDetail = new CourseAnswerDetail();
			if (!mJSONObject.isNull("question_info")) {
				JSONObject jsonObject = mJSONObject.getJSONObject("question_info");
				// The question's id comes from the key id, while each answer's id comes from
				// post_id.
				mCourseAnswerDetail.setPost_id(Tools.jsonString(jsonObject, "id"));
				mCourseAnswerDetail.setPost_title(Tools.jsonString(jsonObject, "post_title"));
				mCourseAnswerDetail.setPost_text(Tools.jsonString(jsonObject, "post_text"));
				mCourseAnswerDetail.setPost_date(Tools.jsonString(jsonObject, "post_date"));
				mCourseAnswerDetail.setPoster_name(Tools.jsonString(jsonObject, "poster_name"));
				// Pictures stay unset when the key is missing or null. Each array entry is read
				// with getString, so ["a.jpg","b.jpg"] gives a two-item list in that order.
				if (!jsonObject.isNull("pictures")) {
					ArrayList<String> pictureStrings = new ArrayList<String>();
					JSONArray jsonArray = jsonObject.getJSONArray("pictures");
					for (int i = 0; i < jsonArray.length(); i++) {
						pictureStrings.add(jsonArray.getString(i));
					}
					mCourseAnswerDetail.setPictures(pictureStrings);
				}
			}
			mCourseAnswerDetailResult.setCourseAnswerDetail(mCourseAnswerDetail);
			
			// Kept as the string from the response; without the key it stays null.
			if (!mJSONObject.isNull("total_rows")) {
				mCourseAnswerDetailResult.setTotal_rows(mJSONObject.getString("total_rows"));
			}
			
			// Without answer_list, the initial empty list is kept.
			if (!mJSONObject.isNull("answer_list")) {
				ArrayList<CourseAnswerDetail> answerDetailList = new ArrayList<CourseAnswerDetail>();
				JSONArray jsonArray1 = mJSONObject.getJSONArray("answer_list");
				ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray1);
				for (JSONObject jsonObject : jsonObjectList) {
					CourseAnswerDetail mCourseAnswerDetail1 = new CourseAnswerDetail();
					mCourseAnswerDetail1.setPost_id(Tools.jsonString(jsonObject, "post_id"));
					mCourseAnswerDetail1.setPost_title(Tools.jsonString(jsonObject, "post_title"));
					mCourseAnswerDetail1.setPost_text(Tools.jsonString(jsonObject, "post_text"));
					mCourseAnswerDetail1.setPost_date(Tools.jsonString(jsonObject, "post_date"));
					mCourseAnswerDetail1.setPoster_name(Tools.jsonString(jsonObject, "poster_name"));
					mCourseAnswerDetail1.setFirstname(Tools.jsonString(jsonObject, "firstname"));
					mCourseAnswerDetail1.setPoster_id(Tools.jsonString(jsonObject, "poster_id"));
					mCourseAnswerDetail1.setIs_teacher_answer(Tools.jsonInt(jsonObject, "is_teacher_answer", 1));
					answerDetailList.add(mCourseAnswerDetail1);
				}
				mCourseAnswerDetailResult.setAnswerDetailList(answerDetailList);
			}
			
			return mCourseAnswerDetailResult;
		} catch (Exception e) {
			throw e;
		}
	}
	
}
