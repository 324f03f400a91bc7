/*
 * Holds a paged reply as a code string, a page size and a list of ZhxyZxfwWdgzBean, not of
 * ZhxyZxfwWdgzBeanOA.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyZxfwWdgzBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyZxfwWdgzBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyZxfwWdgzBean> getResult() {
        return result;
    }
}
