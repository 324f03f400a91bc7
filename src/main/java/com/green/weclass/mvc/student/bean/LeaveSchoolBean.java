package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述: 离校流程
 * <br>功能详细描述:
 *
 */
public class LeaveSchoolBean extends BaseBean {

    /**
     * The accessors for itemmc are named getItemmC and setItemmC. Reflection or property-name
     * lookups therefore see a property called itemmC, and renaming either method changes that
     * name.
     */
    private String itemmc;
    private String itemms;
    /**
     * wcbs and wcsj are kept as raw strings, with no conversion or validation in this bean.
     */
    private String wcbs;
    private String wcsj;

    /**
     * Getter method for property <tt>itemmc</tt>.
     * @return property value of itemmc
     */
    public String getItemmC() {
        return itemmc;
    }

    /**
     * Setter method for property <tt>itemmc</tt>.
     * @param itemmc value to be assigned to property itemmc
     */
    public void setItemmC(String itemmc) {
        this.itemmc = itemmc;
    }

    /**
     * Getter method for property <tt>itemms</tt>.
     * @return property value of itemms
     */
    public String getItemms() {
        return itemms;
    }

    /**
     * Setter method for property <tt>itemms</tt>.
     * @param itemms value to be assigned to property itemms
     */
    public void setItemms(String itemms) {
        this.itemms = itemms;
    }

    /**
     * Getter method for property <tt>wcbs</tt>.
     * @return property value of wcbs
     */
    public String getWcbs() {
        return wcbs;
    }

    /**
     * Setter method for property <tt>wcbs</tt>.
     * @param wcbs value to be assigned to property wcbs
     */
    public void setWcbs(String wcbs) {
        this.wcbs = wcbs;
    }

    /**
     * Getter method for property <tt>wcsj</tt>.
     * @return property value of wcsj
     */
    public String getWcsj() {
        return wcsj;
    }

    /**
     * Setter method for property <tt>wcsj</tt>.
     * @param wcsj value to be assigned to property wcsj
     */
    public void setWcsj(String wcsj) {
        this.wcsj = wcsj;
    }

}
