/*
 * Describes a record extending BaseBean with four read-only strings (type, link, time and
 * describe); link and time get no format check here.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyXyfwJxzyBean extends BaseBean {

    private String type;
    private String link;
    private String time;
    private String describe;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getTime() {
        return time;
    }

    public String getDescribe() {
        return describe;
    }
}
