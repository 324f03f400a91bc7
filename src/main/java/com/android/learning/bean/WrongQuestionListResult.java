/*
 * Parses a server reply listing wrongly answered questions, builds ExamQuestionInfo objects with
 * their answer choices, and writes each into the local database as it goes. For every question it
 * saves the answers first, then the question, then a CollectionDB entry of type "wrongquestion"
 * that links the current user to that question. An error reply arrives as a JSON object rather
 * than an array and is read for code and message.
 */
package com.android.learning.bean;

import android.util.Log;

import com.android.learning.ExamApplication;
import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WrongQuestionListResult {
	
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
	 * poolId and kp_id are not read from the JSON; they are copied onto every parsed question
	 * before it is saved. Returns null for empty content, "null" or "{}".
	 */
	public static WrongQuestionListResult parse(String content,String poolId,String kp_id) throws Exception {
		
		Log.d("WrongQuestionListResult", String.valueOf(content));
		Database db = new Database();
		
		WrongQuestionListResult wrongQuestionListResult = new WrongQuestionListResult();
		
		if(StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)|| "{}".equals(content))
			return null;
		
		try {
			
			JSONArray jsonArray = new JSONArray(content);
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			
			ExamQuestionInfo wrongQuestionInfo;
			ArrayList<ExamQuestionInfo> questionInfoList = new ArrayList<ExamQuestionInfo>();
			
			for(JSONObject jsonObject:jsonObjectList){
				wrongQuestionInfo = new ExamQuestionInfo();
				wrongQuestionInfo.setAnswerType(Tools.jsonString(jsonObject, "type"));
				wrongQuestionInfo.setQuestionName(Tools.jsonString(jsonObject, "question"));
				wrongQuestionInfo.setAnswerTxt(Tools.jsonString(jsonObject, "answer"));
				// The question id is read once and reused as the question_id of each of its
				// answers, and as both cid and ref_id of the collection entry.
				String question_id = Tools.jsonString(jsonObject, "id");
				wrongQuestionInfo.setQuestionId(question_id); 
				wrongQuestionInfo.setDescription(Tools.jsonString(jsonObject, "description"));
				
				if(!jsonObject.isNull("answers")){
					
					ArrayList<ExamAnswerInfo> examAnswerInfoList = new ArrayList<ExamAnswerInfo>();
					ExamAnswerInfo examAnswerInfo;
					
					ArrayList<JSONObject> answer_jsonObjectList= JsonRpcUtils.resolveJsonArray(jsonObject.getJSONArray("answers"));
					// Answer ids are positions within this question's answers and restart at 1 for
					// each question, so three answers get ids 1, 2 and 3.
					int i=1;
					for(JSONObject answer_jsonObject:answer_jsonObjectList){
						examAnswerInfo = new ExamAnswerInfo();
						examAnswerInfo.setAnswerId(i);
						examAnswerInfo.setIsCorrect(Tools.jsonString(answer_jsonObject, "isCorrect"));
						examAnswerInfo.setAnswer_name(Tools.jsonString(answer_jsonObject, "answer_name"));
						examAnswerInfo.setQuestion_id(question_id);
						examAnswerInfoList.add(examAnswerInfo);
						// Each answer is saved as soon as it is built, before its question. If a
						// later step throws, rows already saved stay in the database.
						db.saveExerciseAnswer(examAnswerInfo);
						i++;
					}
					wrongQuestionInfo.setExamAnswerInfoList(examAnswerInfoList);
				}
				
				wrongQuestionInfo.setPool_id(poolId);
				wrongQuestionInfo.setKp_id(kp_id);
				questionInfoList.add(wrongQuestionInfo);
				db.saveExerciseQuestion(wrongQuestionInfo);
				// The entry has cstatus 0 and iscollect 1, a timestamp taken at parse time, and
				// the application's current user id and name.
				CollectionDB collect = new CollectionDB();
				collect.setCid(wrongQuestionInfo.getQuestionId());
				collect.setCtype("wrongquestion");
				collect.setUser_id(ExamApplication.getInstance().userId);
				collect.setUser_name(ExamApplication.getInstance().username);
				collect.setTitle(wrongQuestionInfo.getQuestionName());
				collect.setCtime(Tools.formatDateTimeNow());
				collect.setCstatus(0);
				collect.setIscollect(1);
				collect.setRef_id(wrongQuestionInfo.getQuestionId());
				db.saveCollectDB(collect);
			}
			wrongQuestionListResult.setExerciseQuestionList(questionInfoList);
		} catch (Exception e) {			
			// Reached when the content is an object and also when any step in the loop throws. In
			// the latter case the array text cannot be read as an object either, so the exception
			// propagates.
			JSONObject jsonObject = new JSONObject(content);
			
			if(!jsonObject.isNull("code")){
				wrongQuestionListResult.setCode(jsonObject.getInt("code"));
			}
			if(!jsonObject.isNull("message")){
				wrongQuestionListResult.setMessage(jsonObject.getString("message"));
			}
		}
		return wrongQuestionListResult;
	}
	
}
