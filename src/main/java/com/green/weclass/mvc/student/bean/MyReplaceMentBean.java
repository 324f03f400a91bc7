/*
 * Holds one reissue application (its type, application time and student name) as three strings
 * with plain setters and getters. Nothing is validated, and unset values read as null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述:我的补办
 * <br>功能详细描述:
 *
 */
public class MyReplaceMentBean extends BaseBean {
    /**
     * 补办类型
     */
    private String bblx;
    /**
     * 申请时间
     */
    private String sqsj;
    /**
     * 学生姓名
     */
    private String xsxm;
    public void setBblx(String bblx) {
        this.bblx = bblx;
    }
    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }
    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public String getBblx() {
        return bblx;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getXsxm() {
        return xsxm;
    }
}
