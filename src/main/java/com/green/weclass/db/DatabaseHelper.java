/*
 * Creates and opens the app's local SQLite database file, holding learning tables (courses,
 * courseware, exams, question banks, collections, news) and campus tables (chat sessions, likes,
 * contacts). Every callback stores the database it is given in the db field and then runs
 * createTables, which issues "create table if not exists" for each table, so repeat runs only add
 * missing tables. onCreate builds a fresh file, and onOpen repeats the step on every writable
 * open. onUpgrade, run when the stored version differs from the requested one, drops every table
 * and rebuilds it, so all local rows are lost. Bumping VERSION is the only trigger for that
 * rebuild.
 */
package com.green.weclass.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.learning.utils.Tools;
import com.green.weclass.ApplicationController;

/**
 * Extends SQLiteOpenHelper, whose getReadableDatabase or getWritableDatabase calls trigger
 * onCreate or onUpgrade as needed and then onOpen.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name used by the no-argument constructor. The other constructor can open a different
     * file with the same schema.
     */
    public static final String DBName = "elearning.lms";

    // 数据库版本号，升级时修改版本号即可
    public static final int VERSION = 107;

    /**
     * Set from the database passed to onCreate, onUpgrade or onOpen, because createTables uses this field
     * instead of a parameter. Calling createTables before either callback would fail on null.
     */
    private SQLiteDatabase db;

    /**
     * Passes name and version straight through. A version other than VERSION makes
     * SQLiteOpenHelper upgrade or downgrade that file against the given number.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Uses the application-wide Context from ApplicationController with DBName and VERSION, so all
     * helpers built this way share one file and one schema version.
     */
    public DatabaseHelper() {
        super(ApplicationController.getInstance(), DBName, null, VERSION);
    }

    /**
     * Runs only when the file has no stored version yet. SQLiteOpenHelper then runs onOpen, which
     * repeats createTables harmlessly.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        createTables();
    }

    /**
     * Each statement uses "if not exists", which lets this run on every open. A changed column
     * list is never applied to an existing table, because only onUpgrade's drop makes the new
     * definition take effect. SQLite does not enforce varchar lengths, so longer strings are
     * stored in full.
     */
    private void createTables() {
        String sql = "create table  if not exists lms_course (" + "id integer primary key autoincrement, "
                + "user_id int default(0), " + "username varchar(32)," + "firstname varchar(64)," + "dept_id varchar(32),"
                + "org_id varchar(64)," + "position_id varchar(32)," + "active varchar(6)," + "course_code varchar(64),"
                + "code varchar(64)," + "title varchar(256)," + "tutor_name varchar(256)," + "credit int,"
                + "credit0 int," + "credit_hours int," + "pass_condition varchar(3)," + "is_course_admin varchar(3),"
                + "creation_time varchar(19)," + "is_required_course varchar(3)," + "completed_date varchar(19),"
                + "is_pass varchar(3)," + "learn_status varchar(20)," + "got_credit varchar(3)," + "learning_status varchar(20),"
                + "progress int," + "total_learning_time int," + "last_access_time varchar(19),"
                + "last_access_cw varchar(64)," + "exam_score varchar(6)," + "exam_status varchar(20)," + "user_status varchar(3),"
                + "class_id varchar(32)," + "attempt varchar(3)," + "archive_date varchar(19)," + "category_code int,"
                + "category int," + "visibility int," + "cw_count int," + "rate_score varchar(20)," + "rate_comment text,"
                + "is_completed int," + "begin_date varchar(19)," + "finish_date varchar(19)," + "is_valid_date int,"
                + "category_path text," + "category_name varchar(128)," + "cover_path text," + "description text,"
                + "description1 text," + "description2 text," + "description3 text,"
                + "is_enrollment_enabled int," + "status_txt varchar(30)," + "crs_user_cnt int," + "comment_score varchar(6));";
        // Local course list; the autoincrement id is local only, and course_code and code carry
        // the server-side keys.
        db.execSQL(sql);

        // category_id carries no unique constraint, so inserting the same category twice gives two
        // rows.
        sql = "create table  if not exists lms_course_category (" + "id integer primary key autoincrement, "
                + "category_id int, " + "category_name varchar(128)," + "count int);";
        db.execSQL(sql);

        // Per-user courseware rows. upload_flag, attempt and start_time default to 0 for rows that
        // omit them, and title defaults to '无'.
        sql = "create table  if not exists lms_course_ware (" + "id integer primary key autoincrement, "
                + "ware_id varchar(32), " + "course_id varchar(64), " + "userId int default(0), "
                + "title varchar(32) default('无'), " + "desc text, " + "video_url text, " + "video_size int, " + "download_size int, "
                + "video_duration int, " + "last_play_duration int, " + "progress int, " + "download_status int, "
                + "video_savedir text, " + "video_create_at varchar(19), " + "video_modify_at varchar(19),upload_flag int default(0),attempt int default(0),start_time int default(0),cw_type  varchar(30)"
                + ");";
        db.execSQL(sql);

        // Has no primary key, so identical comment rows can be stored more than once.
        sql = "create table  if not exists lms_comment (" + "username varchar(32), " + "course_id varchar(64), " + "comment text, " + "rate_date varchar(19), "
                + "score varchar(6));";
        db.execSQL(sql);

        // exam_id is the primary key, so a plain insert of an existing exam fails; the row must be
        // replaced or updated.
        sql = "create table if not exists lms_exam_info ("
                + "exam_id varchar(50) primary key, code varchar(50)," + "title varchar(50),"
                + "max_duration integer," + "max_attempt integer," + "pass_score integer," + "question_count integer,"
                + "user_id varchar(50)," + "start_date varchar(19)," + "end_date varchar(19)," + "attempt_times integer,"
                + "paper_score integer," + "quiz_id varchar(50)," + "paper_id varchar(50)," + "track_id varchar(50),"
                + "type varchar(50)," + "description varchar(50)," + "create_time varchar(19),"
                + "is_exam integer);";
        db.execSQL(sql);

        // Has no key on track_id, so several rows per track are possible.
        sql = "create table if not exists lms_track ("
                + "track_id varchar(32),"
                + "exam_id varchar(64),"
                + "user_id integer default(0),"
                + "user_name varchar(32),"
                + "track_time varchar(19),"
                + "exam_title text,"
                + "exam_code varchar(64),"
                + "exam_score integer default(0),"
                + "pass_score integer default(0),"
                + "paper_score integer default(0),"
                + "questionCount integer default(0));";

        db.execSQL(sql);

        // The composite-style "primary key (id)" clause makes each question bank id unique.
        sql = "create table if not exists lms_testbank_group ("
                + "id varchar(30), "
                + "pool_name varchar(128),"
                + "pool_no varchar(32),"
                + "primary key (id));";
        db.execSQL(sql);

        // p_group_id defaults to the number -1 and pool_id to the text '-1'. Queries comparing
        // them must match that storage, since SQLite compares integers and text differently.
        sql = "create table if not exists lms_knowledge_point ("
                + "group_id varchar(32), "
                + "group_name varchar(30) not null,"
                + "p_group_id varchar(32) default -1,"
                + "pool_id varchar(30) default ('-1'),"
                + "question_count varchar(30) default('0'));";
        db.execSQL(sql);

        // Questions link to a bank by pool_id and to a knowledge point by kp_id, and is_valid_date
        // defaults to 1.
        sql = "create table if not exists lms_question ("
                + "id varchar(50),"
                + "question text,"
                + "type varchar(30),"
                + "description text,"
                + "question_attr varchar(30),"
                + "answer varchar(50),"
                + "pool_id varchar(50),"
                + "kp_id varchar(30),"
                + "pid varchar(30),"
                + "is_valid_date integer default(1));";
        db.execSQL(sql);

        // Answer options point back to their question through question_id; nothing in the schema
        // enforces that link.
        sql = "create table if not exists lms_question_answer ("
                + "answerId integer,"
                + "isCorrect varchar(30),"
                + "order_name varchar(30),"
                + "answer_name text,"
                + "is_checked integer,"
                + "question_id varchar(30));";
        db.execSQL(sql);

        // Same columns as lms_knowledge_point plus a local autoincrement id, the questions text,
        // user_id and createTime, so one knowledge point can have many history rows.
        sql = "create table if not exists lms_knowledge_point_history ("
                + "id integer primary key autoincrement,"
                + "group_id varchar(32), "
                + "group_name varchar(30) not null,"
                + "p_group_id varchar(32) default -1,"
                + "pool_id varchar(30) default ('-1'),"
                + "question_count varchar(30) default('0'),"
                + "questions text,"
                + "user_id integer,"
                + "createTime varchar(19));";
        db.execSQL(sql);

        // id is the primary key, so each wrong-question group is stored once for all users unless
        // callers key ids by user.
        sql = "create table if not exists lms_wrong_group ("
                + "id varchar(30) primary key,"
                + "pool_no varchar(30) not null,"
                + "pool_name varchar(30) default ('-1'),"
                + "question_count varchar(30) default('0'),"
                + "questions text,"
                + "user_id integer);";
        db.execSQL(sql);

        // is_collect defaults to 1 and cstatus to 0 when an insert omits them.
        sql = "create table if not exists lms_collections ("
                + "cid varchar(64),"
                + "ctype varchar(20),"
                + "user_id integer default(0),"
                + "user_name varchar(32),"
                + "title text,"
                + "cstatus integer default(0),"
                + "is_collect integer default(1),"
                + "ctime varchar(19),"
                + "ref_id varchar(50));";
        db.execSQL(sql);

        // lms_news and lms_notice share the same five columns, and neither has a key on id.
        sql = "create table if not exists lms_news ("
                + "id integer,"
                + "title text,"
                + "subtitle text,"
                + "displayDate varchar(19),"
                + "content text"
                + ")";
        db.execSQL(sql);

        sql = "create table if not exists lms_notice ("
                + "id integer,"
                + "title text,"
                + "subtitle text,"
                + "displayDate varchar(19),"
                + "content text"
                + ")";
        db.execSQL(sql);

        // Reminders with sender, send time and content; no key, so repeats are kept.
        sql = "create table if not exists lms_remind ("
                + "id integer,"
                + "sender varchar(50),"
                + "send_time varchar(19),"
                + "content text"
                + ")";
        db.execSQL(sql);

        // Download bookkeeping per courseware file; completeSize and fileSize let callers compute
        // download progress.
        sql = "create table if not exists lms_courseware_file ("
                + "id integer primary key autoincrement,"
                + "wareId varchar(50),"
                + "filePath varchar(50),"
                + "fileSavePath varchar(50),"
                + "completeSize integer,"
                + "fileSize integer,"
                + "isDownload integer,"
                + "userId integer,"
                + "isError integer"
                + ")";
        db.execSQL(sql);

        /**微聊表*/
        sql = "create table if not exists zhxy_wc_message ("
                + "id integer primary key autoincrement, "
                + "sessionId varchar(20),"
                + "xgh varchar(20), "
                + "myxgh varchar(20), "
                + "photoid varchar(32),"
                + "realname varchar(20),"
                + "date varchar(32),"
                + "lastmsg varchar(50),"
                + "noread integer default(0), "
                + "objType varchar(2), "
                + "msgType varchar(2)"
                + ");";
        db.execSQL(sql);

        /**点赞评论*/
        sql = "create table if not exists zhxy_dynamic ("
                + "id integer primary key autoincrement, "
                + "dynamicId varchar(32),"
                + "isUp int default(-1), "
                + "isDown int default(-1)"
                + ");";
        db.execSQL(sql);

        // Contact rows keyed only by a local autoincrement id, so the same person can appear
        // twice.
        sql = "create table if not exists zhxy_contacts ("
                + "id integer primary key autoincrement, "
                + "xsid varchar(32), "
                + "xsxm varchar(32), "
                + "sf varchar(20), "
                + "xb varchar(20), "
                + "lsxy varchar(64), "
                + "yddh varchar(32), "
                + "dzxx varchar(32), "
                + "jgh varchar(32), "
                + "xm varchar(32), "
                + "xgh varchar(32)"
                + ");";
        db.execSQL(sql);

        Tools.log("create tables ok!");
    }

    /**
     * The learning module opens the same file with its own tables only; the campus tables are
     * added when they are missing.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        // The field must be set before createTables, which reads it rather than taking a
        // parameter.
        this.db = db;
        // A read-only handle cannot run CREATE statements, so table creation waits for a writable
        // open.
        if (!db.isReadOnly()) {
            createTables();
        }
    }

    /**
     * Runs for any version change, since SQLiteOpenHelper routes only downgrades to onDowngrade.
     * Every table is dropped, so cached courses, downloads, chat sessions and contacts are all
     * lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 清空数据表,
        try {
            // SQLiteOpenHelper runs this callback inside a transaction. The drop order does not
            // matter because no table declares a foreign key.
            db.execSQL("drop table if exists lms_course");
            db.execSQL("drop table if exists lms_course_category");
            db.execSQL("drop table if exists lms_course_ware");
            db.execSQL("drop table if exists lms_comment");
            db.execSQL("drop table if exists lms_exam_info");
            db.execSQL("drop table if exists lms_track");
            db.execSQL("drop table if exists lms_testbank_group");
            db.execSQL("drop table if exists lms_knowledge_point");
            db.execSQL("drop table if exists lms_question");
            db.execSQL("drop table if exists lms_question_answer");
            db.execSQL("drop table if exists lms_knowledge_point_history");
            db.execSQL("drop table if exists lms_wrong_group");
            db.execSQL("drop table if exists lms_collections");
            db.execSQL("drop table if exists lms_news");
            db.execSQL("drop table if exists lms_notice");
            db.execSQL("drop table if exists lms_remind");
            db.execSQL("drop table if exists lms_courseware_file");
            db.execSQL("drop table if exists zhxy_wc_message");
            db.execSQL("drop table if exists zhxy_dynamic");
            db.execSQL("drop table if exists zhxy_contacts");

            // The new handle must be stored before createTables, which runs on the field.
            this.db = db;
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged even when the catch above was taken.
        Log.i("ELearnia", "表格 DROP 成功!");
    }
}
