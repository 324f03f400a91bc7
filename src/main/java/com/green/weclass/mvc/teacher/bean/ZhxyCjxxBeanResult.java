/*
 * Paged response with a code string, an int pagesize that defaults to 0, and the ZhxyCjxxBean list
 * under result.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyCjxxBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyCjxxBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyCjxxBean> getResult() {
        return result;
    }
}
