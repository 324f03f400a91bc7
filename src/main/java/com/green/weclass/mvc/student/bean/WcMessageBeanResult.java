package com.green.weclass.mvc.student.bean;

/**
 * The answer WcNoticeFragment requests on refresh; its handler reads no field.
 */
public class WcMessageBeanResult {
}
