/*
 * Parsed answer with a code string, a list of EmptyRoomBean entries and an int pagesize, which
 * stays 0 if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class EmptyRoomResult {

    private String code;
    private List<EmptyRoomBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<EmptyRoomBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
