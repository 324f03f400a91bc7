/*
 * Parses a news list response and refreshes the local news store through DatabaseMessage. It reads
 * code, message, total_rows and updated_rows first. If total_rows is nonzero, it clears the stored
 * news. It then adds each datalist entry to both the returned list and the store. Errors propagate
 * to the caller.
 */
package com.android.learning.bean;

import com.android.learning.db.DatabaseMessage;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsListResult {
	private int code;
	private String message;
	/**
	 * This count decides whether the stored news is cleared before the new entries are added.
	 */
	private int total_rows;
	private int updated_rows;
	private ArrayList<NewsInfo> newsInfoList = new ArrayList<NewsInfo>();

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

	public ArrayList<NewsInfo> getNewsInfoList() {
		return newsInfoList;
	}

	public void setNewsInfoList(ArrayList<NewsInfo> newsInfoList) {
		this.newsInfoList = newsInfoList;
	}

	public static NewsListResult parse(String content) throws Exception {
		DatabaseMessage db = new DatabaseMessage();
		NewsListResult result = new NewsListResult();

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

			// A total_rows of zero or a missing total_rows leaves the stored news in place, so the
			// datalist entries are added on top of it.
			if (result.getTotal_rows() != 0) {
				db.deleteNewsDB();
			}

			ArrayList<NewsInfo> newsInfoList = new ArrayList<NewsInfo>();
			// Without datalist the returned list is empty, even if the store was just cleared.
			if (!json.isNull("datalist")) {
				ArrayList<JSONObject> jObjList = JsonRpcUtils
						.resolveJsonArray(json.getJSONArray("datalist"));
				for (JSONObject jObj : jObjList) {
					NewsInfo info = new NewsInfo();
					// A missing id becomes 0.
					info.setId(Tools.jsonInt(jObj, "id", 0));
					info.setTitle(Tools.jsonString(jObj, "title"));
					info.setSubtitle(Tools.jsonString(jObj, "sub_title"));
					info.setDisplayDate(Tools.jsonString(jObj, "display_date"));
					info.setContent(Tools.jsonString(jObj, "content"));
					newsInfoList.add(info);
					db.addNewsDB(info);
				}
			}

			result.setNewsInfoList(newsInfoList);
			return result;
		} catch (Exception e) {
			throw e;
		}
	}
}
