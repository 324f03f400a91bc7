/*
 * Describes one row of ZhxyZxfwGwcyContactBeanResult, extending BaseBean, with four strings (sfyd,
 * realname, username and departname), each read-only and null until filled.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZxfwGwcyContactBean extends BaseBean {

    private String sfyd;
    private String realname;
    private String username;
    private String departname;

    public String getSfyd() {
        return sfyd;
    }

    public String getRealname() {
        return realname;
    }

    public String getUsername() {
        return username;
    }

    public String getDepartname() {
        return departname;
    }
}
