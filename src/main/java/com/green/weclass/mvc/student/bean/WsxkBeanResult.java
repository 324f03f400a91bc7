/*
 * Response wrapper: a success flag and a list of WsxkBean rows, with no total.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class WsxkBeanResult {

    private boolean success;
    private List<WsxkBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<WsxkBean> getRows() {
        return rows;
    }
}
