/*
 * Stores and loads the app's learning data in SQLite: courses, course categories, exercise groups,
 * knowledge points, questions with their answer options, practice history, wrong-question banks,
 * exams, collections and courseware files. Most save methods first call the matching lookup and
 * then either insert a new row or hand the bean to an update method. The get methods copy cursor
 * columns back into beans, and the delete methods remove rows by a filter or clear a whole table.
 * Every method gets its connection from the static openHelper, so a Database must be constructed
 * before any method runs. Many queries limit rows to the signed-in user by reading
 * ExamApplication.getInstance().userId at call time.
 */
package com.android.learning.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseCategoryDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.bean.ExamAnswerInfo;
import com.android.learning.bean.ExamInfoDB;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExerciseGroupDB;
import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.bean.WrongBank;
import com.android.learning.utils.StringUtils;

import java.util.ArrayList;

/**
 * Subclasses DatabaseHelper, but every query below runs through the static openHelper instance
 * rather than through this object. The close override also acts on that shared helper.
 */
public class Database extends DatabaseHelper {

	/**
	 * Shared by every Database instance and created by the first constructor call. Each method
	 * below dereferences it, so it must be set before any of them is called.
	 */
	public static DatabaseHelper openHelper;
	/**
	 * Assigned only by the constructor call that creates the helper. The methods below ask
	 * openHelper for their own SQLiteDatabase and do not read this field.
	 */
	public SQLiteDatabase db;

	public Database() {
		// The null check means the helper is built once while the static field stays set. Later
		// constructions reuse the helper that already exists.
		if (openHelper == null) {
			openHelper = new DatabaseHelper();
			db = openHelper.getWritableDatabase();
		}
	}

	@Override
	public void close() {
		// Closes the shared helper, so it affects every Database instance, not just this one.
		if (openHelper != null)
			openHelper.close();
	}

	/**
	 * 保存CourseDB信息,
	 * 如果存在记录,则根据课程编号更新
	 * 不存在记录,插入
	 * */
	public void saveCourseDB(CourseDB db) {
		SQLiteDatabase sql = openHelper.getWritableDatabase();
		// The existence check uses the bean's course code with the signed-in user's id, not the
		// bean's own user_id. The row found is the one updateCourseDB later matches, since it uses
		// the same two keys.
		CourseDB course = getCourseById(db.getCourse_code(), ExamApplication.getInstance().userId);
		if (course != null) {
			// An existing row is patched field by field through updateCourseDB instead of being
			// replaced, so stored values survive wherever the bean holds zero or an empty string.
			updateCourseDB(db);
		} else {
			// A new row gets all 54 listed columns straight from the bean, zeros and empty strings
			// included, while id is left to the table. The column list, the placeholders and the
			// value array are matched by position, so a new column must be added to all three in
			// the same order.
			sql.execSQL(
							"INSERT INTO lms_course(user_id,username,firstname,dept_id,org_id,position_id,active,course_code,code,title,tutor_name,credit,credit0,credit_hours,pass_condition,is_course_admin,creation_time,is_required_course,completed_date,is_pass,learn_status,got_credit,learning_status,progress,total_learning_time,last_access_time,last_access_cw,exam_score,exam_status,user_status,class_id,attempt,archive_date,category_code,category,visibility,cw_count,rate_score,rate_comment,is_completed,begin_date,finish_date,is_valid_date,category_path,category_name,cover_path,description,description1,"
									+ "description2,description3,is_enrollment_enabled,status_txt,crs_user_cnt,comment_score)"
									+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",

							new Object[] { db.getUser_id(),
									db.getUsername(), db.getFirstname(),
									db.getDept_id(), db.getOrg_id(),
									db.getPosition_id(), db.getActive(),
									db.getCourse_code(), db.getCode(),
									db.getTitle(), db.getTutor_name(),
									db.getCredit(), db.getCredit0(),
									db.getCredit_hours(),
									db.getPass_condition(),
									db.getIs_course_admin(),
									db.getCreation_time(),
									db.getIs_required_course(),
									db.getCompleted_date(), db.getIs_pass(),
									db.getLearn_status(), db.getGot_credit(),
									db.getLearning_status(), db.getProgress(),
									db.getTotal_learning_time(),
									db.getLast_access_time(),
									db.getLast_access_cw(),
									db.getExam_score(), db.getExam_status(),
									db.getUser_status(), db.getClass_id(),
									db.getAttempt(), db.getArchive_date(),
									db.getCategory_code(), db.getCategory(),
									db.getVisibility(), db.getCw_count(),
									db.getRate_score(), db.getRate_comment(),
									db.getIs_completed(), db.getBegin_date(),
									db.getFinish_date(),
									db.getIs_valid_date(),
									db.getCategory_path(),
									db.getCategory_name(), db.getCoverpath(),
									db.getDescription(), db.getDescription1(),
									db.getDescription2(), db.getDescription3(),
									db.getIs_enrollment_enabled(),
									db.getStatus_txt(), db.getCrs_user_cnt(),
									db.getComment_score() });
		}

	}

	/**
	 * 更新课程信息
	 * */
	public void updateCourseDB(CourseDB db) {
		SQLiteDatabase sql = openHelper.getWritableDatabase();
		// A column goes into cv only when the bean carries a value: int fields when non-zero, and
		// strings when StringUtils.isEmpty reports them non-empty. Example: a bean with title
		// "Intro" and progress 0 changes the stored title and leaves the stored progress
		// untouched.
		ContentValues cv = new ContentValues();
		if (db.getUser_id() != 0)
			cv.put("user_id", db.getUser_id());
		if (!StringUtils.isEmpty(db.getUsername()))
			cv.put("username", db.getUsername());
		if (!StringUtils.isEmpty(db.getFirstname()))
			cv.put("firstname", db.getFirstname());
		if (!StringUtils.isEmpty(db.getDept_id())) {
			cv.put("dept_id", db.getDept_id());
		}
		if (!StringUtils.isEmpty(db.getOrg_id()))
			cv.put("org_id", db.getOrg_id());

		if (!StringUtils.isEmpty(db.getPosition_id()))
			cv.put("position_id", db.getPosition_id());

		if (!StringUtils.isEmpty(db.getActive()))
			cv.put("active", db.getActive());
		if (!StringUtils.isEmpty(db.getCourse_code()))
			cv.put("course_code", db.getCourse_code());
		if (!StringUtils.isEmpty(db.getCode()))
			cv.put("code", db.getCode());
		if (!StringUtils.isEmpty(db.getTitle()))
			cv.put("title", db.getTitle());
		if (!StringUtils.isEmpty(db.getTutor_name()))
			cv.put("tutor_name", db.getTutor_name());

		// credit and credit0 follow the non-zero rule, so a credit that has truly dropped to 0
		// cannot be stored through this method.
		if (db.getCredit() != 0)
			cv.put("credit", db.getCredit());
		if (db.getCredit0() != 0)
			cv.put("credit0", db.getCredit0());
		if (!StringUtils.isEmpty(db.getCredit_hours()))
			cv.put("credit_hours", db.getCredit_hours());

		if (!StringUtils.isEmpty(db.getPass_condition()))
			cv.put("pass_condition", db.getPass_condition());

		if (!StringUtils.isEmpty(db.getIs_course_admin()))
			cv.put("is_course_admin", db.getIs_course_admin());

		if (!StringUtils.isEmpty(db.getCreation_time()))
			cv.put("creation_time", db.getCreation_time());

		if (!StringUtils.isEmpty(db.getIs_required_course()))
			cv.put("is_required_course", db.getIs_required_course());

		if (!StringUtils.isEmpty(db.getCompleted_date()))
			cv.put("completed_date", db.getCompleted_date());

		// is_pass is an int flag under the same rule. Changing it from 1 back to 0 through this
		// method leaves the stored 1 in place.
		if (db.getIs_pass() != 0)
			cv.put("is_pass", db.getIs_pass());

		if (!StringUtils.isEmpty(db.getLearn_status()))
			cv.put("learn_status", db.getLearn_status());

		if (!StringUtils.isEmpty(db.getGot_credit()))
			cv.put("got_credit", db.getGot_credit());

		if (!StringUtils.isEmpty(db.getLearning_status()))
			cv.put("learning_status", db.getLearning_status());
		// progress and total_learning_time are numeric, so a reset to 0 is skipped as well.
		if (db.getProgress() != 0)
			cv.put("progress", db.getProgress());
		if (db.getTotal_learning_time() != 0)
			cv.put("total_learning_time", db.getTotal_learning_time());
		if (!StringUtils.isEmpty(db.getLast_access_time()))
			cv.put("last_access_time", db.getLast_access_time());
		if (!StringUtils.isEmpty(db.getLast_access_cw()))
			cv.put("last_access_cw", db.getLast_access_cw());
		if (!StringUtils.isEmpty(db.getExam_score()))
			cv.put("exam_score", db.getExam_score());

		if (!StringUtils.isEmpty(db.getExam_status()))
			cv.put("exam_status", db.getExam_status());

		if (!StringUtils.isEmpty(db.getUser_status()))
			cv.put("user_status", db.getUser_status());

		if (!StringUtils.isEmpty(db.getClass_id()))
			cv.put("class_id", db.getClass_id());

		if (!StringUtils.isEmpty(db.getAttempt()))
			cv.put("attempt", db.getAttempt());

		if (!StringUtils.isEmpty(db.getArchive_date()))
			cv.put("archive_date", db.getArchive_date());

		// category_code, category, visibility and cw_count are stored as ints and are also left
		// unchanged when the bean holds 0.
		if (db.getCategory_code() != 0)
			cv.put("category_code", db.getCategory_code());

		if (db.getCategory() != 0)
			cv.put("category", db.getCategory());

		if (db.getVisibility() != 0)
			cv.put("visibility", db.getVisibility());

		if (db.getCw_count() != 0)
			cv.put("cw_count", db.getCw_count());
		if (!StringUtils.isEmpty(db.getRate_score()))
			cv.put("rate_score", db.getRate_score());

		if (!StringUtils.isEmpty(db.getRate_comment()))
			cv.put("rate_comment", db.getRate_comment());

		// is_completed follows the same rule. A course can be marked completed here, but it cannot
		// be marked back to not completed.
		if (db.getIs_completed() != 0)
			cv.put("is_completed", db.getIs_completed());

		if (!StringUtils.isEmpty(db.getBegin_date()))
			cv.put("begin_date", db.getBegin_date());
		if (!StringUtils.isEmpty(db.getFinish_date()))
			cv.put("finish_date", db.getFinish_date());
		// is_valid_date and is_enrollment_enabled are int flags, so only non-zero values are
		// written.
		if (db.getIs_valid_date() != 0)
			cv.put("is_valid_date", db.getIs_valid_date());
		if (!StringUtils.isEmpty(db.getCategory_path()))
			cv.put("category_path", db.getCategory_path());

		if (!StringUtils.isEmpty(db.getCategory_name()))
			cv.put("category_name", db.getCategory_name());

		// The bean getter is getCoverpath, but the column is cover_path, the same name
		// getCourseById reads back.
		if (!StringUtils.isEmpty(db.getCoverpath()))
			cv.put("cover_path", db.getCoverpath());

		if (!StringUtils.isEmpty(db.getDescription()))
			cv.put("description", db.getDescription());

		if (!StringUtils.isEmpty(db.getDescription1()))
			cv.put("description1", db.getDescription1());

		if (!StringUtils.isEmpty(db.getDescription2()))
			cv.put("description2", db.getDescription2());
		if (!StringUtils.isEmpty(db.getDescription3()))
			cv.put("description3", db.getDescription3());

		if (db.getIs_enrollment_enabled() != 0)
			cv.put("is_enrollment_enabled", db.getIs_enrollment_enabled());

		if (!StringUtils.isEmpty(db.getStatus_txt()))
			cv.put("status_txt", db.getStatus_txt());

		// crs_user_cnt is written only when it is non-zero.
		if (db.getCrs_user_cnt() != 0)
			cv.put("crs_user_cnt", db.getCrs_user_cnt());

		if (!StringUtils.isEmpty(db.getComment_score()))
			cv.put("comment_score", db.getComment_score());

		// Rows are matched by course_code and the current user, the same way saveCourseDB checks
		// for an existing row.
		sql.update("lms_course", cv, "course_code=? and user_id=?",
				new String[] { db.getCourse_code(), ExamApplication.getInstance().userId + "" });
	}

