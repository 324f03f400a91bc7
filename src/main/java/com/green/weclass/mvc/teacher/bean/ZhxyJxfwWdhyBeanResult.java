/*
 * Paged response with a code string, an int pagesize that is 0 when absent, and the
 * ZhxyJxfwWdhyBean list under result.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyJxfwWdhyBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyJxfwWdhyBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyJxfwWdhyBean> getResult() {
        return result;
    }
}
