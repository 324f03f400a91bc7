/*
 * A code string and a list of ContactsGroupBean entries; unlike the paged answers it has no
 * pagesize.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ContactsGroupBeanResult {

    private String code;
    private List<ContactsGroupBean> result;

    public String getCode() {
        return code;
    }

    public List<ContactsGroupBean> getResult() {
        return result;
    }
}
