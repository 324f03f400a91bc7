/*
 * Parses a course's comment list and replaces that course's stored comments with it. Parsing first
 * deletes the course's rows through DatabaseCourseware. For a JSON array it then builds one
 * CommentDB per element, tagged with the given course id, and saves each one as it goes. Non-array
 * JSON is read as an error object for its code and message.
 */
package com.android.learning.bean;

import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListResult {

	private int code;
	private String message;
	private ArrayList<CommentDB> commentDBList = new ArrayList<CommentDB>();
	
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
	public ArrayList<CommentDB> getCommentDBList() {
		return commentDBList;
	}
	public void setCommentDBList(ArrayList<CommentDB> commentDBList) {
		this.commentDBList = commentDBList;
	}
	
	public static CommentListResult parse(String jsonString, String mCourseId) throws Exception {
		
		DatabaseCourseware mDatabaseCourseware = new DatabaseCourseware();
		//先删除课件评论数据表中对应的数据
		mDatabaseCourseware.deleteCommentDBByCourseId(mCourseId);
		
		CommentListResult mCommentListResult = new CommentListResult();
		// Reached after the delete, so an empty, "null" or "{}" response leaves the course with no
		// stored comments and returns null.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			return null;
		}
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<CommentDB> commentDBList = new ArrayList<CommentDB>();
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			for (JSONObject jsonObject : jsonObjectList) {
				CommentDB mCommentDB = new CommentDB();
				mCommentDB.setCourseId(mCourseId);
				mCommentDB.setUserName(Tools.jsonString(jsonObject, "username"));
				mCommentDB.setContent(Tools.jsonString(jsonObject, "comment"));
				mCommentDB.setCreateTime(Tools.jsonString(jsonObject, "rate_date"));
				mCommentDB.setRating(Tools.jsonString(jsonObject, "score"));
				commentDBList.add(mCommentDB);
				//插入一条数据到评论数据表
				mDatabaseCourseware.saveCommentDB(mCommentDB);
			}
			mCommentListResult.setCommentDBList(commentDBList);
			
			return mCommentListResult;
		} catch (Exception e) {
			// An error object such as {"code":2,"message":"m"} sets both fields and leaves the
			// list empty; the course's old comments were already removed before this point.
			JSONObject jsonObject = new JSONObject(jsonString);
			if (!jsonObject.isNull("code")) {
				mCommentListResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				mCommentListResult.setMessage(jsonObject.getString("message"));
			}
		}
		
		return mCommentListResult;
	}
	
}
