/*
 * Holds one course row for lms_course: string constants give the table and column names, and
 * private fields with getter/setter pairs carry the values. Three parsers fill different subsets.
 * The course-list parser reads user, credit, progress, exam and date fields. The course-center
 * parser reads catalogue fields and stamps the signed-in user. The detail parser reads only
 * course_code and the four descriptions. Any field a parser does not set keeps its Java default,
 * null for String and 0 for int.
 */
package com.android.learning.bean;

import java.io.Serializable;

public final class CourseDB implements Serializable {
	/**
	 * Fixed version id for Java serialization. Changing it makes instances serialized under the
	 * old value fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 695574513753210083L;

	/**
	 * Table name string, paired with the COL_ names below.
	 */
	public static final String TABLE_NAME = "lms_course";

	/**
	 * Each COL_ value spells its field's name exactly, except COL_COVER_PATH.
	 */
	public static final String COL_ID = "id";
	public static final String COL_USER_ID = "user_id";
	public static final String COL_USER_NAME = "username";
	public static final String COL_FIRST_NAME = "firstname";
	public static final String COL_DEPT_ID = "dept_id";
	public static final String COL_ORG_ID = "org_id";
	public static final String COL_POSITION_ID = "position_id";
	public static final String COL_ACTIVE = "active";
	public static final String COL_COURSE_CODE = "course_code";
	public static final String COL_CODE = "code";
	public static final String COL_TITLE = "title";
	public static final String COL_TUTOR_NAME = "tutor_name";
	public static final String COL_CREDIT = "credit";
	public static final String COL_CREDIT0 = "credit0";
	public static final String COL_CREDIT_HOURS = "credit_hours";
	public static final String COL_PASS_CONDITION = "pass_condition";
	public static final String COL_IS_COURSE_ADMIN = "is_course_admin";
	public static final String COL_CREATION_TIME = "creation_time";
	public static final String COL_IS_REQUIRED_COURSE = "is_required_course";
	public static final String COL_COMPLETED_DATE = "completed_date";
	public static final String COL_IS_PASS = "is_pass";
	public static final String COL_LEARN_STATUS = "learn_status";
	public static final String COL_GOT_CREDIT = "got_credit";
	public static final String COL_LEARNING_STATUS = "learning_status";
	public static final String COL_PROGRESS = "progress";
	public static final String COL_TOTAL_LEARNING_TIME = "total_learning_time";
	public static final String COL_LAST_ACCESS_TIME = "last_access_time";
	public static final String COL_LAST_ACCESS_CW = "last_access_cw";
	public static final String COL_EXAM_SCORE = "exam_score";
	public static final String COL_EXAM_STATUS = "exam_status";
	public static final String COL_USER_STATUS = "user_status";
	public static final String COL_CLASS_ID = "class_id";
	public static final String COL_ATTEMPT = "attempt";
	public static final String COL_ARCHIVE_DATE = "archive_date";
	public static final String COL_CATEGORY_CODE = "category_code";
	public static final String COL_CATEGORY = "category";
	public static final String COL_VISIBILITY = "visibility";
	public static final String COL_CW_COUNT = "cw_count";
	public static final String COL_RATE_SCORE = "rate_score";
	public static final String COL_RATE_COMMENT = "rate_comment";
	public static final String COL_IS_COMPLETED = "is_completed";
	public static final String COL_BEGIN_DATE = "begin_date";
	public static final String COL_FINISH_DATE = "finish_date";
	public static final String COL_IS_VALID_DATE = "is_valid_date";
	public static final String COL_CATEGORY_PATH = "category_path";
	public static final String COL_CATEGORY_NAME = "category_name";

	/**
	 * Its value is "cover_path", but the matching field is spelled coverpath, without the
	 * underscore.
	 */
	public static final String COL_COVER_PATH = "cover_path";
	public static final String COL_DESCRIPTION = "description";
	public static final String COL_DESCRIPTION1 = "description1";
	public static final String COL_DESCRIPTION2 = "description2";
	public static final String COL_DESCRIPTION3 = "description3";
	/**
	 * Columns for fields that only the course-center parser reads from the reply. status_txt is
	 * the exception: the course-list parser fixes it to "Applied".
	 */
	public static final String COL_IS_ENROLLMENT_ENABLED = "is_enrollment_enabled";
	public static final String COL_STATUS_TXT = "status_txt";
	public static final String COL_CRS_USER_CNT = "crs_user_cnt";
	public static final String COL_COMMENT_SCORE = "comment_score";

