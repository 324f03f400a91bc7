/*
 * Parses an exercise question list and saves it locally as it goes. Each array element becomes an
 * ExamQuestionInfo, and each of its answers becomes an ExamAnswerInfo. Every answer and question
 * is saved through Database as soon as it is built. The pool and group ids passed to parse are
 * stamped onto each question. If the body is not a JSON array, it is reread as an object, only
 * code and message are kept, and the question list stays empty.
 */
package com.android.learning.bean;

import android.util.Log;

import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExerciseDetailResult {

	private int code;
	private String message;
	private ArrayList<ExamQuestionInfo> exerciseQuestionList = new ArrayList<ExamQuestionInfo>();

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

	public ArrayList<ExamQuestionInfo> getExerciseQuestionList() {
		return exerciseQuestionList;
	}

	public void setExerciseQuestionList(
			ArrayList<ExamQuestionInfo> exerciseQuestionList) {
		this.exerciseQuestionList = exerciseQuestionList;
	}

	/**
	 * Returns null for an empty, "null" or "{}" body. Otherwise it returns a result that has
	 * either the question list or code and message.
	 */
	public static ExerciseDetailResult parse(String content, String poolId,
			String groupId) throws Exception {
		Log.d("ExerciseDetailResult", String.valueOf(content));
		Database database = new Database();
		ExerciseDetailResult result = new ExerciseDetailResult();
		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)
				|| "{}".equals(content)) {
			return null;
		}

		try {
			// Any exception in this branch, including one from a database save, falls to the
			// catch. Rows saved before the failure stay saved, and the list stays empty.
			JSONArray json = new JSONArray(content);
			ArrayList<JSONObject> jsonObjList = JsonRpcUtils
					.resolveJsonArray(json);
			ArrayList<ExamQuestionInfo> exerciseList = new ArrayList<ExamQuestionInfo>();
			for (JSONObject contentJson : jsonObjList) {
				ExamQuestionInfo info = new ExamQuestionInfo();
				info.setAnswerType(Tools.jsonString(contentJson, "type"));
				info.setQuestionName(Tools.jsonString(contentJson, "question"));
				info.setAnswerTxt(Tools.jsonString(contentJson, "answer"));
				String questionId = Tools.jsonString(contentJson, "id");
				info.setQuestionId(questionId);
				info.setDescription(Tools.jsonString(contentJson, "description"));

				if (!contentJson.isNull("answers")) {
					ArrayList<JSONObject> jObjList = JsonRpcUtils
							.resolveJsonArray(contentJson
									.getJSONArray("answers"));
					ArrayList<ExamAnswerInfo> answerList = new ArrayList<ExamAnswerInfo>();
					// Answer ids are positions counted from 1 within each question, so three
					// answers get 1, 2 and 3, and numbering restarts for the next question.
					int answerId = 1;
					for (JSONObject jObj : jObjList) {
						ExamAnswerInfo answerInfo = new ExamAnswerInfo();
						answerInfo.setAnswerId(answerId);
						answerInfo.setIsCorrect(Tools
								.jsonString(jObj, "isCorrect"));
						answerInfo.setAnswer_name(Tools.jsonString(jObj,
								"answer_name"));
						// Links each answer to its question by the server's question id.
						answerInfo.setQuestion_id(questionId);
						answerList.add(answerInfo);
						database.saveExerciseAnswer(answerInfo);
						answerId++;
					}
					info.setExamAnswerInfoList(answerList);
				}

				// The groupId argument is stored as the question's kp_id.
				info.setPool_id(poolId);
				info.setKp_id(groupId);
				exerciseList.add(info);
				database.saveExerciseQuestion(info);
			}

			result.setExerciseQuestionList(exerciseList);
		} catch (Exception e) {

			// A body that is neither an array nor an object makes this constructor throw, and the
			// exception leaves parse.
			JSONObject json = new JSONObject(content);
			if (!json.isNull("code")) {
				result.setCode(json.getInt("code"));
			}
			if (!json.isNull("message")) {
				result.setMessage(json.getString("message"));
			}
		}

		return result;
	}
}
