/*
 * Read-only record of six strings (bygy, fsrj, fjmc, fjxx, name, rq) extending BaseBean.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyFsrjBean extends BaseBean {

    private String bygy;
    private String fsrj;
    private String fjmc;
    private String fjxx;
    private String name;
    /**
     * rq is kept as a raw string; nothing here parses or formats it.
     */
    private String rq;

    public String getBygy() {
        return bygy;
    }

    public String getFsrj() {
        return fsrj;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getFjxx() {
        return fjxx;
    }

    public String getName() {
        return name;
    }

    public String getRq() {
        return rq;
    }
}
