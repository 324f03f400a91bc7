/*
 * A code string plus a single GenerateLinkBean as result, not a list as in the other answers.
 */
package com.green.weclass.mvc.student.bean;

public class GenerateLinkBeanResult {

    private String code;
    private GenerateLinkBean result;

    public String getCode() {
        return code;
    }

    public GenerateLinkBean getResult() {
        return result;
    }
}
