/*
 * Describes one mail contact: user identifiers, name, role, unit names and sex as Strings, plus a
 * boolean selected mark.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyDzyjLxrBean extends BaseBean {
    private String user_uid;
    private String user_id;
    private String user_name;
    private String priv_name;//角色名称
    private String dept_long_name;//所在单位长名称
    private String sex;//性别
    /**
     * This is a primitive boolean, so it starts false and can never be null. The isSfxz/setSfxz
     * pair exposes it as the bean property sfxz.
     */
    private boolean sfxz;//是否选中

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPriv_name() {
        return priv_name;
    }

    public void setPriv_name(String priv_name) {
        this.priv_name = priv_name;
    }

    public String getDept_long_name() {
        return dept_long_name;
    }

    public void setDept_long_name(String dept_long_name) {
        this.dept_long_name = dept_long_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isSfxz() {
        return sfxz;
    }

    public void setSfxz(boolean sfxz) {
        this.sfxz = sfxz;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    /**
     * This field is declared after its accessors, but Java allows fields anywhere in the class
     * body, so the position changes nothing. It starts null like the other Strings.
     */
    private String dept_name;

}
