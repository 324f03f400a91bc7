/*
 * A recursive bean: answers and option_id are lists of JobTitleBean, so one object can hold nested
 * entries of its own type. Each level uses whichever of the string fields the answer supplies. All
 * eight fields are read through getters only. A list the answer does not fill comes back null
 * rather than empty, so callers check it before looping.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class JobTitleBean extends BaseBean {

    private String question_id;
    private String survey_question;
    private String type;
    private String answer_name;
    private List<JobTitleBean> answers;
    private String option_text;
    private List<JobTitleBean> option_id;
    private String survey_answer;

    public String getQuestion_id() {
        return question_id;
    }

    public String getSurvey_question() {
        return survey_question;
    }

    public String getType() {
        return type;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public List<JobTitleBean> getAnswers() {
        return answers;
    }

    public String getOption_text() {
        return option_text;
    }

    public List<JobTitleBean> getOption_id() {
        return option_id;
    }

    public String getSurvey_answer() {
        return survey_answer;
    }
}
