/*
 * Describes a record extending BaseBean with string fields and a list of PictureBean under jctp.
 * Five fields (checkUser, type, floorId, buildingId and roomId) have setters and can be changed by
 * the app, while the rest are read-only here and stay null until filled from outside.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

public class ZhxyWsjcBean extends BaseBean {

    private String checkUser;
    private String type;
    private String floorId;
    private String buildingId;
    private String roomId;
    private String name;
    /**
     * The getter returns this same list, so changes a caller makes to it show in this object; it
     * is null unless filled.
     */
    private List<PictureBean> jctp;
    private String remark;
    private String evaluate;
    private String checkDate;
    private String roomName;
    private String evaluateName;
    private String typeName;

    public String getCheckUser() {
        return checkUser;
    }

    /**
     * Each setter changes only its own field; roomName and typeName are not updated along with
     * roomId or type, so after a set they can disagree.
     */
    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public List<PictureBean> getJctp() {
        return jctp;
    }

    public String getRemark() {
        return remark;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public String getTypeName() {
        return typeName;
    }
}
