/*
 * Turns an upgrade-check response in JSON into a status code, a message and an UpgradeBean holding
 * the version name, download url and file size. parse() is the only shown code that fills it;
 * callers read code and errMsg for the server status and getUpgradeBean() for the offered version.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;

import java.io.IOException;

import org.json.JSONObject;

public class UpgradeBeanResult {
	
	private int code;
	private String errMsg;
	private UpgradeBean upgradeBean;
	
	
	public String getErrMsg() {
		return errMsg;
	}


	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}


	public UpgradeBean getUpgradeBean() {
		return upgradeBean;
	}


	public void setUpgradeBean(UpgradeBean upgradeBean) {
		this.upgradeBean = upgradeBean;
	}


	public int getCode() {
		return code;
	}


	public void setCode(int code) {
		this.code = code;
	}


	/**
	 * Returns null for empty content or the literal text "null". Otherwise it returns a result
	 * object whose UpgradeBean is attached before any JSON is read.
	 */
	public static UpgradeBeanResult parse(String content) throws IOException,Exception {
		
		if(StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content))
			return null;
		
		UpgradeBeanResult upgradeBeanResult = new UpgradeBeanResult();
		
		try {
			UpgradeBean upgradeBean = new UpgradeBean();
			upgradeBeanResult.setUpgradeBean(upgradeBean);
			JSONObject jsonObject = new JSONObject(content);
			if(!jsonObject.isNull("code")){
				upgradeBeanResult.setCode(jsonObject.getInt("code"));
			}
			if(!jsonObject.isNull("message")){
				upgradeBeanResult.setErrMsg(jsonObject.getString("message"));
			}
			if(!jsonObject.isNull("version")){
				upgradeBean.setVersionname(Tools.jsonString(jsonObject, "version"));
			}
			
			if(!jsonObject.isNull("url")){
				upgradeBean.setDownurl(Tools.jsonString(jsonObject, "url"));
			}
			
			if(!jsonObject.isNull("filesize")){
				// The file size is read as an int, with 0 passed as the default, and stored as
				// text, so 2048 becomes "2048".
				upgradeBean.setFilesize(String.valueOf(Tools.jsonInt(jsonObject, "filesize", 0)));
			}
			upgradeBean.setType(1);

		} catch (Exception e) {
		}
		return upgradeBeanResult;
	}

}
