/*
 * Parses the server's list of wrong-question groups and mirrors it into the local database. A
 * success reply is a JSON array whose objects become WrongBank entries, each saved through
 * Database as it is read. An error reply is a JSON object that carries code and message instead.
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

public class WrongBankListResult {
	
	private int code;
	private String message;
	private ArrayList<WrongBank> wrongBankList = new ArrayList<WrongBank>();
	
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
	public ArrayList<WrongBank> getWrongBankList() {
		return wrongBankList;
	}
	public void setWrongBankList(ArrayList<WrongBank> wrongBankList) {
		this.wrongBankList = wrongBankList;
	}
	
	/**
	 * Returns null for empty content, "null" or "{}". If the content is not an array, the
	 * JSONArray constructor throws and the catch block reads it as an object; if that also fails,
	 * the exception leaves the method.
	 */
	public static WrongBankListResult parse(String content) throws Exception {

		Log.d("WrongBankListResult", String.valueOf(content));
		Database db = new Database();
		WrongBankListResult wrongBankListResult = new WrongBankListResult();

		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)
				|| "{}".equals(content))
			return null;
		
		try {
			JSONArray array =new JSONArray(content);
			// Stored groups are cleared only when the new list has entries, so an empty array "[]"
			// keeps the old rows and returns an empty list.
			if(array.length() !=0){
				db.deleteWrongBank();
			}

			WrongBank wrongBank;

			ArrayList<WrongBank> wrongBankList = new ArrayList<WrongBank>();

			for (JSONObject jsonObject : JsonRpcUtils.resolveJsonArray(array)) {
				wrongBank = new WrongBank();
				// Only id, pool number and name are read here; question_count and questions stay
				// null.
				wrongBank.setId(Tools.jsonString(jsonObject, "id"));
				wrongBank.setPool_no(Tools.jsonString(jsonObject, "pool_no"));
				wrongBank.setPool_name(Tools.jsonString(jsonObject, "pool_name"));
				wrongBankList.add(wrongBank);
				db.saveWrongBank(wrongBank);
			}
			wrongBankListResult.setWrongBankList(wrongBankList);
		} catch (Exception e) {

			JSONObject jsonObject = new JSONObject(content);

			if (!jsonObject.isNull("code")) {
				wrongBankListResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				wrongBankListResult.setMessage(jsonObject.getString("message"));
			}
		}
		return wrongBankListResult;
	}
	
}
