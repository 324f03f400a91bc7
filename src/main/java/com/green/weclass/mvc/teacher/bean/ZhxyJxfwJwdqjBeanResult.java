/*
 * Paged response with a code string, an int pagesize that is 0 when absent, and the
 * ZhxyJxfwJwdqjBean list under result.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJxfwJwdqjBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyJxfwJwdqjBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyJxfwJwdqjBean> getResult() {
        return result;
    }
}
