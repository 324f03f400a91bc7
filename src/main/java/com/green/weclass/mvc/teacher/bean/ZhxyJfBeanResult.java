/*
 * Paged list response with code, message and pagesize. result and code can be both read and set,
 * message can only be set, and pagesize can only be read.
 */
package com.green.weclass.mvc.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also serializes each ZhxyJfBean in result, so those elements
 * must be serializable too.
 */
public class ZhxyJfBeanResult implements Serializable {

    private List<ZhxyJfBean> result;
    private String code;
    private String message;
    private int pagesize;

    public List<ZhxyJfBean> getResult() {
        return result;
    }

    public void setResult(List<ZhxyJfBean> result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPagesize() {
        return pagesize;
    }
}
