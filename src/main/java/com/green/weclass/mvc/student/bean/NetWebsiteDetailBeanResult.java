/*
 * Wraps a status code and a list of NetWebsiteDetailBean entries; unlike the paged answers it has
 * no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class NetWebsiteDetailBeanResult {

    private String code;
    private List<NetWebsiteDetailBean> result;

    public String getCode() {
        return code;
    }

    public List<NetWebsiteDetailBean> getResult() {
        return result;
    }
}
