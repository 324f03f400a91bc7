/*
 * Describes a record extending BaseBean with five string fields; the getters keep the underscores
 * of the field names, as in getSms_type and getQ_id, and nothing here sets any field.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyOATxBean extends BaseBean {

    private String sms_type;
    private String from_name;
    private String time;
    private String content;
    private String q_id;

    public String getSms_type() {
        return sms_type;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getQ_id() {
        return q_id;
    }
}
