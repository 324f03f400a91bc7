/*
 * Wraps a paged list answer of LostOrFoundBean rows with its status code and page size, exposed
 * only through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class LostOrFoundBeanResult {

    private String code;
    private List<LostOrFoundBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<LostOrFoundBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
