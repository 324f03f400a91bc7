/*
 * Groups a day string with a list of ZhxyQdBean and does not extend BaseBean. Both fields stay
 * null until set, and the list is kept by reference.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxySbSxBean {
    private String day;
    private List<ZhxyQdBean> qdlist;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<ZhxyQdBean> getQdlist() {
        return qdlist;
    }

    public void setQdlist(List<ZhxyQdBean> qdlist) {
        this.qdlist = qdlist;
    }
}
