/*
 * Parses a graded exam paper into a tree: question types from data_list, each holding its
 * questions from subQList. Each question holds its answer options from answers and, when present,
 * combined sub-questions from comboSubQList, which getSubQuestion reads one level deep. Two string
 * lists summarise the type names. parse returns null for blank, "null" or "{}" input and rethrows
 * any failure. getSubQuestion instead swallows JSONException and returns what it had collected.
 */
package com.android.learning.bean;

import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试
 * 
 * */
public class ScoreDetailResult {
	private int code;
	private String message;//提示信息
    /**
     * All three lists start empty in the constructor. A reply missing any of these keys therefore
     * leaves an empty list rather than null.
     */
    private ArrayList<String> quiz_question_type;//题类型，即题的类型汇总
    private ArrayList<String> quiz_qtype;//题型，即题型汇总
    private ArrayList<ExamQuestionType> examQuestionTypes;//题型列表
    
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
	
	/**
	 * Seeding empty lists here is what keeps the getters non-null after parsing a reply that lacks
	 * some keys.
	 */
	public ScoreDetailResult(){
		quiz_question_type = new ArrayList<String>();
		quiz_qtype = new ArrayList<String>();
		examQuestionTypes = new ArrayList<ExamQuestionType>();
		
	}
	
    /**
    *
    *	用来解析从服务器端返回的json
    *
    */
   public static ScoreDetailResult parse(String result)throws Exception{
	   // Built before the emptiness check and simply discarded when null is returned.
	   ScoreDetailResult reslut = new ScoreDetailResult();
   	if(StringUtils.isEmpty(result) || "null".equalsIgnoreCase(result) || "{}".equals(result))
   			return null;
   	
   	    try { 
   	    	JSONObject jsonObj = new JSONObject(result);
   	    	if(!jsonObj.isNull("code")){
   	    		reslut.setCode(jsonObj.getInt("code"));
   	    	}
   	    	if(!jsonObj.isNull("message")){
   	    		reslut.setMessage(jsonObj.getString("message"));
   	    	}
   	    	
   	    	// If any element fails to read, the whole parse aborts through the rethrow below
   	    	// instead of skipping that element.
   	    	if(!jsonObj.isNull("quiz_question_type")){
   	    		JSONArray jsonArray = jsonObj.getJSONArray("quiz_question_type");
   	    		ArrayList<String> strings = new ArrayList<String>();
   	    		for(int i=0;i<jsonArray.length();i++){
   	    			strings.add(jsonArray.getString(i));
   	    		}
   	    		reslut.setQuiz_question_type(strings);
   	    	}
   	    	
   	    	if(!jsonObj.isNull("quiz_qtype")){
   	    		JSONArray jsonArray = jsonObj.getJSONArray("quiz_qtype");
   	    		ArrayList<String> strings = new ArrayList<String>();
   	    		for(int i=0;i<jsonArray.length();i++){
   	    			strings.add(jsonArray.getString(i));
   	    		}
   	    		reslut.setQuiz_qtype(strings);
   	    	}
   	    	
   	    	if(!jsonObj.isNull("data_list")){
   	    		ArrayList<JSONObject> jsons= JsonRpcUtils.resolveJsonArray(jsonObj.getJSONArray("data_list"));
   				/* 遍历题型list*/
   				ArrayList<ExamQuestionType> examQuestionTypes = new ArrayList<ExamQuestionType>();
   				for(JSONObject e: jsons) {
   					ExamQuestionType questionType = new ExamQuestionType();
   					// qtype_count and qtype_score pass 0 as the fallback.
   					questionType.setQtype_name(Tools.jsonString(e, "qtype_name"));
   					questionType.setQtype_count(Tools.jsonInt(e, "qtype_count", 0));
   					questionType.setQtype_score(Tools.jsonInt(e, "qtype_score", 0));
   					
   					// A type without subQList is still added, but its question list is never set.
   					if(!e.isNull("subQList")){
   						ArrayList<JSONObject> jsonQs = JsonRpcUtils.resolveJsonArray(e.getJSONArray("subQList"));
   						/* 遍历该题型下的题list*/
   	   					ArrayList<ExamQuestionInfo> examQuestionInfos = new ArrayList<ExamQuestionInfo>();
   	   					for(JSONObject q:jsonQs){
   	   						ExamQuestionInfo questionInfo = new ExamQuestionInfo();
   	   						questionInfo.setQuestionId(Tools.jsonString(q, "questionId"));
   	   						questionInfo.setAnswerType(Tools.jsonString(q, "answerType"));
   	   						// The answer text comes from the key correct_answer_str.
   	   						questionInfo.setAnswerTxt(Tools.jsonString(q, "correct_answer_str"));
   	   						questionInfo.setQuestionName(Tools.jsonString(q, "questionName"));
   	   						questionInfo.setQuestion_attr(Tools.jsonString(q, "question_attr"));
   	   						questionInfo.setKPTitle(Tools.jsonString(q, "KPTitle"));
   	   						
   	   						if(!q.isNull("answers")){
   	   							// optJSONArray returns null when answers is present but not an
   	   							// array. That is why ats is null-checked, and such a question gets
   	   							// an empty answer list instead of failing the parse.
   	   							JSONArray ats= q.optJSONArray("answers");
								ArrayList<ExamAnswerInfo> examAnswerInfos = new ArrayList<ExamAnswerInfo>();
								if(ats!=null){
									for(int i=0;i<ats.length();i++){
										JSONObject tmpJson;
										ExamAnswerInfo answerInfo ;
										tmpJson = ats.getJSONObject(i); 
										answerInfo =  new ExamAnswerInfo();
										// answerId passes 0 as the fallback.
										answerInfo.setAnswerId(Tools.jsonInt(tmpJson, "answerId", 0));
										answerInfo.setIsCorrect(Tools.jsonString(tmpJson, "isCorrect"));
										answerInfo.setOrder_name(Tools.jsonString(tmpJson, "order_name"));
										answerInfo.setAnswer_name(Tools.jsonString(tmpJson, "answer_name"));
											
										examAnswerInfos.add(answerInfo);
									}
								}
								questionInfo.setExamAnswerInfoList(examAnswerInfos);
   	   						}
   	   						
   	   						// Sub-questions are read only one level deep: a comboSubQList inside a
   	   						// sub-question is not read.
   	   						if(!q.isNull("comboSubQList")){
   	   							questionInfo.setSubQuestionList(getSubQuestion(q));
   	   						}
   	   						
   	   						examQuestionInfos.add(questionInfo);
   	   					}
   	   					questionType.setExamQuestionInfoList(examQuestionInfos);
   					}
   					
   					examQuestionTypes.add(questionType);
   				}
   				
   				reslut.setExamQuestionTypes(examQuestionTypes);
   	    	}
   	      
   	    } catch (Exception ex) { 
   	        // Rethrown unchanged, so callers see the original JSON or parsing exception.
   	        throw ex; 
   	    }
   	    return reslut;
   }
   
