/*
 * Holds ten fields of one record, nine text and one int, and is serializable on its own rather
 * than through the shared base bean.
 */
package com.green.weclass.mvc.student.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding, removing
 * or retyping a field makes previously serialized instances fail to load.
 */
public class CardDetailBean implements Serializable {

    private String asn;
    private String customerid;
    private String outid;
    /**
     * tag is a primitive int, so it reads as 0 until set, rather than null like the string fields.
     */
    private int tag;
    private String opendt;
    private String updatedt;
    private String downdt;
    private String status;
    /**
     * The deprecation marks only the fields; their getters and setters carry no mark, so callers
     * using those accessors get no warning.
     */
    @Deprecated
    private String updateflag;
    @Deprecated
    private String ecode;

    public String getAsn() {
        return asn;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getOutid() {
        return outid;
    }

    public void setOutid(String outid) {
        this.outid = outid;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getOpendt() {
        return opendt;
    }

    public void setOpendt(String opendt) {
        this.opendt = opendt;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getDowndt() {
        return downdt;
    }

    public void setDowndt(String downdt) {
        this.downdt = downdt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateflag() {
        return updateflag;
    }

    public void setUpdateflag(String updateflag) {
        this.updateflag = updateflag;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }
}
