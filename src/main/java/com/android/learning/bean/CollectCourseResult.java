/*
 * Turns a server response into a list of collected items and stores each one locally as it is
 * read. A JSON array yields one CollectionDB per element, tagged with the current user from
 * ExamApplication and saved through Database.saveCollectDB. The filled list is returned on the
 * result. Any other JSON text is read as an error object whose code and message are copied,
 * leaving the list empty.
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

public class CollectCourseResult {

	private int code;
	private String message;
	private ArrayList<CollectionDB> collectList = new ArrayList<CollectionDB>();
	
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
	public ArrayList<CollectionDB> getCollectList() {
		return collectList;
	}
	public void setCollectList(ArrayList<CollectionDB> collectList) {
		this.collectList = collectList;
	}
	
	public static CollectCourseResult parse(String jsonString, String keyWords) throws Exception {
		Database db = new Database();
		CollectCourseResult mCollectCourseResult = new CollectCourseResult();
		// Empty text, "null" in any case, or "{}" give null rather than a result, so callers must
		// check for null.
		if (StringUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString)
				|| "{}".equals(jsonString)) {
			return null;
		}
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			ArrayList<CollectionDB> CollectList = new ArrayList<CollectionDB>();
			ArrayList<JSONObject> jsonObjectList = JsonRpcUtils.resolveJsonArray(jsonArray);
			for (JSONObject jsonObject : jsonObjectList) {
				CollectionDB mCollectionDB = new CollectionDB();
				mCollectionDB.setCid(Tools.jsonString(jsonObject, "id"));
				mCollectionDB.setCtype(Tools.jsonString(jsonObject, "item_type"));
				mCollectionDB.setUser_id(ExamApplication.getInstance().userId);
				mCollectionDB.setUser_name(ExamApplication.getInstance().username);
				mCollectionDB.setTitle(Tools.jsonString(jsonObject, "title"));
				mCollectionDB.setCtime(Tools.jsonString(jsonObject, "add_time"));
				// Every row gets cstatus 0 and iscollect 1, whatever the element holds.
				mCollectionDB.setCstatus(0);
				mCollectionDB.setIscollect(1);
				mCollectionDB.setRef_id(Tools.jsonString(jsonObject, "ref_id"));
				CollectList.add(mCollectionDB);
				db.saveCollectDB(mCollectionDB);
			}
			mCollectCourseResult.setCollectList(CollectList);
			
			return mCollectCourseResult;
		} catch (Exception e) {
			// Reached when the text is not an array: {"code":1,"message":"x"} gives code 1 and
			// message x. If an array fails partway, parsing it as an object throws and the
			// exception reaches the caller, with the rows before it already saved.
			JSONObject jsonObject = new JSONObject(jsonString);
			if (!jsonObject.isNull("code")) {
				mCollectCourseResult.setCode(jsonObject.getInt("code"));
			}
			if (!jsonObject.isNull("message")) {
				mCollectCourseResult.setMessage(jsonObject.getString("message"));
			}
		}
		
		return mCollectCourseResult;
	}
	
}
