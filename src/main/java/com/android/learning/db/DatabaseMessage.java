/*
 * Stores and reads news, notice and remind rows in the shared learning database through one static
 * helper built by the first instance. Each table has an add method that inserts one bean with
 * bound parameters, a delete method that empties the whole table, and a getAll method that maps
 * every row back into a bean list. The constructor must have run at least once before any other
 * call, because every method goes through openHelper.
 */
package com.android.learning.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.learning.bean.NewsInfo;
import com.android.learning.bean.NoticeInfo;
import com.android.learning.bean.RemindInfo;

import java.util.ArrayList;

/**
 * Extending DatabaseHelper runs its no-argument constructor for each instance, but no query here
 * uses that inherited connection; all work goes through the static openHelper.
 */
public class DatabaseMessage extends DatabaseHelper {
    /**
     * Shared by all instances and created only once; close leaves it non-null, so later
     * constructors do not build a new one.
     */
    public static DatabaseHelper openHelper;
    /**
     * Set only by the instance that created openHelper; every later instance leaves it null, and
     * no method here reads it.
     */
    public SQLiteDatabase db;

    public DatabaseMessage() {
        if (openHelper == null) {
            openHelper = new DatabaseHelper();
            db = openHelper.getWritableDatabase();
        }
    }

    /**
     * Closes the shared helper, which affects every instance, not only this one.
     */
    @Override
    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }

    /**
     * Values are bound as arguments, not spliced into the SQL text; lms_news has no key, so adding
     * the same id twice keeps both rows.
     */
    public void addNewsDB(NewsInfo n) {
        openHelper.getWritableDatabase().execSQL("INSERT INTO lms_news (id,title,subtitle,displayDate,content) VALUES(?,?,?,?,?)",
                new Object[]{n.getId(), n.getTitle(), n.getSubtitle(), n.getDisplayDate(), n.getContent()});
    }

    /**
     * A null where clause deletes every row and returns how many were removed; false means the
     * table was already empty, not that the delete failed.
     */
    public boolean deleteNewsDB() {
        int count = openHelper.getWritableDatabase().delete("lms_news", null, null);
        if (count == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns null only if rawQuery yields a null cursor; an empty table gives an empty list.
     */
    public ArrayList<NewsInfo> getAllNewsDB() {
        NewsInfo n = null;
        SQLiteDatabase database = openHelper.getReadableDatabase();
        ArrayList<NewsInfo> list = new ArrayList<NewsInfo>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM lms_news", null);
            if (cursor == null) {
                return null;
            }

            // With no ORDER BY, rows come in whatever order SQLite returns. If a column is
            // missing, getColumnIndex returns -1 and the getter throws; the catch then returns the
            // rows read so far.
            while (cursor.moveToNext()) {
                n = new NewsInfo();
                n.setId(cursor.getInt(cursor.getColumnIndex("id")));
                n.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                n.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
                n.setDisplayDate(cursor.getString(cursor.getColumnIndex("displayDate")));
                n.setContent(cursor.getString(cursor.getColumnIndex("content")));
                list.add(n);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Same binding as addNewsDB, into lms_notice, which also has no key.
     */
    public void addNoticeDB(NoticeInfo n) {
        openHelper.getWritableDatabase().execSQL("INSERT INTO lms_notice (id,title,subtitle,displayDate,content) VALUES(?,?,?,?,?)",
                new Object[]{n.getId(), n.getTitle(), n.getSubtitle(), n.getDisplayDate(), n.getContent()});
    }

    /**
     * Same rule as deleteNewsDB: false only when lms_notice had no rows.
     */
    public boolean deleteNoticeDB() {
        int count = openHelper.getWritableDatabase().delete("lms_notice", null, null);
        if (count == 0) {
            return false;
        }
        return true;
    }

    /**
     * Same mapping and failure handling as getAllNewsDB, reading lms_notice.
     */
    public ArrayList<NoticeInfo> getAllNoticeDB() {
        NoticeInfo n = null;
        SQLiteDatabase database = openHelper.getReadableDatabase();
        ArrayList<NoticeInfo> list = new ArrayList<NoticeInfo>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM lms_notice", null);
            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                n = new NoticeInfo();
                n.setId(cursor.getInt(cursor.getColumnIndex("id")));
                n.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                n.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
                n.setDisplayDate(cursor.getString(cursor.getColumnIndex("displayDate")));
                n.setContent(cursor.getString(cursor.getColumnIndex("content")));
                list.add(n);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Four columns only; send_time is stored exactly as the bean supplies it.
     */
    public void addRemindDB(RemindInfo r) {
        openHelper.getWritableDatabase().execSQL("INSERT INTO lms_remind (id,sender,send_time,content) VALUES(?,?,?,?)",
                new Object[]{r.getId(), r.getSender(), r.getSend_time(), r.getContent()});
    }

    /**
     * False only when lms_remind had no rows.
     */
    public boolean deleteRemindDB() {
        int count = openHelper.getWritableDatabase().delete("lms_remind", null, null);
        if (count == 0) {
            return false;
        }
        return true;
    }

    /**
     * Same pattern as getAllNewsDB over lms_remind, filling sender and send_time in place of
     * title, subtitle and displayDate.
     */
    public ArrayList<RemindInfo> getAllRemindDB() {
        RemindInfo r = null;
        SQLiteDatabase database = openHelper.getReadableDatabase();
        ArrayList<RemindInfo> list = new ArrayList<RemindInfo>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM lms_remind", null);
            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                r = new RemindInfo();
                r.setId(cursor.getInt(cursor.getColumnIndex("id")));
                r.setSender(cursor.getString(cursor.getColumnIndex("sender")));
                r.setSend_time(cursor.getString(cursor.getColumnIndex("send_time")));
                r.setContent(cursor.getString(cursor.getColumnIndex("content")));
                list.add(r);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }
}
