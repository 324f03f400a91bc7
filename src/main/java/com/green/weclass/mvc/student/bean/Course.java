/*
 * Holds one course record over the shared base bean: the ten fields given to the full constructor,
 * plus nine more, from begin_date to attempt, filled only through setters. Most values, including
 * counts and credits, are kept as text, and toString reports only the constructor's ten.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class Course extends BaseBean {
    private String title;// 课程名称
    private String code;// 课程号
    private String tutor_name;// 教师名称
    private String credit0;// 学分
    /**
     * is_enrollment_enabled is text, not a boolean, so callers must compare string values rather
     * than test it directly.
     */
    private String is_enrollment_enabled;// 是否开放
    private String category_code;// 课程分类
    private String category_path;// 课程分类路径-全
    private String status_txt;// 状态
    private String crs_user_cnt;// 课程用户数量
    /**
     * comment_score is the only numeric field; it reads as 0 when unset, whereas every other field
     * reads as null.
     */
    private int comment_score;// 评分

    /**
     * Leaves the strings null and comment_score at 0.
     */
    public Course() {
        super();
    }

    /**
     * Sets the first ten fields in the order listed; the nine later fields stay null, so a bean
     * built this way still needs setters for begin_date and the rest. All arguments but the last
     * are strings, so swapping two of them still compiles without complaint.
     */
    public Course(String title, String code, String tutor_name, String credit0, String is_enrollment_enabled, String category_code, String category_path,
            String status_txt, String crs_user_cnt, int comment_score) {
        super();
        this.title = title;
        this.code = code;
        this.tutor_name = tutor_name;
        this.credit0 = credit0;
        this.is_enrollment_enabled = is_enrollment_enabled;
        this.category_code = category_code;
        this.category_path = category_path;
        this.status_txt = status_txt;
        this.crs_user_cnt = crs_user_cnt;
        this.comment_score = comment_score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTutor_name() {
        return tutor_name;
    }

    public void setTutor_name(String tutor_name) {
        this.tutor_name = tutor_name;
    }

    public String getCredit0() {
        return credit0;
    }

    public void setCredit0(String credit0) {
        this.credit0 = credit0;
    }

    public String getIs_enrollment_enabled() {
        return is_enrollment_enabled;
    }

    public void setIs_enrollment_enabled(String is_enrollment_enabled) {
        this.is_enrollment_enabled = is_enrollment_enabled;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_path() {
        return category_path;
    }

    public void setCategory_path(String category_path) {
        this.category_path = category_path;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getCrs_user_cnt() {
        return crs_user_cnt;
    }

    public void setCrs_user_cnt(String crs_user_cnt) {
        this.crs_user_cnt = crs_user_cnt;
    }

    public int getComment_score() {
        return comment_score;
    }

    public void setComment_score(int comment_score) {
        this.comment_score = comment_score;
    }

    /**
     * Declared apart from the other fields; where a field is placed has no effect in Java, so
     * begin_date behaves like any other field.
     */
    private String begin_date;
	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getFinish_date() {
		return finish_date;
	}

	public void setFinish_date(String finish_date) {
		this.finish_date = finish_date;
	}

	public String getLearning_status() {
		return learning_status;
	}

	public void setLearning_status(String learning_status) {
		this.learning_status = learning_status;
	}

	/**
	 * progress is a string, so sorting or comparing it as text orders "10" before "9".
	 */
	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getIs_required_course() {
		return is_required_course;
	}

	public void setIs_required_course(String is_required_course) {
		this.is_required_course = is_required_course;
	}

	public String getTotal_learning_time() {
		return total_learning_time;
	}

	public void setTotal_learning_time(String total_learning_time) {
		this.total_learning_time = total_learning_time;
	}

	public String getIs_pass() {
		return is_pass;
	}

	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}

	public String getGot_credit() {
		return got_credit;
	}

	public void setGot_credit(String got_credit) {
		this.got_credit = got_credit;
	}

	public String getAttempt() {
		return attempt;
	}

	public void setAttempt(String attempt) {
		this.attempt = attempt;
	}

	/**
	 * These fields sit below the accessors that use them, which Java allows because fields are
	 * visible across the whole class body.
	 */
	private String finish_date;
    private String learning_status;
    private String progress;
    private String is_required_course;
    private String total_learning_time;// 学习时长
    private String is_pass;
    private String got_credit;
    private String attempt;

    /**
     * Lists only the ten constructor fields. begin_date and the eight fields after it never
     * appear, so a log line made from this will not show progress or pass state.
     */
    @Override
    public String toString() {
        return "Course [title=" + title + ", code=" + code + ", tutor_name=" + tutor_name + ", credit0=" + credit0 + ", is_enrollment_enabled="
                + is_enrollment_enabled + ", category_code=" + category_code + ", category_path=" + category_path + ", status_txt=" + status_txt
                + ", crs_user_cnt=" + crs_user_cnt + ", comment_score=" + comment_score + "]";
    }

}
