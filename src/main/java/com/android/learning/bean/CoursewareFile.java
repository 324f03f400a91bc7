/*
 * Serializable bean for one downloadable file of a courseware item and a user, paired with the
 * table and column names used to store it. Its sizes are long, so files beyond the int range can
 * be held, and the class also exposes int codes for download states.
 */
package com.android.learning.bean;

import java.io.Serializable;

public class CoursewareFile implements Serializable {
	public static final String TABLE_NAME = "lms_courseware_file";
    /**
     * ID
     */
    public static final String COL_ID = "id";
    /**
     * 課件ID
     */
    public static final String COL_WARE_ID = "wareId";
    /**
     * 課件路徑
     */
    public static final String COL_FILE_PATH = "filePath";
    /**
     * 課件保存路徑
     */
    public static final String COL_FILE_SAVE_PATH = "fileSavePath";
    /**
     * 下載的課件大小
     */
    public static final String COL_COMPLETE_SIZE = "completeSize";
    /**
     * 文件大小
     */
    public static final String COL_FILE_SIZE = "fileSize";
    /**
     * 是否下載
     */
    public static final String COL_IS_DOWNLOAD = "isDownload";
    /**
    * 用戶ID
     */
    public static final String COL_USER_ID = "userId";
    /**
    * 是否出錯
     */
    public static final String COL_IS_ERROR = "isError";

    /**
     * Serial version 1; changing it makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String wareId;
    private String filePath;
    private String fileSavePath;
    /**
     * completeSize over fileSize gives the share already fetched, e.g. 512 of 2048 is a quarter;
     * with a fileSize of 0, long division throws ArithmeticException, so check it first.
     */
    private long completeSize;
    private long fileSize;
    private int isDownload;
    private int userId;
    /**
     * Starts at 0 for a new object until set.
     */
    private int isError = 0;

    // 定义0=未下载，1=下载中,2=已下载,3=暫停下載,4=等待下載
    public static int UNDOWNLOAD = 0;
    /**
     * These codes are public static but not final, so an assignment anywhere changes the value
     * every reader sees.
     */
    public static int DOWNLOADING = 1;
    public static int DOWNLOADED = 2;
    public static int PAUSE = 3;
    public static int DOWNLOAD_WAIT = 4;


    public int getIsError() {
        return isError;
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
