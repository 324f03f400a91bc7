/*
 * Stores one usage entry for a room as five String fields with plain accessors; the bean keeps the
 * status code and the three-digit SYJC code as text and never decodes them.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class EmptyRoomSubBean extends BaseBean {
    /**
     * This field is distinct from any inherited lowercase id, since Java names are case-sensitive;
     * setID writes only this field.
     */
    private String ID; // 主键,
    private String JSZYQKM; // 教室状态码,0-空闲 1-占用
    private String JSH; // 教室号
    private String SYRQ; // 日期yyyy-MM-dd
    private String SYJC; // 时间节次，三位数字组成，如“012”，百位数代表大节01-上午、02-下午、03-晚上；十位数代表具体的哪几小节；个位数代表是哪天，1-今天、2-明天、3-后天

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getJSZYQKM() {
        return JSZYQKM;
    }

    public void setJSZYQKM(String jSZYQKM) {
        JSZYQKM = jSZYQKM;
    }

    public String getJSH() {
        return JSH;
    }

    public void setJSH(String jSH) {
        JSH = jSH;
    }

    public String getSYRQ() {
        return SYRQ;
    }

    public void setSYRQ(String sYRQ) {
        SYRQ = sYRQ;
    }

    public String getSYJC() {
        return SYJC;
    }

    public void setSYJC(String sYJC) {
        SYJC = sYJC;
    }

}
