package com.green.weclass.mvc.student.bean;

import java.util.ArrayList;
import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

/**
 * A folder of picked files: its path, the path of its first file (the cover) and its files. The
 * name shown is the last part of the path.
 */
public class FileFloder extends BaseBean {

    public List<FileItem> files = new ArrayList<FileItem>();

    private String dir;
    private String firstFilePath;
    private String name;

    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getName() {
        return name;
    }

    public String getFirstFilePath() {
        return firstFilePath;
    }

    public void setFirstFilePath(String firstFilePath) {
        this.firstFilePath = firstFilePath;
    }
}
