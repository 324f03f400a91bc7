/*
 * Wraps a status code and a list of OfflineSessionBean entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class OfflineSessionBeanResult {

    private String code;
    private List<OfflineSessionBean> result;

    public String getCode() {
        return code;
    }

    public List<OfflineSessionBean> getResult() {
        return result;
    }
}
