/*
 * Read-only pair of strings, xqmc and xqh, extending BaseBean.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class XQBean extends BaseBean {

    private String xqmc;
    private String xqh;

    public String getXqmc() {
        return xqmc;
    }

    public String getXqh() {
        return xqh;
    }
}
