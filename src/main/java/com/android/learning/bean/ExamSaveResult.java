/*
 * Turns an exam-save JSON response into an ExamSaveResult. parse returns null for an empty body,
 * the text "null" in any case, or "{}". Otherwise it copies code and message when they are
 * present, and it reads the score fields through Tools helpers, with 0 as the integer fallback. It
 * also builds one ExamQuestionStatSummary for each key under questionStatSummary. Any JSON error
 * reaches the caller unchanged.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ExamSaveResult {
	private int code;
	private String message;
	/**
	 * The paper score is kept as the string the server sends, while the other two scores are
	 * integers.
	 */
	private String paper_score;
	private	int objection_quesiton_score;
	private int score_in_100;//分数
	/**
	 * Kept as the raw string value from the response, not converted to a boolean.
	 */
	private String has_subjective_question;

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
	public String getPaper_score() {
		return paper_score;
	}
	public void setPaper_score(String paper_score) {
		this.paper_score = paper_score;
	}
	public int getObjection_quesiton_score() {
		return objection_quesiton_score;
	}
	public void setObjection_quesiton_score(int objection_quesiton_score) {
		this.objection_quesiton_score = objection_quesiton_score;
	}
	public int getScore_in_100() {
		return score_in_100;
	}
	public void setScore_in_100(int score_in_100) {
		this.score_in_100 = score_in_100;
	}
	public String getHas_subjective_question() {
		return has_subjective_question;
	}
	public void setHas_subjective_question(String has_subjective_question) {
		this.has_subjective_question = has_subjective_question;
	}
	
	/**
	 * The result object is created before the empty-input check, so on empty input it is discarded
	 * and null is returned.
	 */
	public static ExamSaveResult parse(String content) throws Exception {
		ExamSaveResult examSaveResult = new ExamSaveResult();

		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content) || "{}".equals(content)) {
			return null;
		}

		try {
			JSONObject json = new JSONObject(content);
			// code and message are set only when present and non-null, so a missing code leaves
			// the default 0.
			if(!json.isNull("code")){
				examSaveResult.setCode(json.getInt("code"));
			}
			if(!json.isNull("message")){
				examSaveResult.setMessage(json.getString("message"));
			}
			
			examSaveResult.setPaper_score(Tools.jsonString(json, "paper_score"));
			// A missing key gives 0 here, because 0 is passed to Tools.jsonInt as the fallback.
			examSaveResult.setObjection_quesiton_score(Tools.jsonInt(json, "objection_quesiton_score", 0));
			examSaveResult.setScore_in_100(Tools.jsonInt(json, "score_in_100", 0));
			examSaveResult.setHas_subjective_question(Tools.jsonString(json, "has_subjective_question"));
			
			/**
			 * 获取每种类型主观题的统计结果
			 */
			if(!json.isNull("questionStatSummary"))
			{
				HashMap<String, ExamQuestionStatSummary> map = new HashMap<String, ExamQuestionStatSummary>();
				JSONObject sumJson = json.getJSONObject("questionStatSummary");
				// Each key names a question type, and every value under it must itself be a JSON
				// object.
				Iterator<String> it = sumJson.keys();
				while (it.hasNext()) {
				    // Get key
				    String key = it.next();
				    // A non-object value makes getJSONObject throw, and that exception leaves
				    // parse through the catch below.
				    JSONObject oneJson = sumJson.getJSONObject(key);
				    ExamQuestionStatSummary examQuestionStatSummary = new ExamQuestionStatSummary();
				    examQuestionStatSummary.setWrong_question_count(Tools.jsonInt(oneJson, "wrong_question_count", 0));
				    examQuestionStatSummary.setRight_question_count(Tools.jsonInt(oneJson, "right_question_count", 0));
				    examQuestionStatSummary.setGot_score(Tools.jsonInt(oneJson, "got_score", 0));
				    examQuestionStatSummary.setTotal_score(Tools.jsonInt(oneJson, "total_score", 0));
				    examQuestionStatSummary.setQuestion_type_count(Tools.jsonInt(oneJson, "question_type_count", 0));
				    examQuestionStatSummary.setQuestion_type_name(Tools.jsonString(oneJson, "question_type_name"));
				    map.put(key, examQuestionStatSummary);
				}
			}
			
			return examSaveResult;
		} catch (Exception e) {
			throw e;
		}

	}
}
