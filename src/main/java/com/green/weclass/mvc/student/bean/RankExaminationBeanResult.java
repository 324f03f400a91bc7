/*
 * Wraps a status code and a list of RankExaminationBean entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class RankExaminationBeanResult {

    private String code;
    private List<RankExaminationBean> result;

    public String getCode() {
        return code;
    }

    public List<RankExaminationBean> getResult() {
        return result;
    }
}
