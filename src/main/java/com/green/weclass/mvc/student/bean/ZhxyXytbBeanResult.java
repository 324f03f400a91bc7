/*
 * Response wrapper: a code, a list of ZhxyXytbBean rows and an int page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyXytbBeanResult {

    private String code;
    private List<ZhxyXytbBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ZhxyXytbBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
