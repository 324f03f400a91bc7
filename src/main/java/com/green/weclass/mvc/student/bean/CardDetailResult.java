/*
 * A code string and a list of CardDetailBean entries; unlike the paged answers it has no pagesize.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class CardDetailResult {

    private String code;
    private List<CardDetailBean> result;

    public String getCode() {
        return code;
    }

    public List<CardDetailBean> getResult() {
        return result;
    }
}
