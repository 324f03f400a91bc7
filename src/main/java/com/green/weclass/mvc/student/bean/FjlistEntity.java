/*
 * Pairs an in-memory Android Bitmap with four String fields through plain getters and setters.
 */
package com.green.weclass.mvc.student.bean;

import android.graphics.Bitmap;

import com.green.weclass.mvc.base.BaseBean;

public class FjlistEntity extends BaseBean {
    // 附件名称
    private String fjname;
    // rowkey
    private String rowkey;
    // 前缀
    private String image;
    // 文件类型
    private transient Bitmap bitmap;
    // 文件路径(上传的时候用)
    private String path;

    /**
     * The bitmap field is transient, so Java serialization skips it, and a deserialized instance
     * returns null here until setBitmap runs again.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Stores the reference as given; no copy is made, and this bean never recycles the Bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public void setFjname(String fjname) {
        this.fjname = fjname;
    }

    public String getImage() {
        return image;
    }

    public String getRowkey() {
        return rowkey;
    }

    public String getFjname() {
        return fjname;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
