/*
 * Response wrapper holding a code string and a list of UpdateApkBean entries, exposed through
 * getters only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class UpdateApkBeanResult {

    private String code;
    private List<UpdateApkBean> result;

    public String getCode() {
        return code;
    }

    public List<UpdateApkBean> getResult() {
        return result;
    }
}
