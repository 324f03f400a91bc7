package com.green.weclass.mvc.base;

import com.green.weclass.mvc.teacher.bean.ZhxyEmptyBeanResult;

/**
 * An answer that carries no data: whether the call succeeded and the server's message.
 */
public class ZhxyEmptyDataBeanResult extends ZhxyEmptyBeanResult {

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
