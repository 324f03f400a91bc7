/*
 * Holds the latest version's number, download address and byte size, filled from a JSON response
 * by parse(). Any JSON failure in parse() is rethrown to the caller rather than producing a partly
 * filled object.
 */
package com.android.learning.bean;

import com.android.learning.utils.StringUtils;

import org.json.JSONObject;

/*
 * 当前最新版本信息
 *   */
public class VersionInfo {
	
	private String version;  //版本号
	private String url; 	// 地址
	private String filesize;  //文件字节数
	
	public VersionInfo() {
		super();
	}
	
	public VersionInfo(String version, String url, String filesize) {
		super();
		this.version = version;
		this.url = url;
		this.filesize = filesize;
	}
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	/**
	 * Returns null for empty content, the text "null" or exactly "{}". A key that is absent or
	 * JSON null leaves its field null, so "{ }" with a space passes the check and yields an object
	 * whose fields are all null.
	 */
	public static VersionInfo parse(String content) throws Exception {
		VersionInfo versionInfo = new VersionInfo();
		
		if(StringUtils.isEmpty(content) || "null".equalsIgnoreCase(content)|| "{}".equals(content))
			return null;
		try {
			JSONObject jsonObject = new JSONObject(content);
			
			if(!jsonObject.isNull("version")){
				versionInfo.setVersion(jsonObject.getString("version"));
			}
			
			if(!jsonObject.isNull("url")){
				versionInfo.setUrl(jsonObject.getString("url"));
			}
			
			if(!jsonObject.isNull("filesize")){
				versionInfo.setFilesize(jsonObject.getString("filesize"));
			}
			
		} catch (Exception e) {
			throw e;
		}
		return versionInfo;
	}	

}
