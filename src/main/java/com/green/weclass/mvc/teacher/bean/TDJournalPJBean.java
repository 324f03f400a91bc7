/*
 * Read-only record of three strings with getters only. Each stays null unless filled from outside
 * the class, and send_time is kept as unparsed text.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class TDJournalPJBean extends BaseBean {

    private String c_user_name;
    private String send_time;
    private String comment_content;

    public String getC_user_name() {
        return c_user_name;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getComment_content() {
        return comment_content;
    }
}
