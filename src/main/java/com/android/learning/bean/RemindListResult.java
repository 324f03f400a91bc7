/*
 * Turns the server's reminder reply into a RemindListResult and also writes the reminders through
 * DatabaseMessage as it goes. When total_rows is present and non-zero it first calls
 * deleteRemindDB. Each info_list entry is then both appended to the returned list and passed to
 * addRemindDB. Blank input, "null" in any letter case, or exactly "{}" gives null. Malformed JSON
 * rethrows the parse exception to the caller.
 */
package com.android.learning.bean;

import com.android.learning.db.DatabaseMessage;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

// 提醒
public class RemindListResult {
	private int code;
	private String message;
	private int total_rows;
	private int updated_rows;
	/**
	 * Starts as an empty list, so a freshly built object never returns null from the getter. A
	 * successful parse replaces it with a new list.
	 */
	private ArrayList<RemindInfo> remindInfoList = new ArrayList<RemindInfo>();
	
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
	public int getTotal_rows() {
		return total_rows;
	}
	public void setTotal_rows(int total_rows) {
		this.total_rows = total_rows;
	}
	public int getUpdated_rows() {
		return updated_rows;
	}
	public void setUpdated_rows(int updated_rows) {
		this.updated_rows = updated_rows;
	}
	public ArrayList<RemindInfo> getRemindInfoList() {
		return remindInfoList;
	}
	public void setRemindInfoList(ArrayList<RemindInfo> remindInfoList) {
		this.remindInfoList = remindInfoList;
	}

	/**
	 * 用来解析从服务器端返回的json
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public static RemindListResult parse(String result) throws Exception {
		RemindListResult api = new RemindListResult();
		// Created before the emptiness check, so it is built even when parse then returns null.
		DatabaseMessage databaseMessage = new DatabaseMessage();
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
			if (!jsonObject.isNull("total_rows")) {
				api.setTotal_rows(jsonObject.getInt("total_rows"));
			}
			if (!jsonObject.isNull("updated_rows")) {
				api.setUpdated_rows(jsonObject.getInt("updated_rows"));
			}
			
			// The clear step only runs when total_rows is non-zero. A reply with total_rows 0 or
			// absent but with entries in info_list adds those entries without clearing first.
			if(api.getTotal_rows()!=0){
				databaseMessage.deleteRemindDB();
			}

			ArrayList<RemindInfo> remindInfoList = new ArrayList<RemindInfo>();
			if (!jsonObject.isNull("info_list")) {
				ArrayList<JSONObject> jsons = JsonRpcUtils.resolveJsonArray(jsonObject.getJSONArray("info_list"));
				for (JSONObject e : jsons) {
					RemindInfo remindInfo = new RemindInfo();
					// 0 is passed as the fallback for an entry with no id.
					remindInfo.setId(Tools.jsonInt(e, "id", 0));
					remindInfo.setSend_time(Tools.jsonString(e, "send_time"));
					remindInfo.setSender(Tools.jsonString(e, "sender"));
					remindInfo.setContent(Tools.jsonString(e, "content"));
					remindInfoList.add(remindInfo);
					
					// Entries are stored one by one as they are built. If a later entry throws,
					// the earlier addRemindDB calls have already run, while the caller only
					// receives the rethrown exception.
					databaseMessage.addRemindDB(remindInfo);
				}
			}
			api.setRemindInfoList(remindInfoList);
		} catch (Exception e) {
			throw e;
		}
		return api;
	}
}
