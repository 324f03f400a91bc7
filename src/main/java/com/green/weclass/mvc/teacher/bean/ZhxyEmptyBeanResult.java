/*
 * Holds only a success flag and a message, as public fields with no accessors.
 */
package com.green.weclass.mvc.teacher.bean;

public class ZhxyEmptyBeanResult {
    public boolean success;
    public String msg;
}
