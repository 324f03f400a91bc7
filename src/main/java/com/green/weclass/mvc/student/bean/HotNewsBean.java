/*
 * One hot-news item: rmhtbt, fbsj, content, image and link, all strings read through getters only.
 * image and link are kept as plain strings, so callers load or open them themselves.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class HotNewsBean extends BaseBean {

    private String rmhtbt;
    private String fbsj;
    private String content;
    private String image;
    private String link;

    public String getRmhtbt() {
        return rmhtbt;
    }

    public String getFbsj() {
        return fbsj;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
