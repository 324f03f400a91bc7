/*
 * Holds a single name string, read through its getter only.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ItemsBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }
}
