/*
 * Response wrapper with a success flag, one DeviceControlBean under rows and a msg; it has getters
 * only.
 */
package com.green.weclass.mvc.teacher.bean;

public class DeviceControlBeanResult {

    private boolean success;
    private DeviceControlBean rows;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public DeviceControlBean getRows() {
        return rows;
    }

    public String getMsg() {
        return msg;
    }
}
