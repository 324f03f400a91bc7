/*
 * Parsed answer holding a code string, a list of AddressBean entries and an int pagesize, which
 * stays 0 if it is never set.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class AddressBeanResult {

    private String code;
    private List<AddressBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<AddressBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