   //获取子题
   private static ArrayList<ExamQuestionInfo> getSubQuestion(JSONObject subQ){
	    ArrayList<ExamQuestionInfo> examQuestionInfos = new ArrayList<ExamQuestionInfo>();
	    try{
			ArrayList<JSONObject> jsonQs = JsonRpcUtils.resolveJsonArray(subQ.getJSONArray("comboSubQList"));
			/* 遍历该题型下的题list*/
			for(JSONObject q:jsonQs){
				ExamQuestionInfo questionInfo = new ExamQuestionInfo();
				questionInfo.setQuestionId(Tools.jsonString(q, "questionId"));
				questionInfo.setAnswerType(Tools.jsonString(q, "answerType"));
				questionInfo.setAnswerTxt(Tools.jsonString(q, "correct_answer_str"));
				questionInfo.setQuestionName(Tools.jsonString(q, "questionName"));
				questionInfo.setQuestion_attr(Tools.jsonString(q, "question_attr"));
				questionInfo.setKPTitle(Tools.jsonString(q, "KPTitle"));
				
				if(!q.isNull("answers")){
					// Unlike parse, this uses getJSONArray, which throws when answers is not an
					// array, triggering the partial return described above.
					JSONArray ats= q.getJSONArray("answers");
					ArrayList<ExamAnswerInfo> examAnswerInfos = new ArrayList<ExamAnswerInfo>();
					for(int i=0;i<ats.length();i++){
						JSONObject tmpJson;
						ExamAnswerInfo answerInfo ;
						tmpJson = ats.getJSONObject(i); 
						answerInfo =  new ExamAnswerInfo();
						answerInfo.setAnswerId(Tools.jsonInt(tmpJson, "answerId", 0));
						answerInfo.setIsCorrect(Tools.jsonString(tmpJson, "isCorrect"));
						answerInfo.setOrder_name(Tools.jsonString(tmpJson, "order_name"));
						answerInfo.setAnswer_name(Tools.jsonString(tmpJson, "answer_name"));

						examAnswerInfos.add(answerInfo);
					}
					questionInfo.setExamAnswerInfoList(examAnswerInfos);
				}
				
				examQuestionInfos.add(questionInfo);
			}
	    }catch(JSONException e){
	    	e.printStackTrace();
	    }
	    
	    return examQuestionInfos;
   }
}
