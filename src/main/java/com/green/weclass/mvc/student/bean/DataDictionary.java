package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class DataDictionary extends BaseBean {

    private String value;
    private String code;

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
