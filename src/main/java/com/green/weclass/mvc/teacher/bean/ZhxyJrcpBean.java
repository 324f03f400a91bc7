/*
 * Read-only string record: eight fields with getters and no setters, each null until filled from
 * outside the class. Nothing here parses cpjg or cjsj, so both stay as text.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyJrcpBean extends BaseBean {

    private String cptp;
    private String cpmc;
    private String cpjg;
    private String mc;
    private String sjmc;
    private String cjsj;
    private String sjid;
    private String pjnr;

    public String getCptp() {
        return cptp;
    }

    public String getCpmc() {
        return cpmc;
    }

    public String getCpjg() {
        return cpjg;
    }

    public String getMc() {
        return mc;
    }

    public String getSjmc() {
        return sjmc;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getSjid() {
        return sjid;
    }

    public String getPjnr() {
        return pjnr;
    }
}
