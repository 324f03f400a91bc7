/*
 * Holds a flat record of twenty-two String properties in a subclass of BaseBean: identifiers, read
 * and attachment flags, subject and content, two time strings, and groups of from_, to_ and copy_
 * fields with id and name variants. Every accessor only reads or assigns its own field; nothing is
 * parsed, checked or defaulted, so unset properties are null. No field is derived from another, so
 * related values such as an id and its name must be set together by the caller.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class TDZhxyDzyjBean extends BaseBean {

	private String q_id;
	/**
	 * read_flag, is_webmail and has_attachment are Strings, not booleans, and no accessor converts
	 * them, so checks compare their text.
	 */
	private String read_flag;
	private String subject;
	private String important_desc;
	private String is_webmail;
	/**
	 * send_time and specific_time are separate raw strings; neither is derived from the other and
	 * no date parsing happens here.
	 */
	private String send_time;
	private String from_name;
	private String from_user_id;
	private String has_attachment;
	private String content;
	/**
	 * Setting to_id leaves to_name, to_priv_name and to_dept_name as they were; each is its own
	 * property.
	 */
	private String to_id;
	private String to_name;
	private String to_priv_name;
	private String to_dept_name;
	/**
	 * The copy_ group mirrors the to_ group field by field but shares no storage with it.
	 */
	private String copy_to_id;
	private String copy_to_name;
	private String specific_time;
	/**
	 * priv_name and dept_name carry no to_ or copy_ prefix and are distinct from the prefixed
	 * fields, so readers must pick the one they mean.
	 */
	private String priv_name;
	private String dept_name;
	private String copy_priv_name;
	private String copy_dept_name;
	/**
	 * Distinct from from_user_id; the two are stored and read separately.
	 */
	private String user_uid;

	public String getQ_id() {
		return q_id;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public String getRead_flag() {
		return read_flag;
	}

	public void setRead_flag(String read_flag) {
		this.read_flag = read_flag;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getImportant_desc() {
		return important_desc;
	}

	public void setImportant_desc(String important_desc) {
		this.important_desc = important_desc;
	}

	public String getIs_webmail() {
		return is_webmail;
	}

	public void setIs_webmail(String is_webmail) {
		this.is_webmail = is_webmail;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getFrom_user_id() {
		return from_user_id;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public String getHas_attachment() {
		return has_attachment;
	}

	public void setHas_attachment(String has_attachment) {
		this.has_attachment = has_attachment;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTo_id() {
		return to_id;
	}

	public void setTo_id(String to_id) {
		this.to_id = to_id;
	}

	public String getTo_name() {
		return to_name;
	}

	public void setTo_name(String to_name) {
		this.to_name = to_name;
	}

	public String getTo_priv_name() {
		return to_priv_name;
	}

	public void setTo_priv_name(String to_priv_name) {
		this.to_priv_name = to_priv_name;
	}

	public String getTo_dept_name() {
		return to_dept_name;
	}

	public void setTo_dept_name(String to_dept_name) {
		this.to_dept_name = to_dept_name;
	}

	public String getCopy_to_id() {
		return copy_to_id;
	}

	public void setCopy_to_id(String copy_to_id) {
		this.copy_to_id = copy_to_id;
	}

	public String getCopy_to_name() {
		return copy_to_name;
	}

	public void setCopy_to_name(String copy_to_name) {
		this.copy_to_name = copy_to_name;
	}

	public String getSpecific_time() {
		return specific_time;
	}

	public void setSpecific_time(String specific_time) {
		this.specific_time = specific_time;
	}

	public String getPriv_name() {
		return priv_name;
	}

	public void setPriv_name(String priv_name) {
		this.priv_name = priv_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getCopy_priv_name() {
		return copy_priv_name;
	}

	public void setCopy_priv_name(String copy_priv_name) {
		this.copy_priv_name = copy_priv_name;
	}

	public String getCopy_dept_name() {
		return copy_dept_name;
	}

	public void setCopy_dept_name(String copy_dept_name) {
		this.copy_dept_name = copy_dept_name;
	}

	public String getUser_uid() {
		return user_uid;
	}

	public void setUser_uid(String user_uid) {
		this.user_uid = user_uid;
	}

}
