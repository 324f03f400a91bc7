package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * One entry of a server dictionary: a code and the text shown for it. A spinner shows it through
 * toString, so that gives the text.
 */
public class DataDictionary extends BaseBean {

    private String code;
    private String value;

    public DataDictionary() {
    }

    public DataDictionary(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return value;
    }
}
