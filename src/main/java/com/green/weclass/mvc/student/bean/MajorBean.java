package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述: 专业DataBean
 * <br>功能详细描述:
 *
 */
public class MajorBean extends BaseBean{
    
    /**
     * 专业名称
     */
    private String dwmc;
    /**
     * 专业ID
     */
    private String zy_id;

    /**
     * zy_id is a String, so ids compare as text: "007" and "7" are different ids.
     */
    public String getZy_id() {
        return zy_id;
    }

    public void setZy_id(String zy_id) {
        this.zy_id = zy_id;
    }

    /**
     * Getter method for property <tt>dwmc</tt>.
     *
     * @return property value of dwmc
     */
    public String getDwmc() {
        return dwmc;
    }

    /**
     * Setter method for property <tt>dwmc</tt>.
     *
     * @param dwmc value to be assigned to property dwmc
     */
    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }
    
}
