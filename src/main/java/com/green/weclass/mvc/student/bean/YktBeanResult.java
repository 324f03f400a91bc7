/*
 * Wraps a string code together with a YktBean result, and either part stays null if it was never
 * set.
 */
package com.green.weclass.mvc.student.bean;

public class YktBeanResult {

    private String code;

    /**
     * Callers should check for null before reading getYktye from this result.
     */
    private YktBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public YktBean getResult() {
        return result;
    }

    public void setResult(YktBean result) {
        this.result = result;
    }

}
