/*
 * Turns the JSON reply for joining an exam into a tree of beans. At the top are paper-level
 * values, then ExamQuestionType groups read from data_list, each holding ExamQuestionInfo entries
 * from subQList. Each question holds ExamAnswerInfo options and, for combo questions, one more
 * level of ExamQuestionInfo read by getSubQuestion. parse builds the tree in a single pass from
 * the top object down, and getSubQuestion repeats the per-question mapping for the nested level.
 */
package com.android.learning.bean;

import android.util.Log;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamJoinResult {
	private int code;
	private String message;
	private String questionCount;
	/**
	 * Starts empty and is replaced by parse only when the reply has a non-null quiz_question_type
	 * array, so a reply without it leaves an empty list rather than null.
	 */
	private ArrayList<String> quiz_question_type = new ArrayList<String>();
	private ArrayList<String> quiz_qtype = new ArrayList<String>();
	/**
	 * Filled from data_list, where each element is one question-type group with its own questions.
	 */
	private ArrayList<ExamQuestionType> examQuestionTypes = new ArrayList<ExamQuestionType>();
	private String quiz_id;
	private String paper_id;
	private String paper_score;
	/**
	 * Held as an int, while paper_score stays a String as read from the reply.
	 */
	private int pass_score;
	private String track_id;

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

	public ArrayList<String> getQuiz_question_type() {
		return quiz_question_type;
	}

	public void setQuiz_question_type(ArrayList<String> quiz_question_type) {
		this.quiz_question_type = quiz_question_type;
	}

	public ArrayList<String> getQuiz_qtype() {
		return quiz_qtype;
	}

	public void setQuiz_qtype(ArrayList<String> quiz_qtype) {
		this.quiz_qtype = quiz_qtype;
	}

	public ArrayList<ExamQuestionType> getExamQuestionTypes() {
		return examQuestionTypes;
	}

	public void setExamQuestionTypes(ArrayList<ExamQuestionType> examQuestionTypes) {
		this.examQuestionTypes = examQuestionTypes;
	}

	public String getQuiz_id() {
		return quiz_id;
	}

	public void setQuiz_id(String quiz_id) {
		this.quiz_id = quiz_id;
	}

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}

	public String getPaper_score() {
		return paper_score;
	}

	public void setPaper_score(String paper_score) {
		this.paper_score = paper_score;
	}

	public int getPass_score() {
		return pass_score;
	}

	public void setPass_score(int pass_score) {
		this.pass_score = pass_score;
	}

	public String getTrack_id() {
		return track_id;
	}

	public void setTrack_id(String track_id) {
		this.track_id = track_id;
	}

	/**
	 * Returns null, not an empty result, for an empty string, the text "null" in any case, or
	 * exactly "{}", so callers must check for null before reading code. A JSON error escapes to
	 * the caller, so a partly filled result is never returned.
	 */
	public static ExamJoinResult parse(String response) throws Exception {
		// String.valueOf makes a null response log as the text "null".
		Log.d("ExamJoinResult", String.valueOf(response));
		ExamJoinResult result = new ExamJoinResult();
		if (StringUtils.isEmpty(response) || "null".equalsIgnoreCase(response) || "{}".equals(response))
			return null;
		try {
			JSONObject responseJson = new JSONObject(response);
			// isNull is true both when the key is absent and when it holds JSON null, so code
			// stays 0 and message stays null in either case.
			if (!responseJson.isNull("code"))
				result.setCode(responseJson.getInt("code"));
			if (!responseJson.isNull("message"))
				result.setMessage(responseJson.getString("message"));
			result.setQuiz_id(Tools.jsonString(responseJson, "quiz_id"));
			result.setPaper_id(Tools.jsonString(responseJson, "paper_id"));
			result.setQuestionCount(Tools.jsonString(responseJson, "questionCount"));
			result.setPaper_score(Tools.jsonString(responseJson, "paper_score"));
			// Tools.jsonInt is given 60 as its third argument here, unlike the 0 passed for the
			// counts and scores below.
			result.setPass_score(Tools.jsonInt(responseJson, "pass_score", 60));
			result.setTrack_id(Tools.jsonString(responseJson, "track_id"));

			// Elements are read in index order with getString, so the list keeps the reply's
			// order.
			if (!responseJson.isNull("quiz_question_type")) {
				JSONArray array = responseJson.getJSONArray("quiz_question_type");
				ArrayList<String> qList = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					String values = array.getString(i);
					qList.add(values);
				}
				result.setQuiz_question_type(qList);
			}

			if (!responseJson.isNull("quiz_qtype")) {
				JSONArray array = responseJson.getJSONArray("quiz_qtype");
				ArrayList<String> qList = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					String values = array.getString(i);
					qList.add(values);
				}
				result.setQuiz_qtype(qList);
			}

			// data_list is the only source of question groups; without it examQuestionTypes keeps
			// the empty list set at construction.
			if (!responseJson.isNull("data_list")) {
				JSONArray qTypes = responseJson.getJSONArray("data_list");
				ArrayList<JSONObject> jobjs = JsonRpcUtils.resolveJsonArray(qTypes);
				ArrayList<ExamQuestionType> examQuestionTypes = new ArrayList<ExamQuestionType>();
				for (JSONObject jobjQ : jobjs) {
					ExamQuestionType questionType = new ExamQuestionType();
					questionType.setQtype_name(Tools.jsonString(jobjQ, "qtype_name"));
					questionType.setQtype_count(Tools.jsonInt(jobjQ, "qtype_count", 0));
					questionType.setQtype_score(Tools.jsonInt(jobjQ, "qtype_score", 0));

					// A group without subQList keeps the empty question list from
					// ExamQuestionType's field initializer.
					if (!jobjQ.isNull("subQList")) {
						JSONArray questionInfos = jobjQ.getJSONArray("subQList");
						ArrayList<JSONObject> jsonlist = JsonRpcUtils.resolveJsonArray(questionInfos);
						ArrayList<ExamQuestionInfo> questionInfoList = new ArrayList<ExamQuestionInfo>();
						for (JSONObject jobj : jsonlist) {
							ExamQuestionInfo questionInfo = new ExamQuestionInfo();
							// Same field mapping that getSubQuestion uses for nested questions; a
							// change here needs the matching change there.
							questionInfo.setQuestionIdx(Tools.jsonInt(jobj, "questionIdx", 0));
							questionInfo.setQuestionId(Tools.jsonString(jobj, "questionId"));
							questionInfo.setAnswerType(Tools.jsonString(jobj, "answerType"));
							questionInfo.setAnswerTxt(Tools.jsonString(jobj, "answerTxt"));
							questionInfo.setQuestionName(Tools.jsonString(jobj, "questionName"));
							questionInfo.setQuestion_attr(Tools.jsonString(jobj, "question_attr"));
							questionInfo.setKPTitle(Tools.jsonString(jobj, "KPTitle"));
							// A question without answers keeps the empty answer list from
							// ExamQuestionInfo's field initializer.
							if (!jobj.isNull("answers")) {
								JSONArray answers = jobj.getJSONArray("answers");
								ArrayList<JSONObject> answersLst = JsonRpcUtils.resolveJsonArray(answers);
								ArrayList<ExamAnswerInfo> answerInfolist = new ArrayList<ExamAnswerInfo>();
								for (JSONObject jobjAns : answersLst) {
									ExamAnswerInfo answerInfo = new ExamAnswerInfo();
									answerInfo.setAnswerId(Tools.jsonInt(jobjAns, "answerId", 0));
									answerInfo.setIsCorrect(Tools.jsonString(jobjAns, "isCorrect"));
									answerInfo.setOrder_name(Tools.jsonString(jobjAns, "order_name"));
									answerInfo.setAnswer_name(Tools.jsonString(jobjAns, "answer_name"));
									answerInfo.setIs_checked(Tools.jsonInt(jobjAns, "is_checked", 0));
									answerInfolist.add(answerInfo);
								}
								questionInfo.setExamAnswerInfoList(answerInfolist);
							}
							// Only top-level questions are checked for comboSubQList;
							// getSubQuestion does not look for it again, so nesting stops at one
							// level.
							if (!jobj.isNull("comboSubQList")) {
								ArrayList<ExamQuestionInfo> subquestionInfoList = getSubQuestion(jobj);
								questionInfo.setSubQuestionList(subquestionInfoList);
							}
							questionInfoList.add(questionInfo);
						}
						questionType.setExamQuestionInfoList(questionInfoList);
					}
					examQuestionTypes.add(questionType);
				}
				result.setExamQuestionTypes(examQuestionTypes);
			}

		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Reads parentJobj's comboSubQList into question beans with their answer options. Unlike
	 * parse, a JSONException is caught and printed here, and the list is returned with the entries
	 * added before the failure, so a bad nested question does not fail the whole parse.
	 */
	private static ArrayList<ExamQuestionInfo> getSubQuestion(JSONObject parentJobj) {
		ArrayList<ExamQuestionInfo> subQuestionInfoList = new ArrayList<ExamQuestionInfo>();
		try {
			JSONArray array = parentJobj.getJSONArray("comboSubQList");
			ArrayList<JSONObject> jobjs = JsonRpcUtils.resolveJsonArray(array);
			for (JSONObject jobj : jobjs) {
				ExamQuestionInfo questionInfo = new ExamQuestionInfo();
				questionInfo.setQuestionIdx(Tools.jsonInt(jobj, "questionIdx", 0));
				questionInfo.setQuestionId(Tools.jsonString(jobj, "questionId"));
				questionInfo.setAnswerType(Tools.jsonString(jobj, "answerType"));
				questionInfo.setAnswerTxt(Tools.jsonString(jobj, "answerTxt"));
				questionInfo.setQuestionName(Tools.jsonString(jobj, "questionName"));
				questionInfo.setQuestion_attr(Tools.jsonString(jobj, "question_attr"));
				questionInfo.setKPTitle(Tools.jsonString(jobj, "KPTitle"));
				if (!jobj.isNull("answers")) {
					JSONArray answers = jobj.getJSONArray("answers");
					ArrayList<JSONObject> answersLst = JsonRpcUtils.resolveJsonArray(answers);
					ArrayList<ExamAnswerInfo> answerInfolist = new ArrayList<ExamAnswerInfo>();
					for (JSONObject jobjAns : answersLst) {
						ExamAnswerInfo answerInfo = new ExamAnswerInfo();
						answerInfo.setAnswerId(Tools.jsonInt(jobjAns, "answerId", 0));
						answerInfo.setIsCorrect(Tools.jsonString(jobjAns, "isCorrect"));
						answerInfo.setOrder_name(Tools.jsonString(jobjAns, "order_name"));
						answerInfo.setAnswer_name(Tools.jsonString(jobjAns, "answer_name"));
						answerInfo.setIs_checked(Tools.jsonInt(jobjAns, "is_checked", 0));
						answerInfolist.add(answerInfo);
					}
					questionInfo.setExamAnswerInfoList(answerInfolist);
				}
				subQuestionInfoList.add(questionInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return subQuestionInfoList;
	}

}
