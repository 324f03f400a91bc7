/*
 * Holds a single String, jlid, on top of BaseBean. It is null until setJlid is called.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxySaveDataBean extends BaseBean {
    private String jlid;

    public String getJlid() {
        return jlid;
    }

    public void setJlid(String jlid) {
        this.jlid = jlid;
    }
}