	/**
	 * Row id. No parser here calls setId, so it is 0 unless set elsewhere.
	 */
	private int id;

	/**
	 * The course-list parser reads user_id and username from each item, while the course-center
	 * parser copies them from the ExamApplication instance.
	 */
	private int user_id;
	private String username;
	/**
	 * firstname, dept_id, org_id, position_id and active are read only by the course-list parser,
	 * all as strings.
	 */
	private String firstname;
	private String dept_id;
	private String org_id;
	private String position_id;
	private String active;
	/**
	 * The course-center parser fills course_code and code from the same reply key "code". The
	 * course-list parser reads "course_code" and "code" separately, so they can differ there. The
	 * detail parser sets only course_code.
	 */
	private String course_code;
	private String code;
	private String title;
	private String tutor_name;
	/**
	 * credit is read only by the course-list parser. credit0 is read by both list parsers, each
	 * with fallback argument 0.
	 */
	private int credit;
	private int credit0;
	private String credit_hours;
	private String pass_condition;
	/**
	 * is_course_admin and is_required_course are kept as String, while is_pass below is int. The
	 * parser uses jsonString or jsonInt to match each setter's type.
	 */
	private String is_course_admin;
	private String creation_time;
	private String is_required_course;
	private String completed_date;
	private int is_pass;
	private String learn_status;
	private String got_credit;
	private String learning_status;
	/**
	 * progress and total_learning_time are ints read with fallback 0, only by the course-list
	 * parser.
	 */
	private int progress;
	private int total_learning_time;
	private String last_access_time;
	private String last_access_cw;
	private String exam_score;
	private String exam_status;
	private String user_status;
	private String class_id;
	private String attempt;
	private String archive_date;
	/**
	 * category_code is read by both list parsers, while category, visibility and cw_count are read
	 * only by the course-list parser. That parser passes 1 as the visibility fallback and 0 for
	 * the rest.
	 */
	private int category_code;
	private int category;
	private int visibility;
	private int cw_count;
	private String rate_score;
	private String rate_comment;
	/**
	 * is_completed and is_valid_date are int flags. begin_date and finish_date stay as strings and
	 * are never parsed into dates here.
	 */
	private int is_completed;
	private String begin_date;
	private String finish_date;
	private int is_valid_date;
	/**
	 * category_path comes from both list parsers, category_name only from the course-list parser.
	 */
	private String category_path;
	private String category_name;

	/**
	 * Both list parsers fill this from the reply key "picture".
	 */
	private String coverpath;
	/**
	 * description and its numbered variants are set only by the detail parser.
	 */
	private String description;
	private String description1;
	private String description2;
	private String description3;
	/**
	 * is_enrollment_enabled and crs_user_cnt are ints read with fallback 0, and comment_score is a
	 * string. The course-center parser reads all three.
	 */
	private int is_enrollment_enabled;
	/**
	 * The course-center parser reads this from the reply, while the course-list parser overwrites
	 * it with "Applied".
	 */
	private String status_txt;
	private int crs_user_cnt;
	private String comment_score;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUser_id() {
		return user_id;
	}

