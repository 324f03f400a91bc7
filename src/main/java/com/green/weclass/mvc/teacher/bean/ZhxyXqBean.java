/*
 * Describes a record extending BaseBean with strings xn and xq and a nested list mx of
 * ZhxyXqZykcBean, all read-only here.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyXqBean extends BaseBean {

    private String xn;
    private String xq;
    private List<ZhxyXqZykcBean> mx;

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public List<ZhxyXqZykcBean> getMx() {
        return mx;
    }
}
