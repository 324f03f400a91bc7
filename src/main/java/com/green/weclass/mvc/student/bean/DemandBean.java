/*
 * Holds four text fields over the shared base bean, with the setters listed before the getters.
 * Each getter returns what its setter last stored, and every field is null until then.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class DemandBean extends BaseBean {

    private String xuqiu;// 需求内容
    private String link;// 联系方式
    private String time; // 发布时间
    /**
     * describe, like the other three fields, is neither trimmed nor checked, so callers see an
     * empty string and null as distinct values.
     */
    private String describe; // 描述

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setXuqiu(String xuqiu) {
        this.xuqiu = xuqiu;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescribe() {
        return describe;
    }

    public String getXuqiu() {
        return xuqiu;
    }

    public String getLink() {
        return link;
    }

    public String getTime() {
        return time;
    }
}
