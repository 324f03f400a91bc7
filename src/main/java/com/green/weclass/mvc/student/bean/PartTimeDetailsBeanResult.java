/*
 * Wraps a status code and a list of PartTimeDetailsBean entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class PartTimeDetailsBeanResult {

    private String code;
    private List<PartTimeDetailsBean> result;

    public String getCode() {
        return code;
    }

    public List<PartTimeDetailsBean> getResult() {
        return result;
    }
}
