/*
 * Holds a dynamicId string and two ints, isUp and isDown, all settable. The ints default to 0 when
 * they are never set, while dynamicId defaults to null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class DynamicBean extends BaseBean {

    private int isUp;
    private int isDown;
    private String dynamicId;

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
