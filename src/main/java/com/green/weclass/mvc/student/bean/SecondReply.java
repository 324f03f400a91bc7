/*
 * Holds one reply record: four text fields for the replier's photo, name, content and date, plus
 * an int reply count.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 闲置物品回复
 * 
 * 
 */
public class SecondReply extends BaseBean {

	/** 回复者头像 */
	private String r_photo;
	/** 回复者姓名 */
	private String r_name;
	/** 回复内容 */
	private String content;
	/** 回复日期 */
	private String date;

	/** 回复数量 */
	private int commentnum;

	// 回复者头像r_photo---String，回复者姓名r_name---String ，回复内容content---String ，回复日期date---String
	public void setR_photo(String r_photo) {
		this.r_photo = r_photo;
	}

	/**
	 * The accessors keep the underscore names, so bean-convention tools expose properties r_photo
	 * and r_name exactly as written.
	 */
	public void setR_name(String r_name) {
		this.r_name = r_name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	// 闲置物品回复数量commentnum---int
	public void setCommentnum(int commentnum) {
		// commentnum is a primitive int, so an unset count reads as 0 rather than null, and a
		// caller cannot tell an empty count from one never filled.
		this.commentnum = commentnum;
	}

	public String getR_photo() {
		return r_photo;
	}

	public String getR_name() {
		return r_name;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getCommentnum() {
		return commentnum;
	}

}
