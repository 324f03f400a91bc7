/*
 * Holds one journal entry as mutable properties in a subclass of BaseBean: nineteen Strings and
 * one List of TDJournalPJBean named diary_comment. Each field has one getter and one setter that
 * only read or assign it, with no parsing, checks or defaults, so unset fields stay null and flags
 * and dates come back exactly as the text that was set. The accessors follow the get/set plus
 * field-name pattern, e.g. getCount_all for count_all, so JavaBean property names match the field
 * names, and renaming an accessor changes the property name.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class TDJournalBean extends BaseBean {
	private String content;
	private String count_all;
	private String dia_time;
	/**
	 * Kept as a String, not a boolean; the bean never interprets it, so callers test its text.
	 */
	private String has_attachment;
	private String q_id;
	private String specific_time;
	private String subject;
	private String user_name;
	private String editable;// 是否可编辑
	private String reply_flag;// 是否可回复
	private String dia_type_desc;// 日志类型描述
	private String dia_date;// 记录日期
	/**
	 * The attachment fields are set one by one and none updates another; setting attachment_links
	 * leaves attachment_link and attachment_id unchanged.
	 */
	private String attachment_id;// 附件Id
	private String attachment_name;// 附件名
	private String attachment_link;// 附件链接
	private String attachment_links;// 附件链接多个
	/**
	 * Not computed from diary_comment; the flag and the list are set separately.
	 */
	private String is_comments;// 是否有点评
	private List<TDJournalPJBean> diary_comment;// 点评列表
	private String gxid;// 关系id
	private String gxname;// 关系name

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCount_all() {
		return count_all;
	}

	public void setCount_all(String count_all) {
		this.count_all = count_all;
	}

	public String getDia_time() {
		return dia_time;
	}

	public void setDia_time(String dia_time) {
		this.dia_time = dia_time;
	}

	public String getHas_attachment() {
		return has_attachment;
	}

	public void setHas_attachment(String has_attachment) {
		this.has_attachment = has_attachment;
	}

	public String getQ_id() {
		return q_id;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public String getSpecific_time() {
		return specific_time;
	}

	public void setSpecific_time(String specific_time) {
		this.specific_time = specific_time;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getEditable() {
		return editable;
	}

	public void setEditable(String editable) {
		this.editable = editable;
	}

	public String getReply_flag() {
		return reply_flag;
	}

	public void setReply_flag(String reply_flag) {
		this.reply_flag = reply_flag;
	}

	public String getDia_type_desc() {
		return dia_type_desc;
	}

	public void setDia_type_desc(String dia_type_desc) {
		this.dia_type_desc = dia_type_desc;
	}

	public String getDia_date() {
		return dia_date;
	}

	public void setDia_date(String dia_date) {
		this.dia_date = dia_date;
	}

	public String getAttachment_id() {
		return attachment_id;
	}

	public void setAttachment_id(String attachment_id) {
		this.attachment_id = attachment_id;
	}

	public String getAttachment_name() {
		return attachment_name;
	}

	public void setAttachment_name(String attachment_name) {
		this.attachment_name = attachment_name;
	}

	public String getAttachment_link() {
		return attachment_link;
	}

	public void setAttachment_link(String attachment_link) {
		this.attachment_link = attachment_link;
	}

	public String getAttachment_links() {
		return attachment_links;
	}

	public void setAttachment_links(String attachment_links) {
		this.attachment_links = attachment_links;
	}

	public String getIs_comments() {
		return is_comments;
	}

	public void setIs_comments(String is_comments) {
		this.is_comments = is_comments;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits through the result change this bean; it
	 * is null until setDiary_comment runs.
	 */
	public List<TDJournalPJBean> getDiary_comment() {
		return diary_comment;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show here.
	 */
	public void setDiary_comment(List<TDJournalPJBean> diary_comment) {
		this.diary_comment = diary_comment;
	}

	public String getGxid() {
		return gxid;
	}

	public void setGxid(String gxid) {
		this.gxid = gxid;
	}

	public String getGxname() {
		return gxname;
	}

	public void setGxname(String gxname) {
		this.gxname = gxname;
	}

}
