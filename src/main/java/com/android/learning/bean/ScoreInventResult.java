/*
 * Parses the reply listing attempts at one exam. Each exam_track_list element becomes a
 * ScoreInventBean, and the top-level statistic keys become one ScoreDetailBean. The constructor
 * makes both fields non-null, so a reply lacking the list still yields an empty list. Blank,
 * "null" or "{}" input gives null, and parse errors are rethrown.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 成绩列表第一层，获取成绩列表的数据
 * */
public class ScoreInventResult {
	private int code;
	private String message;
	private ScoreDetailBean scoreDetail;
	private ArrayList<ScoreInventBean> scoreInventList;
	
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
	public ScoreDetailBean getScoreDetail() {
		return scoreDetail;
	}
	public void setScoreDetail(ScoreDetailBean scoreDetail) {
		this.scoreDetail = scoreDetail;
	}
	public ArrayList<ScoreInventBean> getScoreInventList() {
		return scoreInventList;
	}
	public void setScoreInventList(ArrayList<ScoreInventBean> scoreInventList) {
		this.scoreInventList = scoreInventList;
	}
	
	/**
	 * Defaults keep both getters non-null for replies that omit exam_track_list.
	 */
	public ScoreInventResult(){
		scoreDetail = new ScoreDetailBean();
		scoreInventList = new ArrayList<ScoreInventBean>();
	}
	
	/**
	 * 解析列表数据
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public static ScoreInventResult parse(String result) throws Exception {
		ScoreInventResult api = new ScoreInventResult();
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
			// When the key is absent or JSON null, the constructor's empty list is kept.
			if (!jsonObject.isNull("exam_track_list")) {
				
				ArrayList<ScoreInventBean> scoreInventList = new ArrayList<ScoreInventBean>();
				ArrayList<JSONObject> jsons = JsonRpcUtils.resolveJsonArray(jsonObject.getJSONArray("exam_track_list"));
				for (JSONObject e : jsons) {
					ScoreInventBean scoreInventBean = new ScoreInventBean();
					scoreInventBean.setIndex(Tools.jsonInt(e, "index", 0));
					scoreInventBean.setStart_date(Tools.jsonString(e, "start_date"));
					scoreInventBean.setDuration(Tools.jsonString(e, "duration"));
					// result and paper_score are read as floats with 0 passed as the fallback.
					scoreInventBean.setResult(Tools.jsonFloat(e, "result", 0));
					scoreInventBean.setPaper_score(Tools.jsonFloat(e, "paper_score", 0));
					scoreInventBean.setFb_status(Tools.jsonInt(e, "fb_status", 0));
					scoreInventBean.setTrack_id(Tools.jsonString(e, "track_id"));
					scoreInventBean.setQuiz_id(Tools.jsonInt(e, "quiz_id", 0));
					
					scoreInventList.add(scoreInventBean);
				}
				api.setScoreInventList(scoreInventList);
			}
			
			// Built every time from keys at the top level of the reply, not from a nested object.
			// A reply with none of these keys still gets a detail object, with 0 in every numeric
			// field.
			ScoreDetailBean scoreDetailBean = new ScoreDetailBean();
			scoreDetailBean.setExam_id(Tools.jsonString(jsonObject, "exam_id"));
			scoreDetailBean.setMax_score(Tools.jsonInt(jsonObject, "max_score", 0));
			scoreDetailBean.setMin_score(Tools.jsonInt(jsonObject, "min_score", 0));
			scoreDetailBean.setAvg_score(Tools.jsonInt(jsonObject, "avg_score", 0));
			scoreDetailBean.setFinal_score(Tools.jsonString(jsonObject, "final_score"));
			scoreDetailBean.setResult_order(Tools.jsonInt(jsonObject, "result_order", 0));
			scoreDetailBean.setAttempt_user_count(Tools.jsonInt(jsonObject, "attempt_user_count", 0));
			api.setScoreDetail(scoreDetailBean);
			
		} catch (Exception e) {
			// Rethrown unchanged to the caller.
			throw e;
		}
		return api;
	}
}
