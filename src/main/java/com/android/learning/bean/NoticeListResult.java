/*
 * Parses a notice list response and keeps the local notice store in step through DatabaseMessage.
 * Header fields are read first. A nonzero total_rows clears the stored notices, and each info_list
 * entry is then both returned and added to the store. It follows the same steps as the news parser
 * but reads info_list instead of datalist. Errors reach the caller.
 */
package com.android.learning.bean;

import com.android.learning.db.DatabaseMessage;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

public class NoticeListResult {
	private int code;
	private String message;
	/**
	 * A nonzero value triggers deleteNoticeDB before the new notices are stored.
	 */
	private int total_rows;
	private int updated_rows;
	private ArrayList<NoticeInfo> noticeInfoList = new ArrayList<NoticeInfo>();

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

	public ArrayList<NoticeInfo> getNoticeInfoList() {
		return noticeInfoList;
	}

	public void setNoticeInfoList(ArrayList<NoticeInfo> noticeInfoList) {
		this.noticeInfoList = noticeInfoList;
	}

	public static NoticeListResult parse(String content) throws Exception {
		DatabaseMessage db = new DatabaseMessage();
		NoticeListResult result = new NoticeListResult();

		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)
				|| "{}".equals(content)) {
			return null;
		}

		try {
			JSONObject json = new JSONObject(content);
			if (!json.isNull("code")) {
				result.setCode(json.getInt("code"));
			}
			if (!json.isNull("message")) {
				result.setMessage(json.getString("message"));
			}
			if (!json.isNull("total_rows")) {
				result.setTotal_rows(json.getInt("total_rows"));
			}
			if (!json.isNull("updated_rows")) {
				result.setUpdated_rows(json.getInt("updated_rows"));
			}

			// When total_rows is 0 or absent, the existing notices are kept and the new ones are
			// appended to them.
			if (result.getTotal_rows() != 0) {
				db.deleteNoticeDB();
			}

			ArrayList<NoticeInfo> noticeInfoList = new ArrayList<NoticeInfo>();
			// A response without info_list yields an empty list, even after the store was cleared
			// above.
			if (!json.isNull("info_list")) {
				ArrayList<JSONObject> jObjList = JsonRpcUtils
						.resolveJsonArray(json.getJSONArray("info_list"));
				for (JSONObject jObj : jObjList) {
					NoticeInfo info = new NoticeInfo();
					// A missing id is stored as 0, so several notices without ids would all share
					// 0.
					info.setId(Tools.jsonInt(jObj, "id", 0));
					info.setTitle(Tools.jsonString(jObj, "title"));
					info.setSubtitle(Tools.jsonString(jObj, "sub_title"));
					info.setDisplayDate(Tools.jsonString(jObj, "display_date"));
					info.setContent(Tools.jsonString(jObj, "content"));
					noticeInfoList.add(info);
					db.addNoticeDB(info);
				}
			}

			result.setNoticeInfoList(noticeInfoList);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
}
