/*
 * Carries one mail message as text fields: subject and body, importance, read state, send time,
 * sender identity, recipient and copy-recipient identities with their role and organization names,
 * and attachment data. Each field is a String with a plain getter and setter. The accessors are
 * declared in a different order from the fields, which has no effect on behaviour. Accessor names
 * keep the underscores of the field names, so bean-style property lookup exposes names such as
 * q_id and from_uid rather than camel-case forms.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * Extends BaseBean with no constructor of its own, so a new instance has every field null.
 */
public class ZhxyDzyjBean extends BaseBean {
    private String subject;//内容说明.subject.标题
    private String content;//.content.内容
    private String important_desc;//.important_desc.重要性
    /**
     * Both is_webmail and read_flag describe reading state, and they are independent Strings.
     * Setting one never updates the other, so code that changes one has to set the other too if
     * both are shown.
     */
    private String is_webmail;//.is_webmail.是否已读.0是未读,1是已读
    private String send_time;//.send_time.发送时间
    private String read_flag;//.read_flag.阅读标标志)
    private String from_name;//.from_name.发件人姓名
    private String from_uid;//.from_uid.发件人用户UID
    private String from_user_id;//.from_user_id.发件人用户id
    /**
     * The mail id is text, so compare it with equals rather than ==, since two equal ids can be
     * different String objects.
     */
    private String q_id;//q_id：邮件id
    private String to_uid;//.to_uid.收件人UID
    private String to_id;//.to_id.收件人编号
    private String to_name;//.to_name.收件人名称
    private String to_priv_name;//.to_priv_name.收件人角色
    private String to_dept_name;//.to_dept_name.收件人组织机构名称
    /**
     * The fields from priv_name through specific_time carry no inline description. Their accessors
     * only store and return the value.
     */
    private String priv_name;
    private String dept_name;
    private String copy_priv_name;
    private String copy_dept_name;
    private String user_uid;
    /**
     * Copy recipients mirror the to_uid, to_id and to_name triple, each held as one String, and no
     * count or separator is imposed here.
     */
    private String copy_to_uid;
    private String copy_to_id;
    private String copy_to_name;
    /**
     * The attachment presence flag is text, so a check must compare its string value. It is not
     * derived from whether attachment_id is empty.
     */
    private String has_attachment;
    private String specific_time;
    /**
     * Several attachment ids live in this one String. The bean does not split it, and nothing here
     * checks that the number of ids matches the number of names in attachment_name.
     */
    private String attachment_id;//attachment_id：附件ID，可以是多个
    private String attachment_name;//attachment_name：附件名称，可以是多个，与attachment_id是一一对应的
    /**
     * The link is stored as given, and no URL parsing or encoding happens in this class.
     */
    private String attachment_link;//"attachment_link"url链接地址

    /**
     * Every getter returns the stored reference, and every setter overwrites it, null included,
     * with no validation.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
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

    public String getCopy_to_uid() {
        return copy_to_uid;
    }

    public void setCopy_to_uid(String copy_to_uid) {
        this.copy_to_uid = copy_to_uid;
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

    public String getHas_attachment() {
        return has_attachment;
    }

    public void setHas_attachment(String has_attachment) {
        this.has_attachment = has_attachment;
    }

    public String getSpecific_time() {
        return specific_time;
    }

    public void setSpecific_time(String specific_time) {
        this.specific_time = specific_time;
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
}
