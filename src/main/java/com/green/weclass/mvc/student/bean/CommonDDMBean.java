/*
 * Holds code, xzzt and code_name as strings, each with a getter and a setter, so a caller can
 * build or edit an entry as well as read one from an answer.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class CommonDDMBean extends BaseBean {

    private String code;
    private String xzzt;
    private String code_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getXzzt() {
        return xzzt;
    }

    public void setXzzt(String xzzt) {
        this.xzzt = xzzt;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }
}
