/*
 * Holds a paged reply as a code string, a page size and a list of ZhxyZxfwGwcyBean entries, with
 * nothing in the class writing them.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyZxfwGwcyBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyZxfwGwcyBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyZxfwGwcyBean> getResult() {
        return result;
    }
}
