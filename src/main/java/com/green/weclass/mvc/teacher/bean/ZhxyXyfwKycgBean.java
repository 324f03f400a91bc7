/*
 * Holds one record of eleven String properties on top of BaseBean, with pass-through getters and
 * setters and no checks. Its tjxy, tjyx, fbsj, yxbz, bz and timestamp fields share names with
 * ZhxyXyfwXmxqBean, but the two classes share no code beyond BaseBean, so changing one leaves the
 * other as it is.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyXyfwKycgBean extends BaseBean {
	private String bxxs ;
	private String jgh ;
	private String kycgmc ;
	private String fbsj ;
	private String rddj ;
	private String tjxy ;
	private String tjyx ;
	private String yxbz ;
	private String bz ;
	private String kycgljdz ;
	/**
	 * timestamp is plain text rather than a numeric or date type, and no format or ordering is
	 * enforced, so comparing two values compares them as strings.
	 */
	private String timestamp;

	public String getBxxs() {
		return bxxs;
	}

	public void setBxxs(String bxxs) {
		this.bxxs = bxxs;
	}

	public String getJgh() {
		return jgh;
	}

	public void setJgh(String jgh) {
		this.jgh = jgh;
	}

	public String getKycgmc() {
		return kycgmc;
	}

	public void setKycgmc(String kycgmc) {
		this.kycgmc = kycgmc;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getRddj() {
		return rddj;
	}

	public void setRddj(String rddj) {
		this.rddj = rddj;
	}

	public String getTjxy() {
		return tjxy;
	}

	public void setTjxy(String tjxy) {
		this.tjxy = tjxy;
	}

	public String getTjyx() {
		return tjyx;
	}

	public void setTjyx(String tjyx) {
		this.tjyx = tjyx;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getKycgljdz() {
		return kycgljdz;
	}

	public void setKycgljdz(String kycgljdz) {
		this.kycgljdz = kycgljdz;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