	/**
	 * The caller decides the owner: an item's user_id in the course list, or the app's userId in
	 * the course center.
	 */
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getOrg_id() {
		return org_id;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public String getPosition_id() {
		return position_id;
	}

	public void setPosition_id(String position_id) {
		this.position_id = position_id;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getCourse_code() {
		return course_code;
	}

	/**
	 * The detail parser calls this with the reply's "code" and leaves code null.
	 */
	public void setCourse_code(String course_code) {
		this.course_code = course_code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The course-center parser passes the same value here and to setCourse_code.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTutor_name() {
		return tutor_name;
	}

	public void setTutor_name(String tutor_name) {
		this.tutor_name = tutor_name;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public int getCredit0() {
		return credit0;
	}

	public void setCredit0(int credit0) {
		this.credit0 = credit0;
	}

	public String getCredit_hours() {
		return credit_hours;
	}

	public void setCredit_hours(String credit_hours) {
		this.credit_hours = credit_hours;
	}

	public String getPass_condition() {
		return pass_condition;
	}

	public void setPass_condition(String pass_condition) {
		this.pass_condition = pass_condition;
	}

	public String getIs_course_admin() {
		return is_course_admin;
	}

	public void setIs_course_admin(String is_course_admin) {
		this.is_course_admin = is_course_admin;
	}

	public String getCreation_time() {
		return creation_time;
	}

	public void setCreation_time(String creation_time) {
		this.creation_time = creation_time;
	}

	public String getIs_required_course() {
		return is_required_course;
	}

	public void setIs_required_course(String is_required_course) {
		this.is_required_course = is_required_course;
	}

	public String getCompleted_date() {
		return completed_date;
	}

	public void setCompleted_date(String completed_date) {
		this.completed_date = completed_date;
	}

	public int getIs_pass() {
		return is_pass;
	}

	public void setIs_pass(int is_pass) {
		this.is_pass = is_pass;
	}

	public String getLearn_status() {
		return learn_status;
	}

	public void setLearn_status(String learn_status) {
		this.learn_status = learn_status;
	}

	public String getGot_credit() {
		return got_credit;
	}

	public void setGot_credit(String got_credit) {
		this.got_credit = got_credit;
	}

	public String getLearning_status() {
		return learning_status;
	}

	public void setLearning_status(String learning_status) {
		this.learning_status = learning_status;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTotal_learning_time() {
		return total_learning_time;
	}

	public void setTotal_learning_time(int total_learning_time) {
		this.total_learning_time = total_learning_time;
	}

	public String getLast_access_time() {
		return last_access_time;
	}

	public void setLast_access_time(String last_access_time) {
		this.last_access_time = last_access_time;
	}

	public String getLast_access_cw() {
		return last_access_cw;
	}

	public void setLast_access_cw(String last_access_cw) {
		this.last_access_cw = last_access_cw;
	}

	public String getExam_score() {
		return exam_score;
	}

	public void setExam_score(String exam_score) {
		this.exam_score = exam_score;
	}

	public String getExam_status() {
		return exam_status;
	}

	public void setExam_status(String exam_status) {
		this.exam_status = exam_status;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getAttempt() {
		return attempt;
	}

	public void setAttempt(String attempt) {
		this.attempt = attempt;
	}

	public String getArchive_date() {
		return archive_date;
	}

	public void setArchive_date(String archive_date) {
		this.archive_date = archive_date;
	}

	public int getCategory_code() {
		return category_code;
	}

	public void setCategory_code(int category_code) {
		this.category_code = category_code;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getVisibility() {
		return visibility;
	}

	/**
	 * An item without a visibility key arrives here as 1, not 0.
	 */
	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	public int getCw_count() {
		return cw_count;
	}

	public void setCw_count(int cw_count) {
		this.cw_count = cw_count;
	}

	public String getRate_score() {
		return rate_score;
	}

	public void setRate_score(String rate_score) {
		this.rate_score = rate_score;
	}

	public String getRate_comment() {
		return rate_comment;
	}

	public void setRate_comment(String rate_comment) {
		this.rate_comment = rate_comment;
	}

	public int getIs_completed() {
		return is_completed;
	}

	public void setIs_completed(int is_completed) {
		this.is_completed = is_completed;
	}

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

	public int getIs_valid_date() {
		return is_valid_date;
	}

	public void setIs_valid_date(int is_valid_date) {
		this.is_valid_date = is_valid_date;
	}

	public String getCategory_path() {
		return category_path;
	}

	public void setCategory_path(String category_path) {
		this.category_path = category_path;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCoverpath() {
		return coverpath;
	}

	/**
	 * Both list parsers pass the reply's "picture" value here.
	 */
	public void setCoverpath(String coverpath) {
		this.coverpath = coverpath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getDescription3() {
		return description3;
	}

	public void setDescription3(String description3) {
		this.description3 = description3;
	}

	public int getIs_enrollment_enabled() {
		return is_enrollment_enabled;
	}

	public void setIs_enrollment_enabled(int is_enrollment_enabled) {
		this.is_enrollment_enabled = is_enrollment_enabled;
	}

	public String getStatus_txt() {
		return status_txt;
	}

	/**
	 * Called with the literal "Applied" for every course-list item.
	 */
	public void setStatus_txt(String status_txt) {
		this.status_txt = status_txt;
	}

	public int getCrs_user_cnt() {
		return crs_user_cnt;
	}

	public void setCrs_user_cnt(int crs_user_cnt) {
		this.crs_user_cnt = crs_user_cnt;
	}

	public String getComment_score() {
		return comment_score;
	}

	public void setComment_score(String comment_score) {
		this.comment_score = comment_score;
	}

}
