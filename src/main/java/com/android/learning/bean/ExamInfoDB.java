/*
 * Serializable bean for one exam of a user, with the table and column names used to store it.
 * Every String field starts as an empty string and every int as 0, so a new object never returns
 * null unless a setter is given null. ExamInfoResult fills most fields from the server's exam_info
 * object, taking the user id from the application and the creation time from the clock; type and
 * is_exam are not set there, so they keep "" and 0 after parsing.
 */
package com.android.learning.bean;

import java.io.Serializable;

public class ExamInfoDB implements Serializable {
    public static final String TABLE_NAME = "lms_exam_info";
    /**
     * 考試ID
     */
    public static final String COL_EXAM_ID = "exam_id";
    /**
     * 考試code
     */
    public static final String COL_CODE = "code";
    /**
     * 題型
     */
    public static final String COL_TYPE = "type";
    /**
     * 考試标题
     */
    public static final String COL_TITLE = "title";
    /**
     * 最大考試時間
     */
    public static final String COL_MAX_DURATION = "max_duration";
    /**
     * 最大考試次數
     */
    public static final String COL_MAX_ATTEMPT = "max_attempt";
    /**
     * pass_score
     */
    public static final String COL_PASS_SCORE = "pass_score";
    /**
     * 問題数量
     */
    public static final String COL_QUESTION_COUNT = "question_count";
    /**
     * 用戶Id
     */
    public static final String COL_USER_ID = "user_id";
    /**
     * 開始時間
     */
    public static final String COL_START_DATE = "start_date";
    /**
     * end_date
     */
    public static final String COL_END_DATE = "end_date";
    /**
     * attempt_times
     */
    public static final String COL_ATTEMPT_TIMES = "attempt_times";
    /**
     * paper_score
     */
    public static final String COL_PAPER_SCORE = "paper_score";
    /**
     * quiz_id
     */
    public static final String COL_QUIZ_ID = "quiz_id";
    /**
     * paper_id
     */
    public static final String COL_PAPER_ID = "paper_id";
    /**
     * track_id
     */
    public static final String COL_TRACK_ID = "track_id";
    /**
     * description
     */
    public static final String COL_DESCRIPTION = "description";
    /**
     * 創建時間
     */
    public static final String COL_CREATE_TIME = "create_time";
    /**
     * 是否考試
     */
    public static final String COL_IS_EXAM = "is_exam";

    /**
     * Fixed serial version; changing it makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 3883762390681263766L;
    private String exam_id = "";
    private String code = "";
    private String title = "";
    /**
     * Filled by the parser from the server's test_duration key, not a key named max_duration.
     */
    private int max_duration = 0;
    private int max_attempt = 0;
    /**
     * The parser uses 60 when pass_score is absent, although the field itself starts at 0.
     */
    private int pass_score = 0;
    private int question_count = 0;
    /**
     * Stored as a String; the parser converts the application's int user id with String.valueOf,
     * so 42 becomes "42".
     */
    private String user_id = "";
    /**
     * start_date and end_date are filled from the server's start_time and end_time keys
     * respectively.
     */
    private String start_date = "";
    private String end_date = "";
    /**
     * Attempt count from the server, kept beside max_attempt; both start at 0, which the parser
     * also uses when the keys are absent.
     */
    private int attempt_times = 0;
    /**
     * The parser uses 100 when paper_score is absent, unlike the 0 the field starts with.
     */
    private int paper_score = 0;
    private String quiz_id = "";
    private String paper_id = "";
    private String track_id = "";
    private String type = "";
    private String description = "";
    /**
     * The field and its accessors are spelled create_titme while the column constant is
     * create_time; the parser sets it to the device time at parsing, not to a server value.
     */
    private String create_titme = "";
    /**
     * Stays 0 after ExamInfoResult parsing, since that parser never sets it.
     */
    private int is_exam = 0;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMax_duration() {
        return max_duration;
    }

    public void setMax_duration(int max_duration) {
        this.max_duration = max_duration;
    }

    public int getMax_attempt() {
        return max_attempt;
    }

    public void setMax_attempt(int max_attempt) {
        this.max_attempt = max_attempt;
    }

    public int getPass_score() {
        return pass_score;
    }

    public void setPass_score(int pass_score) {
        this.pass_score = pass_score;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getAttempt_times() {
        return attempt_times;
    }

    public void setAttempt_times(int attempt_times) {
        this.attempt_times = attempt_times;
    }

    public int getPaper_score() {
        return paper_score;
    }

    public void setPaper_score(int paper_score) {
        this.paper_score = paper_score;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreate_titme() {
        return create_titme;
    }

    public void setCreate_titme(String create_titme) {
        this.create_titme = create_titme;
    }

    public int getIs_exam() {
        return is_exam;
    }

    public void setIs_exam(int is_exam) {
        this.is_exam = is_exam;
    }
}
