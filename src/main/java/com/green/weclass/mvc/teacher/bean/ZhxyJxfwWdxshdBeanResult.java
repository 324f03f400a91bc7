/*
 * Holds a paged reply as a code string, a page size and ZhxyJxfwWdxshdBean entries, though
 * getResult returns them as a raw List.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJxfwWdxshdBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyJxfwWdxshdBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List getResult() {
        return result;
    }
}
