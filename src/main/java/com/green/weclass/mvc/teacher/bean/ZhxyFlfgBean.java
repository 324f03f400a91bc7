/*
 * Holds one policy entry: a row number, the policy name and the policy document, all as Strings
 * with plain accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyFlfgBean extends BaseBean {
    /**
     * The trailing underscore carries into the accessor names getRownum_ and setRownum_.
     */
    private String rownum_;// 编号。rownum_。编号
    private String zcmc;// 政策名称。zcmc。政策名称
    private String zcwj;// 政策文件。zcwj。政策文件

    public String getRownum_() {
        return rownum_;
    }

    public void setRownum_(String rownum_) {
        this.rownum_ = rownum_;
    }

    public String getZcmc() {
        return zcmc;
    }

    public void setZcmc(String zcmc) {
        this.zcmc = zcmc;
    }

    public String getZcwj() {
        return zcwj;
    }

    public void setZcwj(String zcwj) {
        this.zcwj = zcwj;
    }
}
