/*
 * Holds a reply as a success flag and a list of ZhxySsbzBean rows, neither written by any member.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxySsbzBeanResult {

    private boolean success;
    private List<ZhxySsbzBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<ZhxySsbzBean> getRows() {
        return rows;
    }
}
