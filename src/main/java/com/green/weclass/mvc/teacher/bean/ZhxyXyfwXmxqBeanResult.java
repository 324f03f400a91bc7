/*
 * Holds a paged reply as a code string, a page size and a list of ZhxyXyfwXmxqBean entries, with
 * nothing in the class writing them.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyXyfwXmxqBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyXyfwXmxqBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyXyfwXmxqBean> getResult() {
        return result;
    }
}
