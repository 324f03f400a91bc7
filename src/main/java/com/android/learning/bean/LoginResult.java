/*
 * Reads a login response into a LoginResult. A successful parse always sets code and message, and
 * it sets user_id only when code is 1. A missing field or malformed JSON throws to the caller.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;

import org.json.JSONObject;

public class LoginResult {

	/**
	 * The value 111 survives only on an object that parse has not filled, because parse overwrites
	 * it whenever it returns an object.
	 */
	private int errorCode = 111;
	private String msg = null;
	private int userId = 0;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public static LoginResult parse(String content) throws Exception {
		LoginResult loginResult = new LoginResult();

		if (StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)
				|| "{}".equals(content)) {
			return null;
		}

		try {
			JSONObject json = new JSONObject(content);
			// Code 1 requires user_id to be present, otherwise getInt throws. Any other code
			// leaves userId at 0.
			if (json.getInt("code") == 1) {
				loginResult.setErrorCode(json.getInt("code"));
				loginResult.setMsg(json.getString("message"));
				loginResult.setUserId(json.getInt("user_id"));
			} else {
				loginResult.setErrorCode(json.getInt("code"));
				loginResult.setMsg(json.getString("message"));
			}
			return loginResult;
		} catch (Exception e) {
			throw e;
		}
	}
}
