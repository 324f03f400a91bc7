/*
 * Tree node with two strings, mc and dm, and a childList of further NodeBeans, so nesting can go
 * to any depth; childList stays null unless filled.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class NodeBean extends BaseBean {

    private String mc;
    private String dm;
    private List<NodeBean> childList;

    public String getMc() {
        return mc;
    }

    public String getDm() {
        return dm;
    }

    public List<NodeBean> getChildList() {
        return childList;
    }
}