	/**
	 * 根据课程编号和用户ID查询课程
	 * */
	public CourseDB getCourseById(String code, int userId) {
		// Stays null when no row matches or the query throws, and saveCourseDB takes null to mean
		// "insert".
		CourseDB db = null;
		SQLiteDatabase w = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Matches on course code and user id. Only the first row returned is mapped, even if
			// several rows share both keys.
			cursor = w.rawQuery(
					"select * from lms_course where course_code=? and user_id=?",
					new String[] { code, userId + "" });
			if (cursor != null) {
				if (cursor.moveToNext()) {
					// The bean is created before its fields are filled. If a column lookup throws
					// partway through, the catch below returns it with only the fields set so far.
					db = new CourseDB();
					// Columns are found by name with getColumnIndex, so the order of select * does
					// not matter, but every name read here must exist in lms_course.
					db.setId(cursor.getInt(cursor.getColumnIndex("id")));
					db.setUser_id(cursor.getInt(cursor
							.getColumnIndex("user_id")));
					db.setUsername(cursor.getString(cursor
							.getColumnIndex("username")));
					db.setFirstname(cursor.getString(cursor
							.getColumnIndex("firstname")));
					db.setDept_id(cursor.getString(cursor
							.getColumnIndex("dept_id")));
					db.setOrg_id(cursor.getString(cursor
							.getColumnIndex("org_id")));
					db.setPosition_id(cursor.getString(cursor
							.getColumnIndex("position_id")));
					db.setActive(cursor.getString(cursor
							.getColumnIndex("active")));
					db.setCourse_code(cursor.getString(cursor
							.getColumnIndex("course_code")));
					db.setCode(cursor.getString(cursor.getColumnIndex("code")));
					db.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					db.setTutor_name(cursor.getString(cursor
							.getColumnIndex("tutor_name")));

					// credit and credit0 are read as ints, matching the numeric handling in
					// updateCourseDB.
					db.setCredit(cursor.getInt(cursor.getColumnIndex("credit")));

					db.setCredit0(cursor
							.getInt(cursor.getColumnIndex("credit0")));
					db.setCredit_hours(cursor.getString(cursor
							.getColumnIndex("credit_hours")));
					db.setPass_condition(cursor.getString(cursor
							.getColumnIndex("pass_condition")));

					db.setIs_course_admin(cursor.getString(cursor
							.getColumnIndex("is_course_admin")));

					db.setCreation_time(cursor.getString(cursor
							.getColumnIndex("creation_time")));

					db.setIs_required_course(cursor.getString(cursor
							.getColumnIndex("is_required_course")));

					db.setCompleted_date(cursor.getString(cursor
							.getColumnIndex("completed_date")));

					db.setIs_pass(cursor.getInt(cursor
							.getColumnIndex("is_pass")));

					db.setLearn_status(cursor.getString(cursor
							.getColumnIndex("learn_status")));

					db.setGot_credit(cursor.getString(cursor
							.getColumnIndex("got_credit")));

					db.setLearning_status(cursor.getString(cursor
							.getColumnIndex("learning_status")));

					db.setProgress(cursor.getInt(cursor
							.getColumnIndex("progress")));

					db.setTotal_learning_time(cursor.getInt(cursor
							.getColumnIndex("total_learning_time")));

					db.setLast_access_time(cursor.getString(cursor
							.getColumnIndex("last_access_time")));

					db.setLast_access_cw(cursor.getString(cursor
							.getColumnIndex("last_access_cw")));

					db.setExam_score(cursor.getString(cursor
							.getColumnIndex("exam_score")));

					db.setExam_status(cursor.getString(cursor
							.getColumnIndex("exam_status")));

					db.setUser_status(cursor.getString(cursor
							.getColumnIndex("user_status")));

					db.setClass_id(cursor.getString(cursor
							.getColumnIndex("class_id")));

					db.setAttempt(cursor.getString(cursor
							.getColumnIndex("attempt")));

					db.setArchive_date(cursor.getString(cursor
							.getColumnIndex("archive_date")));

					db.setCategory_code(cursor.getInt(cursor
							.getColumnIndex("category_code")));

					db.setCategory(cursor
							.getInt(cursor.getColumnIndex("category")));

					db.setVisibility(cursor.getInt(cursor
							.getColumnIndex("visibility")));

					db.setCw_count(cursor.getInt(cursor
							.getColumnIndex("cw_count")));

					db.setRate_score(cursor.getString(cursor
							.getColumnIndex("rate_score")));

					db.setRate_comment(cursor.getString(cursor
							.getColumnIndex("rate_comment")));

					db.setIs_completed(cursor.getInt(cursor
							.getColumnIndex("is_completed")));

					db.setBegin_date(cursor.getString(cursor
							.getColumnIndex("begin_date")));

					db.setFinish_date(cursor.getString(cursor
							.getColumnIndex("finish_date")));

					db.setIs_valid_date(cursor.getInt(cursor
							.getColumnIndex("is_valid_date")));

					db.setCategory_path(cursor.getString(cursor
							.getColumnIndex("category_path")));

					db.setCategory_name(cursor.getString(cursor
							.getColumnIndex("category_name")));

					// The cover_path column fills the bean's coverpath field, the reverse of the
					// mapping used when saving.
					db.setCoverpath(cursor.getString(cursor
							.getColumnIndex("cover_path")));

					db.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					db.setDescription1(cursor.getString(cursor
							.getColumnIndex("description1")));
					db.setDescription2(cursor.getString(cursor
							.getColumnIndex("description2")));
					db.setDescription3(cursor.getString(cursor
							.getColumnIndex("description3")));

					db.setIs_enrollment_enabled(cursor.getInt(cursor
							.getColumnIndex("is_enrollment_enabled")));

					db.setStatus_txt(cursor.getString(cursor
							.getColumnIndex("status_txt")));

					db.setCrs_user_cnt(cursor.getInt(cursor
							.getColumnIndex("crs_user_cnt")));

					db.setComment_score(cursor.getString(cursor
							.getColumnIndex("comment_score")));
				}
				cursor.close();
			}
		} catch (Exception ex) {
			// Failures are only logged, so the caller cannot tell a failed query from a missing
			// row.
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return db;
	}

