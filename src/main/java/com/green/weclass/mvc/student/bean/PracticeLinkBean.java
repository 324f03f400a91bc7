package com.green.weclass.mvc.student.bean;

/**
 * A practice course of a training plan: a theory course's fields plus the school year and grade.
 */
public class PracticeLinkBean extends TheoryCourseBean {

    private String xxnj;
    private String xn;

    public String getXxnj() {
        return xxnj;
    }

    public String getXn() {
        return xn;
    }
}
