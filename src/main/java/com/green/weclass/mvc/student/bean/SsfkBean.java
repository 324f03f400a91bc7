/*
 * Holds one dormitory feedback entry: text fields for the room, feedback text, latest and overall
 * status and two timestamps, plus a list of PictureBean attachments.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * 宿舍反馈
 *
 */
public class SsfkBean extends BaseBean {
	/**
	 * 宿舍id
	 */
	private String ssno;

	/**
	 * ssmc sits beside ssno and is set separately; no method checks one against the other.
	 */
	private String ssmc;
	/**
	 * 反馈内容
	 */
	private String remark;
	/**
	 * 最新评论状态
	 */
	private String ptzt;
	/**
	 * 评论状态
	 * 未浏览 -1
	 * 已浏览 1
	 * 未回复 2
	 * 未彻底解决 3
	 * 彻底解决 4
	 */
	private String status;

	/**
	 * setTp keeps the caller's list reference, so later changes to that list show through this
	 * bean; tp is null until set, so check before iterating.
	 */
	private List<PictureBean> tp;

	private String create_time;

	private String update_tiem;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<PictureBean> getTp() {
		return tp;
	}

	public void setTp(List<PictureBean> tp) {
		this.tp = tp;
	}

	public String getSsno() {
		return ssno;
	}

	public void setSsno(String ssno) {
		this.ssno = ssno;
	}

	public String getSsmc() {
		return ssmc;
	}

	public void setSsmc(String ssmc) {
		this.ssmc = ssmc;
	}

	public String getPtzt() {
		return ptzt;
	}

	public void setPtzt(String ptzt) {
		this.ptzt = ptzt;
	}

	/**
	 * status is a String, so the codes in its comment arrive as text such as "-1" or "4"; compare
	 * with equals, and note nothing rejects a value outside that list.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * The accessor pair keeps the update_tiem spelling, so bean-convention tools expose the
	 * property as update_tiem; renaming only the field would not change that name.
	 */
	public String getUpdate_tiem() {
		return update_tiem;
	}

	public void setUpdate_tiem(String update_tiem) {
		this.update_tiem = update_tiem;
	}
}
