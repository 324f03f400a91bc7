/*
 * Describes one file or directory entry with a path, display text, a selection flag and an int
 * type id. Five constructors fill different subsets of fields, and any field a constructor skips
 * keeps its default: null for Strings, false for flags and 0 for docTypeId.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 文件选择bean
 *
 */
public class FileItem extends BaseBean {
    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly without going through the setters.
     */
    boolean isDir;
    String path;
    String display_name;
    String file_size;
    String date_added;
    boolean isSelected;
    int docTypeId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    /**
     * Under the bean naming rule, this getter and setSelected expose a property named selected,
     * not isSelected; isDir and setDir likewise expose dir.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getDocTypeId() {
        return docTypeId;
    }

    public void setDocTypeId(int docTypeId) {
        this.docTypeId = docTypeId;
    }

    public boolean isDir() {
        return isDir;
    }

    public void setDir(boolean isDir) {
        this.isDir = isDir;
    }

    public FileItem() {
    }

    /**
     * For example, new FileItem("/a.txt", true) leaves display_name, file_size and date_added
     * null, isDir false and docTypeId 0.
     */
    public FileItem(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }

    public FileItem(String path) {
        this.path = path;
    }

    public FileItem(String path, String display_name,
                    String file_size, String date_added, boolean isSelected, int docTypeId) {
        this.path = path;
        this.display_name = display_name;
        this.file_size = file_size;
        this.date_added = date_added;
        this.isSelected = isSelected;
        this.docTypeId = docTypeId;
    }

    /**
     * Same as the six-argument form, except that docTypeId stays 0.
     */
    public FileItem(String path, String display_name,
                    String file_size, String date_added, boolean isSelected) {
        this.path = path;
        this.display_name = display_name;
        this.file_size = file_size;
        this.date_added = date_added;
        this.isSelected = isSelected;
    }

    public FileItem(String path, String display_name,
                    String file_size, String date_added) {
        this.path = path;
        this.display_name = display_name;
        this.file_size = file_size;
        this.date_added = date_added;
    }
}
