/*
 * A code string and a list of CommonDDMBean entries; unlike the paged answers it has no pagesize.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class CommonDDMBeanResult {

    private String code;
    private List<CommonDDMBean> result;

    public String getCode() {
        return code;
    }

    public List<CommonDDMBean> getResult() {
        return result;
    }
}
