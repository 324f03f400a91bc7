/*
 * Describes a record extending BaseBean with nine string fields, each exposed through a getter
 * only. Nothing here parses, checks or sets them, so every value stays null until filled from
 * outside and is handed out as the same String.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyXsxxBean extends BaseBean {

    private String xsxm;
    private String xsbh;
    private String csrq;
    private String xb;
    private String sfzjh;
    private String lsxy;
    private String lsyx;
    private String lsbj;
    private String kscj;

    public String getXsxm() {
        return xsxm;
    }

    public String getXsbh() {
        return xsbh;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getXb() {
        return xb;
    }

    public String getSfzjh() {
        return sfzjh;
    }

    public String getLsxy() {
        return lsxy;
    }

    public String getLsyx() {
        return lsyx;
    }

    public String getLsbj() {
        return lsbj;
    }

    public String getKscj() {
        return kscj;
    }
}
