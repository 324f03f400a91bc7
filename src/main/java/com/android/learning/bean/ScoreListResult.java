/*
 * Parses the exam score list reply into ScoreBean records, one per exam_list element. It maps
 * reply keys to bean fields and picks a fallback for each. Blank, "null" or "{}" input gives null,
 * and parse errors are rethrown. Input such as " {}" with a space does not match the check and
 * parses into a result with default fields.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

public class ScoreListResult {
	private int code;
	private String message;
	private ArrayList<ScoreBean> examScoreListData;
	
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
	public ArrayList<ScoreBean> getExamScoreListData() {
		return examScoreListData;
	}
	public void setExamScoreListData(ArrayList<ScoreBean> examScoreListData) {
		this.examScoreListData = examScoreListData;
	}
	
	/**
	 * Starts with an empty list; parse also always assigns a fresh one.
	 */
	public ScoreListResult(){
		examScoreListData = new ArrayList<ScoreBean>();
	}
	
	/**
	 * 用来解析从服务器端返回的json
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public static ScoreListResult parse(String result) throws Exception {
		ScoreListResult api = new ScoreListResult();
		if (StringUtils.isEmpty(result) || "null".equalsIgnoreCase(result) || "{}".equals(result))
			return null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (!jsonObject.isNull("code")) {
				api.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				api.setMessage(jsonObject.getString("message"));
			}
			
			// Built even when exam_list is absent, so a successful parse always yields a list,
			// possibly empty.
			ArrayList<ScoreBean> examScoreListData = new ArrayList<ScoreBean>();
			if (!jsonObject.isNull("exam_list")) {
				ArrayList<JSONObject> jsons = JsonRpcUtils.resolveJsonArray(jsonObject.getJSONArray("exam_list"));
				for (JSONObject e : jsons) {
					ScoreBean scoreBean = new ScoreBean();
					// The element's "code" key is the exam code, separate from the top-level
					// status code read above.
					scoreBean.setExam_code(Tools.jsonString(e, "code"));
					scoreBean.setExam_id(Tools.jsonString(e, "exam_id"));
					scoreBean.setExam_score(Tools.jsonFloat(e, "score", 0));
					scoreBean.setExam_time(Tools.jsonString(e, "last_attempt_date"));
					scoreBean.setExam_title(Tools.jsonString(e, "title"));
					scoreBean.setPass_score(Tools.jsonInt(e, "pass_score", 0));
					scoreBean.setFeedback_type(Tools.jsonInt(e, "feedback_type", 0));
					scoreBean.setFb_status(Tools.jsonInt(e, "fb_status", 0));
					// These three use -1 rather than 0 as the fallback, because 0 already has a
					// meaning for each. For example, an element without is_release_score gets -1
					// instead of 0, which would otherwise read as "released".
					scoreBean.setResults_disabled(Tools.jsonInt(e, "results_disabled", -1));
					scoreBean.setIs_show_score(Tools.jsonInt(e, "is_show_score", -1));
					scoreBean.setIs_release_score(Tools.jsonInt(e, "is_release_score", -1));
					examScoreListData.add(scoreBean);
				}
			}
			api.setExamScoreListData(examScoreListData);
		} catch (Exception e) {
			// Rethrown unchanged, so no partial list reaches the caller.
			throw e;
		}
		return api;
	}
}
