package com.android.learning.bean;

/**
 * The latest app version offered by App.Auth get_latest_version.
 * type 1 = the reply was read to the end.
 */
public class UpgradeBean {

	private String versionname;
	private String downurl;
	private String filesize;
	private String description;
	private int type;

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getDescription() {
		return description;
	}

	public void setType(int type) {
		this.type = type;
	}
}
