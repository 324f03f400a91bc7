/*
 * Parses the reply for a single exercise question into an ExamQuestionInfo and stores it. Each
 * option is saved through saveExerciseAnswer as it is read, and the question itself is saved
 * through saveExerciseQuestion after all options. Reply keys differ from the bean's names: type
 * goes to answerType, question to questionName and comment to description.
 */
package com.android.learning.bean;

import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamQuestionInfoResult {
	private int code;
	private String message;
	private ExamQuestionInfo examQuestionInfo = new ExamQuestionInfo();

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

	public ExamQuestionInfo getExamQuestionInfo() {
		return examQuestionInfo;
	}

	public void setExamQuestionInfo(ExamQuestionInfo examQuestionInfo) {
		this.examQuestionInfo = examQuestionInfo;
	}

	/**
	 * Returns null for an empty string, "null" in any case, or exactly "{}"; any other JSON error
	 * reaches the caller.
	 */
	public static ExamQuestionInfoResult parse(String response) throws Exception {
		Database database = new Database();
		ExamQuestionInfoResult result = new ExamQuestionInfoResult();
		if (StringUtils.isEmpty(response) || "null".equalsIgnoreCase(response) || "{}".equals(response))
			return null;
		try {
			JSONObject responseJson = new JSONObject(response);
			if (!responseJson.isNull("code"))
				result.setCode(responseJson.getInt("code"));
			if (!responseJson.isNull("message"))
				result.setMessage(responseJson.getString("message"));
			ExamQuestionInfo questionInfo = new ExamQuestionInfo();
			questionInfo.setAnswerType(Tools.jsonString(responseJson, "type"));
			questionInfo.setQuestionName(Tools.jsonString(responseJson, "question"));
			questionInfo.setAnswerTxt(Tools.jsonString(responseJson, "answer"));
			String questionId = Tools.jsonString(responseJson, "id");
			questionInfo.setQuestionId(questionId);
			questionInfo.setDescription(Tools.jsonString(responseJson, "comment"));
			questionInfo.setKp_id(Tools.jsonString(responseJson, "kp"));
			questionInfo.setPid(Tools.jsonString(responseJson, "pid"));
			questionInfo.setIs_valid_date(Tools.jsonInt(responseJson, "is_valid_date", 1));
			// Answer ids come from the option order rather than from the reply, so three options
			// get ids 1, 2 and 3. Each option also carries the question's id.
			int id = 1;
			if (!responseJson.isNull("options")) {
				JSONArray answers = responseJson.getJSONArray("options");
				ArrayList<JSONObject> answersLst = JsonRpcUtils.resolveJsonArray(answers);
				ArrayList<ExamAnswerInfo> answerInfolist = new ArrayList<ExamAnswerInfo>();
				for (JSONObject jobjAns : answersLst) {
					ExamAnswerInfo answerInfo = new ExamAnswerInfo();
					answerInfo.setAnswerId(id);
					answerInfo.setIsCorrect(Tools.jsonString(jobjAns, "isCorrect"));
					answerInfo.setAnswer_name(Tools.jsonString(jobjAns, "answer_name"));
					answerInfo.setQuestion_id(questionId);
					answerInfolist.add(answerInfo);
					// Options are saved one by one inside the loop, so an error on a later option
					// leaves the earlier options saved and the question unsaved.
					database.saveExerciseAnswer(answerInfo);
					id++;
				}
				questionInfo.setExamAnswerInfoList(answerInfolist);
			}
			result.setExamQuestionInfo(questionInfo);

			database.saveExerciseQuestion(questionInfo);
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

}