	/**
	 * 根据状态查询课程
	 * @param status
	 * @return
	 */
	public ArrayList<CourseDB> getCourseList(String status,int userId) {
		// The returned list is never null. It is empty when nothing matches and may be partly
		// filled if mapping throws midway.
		ArrayList<CourseDB> listDB = new ArrayList<CourseDB>();
		SQLiteDatabase w = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// With a status that StringUtils.isEmpty treats as empty, the status_txt filter is
			// dropped. Example: status "" and userId 7 return every course row for user 7, ordered
			// by id.
			if(!StringUtils.isEmpty(status)){
				 cursor = w.rawQuery("select * from lms_course where user_id=? and status_txt=? order by id asc",
							new String[] { userId+"",status });
			}else{
				cursor = w.rawQuery("select * from lms_course where user_id=? order by id asc",
						new String[] { userId+"" });
			}
			if (cursor != null) {
				// Each row is mapped column by column in the same way as getCourseById, so a
				// change to the lms_course column set has to be made in both mappings.
				while (cursor.moveToNext()) {
					CourseDB db = new CourseDB();
					db.setId(cursor.getInt(cursor.getColumnIndex("id")));
					db.setUser_id(cursor.getInt(cursor
							.getColumnIndex("user_id")));
					db.setUsername(cursor.getString(cursor
							.getColumnIndex("username")));
					db.setFirstname(cursor.getString(cursor
							.getColumnIndex("firstname")));
					db.setDept_id(cursor.getString(cursor
							.getColumnIndex("dept_id")));
					db.setOrg_id(cursor.getString(cursor
							.getColumnIndex("org_id")));
					db.setPosition_id(cursor.getString(cursor
							.getColumnIndex("position_id")));
					db.setActive(cursor.getString(cursor
							.getColumnIndex("active")));
					db.setCourse_code(cursor.getString(cursor
							.getColumnIndex("course_code")));
					db.setCode(cursor.getString(cursor.getColumnIndex("code")));
					db.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					db.setTutor_name(cursor.getString(cursor
							.getColumnIndex("tutor_name")));

					db.setCredit(cursor.getInt(cursor.getColumnIndex("credit")));

					db.setCredit0(cursor
							.getInt(cursor.getColumnIndex("credit0")));
					db.setCredit_hours(cursor.getString(cursor
							.getColumnIndex("credit_hours")));
					db.setPass_condition(cursor.getString(cursor
							.getColumnIndex("pass_condition")));

					db.setIs_course_admin(cursor.getString(cursor
							.getColumnIndex("is_course_admin")));

					db.setCreation_time(cursor.getString(cursor
							.getColumnIndex("creation_time")));

					db.setIs_required_course(cursor.getString(cursor
							.getColumnIndex("is_required_course")));

					db.setCompleted_date(cursor.getString(cursor
							.getColumnIndex("completed_date")));

					db.setIs_pass(cursor.getInt(cursor
							.getColumnIndex("is_pass")));

					db.setLearn_status(cursor.getString(cursor
							.getColumnIndex("learn_status")));

					db.setGot_credit(cursor.getString(cursor
							.getColumnIndex("got_credit")));

					db.setLearning_status(cursor.getString(cursor
							.getColumnIndex("learning_status")));

					db.setProgress(cursor.getInt(cursor
							.getColumnIndex("progress")));

					db.setTotal_learning_time(cursor.getInt(cursor
							.getColumnIndex("total_learning_time")));

					db.setLast_access_time(cursor.getString(cursor
							.getColumnIndex("last_access_time")));

					db.setLast_access_cw(cursor.getString(cursor
							.getColumnIndex("last_access_cw")));

					db.setExam_score(cursor.getString(cursor
							.getColumnIndex("exam_score")));

					db.setExam_status(cursor.getString(cursor
							.getColumnIndex("exam_status")));

					db.setUser_status(cursor.getString(cursor
							.getColumnIndex("user_status")));

					db.setClass_id(cursor.getString(cursor
							.getColumnIndex("class_id")));

					db.setAttempt(cursor.getString(cursor
							.getColumnIndex("attempt")));

					db.setArchive_date(cursor.getString(cursor
							.getColumnIndex("archive_date")));

					db.setCategory_code(cursor.getInt(cursor
							.getColumnIndex("category_code")));

					db.setCategory(cursor
							.getInt(cursor.getColumnIndex("category")));

					db.setVisibility(cursor.getInt(cursor
							.getColumnIndex("visibility")));

					db.setCw_count(cursor.getInt(cursor
							.getColumnIndex("cw_count")));

					db.setRate_score(cursor.getString(cursor
							.getColumnIndex("rate_score")));

					db.setRate_comment(cursor.getString(cursor
							.getColumnIndex("rate_comment")));

					db.setIs_completed(cursor.getInt(cursor
							.getColumnIndex("is_completed")));

					db.setBegin_date(cursor.getString(cursor
							.getColumnIndex("begin_date")));

					db.setFinish_date(cursor.getString(cursor
							.getColumnIndex("finish_date")));

					db.setIs_valid_date(cursor.getInt(cursor
							.getColumnIndex("is_valid_date")));

					db.setCategory_path(cursor.getString(cursor
							.getColumnIndex("category_path")));

					db.setCategory_name(cursor.getString(cursor
							.getColumnIndex("category_name")));

					db.setCoverpath(cursor.getString(cursor
							.getColumnIndex("cover_path")));

					db.setDescription(cursor.getString(cursor
							.getColumnIndex("description")));
					db.setDescription1(cursor.getString(cursor
							.getColumnIndex("description1")));
					db.setDescription2(cursor.getString(cursor
							.getColumnIndex("description2")));
					db.setDescription3(cursor.getString(cursor
							.getColumnIndex("description3")));

					db.setIs_enrollment_enabled(cursor.getInt(cursor
							.getColumnIndex("is_enrollment_enabled")));

					db.setStatus_txt(cursor.getString(cursor
							.getColumnIndex("status_txt")));

					db.setCrs_user_cnt(cursor.getInt(cursor
							.getColumnIndex("crs_user_cnt")));

					db.setComment_score(cursor.getString(cursor
							.getColumnIndex("comment_score")));
					// Beans are appended in cursor order, so the list keeps the ascending id order
					// from the query.
					listDB.add(db);
				}
			}
		} catch (Exception ex) {
			// An exception stops the loop and is only logged, and the rows read before it are
			// still returned.
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return listDB;
	}	
	
