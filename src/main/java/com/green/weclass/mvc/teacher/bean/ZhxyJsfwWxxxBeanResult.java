/*
 * Paged response with a code string, an int pagesize that is 0 when absent, and the
 * ZhxyJsfwWxxxBean list under result.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJsfwWxxxBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyJsfwWxxxBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyJsfwWxxxBean> getResult() {
        return result;
    }
}
