/*
 * Holds a reply as a success flag and the list of ZhxyZxfwGwcyContactBean rows, both read-only.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyZxfwGwcyContactBeanResult {

    private boolean success;
    private List<ZhxyZxfwGwcyContactBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxyZxfwGwcyContactBean> getRows() {
        return rows;
    }
}
