package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * One control mode of a device (DeviceControlBean.controlMode); nothing reads its fields.
 */
public class DeviceControlMode extends BaseBean {
}
