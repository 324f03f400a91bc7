/*
 * Persists one exam track record to the local lms_track table, keyed by the pair of track id and
 * user id. The COL_ constants name the table's columns, the private fields hold one row's values,
 * and save() writes them as either an insert or an update, depending on whether that key pair
 * already exists. truncate() empties the table for every user. Each database call opens its own
 * DatabaseHelper and closes its cursor, database and helper in a finally block, so no connection
 * is held between calls.
 */
package com.android.learning.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.learning.ExamApplication;
import com.android.learning.db.DatabaseHelper;

import java.io.Serializable;

public class TrackDB implements Serializable{
	
	private static final long serialVersionUID = 929415789453363971L;

	/**
	 * These column names are used directly in the query, update, insert and delete calls below, so
	 * they must match the table's schema.
	 */
	public static final String TABLE_NAME ="lms_track";
	
	public static final String COL_ID = "track_id";

	public static final String COL_EXAM_ID ="exam_id";

	public static final String COL_USER_ID ="user_id";

	public static final String COL_USER_NAME ="user_name";

	public static final String COL_TRACK_TIME ="track_time";
	
	public static final String COL_EXAM_TITLE = "exam_title";
	
	public static final String COL_EXAM_CODE = "exam_code";
	
	public static final String COL_EXAM_SCORE = "exam_score";
	
	public static final String COL_PASS_SCORE = "pass_score";
	
	public static final String COL_PAPER_SCORE = "paper_score";
	
	public static final String COL_QUESTIONCOUNT = "questionCount";
	
	
	
	/**
	 * Together with user_id this forms the lookup key. It is written into the track_id column only
	 * on insert; an update never changes it.
	 */
	private String trackId=null;

	private String exam_id=null;

	private int user_id=0;

	private String user_name=null;

	private String track_time=null;
	
	private String exam_title;
	
	private String exam_code;
	
	private int exam_score;
	
	private int pass_score;
	
	private int paper_score;
	
	private int questionCount;
	
	/**
	 * Returns 2 when an existing row was updated, 0 when a new row was inserted, and -1 when any
	 * step threw. A caught exception is printed, not rethrown.
	 */
	public int save(Context context){
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		Cursor cursor = null;
		int ret = 0;
		try {
			dbHelper = new DatabaseHelper();
			db = dbHelper.getReadableDatabase();
			// The existence check selects only the id column. user_id is passed as text through
			// user_id+"", so user 42 is matched with the argument "42".
			cursor = db.query(TABLE_NAME, new String[]{COL_ID}, "track_id=? and user_id=?", 
					new String[]{trackId,user_id+""}, null, null, null);
			
			// One set of values serves both branches. Only the insert adds the track id, since for
			// an update the key columns are already fixed by the where clause.
			ContentValues values = new ContentValues();
			values.put(COL_EXAM_ID, exam_id);
			values.put(COL_USER_ID, user_id);
			values.put(COL_USER_NAME, user_name);
			values.put(COL_TRACK_TIME, track_time );
			values.put(COL_EXAM_TITLE, exam_title);
			values.put(COL_EXAM_CODE, exam_code);
			values.put(COL_EXAM_SCORE,exam_score );
			values.put(COL_PASS_SCORE,pass_score );
			values.put(COL_PAPER_SCORE,paper_score );
			values.put(COL_QUESTIONCOUNT,questionCount );
			if(cursor !=null && cursor.moveToFirst()){
				db.update(TABLE_NAME, values, "track_id=? and user_id=?", 
						new String[]{trackId,user_id+""});
				ret = 2;
			}else{
				ret = 0;
				values.put(COL_ID, trackId);
				db.insert(TABLE_NAME, null, values);
			}
			
			// This step runs only after the local write has completed without throwing, and only
			// while the application reports being online.
			if (ExamApplication.getInstance().isOnline()) {
				synchroize();
			}

		}catch(Exception ex){
			ret = -1;
			ex.printStackTrace();
		}finally{
			// Each resource is null-checked because an exception may occur before it is assigned.
			// They are closed in reverse order of opening.
			if(cursor !=null)
				cursor.close();
			if(db !=null)
				db.close();
			if(dbHelper !=null)
				dbHelper.close();
		}
		
		return ret;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getExamId() {
		return exam_id;
	}

	public void setExamId(String examId) {
		this.exam_id = examId;
	}

	public int getUserId() {
		return user_id;
	}

	public void setUserId(int userId) {
		this.user_id = userId;
	}

	public String getUserName() {
		return user_name;
	}

	public void setUserName(String userName) {
		this.user_name = userName;
	}

	public String getTrackTime() {
		return track_time;
	}

	public void setTrackTime(String trackTime) {
		this.track_time = trackTime;
	}

	public String getExam_title() {
		return exam_title;
	}

	public void setExam_title(String exam_title) {
		this.exam_title = exam_title;
	}

	public String getExam_code() {
		return exam_code;
	}

	public void setExam_code(String exam_code) {
		this.exam_code = exam_code;
	}

	public int getExam_score() {
		return exam_score;
	}

	public void setExam_score(int exam_score) {
		this.exam_score = exam_score;
	}

	public int getPass_score() {
		return pass_score;
	}

	public void setPass_score(int pass_score) {
		this.pass_score = pass_score;
	}

	public int getPaper_score() {
		return paper_score;
	}

	public void setPaper_score(int paper_score) {
		this.paper_score = paper_score;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	/**
	 * With no where clause, this deletes every row of the table for all users. Failures are
	 * printed and not rethrown.
	 */
	public static void truncate(Context context) {
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = null;
		try {
			dbHelper = new DatabaseHelper();
			db = dbHelper.getReadableDatabase();
			db.delete(TABLE_NAME, null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			if (dbHelper != null)
				dbHelper.close();
		}
	}
	
	private void synchroize() {

	}
}
