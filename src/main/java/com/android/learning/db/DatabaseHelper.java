/*
 * Builds the local SQLite schema for the learning app from seventeen create-table statements kept
 * as string constants. The framework calls onCreate the first time the file is opened and
 * onUpgrade when the stored version is below VERSION. Both callbacks store the handle they receive
 * in the db field and then call createTables, which reads that field instead of taking a
 * parameter, so the field must be set first. An upgrade drops all seventeen tables and recreates
 * them empty, so no stored rows survive a version change.
 */
package com.android.learning.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.learning.ExamApplication;
import com.android.learning.utils.Tools;

/**
 * Every table created in createTables is also dropped in onUpgrade; a table added to one list but
 * not the other would keep its old columns after an upgrade, because its "if not exists" statement
 * would skip it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Many numeric-looking values here are varchar; SQLite gives varchar(n) text affinity and does
     * not enforce the length, so the sizes do not limit what is stored.
     */
    private static final String sql_create_course = "create table  "
            + "if not exists lms_course (id integer primary key autoincrement, user_id int default(0), username varchar(32),"
            + "firstname varchar(64),dept_id varchar(32),org_id varchar(64),position_id varchar(32),active varchar(6),"
            + "course_code varchar(64),code varchar(64),title varchar(256),tutor_name varchar(256),"
            + "credit int,credit0 int,credit_hours int,"
            + "pass_condition varchar(3),is_course_admin varchar(3),creation_time varchar(19),"
            + "is_required_course varchar(3),completed_date varchar(19),is_pass varchar(3),"
            + "learn_status varchar(20),got_credit varchar(3),learning_status varchar(20),"
            + "progress int,total_learning_time int,last_access_time varchar(19),last_access_cw varchar(64),"
            + "exam_score varchar(6),exam_status varchar(20),user_status varchar(3),"
            + "class_id varchar(32),attempt varchar(3),archive_date varchar(19),category_code int,category int,"
            + "visibility int,cw_count int,rate_score varchar(20),rate_comment text,is_completed int,"
            + "begin_date varchar(19),finish_date varchar(19),is_valid_date int,"
            + "category_path text,category_name varchar(128),"
            + "cover_path text,description text,description1 text,description2 text,description3 text,"
            + "is_enrollment_enabled int,status_txt varchar(30),crs_user_cnt int,comment_score varchar(6));";

    private static final String sql_create_crs_category = "create table  "
            + "if not exists lms_course_category (id integer primary key autoincrement, category_id int, category_name varchar(128),"
            + "count int);";

    /**
     * When an insert omits them, title gets a fixed default string and userId, upload_flag,
     * attempt and start_time get 0.
     */
    private static final String sql_create_courseware = "create table  "
            + "if not exists lms_course_ware (id integer primary key autoincrement, ware_id varchar(32), course_id varchar(64), userId int default(0),"
            + " title varchar(32) default('无'), desc text, video_url text, video_size int, download_size int, video_duration int, last_play_duration int,"
            + " progress int, download_status int, video_savedir text, video_create_at varchar(19), video_modify_at varchar(19),"
            + "upload_flag int default(0),attempt int default(0),start_time int default(0),cw_type  varchar(30));";
    /**
     * This statement has no trailing semicolon; execSQL runs a single statement, so it is not
     * needed.
     */
    private static final String sql_create_coursewarefile = "create table if not exists lms_courseware_file (" +
            "id integer primary key autoincrement," +
            "wareId varchar(50)," +
            "filePath varchar(50)," +
            "fileSavePath varchar(50)," +
            "completeSize integer," +
            "fileSize integer," +
            "isDownload integer," +
            "userId integer," +
            "isError integer)";

    /**
     * lms_comment, lms_news, lms_notice, lms_remind, lms_collections and lms_track declare no
     * primary key, so inserting the same values twice stores two rows instead of failing.
     */
    private static final String sql_create_comment = "create table  "
            + "if not exists lms_comment (username varchar(32), course_id varchar(64), comment text,"
            + " rate_date varchar(19), score varchar(6));";
    private static final String sql_create_news = "create table " + "if not exists lms_news ("
            + "id integer,"
            + "title text,"
            + "subtitle text,"
            + "displayDate varchar(19),"
            + "content text)";
    private static final String sql_create_notice = "create table " + "if not exists lms_notice ("
            + "id integer,"
            + "title text,"
            + "subtitle text,"
            + "displayDate varchar(19),"
            + "content text)";
    private static final String sql_create_remind = "create table " + "if not exists lms_remind ("
            + "id integer,"
            + "sender varchar(50),"
            + "send_time varchar(19),"
            + "content text)";
    /**
     * Omitted columns default to user_id 0, cstatus 0 and is_collect 1.
     */
    private static final String sql_create_collection = "create table " + "if not exists lms_collections ("
            + "cid varchar(64),"
            + "ctype varchar(20),"
            + "user_id integer default(0),"
            + "user_name varchar(32)," // 用户名
            + "title text,"
            + "cstatus integer default(0),"
            + "is_collect integer default(1),"// 收藏,取消收藏。
            + "ctime varchar(19),"// 收藏的时间。
            + "ref_id varchar(50));";
    /**
     * exam_id is the primary key, so a plain insert with an exam_id already present fails with a
     * constraint error.
     */
    private static final String sql_create_exam_info = "create table " +
            "if not exists lms_exam_info (exam_id varchar(50) primary key, " + "code varchar(50),title varchar(50),"
            + "max_duration integer,max_attempt integer,pass_score integer,"
            + "question_count integer,user_id varchar(50),start_date varchar(19),"
            + "end_date varchar(19),attempt_times integer,paper_score integer,"
            + "quiz_id varchar(50),paper_id varchar(50),track_id varchar(50),type varchar(50)," + "description varchar(50)," + "create_time varchar(19)," + "is_exam integer" + ");";

    private static final String sql_create_track = "create table "
            + "if not exists lms_track (track_id varchar(32),exam_id varchar(64),"
            + "user_id integer default(0),user_name varchar(32),track_time varchar(19),"
            + "exam_title text,exam_code varchar(64),"
            + "exam_score integer default(0),pass_score integer default(0),paper_score integer default(0),"
            + "questionCount integer default(0));";

    /**
     * Raising VERSION above the version stored on the device makes the framework call onUpgrade,
     * which drops every table. The campus app keeps its tables in the same file, so both open it
     * at one version.
     */
    public static final String DBName = "elearning.lms";
    public static final int VERSION = com.green.weclass.db.DatabaseHelper.VERSION;
    private static final String sql_create_testbank_group = "create table if not exists lms_testbank_group (" + "id varchar(30), pool_name varchar(128),"
            + "pool_no varchar(32)," + "primary key (id));";
    /**
     * group_name is not null, so an insert without it fails; question_count is stored as text with
     * default '0', so numeric comparisons on it need a cast.
     */
    private static final String sql_create_knowledge_point = "create table if not exists lms_knowledge_point (" + "group_id varchar(32), group_name varchar(30) not null,"
            + "p_group_id varchar(32) default -1," + "pool_id varchar(30) default ('-1')," + "question_count varchar(30) default('0'));";
    /**
     * Rows get their own autoincrement id, so one group_id may be stored many times, each with its
     * own questions text, user_id and createTime.
     */
    private static final String sql_create_knowledge_point_history = "create table if not exists lms_knowledge_point_history (" + "id integer primary key autoincrement,"
            + "group_id varchar(32), group_name varchar(30) not null,"
            + "p_group_id varchar(32) default -1," + "pool_id varchar(30) default ('-1')," + "question_count varchar(30) default('0')," + "questions text," + "user_id integer," + "createTime varchar(19));";
    /**
     * id is the primary key and pool_no is not null, so each wrong-question group appears at most
     * once and must carry a pool number.
     */
    private static final String sql_create_wrongbank = "create table if not exists lms_wrong_group (" + "id varchar(30) primary key," + "pool_no varchar(30) not null,"
            + "pool_name varchar(30) default ('-1')," + "question_count varchar(30) default('0')," + "questions text," + "user_id integer);";

    // 考试问卷表。
    private static final String sql_create_exrecise_question = "create table if not exists lms_question (" + "id varchar(50)," + "question text,"
            + "type varchar(30)," + "description text," + "question_attr varchar(30)," + "answer varchar(50)," + "pool_id varchar(50)," + "kp_id varchar(30)," + "pid varchar(30),"
            + "is_valid_date integer default(1));";

    // 考试问卷答案表。
    private static final String sql_create_exrecise_answer = "create table if not exists lms_question_answer (" + "answerId integer," + "isCorrect varchar(30),"
            + "order_name varchar(30)," + "answer_name text," + "is_checked integer," + "question_id varchar(30));";

    /**
     * Assigned only inside onCreate and onUpgrade, the two callers of createTables.
     */
    private SQLiteDatabase db;

    /**
     * The name and version arguments are ignored: super always receives DBName and VERSION, so
     * every instance opens the same file at the same version; only context and factory are passed
     * through.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DBName, factory, VERSION);
    }

    /**
     * Depends on ExamApplication.currentContext having been set before construction;
     * SQLiteOpenHelper does not open the file until getWritableDatabase or getReadableDatabase is
     * called.
     */
    public DatabaseHelper() {
        super(ExamApplication.currentContext, DBName, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTables();
    }

    /**
     * None of the tables declares a foreign key, so the order of these statements does not matter.
     */
    private void createTables() {
        db.execSQL(sql_create_course);
        db.execSQL(sql_create_crs_category);
        db.execSQL(sql_create_courseware);
        db.execSQL(sql_create_comment);
        db.execSQL(sql_create_exam_info);
        db.execSQL(sql_create_track);
        db.execSQL(sql_create_testbank_group);
        db.execSQL(sql_create_knowledge_point);
        db.execSQL(sql_create_exrecise_question);
        db.execSQL(sql_create_exrecise_answer);
        db.execSQL(sql_create_knowledge_point_history);
        db.execSQL(sql_create_wrongbank);
        db.execSQL(sql_create_collection);
        db.execSQL(sql_create_news);
        db.execSQL(sql_create_notice);
        db.execSQL(sql_create_remind);
        db.execSQL(sql_create_coursewarefile);
        Tools.log("create tables ok!");
    }


    /**
     * The old and new version numbers are ignored, so every upgrade, whatever the gap, is a full
     * drop and rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        // If any statement throws, the rest of the block is skipped and the stack trace printed;
        // since the exception does not leave onUpgrade, the helper still records the new version,
        // and tables dropped but not recreated stay missing.
        try {
            db.execSQL("drop  table  if exists lms_course");	//课程
            db.execSQL("drop  table  if exists lms_course_category");
            db.execSQL("drop  table  if exists lms_course_ware");
            db.execSQL("drop  table  if exists lms_comment");
            db.execSQL("drop  table  if exists lms_exam_info");
            db.execSQL("drop  table  if exists lms_track");

            db.execSQL("drop  table  if exists lms_testbank_group");//问卷
            db.execSQL("drop  table  if exists lms_knowledge_point");
            db.execSQL("drop  table  if exists lms_question");
            db.execSQL("drop  table  if exists lms_question_answer");
            db.execSQL("drop  table  if exists lms_knowledge_point_history");
            db.execSQL("drop  table  if exists lms_wrong_group");

            db.execSQL("drop  table  if exists lms_collections");	//收藏课程

            db.execSQL("drop table if exists lms_news");
            db.execSQL("drop table if exists lms_notice");
            db.execSQL("drop table if exists lms_remind");
            db.execSQL("drop table if exists lms_courseware_file");

            // Recreation must write through the upgrade handle, so the field is pointed at it
            // before createTables runs.
            this.db = db;
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written whether or not the block above succeeded.
        Log.i("ELearnia", "表格 DROP 成功!");
    }

}
