/*
 * One named group in a two-level list: a name string and its own list of ZhxyKqqkBean results.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyKqqkLbBean extends BaseBean {

    private String name;
    private List<ZhxyKqqkBean> results;

    public String getName() {
        return name;
    }

    public List<ZhxyKqqkBean> getResults() {
        return results;
    }
}
