/*
 * Wraps one BookCountBean together with a code string. Both start null, and because the code is
 * text rather than a number, comparisons on it are string comparisons.
 */
package com.green.weclass.mvc.student.bean;

public class BookCountBeanResult {
    private String code;
    private BookCountBean result;
    
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BookCountBean getResult() {
        return result;
    }

    public void setResult(BookCountBean result) {
        this.result = result;
    }
}
