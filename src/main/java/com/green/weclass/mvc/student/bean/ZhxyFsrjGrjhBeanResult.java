/*
 * Response wrapper: a success flag, a list of ZhxyFsrjGrjhBean rows and a msg string, with no
 * total.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyFsrjGrjhBeanResult {

    private boolean success;
    private List<ZhxyFsrjGrjhBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyFsrjGrjhBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
