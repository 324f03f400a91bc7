/*
 * Paged response with a code string, an int pagesize that is 0 when absent, and the ZhxyBysjxxBean
 * list under result.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyBysjxxBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyBysjxxBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyBysjxxBean> getResult() {
        return result;
    }
}
