/*
 * Carries the details of an available app package: a release-notes text, a download address, a
 * version string and a few more string fields. Its only logic is getMessage, which wraps the notes
 * in a fixed upgrade prompt for display.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class UpdateApkBean extends BaseBean {


    private String context;
    private String updateadress;

    /**
     * Kept as a String, so any version comparison is left to the caller.
     */
    private String version;

    private String time;
    private String filedx;
    private String filedz;
    private String user;



    /* 升级提示信息 */
    public String getMessage(){
        // Plain string concatenation is used here, so a context that was never set shows up in the
        // prompt as the text "null" rather than throwing.
        return "检测到新版本，请确认是否升级?\n新版本特性如下:\n" + context;
    }

    /*apk版本号*/
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /*apk地址*/
    public String getUpdateadress() {
        return updateadress;
    }

    public void setUpdateadress(String updateadress) {
        this.updateadress = updateadress;
    }

    /*更新内容*/
    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFiledz() {
        return filedz;
    }

    public void setFiledz(String filedz) {
        this.filedz = filedz;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFiledx() {
        return filedx;
    }

    public void setFiledx(String filedx) {
        this.filedx = filedx;
    }
}
