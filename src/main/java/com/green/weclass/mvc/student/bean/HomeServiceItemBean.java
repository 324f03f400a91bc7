package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述: 我的应用
 * <br>功能详细描述:
 *
 */
public class HomeServiceItemBean extends BaseBean {

    /**
     * 图标名称
     */
    private String icon;
    /**
     * functionorder is text, so sorting it as a String puts "10" before "2". Parse it first if
     * numeric order is wanted.
     */
    private String functionorder;
    private String name;
    private String leve;

    /**
     * 代表是否为编辑模式的界面
     */
    private int editType;

    /**
     * This constructor leaves every String field null and editType at 0.
     */
    public HomeServiceItemBean(){}

    /**
     * The parameter order (functionorder, icon, leve, name) differs from the field declaration
     * order. All four are Strings, so a swapped argument still compiles. editType is not set here
     * and stays 0.
     */
    public HomeServiceItemBean(String functionorder, String icon, String leve, String name) {
        this.functionorder = functionorder;
        this.icon = icon;
        this.leve = leve;
        this.name = name;
    }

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
    /**
     * Getter method for property <tt>name</tt>.
     * @return property value of name
     */
    public String getName() {
        return name;
    }

    /**
     * Setter method for property <tt>name</tt>.
     * @param name value to be assigned to property name
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getEditType() {
        return editType;
    }

    /**
     * editType is a plain int with no range check, so any value is stored.
     */
    public void setEditType(int editType) {
        this.editType = editType;
    }
}
