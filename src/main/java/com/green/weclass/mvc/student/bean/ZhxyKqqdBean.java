/*
 * Read-only record of a location, dksj and a pair of coordinates, all strings.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyKqqdBean extends BaseBean {

    private String location;
    private String dksj;
    /**
     * LAT and LNG are strings; nothing here converts them to numbers or checks their range.
     */
    private String LAT;
    private String LNG;

    public String getLocation() {
        return location;
    }

    public String getDksj() {
        return dksj;
    }

    public String getLAT() {
        return LAT;
    }

    public String getLNG() {
        return LNG;
    }
}
