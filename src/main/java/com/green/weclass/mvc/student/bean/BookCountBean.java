/*
 * Holds the single text value syghts; it stays a string, so any numeric use needs the caller to
 * parse it.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class BookCountBean extends BaseBean {
    private String syghts;

    public String getSyghts() {
        return syghts;
    }

    public void setSyghts(String syghts) {
        this.syghts = syghts;
    }

}
