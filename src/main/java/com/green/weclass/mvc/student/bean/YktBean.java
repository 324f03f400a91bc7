/*
 * Holds one string field, yktye, with a getter and setter.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class YktBean extends BaseBean {


    private String yktye;

    public String getYktye() {
        return yktye;
    }

    public void setYktye(String yktye) {
        this.yktye = yktye;
    }
}
