package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * <br>类描述: 我的应用模块项
 * <br>功能详细描述:
 *
 */
public class HomeServiceBean extends BaseBean {

    /**
     * Every field is a String stored exactly as given. No setter parses, trims or checks for null,
     * so functionorder and leve keep whatever text the source sent.
     */
    private String icon;
    private String functionorder;
    private String name;
    private String leve;
    private String functionurl;
    /**
     * These are the child items of this module, and the field stays null until setList is called.
     */
    private List<HomeServiceItemBean> list;
    /**
     * Getter method for property <tt>functionorder</tt>.
     * @return property value of functionorder
     */
    public String getFunctionorder()
    {
        return functionorder;
    }

    /**
     * Setter method for property <tt>functionorder</tt>.
     * @param functionorder value to be assigned to property functionorder
     */
    public void setFunctionorder(String functionorder) {
        this.functionorder = functionorder;
    }

    /**
     * Getter method for property <tt>icon</tt>.
     * @return property value of icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Setter method for property <tt>icon</tt>.
     * @param icon value to be assigned to property icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Getter method for property <tt>leve</tt>.
     * @return property value of leve
     */
    public String getLeve() {
        return leve;
    }

    /**
     * Setter method for property <tt>leve</tt>.
     * @param leve value to be assigned to property leve
     */
    public void setLeve(String leve) {
        this.leve = leve;
    }

    public List<HomeServiceItemBean> getList() {
        return list;
    }

    /**
     * The caller's list reference is kept as is, and getList hands back that same object. Changes
     * made through either side show up in both.
     */
    public void setList(List<HomeServiceItemBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunctionurl() {
        return functionurl;
    }

    public void setFunctionurl(String functionurl) {
        this.functionurl = functionurl;
    }
}
