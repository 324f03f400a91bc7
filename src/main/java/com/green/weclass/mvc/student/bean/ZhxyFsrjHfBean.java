/*
 * Read-only record of four strings, postid, createname, postname and post, extending BaseBean; the
 * getters return them unchanged.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyFsrjHfBean extends BaseBean {

    private String postid;
    private String createname;
    private String postname;
    private String post;

    public String getPostid() {
        return postid;
    }

    public String getCreatename() {
        return createname;
    }

    public String getPostname() {
        return postname;
    }

    public String getPost() {
        return post;
    }
}
