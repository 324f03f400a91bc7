/*
 * One comment entry: username, comment text, score and rate_date, all strings. Every field has
 * both a getter and a setter, so an entry can be built by hand as well as read. score is text too,
 * so any numeric use has to parse it first.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class CommentBean extends BaseBean {

    private String username;
    private String comment;
    private String score;
    private String rate_date;

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public String getScore() {
        return score;
    }

    public String getRate_date() {
        return rate_date;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setRate_date(String rate_date) {
        this.rate_date = rate_date;
    }
}
