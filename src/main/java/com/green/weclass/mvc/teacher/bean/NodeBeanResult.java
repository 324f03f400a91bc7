/*
 * Success flag plus the top-level NodeBean list under rows, each node carrying its own children.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class NodeBeanResult {

    private boolean success;
    private List<NodeBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public List<NodeBean> getRows() {
        return rows;
    }
}
