/*
 * Parses the settings reply: code and message when present, plus three string settings. Those
 * three are read through Tools.jsonString whether or not their keys exist. Blank, "null" in any
 * case, or "{}" gives null, and malformed JSON rethrows.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import org.json.JSONObject;

public class SettingsReslut{
    private int code;
    private String message;
    private String server_path;
    /**
     * Kept as the raw string from the reply, with no conversion to a boolean here.
     */
    private String is_allowed_registration;
    private String user_avater_path;

    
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

	public String getServer_path() {
		return server_path;
	}

	public void setServer_path(String server_path) {
		this.server_path = server_path;
	}

	public String getIs_allowed_registration() {
		return is_allowed_registration;
	}

	public void setIs_allowed_registration(String is_allowed_registration) {
		this.is_allowed_registration = is_allowed_registration;
	}
	

	public String getUser_avater_path() {
		return user_avater_path;
	}

	public void setUser_avater_path(String user_avater_path) {
		this.user_avater_path = user_avater_path;
	}

	/**
    *
    *	用来解析从服务器端返回的json
    *
    */
   public static SettingsReslut parse(String result)throws Exception{
	   SettingsReslut reslut = new SettingsReslut();
	   // "null" is matched ignoring case, so "NULL" also yields null, but "{}" must match exactly.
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
   	    	// Unlike code and message, these are not guarded by isNull. An absent key gets
   	    	// whatever Tools.jsonString returns for a missing key.
   	    	reslut.setServer_path(Tools.jsonString(jsonObj, "server_path"));
   	    	reslut.setIs_allowed_registration(Tools.jsonString(jsonObj, "is_allowed_registration"));
   	    	reslut.setUser_avater_path(Tools.jsonString(jsonObj, "user_avater_path"));
   	    } catch (Exception ex) { 
   	        // Rethrown unchanged.
   	        throw ex; 
   	    }
   	    return reslut;
   }
}
