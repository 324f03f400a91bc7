/*
 * Parses the exam-list reply into ExamInfoDB rows and also writes them through Database.
 * deleteExam runs once before the first row is saved, then saveExam runs once per row in reply
 * order. The returned result carries code, message and the same rows that were saved.
 */
package com.android.learning.bean;

import com.android.learning.ExamApplication;
import com.android.learning.db.Database;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamListResult {

	private int code;
	private String message;
	/**
	 * Filled by parse with the rows read from datalist; empty when datalist is absent or has no
	 * elements.
	 */
	private ArrayList<ExamInfoDB> zhentiGroupDBList = new ArrayList<ExamInfoDB>();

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

	public ArrayList<ExamInfoDB> getZhentiGroupDBList() {
		return zhentiGroupDBList;
	}

	public void setZhentiGroupDBList(ArrayList<ExamInfoDB> zhentiGroupDBList) {
		this.zhentiGroupDBList = zhentiGroupDBList;
	}

	/**
	 * Returns null for an empty string, "null" in any case, or exactly "{}". A JSON error escapes
	 * to the caller, possibly after deleteExam and some saveExam calls have already run.
	 */
	public static ExamListResult parse(String response) throws Exception {
		Database database = new Database();
		ExamListResult result = new ExamListResult();
		if (StringUtils.isEmpty(response) || "null".equalsIgnoreCase(response) || "{}".equals(response))
			return null;
		try {
			JSONObject responseJson = new JSONObject(response);
			if (!responseJson.isNull("code"))
				result.setCode(responseJson.getInt("code"));
			if (!responseJson.isNull("message"))
				result.setMessage(responseJson.getString("message"));
			ArrayList<ExamInfoDB> examInfoList = new ArrayList<ExamInfoDB>();
			if (!responseJson.isNull("datalist")) {
				JSONArray array = responseJson.getJSONArray("datalist");
				ArrayList<JSONObject> jsonlist = JsonRpcUtils.resolveJsonArray(array);
				// deleteExam is called only when datalist has at least one element, so an empty or
				// missing list leaves the database as it was.
				if (jsonlist.size() > 0)
					database.deleteExam();
				for (JSONObject jobj : jsonlist) {
					ExamInfoDB examInfo = new ExamInfoDB();
					examInfo.setExam_id(Tools.jsonString(jobj, "exam_id"));
					examInfo.setCode(Tools.jsonString(jobj, "code"));
					examInfo.setTitle(Tools.jsonString(jobj, "title"));
					examInfo.setMax_duration(Tools.jsonInt(jobj, "max_duration", 0));
					examInfo.setMax_attempt(Tools.jsonInt(jobj, "max_attempt", 0));
					examInfo.setPass_score(Tools.jsonInt(jobj, "pass_score", 60));
					examInfo.setQuestion_count(Tools.jsonInt(jobj, "question_count", 0));
					// user_id comes from the running ExamApplication instance, not from the reply.
					examInfo.setUser_id(String.valueOf(ExamApplication.getInstance().userId));
					examInfo.setStart_date(Tools.jsonString(jobj, "available_start_date"));
					examInfo.setEnd_date(Tools.jsonString(jobj, "available_end_date"));
					examInfo.setAttempt_times(Tools.jsonInt(jobj, "attempt_times", 0));
					examInfo.setPaper_score(Tools.jsonInt(jobj, "paper_score", 100));
					examInfo.setQuiz_id(Tools.jsonString(jobj, "quiz_id"));
					examInfo.setPaper_id(Tools.jsonString(jobj, "paper_id"));
					examInfo.setTrack_id(Tools.jsonString(jobj, "track_id"));
					examInfo.setType(Tools.jsonString(jobj, "type"));
					examInfo.setDescription(Tools.jsonString(jobj, "description"));
					// create_titme is stamped with the parse time through Tools.formatDateTimeNow,
					// and every row starts with is_exam set to 0.
					examInfo.setCreate_titme(Tools.formatDateTimeNow());
					examInfo.setIs_exam(0);
					examInfoList.add(examInfo);
					database.saveExam(examInfo);
				}
			}
			result.setZhentiGroupDBList(examInfoList);
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

}
