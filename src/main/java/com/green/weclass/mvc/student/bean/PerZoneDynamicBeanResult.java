/*
 * Wraps a paged list answer of PerZoneDynamicBean posts with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class PerZoneDynamicBeanResult {

    private String code;
    private List<PerZoneDynamicBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<PerZoneDynamicBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
