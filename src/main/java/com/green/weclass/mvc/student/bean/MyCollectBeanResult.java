/*
 * Wraps a paged list answer of MyCollectBean items with its status code and page size, exposed
 * only through getters.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class MyCollectBeanResult {

    private String code;
    private List<MyCollectBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<MyCollectBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
