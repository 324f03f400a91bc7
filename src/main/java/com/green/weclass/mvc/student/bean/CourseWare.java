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
}
