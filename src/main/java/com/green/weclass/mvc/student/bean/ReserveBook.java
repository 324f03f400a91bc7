/*
 * Describes one book through book_name and the Strings jyrq and jhhsrq, all read-only and kept as
 * plain text.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ReserveBook extends BaseBean {

    private String book_name;
    private String jyrq;
    private String jhhsrq;

    public String getBook_name() {
        return book_name;
    }

    public String getJyrq() {
        return jyrq;
    }

    public String getJhhsrq() {
        return jhhsrq;
    }
}
