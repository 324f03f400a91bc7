/*
 * Describes one picture by a URL, a location, an int type and an int resource id. Every field has
 * a getter and a setter, so callers fill the bean themselves.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class PictureBean extends BaseBean {

    private String picUrl;
    private String picLocation;
    /**
     * picType and picResId are ints, so a bean that has not been set reads 0 for both.
     */
    private int picType;
    private int picResId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicLocation() {
        return picLocation;
    }

    public void setPicLocation(String picLocation) {
        this.picLocation = picLocation;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }
}
