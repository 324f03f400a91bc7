/*
 * Holds SSMC, ID and yqnrwj as plain Strings with pass-through accessors.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxySsbzBean extends BaseBean {
    private String SSMC; //宿舍名称
    private String ID; // ID

    public String getSSMC() {
        return SSMC;
    }

    public void setSSMC(String SSMC) {
        this.SSMC = SSMC;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * yqnrwj is lower case while the other two fields are upper case, so anything that maps by
     * exact name must use each spelling as written.
     */
    public String getYqnrwj() {
        return yqnrwj;
    }

    public void setYqnrwj(String yqnrwj) {
        this.yqnrwj = yqnrwj;
    }

    private String yqnrwj;

}
