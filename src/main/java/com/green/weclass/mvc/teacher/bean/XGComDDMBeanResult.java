/*
 * Success flag wrapping a ComDDMBeanResult under rows, so the payload is itself another result
 * object.
 */
package com.green.weclass.mvc.teacher.bean;

public class XGComDDMBeanResult {

    private boolean success;
    private ComDDMBeanResult rows;

    public boolean isSuccess() {
        return success;
    }

    public ComDDMBeanResult getRows() {
        return rows;
    }
}
