/*
 * Groups RankExaminationBean results under one category string; getmList returns the very List
 * object passed to setmList, or null before that call.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * 等级考试的Item
 */

public class RankExaminationItem extends BaseBean {

    private String lb;      // 类别

    private List<RankExaminationBean> mList;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }


    public List<RankExaminationBean> getmList() {
        return mList;
    }

    public void setmList(List<RankExaminationBean> mList) {
        this.mList = mList;
    }
}
