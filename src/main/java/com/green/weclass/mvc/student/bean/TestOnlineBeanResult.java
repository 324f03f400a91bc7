/*
 * Wraps a status code and TestOnlineBean rows under datalist, not under result as the other
 * answers do.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class TestOnlineBeanResult {

    private String code;
    private List<TestOnlineBean> datalist;

    public String getCode() {
        return code;
    }

    public List<TestOnlineBean> getDatalist() {
        return datalist;
    }
}
