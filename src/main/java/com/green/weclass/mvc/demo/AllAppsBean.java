/*
 * Holds one list of service items, exposed through a getter and setter that do no checking.
 */
package com.green.weclass.mvc.demo;

import com.green.weclass.mvc.student.bean.HomeServiceItemBean;

import java.util.List;

public class AllAppsBean {

    private List<HomeServiceItemBean> functions;

    public List<HomeServiceItemBean> getFunctions() {
        return functions;
    }

    public void setFunctions(List<HomeServiceItemBean> functions) {
        this.functions = functions;
    }

}
