/*
 * Describes a record extending BaseBean with a download_url string, a name fjmc and an int
 * downloadProgress, the only writable field, which starts at 0.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZxfwGwcyFjBean extends BaseBean {

    private String download_url;
    private int downloadProgress;
    private String fjmc;

    public String getDownload_url() {
        return download_url;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Stores any int as given, with no range check.
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getFjmc() {
        return fjmc;
    }
}
