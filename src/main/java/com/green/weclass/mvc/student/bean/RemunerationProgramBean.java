/*
 * Describes one record through the four String fields sfje, jsje, ffyf and gzsj; any numeric value
 * stays text, so a caller parses it before any arithmetic.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class RemunerationProgramBean extends BaseBean {

    private String sfje;
    private String jsje;
    private String ffyf;
    private String gzsj;

    public String getSfje() {
        return sfje;
    }

    public String getJsje() {
        return jsje;
    }

    public String getFfyf() {
        return ffyf;
    }

    public String getGzsj() {
        return gzsj;
    }
}
