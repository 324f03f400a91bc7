/*
 * Serializable bean for one answer option of an exam question plus the table and column names for
 * storing it; each field has a column constant with the same name and a plain getter and setter,
 * with no logic of its own.
 */
package com.android.learning.bean;

import java.io.Serializable;

public class ExamAnswerInfo implements Serializable {
    public static final String TABLE_NAME = "lms_question_answer";
    /**
     * answerId
     */
    public static final String COL_ANSWERID = "answerId";
    /**
     * isCorrect
     */
    public static final String COL_ISCORRECT = "isCorrect";
    /**
     * order
     */
    public static final String COL_ORDER_NAME = "order_name";
    /**
     * answer_name
     */
    public static final String COL_ANSWER_NAME = "answer_name";
    /**
     * 答案选项是否被选择
     */
    public static final String COL_IS_CHECKED = "is_checked";
    /**
     * question_id
     */
    public static final String COL_QUESTION_ID = "question_id";

    private static final long serialVersionUID = 1L;

    private int answerId;
    /**
     * Correctness is kept as a String, not a boolean, so callers compare text rather than test a
     * flag.
     */
    private String isCorrect;
    private String order_name;
    private String answer_name;
    /**
     * An int that starts at 0 for a new object until set.
     */
    private int is_checked;
    /**
     * A String while answerId is an int, so the two ids cannot be compared or swapped directly.
     */
    private String question_id;

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getAnswer_name() {
        return answer_name;
    }

    public void setAnswer_name(String answer_name) {
        this.answer_name = answer_name;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
