/*
 * Holds one reply entry: author name and photo, text, date, a comment count and a list of image
 * strings, each stored by its setter and returned unchanged by its getter.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class ReplyListBean extends BaseBean {
    private String r_name;
    private String r_photo;
    private String content;
    private String date;
    /**
     * commentnum is an int, so a new bean reports 0 rather than null until setCommentnum runs.
     */
    private int commentnum;

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getR_photo() {
        return r_photo;
    }

    public void setR_photo(String r_photo) {
        this.r_photo = r_photo;
    }

    /**
     * The image field is declared among the methods but works like the others: getImage returns
     * the same List given to setImage, or null if none was set.
     */
    private List<String> image;

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getR_name() {
        return r_name;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public List<String> getImage() {
        return image;
    }
}
