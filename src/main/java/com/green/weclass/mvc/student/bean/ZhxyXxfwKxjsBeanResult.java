/*
 * Response wrapper: a code, an int page size and a list of ZhxyXxfwKxjsBean rows.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyXxfwKxjsBeanResult {

    private String code;
    private int pagesize;
    private List<ZhxyXxfwKxjsBean> result;

    public String getCode() {
        return code;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<ZhxyXxfwKxjsBean> getResult() {
        return result;
    }
}
