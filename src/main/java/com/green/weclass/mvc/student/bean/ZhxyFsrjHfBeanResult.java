/*
 * Response wrapper: a success flag, a list of ZhxyFsrjHfBean rows and a msg string.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyFsrjHfBeanResult {

    private boolean success;
    private List<ZhxyFsrjHfBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyFsrjHfBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
