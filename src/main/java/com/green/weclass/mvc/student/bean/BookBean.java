/*
 * One book entry with the string fields book_name, tslx, cbrq and ydrq. Each field has a getter
 * only, so none of them can be changed through this class.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class BookBean extends BaseBean {

    private String book_name;
    private String tslx;
    private String cbrq;
    private String ydrq;

    public String getBook_name() {
        return book_name;
    }

    public String getTslx() {
        return tslx;
    }

    public String getCbrq() {
        return cbrq;
    }

    public String getYdrq() {
        return ydrq;
    }
}
