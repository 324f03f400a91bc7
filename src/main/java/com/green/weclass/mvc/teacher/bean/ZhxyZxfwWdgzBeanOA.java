/*
 * Describes a record extending BaseBean with seventeen read-only String fields, whose getters
 * mirror the field names exactly, underscores included, as in getBusiness_key and
 * getTask_end_time. Nothing here sets, parses or checks them, so createTime, task_end_time and
 * status stay raw text and each is null until filled from outside.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZxfwWdgzBeanOA extends BaseBean {

    private String pid;
    private String pdid;
    private String business_key;
    private String key;
    private String userName;
    private String createTime;
    /**
     * Stored apart from pdname; nothing here derives one from the other, so the two can differ.
     */
    private String pdname_encode;
    private String defName;
    private String name;
    private String realName;
    private String status;
    private String task_end_time;
    private String jbbz;
    private String qxgqsj;
    private String procInstId;
    private String pdname;
    private String wtbz;

    public String getPid() {
        return pid;
    }

    public String getPdid() {
        return pdid;
    }

    public String getBusiness_key() {
        return business_key;
    }

    public String getKey() {
        return key;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPdname_encode() {
        return pdname_encode;
    }

    public String getDefName() {
        return defName;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public String getJbbz() {
        return jbbz;
    }

    public String getQxgqsj() {
        return qxgqsj;
    }

    public String getProcInstId() {
        return procInstId;
    }

    public String getPdname() {
        return pdname;
    }

    public String getWtbz() {
        return wtbz;
    }
}
