/*
 * Parses a reply that carries only a status code and a message. An absent code stays 0 and an
 * absent message stays null. Blank, "null" or "{}" input gives null, and malformed JSON rethrows.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;

import org.json.JSONObject;

public class SuccessReslut {

	private int code;
	private String message;
	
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
	
	/**
	 *
	 *	用来解析从服务器端返回的json
	 *
	 */
	public static SuccessReslut parse(String result)throws Exception{
		SuccessReslut reslut = new SuccessReslut();
		if(StringUtils.isEmpty(result) || "null".equalsIgnoreCase(result) || "{}".equals(result))
			return null;

		try { 
			JSONObject jsonObj = new JSONObject(result);
			// Guarded by isNull, so a JSON null code leaves the default 0 rather than throwing.
			if(!jsonObj.isNull("code")){
				reslut.setCode(jsonObj.getInt("code"));
			}
			if(!jsonObj.isNull("message")){
				reslut.setMessage(jsonObj.getString("message"));
			}
		} catch (Exception ex) { 
			throw ex; 
		}
		return reslut;
	}
	
}
