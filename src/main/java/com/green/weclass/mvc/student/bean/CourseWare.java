/*
 * One courseware item: cw_type, title, path, progress and filesize, each a string with a getter
 * and a setter. progress and filesize are text rather than numbers, so code that compares or adds
 * them must parse them first. Any field that was never set comes back as null.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class CourseWare extends BaseBean {

    private String cw_type;
    private String title;
    private String path;
    private String progress;
    private String filesize;

    public String getCw_type() {
        return cw_type;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getProgress() {
        return progress;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setCw_type(String cw_type) {
        this.cw_type = cw_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