	/**
	 * 根据状态删除当前用户的课程
	 * @param status
	 */
	public void deleteCourse(String status){
		// Both branches limit the delete to the signed-in user. Other users' course rows are never
		// removed here.
		SQLiteDatabase sql = openHelper.getReadableDatabase();
		try{
			// The status test follows the same StringUtils.isEmpty rule as getCourseList, so a
			// query and a delete with the same status act on the same rows.
			if(!StringUtils.isEmpty(status)){
				sql.delete("lms_course", "user_id=? and status_txt=?", new String[]{ExamApplication.getInstance().userId+"",status});
			}else{
				// With no status, every course row of the signed-in user is deleted. The int user
				// id is concatenated into the clause rather than bound.
				sql.delete("lms_course", "user_id="+ExamApplication.getInstance().userId, null);
			}
		}catch(Exception e){
			// A failed delete is only logged and is not reported to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 保存课程类型
	 * 
	 * @param coursecDB
	 */
	public void saveCourseCategoryDB(CourseCategoryDB coursecDB) {
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cu = null;
		try {
			// Only the row id is fetched for this category_id, and whether a row comes back
			// decides between update and insert.
			cu = db.query("lms_course_category", new String[] { "id" }, "category_id=?",
					new String[] { coursecDB.getCategory_id()+ "" }, null,
					null, null);
			// Both branches write the same three columns, so an update overwrites count even when
			// the new count is 0, unlike the skip rules of updateCourseDB.
			ContentValues cv = new ContentValues();
			cv.put("category_id", coursecDB.getCategory_id());
			cv.put("category_name", coursecDB.getCategory_name());
			cv.put("count", coursecDB.getCount());
			if (cu != null && cu.moveToFirst()) {
				// The update targets the row id that was found, so if several rows share a
				// category_id, only the first one returned is changed.
				db.update("lms_course_category", cv, "id=?",
						new String[] { cu.getInt(0) + "" });
			} else {
				db.insert("lms_course_category", null, cv);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cu != null) {
				cu.close();
			}
		}
	}

	/**
	 * 获取课程类型
	 * 
	 * @return
	 */
	public ArrayList<CourseCategoryDB> getCourseCategoryList() {
		ArrayList<CourseCategoryDB> lists = new ArrayList<CourseCategoryDB>();
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Sorting by id keeps the list order the same between calls.
			cursor = db.rawQuery("select id,category_id,category_name,count from lms_course_category order by id ASC", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					CourseCategoryDB coursecDB = new CourseCategoryDB();
					coursecDB.setId(cursor.getInt(cursor
							.getColumnIndex("id")));
					coursecDB.setCategory_id(cursor.getInt(cursor
							.getColumnIndex("category_id")));
					coursecDB.setCategory_name(cursor.getString(cursor
							.getColumnIndex("category_name")));
					coursecDB.setCount(cursor.getInt(cursor
							.getColumnIndex("count")));
					lists.add(coursecDB);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return lists;
	}

	/**
	 * 删除课程类型
	 */
	public void deleteCourseCategoryDB(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Clears every category row with no user filter. There is no try block, so a failure
		// reaches the caller.
		db.delete("lms_course_category", null, null);
	}
	
	/**
	 * 存放习题类型
	 * @param ed
	 */
	public void saveExercise(ExerciseGroupDB ed){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try{
		// Existence is keyed on pool_no alone, with no user scoping.
		ExerciseGroupDB groupDB = getExerciseGroupByPoolno(ed.getPoolNo());
		ContentValues cv = new ContentValues();
		cv.put("pool_name", ed.getPoolName());
		cv.put("pool_no", ed.getPoolNo());
			if(groupDB != null){
			// An update rewrites pool_name and pool_no but keeps the stored id.
			db.update("lms_testbank_group", cv, "pool_no=?", new String[]{groupDB.getPoolNo()});
			}else{
				// id is added only on insert, so the bean's id becomes the key of a new group and
				// is never changed afterwards.
				cv.put("id", ed.getId());
			db.insert("lms_testbank_group", null, cv);
			}
		}catch(Exception e){
			// Errors from the lookup or the write are logged and swallowed.
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据习题池编号查询习题类型
	 * @param poolno
	 * @return
	 */
	public ExerciseGroupDB getExerciseGroupByPoolno(String poolno){
		ExerciseGroupDB exerciseGroupDB = null;
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// There is no try block here, so a query exception propagates to the caller.
			// saveExercise catches it.
			Cursor cu = db.rawQuery("select * from lms_testbank_group where pool_no=?", new String[]{poolno});
			// Returns null when no row has this pool_no, and otherwise maps only the first match.
			if(cu != null && cu.moveToFirst()){
				exerciseGroupDB = new ExerciseGroupDB();
				exerciseGroupDB.setId(cu.getString(cu.getColumnIndex("id")));
				exerciseGroupDB.setPoolName(cu.getString(cu.getColumnIndex("pool_name")));
				exerciseGroupDB.setPoolNo(cu.getString(cu.getColumnIndex("pool_no")));
				cu.close();
			}
		return exerciseGroupDB;
	}
	
	/**
	 * 获取所有习题类型
	 */
	public ArrayList<ExerciseGroupDB> getExerciseListDB(){
		ArrayList<ExerciseGroupDB> lists = new ArrayList<ExerciseGroupDB>();
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cu = null;
		try{
			// The columns are read back by position, so indexes 0 to 2 must follow the order of
			// this projection: id, pool_name, pool_no.
			cu = db.query("lms_testbank_group", new String[]{"id","pool_name","pool_no"}, null, null, null, null, "id ASC");
			if(cu == null){
				// A null cursor yields the empty list, never null.
				return lists;
			}
			while(cu.moveToNext()){
				ExerciseGroupDB groupDB = new ExerciseGroupDB();
				groupDB.setId(cu.getString(0));
				groupDB.setPoolName(cu.getString(1));
				groupDB.setPoolNo(cu.getString(2));
				lists.add(groupDB);
			}
			cu.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cu != null){
				cu.close();
			}
		}
		
		return lists;
	}
	
	/**
	 * 删除习题类型
	 */
	public void deleteExercise(){
		try{
			SQLiteDatabase db  = openHelper.getReadableDatabase();
			// Removes every exercise group with no user filter. Errors are only logged.
			db.delete("lms_testbank_group", null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存习题库中的知识点
	 * @param kp
	 */
	public void saveKnowledgePointDB(ExerciseKnowledgePointDB kp){
		// Any exception in the lookup or the write is caught and dropped without logging, so the
		// caller never learns that a save failed.
		try{
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// A knowledge point is identified by the pair of group_id and pool_id. The same
			// group_id under another pool is a separate row.
			ExerciseKnowledgePointDB kp2 = getKnowledgePointDBById(kp.getGroupId(), kp.getPoolId());
			ContentValues cv = new ContentValues();
			cv.put("group_id", kp.getGroupId());
			cv.put("group_name", kp.getGroupName());
			cv.put("p_group_id", kp.getParentGroup());
			cv.put("pool_id", kp.getPoolId());
			// Every column is written on both paths, so an update replaces all stored values,
			// including empty ones.
			cv.put("question_count", kp.getQuestion_count());
			if(kp2 != null){
				// The update matches the same pair that the lookup used.
				db.update("lms_knowledge_point", cv, "group_id=? and pool_id=?", new String[]{kp.getGroupId(),kp.getPoolId()});
			}else{
				db.insert("lms_knowledge_point", null, cv);
			}
			
		}catch(Exception ex){
		}
	}
	
	/**
	 * 根据知识点ID和习题池ID查询知识点信息
	 * @param groupId
	 * @param poolId
	 * @return
	 */
	public ExerciseKnowledgePointDB getKnowledgePointDBById(String groupId,String poolId) {
		ExerciseKnowledgePointDB kp = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try {
			Cursor cu = db.rawQuery(
					"SELECT * FROM lms_knowledge_point where group_id=? and pool_id=?",
					new String[] {groupId,poolId });
			// A null cursor returns null directly, the same result as a missing row.
			if(cu==null){
				return null;
			}
			// Only the first row is mapped. question_count is read as a string, as the bean stores
			// it.
			if (cu.moveToFirst()) {
				kp = new ExerciseKnowledgePointDB();
				kp.setGroupId(cu.getString(cu.getColumnIndex("group_id")));
				kp.setGroupName(cu.getString(cu.getColumnIndex("group_name")));
				kp.setQuestion_count(cu.getString(cu.getColumnIndex("question_count")));
				kp.setParentGroup(cu.getString(cu.getColumnIndex("p_group_id")));
				kp.setPoolId(cu.getString(cu.getColumnIndex("pool_id")));
			}
			// The cursor is closed here only when no exception occurs before this line.
			cu.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return kp;
	}
	
	/**
	 * 根据习题池Id查询到所有的知识点
	 * @param poolId
	 * @return
	 */
	public ArrayList<ExerciseKnowledgePointDB> getKnowledgePointByPoolId(String poolId){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		ExerciseKnowledgePointDB kp = null;
		ArrayList<ExerciseKnowledgePointDB> lists = new ArrayList<ExerciseKnowledgePointDB>();
		Cursor cu = null;
		try{
			// Rows come back sorted by group_id. p_group_id is copied into parentGroup for the
			// caller, and no hierarchy is built here.
			cu = db.rawQuery("SELECT * FROM lms_knowledge_point where pool_id=? order by group_id ASC", new String[]{poolId});
			if(cu != null){
				while(cu.moveToNext()){
					kp = new ExerciseKnowledgePointDB();
					kp.setGroupId(cu.getString(cu.getColumnIndex("group_id")));
					kp.setGroupName(cu.getString(cu.getColumnIndex("group_name")));
					kp.setQuestion_count(cu.getString(cu.getColumnIndex("question_count")));
					kp.setParentGroup(cu.getString(cu.getColumnIndex("p_group_id")));
					kp.setPoolId(cu.getString(cu.getColumnIndex("pool_id")));
					lists.add(kp);
				}
				// The list is never null. A null cursor or an exception leaves it empty or partly
				// filled.
				cu.close();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cu != null){
				cu.close();
			}
		}
		return lists;
	}
	
	public void deleteKnowledgePointDBByPoolId(String poolId){
		 SQLiteDatabase db = openHelper.getReadableDatabase();
		 // Deletes every knowledge point in one pool, across all groups, with no user filter.
		 db.delete("lms_knowledge_point", "pool_id=?", new String[]{poolId});
	}
	
	/**
	 * 删除知识点信息
	 */
	public void deleteKnowledgePointDB(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Clears the whole knowledge point table. There is no try block, so errors reach the
		// caller.
		db.delete("lms_knowledge_point",null,null);
	}
	
	/**
	 * 存放习题详情
	 * 
	 * @param qInfo
	 */
	public void saveExerciseQuestion(ExamQuestionInfo qInfo) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// Existence is keyed on the question id alone, so one stored question serves every user.
		ExamQuestionInfo info = getExerciseQuestionInfoById(qInfo
				.getQuestionId());
		if (info == null) {
			// The insert stores the bean's question id as the row id. The ten columns,
			// placeholders and values must stay in the same order.
			db.execSQL(
					"INSERT INTO lms_question(id,question,type,description,question_attr,answer,pool_id,kp_id,pid,is_valid_date)"
							+ "VALUES(?,?,?,?,?,?,?,?,?,?)",
					new Object[] { qInfo.getQuestionId(),
							qInfo.getQuestionName(), qInfo.getAnswerType(),
							qInfo.getDescription(),
							qInfo.getQuestion_attr(),
							qInfo.getAnswerTxt(),qInfo.getPool_id(),qInfo.getKp_id(),
							qInfo.getPid(),
							qInfo.getIs_valid_date() });
		} else {
			// An existing question is patched through updateExerciseQuestion instead of being
			// inserted a second time.
			updateExerciseQuestion(qInfo);
		}
	}

	public void updateExerciseQuestion(ExamQuestionInfo info) {
		SQLiteDatabase sql = openHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// String fields are written only when non-empty, so blank bean fields keep the stored
		// text.
		if (!StringUtils.isEmpty(info.getQuestionId()))
			cv.put("id", info.getQuestionId());
		if (!StringUtils.isEmpty(info.getQuestionName()))
			cv.put("question", info.getQuestionName());
		if (!StringUtils.isEmpty(info.getAnswerType())) {
			cv.put("type", info.getAnswerType());
		}
		if (!StringUtils.isEmpty(info.getDescription()))
			cv.put("description", info.getDescription());
		if (!StringUtils.isEmpty(info.getQuestion_attr()))
			cv.put("question_attr", info.getQuestion_attr());
		if (!StringUtils.isEmpty(info.getAnswerTxt()))
			cv.put("answer", info.getAnswerTxt());
		if (!StringUtils.isEmpty(info.getPool_id()))
			cv.put("pool_id", info.getPool_id());
		if (!StringUtils.isEmpty(info.getKp_id()))
			cv.put("kp_id", info.getKp_id());
		if (!StringUtils.isEmpty(info.getPid()))
			cv.put("pid", info.getPid());
		// is_valid_date is written unconditionally, unlike the fields above, so a bean with 0
		// clears a stored 1.
		cv.put("is_valid_date", info.getIs_valid_date());
		
		// The match is by question id only. The id written into cv above is the same value, so the
		// key does not change.
		sql.update("lms_question", cv, "id=?",
				new String[] { info.getQuestionId() });
	}

	/**
	 * 根据问题Id查询题目question
	 * 
	 * @param id
	 * @return
	 */
	public ExamQuestionInfo getExerciseQuestionInfoById(String id) {
		ExamQuestionInfo info = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try {
			Cursor cu = db.rawQuery("SELECT * FROM lms_question where id=?",
					new String[] { id });
			// A null cursor returns null, the same as when no question has this id.
			if(cu==null){
				return null;
			}
			if (cu.moveToFirst()) {
				info = new ExamQuestionInfo();
				info.setQuestionId(cu.getString(cu.getColumnIndex("id")));
				info.setQuestionName(cu.getString(cu.getColumnIndex("question")));
				info.setAnswerType(cu.getString(cu.getColumnIndex("type")));
				info.setDescription(cu.getString(cu.getColumnIndex("description")));
				info.setQuestion_attr(cu.getString(cu.getColumnIndex("question_attr")));
				info.setAnswerTxt(cu.getString(cu.getColumnIndex("answer")));
				info.setPool_id(cu.getString(cu.getColumnIndex("pool_id")));
				info.setKp_id(cu.getString(cu.getColumnIndex("kp_id")));
				info.setPid(cu.getString(cu.getColumnIndex("pid")));
				// is_valid_date is the only int column here. Every other column is read as a
				// string.
				info.setIs_valid_date(cu.getInt(cu.getColumnIndex("is_valid_date")));
			}
			cu.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return info;
	}
	
	/**
	 * 删除数据库中的题目信息
	 */
	public void deleteExerciseQuestionInfo(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Clears all stored questions. Answer options live in lms_question_answer and are not
		// removed here.
		db.delete("lms_question", null, null);
	}

	/**
	 * 保存答案
	 * 
	 * @param ai
	 */
	public void saveExerciseAnswer(ExamAnswerInfo ai) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// Uses the two-argument lookup, keyed on question_id together with answerId.
		ExamAnswerInfo aInfo = getExerciseAnswerByQuestionId(
				ai.getQuestion_id(),ai.getAnswerId());
		// There is no update branch. If the option is already stored, a changed isCorrect or
		// is_checked in the bean is not written by this method.
		if (aInfo == null) {
			// The insert binds six values in the order of the column list.
			db.execSQL("INSERT INTO lms_question_answer(answerId,isCorrect,order_name,answer_name,is_checked,question_id) VALUES(?,?,?,?,?,?)",
							new Object[] { ai.getAnswerId(),
									ai.getIsCorrect(),
									ai.getOrder_name(),
									ai.getAnswer_name(),
									ai.getIs_checked(),
									ai.getQuestion_id() });
		}
	}

	/**
	 * 根据问题Id和答案ID查询答案
	 * @param id
	 * @param an_id
	 * @return
	 */
	public ExamAnswerInfo getExerciseAnswerByQuestionId(String id,int an_id) {
		ExamAnswerInfo info = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try {
			Cursor cu = db.rawQuery(
					"SELECT * FROM lms_question_answer where question_id=? and answerId=?",
					new String[] { id, an_id+""});
			if(cu==null){
				return null;
			}
			// Returns null when no option matches, and otherwise maps the first matching row.
			if (cu.moveToFirst()) {
				info = new ExamAnswerInfo();
				info.setAnswerId(cu.getInt(cu.getColumnIndex("answerId")));
				info.setIsCorrect(cu.getString(cu.getColumnIndex("isCorrect")));
				info.setOrder_name(cu.getString(cu.getColumnIndex("order_name")));
				info.setAnswer_name(cu.getString(cu.getColumnIndex("answer_name")));
				info.setIs_checked(cu.getInt(cu.getColumnIndex("is_checked")));
				info.setQuestion_id(cu.getString(cu.getColumnIndex("question_id")));
			}
			cu.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return info;
	}
	/**
	 * 根据问题Id查询答案
	 * @param id
	 * @return
	 */
	public ArrayList<ExamAnswerInfo> getExerciseAnswerByQuestionId(String id) {
		SQLiteDatabase db = openHelper.getReadableDatabase();
		ArrayList<ExamAnswerInfo> lists = new ArrayList<ExamAnswerInfo>();
		try {
			Cursor cu = db.rawQuery(
					"SELECT * FROM lms_question_answer where question_id=?",
					new String[] { id });
			// Returns null when the cursor is null but an empty list when no rows match, so
			// callers have to handle both.
			if(cu==null){
				return null;
			}
			// There is no ORDER BY clause, so SQL fixes no particular order for the options.
			while(cu.moveToNext()){
				ExamAnswerInfo info = new ExamAnswerInfo();
				info.setAnswerId(cu.getInt(cu.getColumnIndex("answerId")));
				info.setIsCorrect(cu.getString(cu.getColumnIndex("isCorrect")));
				info.setOrder_name(cu.getString(cu.getColumnIndex("order_name")));
				info.setAnswer_name(cu.getString(cu.getColumnIndex("answer_name")));
				info.setIs_checked(cu.getInt(cu.getColumnIndex("is_checked")));
				info.setQuestion_id(cu.getString(cu.getColumnIndex("question_id")));
				lists.add(info);
			}
			cu.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return lists;
	}
	
	public void deleteExerciseAnswerInfo(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Clears all answer options for every question.
		db.delete("lms_question_answer", null,null);
	}
	/**
	 * 保存做题历史
	 * @param info
	 */
	public void saveKnowledgePoint(ExerciseKnowledgePointHistory info){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// Always inserts a new history row, even for a group and pool already recorded. The row is
		// stamped with the signed-in user id, not a value from the bean, and createTime comes from
		// the bean.
		db.execSQL("INSERT INTO lms_knowledge_point_history(group_id,group_name,p_group_id,pool_id,question_count,questions,user_id,createTime) VALUES(?,?,?,?,?,?,?,?)",
		new Object[]{info.getGroupId(),info.getGroupName(),info.getParentGroup(),info.getPoolId(),info.getQuestion_count(),info.getQuestions(),ExamApplication.getInstance().userId,info.getCreateTime()});
	}
	
	/**
	 * 查询所有的做题历史
	 * @return
	 */
	public ArrayList<ExerciseKnowledgePointHistory> getAllKnowledgepointHistory(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		ArrayList<ExerciseKnowledgePointHistory> lists = new ArrayList<ExerciseKnowledgePointHistory>();
		Cursor cursor = null;
		try{
			// Only the signed-in user's history is returned, sorted by createTime in descending
			// order.
			cursor = db.query("lms_knowledge_point_history", null, "user_id=?", new String[]{ExamApplication.getInstance().userId+""}, null, null, "createTime desc");
			if(cursor == null){
				// A null cursor returns null instead of the empty list.
				return null;
			}
			while(cursor.moveToNext()){
				ExerciseKnowledgePointHistory info = new ExerciseKnowledgePointHistory();
				info.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
				info.setGroupName(cursor.getString(cursor.getColumnIndex("group_name")));
				info.setParentGroup(cursor.getString(cursor.getColumnIndex("p_group_id")));
				info.setPoolId(cursor.getString(cursor.getColumnIndex("pool_id")));
				info.setQuestion_count(cursor.getString(cursor.getColumnIndex("question_count")));
				info.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
				info.setQuestions(cursor.getString(cursor.getColumnIndex("questions")));
				lists.add(info);
			}
			// An exception while mapping is only logged, and the rows already added are returned.
			cursor.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return lists;
	}
	
	/**
	 * 清除所有的做题历史
	 */
	public void deleteExerciseKnowledgePointHistory(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Removes the history of every user, not only the signed-in one.
		db.delete("lms_knowledge_point_history", null, null);
	}
	
	/**
	 * 保存错题本
	 * @param wb
	 */
	public void saveWrongBank(WrongBank wb){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// The lookup matches the bank id together with the signed-in user.
		WrongBank wbdb = getWrongBankById(wb.getId());
		if(wbdb == null){
			// The insert stamps the signed-in user id, so later lookups and updates for this user
			// find the row.
			db.execSQL("INSERT INTO lms_wrong_group(id,pool_no,pool_name,question_count,questions,user_id) VALUES(?,?,?,?,?,?)",
			new Object[]{wb.getId(),wb.getPool_no(),wb.getPool_name(),wb.getQuestion_count(),wb.getQuestions(),ExamApplication.getInstance().userId});
		}else{
			// An existing bank is patched through updateWrongBank.
			updateWrongBank(wb);
		}
	}
	
	public void updateWrongBank(WrongBank wb){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Each field, including question_count and questions, is written only when non-empty, so
		// blank bean fields leave the stored values in place.
		if(!StringUtils.isEmpty(wb.getId()))
			cv.put("id", wb.getId());
		if(!StringUtils.isEmpty(wb.getPool_no()))
			cv.put("pool_no", wb.getPool_no());
		if(!StringUtils.isEmpty(wb.getPool_name()))
			cv.put("pool_name", wb.getPool_name());
		if(!StringUtils.isEmpty(wb.getQuestion_count()))
			cv.put("question_count", wb.getQuestion_count());
		if(!StringUtils.isEmpty(wb.getQuestions()))
			cv.put("questions", wb.getQuestions());
		// Matches the bank id and the signed-in user, the same keys getWrongBankById uses.
		db.update("lms_wrong_group", cv, "id=? and user_id=?", new String[]{wb.getId(),ExamApplication.getInstance().userId+""});
	}
	
	/**
	 * 根据ID查询
	 * @return
	 */
	public WrongBank getWrongBankById(String id){
		WrongBank  wb = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try{
			// The user id is bound as its decimal string.
			cursor = db.rawQuery("SELECT * FROM lms_wrong_group where id=? and user_id=?",new String[]{id,ExamApplication.getInstance().userId+""});
			if(cursor == null){
				// A null cursor returns null, the same as when no bank matches.
				return null;
			}
			if(cursor.moveToFirst()){
				wb = new WrongBank();
				wb.setId(cursor.getString(cursor.getColumnIndex("id")));
				wb.setPool_no(cursor.getString(cursor.getColumnIndex("pool_no")));
				wb.setPool_name(cursor.getString(cursor.getColumnIndex("pool_name")));
				wb.setQuestion_count(cursor.getString(cursor.getColumnIndex("question_count")));
				wb.setQuestions(cursor.getString(cursor.getColumnIndex("questions")));
			}
			cursor.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return wb;
	}
	
	/**
	 * 
	 * 获取所有错题本
	 * @return
	 */
	public ArrayList<WrongBank> getAllWrongBank(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		ArrayList<WrongBank> lists = new ArrayList<WrongBank>();
		Cursor cursor = null;
		try{
			// There is no ORDER BY clause, so SQL fixes no particular order for the banks.
			cursor = db.rawQuery("SELECT * FROM lms_wrong_group where user_id=?",new String[]{ExamApplication.getInstance().userId+""});
			if(cursor == null){
				// A null cursor returns null, while no matching rows give an empty list.
				return null;
			}
			while(cursor.moveToNext()){
				WrongBank wb = new WrongBank();
				wb.setId(cursor.getString(cursor.getColumnIndex("id")));
				wb.setPool_no(cursor.getString(cursor.getColumnIndex("pool_no")));
				wb.setPool_name(cursor.getString(cursor.getColumnIndex("pool_name")));
				wb.setQuestion_count(cursor.getString(cursor.getColumnIndex("question_count")));
				wb.setQuestions(cursor.getString(cursor.getColumnIndex("questions")));
				lists.add(wb);
			}
			cursor.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return lists;
	}
	
	/**
	 * 删除所有的错题本
	 */
	public void deleteWrongBank(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Clears the banks of every user.
		db.delete("lms_wrong_group", null, null);
	}
	
	
	/**
	 * 保存考试信息
	 * @param exam
	 */
	public void saveExam(ExamInfoDB exam){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try{
			// The lookup uses the bean's own user_id string, not the application's userId.
			ExamInfoDB examDB = getExamInfoById(exam.getExam_id(), exam.getUser_id());
			if(examDB == null){
				// The insert writes all 19 columns from the bean, zeros included. The column list,
				// placeholders and value array must stay aligned.
				db.execSQL("INSERT INTO lms_exam_info(exam_id,code,title,max_duration,max_attempt,pass_score,question_count,user_id,start_date,end_date,attempt_times,paper_score,quiz_id,paper_id,track_id,type,description,create_time,is_exam)" +
						"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]
						{exam.getExam_id(),exam.getCode(),exam.getTitle(),exam.getMax_duration(),exam.getMax_attempt(),exam.getPass_score(),exam.getQuestion_count(),exam.getUser_id(),exam.getStart_date(),
						exam.getEnd_date(),exam.getAttempt_times(),exam.getPaper_score(),exam.getQuiz_id(),exam.getPaper_id(),
						exam.getTrack_id(),exam.getType(),exam.getDescription(),exam.getCreate_titme(),exam.getIs_exam()
						});
			}else{
				// An existing exam goes through updateExam, which skips zero numbers and empty
				// strings.
				updateExam(exam);
			}
		}catch(Exception ex){
			// The catch here also covers exceptions thrown inside updateExam.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Private, and reached only through saveExam after the existence check.
	 */
	private void updateExam(ExamInfoDB exam) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// exam_id and user_id are put back when set, and because they are also the match keys
		// below, the values do not change.
		if(!StringUtils.isEmpty(exam.getExam_id()))
			cv.put("exam_id", exam.getExam_id());
		if(!StringUtils.isEmpty(exam.getCode()))
			cv.put("code", exam.getCode());
		if(!StringUtils.isEmpty(exam.getTitle()))
			cv.put("title", exam.getTitle());
		if(exam.getMax_duration() != 0)
			cv.put("max_duration", exam.getMax_duration());
		if(exam.getMax_attempt() != 0)
			cv.put("max_attempt", exam.getMax_attempt());
		if(exam.getPass_score() != 0)
			cv.put("pass_score", exam.getPass_score());
		if(exam.getQuestion_count() != 0)
			cv.put("question_count", exam.getQuestion_count());
		if(!StringUtils.isEmpty(exam.getUser_id()))
			cv.put("user_id", exam.getUser_id());
		if(!StringUtils.isEmpty(exam.getStart_date()))
			cv.put("start_date", exam.getStart_date());
		if(!StringUtils.isEmpty(exam.getEnd_date()))
			cv.put("end_date", exam.getEnd_date());
		if(exam.getAttempt_times() != 0)
			cv.put("attempt_times", exam.getAttempt_times());
		if(exam.getPaper_score() != 0)
			cv.put("paper_score", exam.getPaper_score());
		if(!StringUtils.isEmpty(exam.getQuiz_id()))
			cv.put("quiz_id",  exam.getQuiz_id());
		if(!StringUtils.isEmpty(exam.getPaper_id()))
			cv.put("paper_id", exam.getPaper_id());
		if(!StringUtils.isEmpty(exam.getTrack_id()))
			cv.put("track_id", exam.getTrack_id());
		if(!StringUtils.isEmpty(exam.getType()))
			cv.put("type", exam.getType());
		if(!StringUtils.isEmpty(exam.getDescription()))
			cv.put("description", exam.getDescription());
		if(!StringUtils.isEmpty(exam.getCreate_titme()))
			cv.put("create_time", exam.getCreate_titme());
		if(exam.getIs_exam() != 0)
			cv.put("is_exam", exam.getIs_exam());
		// Rows are matched by exam_id and the bean's user_id, as saveExam looks them up. Zero
		// numbers and empty strings are skipped, so they can't overwrite stored
		// values.
		db.update("lms_exam_info", cv, "exam_id=? and user_id=?", new String[]{exam.getExam_id(),exam.getUser_id()});
	}

	public ExamInfoDB getExamInfoById(String pid,String userId){
		ExamInfoDB examDB = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try{
			// user_id is matched as a string here, the same value saveExam and updateExam use.
			Cursor cursor = db.rawQuery("SELECT * FROM lms_exam_info where exam_id=? and user_id=?" , new String[]{pid,userId});
			if(cursor == null){
				// A null cursor returns null, the same as when no exam matches.
				return null;
			}
			if(cursor.moveToFirst()){
				examDB = new ExamInfoDB();
				examDB.setExam_id(cursor.getString(cursor.getColumnIndex("exam_id")));
				examDB.setCode(cursor.getString(cursor.getColumnIndex("code")));
				examDB.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				examDB.setMax_duration(cursor.getInt(cursor.getColumnIndex("max_duration")));
				examDB.setMax_attempt(cursor.getInt(cursor.getColumnIndex("max_attempt")));
				examDB.setPass_score(cursor.getInt(cursor.getColumnIndex("pass_score")));
				examDB.setQuestion_count(cursor.getInt(cursor.getColumnIndex("question_count")));
				examDB.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
				examDB.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
				examDB.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
				examDB.setAttempt_times(cursor.getInt(cursor.getColumnIndex("attempt_times")));
				examDB.setPaper_score(cursor.getInt(cursor.getColumnIndex("paper_score")));
				examDB.setQuiz_id(cursor.getString(cursor.getColumnIndex("quiz_id")));
				examDB.setPaper_id(cursor.getString(cursor.getColumnIndex("paper_id")));
				examDB.setTrack_id(cursor.getString(cursor.getColumnIndex("track_id")));
				examDB.setType(cursor.getString(cursor.getColumnIndex("type")));
				examDB.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				examDB.setCreate_titme(cursor.getString(cursor.getColumnIndex("create_time")));
				examDB.setIs_exam(cursor.getInt(cursor.getColumnIndex("is_exam")));
			}
			cursor.close();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return examDB;
	}
	
	/**
	 * 根据类型查询当前用户的考试
	 * @return
	 */
	public ArrayList<ExamInfoDB> getExamList(String type){
		ArrayList<ExamInfoDB> lists = new ArrayList<ExamInfoDB>();
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try{
			// type is required. Only the signed-in user's exams of exactly that type are returned,
			// sorted by exam_id ascending.
			cursor = db.rawQuery("SELECT * FROM lms_exam_info where user_id=? and type=? order by exam_id ASC", new String[]{ExamApplication.getInstance().userId+"",type});
			if(cursor != null){
				while(cursor.moveToNext()){
					ExamInfoDB examDB = new ExamInfoDB();
					examDB.setExam_id(cursor.getString(cursor.getColumnIndex("exam_id")));
					examDB.setCode(cursor.getString(cursor.getColumnIndex("code")));
					examDB.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					examDB.setMax_duration(cursor.getInt(cursor.getColumnIndex("max_duration")));
					examDB.setMax_attempt(cursor.getInt(cursor.getColumnIndex("max_attempt")));
					examDB.setPass_score(cursor.getInt(cursor.getColumnIndex("pass_score")));
					examDB.setQuestion_count(cursor.getInt(cursor.getColumnIndex("question_count")));
					examDB.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
					examDB.setStart_date(cursor.getString(cursor.getColumnIndex("start_date")));
					examDB.setEnd_date(cursor.getString(cursor.getColumnIndex("end_date")));
					examDB.setAttempt_times(cursor.getInt(cursor.getColumnIndex("attempt_times")));
					examDB.setPaper_score(cursor.getInt(cursor.getColumnIndex("paper_score")));
					examDB.setQuiz_id(cursor.getString(cursor.getColumnIndex("quiz_id")));
					examDB.setPaper_id(cursor.getString(cursor.getColumnIndex("paper_id")));
					examDB.setTrack_id(cursor.getString(cursor.getColumnIndex("track_id")));
					examDB.setType(cursor.getString(cursor.getColumnIndex("type")));
					examDB.setDescription(cursor.getString(cursor.getColumnIndex("description")));
					examDB.setCreate_titme(cursor.getString(cursor.getColumnIndex("create_time")));
					examDB.setIs_exam(cursor.getInt(cursor.getColumnIndex("is_exam")));
					lists.add(examDB);
				}
				// The list is never null and is empty when nothing matches.
				cursor.close();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return lists;
	}
	
	public void deleteExam(){
		try{
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Unlike most of the clearing methods, this removes only the signed-in user's exams. The
		// int id is concatenated into the clause.
		db.delete("lms_exam_info", "user_id="+ExamApplication.getInstance().userId, null);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * 保存收藏
	 * @param cDB
	 */
	public void saveCollectDB(CollectionDB cDB){
		try {
			SQLiteDatabase db = openHelper.getWritableDatabase();
			// An existing collection is found by ref_id, ctype and the bean's user_id.
			CollectionDB oldCollectDB = queryCollectDBByPrimaykey(
					cDB.getRef_id(), cDB.getCtype(),cDB.getUser_id());
			// A non-null result sends the bean to updateCollectDB, and otherwise a new row is
			// inserted with all nine columns.
			if (oldCollectDB != null) {
				// 更新
				updateCollectDB(cDB);
			} else {
				// 插入
				db.execSQL("INSERT INTO lms_collections(cid,ctype,user_id,user_name,ctime,cstatus,is_collect,title,ref_id)VALUES(?,?,?,?,?,?,?,?,?)"
						 		,new Object[]{cDB.getCid(), cDB.getCtype(), cDB.getUser_id(),
									cDB.getUser_name(), cDB.getCtime(),
									cDB.getCstatus(), cDB.getIscollect(),
									cDB.getTitle(), cDB.getRef_id()});
			}
		} catch (Exception ex) {
			// Failures in the lookup, update or insert are only logged.
			ex.printStackTrace();
		}

	}
	
	/**
	 * 更新
	 * */
	private void updateCollectDB(CollectionDB cDB){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Every column is written, including zeros and nulls, so the bean replaces the stored
		// row's values completely.
		cv.put("cid", cDB.getCid());
		cv.put("ctype", cDB.getCtype());
		cv.put("user_id", cDB.getUser_id());
		cv.put("user_name", cDB.getUser_name());
		cv.put("ctime", cDB.getCtime());
		cv.put("cstatus", cDB.getCstatus());
		cv.put("is_collect", cDB.getIscollect());
		cv.put("title", cDB.getTitle());
		cv.put("ref_id", cDB.getRef_id());
		// The update matches cid and ctype, so the bean's cid decides which rows change.
		// saveCollectDB found the row with ref_id, ctype and user_id.
		db.update("lms_collections", cv, "cid=? and ctype=?", new String[]{cDB.getCid(),cDB.getCtype()});
	}

	/**
	 * 根据Item_id查询到收藏信息
	 * @param item_id
	 * @param ctype
	 * @return
	 */
	public CollectionDB queryCollectDBByPrimaykey(String item_id,String ctype,int userId){
		Cursor cursor = null;
		CollectionDB cDB = null;
		try{
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// The int userId is converted with String.valueOf to bind against user_id.
			cursor = db.rawQuery("select * from lms_collections where ref_id=? and ctype=? and user_id=?",new String[]{item_id,ctype,String.valueOf(userId)});
			// Only the first matching row is mapped. With no match or a null cursor, the result
			// stays null.
			if(cursor != null && cursor.moveToFirst()){
				cDB = new CollectionDB();
				cDB.setCid(cursor.getString(cursor.getColumnIndex("cid")));
				cDB.setCtype(cursor.getString(cursor.getColumnIndex("ctype")));
				cDB.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
				cDB.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
				cDB.setCtime(cursor.getString(cursor.getColumnIndex("ctime")));
				cDB.setCstatus(cursor.getInt(cursor.getColumnIndex("cstatus")));
				cDB.setIscollect(cursor.getInt(cursor.getColumnIndex("is_collect")));
				cDB.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				cDB.setRef_id(cursor.getString(cursor.getColumnIndex("ref_id")));
				cursor.close();	
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		
		return cDB;
	}
	
	/**
	 * 获取所有的收藏
	 * @return
	 */
	public ArrayList<CollectionDB> getAllCollection(String ctype){
		Cursor cursor = null;
		// The list is never null. An exception leaves it empty or partly filled.
		ArrayList<CollectionDB> lists = new ArrayList<CollectionDB>();
		try{
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// The columns are read back by position, so the getString and getInt indexes below
			// must follow this projection order. No user_id filter is applied, so collections of every user with
			// is_collect 1 and this ctype come back, newest ctime first.
			cursor = db.query("lms_collections", new String[]{"cid","user_id","ctype","title","user_name","ctime","cstatus","is_collect","ref_id"},"is_collect=? and ctype=?",new String[]{"1",ctype},null,null,"ctime DESC");
			if(cursor != null){
				while(cursor.moveToNext()){
					CollectionDB cb = new CollectionDB();
					cb.setCid(cursor.getString(0));
					cb.setUser_id(cursor.getInt(1));
					cb.setCtype(cursor.getString(2));
					cb.setTitle(cursor.getString(3));
					cb.setUser_name(cursor.getString(4));
					cb.setCtime(cursor.getString(5));
					cb.setCstatus(cursor.getInt(6));
					cb.setIscollect(cursor.getInt(7));
					cb.setRef_id(cursor.getString(8));
					lists.add(cb);
				}
				cursor.close();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return lists;
	}
	
	/**
	 * 根据收藏类型删除
	 * @param ctype
	 */
	public void deleteCollectDBByType(String ctype){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Deletes every collection of this ctype for all users.
		db.delete("lms_collections", "ctype=?",new String[]{ctype});
	}
	
	/**
	 * 根据Item_id和收藏类型删除收藏内容
	 * @param ref_id
	 * @param ctype
	 */
	public void deleteCollectDBByItemIdAndType(String ref_id,String ctype,String userId){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Removes one item for one user. userId is passed as a string, so callers convert it
		// before calling.
		db.delete("lms_collections", "ref_id=? and ctype=? and user_id=?",new String[]{ref_id,ctype,userId});
	}
	
	/**
	 * 清空collect表
	 */
	public void deleteCollectDB(){
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// Clears the collection table for every user.
			db.delete("lms_collections", null,null);
	}
	
	/**
	 * 保存课件文件
	 * @param file
	 */
	public void saveCoursewareFile(CoursewareFile file){
		try{
			SQLiteDatabase db = openHelper.getWritableDatabase();
			// The lookup matches the wareId together with the signed-in user.
			CoursewareFile cf = getCoursewareFileByWareId(file.getWareId());
			if(cf!= null){
				updateCoursewareFile(file);
			}else{
				// The insert takes userId from the bean, while lookups and updates use the
				// signed-in user. A row inserted with another userId is therefore not found again
				// by saveCoursewareFile.
				db.execSQL("INSERT INTO lms_courseware_file(wareId,filePath,fileSavePath,completeSize,fileSize,isDownload,userId,isError)VALUES(?,?,?,?,?,?,?,?)",
				new Object[]{file.getWareId(),file.getFilePath(),file.getFileSavePath(),file.getCompleteSize(),
							 file.getFileSize(),file.getIsDownload(),file.getUserId(),file.getIsError()});
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void updateCoursewareFile(CoursewareFile cf){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// wareId and filePath are written only when non-empty and keep their stored values
		// otherwise.
		if(!StringUtils.isEmpty(cf.getWareId()))
			cv.put("wareId", cf.getWareId());
		if(!StringUtils.isEmpty(cf.getFilePath()))
			cv.put("filePath", cf.getFilePath());
		// From here on every column is written even when zero or null. Example: a bean with
		// completeSize 0 resets stored download progress to 0.
		cv.put("fileSavePath", cf.getFileSavePath());
		cv.put("completeSize", cf.getCompleteSize());
		cv.put("fileSize", cf.getFileSize());
		cv.put("isDownload", cf.getIsDownload());
		cv.put("userId", cf.getUserId());
		cv.put("isError", cf.getIsError());
		// Rows are matched by wareId and the current user, as saveCoursewareFile looks them up.
		db.update("lms_courseware_file", cv, "wareId=? and userId=?", new String[]{cf.getWareId()+"",ExamApplication.getInstance().userId+""});
	}
	
	/**
	 * 根据ID查询课件信息
	 * @param wareId
	 * @return
	 */
	public CoursewareFile getCoursewareFileByWareId(String wareId){
		Cursor cursor = null;
		CoursewareFile cf = null;
		try{
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// The wareId and the signed-in user together pick out one user's copy of a file.
			cursor = db.rawQuery("select * from lms_courseware_file where wareId=? and userId=?",
							new String[] { wareId ,ExamApplication.getInstance().userId+""});
			// Only the first matching row is mapped. A missing row leaves the result null.
			if (cursor != null && cursor.moveToFirst()) {
				cf = new CoursewareFile();
				cf.setId(cursor.getInt(cursor.getColumnIndex("id")));
				cf.setWareId(cursor.getString(cursor.getColumnIndex("wareId")));
				cf.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
				cf.setFileSavePath(cursor.getString(cursor.getColumnIndex("fileSavePath")));
				cf.setCompleteSize(cursor.getInt(cursor.getColumnIndex("completeSize")));
				cf.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
				cf.setIsDownload(cursor.getInt(cursor.getColumnIndex("isDownload")));
				cf.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
				cf.setIsError(cursor.getInt(cursor.getColumnIndex("isError")));
				cursor.close();
			}	
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return cf;
	}
	
	/**
	 * 根据课件下载类型查询课件列表
	 * @param isDownload
	 * @return
	 */
	public ArrayList<CoursewareFile> getCourseWareFileList(int isDownload){
		Cursor cursor = null;
		ArrayList<CoursewareFile> lists = new ArrayList<CoursewareFile>();
		try{
			SQLiteDatabase db = openHelper.getReadableDatabase();
			// isDownload is bound as text, so 1 is matched as "1". Only the signed-in user's files
			// are listed.
			cursor = db.rawQuery("select * from lms_courseware_file where isDownload=? and userId=?",
					new String[] { isDownload+"" ,ExamApplication.getInstance().userId+""});
			// The list is never null and is empty when no file has this isDownload value.
			if(cursor!=null){
				while(cursor.moveToNext()){
					CoursewareFile cf = new CoursewareFile();
					cf.setId(cursor.getInt(cursor.getColumnIndex("id")));
					cf.setWareId(cursor.getString(cursor.getColumnIndex("wareId")));
					cf.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
					cf.setFileSavePath(cursor.getString(cursor.getColumnIndex("fileSavePath")));
					cf.setCompleteSize(cursor.getInt(cursor.getColumnIndex("completeSize")));
					cf.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
					cf.setIsDownload(cursor.getInt(cursor.getColumnIndex("isDownload")));
					cf.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
					cf.setIsError(cursor.getInt(cursor.getColumnIndex("isError")));
					lists.add(cf);
				}
				cursor.close();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return lists;
	}
	
	/**
	 * 根据WareId删除课件文件
	 * @param wareId
	 */
	public void deleteCourseWareFileByWareId(String wareId){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Removes this courseware file only for the signed-in user.
		db.delete("lms_courseware_file", "wareId=? and userId=?",new String[] { wareId ,ExamApplication.getInstance().userId+""});
	}
	
	/**
	 * 删除课件文件
	 */
	public void deleteCourseWareFile(){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		// Clears every courseware file row for all users.
		db.delete("lms_courseware_file",null,null);
	}
}
