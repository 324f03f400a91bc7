/*
 * Describes one personal-zone post: author, photo, date, title, text and attachments, plus a
 * comment count and up and down counts and flags. The text fields are read-only. The counts and
 * vote flags have setters, so a caller can update them in place.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class PerZoneDynamicBean extends BaseBean {

    private String name;
    private String photo;
    private String date;
    private String title;
    private String content;
    private List<FjlistEntity> fjlist;
    private int comment;
    private int up;
    private int down;
    private boolean isUp;
    private boolean isDown;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<FjlistEntity> getFjlist() {
        return fjlist;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getUp() {
        return up;
    }

    /**
     * Overloaded with setUp(boolean): an int argument, as in setUp(3), sets the up count, while
     * setUp(true) sets the isUp flag.
     */
    public void setUp(int up) {
        this.up = up;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean isUp) {
        this.isUp = isUp;
    }

    public boolean isDown() {
        return isDown;
    }

    /**
     * As with setUp, the argument type picks the field: setDown(2) sets the count and
     * setDown(false) sets the flag.
     */
    public void setDown(boolean isDown) {
        this.isDown = isDown;
    }
}
