/*
 * Mutable holder for one file entry, with a getter and setter for each of its seven fields and no
 * logic linking them. Nothing is checked: any mix of URL, local location and ids may be set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class FileSelectBean extends BaseBean {

    /**
     * fileType is a plain int; the class gives its values no meaning, and it is 0 until set.
     */
    private int fileType;
    private String fileUrl;
    private String fileName;
    private String fileLocation;
    /**
     * fileIcon and fileResId are both ints that default to 0; nothing here ties one to the other.
     */
    private int fileIcon;
    private String fileId;
    private int fileResId;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public int getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(int fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getFileResId() {
        return fileResId;
    }

    public void setFileResId(int fileResId) {
        this.fileResId = fileResId;
    }
}
