/*
 * Describes a record extending BaseBean with two strings, location and qdsj, both read-only here.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyQdBean extends BaseBean {

    private String location;
    private String qdsj;

    public String getLocation() {
        return location;
    }

    public String getQdsj() {
        return qdsj;
    }
}
