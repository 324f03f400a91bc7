/*
 * Describes an update check result: a must-update flag kept as a string, a download address, a
 * version, a second address and a list of release-note lines. getMessage joins those lines under a
 * fixed upgrade prompt, so the list must be set before the message is built.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class UpdateBean extends BaseBean {

    /**
     * Stored as a String rather than a boolean, so callers decide which values mean the update is
     * forced.
     */
    private String mustupdate;
    private String updateadress;
    private List<String> context;
    private String version;
    private String zhxyadress;




    /* 升级提示信息 */
    public String getMessage(){
        // The header is followed by each context entry on its own line; for ["A","B"] the result
        // ends "新版本特性如下:\nA\nB". Because context.size() is called directly, the list must be set
        // first or this throws NullPointerException, while an empty list yields just the header.
        StringBuilder builder = new StringBuilder();
        builder.append("检测到新版本，请确认是否升级?\n");
        builder.append("新版本特性如下:");
        for (int i = 0; i < context.size(); i++) {
            builder.append("\n");
            builder.append(context.get(i));
        }
        return builder.toString();
    }

    /*apk地址*/
    public String getUpdateadress() {
        return updateadress;
    }

    public void setUpdateadress(String updateadress) {
        this.updateadress = updateadress;
    }

    /*apk版本号*/
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getZhxyadress() {
        return zhxyadress;
    }

    public void setZhxyadress(String zhxyadress) {
        this.zhxyadress = zhxyadress;
    }

    public String getMustupdate() {
        return mustupdate;
    }

    public void setMustupdate(String mustupdate) {
        this.mustupdate = mustupdate;
    }

    /*更新内容列表*/
    public List<String> getContext() {
        return context;
    }

    public void setContext(List<String> context) {
        this.context = context;
    }
}
