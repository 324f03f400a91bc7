/*
 * Wraps a paged list answer of MailListBean letters, with its status code and page size, read only
 * through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MailLsitBeanResult {

    private String code;
    private List<MailListBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<MailListBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
