/*
 * Paged response with a code string, an int pagesize that is 0 when absent, and the
 * ZhxyJsfwGjjxxBean list under result.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJsfwGjjxxBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyJsfwGjjxxBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyJsfwGjjxxBean> getResult() {
        return result;
    }
}
