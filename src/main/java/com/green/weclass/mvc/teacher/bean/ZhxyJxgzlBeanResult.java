/*
 * Holds a paged reply as a code string, a page size and a list of ZhxyJxgzlBean entries, with
 * nothing in the class writing them.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJxgzlBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyJxgzlBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyJxgzlBean> getResult() {
        return result;
    }
}
