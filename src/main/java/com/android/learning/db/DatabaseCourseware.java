/*
 * Stores courseware rows in lms_course_ware and comment rows in lms_comment, using the openHelper
 * inherited from Database. Saving one bean first looks for a row with the same ware id and user.
 * If one exists it is patched with only the populated fields; otherwise a row is inserted with
 * every column. The batch method makes the same check per item, but always writes every column and
 * does so inside one transaction. Reads build CoursewareDB beans column by column for the user id
 * that ExamApplication holds at call time, and several methods catch and print failures so callers
 * get false, null or an empty list instead of an exception.
 */
package com.android.learning.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CommentDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseCourseware extends Database {
	/**
	 * Returns true after either the patch or the insert. It returns false only when the lookup,
	 * update or insert throws; the row id returned by insert is not checked.
	 */
	public boolean saveCoursewareDB(CoursewareDB cd) {
		try {
			// The lookup, and the update below, match against the bean's user id.
			CoursewareDB coursewareDb = getCoursewareDBWareById(cd.getWareId(), cd.getUserId());
			ContentValues values = new ContentValues();
			// An existing row is patched, so zero or empty fields in cd leave the stored values
			// alone. A new row receives every field, zeros and nulls included.
			if (coursewareDb != null)
				updateCourseware(cd);
			else {
				SQLiteDatabase db = openHelper.getWritableDatabase();

				values.put("ware_id", cd.getWareId());
				values.put("course_id", cd.getCourseId());
				// Here the userId column comes from the bean, while insertOrUpdateCourseWares
				// writes the application's current user id instead.
				values.put("userId", cd.getUserId());
				values.put("title", cd.getTitle());
				values.put("desc", cd.getDesc());
				values.put("video_url", cd.getVideourl());
				values.put("video_size", cd.getVideosize());
				values.put("download_size", cd.getDownloadsize());
				values.put("video_duration", cd.getVideoduration());
				values.put("last_play_duration", cd.getLastPlayDuration());
				values.put("progress", cd.getProgress());
				values.put("download_status", cd.getDownloadstatus());
				values.put("video_savedir", cd.getVideosavedir());
				values.put("video_create_at", cd.getCreatetime());
				values.put("video_modify_at", cd.getModifytime());

				values.put("upload_flag", cd.getUpload_flag());
				values.put("attempt", cd.getAttempt());
				values.put("start_time", cd.getStartDuration());
				values.put("cw_type", cd.getCw_type());
				db.insert("lms_course_ware", null, values);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// Only non-empty / non-zero fields overwrite the stored row; upload_flag is always written
	private void updateCourseware(CoursewareDB cd) {
		ContentValues values = new ContentValues();

		if (!StringUtils.isEmpty(cd.getTitle())) {
			values.put("title", cd.getTitle());
		}
		if (!StringUtils.isEmpty(cd.getDesc())) {
			values.put("desc", cd.getDesc());
		}
		if (!StringUtils.isEmpty(cd.getVideourl())) {
			values.put("video_url", cd.getVideourl());
		}
		// Zero counts as not set for the numeric columns: a cd with progress 0 against a stored
		// progress of 40 leaves 40 in place.
		if (cd.getVideosize() != 0) {
			values.put("video_size", cd.getVideosize());
		}
		if (cd.getDownloadsize() != 0) {
			values.put("download_size", cd.getDownloadsize());
		}
		if (cd.getVideoduration() != 0) {
			values.put("video_duration", cd.getVideoduration());
		}
		if (cd.getLastPlayDuration() != 0) {
			values.put("last_play_duration", cd.getLastPlayDuration());
		}
		if (cd.getProgress() != 0) {
			values.put("progress", cd.getProgress());
		}
		if (cd.getDownloadstatus() != 0) {
			values.put("download_status", cd.getDownloadstatus());
		}
		if (!StringUtils.isEmpty(cd.getVideosavedir())) {
			values.put("video_savedir", cd.getVideosavedir());
		}
		if (!StringUtils.isEmpty(cd.getCreatetime())) {
			values.put("video_create_at", cd.getCreatetime());
		}
		if (!StringUtils.isEmpty(cd.getModifytime())) {
			values.put("video_modify_at", cd.getModifytime());
		}

		// Writing the flag even when it is 0 is what lets a caller reset it. With the != 0 guard
		// used for the other ints, an update could never store 0.
		values.put("upload_flag", cd.getUpload_flag());
		if (cd.getAttempt() != 0)
			values.put("attempt", cd.getAttempt());
		if (cd.getStartDuration() != 0)
			values.put("start_time", cd.getStartDuration());
		if (!StringUtils.isEmpty(cd.getCw_type()))
			values.put("cw_type", cd.getCw_type());
		// Both ids are converted to strings for the selection args, so only the row for this ware
		// and the bean's user changes.
		db.update("lms_course_ware", values, "ware_id=? and userId=?", new String[] { cd.getWareId() + "",
				cd.getUserId() + "" });
	}

	/**
	 * Finds the row id for the ware, course and user, then sets upload_flag on that row. When
	 * nothing matches, nothing is written.
	 */
	public void updateCoursewareDBLoadStatus(String ware_id, String course_id, int userId, int upload_flag) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = openHelper.getReadableDatabase();
			cursor = db.query("lms_course_ware", new String[] { "id" }, "ware_id=? and course_id=? and userId=?",
					new String[] { ware_id, course_id, userId + "" }, null, null, null);
			ContentValues values = new ContentValues();
			values.put("upload_flag", upload_flag);
			if (cursor != null && cursor.moveToFirst()) {
				// The id comes from the cursor as an int and is concatenated into the clause, so
				// no selection args are needed. If several rows match, only the first one is
				// updated.
				db.update("lms_course_ware", values, "id=" + cursor.getInt(0), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Returns null when no row matches or when the query throws.
	 */
	public CoursewareDB getCoursewareDBWareById(String ware_id, int userId) {
		Cursor cursor = null;
		CoursewareDB db = null;

		try {
			SQLiteDatabase dbw = openHelper.getWritableDatabase();
			// The user filter reads ExamApplication's current userId at the moment of the call.
			cursor = dbw.rawQuery("select * from lms_course_ware where ware_id=? and userId=?", new String[] { ware_id,
					ExamApplication.getInstance().userId + "" });

			// Only the first matching row is read. The attempt and start_time columns are not
			// copied back into the bean here.
			if (cursor != null && cursor.moveToFirst()) {
				db = new CoursewareDB();
				db.setId(cursor.getInt(cursor.getColumnIndex("id")));
				db.setWareId(cursor.getString(cursor.getColumnIndex("ware_id")));
				db.setCourseId(cursor.getString(cursor.getColumnIndex("course_id")));
				db.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
				db.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				db.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
				db.setVideourl(cursor.getString(cursor.getColumnIndex("video_url")));
				db.setVideosize(cursor.getInt(cursor.getColumnIndex("video_size")));
				db.setDownloadsize(cursor.getInt(cursor.getColumnIndex("download_size")));
				db.setVideoduration(cursor.getInt(cursor.getColumnIndex("video_duration")));
				db.setLastPlayDuration(cursor.getInt(cursor.getColumnIndex("last_play_duration")));
				db.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
				db.setDownloadstatus(cursor.getInt(cursor.getColumnIndex("download_status")));
				db.setVideosavedir(cursor.getString(cursor.getColumnIndex("video_savedir")));
				db.setCreatetime(cursor.getString(cursor.getColumnIndex("video_create_at")));
				db.setModifytime(cursor.getString(cursor.getColumnIndex("video_modify_at")));
				db.setUpload_flag(cursor.getInt(cursor.getColumnIndex("upload_flag")));
				db.setCw_type(cursor.getString(cursor.getColumnIndex("cw_type")));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return db;
	}

	/**
	 * Returns every row for the course and the current user, in whatever order SQLite yields them,
	 * since the query has no ORDER BY. The list is empty when nothing matches or when an exception
	 * is caught.
	 */
	public ArrayList<CoursewareDB> getCoursewareByCoursecode(String course_id) {
		Cursor cursor = null;
		ArrayList<CoursewareDB> courseList = new ArrayList<CoursewareDB>();
		try {
			SQLiteDatabase dbw = openHelper.getWritableDatabase();
			cursor = dbw.rawQuery("select * from lms_course_ware where course_id=? and userId=?",
					new String[] { course_id, ExamApplication.getInstance().userId + "" });
			if (cursor != null) {
				// Starting from the cursor's before-first position, moveToNext visits each row
				// once. An empty cursor ends the loop at once.
				while (cursor.moveToNext()) {
					CoursewareDB db = new CoursewareDB();
					db.setId(cursor.getInt(cursor.getColumnIndex("id")));
					db.setWareId(cursor.getString(cursor.getColumnIndex("ware_id")));
					db.setCourseId(cursor.getString(cursor.getColumnIndex("course_id")));
					db.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
					db.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					db.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
					db.setVideourl(cursor.getString(cursor.getColumnIndex("video_url")));
					db.setVideosize(cursor.getInt(cursor.getColumnIndex("video_size")));
					db.setDownloadsize(cursor.getInt(cursor.getColumnIndex("download_size")));
					db.setVideoduration(cursor.getInt(cursor.getColumnIndex("video_duration")));
					db.setLastPlayDuration(cursor.getInt(cursor.getColumnIndex("last_play_duration")));
					db.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
					db.setDownloadstatus(cursor.getInt(cursor.getColumnIndex("download_status")));
					db.setVideosavedir(cursor.getString(cursor.getColumnIndex("video_savedir")));
					db.setCreatetime(cursor.getString(cursor.getColumnIndex("video_create_at")));
					db.setModifytime(cursor.getString(cursor.getColumnIndex("video_modify_at")));
					db.setUpload_flag(cursor.getInt(cursor.getColumnIndex("upload_flag")));
					db.setCw_type(cursor.getString(cursor.getColumnIndex("cw_type")));

					courseList.add(db);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courseList;
	}

	/**
	 * No userId condition is applied, so rows for this course are removed for every user.
	 */
	public void deleteCoursewareDBByCourseId(String course_id) {
		openHelper.getReadableDatabase().delete("lms_course_ware", "course_id=?", new String[] { course_id });
	}

	/**
	 * A null where clause deletes every row in the table, for all users and all courses.
	 */
	public void deleteCoursewareDB() {
		openHelper.getWritableDatabase().delete("lms_course_ware", null, null);
	}

	/**
	 * Always inserts a new row with no existence check, so saving the same comment twice stores
	 * two rows.
	 */
	public boolean saveCommentDB(CommentDB commentDB) {
		try {
			SQLiteDatabase dbw = openHelper.getReadableDatabase();
			ContentValues values = new ContentValues();

			values.put("username", commentDB.getUserName());
			values.put("course_id", commentDB.getCourseId());
			values.put("comment", commentDB.getContent());
			values.put("rate_date", commentDB.getCreateTime());
			values.put("score", commentDB.getRating());
			dbw.insert("lms_comment", null, values);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Like the courseware delete, this removes the course's comments regardless of who wrote them.
	 */
	public void deleteCommentDBByCourseId(String course_id) {
		openHelper.getWritableDatabase().delete("lms_comment", "course_id=?", new String[] { course_id });
	}

	public void deleteCommentDB() {
		openHelper.getWritableDatabase().delete("lms_comment", null, null);
	}

	/**
	 * A null or empty list does nothing and never opens the database or a transaction.
	 */
	public void insertOrUpdateCourseWares(List<CoursewareDB> waresDB) {
		if(waresDB != null && waresDB.size() >0) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// Wrapping the loop in one transaction lets SQLite commit all the inserts and updates
		// together rather than once per row.
		db.beginTransaction();
		
		// The user id is read once so every item in the batch is checked and stored under the same
		// id. It is kept as a string for both the selection args and the userId column.
		String userId = ExamApplication.getInstance().userId + "";
		for (CoursewareDB ware : waresDB) {
			Cursor existCourseWareCursor = db.query("lms_course_ware", null, "ware_id=? and userId=?",
					new String[] { ware.getWareId(), userId }, null, null, null);
			ContentValues values = new ContentValues();
			values.put("ware_id", ware.getWareId());
			values.put("course_id", ware.getCourseId());
			values.put("userId", userId);
			values.put("title", ware.getTitle());
			values.put("desc", ware.getDesc());
			values.put("video_url", ware.getVideourl());
			values.put("video_size", ware.getVideosize());
			values.put("download_size", ware.getDownloadsize());
			values.put("video_duration", ware.getVideoduration());
			values.put("last_play_duration", ware.getLastPlayDuration());
			values.put("progress", ware.getProgress());
			values.put("download_status", ware.getDownloadstatus());
			values.put("video_savedir", ware.getVideosavedir());
			values.put("video_create_at", ware.getCreatetime());
			values.put("video_modify_at", ware.getModifytime());
			values.put("upload_flag", ware.getUpload_flag());
			values.put("attempt", ware.getAttempt());
			values.put("start_time", ware.getStartDuration());
			values.put("cw_type", ware.getCw_type());
			

			// The cursor only decides between update and insert. Unlike updateCourseware, this
			// update writes every column, so zero or null fields overwrite stored data: a ware
			// with progress 0 resets a stored 40 to 0.
			if (existCourseWareCursor != null && existCourseWareCursor.moveToFirst()) {
				db.update("lms_course_ware", values, "ware_id=? and userId=?", new String[] { ware.getWareId(), userId });
				
			} else {
				db.insert("lms_course_ware", null, values);
			}
			// Closed on every iteration so that one cursor per item does not stay open while the
			// loop runs.
			existCourseWareCursor.close();
		}
		// Marks the batch as successful before ending it. Without this call, endTransaction would
		// roll back every write made in the loop.
		db.setTransactionSuccessful();
		db.endTransaction();
		}
		
	}

}
