/*
 * Wraps a paged list answer of ScoreBean rows with its status code and page size, all read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ScoreBeanResult {

    private String code;
    private List<ScoreBean> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<ScoreBean> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
