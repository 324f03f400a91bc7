/*
 * Describes one news comment: author name, time, text, image and comment count, all as Strings.
 * Unlike most beans here, every field has both a getter and a setter, so a caller can build or
 * edit a comment itself.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class NewsCommentListBean extends BaseBean {

    private String name;
    private String time;
    private String content;
    private String image;
    private String commentnum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommentnum() {
        return commentnum;
    }

    /**
     * commentnum is a String, so a caller that counts comments must parse and format it itself.
     */
    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }
}
