/*
 * Wraps a status code and a list of PersonInfo entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class PersonInfoResult {

    private String code;
    private List<PersonInfo> result;

    public String getCode() {
        return code;
    }

    public List<PersonInfo> getResult() {
        return result;
    }
}
