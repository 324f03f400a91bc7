/*
 * Holds two string fields and a boolean flag, isAdd, with plain accessors.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyFsrjGrjhBean extends BaseBean {

    private String grjh;
    private String wcqk;
    /**
     * Starts false. Its accessors follow the boolean naming form isAdd()/setAdd rather than
     * mirroring the field name.
     */
    private boolean isAdd;

    public String getGrjh() {
        return grjh;
    }

    public void setGrjh(String grjh) {
        this.grjh = grjh;
    }

    public String getWcqk() {
        return wcqk;
    }

    public void setWcqk(String wcqk) {
        this.wcqk = wcqk;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
