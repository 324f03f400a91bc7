/*
 * Wraps a paged list answer of NetDiskBean entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class NetDiskResult {

    private String code;
    private List<NetDiskBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<NetDiskBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
