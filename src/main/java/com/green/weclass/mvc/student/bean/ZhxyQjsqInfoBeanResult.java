/*
 * Response wrapper: a success flag, a list of ZhxyQjsqInfoBean rows and a msg string, with getters
 * only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxyQjsqInfoBeanResult {

    private boolean success;
    private List<ZhxyQjsqInfoBean> rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyQjsqInfoBean> getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
