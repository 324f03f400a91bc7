/*
 * Wraps a status code and a list of TrainingPlanDescBean entries, with no page size.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class TrainingPlanDescBeanResult {

    private String code;
    private List<TrainingPlanDescBean> result;

    public String getCode() {
        return code;
    }

    public List<TrainingPlanDescBean> getResult() {
        return result;
    }
}
