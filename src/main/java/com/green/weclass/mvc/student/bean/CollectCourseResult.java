/*
 * Turns a reply string into a list of CollectionDB entries, saving each one to the local database
 * as it is built. parse rejects blank-like text with null and reads the rest as a JSON array,
 * tagging each entry with the stored user's id and name. If that fails, it re-reads the text as an
 * object carrying code and message.
 */
package com.green.weclass.mvc.student.bean;

import com.android.learning.bean.CollectionDB;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.ApplicationController;
import com.green.weclass.db.Database;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectCourseResult {
    private int                     code;
    private String                  message;
    /**
     * Starts as an empty list, so getCollectList is non-null unless it is set to null.
     */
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

    public static CollectCourseResult parse(String json, String page_num) throws Exception {
        Database dao = new Database();
        
        CollectCourseResult result = new CollectCourseResult();
        // Empty text, "null" in any case, or exactly "{}" return null rather than a result, so
        // callers must test for null. Any other object text falls through to the catch.
        if (StringUtils.isEmpty(json) || "null".equalsIgnoreCase(json) || "{}".equals(json))
            return null;
        try {
            JSONArray jsonArray = new JSONArray(json);

            ArrayList<CollectionDB> collectArray = new ArrayList<CollectionDB>();
            for (JSONObject obj : JsonRpcUtils.resolveJsonArray(jsonArray)) {
                CollectionDB bean = new CollectionDB();
                bean.setCid(Tools.jsonString(obj, "id"));
                bean.setCtype(Tools.jsonString(obj, "item_type"));
                // A non-numeric stored user id makes parseInt throw into the catch. There the
                // array text then fails to parse as an object, and that exception leaves parse.
                bean.setUser_id(Integer.parseInt(Preferences.getUseId(ApplicationController.getInstance())));
                bean.setUser_name(Preferences.getUseName(ApplicationController.getInstance()));
                bean.setTitle(Tools.jsonString(obj, "title"));
                bean.setCtime(Tools.jsonString(obj, "add_time"));
                bean.setCstatus(0);
                bean.setIscollect(1);
                bean.setRef_id(Tools.jsonString(obj, "ref_id"));
                collectArray.add(bean);
                
                // Each entry is saved inside the loop, so entries built before a failing object
                // have already been passed to saveCollectDB by the time the catch runs.
                dao.saveCollectDB(bean);
            }
            result.setCollectList(collectArray);

        }
        catch (Exception e) {
            // Not an array: read an error object instead
            JSONObject jsonObj = new JSONObject(json);
            // Example: {"code":5,"message":"x"} fails as an array and yields code 5, message "x"
            // and an empty list.
            if (!jsonObj.isNull("code"))
                result.setCode(jsonObj.getInt("code"));
            if (!jsonObj.isNull("message"))
                result.setMessage(jsonObj.getString("message"));
        }
        return result;
    }

}
