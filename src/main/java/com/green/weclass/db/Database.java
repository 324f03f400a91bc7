/*
 * Keeps the app's local SQLite data, all through one shared open helper. The data covers chat
 * conversation summaries, up/down flags per dynamicId, address-book contacts, cached courses and
 * categories, exercise pools, knowledge points, questions and answer options, wrong-question
 * groups, exams, favourites and courseware download records. Many save methods follow a
 * look-up-then-update-or-insert pattern: a query method finds the row by its key, and the save
 * method updates it or inserts a new one. Many keys are scoped to the user id held by
 * ExamApplication or to the xgh read from Preferences, so those must be set before calls. Many
 * methods catch and print exceptions and return null, -1, false or a list instead of throwing.
 */
package com.green.weclass.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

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
import com.green.weclass.mvc.student.bean.AddressBean;
import com.green.weclass.mvc.student.bean.DynamicBean;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-access object whose methods keep no per-instance state between calls. Each method fetches
 * an SQLiteDatabase from the static openHelper on every call. So any Database instance behaves the
 * same once the helper has been created by the first constructor call.
 */
public class Database {
	/**
	 * Shared by every instance and created by whichever constructor runs first. Later constructors
	 * see it non-null and skip creation, so the first call's arguments decide how the helper was
	 * built for the rest of the process.
	 */
	public static DatabaseHelper openHelper;
	/**
	 * Set only by the constructor call that also creates openHelper; instances built afterwards
	 * leave it null. The methods below never read this field and each fetch their own handle from
	 * openHelper instead.
	 */
	public SQLiteDatabase db;

	/**
	 * Creates the shared helper on first use, passing the file name "elearning.lms" and the number
	 * 107 straight to DatabaseHelper. On any later call the context argument is ignored because a
	 * helper already exists.
	 */
	public Database(Context context) {
		if (openHelper == null) {
			openHelper = new DatabaseHelper(context,
					"elearning.lms", null,
					107);
			// Opening a writable handle here makes the database open as soon as the first instance
			// exists, not on the first query.
			db = openHelper.getWritableDatabase();
		}
	}

	/**
	 * Same one-time creation as the context constructor, but through DatabaseHelper's no-argument
	 * constructor. Which of the two runs first decides how the shared helper was built.
	 */
	public Database() {
		if (openHelper == null) {
			openHelper = new DatabaseHelper();
			db = openHelper.getWritableDatabase();
		}
	}

	/**
	 * Closes the shared helper for every instance at once. The static reference stays set, so
	 * constructing another Database afterwards does not build a new helper; later calls go back to
	 * the same helper object.
	 */
	public void close() {
		if (openHelper != null)
			openHelper.close();
	}

	// ----------------------------------------- 聊天消息管理 begin --------------------------------------------------------------
	
	/**
     * 设置未读0
     * @param bean
     */
    public void setReaded(WcNoticeBean bean){
        // Zeroes the unread count of the (xgh, myxgh) conversation row, but only after
        // checkWcNoticeByXgh confirms the row exists. A missing conversation is left missing
        // rather than created. Any exception is printed and swallowed, so the caller cannot tell
        // whether the row changed.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            if(-1!= this.checkWcNoticeByXgh(bean)){
                ContentValues values = new ContentValues();
                values.put("noread", 0);
                db.update("zhxy_wc_message", values, "xgh=? and myxgh=?", new String[]{bean.getXgh(),bean.getMyxgh()});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 设置最后一条消息
     * @param bean
     */
    public void setLastMsg(WcNoticeBean bean){
        // Overwrites only lastmsg and msgType of an existing conversation row. Date, unread count,
        // name and photo stay as stored, and nothing happens when the row is absent. saveMessage
        // relies on this to record a sent text preview without creating a conversation.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            if(-1!= this.checkWcNoticeByXgh(bean)){
                ContentValues values = new ContentValues();
                values.put("lastmsg", bean.getLastmsg());
                values.put("msgType", bean.getMsgType());
                db.update("zhxy_wc_message", values, "xgh=? and myxgh=?", new String[]{bean.getXgh(),bean.getMyxgh()});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	

    
    /**
     * 保存消息信息
     * @param bean
     */
    public void saveWcNotice(Context context, WcNoticeBean bean){
        // Upserts a conversation summary keyed by the sender xgh and the owner myxgh. An existing
        // row gets every display field rewritten and its unread count raised by bean.getNoread().
        // A missing row is inserted with the bean's count as given. Example: stored noread 3 and
        // an incoming bean with noread 1 give 4.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            // storedUnread is the unread count already stored for this (xgh, myxgh) pair, or -1
            // when no such row exists. A stored 0 still takes the update branch.
            int storedUnread = this.checkWcNoticeByXgh(bean);
            if(-1!=storedUnread){
            	// 当前正在会话的对象不累加已有未读数
            	if(Preferences.getSharedPreferences(context,"sessionId").equals(bean.getXgh())){
            		storedUnread = 0;
            	}
            	
	                ContentValues values = new ContentValues();
	                values.put("sessionId", bean.getSessionId());
	                values.put("photoid", bean.getPhotoid());
	                values.put("realname", bean.getRealname());
	                values.put("date", bean.getDate());
	                values.put("lastmsg", bean.getLastmsg());
	                values.put("noread", storedUnread+bean.getNoread());
	                values.put("msgType", bean.getMsgType());
	                // The update's where clause repeats the lookup key, so it touches exactly the
	                // rows checkWcNoticeByXgh inspected. objType is not part of this update, so it
	                // keeps the value written at insert time.
	                db.update("zhxy_wc_message", values, "xgh=? and myxgh=?", new String[]{bean.getXgh(),bean.getMyxgh()});
            }
            else{
            	// The insert runs in its own transaction. If execSQL throws, endTransaction in
            	// finally rolls it back without success having been set, and the exception then
            	// reaches the outer catch and is printed.
            	db.beginTransaction();
                try
                {
                	// Ten columns, ten placeholders and ten bound values in the same order. Keep
                	// the column list and the Object array aligned when adding a field, or values
                	// land in the wrong columns.
                	db.execSQL("INSERT INTO zhxy_wc_message(sessionId, xgh, myxgh, photoid, realname, date, lastmsg," +
                			" noread, objType, msgType ) VALUES (?,?,?,?,?,?,?,?,?,?)", new Object[]{bean.getSessionId(), bean.getXgh(), bean.getMyxgh(), bean.getPhotoid(),
                			bean.getRealname(), bean.getDate(), bean.getLastmsg(), bean.getNoread(), bean.getObjType(), bean.getMsgType()});
                	db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 保存消息信息2
     * @param bean
     */
    public void saveWcNotice2(Context context,WcNoticeBean bean){
        // Variant of saveWcNotice whose update branch refreshes only sessionId, photoid, realname
        // and the unread total, leaving date, lastmsg and msgType as stored. The insert branch is
        // identical to saveWcNotice and writes all ten fields.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            int storedUnread = this.checkWcNoticeByXgh(bean);
            if(-1!=storedUnread){
            	// Same open-session rule as saveWcNotice. Stored 4 plus incoming 2 gives 6, or
            	// just 2 when this sender is the current sessionId.
            	if(Preferences.getSharedPreferences(context,"sessionId").equals(bean.getXgh())){
            		storedUnread = 0;
            	}
                ContentValues values = new ContentValues();
                values.put("sessionId", bean.getSessionId());
                values.put("photoid", bean.getPhotoid());
                values.put("realname", bean.getRealname());
                values.put("noread", storedUnread+bean.getNoread());
                db.update("zhxy_wc_message", values, "xgh=? and myxgh=?", new String[]{bean.getXgh(),bean.getMyxgh()});
                
            }
            else{
            	db.beginTransaction();
            	try
            	{
            		db.execSQL("INSERT INTO zhxy_wc_message(sessionId, xgh, myxgh, photoid, realname, date, lastmsg," +
            				" noread, objType, msgType ) VALUES (?,?,?,?,?,?,?,?,?,?)", new Object[]{bean.getSessionId(), bean.getXgh(), bean.getMyxgh(), bean.getPhotoid(),
            				bean.getRealname(), bean.getDate(), bean.getLastmsg(), bean.getNoread(), bean.getObjType(), bean.getMsgType()});
            		db.setTransactionSuccessful();
            	}
            	finally
            	{
            		db.endTransaction();
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    
    /**
     * 删除消息表对应的会话
     * @param bean
     */
    public void deleteWcNotice(WcNoticeBean bean)
    {
        // Removes the conversation row for the (xgh, myxgh) pair inside a transaction. Unlike the
        // save methods it catches nothing, so a SQL error reaches the caller after endTransaction
        // rolls the delete back.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            db.execSQL("delete from zhxy_wc_message where xgh=? and myxgh=?", new Object[]{bean.getXgh(),bean.getMyxgh()});
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    /**
     * 检查发送者是否存在
     * @param bean
     * @return int 未读数，不存在返回-1
     */
    public int checkWcNoticeByXgh(WcNoticeBean bean)
    {
        // Returns the unread count of the first matching row whose xgh is non-empty, or -1 when
        // there is no such row or the query throws. A stored 0 returns 0. Callers only compare
        // against -1, so a count of 0 still counts as an existing row.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
        	Cursor cursor = db
                    .rawQuery(
                            "select xgh,noread from  zhxy_wc_message where xgh=? and myxgh=?",
                            new String[] { bean.getXgh(),bean.getMyxgh()});
            // Returns from inside the loop on the first qualifying row, closing the cursor first.
            // If no row qualifies, the loop ends and the cursor is closed below.
            while (cursor.moveToNext())
            {
                // Rows whose xgh text is empty are skipped, so a conversation keyed by an empty
                // sender id is reported as absent.
                if(!TextUtils.isEmpty(cursor.getString(0))){
                    int result = cursor.getInt(1);
                    cursor.close();
                    return result;
                }
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Also reached after an exception, so a failed query is indistinguishable from a missing
        // conversation.
        return -1;
    }
    
    /**
     * 修改消息表对应的未读信息
     * @param xgh
     * @param myxgh
     */
    public void setReaded(String xgh,String myxgh) {
        // String-keyed twin of setReaded(WcNoticeBean). It checks the row through
        // checkWcNoticeByXgh(String, String) and zeroes noread only if that returns something
        // other than -1.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            if(-1!= this.checkWcNoticeByXgh(xgh,myxgh)){
                ContentValues values = new ContentValues();
                values.put("noread", 0);
                db.update("zhxy_wc_message", values, "xgh=? and myxgh=?", new String[]{xgh,myxgh});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 检查发送者是否存在
     * @param xgh 发送者学工号
     * @param myxgh 我的学工号
     * @return int 未读数，不存在返回-1
     */
    public int checkWcNoticeByXgh(String xgh,String myxgh)
    {
        // Same lookup as the bean overload, with the sender and owner ids passed directly. Returns
        // the stored unread count, or -1 when absent or on error.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            Cursor cursor = db
                    .rawQuery(
                            "select xgh,noread from  zhxy_wc_message where xgh=? and myxgh=?",
                            new String[] { xgh,myxgh});
            while (cursor.moveToNext())
            {
                if(!TextUtils.isEmpty(cursor.getString(0))){
                    int result = cursor.getInt(1);
                    cursor.close();
                    return result;
                }
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * 查询所有的消息发送者
     * @param myxgh
     * @return List<WcNoticeBean>
     */
    public List<WcNoticeBean> searchWcNoticeAll(String myxgh)
    {
        // Lists every conversation row owned by myxgh in whatever order SQLite returns them, since
        // there is no ORDER BY. Fields are read by position, so the select list and the getter
        // indexes below must change together. A failure midway returns the beans collected before
        // it, possibly none.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        List<WcNoticeBean> list = new ArrayList<WcNoticeBean>();
        try
        {
            Cursor cursor = db.rawQuery("select xgh, photoid , realname , date ,lastmsg ,noread, objType, myxgh, msgType, sessionId from  zhxy_wc_message where myxgh=?",
                    new String[] { myxgh });
            while (cursor.moveToNext())
            {
            	WcNoticeBean bean = new WcNoticeBean();
				// Indexes 0 to 9 follow the select list: xgh, photoid, realname, date, lastmsg,
				// noread, objType, myxgh, msgType, sessionId.
				bean.setXgh(cursor.getString(0));
				bean.setPhotoid(cursor.getString(1));
				bean.setRealname(cursor.getString(2));
				bean.setDate(cursor.getString(3));
				bean.setLastmsg(cursor.getString(4));
				bean.setNoread(cursor.getInt(5));
				bean.setObjType(cursor.getString(6));
				bean.setMyxgh(cursor.getString(7));
				bean.setMsgType(cursor.getString(8));
				bean.setSessionId(cursor.getString(9));
                list.add(bean);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    
    /**
     * 保持消息体，供Activity使用
     */
    public void saveWcNotice(Context context, WcMessageBean bean){
    	// Turns one chat message into a conversation summary with an unread increment of 1 and
    	// hands it to the WcNoticeBean overload of saveWcNotice. That overload decides between
    	// adding 1 to an existing row and inserting a new row with 1.
    	WcNoticeBean notice = new WcNoticeBean();
    	notice.setDate(bean.getDate());
    	notice.setObjType(bean.getObjType());
    	notice.setMsgType(bean.getMsgType());
    	notice.setNoread(1);
    	// A msgType of "1" stores the fixed text "[图片]" as the preview instead of the message
    	// result; any other type stores bean.getResult() itself.
    	if("1".equals(bean.getMsgType())){
    		notice.setLastmsg("[图片]");
    	}
    	else{
    		notice.setLastmsg(bean.getResult());
    	}
    	// Decides which counterpart owns the summary. If the logged-in xgh sent the message, the
    	// counterpart is objid. Otherwise, for objType "0" the counterpart is the sending user,
    	// while for objType "1" it stays objid either way. Example: a message from another user
    	// with objType "0" is filed under that user's xgh and photo id.
    	if(Preferences.getZhxyXgh().equals(bean.getUser().getXgh())){
    		if("0".equals(bean.getObjType())){
    			notice.setRealname(bean.getRealName());
    			notice.setXgh(bean.getObjid());
    			notice.setPhotoid(bean.getObjid());
    		}
    		else if("1".equals(bean.getObjType())){
    			// For objType "1", only realname and xgh are set here; photoid is never assigned
    			// on this path.
    			notice.setRealname(bean.getRealName());
    			notice.setXgh(bean.getObjid());
    		}
    	}
    	else{
    		// The message came from someone else, so for objType "0" the sender's own xgh and name
    		// identify the conversation. An objType other than "0" or "1" leaves xgh and realname
    		// unassigned on either side.
    		if("0".equals(bean.getObjType())){
    			notice.setRealname(bean.getUser().getRealName());
    			notice.setXgh(bean.getUser().getXgh());
    			notice.setPhotoid(bean.getUser().getXgh());
    		}
    		else if("1".equals(bean.getObjType())){
    			notice.setRealname(bean.getRealName());
    			notice.setXgh(bean.getObjid());
    		}
    	}
    	// The row is always owned by the logged-in user, whichever side sent the message, matching
    	// the myxgh that searchWcNoticeAll filters on.
    	notice.setMyxgh(Preferences.getZhxyXgh());

        // sessionId is a fixed literal here, so on an existing row the update branch of
        // saveWcNotice overwrites the stored sessionId with it.
        notice.setSessionId("XXXXXX");
        // Resolves to saveWcNotice(Context, WcNoticeBean) because notice is a WcNoticeBean, not a
        // recursive call to this method.
        this.saveWcNotice(context,notice);
    }

    /**
     * 保持消息体，供Activity使用2
     */
    public void saveWcNotice2(Context context, WcMessageBean bean){
        // Builds exactly the same summary as saveWcNotice(Context, WcMessageBean), except for the
        // unread increment set just below.
        WcNoticeBean notice = new WcNoticeBean();
        notice.setDate(bean.getDate());
        notice.setObjType(bean.getObjType());
        notice.setMsgType(bean.getMsgType());
        // An increment of 0 means the update branch carries the stored count over unchanged, and a
        // new row starts at 0.
        notice.setNoread(0);
        if("1".equals(bean.getMsgType())){
            notice.setLastmsg("[图片]");
        }
        else{
            notice.setLastmsg(bean.getResult());
        }
        if(Preferences.getZhxyXgh().equals(bean.getUser().getXgh())){
            if("0".equals(bean.getObjType())){
                notice.setRealname(bean.getRealName());
                notice.setXgh(bean.getObjid());
                notice.setPhotoid(bean.getObjid());
            }
            else if("1".equals(bean.getObjType())){
                notice.setRealname(bean.getRealName());
                notice.setXgh(bean.getObjid());
            }
        }
        else{
            if("0".equals(bean.getObjType())){
                notice.setRealname(bean.getUser().getRealName());
                notice.setXgh(bean.getUser().getXgh());
                notice.setPhotoid(bean.getUser().getXgh());
            }
            else if("1".equals(bean.getObjType())){
                notice.setRealname(bean.getRealName());
                notice.setXgh(bean.getObjid());
            }
        }
        notice.setMyxgh(Preferences.getZhxyXgh());

        notice.setSessionId("XXXXXX");

        // Delegates to saveWcNotice, not saveWcNotice2, so an existing row still gets date,
        // lastmsg and msgType rewritten. The total becomes the stored count plus 0, or 0 when the
        // counterpart is the open session. Example: stored 5 stays 5, or drops to 0 in the open
        // chat.
        this.saveWcNotice(context, notice);
    }
    
    /**
     * 保持消息体，供Activity使用
     */
    public void saveMessage(String xgh ,String lastmsg){
    	// Records lastmsg as the preview of the conversation with xgh owned by the logged-in user
    	// and tags it as type "0". Because it goes through setLastMsg, it only updates an existing
    	// row and never creates one.
    	WcNoticeBean bean = new WcNoticeBean();
        bean.setLastmsg(lastmsg);
        bean.setMyxgh(Preferences.getZhxyXgh());
        bean.setXgh(xgh);
        bean.setMsgType("0");
        this.setLastMsg(bean);//保存消息
    }
    // ----------------------------------------- 聊天消息管理  end --------------------------------------------------------------
 
    
    
    
    // ------------------------------- 动态点赞管理 begin -------------------------------------------------
    /**
     * 保存动态点赞
     * @param bean
     */
    public void saveDynamic(DynamicBean bean){
        // Upserts the up/down flags for one dynamicId. checkDynamic(bean) decides between
        // rewriting both flags in place and inserting a new row; exceptions are printed and
        // swallowed.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            if(this.checkDynamic(bean)){
                ContentValues values = new ContentValues();
                values.put("isUp", bean.getIsUp());
                values.put("isDown", bean.getIsDown());
                db.update("zhxy_dynamic", values, "dynamicId=?", new String[]{bean.getDynamicId()});
            }
            else{
                // Only the insert is wrapped in a transaction. A failure there is rolled back by
                // endTransaction and then printed by the outer catch.
                db.beginTransaction();
                try
                {
                    db.execSQL("INSERT INTO zhxy_dynamic(dynamicId, isUp, isDown) VALUES (?,?,?)", 
                    		new Object[]{bean.getDynamicId(), bean.getIsUp(), bean.getIsDown()});
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 删除动态
     * @param bean
     */
    public void deleteDynamic(DynamicBean bean)
    {
        // Deletes every row with the bean's dynamicId inside a transaction. Exceptions are not
        // caught here and reach the caller after the rollback.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            db.execSQL("delete from zhxy_dynamic where dynamicId=?", new Object[]{bean.getDynamicId()});
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * 删除动态
     * @param dynamicId
     */
    public void deleteDynamic(String dynamicId)
    {
        // String overload of deleteDynamic, with the same transaction and error behaviour.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            db.execSQL("delete from zhxy_dynamic where dynamicId=?", new Object[]{dynamicId});
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    /**
     * 检查动态是否存在
     * @param bean
     */
    public boolean checkDynamic(DynamicBean bean)
    {
        // Reports whether a row for the dynamicId exists by reading its isUp column as text.
        // Returns true on the first row whose isUp text is non-empty, and false when there is none
        // or the query throws.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            Cursor cursor = db
                    .rawQuery(
                            "select isUp from  zhxy_dynamic where dynamicId=?",
                            new String[] { bean.getDynamicId()});
            while (cursor.moveToNext())
            {
                // An integer column read with getString yields its decimal text, so a stored 0
                // gives "0" and still counts as present. Only a NULL isUp makes the row look
                // absent.
                if(!TextUtils.isEmpty(cursor.getString(0))){
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 检查动态是否存在，不存在时dynamicId为"XXXX"
     * @param dynamicId
     */
    public DynamicBean checkDynamic(String dynamicId)
    {
        // Returns the first matching row as a DynamicBean. When nothing matches or the query
        // fails, the returned bean keeps dynamicId "XXXX" with its flags left as the bean's
        // defaults, which is the value callers compare against.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DynamicBean bean = new DynamicBean();
        bean.setDynamicId("XXXX");
        try
        {
            Cursor cursor = db
                    .rawQuery(
                            "select dynamicId, isUp , isDown from  zhxy_dynamic where dynamicId=?",
                            new String[] { dynamicId});
            while (cursor.moveToNext())
            {
                    // The method returns from inside the loop after copying the first row, so
                    // later rows with the same dynamicId are ignored.
                    bean.setDynamicId(cursor.getString(0));
                    bean.setIsUp(cursor.getInt(1));
                    bean.setIsDown(cursor.getInt(2));
                    return bean;
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bean;
    }
    
    /**
     * 查询所有的动态
     * @return List<DynamicBean>
     */
    public List<DynamicBean> searchDynamic()
    {
        // Loads all rows of zhxy_dynamic with no filter and no ordering; the empty String array
        // binds nothing. An error leaves the list with the rows read so far.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        List<DynamicBean> list = new ArrayList<DynamicBean>();
        try
        {
            Cursor cursor = db.rawQuery("select dynamicId, isUp , isDown from  zhxy_dynamic",
                    new String[] { });
            while (cursor.moveToNext())
            {
            	DynamicBean bean = new DynamicBean();
				bean.setDynamicId(cursor.getString(0));
				bean.setIsUp(cursor.getInt(1));
				bean.setIsDown(cursor.getInt(2));
                list.add(bean);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    // ------------------------------- 动态点赞管理  end -------------------------------------------------
    
    
    
    
    // --------------------------------  联系人补充信息管理  begin ------------------------------------------
    
    /**
     * 保存通讯录联系人
     * @param bean
     * @param xgh 我的 学工号
     * @param type 0老师 1学生
     */
    public void saveContact(AddressBean bean, String xgh, int type){
        // Upserts one contact under the owner xgh. A type of 1 stores the student fields keyed by
        // xsid; any other value stores the teacher fields keyed by jgh. checkContact, called with
        // the same type, picks between update and insert.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
            if(this.checkContact(bean, xgh, type)){
                ContentValues values = new ContentValues();
                // The student update is matched on xsid and the teacher update on jgh. The xb, sf,
                // lsxy, yddh and dzxx columns are shared by both kinds of contact.
                if(type == 1){
	                values.put("xsid", bean.getXsid());
	                values.put("xsxm", bean.getXsxm());
	                values.put("xb", bean.getXb());
	                values.put("sf", bean.getSf());
	                values.put("lsxy", bean.getLsxy());
	                values.put("yddh", bean.getYddh());
	                values.put("dzxx", bean.getDzxx());
                    values.put("xgh", xgh);
	                db.update("zhxy_contacts", values, "xsid=?", new String[]{bean.getXsid()});
                }
                else{
	                values.put("jgh", bean.getJgh());
	                values.put("xm", bean.getXm());
	                values.put("xb", bean.getXb());
	                values.put("sf", bean.getSf());
	                values.put("lsxy", bean.getLsxy());
	                values.put("yddh", bean.getYddh());
	                values.put("dzxx", bean.getDzxx());
	                values.put("xgh", xgh);
	                db.update("zhxy_contacts", values, "jgh=?", new String[]{bean.getJgh()});
                }
            }
            else{
                // The inserts list sf before xb, and the bound values follow that order; keep them
                // paired when editing either list.
                db.beginTransaction();
                try
                {
                	if(type == 1){
                		db.execSQL("INSERT INTO zhxy_contacts(xsid, xsxm, sf, xb, lsxy, yddh" +
                    			", dzxx, xgh) VALUES (?,?,?,?,?,?,?,?)", new Object[]{bean.getXsid(), bean.getXsxm(), bean.getSf(),
                    			bean.getXb(), bean.getLsxy(), bean.getYddh(), bean.getDzxx(), xgh});
                	}
                	else{
                		db.execSQL("INSERT INTO zhxy_contacts(jgh, xm, sf, xb, lsxy, yddh" +
                    			", dzxx, xgh) VALUES (?,?,?,?,?,?,?,?)", new Object[]{bean.getJgh(), bean.getXm(), bean.getSf(),
                    			bean.getXb(), bean.getLsxy(), bean.getYddh(), bean.getDzxx(), xgh});
                	}
                	db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 检查联系人是否存在
     * @param bean
     * @param xgh 我的 学工号
     * @param type 0老师 1学生
     */
    public boolean checkContact(AddressBean bean, String xgh, int type){
        // Looks for a row with the contact's id and this owner xgh: xsid with the name column xsxm
        // when type is 1, otherwise jgh with xm. Returns true only if that name text is non-empty,
        // and false when nothing matches or the query throws.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try
        {
        	Cursor cursor = null;
        	if(type == 1){
	            cursor = db
	                    .rawQuery(
	                            "select xsxm from  zhxy_contacts where xsid=? and xgh=?",
	                            new String[] { bean.getXsid(), xgh });
        	}
        	else{
                cursor = db
                        .rawQuery(
                                "select xm from  zhxy_contacts where jgh=? and xgh=?",
                                new String[] { bean.getJgh(), xgh });
        	}
            // Stops at the first row with a non-empty name; rows with an empty or NULL name are
            // passed over.
            while (cursor.moveToNext())
            {
                if(!TextUtils.isEmpty(cursor.getString(0))){
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    
    /**
     * 从通讯录表中查找数据并封装到AddressBean
     * @param xgh
     * @return
     */
    public List<AddressBean> searchAllContacts(String xgh){
    	 // Returns every contact row stored for owner xgh, students and teachers together, each
    	 // mapped into an AddressBean. Errors return the contacts read so far.
    	 SQLiteDatabase db = openHelper.getWritableDatabase();
         List<AddressBean> list = new ArrayList<AddressBean>();
         try
         {
             Cursor cursor = db.rawQuery("select * from  zhxy_contacts where xgh=?",
                     new String[] { xgh });
             while (cursor.moveToNext())
             {
            	 AddressBean bean = new AddressBean();
            	 // Columns are read by position from select *. Index 0 is skipped, and 1 to 9 map
            	 // onto xsid, xsxm, sf, xb, lsxy, yddh, dzxx, jgh and xm, so a change to the
            	 // table's column order shifts these fields. The owner xgh column is not copied
            	 // back.
            	 bean.setXsid(cursor.getString(1));
            	 bean.setXsxm(cursor.getString(2));
            	 bean.setSf(cursor.getString(3));
            	 bean.setXb(cursor.getString(4));
            	 bean.setLsxy(cursor.getString(5));
            	 bean.setYddh(cursor.getString(6));
            	 bean.setDzxx(cursor.getString(7));
            	 bean.setJgh(cursor.getString(8));
            	 bean.setXm(cursor.getString(9));
                 list.add(bean);
             }
             cursor.close();
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }
         return list;
    }
    
    
    
    /**
     * Removes all contacts owned by xgh. An exception is caught inside the transaction, so
     * setTransactionSuccessful is skipped and endTransaction rolls the delete back; the caller is
     * not told.
     */
    public void deleteContacts (String xgh){
    	SQLiteDatabase db = openHelper.getWritableDatabase();
    	db.beginTransaction();
    	try{
    		db.execSQL("delete from zhxy_contacts where xgh=? ", new Object[]{xgh});
            db.setTransactionSuccessful();
    	}catch (Exception e) {
    		e.printStackTrace();
		}
    	finally{
    		db.endTransaction();
    	}
    }
    
    /**
     * Same pattern as deleteContacts but with no where clause, so the contacts of every owner are
     * removed.
     */
    public void deleteAllContacts (){
    	SQLiteDatabase db = openHelper.getWritableDatabase();
    	db.beginTransaction();
    	try{
    		db.execSQL("delete from zhxy_contacts ", new Object[]{});
            db.setTransactionSuccessful();
    	}catch (Exception e) {
    		e.printStackTrace();
		}
    	finally{
    		db.endTransaction();
    	}
    }
    
    // --------------------------------  联系人补充信息管理  end ---------------------------------------------
    
    
    
    
    // --------------------------------  本地课程  begin --------------------------------------------------

	/**
	 * 保存本地课程
	 * @param db
	 */
	public void saveCourseDB(CourseDB db){
		// Inserts a course when getCourseById finds no row for its course_code and the
		// ExamApplication userId, and otherwise hands it to updateCourseDB. The parameter named db
		// is the course bean; the SQLite handle is called database here.
		SQLiteDatabase database = openHelper.getWritableDatabase();
		if(getCourseById(db.getCourse_code(), ExamApplication.getInstance().userId) == null){
			// The statement names 54 columns and has 54 placeholders, five groups of ten plus
			// four. The Object array below binds them in the same order, so a new column must be
			// added to all three places.
			String sql = "INSERT INTO lms_course(user_id,username,firstname,dept_id,org_id,position_id,active,course_code,code,title,tutor_name," +
					"credit,credit0,credit_hours,pass_condition,is_course_admin,creation_time,is_required_course,completed_date,is_pass,learn_status,got_credit,learning_status,progress," +
					"total_learning_time,last_access_time,last_access_cw,exam_score,exam_status,user_status,class_id,attempt,archive_date,category_code,category,visibility,cw_count,rate_score," +
					"rate_comment,is_completed,begin_date,finish_date,is_valid_date,category_path,category_name,cover_path,description,description1,description2,description3,is_enrollment_enabled," +
					"status_txt,crs_user_cnt,comment_score)" +
					"VALUES(?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?)";
			database.execSQL(sql, new Object[]{db.getUser_id(), db.getUsername(), db.getFirstname(), db.getDept_id(), db.getOrg_id(), db.getPosition_id(), db.getActive(), db.getCourse_code(),
					db.getCode(), db.getTitle(), db.getTutor_name(), db.getCredit(), db.getCredit0(), db.getCredit_hours(), db.getPass_condition(), db.getIs_course_admin(), db.getCreation_time(),
					db.getIs_required_course(), db.getCompleted_date(), db.getIs_pass(), db.getLearn_status(), db.getGot_credit(), db.getLearning_status(), db.getProgress(), db.getTotal_learning_time(),
					db.getLast_access_time(), db.getLast_access_cw(), db.getExam_score(), db.getExam_status(), db.getUser_status(), db.getClass_id(), db.getAttempt(), db.getArchive_date(),
					db.getCategory_code(), db.getCategory(), db.getVisibility(), db.getCw_count(), db.getRate_score(), db.getRate_comment(), db.getIs_completed(), db.getBegin_date(), db.getFinish_date(),
					db.getIs_valid_date(), db.getCategory_path(), db.getCategory_name(), db.getCoverpath(), db.getDescription(), db.getDescription1(), db.getDescription2(),
					db.getDescription3(), db.getIs_enrollment_enabled(), db.getStatus_txt(), db.getCrs_user_cnt(), db.getComment_score()});
		} else {
			// An existing row is partially updated, so fields that are blank in the bean keep
			// their stored values instead of being cleared.
			updateCourseDB(db);
		}
	}

	/**
	 * Partial update: a number is written only when non-zero and a string only when non-empty, so
	 * values already stored survive a bean that leaves them blank. In turn, no field can be reset
	 * to 0 or to an empty string through here; for example, a progress of 0 keeps the stored
	 * progress.
	 */
	public void updateCourseDB(CourseDB course) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// Rows are matched by the bean's course_code and the ExamApplication userId, not by the
		// bean's own user_id.
		String whereClause = "course_code=? and user_id=?";
		ContentValues cv = new ContentValues();
		// user_id follows the same zero-means-unset test, so a bean with user_id 0 leaves the
		// stored user_id untouched.
		if(course.getUser_id() != 0){
			cv.put("user_id", course.getUser_id());
		}
		if(!StringUtils.isEmpty(course.getUsername())){
			cv.put("username", course.getUsername());
		}
		if(!StringUtils.isEmpty(course.getFirstname())){
			cv.put("firstname", course.getFirstname());
		}
		if(!StringUtils.isEmpty(course.getDept_id())){
			cv.put("dept_id", course.getDept_id());
		}
		if(!StringUtils.isEmpty(course.getOrg_id())){
			cv.put("org_id", course.getOrg_id());
		}
		if(!StringUtils.isEmpty(course.getPosition_id())){
			cv.put("position_id", course.getPosition_id());
		}
		if(!StringUtils.isEmpty(course.getActive())){
			cv.put("active", course.getActive());
		}
		// course_code is rewritten with the same value the where clause matches, so the row keeps
		// its key.
		if(!StringUtils.isEmpty(course.getCourse_code())){
			cv.put("course_code", course.getCourse_code());
		}
		if(!StringUtils.isEmpty(course.getCode())){
			cv.put("code", course.getCode());
		}
		if(!StringUtils.isEmpty(course.getTitle())){
			cv.put("title", course.getTitle());
		}
		if(!StringUtils.isEmpty(course.getTutor_name())){
			cv.put("tutor_name", course.getTutor_name());
		}
		if(course.getCredit() != 0){
			cv.put("credit", course.getCredit());
		}
		if(course.getCredit0() != 0){
			cv.put("credit0", course.getCredit0());
		}
		if(!StringUtils.isEmpty(course.getCredit_hours())){
			cv.put("credit_hours", course.getCredit_hours());
		}
		if(!StringUtils.isEmpty(course.getPass_condition())){
			cv.put("pass_condition", course.getPass_condition());
		}
		if(!StringUtils.isEmpty(course.getIs_course_admin())){
			cv.put("is_course_admin", course.getIs_course_admin());
		}
		if(!StringUtils.isEmpty(course.getCreation_time())){
			cv.put("creation_time", course.getCreation_time());
		}
		if(!StringUtils.isEmpty(course.getIs_required_course())){
			cv.put("is_required_course", course.getIs_required_course());
		}
		if(!StringUtils.isEmpty(course.getCompleted_date())){
			cv.put("completed_date", course.getCompleted_date());
		}
		if(course.getIs_pass() != 0){
			cv.put("is_pass", course.getIs_pass());
		}
		if(!StringUtils.isEmpty(course.getLearn_status())){
			cv.put("learn_status", course.getLearn_status());
		}
		if(!StringUtils.isEmpty(course.getGot_credit())){
			cv.put("got_credit", course.getGot_credit());
		}
		if(!StringUtils.isEmpty(course.getLearning_status())){
			cv.put("learning_status", course.getLearning_status());
		}
		if(course.getProgress() != 0){
			cv.put("progress", course.getProgress());
		}
		if(course.getTotal_learning_time() != 0){
			cv.put("total_learning_time", course.getTotal_learning_time());
		}
		if(!StringUtils.isEmpty(course.getLast_access_time())){
			cv.put("last_access_time", course.getLast_access_time());
		}
		if(!StringUtils.isEmpty(course.getLast_access_cw())){
			cv.put("last_access_cw", course.getLast_access_cw());
		}
		if(!StringUtils.isEmpty(course.getExam_score())){
			cv.put("exam_score", course.getExam_score());
		}
		if(!StringUtils.isEmpty(course.getExam_status())){
			cv.put("exam_status", course.getExam_status());
		}
		if(!StringUtils.isEmpty(course.getUser_status())){
			cv.put("user_status", course.getUser_status());
		}
		if(!StringUtils.isEmpty(course.getClass_id())){
			cv.put("class_id", course.getClass_id());
		}
		if(!StringUtils.isEmpty(course.getAttempt())){
			cv.put("attempt", course.getAttempt());
		}
		if(!StringUtils.isEmpty(course.getArchive_date())){
			cv.put("archive_date", course.getArchive_date());
		}
		if(course.getCategory_code() != 0){
			cv.put("category_code", course.getCategory_code());
		}
		if(course.getCategory() != 0){
			cv.put("category", course.getCategory());
		}
		if(course.getVisibility() != 0){
			cv.put("visibility", course.getVisibility());
		}
		if(course.getCw_count() != 0){
			cv.put("cw_count", course.getCw_count());
		}
		if(!StringUtils.isEmpty(course.getRate_score())){
			cv.put("rate_score", course.getRate_score());
		}
		if(!StringUtils.isEmpty(course.getRate_comment())){
			cv.put("rate_comment", course.getRate_comment());
		}
		if(course.getIs_completed() != 0){
			cv.put("is_completed", course.getIs_completed());
		}
		if(!StringUtils.isEmpty(course.getBegin_date())){
			cv.put("begin_date", course.getBegin_date());
		}
		if(!StringUtils.isEmpty(course.getFinish_date())){
			cv.put("finish_date", course.getFinish_date());
		}
		if(course.getIs_valid_date() != 0){
			cv.put("is_valid_date", course.getIs_valid_date());
		}
		if(!StringUtils.isEmpty(course.getCategory_path())){
			cv.put("category_path", course.getCategory_path());
		}
		if(!StringUtils.isEmpty(course.getCategory_name())){
			cv.put("category_name", course.getCategory_name());
		}
		if(!StringUtils.isEmpty(course.getCoverpath())){
			cv.put("cover_path", course.getCoverpath());
		}
		if(!StringUtils.isEmpty(course.getDescription())){
			cv.put("description", course.getDescription());
		}
		if(!StringUtils.isEmpty(course.getDescription1())){
			cv.put("description1", course.getDescription1());
		}
		if(!StringUtils.isEmpty(course.getDescription2())){
			cv.put("description2", course.getDescription2());
		}
		if(!StringUtils.isEmpty(course.getDescription3())){
			cv.put("description3", course.getDescription3());
		}
		if(course.getIs_enrollment_enabled() != 0){
			cv.put("is_enrollment_enabled", course.getIs_enrollment_enabled());
		}
		if(!StringUtils.isEmpty(course.getStatus_txt())){
			cv.put("status_txt", course.getStatus_txt());
		}
		if(course.getCrs_user_cnt() != 0){
			cv.put("crs_user_cnt", course.getCrs_user_cnt());
		}
		if(!StringUtils.isEmpty(course.getComment_score())){
			cv.put("comment_score", course.getComment_score());
		}
		// An entirely blank bean leaves cv empty, which SQLiteDatabase.update rejects with an
		// IllegalArgumentException; this method does not catch it.
		db.update("lms_course", cv, whereClause, new String[] { course.getCourse_code(), String.valueOf(ExamApplication.getInstance().userId) });
	}

	/**
	 * Returns the first lms_course row for course_code and user_id, mapped field by field into a
	 * CourseDB. Returns null when nothing matches or reading throws; the cursor is closed in
	 * finally either way.
	 */
	public CourseDB getCourseById(String course_code, int user_id){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		CourseDB course = null;
		try{
			cursor = db.rawQuery("select * from lms_course where course_code=? and user_id=?",
					new String[] { course_code, user_id + "" });
			if(cursor != null && cursor.moveToNext()){
				course = new CourseDB();
				// Columns are looked up by name, so this mapping does not depend on the table's
				// column order, unlike the positional reads in searchAllContacts.
				int idIndex = cursor.getColumnIndex("id");
				int id = cursor.getInt(idIndex);
				course.setId(id);
				
				int user_idIndex = cursor.getColumnIndex("user_id");
				int user_id_ = cursor.getInt(user_idIndex);
				course.setUser_id(user_id_);
				
				int usernameIndex = cursor.getColumnIndex("username");
				String username = cursor.getString(usernameIndex);
				course.setUsername(username);
				
				int firstnameIndex = cursor.getColumnIndex("firstname");
				String firstname = cursor.getString(firstnameIndex);
				course.setFirstname(firstname);
				
				int dept_idIndex = cursor.getColumnIndex("dept_id");
				String dept_id = cursor.getString(dept_idIndex);
				course.setDept_id(dept_id);
				
				int org_idIndex = cursor.getColumnIndex("org_id");
				String org_id = cursor.getString(org_idIndex);
				course.setOrg_id(org_id);
				
				int position_idIndex = cursor.getColumnIndex("position_id");
				String position_id = cursor.getString(position_idIndex);
				course.setPosition_id(position_id);
				
				int activeIndex = cursor.getColumnIndex("active");
				String active = cursor.getString(activeIndex);
				course.setActive(active);
				
				int course_codeIndex = cursor.getColumnIndex("course_code");
				String course_code_ = cursor.getString(course_codeIndex);
				course.setCourse_code(course_code_);
				
				int codeIndex = cursor.getColumnIndex("code");
				String code = cursor.getString(codeIndex);
				course.setCode(code);
				
				int titleIndex = cursor.getColumnIndex("title");
				String title = cursor.getString(titleIndex);
				course.setTitle(title);
				
				int tutor_nameIndex = cursor.getColumnIndex("tutor_name");
				String tutor_name = cursor.getString(tutor_nameIndex);
				course.setTutor_name(tutor_name);
				
				int creditIndex = cursor.getColumnIndex("credit");
				int credit = cursor.getInt(creditIndex);
				course.setCredit(credit);
				
				int credit0Index = cursor.getColumnIndex("credit0");
				int credit0 = cursor.getInt(credit0Index);
				course.setCredit0(credit0);
				
				int credit_hoursIndex = cursor.getColumnIndex("credit_hours");
				String credit_hours = cursor.getString(credit_hoursIndex);
				course.setCredit_hours(credit_hours);
				
				int pass_conditionIndex = cursor.getColumnIndex("pass_condition");
				String pass_condition = cursor.getString(pass_conditionIndex);
				course.setPass_condition(pass_condition);
				
				int is_course_adminIndex = cursor.getColumnIndex("is_course_admin");
				String is_course_admin = cursor.getString(is_course_adminIndex);
				course.setIs_course_admin(is_course_admin);
				
				int creation_timeIndex = cursor.getColumnIndex("creation_time");
				String creation_time = cursor.getString(creation_timeIndex);
				course.setCreation_time(creation_time);
				
				int is_required_courseIndex = cursor.getColumnIndex("is_required_course");
				String is_required_course = cursor.getString(is_required_courseIndex);
				course.setIs_required_course(is_required_course);
				
				int completed_dateIndex = cursor.getColumnIndex("completed_date");
				String completed_date = cursor.getString(completed_dateIndex);
				course.setCompleted_date(completed_date);
				
				int is_passIndex = cursor.getColumnIndex("is_pass");
				int is_pass = cursor.getInt(is_passIndex);
				course.setIs_pass(is_pass);
				
				int learn_statusIndex = cursor.getColumnIndex("learn_status");
				String learn_status = cursor.getString(learn_statusIndex);
				course.setLearn_status(learn_status);
				
				int got_creditIndex = cursor.getColumnIndex("got_credit");
				String got_credit = cursor.getString(got_creditIndex);
				course.setGot_credit(got_credit);
				
				int learning_statusIndex = cursor.getColumnIndex("learning_status");
				String learning_status = cursor.getString(learning_statusIndex);
				course.setLearning_status(learning_status);
				
				int progressIndex = cursor.getColumnIndex("progress");
				int progress = cursor.getInt(progressIndex);
				course.setProgress(progress);
				
				int total_learning_timeIndex = cursor.getColumnIndex("total_learning_time");
				int total_learning_time = cursor.getInt(total_learning_timeIndex);
				course.setTotal_learning_time(total_learning_time);
				
				int last_access_timeIndex = cursor.getColumnIndex("last_access_time");
				String last_access_time = cursor.getString(last_access_timeIndex);
				course.setLast_access_time(last_access_time);
				
				int last_access_cwIndex = cursor.getColumnIndex("last_access_cw");
				String last_access_cw = cursor.getString(last_access_cwIndex);
				course.setLast_access_cw(last_access_cw);
				
				int exam_scoreIndex = cursor.getColumnIndex("exam_score");
				String exam_score = cursor.getString(exam_scoreIndex);
				course.setExam_score(exam_score);
				
				int exam_statusIndex = cursor.getColumnIndex("exam_status");
				String exam_status = cursor.getString(exam_statusIndex);
				course.setExam_status(exam_status);
				
				int user_statusIndex = cursor.getColumnIndex("user_status");
				String user_status = cursor.getString(user_statusIndex);
				course.setUser_status(user_status);
				
				int class_idIndex = cursor.getColumnIndex("class_id");
				String class_id = cursor.getString(class_idIndex);
				course.setClass_id(class_id);
				
				int attemptIndex = cursor.getColumnIndex("attempt");
				String attempt = cursor.getString(attemptIndex);
				course.setAttempt(attempt);
				
				int archive_dateIndex = cursor.getColumnIndex("archive_date");
				String archive_date = cursor.getString(archive_dateIndex);
				course.setArchive_date(archive_date);
				
				int category_codeIndex = cursor.getColumnIndex("category_code");
				int category_code = cursor.getInt(category_codeIndex);
				course.setCategory_code(category_code);
				
				int categoryIndex = cursor.getColumnIndex("category");
				int category = cursor.getInt(categoryIndex);
				course.setCategory(category);
				
				int visibilityIndex = cursor.getColumnIndex("visibility");
				int visibility = cursor.getInt(visibilityIndex);
				course.setVisibility(visibility);
				
				int cw_countIndex = cursor.getColumnIndex("cw_count");
				int cw_count = cursor.getInt(cw_countIndex);
				course.setCw_count(cw_count);
				
				int rate_scoreIndex = cursor.getColumnIndex("rate_score");
				String rate_score = cursor.getString(rate_scoreIndex);
				course.setRate_score(rate_score);
				
				int rate_commentIndex = cursor.getColumnIndex("rate_comment");
				String rate_comment = cursor.getString(rate_commentIndex);
				course.setRate_comment(rate_comment);
				
				int is_completedIndex = cursor.getColumnIndex("is_completed");
				int is_completed = cursor.getInt(is_completedIndex);
				course.setIs_completed(is_completed);
				
				int begin_dateIndex = cursor.getColumnIndex("begin_date");
				String begin_date = cursor.getString(begin_dateIndex);
				course.setBegin_date(begin_date);
				
				int finish_dateIndex = cursor.getColumnIndex("finish_date");
				String finish_date = cursor.getString(finish_dateIndex);
				course.setFinish_date(finish_date);
				
				int is_valid_dateIndex = cursor.getColumnIndex("is_valid_date");
				int is_valid_date = cursor.getInt(is_valid_dateIndex);
				course.setIs_valid_date(is_valid_date);
				
				int category_pathIndex = cursor.getColumnIndex("category_path");
				String category_path = cursor.getString(category_pathIndex);
				course.setCategory_path(category_path);
				
				int category_nameIndex = cursor.getColumnIndex("category_name");
				String category_name = cursor.getString(category_nameIndex);
				course.setCategory_name(category_name);
				
				int cover_pathIndex = cursor.getColumnIndex("cover_path");
				String cover_path = cursor.getString(cover_pathIndex);
				course.setCoverpath(cover_path);
				
				int descriptionIndex = cursor.getColumnIndex("description");
				String description = cursor.getString(descriptionIndex);
				course.setDescription(description);
				
				int description1Index = cursor.getColumnIndex("description1");
				String description1 = cursor.getString(description1Index);
				course.setDescription1(description1);
				
				int description2Index = cursor.getColumnIndex("description2");
				String description2 = cursor.getString(description2Index);
				course.setDescription2(description2);
				
				int description3Index = cursor.getColumnIndex("description3");
				String description3 = cursor.getString(description3Index);
				course.setDescription3(description3);
				
				int is_enrollment_enabledIndex = cursor.getColumnIndex("is_enrollment_enabled");
				int is_enrollment_enabled = cursor.getInt(is_enrollment_enabledIndex);
				course.setIs_enrollment_enabled(is_enrollment_enabled);
				
				int status_txtIndex = cursor.getColumnIndex("status_txt");
				String status_txt = cursor.getString(status_txtIndex);
				course.setStatus_txt(status_txt);
				
				int crs_user_cntIndex = cursor.getColumnIndex("crs_user_cnt");
				int crs_user_cnt = cursor.getInt(crs_user_cntIndex);
				course.setCrs_user_cnt(crs_user_cnt);
				
				int comment_scoreIndex = cursor.getColumnIndex("comment_score");
				String comment_score = cursor.getString(comment_scoreIndex);
				course.setComment_score(comment_score);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return course;
	}
	
	/**
	 * Lists the courses of userId ordered by id ascending. When status is non-empty it keeps only
	 * rows with that status_txt. Each row is mapped by column name with the same field set as
	 * getCourseById, and errors return what was read so far.
	 */
	public ArrayList<CourseDB> getCourseList(String status, int userId){
		ArrayList<CourseDB> ret = new ArrayList<CourseDB>();
		Cursor cursor = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try{
			// StringUtils.isEmpty picks the query; with an empty or missing status, status_txt is
			// not filtered at all.
			if (!StringUtils.isEmpty(status)) {
				cursor = db.rawQuery("select * from lms_course"
						+ " where user_id=? and status_txt=? order by id asc",
						new String[] { String.valueOf(userId), status });
			} else {
				cursor = db.rawQuery("select * from lms_course"
						+ " where user_id=? order by id asc",
						new String[] { String.valueOf(userId) });
			}
			if(cursor != null){
				while (cursor.moveToNext()) {
					CourseDB course = new CourseDB();
					int idIndex = cursor.getColumnIndex("id");
					int id = cursor.getInt(idIndex);
					course.setId(id);
					
					int user_idIndex = cursor.getColumnIndex("user_id");
					int user_id_ = cursor.getInt(user_idIndex);
					course.setUser_id(user_id_);
					
					int usernameIndex = cursor.getColumnIndex("username");
					String username = cursor.getString(usernameIndex);
					course.setUsername(username);
					
					int firstnameIndex = cursor.getColumnIndex("firstname");
					String firstname = cursor.getString(firstnameIndex);
					course.setFirstname(firstname);
					
					int dept_idIndex = cursor.getColumnIndex("dept_id");
					String dept_id = cursor.getString(dept_idIndex);
					course.setDept_id(dept_id);
					
					int org_idIndex = cursor.getColumnIndex("org_id");
					String org_id = cursor.getString(org_idIndex);
					course.setOrg_id(org_id);
					
					int position_idIndex = cursor.getColumnIndex("position_id");
					String position_id = cursor.getString(position_idIndex);
					course.setPosition_id(position_id);
					
					int activeIndex = cursor.getColumnIndex("active");
					String active = cursor.getString(activeIndex);
					course.setActive(active);
					
					int course_codeIndex = cursor.getColumnIndex("course_code");
					String course_code_ = cursor.getString(course_codeIndex);
					course.setCourse_code(course_code_);
					
					int codeIndex = cursor.getColumnIndex("code");
					String code = cursor.getString(codeIndex);
					course.setCode(code);
					
					int titleIndex = cursor.getColumnIndex("title");
					String title = cursor.getString(titleIndex);
					course.setTitle(title);
					
					int tutor_nameIndex = cursor.getColumnIndex("tutor_name");
					String tutor_name = cursor.getString(tutor_nameIndex);
					course.setTutor_name(tutor_name);
					
					int creditIndex = cursor.getColumnIndex("credit");
					int credit = cursor.getInt(creditIndex);
					course.setCredit(credit);
					
					int credit0Index = cursor.getColumnIndex("credit0");
					int credit0 = cursor.getInt(credit0Index);
					course.setCredit0(credit0);
					
					int credit_hoursIndex = cursor.getColumnIndex("credit_hours");
					String credit_hours = cursor.getString(credit_hoursIndex);
					course.setCredit_hours(credit_hours);
					
					int pass_conditionIndex = cursor.getColumnIndex("pass_condition");
					String pass_condition = cursor.getString(pass_conditionIndex);
					course.setPass_condition(pass_condition);
					
					int is_course_adminIndex = cursor.getColumnIndex("is_course_admin");
					String is_course_admin = cursor.getString(is_course_adminIndex);
					course.setIs_course_admin(is_course_admin);
					
					int creation_timeIndex = cursor.getColumnIndex("creation_time");
					String creation_time = cursor.getString(creation_timeIndex);
					course.setCreation_time(creation_time);
					
					int is_required_courseIndex = cursor.getColumnIndex("is_required_course");
					String is_required_course = cursor.getString(is_required_courseIndex);
					course.setIs_required_course(is_required_course);
					
					int completed_dateIndex = cursor.getColumnIndex("completed_date");
					String completed_date = cursor.getString(completed_dateIndex);
					course.setCompleted_date(completed_date);
					
					int is_passIndex = cursor.getColumnIndex("is_pass");
					int is_pass = cursor.getInt(is_passIndex);
					course.setIs_pass(is_pass);
					
					int learn_statusIndex = cursor.getColumnIndex("learn_status");
					String learn_status = cursor.getString(learn_statusIndex);
					course.setLearn_status(learn_status);
					
					int got_creditIndex = cursor.getColumnIndex("got_credit");
					String got_credit = cursor.getString(got_creditIndex);
					course.setGot_credit(got_credit);
					
					int learning_statusIndex = cursor.getColumnIndex("learning_status");
					String learning_status = cursor.getString(learning_statusIndex);
					course.setLearning_status(learning_status);
					
					int progressIndex = cursor.getColumnIndex("progress");
					int progress = cursor.getInt(progressIndex);
					course.setProgress(progress);
					
					int total_learning_timeIndex = cursor.getColumnIndex("total_learning_time");
					int total_learning_time = cursor.getInt(total_learning_timeIndex);
					course.setTotal_learning_time(total_learning_time);
					
					int last_access_timeIndex = cursor.getColumnIndex("last_access_time");
					String last_access_time = cursor.getString(last_access_timeIndex);
					course.setLast_access_time(last_access_time);
					
					int last_access_cwIndex = cursor.getColumnIndex("last_access_cw");
					String last_access_cw = cursor.getString(last_access_cwIndex);
					course.setLast_access_cw(last_access_cw);
					
					int exam_scoreIndex = cursor.getColumnIndex("exam_score");
					String exam_score = cursor.getString(exam_scoreIndex);
					course.setExam_score(exam_score);
					
					int exam_statusIndex = cursor.getColumnIndex("exam_status");
					String exam_status = cursor.getString(exam_statusIndex);
					course.setExam_status(exam_status);
					
					int user_statusIndex = cursor.getColumnIndex("user_status");
					String user_status = cursor.getString(user_statusIndex);
					course.setUser_status(user_status);
					
					int class_idIndex = cursor.getColumnIndex("class_id");
					String class_id = cursor.getString(class_idIndex);
					course.setClass_id(class_id);
					
					int attemptIndex = cursor.getColumnIndex("attempt");
					String attempt = cursor.getString(attemptIndex);
					course.setAttempt(attempt);
					
					int archive_dateIndex = cursor.getColumnIndex("archive_date");
					String archive_date = cursor.getString(archive_dateIndex);
					course.setArchive_date(archive_date);
					
					int category_codeIndex = cursor.getColumnIndex("category_code");
					int category_code = cursor.getInt(category_codeIndex);
					course.setCategory_code(category_code);
					
					int categoryIndex = cursor.getColumnIndex("category");
					int category = cursor.getInt(categoryIndex);
					course.setCategory(category);
					
					int visibilityIndex = cursor.getColumnIndex("visibility");
					int visibility = cursor.getInt(visibilityIndex);
					course.setVisibility(visibility);
					
					int cw_countIndex = cursor.getColumnIndex("cw_count");
					int cw_count = cursor.getInt(cw_countIndex);
					course.setCw_count(cw_count);
					
					int rate_scoreIndex = cursor.getColumnIndex("rate_score");
					String rate_score = cursor.getString(rate_scoreIndex);
					course.setRate_score(rate_score);
					
					int rate_commentIndex = cursor.getColumnIndex("rate_comment");
					String rate_comment = cursor.getString(rate_commentIndex);
					course.setRate_comment(rate_comment);
					
					int is_completedIndex = cursor.getColumnIndex("is_completed");
					int is_completed = cursor.getInt(is_completedIndex);
					course.setIs_completed(is_completed);
					
					int begin_dateIndex = cursor.getColumnIndex("begin_date");
					String begin_date = cursor.getString(begin_dateIndex);
					course.setBegin_date(begin_date);
					
					int finish_dateIndex = cursor.getColumnIndex("finish_date");
					String finish_date = cursor.getString(finish_dateIndex);
					course.setFinish_date(finish_date);
					
					int is_valid_dateIndex = cursor.getColumnIndex("is_valid_date");
					int is_valid_date = cursor.getInt(is_valid_dateIndex);
					course.setIs_valid_date(is_valid_date);
					
					int category_pathIndex = cursor.getColumnIndex("category_path");
					String category_path = cursor.getString(category_pathIndex);
					course.setCategory_path(category_path);
					
					int category_nameIndex = cursor.getColumnIndex("category_name");
					String category_name = cursor.getString(category_nameIndex);
					course.setCategory_name(category_name);
					
					int cover_pathIndex = cursor.getColumnIndex("cover_path");
					String cover_path = cursor.getString(cover_pathIndex);
					course.setCoverpath(cover_path);
					
					int descriptionIndex = cursor.getColumnIndex("description");
					String description = cursor.getString(descriptionIndex);
					course.setDescription(description);
					
					int description1Index = cursor.getColumnIndex("description1");
					String description1 = cursor.getString(description1Index);
					course.setDescription1(description1);
					
					int description2Index = cursor.getColumnIndex("description2");
					String description2 = cursor.getString(description2Index);
					course.setDescription2(description2);
					
					int description3Index = cursor.getColumnIndex("description3");
					String description3 = cursor.getString(description3Index);
					course.setDescription3(description3);
					
					int is_enrollment_enabledIndex = cursor.getColumnIndex("is_enrollment_enabled");
					int is_enrollment_enabled = cursor.getInt(is_enrollment_enabledIndex);
					course.setIs_enrollment_enabled(is_enrollment_enabled);
					
					int status_txtIndex = cursor.getColumnIndex("status_txt");
					String status_txt = cursor.getString(status_txtIndex);
					course.setStatus_txt(status_txt);
					
					int crs_user_cntIndex = cursor.getColumnIndex("crs_user_cnt");
					int crs_user_cnt = cursor.getInt(crs_user_cntIndex);
					course.setCrs_user_cnt(crs_user_cnt);
					
					int comment_scoreIndex = cursor.getColumnIndex("comment_score");
					String comment_score = cursor.getString(comment_scoreIndex);
					course.setComment_score(comment_score);
					
					ret.add(course);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return ret;
	}
	
	public void deleteCourse(String status){
		// Deletes the ExamApplication user's courses, limited to one status_txt when status is
		// non-empty. Exceptions are printed and swallowed.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try {
			if (!StringUtils.isEmpty(status)) {
				db.delete("lms_course", "user_id=? and status_txt=?", new String[] { String.valueOf(ExamApplication.getInstance().userId), status });
			} else {
				// The else branch builds its where clause by concatenating the integer userId,
				// which is why no argument array is passed.
				db.delete("lms_course", "user_id=" + ExamApplication.getInstance().userId, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存本地课程分类
	 * @param db
	 */
	public void saveCourseCategoryDB(CourseCategoryDB db){
		// Upserts a category by category_id. The query fetches the matching row's id; if one
		// exists that row is updated by id, otherwise a new row is inserted with the same three
		// values.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = sqlDB.query("lms_course_category",
					new String[] { "id" }, "category_id=?",
					new String[] { db.getCategory_id() + "" }, null, null, null);
			ContentValues cv = new ContentValues(); // 实例化ContentValues
			cv.put("category_id", db.getCategory_id());
			cv.put("category_name", db.getCategory_name());
			cv.put("count", db.getCount());
			// moveToFirst means only the first row is updated when several rows share a
			// category_id.
			if (cursor != null && cursor.moveToFirst()) {// 更新
				String where = "id=?";// 更新条件
				// The row's own id, read from column 0 of the one-column projection, becomes the
				// update key.
				String[] whereValue = { cursor.getInt(0) + "" };
				sqlDB.update("lms_course_category", cv,
						where, whereValue);
			} else {
				sqlDB.insert("lms_course_category", null, cv);// 插入数据

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 从本地表lms_course_category获取课程分类
	 * @return
	 */
	public ArrayList<CourseCategoryDB> getCourseCategoryList(){
		// Reads every category ordered by id. A null cursor returns the empty list early, and
		// errors return what was collected before them.
		ArrayList<CourseCategoryDB> listFrame = new ArrayList<CourseCategoryDB>();
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select id,category_id,category_name,count from lms_course_category"
							+ " order by id ASC", null);
			if (cursor == null) {
				return listFrame;
			}
			while (cursor.moveToNext()) {
				CourseCategoryDB category = new CourseCategoryDB();
				int idIndex = cursor.getColumnIndex("id");
				int id = cursor.getInt(idIndex);
				category.setId(id);

				int categoryIdIdex = cursor.getColumnIndex("category_id");
				int category_id = cursor.getInt(categoryIdIdex);
				category.setCategory_id(category_id);

				int categoryNameIndex = cursor.getColumnIndex("category_name");
				String category_name = cursor.getString(categoryNameIndex);
				category.setCategory_name(category_name);

				int countIndex = cursor.getColumnIndex("count");
				int count = cursor.getInt(countIndex);
				category.setCount(count);
				listFrame.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return listFrame;
	}
	
	/**
	 * 删除所有本地课程分类
	 */
	public void deleteCourseCategoryDB(){
		// Clears every category row; there is no transaction or catch, so failures reach the
		// caller.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_course_category", null, null);
	}
	// --------------------------------  本地课程  end --------------------------------------------------

	

    
    
    // --------------------------------  在线考试 begin ----------------------------------------
	
	/**
	 * 保存考试/练习
	 */
	public void saveExercise(ExerciseGroupDB exerciseGroupDB){
		// Upserts an exercise pool keyed by pool_no, with getExerciseGroupByPoolno deciding the
		// branch. An existing pool gets its name and number rewritten; a new one is inserted with
		// the bean's id as well. The id of an existing row therefore never changes here.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try{
			ExerciseGroupDB exerciseGroup = getExerciseGroupByPoolno(exerciseGroupDB.getPoolNo());
			ContentValues values = new ContentValues();
			values.put("pool_name", exerciseGroupDB.getPoolName());
			values.put("pool_no", exerciseGroupDB.getPoolNo());
			if (exerciseGroup!=null) {
				//更新
				String where = "pool_no=?";//更新条件
				String[] wherereValue = {exerciseGroup.getPoolNo()};
				db.update("lms_testbank_group", values, where, wherereValue);
			}else {
				// id is supplied only for a new row, after name and number are already in values.
				values.put("id", exerciseGroupDB.getId());
				db.insert("lms_testbank_group", null, values);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 从习题表中取出所有习题形成list并返回
	 * @return
	 */
	public ArrayList<ExerciseGroupDB> getExerciseListDB(){
		// Returns every pool ordered by id. The getter indexes 0 to 2 follow the column array
		// passed to query, not the table layout.
		ArrayList<ExerciseGroupDB> listExerciseGroup = new ArrayList<ExerciseGroupDB>();
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		try{
			String[] column = {"id", "pool_name", "pool_no"};
			cursor = db.query("lms_testbank_group", column, null, null, null, null, "id ASC");
			if (cursor==null) {
				return listExerciseGroup;
			}
			while (cursor.moveToNext()) {
				ExerciseGroupDB exerciseGroup = new ExerciseGroupDB();
				exerciseGroup.setId(cursor.getString(0));
				exerciseGroup.setPoolName(cursor.getString(1));
				exerciseGroup.setPoolNo(cursor.getString(2));
				listExerciseGroup.add(exerciseGroup);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		return listExerciseGroup;
	}
	
	/**
	 * 根据pool_no取出习题组
	 */
	public ExerciseGroupDB getExerciseGroupByPoolno(String pool_no){
		// Maps the first row with this pool_no into an ExerciseGroupDB, or returns null when none
		// exists. There is no try block, so a query error propagates; saveExercise catches it.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		ExerciseGroupDB exerciseGroup = null;
		Cursor cursor = sqlDB.rawQuery("select * from lms_testbank_group where pool_no=?", new String[]{pool_no});
		if (cursor != null && cursor.moveToFirst()) {
			exerciseGroup = new ExerciseGroupDB();
			int idIndex = cursor.getColumnIndex("id");
			String id = cursor.getString(idIndex);
			exerciseGroup.setId(id);
			
			int poolNameIndex = cursor.getColumnIndex("pool_name");
			String poolName = cursor.getString(poolNameIndex);
			exerciseGroup.setPoolName(poolName);
			
			int poolNoIndex = cursor.getColumnIndex("pool_no");
			// The pool_no parameter is reused to hold the stored value before it is copied into
			// the bean.
			pool_no = cursor.getString(poolNoIndex);
			exerciseGroup.setPoolNo(pool_no);
			cursor.close();
		}
		return exerciseGroup;
	}
	
	/**
	 * 删除exercise
	 */
	public void deleteExercise(){
		// Clears every exercise pool; exceptions are printed and swallowed.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try{
			db.delete("lms_testbank_group", null, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存考试/练习 知识点相关内容
	 */
	public void saveKnowledgePointDB(ExerciseKnowledgePointDB exerciseKnowledgeP){
		// Upserts a knowledge point keyed by the pair (group_id, pool_id), with
		// getKnowledgePointDBById as the existence check. The same five values are written on
		// either path. Exceptions are caught and discarded without being printed.
		try{
			SQLiteDatabase db = openHelper.getReadableDatabase();
			ExerciseKnowledgePointDB exeGroupDB = getKnowledgePointDBById(exerciseKnowledgeP.getGroupId(),exerciseKnowledgeP.getPoolId());
			ContentValues cv = new ContentValues();
			cv.put("group_id", exerciseKnowledgeP.getGroupId());
			cv.put("group_name",exerciseKnowledgeP.getGroupName());
			cv.put("p_group_id", exerciseKnowledgeP.getParentGroup());
			cv.put("pool_id", exerciseKnowledgeP.getPoolId());
			cv.put("question_count", exerciseKnowledgeP.getQuestion_count());
			if (exeGroupDB!=null) {
				//更新
				String where = "group_id=? and pool_id=?";//更新条件
				String[] whereValues = {exerciseKnowledgeP.getGroupId(),exerciseKnowledgeP.getPoolId()};
				db.update("lms_knowledge_point", cv, where, whereValues);
			}else {
				db.insert("lms_knowledge_point", null, cv);
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * 返回考试/练习 知识点相关内容
	 */
	public ExerciseKnowledgePointDB getKnowledgePointDBById(String groupId,String pool_id){
		// Returns the first knowledge point matching both groupId and pool_id, or null when none
		// matches or the query throws.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ExerciseKnowledgePointDB exerciseKP = null;
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_knowledge_point where group_id=? and pool_id=?", new String[]{groupId,pool_id});
			if (cursor==null) {
				return exerciseKP;
			}
			if (cursor.moveToFirst()) {
				exerciseKP = new ExerciseKnowledgePointDB();
				int groupIdIndex = cursor.getColumnIndex("group_id");
				String group_id = cursor.getString(groupIdIndex);
				exerciseKP.setGroupId(group_id);
				
				int groupNameIndex = cursor.getColumnIndex("group_name");
				String group_name = cursor.getString(groupNameIndex);
				exerciseKP.setGroupName(group_name);
				
				int questionCountIndex = cursor.getColumnIndex("question_count");
				String question_count = cursor.getString(questionCountIndex);
				exerciseKP.setQuestion_count(question_count);
				
				int pGroupIdIndex = cursor.getColumnIndex("p_group_id");
				String pGroup_id = cursor.getString(pGroupIdIndex);
				exerciseKP.setParentGroup(pGroup_id);
				
				int poolIdIndex = cursor.getColumnIndex("pool_id");
				String pool_id2 = cursor.getString(poolIdIndex);
				exerciseKP.setPoolId(pool_id2);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return exerciseKP;
	}
	
	/**
	 * 返回考试/练习 知识点相关内容(根据pool_id)
	 */
	public ArrayList<ExerciseKnowledgePointDB> getKnowledgePointByPoolId(String pool_id){
		// Returns all knowledge points of one pool sorted by group_id ascending. Each bean carries
		// the same five fields as getKnowledgePointDBById.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<ExerciseKnowledgePointDB> listKnowledgeP = new ArrayList<ExerciseKnowledgePointDB>();
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_knowledge_point where pool_id=? order by group_id ASC", new String[]{pool_id});
			if (cursor==null) {
				return listKnowledgeP;
			}
			while (cursor.moveToNext()) {
				ExerciseKnowledgePointDB exerciseKP = new ExerciseKnowledgePointDB();
				int groupIdIndex = cursor.getColumnIndex("group_id");
				String group_id = cursor.getString(groupIdIndex);
				exerciseKP.setGroupId(group_id);
				
				int groupNameIndex = cursor.getColumnIndex("group_name");
				String group_name = cursor.getString(groupNameIndex);
				exerciseKP.setGroupName(group_name);
				
				int questionCountIndex = cursor.getColumnIndex("question_count");
				String question_count = cursor.getString(questionCountIndex);
				exerciseKP.setQuestion_count(question_count);
				
				int pGroupIdIndex = cursor.getColumnIndex("p_group_id");
				String pGroup_id = cursor.getString(pGroupIdIndex);
				exerciseKP.setParentGroup(pGroup_id);
				
				int poolIdIndex = cursor.getColumnIndex("pool_id");
				String pool_id2 = cursor.getString(poolIdIndex);
				exerciseKP.setPoolId(pool_id2);
				
				listKnowledgeP.add(exerciseKP);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return listKnowledgeP;
	}
	
	/**
	 * 删除考试/练习 知识点相关内容
	 */
	public void deleteKnowledgePointDBByPoolId(String poolId) {
		// Deletes the knowledge points of one pool only. deleteKnowledgePointDB below clears the
		// whole table.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_knowledge_point",
				"pool_id=?", new String[] { poolId });
	}
	
	/**
	 * 删除
	 */
	public void deleteKnowledgePointDB() {
		// Removes the knowledge points of every pool; nothing is caught.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_knowledge_point", null, null);
	}
	
	/**
	 * 保存考试/练习 习题
	 */
	public void saveExerciseQuestion(ExamQuestionInfo examQuestionInfo){
		// Inserts the question under its own id when getExerciseQuestionInfoById finds nothing,
		// otherwise delegates to updateExerciseQuestion. The insert binds ten values in the listed
		// column order.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ExamQuestionInfo exerciseQuestionInfo = getExerciseQuestionInfoById(examQuestionInfo.getQuestionId());
		if (exerciseQuestionInfo==null) {
			//插入到本地表
			String sql = "INSERT INTO lms_question(id,question,type,description,question_attr,answer,pool_id,kp_id,pid,is_valid_date)"+
					"VALUES(?,?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql,new Object[]{examQuestionInfo.getQuestionId(),examQuestionInfo.getQuestionName(),examQuestionInfo.getAnswerType(),examQuestionInfo.getDescription(),examQuestionInfo.getQuestion_attr(),examQuestionInfo.getAnswerTxt(),examQuestionInfo.getPool_id(),examQuestionInfo.getKp_id()
					,examQuestionInfo.getPid(),examQuestionInfo.getIs_valid_date()});
		}else {
			updateExerciseQuestion(examQuestionInfo);
		}
	}
	
	/**
	 * 更新exercise question
	 */
	public void updateExerciseQuestion(ExamQuestionInfo question){
		// Writes only the non-empty string fields, so stored text survives where the bean is
		// blank. is_valid_date is always written, so a bean with is_valid_date 0 sets that column
		// to 0.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		String whereClause = "id=?";
		ContentValues cv = new ContentValues();
		if(!StringUtils.isEmpty(question.getQuestionId())){
			cv.put("id", question.getQuestionId());
		}
		if(!StringUtils.isEmpty(question.getQuestionName())){
			cv.put("question", question.getQuestionName());
		}
		if(!StringUtils.isEmpty(question.getAnswerType())){
			cv.put("type", question.getAnswerType());
		}
		if(!StringUtils.isEmpty(question.getDescription())){
			cv.put("description", question.getDescription());
		}
		if(!StringUtils.isEmpty(question.getQuestion_attr())){
			cv.put("question_attr", question.getQuestion_attr());
		}
		if(!StringUtils.isEmpty(question.getAnswerTxt())){
			cv.put("answer", question.getAnswerTxt());
		}
		if(!StringUtils.isEmpty(question.getPool_id())){
			cv.put("pool_id", question.getPool_id());
		}
		if(!StringUtils.isEmpty(question.getKp_id())){
			cv.put("kp_id", question.getKp_id());
		}
		if(!StringUtils.isEmpty(question.getPid())){
			cv.put("pid", question.getPid());
		}
		cv.put("is_valid_date", question.getIs_valid_date());
		
		// The id put above equals the id the where clause matches, so the row keeps its key.
		db.update("lms_question", cv, whereClause, new String[]{question.getQuestionId()});
	}
	
	
	
	/**
	 * 返回考试/练习 习题
	 */
	public ExamQuestionInfo getExerciseQuestionInfoById(String questionId){
		// Returns the first lms_question row with this id as an ExamQuestionInfo, or null when
		// none exists or the query throws.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ExamQuestionInfo exerciseQuestionInfo = null;
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_question where id=?", new String[]{questionId});
			if (cursor==null) {
				return exerciseQuestionInfo;
			}
			if (cursor.moveToFirst()) {
				exerciseQuestionInfo = new ExamQuestionInfo();
				int idIndex = cursor.getColumnIndex("id");
				String id = cursor.getString(idIndex);
				exerciseQuestionInfo.setQuestionId(id);
				
				int questionIndex = cursor.getColumnIndex("question");
				String question = cursor.getString(questionIndex);
				exerciseQuestionInfo.setQuestionName(question);
				
				int typeIndex = cursor.getColumnIndex("type");
				String type = cursor.getString(typeIndex);
				exerciseQuestionInfo.setAnswerType(type);
				
				int descriptionIndex = cursor.getColumnIndex("description");
				String description = cursor.getString(descriptionIndex);
				exerciseQuestionInfo.setDescription(description);
				
				int questionAttrIndex = cursor.getColumnIndex("question_attr");
				String question_attr = cursor.getString(questionAttrIndex);
				exerciseQuestionInfo.setQuestion_attr(question_attr);
				
				int answerIndex = cursor.getColumnIndex("answer");
				String answer = cursor.getString(answerIndex);
				exerciseQuestionInfo.setAnswerTxt(answer);
				
				int poolIdIndex = cursor.getColumnIndex("pool_id");
				String pool_id = cursor.getString(poolIdIndex);
				exerciseQuestionInfo.setPool_id(pool_id);
				
				int kpIdIndex = cursor.getColumnIndex("kp_id");
				String kpId = cursor.getString(kpIdIndex);
				exerciseQuestionInfo.setKp_id(kpId);
				
				int pidIndex = cursor.getColumnIndex("pid");
				String pid = cursor.getString(pidIndex);
				exerciseQuestionInfo.setPid(pid);
				
				int is_valid_dateIndex = cursor.getColumnIndex("is_valid_date");
				int is_valid_date = cursor.getInt(is_valid_dateIndex);
				exerciseQuestionInfo.setIs_valid_date(is_valid_date);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return exerciseQuestionInfo;
	}
	
	/**
	 * 删除exercise question
	 */
	public void deleteExerciseQuestionInfo(){
		// Clears the questions of every pool; nothing is caught.
		SQLiteDatabase db =openHelper.getReadableDatabase();
		db.delete("lms_question", null, null);
	}
	
	/**
	 * 保存考试/练习 习题 答案信息
	 */
	public void saveExerciseAnswer(ExamAnswerInfo examAnswerInfo){
		// Inserts an answer option only when no row with the same question_id and answerId exists.
		// An existing option is left as stored, so changes to isCorrect or is_checked in the bean
		// are not written here.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ExamAnswerInfo exerciseAnswerInfo = getExerciseAnswerByQuestionId(examAnswerInfo.getQuestion_id(), examAnswerInfo.getAnswerId());
		if (exerciseAnswerInfo==null) {
			//插入到本地表
			String sql = "INSERT INTO lms_question_answer(answerId,isCorrect,order_name,answer_name,is_checked,question_id) VALUES(?,?,?,?,?,?)";
			db.execSQL(sql,new Object[]{examAnswerInfo.getAnswerId(),examAnswerInfo.getIsCorrect(),examAnswerInfo.getOrder_name(),examAnswerInfo.getAnswer_name(),examAnswerInfo.getIs_checked(),examAnswerInfo.getQuestion_id()});
		}
	}
	
	
	/**
	 * 返回考试/练习 习题 答案信息(根据question_id)
	 */
	public ExamAnswerInfo getExerciseAnswerByQuestionId(String questionId,int answer_id){
		// Finds one answer option by question and answer id. The int answer_id is bound as its
		// decimal text, so 3 becomes "3".
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ExamAnswerInfo examAnswerInfo = null;
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_question_answer where question_id=? and answerId=?", new String[]{questionId,String.valueOf(answer_id)});
			if (cursor==null) {
				return examAnswerInfo;
			}
			if (cursor.moveToFirst()) {
				examAnswerInfo = new ExamAnswerInfo();
				int answerIdIndex = cursor.getColumnIndex("answerId");
				int answerId = cursor.getInt(answerIdIndex);
				examAnswerInfo.setAnswerId(answerId);
				
				int isCorrectIndex = cursor.getColumnIndex("isCorrect");
				String isCorrect = cursor.getString(isCorrectIndex);
				examAnswerInfo.setIsCorrect(isCorrect);
				
				int orerNameIndex = cursor.getColumnIndex("order_name");
				String orderName = cursor.getString(orerNameIndex);
				examAnswerInfo.setOrder_name(orderName);
				
				int answerNameIndex = cursor.getColumnIndex("answer_name");
				String answer_name = cursor.getString(answerNameIndex);
				examAnswerInfo.setAnswer_name(answer_name);
				
				int is_checkedIndex = cursor.getColumnIndex("is_checked");
				int is_checked = cursor.getInt(is_checkedIndex);
				examAnswerInfo.setIs_checked(is_checked);
				
				int questionIdIndex = cursor.getColumnIndex("question_id");
				String questionIndex = cursor.getString(questionIdIndex);
				examAnswerInfo.setQuestion_id(questionIndex);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return examAnswerInfo;
	}
	
	/**
	 * Returns every answer option of a question in table order. Unlike getKnowledgePointByPoolId,
	 * a null cursor yields null rather than an empty list, so callers must handle both null and
	 * empty.
	 */
	public ArrayList<ExamAnswerInfo> getExerciseAnswerByQuestionId(String questionId){
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		ArrayList<ExamAnswerInfo> examAnswerInfoList = new ArrayList<ExamAnswerInfo>();
		Cursor cursor = null;
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_question_answer where question_id=?", new String[]{questionId});
			if (cursor==null) {
				return null;
			}
			while(cursor.moveToNext()) {
				ExamAnswerInfo examAnswerInfo = new ExamAnswerInfo();
				int answerIdIndex = cursor.getColumnIndex("answerId");
				int answerId = cursor.getInt(answerIdIndex);
				examAnswerInfo.setAnswerId(answerId);
				
				int isCorrectIndex = cursor.getColumnIndex("isCorrect");
				String isCorrect = cursor.getString(isCorrectIndex);
				examAnswerInfo.setIsCorrect(isCorrect);
				
				int orerNameIndex = cursor.getColumnIndex("order_name");
				String orderName = cursor.getString(orerNameIndex);
				examAnswerInfo.setOrder_name(orderName);
				
				int answerNameIndex = cursor.getColumnIndex("answer_name");
				String answer_name = cursor.getString(answerNameIndex);
				examAnswerInfo.setAnswer_name(answer_name);
				
				int is_checkedIndex = cursor.getColumnIndex("is_checked");
				int is_checked = cursor.getInt(is_checkedIndex);
				examAnswerInfo.setIs_checked(is_checked);
				
				int questionIdIndex = cursor.getColumnIndex("question_id");
				String questionIndex = cursor.getString(questionIdIndex);
				examAnswerInfo.setQuestion_id(questionIndex);
				examAnswerInfoList.add(examAnswerInfo);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return examAnswerInfoList;
	}
	
	
	/**
	 * 删除所有习题答案
	 */
	public void deleteExerciseAnswerInfo(){
		// Clears the answer options of every question; nothing is caught.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		sqlDB.delete("lms_question_answer", null, null);
	}
	// --------------------------------  在线考试  end --------------------------------------------------





	
	// --------------------------------  lms知识点  begin --------------------------------------------------
	
	// 在线练习保存知识点历史
	public void saveKnowledgePoint(ExerciseKnowledgePointHistory knowledgePointHistory) {
		// Appends a history record on every call, with no duplicate check. user_id comes from
		// ExamApplication, not from the bean, so a record belongs to whoever is logged in when it
		// is saved.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		String sql = "INSERT INTO lms_knowledge_point_history"
				+ "(group_id,group_name,p_group_id,pool_id,question_count,questions,user_id,createTime) VALUES(?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[] {knowledgePointHistory.getGroupId(),
				knowledgePointHistory.getGroupName(),
				knowledgePointHistory.getParentGroup(),
				knowledgePointHistory.getPoolId(),
				knowledgePointHistory.getQuestion_count(),
				knowledgePointHistory.getQuestions(),
				ExamApplication.getInstance().userId,
				knowledgePointHistory.getCreateTime()});
	}

	/**
	 * 从knowledgepoint历史表中取出当前用户的所有记录形成list并返回
	 * 
	 * @return
	 */
	public ArrayList<ExerciseKnowledgePointHistory> getAllKnowledgepointHistory() {
		// Returns the current user's history records sorted by createTime descending. Returns null
		// if the cursor is null, and the records read so far if an error interrupts the loop.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<ExerciseKnowledgePointHistory> listKnowledgepointHistory = new ArrayList<ExerciseKnowledgePointHistory>();
		try {
			cursor = db.query(
					"lms_knowledge_point_history", null,
					"user_id=?", new String[] { String.valueOf(ExamApplication
							.getInstance().userId) }, null, null,
					"createTime desc");
			if (cursor == null) {
				return null;
			}
			while (cursor.moveToNext()) {
				ExerciseKnowledgePointHistory knowledgePointHistory = new ExerciseKnowledgePointHistory();
				int idIndex = cursor.getColumnIndex("group_id");
				String id = cursor.getString(idIndex);
				knowledgePointHistory.setGroupId(id);

				int titleIndex = cursor.getColumnIndex("group_name");
				String groupName = cursor.getString(titleIndex);
				knowledgePointHistory.setGroupName(groupName);

				int p_group_idIndex = cursor.getColumnIndex("p_group_id");
				String parentGroup = cursor.getString(p_group_idIndex);
				knowledgePointHistory.setParentGroup(parentGroup);

				int pool_idIndex = cursor.getColumnIndex("pool_id");
				String poolId = cursor.getString(pool_idIndex);
				knowledgePointHistory.setPoolId(poolId);

				int question_countIndex = cursor
						.getColumnIndex("question_count");
				String question_count = cursor.getString(question_countIndex);
				knowledgePointHistory.setQuestion_count(question_count);

				int createTimeIndex = cursor.getColumnIndex("createTime");
				String createTime = cursor.getString(createTimeIndex);
				knowledgePointHistory.setCreateTime(createTime);

				int questionsIndex = cursor.getColumnIndex("questions");
				String questions = cursor.getString(questionsIndex);
				knowledgePointHistory.setQuestions(questions);
				listKnowledgepointHistory.add(knowledgePointHistory);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listKnowledgepointHistory;
	}

	/**
	 * 删除知识点历史
	 */
	public void deleteExerciseKnowledgePointHistory() {
		// Deletes the history of every user, not only the current one.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_knowledge_point_history", null, null);
	}
	
	// --------------------------------  lms知识点  end --------------------------------------------------






	// --------------------------------  lms错题库  begin ----------------------------------------------------

	/**
	 * 保存错题库信息
	 */
	public void saveWrongBank(WrongBank wrongBank){
		// Upserts a wrong-question group keyed by id together with the ExamApplication userId.
		// getWrongBankById looks the row up with the same pair, and the insert stamps that userId
		// on the new row.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		if(getWrongBankById(wrongBank.getId()) == null){
			String sql = "INSERT INTO lms_wrong_group(id,pool_no,pool_name,question_count,questions,user_id)" +
					" VALUES(?,?,?,?,?,?)";
			db.execSQL(sql, new Object[]{wrongBank.getId(), wrongBank.getPool_no(), wrongBank.getPool_name(), wrongBank.getQuestion_count(), wrongBank.getQuestions(), ExamApplication.getInstance().userId});
		} else {
			updateWrongBank(wrongBank);
		}
	}
	
	// 更新错题库
	public void updateWrongBank(WrongBank wrongBank) {
		// Writes only non-empty fields, so a blank question list or count in the bean keeps the
		// stored one. The row is matched by id and the current userId.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		String whereClause = "id=? and user_id=?";
		ContentValues cv = new ContentValues();
		if(!StringUtils.isEmpty(wrongBank.getId())){
			cv.put("id", wrongBank.getId());
		}
		if(!StringUtils.isEmpty(wrongBank.getPool_no())){
			cv.put("pool_no", wrongBank.getPool_no());
		}
		if(!StringUtils.isEmpty(wrongBank.getPool_name())){
			cv.put("pool_name", wrongBank.getPool_name());
		}
		if(!StringUtils.isEmpty(wrongBank.getQuestion_count())){
			cv.put("question_count", wrongBank.getQuestion_count());
		}
		if(!StringUtils.isEmpty(wrongBank.getQuestions())){
			cv.put("questions", wrongBank.getQuestions());
		}
		// The id put into cv equals the matched id, so the row keeps its key.
		db.update("lms_wrong_group", cv, whereClause, new String[]{wrongBank.getId(), String.valueOf(ExamApplication.getInstance().userId)});
	}
	
	/**
	 * 返回错题库
	 */
	public WrongBank getWrongBankById(String id) {
		// Returns the current user's group with this id, or null when none exists or the query
		// throws.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		WrongBank wrongBank = null;
		try {
			cursor = sqlDB.rawQuery("SELECT * FROM lms_wrong_group where id=? and user_id=?", new String[] { id, String.valueOf(ExamApplication.getInstance().userId) });

			if (cursor == null) {
				return wrongBank;
			}
			if (cursor.moveToFirst()) {
				wrongBank = new WrongBank();
				int idIndex = cursor.getColumnIndex("id");
				wrongBank.setId(cursor.getString(idIndex));

				int pool_noIndex = cursor.getColumnIndex("pool_no");
				wrongBank.setPool_no(cursor.getString(pool_noIndex));

				int pool_nameIndex = cursor.getColumnIndex("pool_name");
				wrongBank.setPool_name(cursor.getString(pool_nameIndex));

				int question_countIndex = cursor
						.getColumnIndex("question_count");
				wrongBank.setQuestion_count(cursor
						.getString(question_countIndex));

				int questionsIndex = cursor.getColumnIndex("questions");
				wrongBank.setQuestions(cursor.getString(questionsIndex));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wrongBank;
	}
	
	/**
	 * 获取错题库
	 */
	public ArrayList<WrongBank> getAllWrongBank() {
		// Returns all groups of the current user in table order, or null if the cursor is null.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<WrongBank> listWrongBank = new ArrayList<WrongBank>();
		try {
			cursor = sqlDB.rawQuery("SELECT * FROM lms_wrong_group where user_id=?", new String[] { String.valueOf(ExamApplication.getInstance().userId) });
			if (cursor == null) {
				return null;
			}
			while (cursor.moveToNext()) {
				WrongBank wrongBank = new WrongBank();
				int idIndex = cursor.getColumnIndex("id");
				wrongBank.setId(cursor.getString(idIndex));

				int pool_noIndex = cursor.getColumnIndex("pool_no");
				wrongBank.setPool_no(cursor.getString(pool_noIndex));

				int pool_nameIndex = cursor.getColumnIndex("pool_name");
				wrongBank.setPool_name(cursor.getString(pool_nameIndex));

				int question_countIndex = cursor
						.getColumnIndex("question_count");
				wrongBank.setQuestion_count(cursor
						.getString(question_countIndex));

				int questionsIndex = cursor.getColumnIndex("questions");
				wrongBank.setQuestions(cursor.getString(questionsIndex));
				listWrongBank.add(wrongBank);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listWrongBank;
	}

	/**
	 * 删除错题库
	 */
	public void deleteWrongBank() {
		// Clears the groups of every user, although the read methods are scoped to the current
		// one.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_wrong_group", null, null);
	}
	
	// --------------------------------  lms错题库 end -------------------------------------------------------






	// --------------------------------  lms考试本地存储 begin ----------------------------------------
	
	/**
	 * 保存考试相关信息
	 */
	public void saveExam(ExamInfoDB examInfoDB) {
		// Upserts exam details keyed by (exam_id, user_id) taken from the bean itself, unlike the
		// course and wrong-bank methods, which use ExamApplication's userId. Nineteen columns are
		// bound in order, and create_time is fed from getCreate_titme.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try {
			ExamInfoDB exIn = getExamInfoById(examInfoDB.getExam_id(),
					examInfoDB.getUser_id());
			if (exIn == null) {
				// 插入到本地表
				String sql = "INSERT INTO lms_exam_info"
						+ "(exam_id,code,title,max_duration,max_attempt,pass_score,question_count,user_id,start_date,end_date,attempt_times,paper_score,quiz_id,paper_id,track_id,type,description,create_time,is_exam)"
						+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				db.execSQL(
						sql,
						new Object[] { examInfoDB.getExam_id(),
								examInfoDB.getCode(), examInfoDB.getTitle(),
								examInfoDB.getMax_duration(),
								examInfoDB.getMax_attempt(),
								examInfoDB.getPass_score(),
								examInfoDB.getQuestion_count(),
								examInfoDB.getUser_id(),
								examInfoDB.getStart_date(),
								examInfoDB.getEnd_date(),
								examInfoDB.getAttempt_times(),
								examInfoDB.getPaper_score(),
								examInfoDB.getQuiz_id(),
								examInfoDB.getPaper_id(),
								examInfoDB.getTrack_id(),
								examInfoDB.getType(),
								examInfoDB.getDescription(),
								examInfoDB.getCreate_titme(),
								examInfoDB.getIs_exam() });
			} else {
				updateExam(examInfoDB);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Partial update with the same rule as updateCourseDB: numbers only when non-zero, strings
	 * only when non-empty. For example, an attempt_times of 0 in the bean keeps the stored count.
	 * Rows are matched by the bean's exam_id and user_id.
	 */
	private void updateExam(ExamInfoDB exam){
		SQLiteDatabase db = openHelper.getWritableDatabase();
		String whereClause = "exam_id=? and user_id=?";
		ContentValues cv = new ContentValues();
		if(!StringUtils.isEmpty(exam.getExam_id())){
			cv.put("exam_id", exam.getExam_id());
		}
		if(!StringUtils.isEmpty(exam.getCode())){
			cv.put("code", exam.getCode());
		}
		if(!StringUtils.isEmpty(exam.getTitle())){
			cv.put("title", exam.getTitle());
		}
		if(exam.getMax_duration() != 0){
			cv.put("max_duration", exam.getMax_duration());
		}
		if(exam.getMax_attempt() != 0){
			cv.put("max_attempt", exam.getMax_attempt());
		}
		if(exam.getPass_score() != 0){
			cv.put("pass_score", exam.getPass_score());
		}
		if(exam.getQuestion_count() != 0){
			cv.put("question_count", exam.getQuestion_count());
		}
		if(!StringUtils.isEmpty(exam.getUser_id())){
			cv.put("user_id", exam.getUser_id());
		}
		if(!StringUtils.isEmpty(exam.getStart_date())){
			cv.put("start_date", exam.getStart_date());
		}
		if(!StringUtils.isEmpty(exam.getEnd_date())){
			cv.put("end_date", exam.getEnd_date());
		}
		if(exam.getAttempt_times() != 0){
			cv.put("attempt_times", exam.getAttempt_times());
		}
		if(exam.getPaper_score() != 0){
			cv.put("paper_score", exam.getPaper_score());
		}
		if(!StringUtils.isEmpty(exam.getQuiz_id())){
			cv.put("quiz_id", exam.getQuiz_id());
		}
		if(!StringUtils.isEmpty(exam.getPaper_id())){
			cv.put("paper_id", exam.getPaper_id());
		}
		if(!StringUtils.isEmpty(exam.getTrack_id())){
			cv.put("track_id", exam.getTrack_id());
		}
		if(!StringUtils.isEmpty(exam.getType())){
			cv.put("type", exam.getType());
		}
		if(!StringUtils.isEmpty(exam.getDescription())){
			cv.put("description", exam.getDescription());
		}
		if(!StringUtils.isEmpty(exam.getCreate_titme())){
			cv.put("create_time", exam.getCreate_titme());
		}
		if(exam.getIs_exam() != 0){
			cv.put("is_exam", exam.getIs_exam());
		}
		db.update("lms_exam_info", cv, whereClause, new String[]{exam.getExam_id(), exam.getUser_id()});
	}
	
	
	/**
	 * 返回考试相关信息 (根据考试id)
	 */
	public ExamInfoDB getExamInfoById(String exam_id,String user_id){		
		// Returns the first row matching both exam_id and user_id as an ExamInfoDB, or null when
		// none exists or the query throws.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ExamInfoDB examInfoDB = null;
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_exam_info where exam_id=? and user_id=?", new String[]{exam_id,user_id});
			if (cursor==null) {
				return examInfoDB;
			}
			if (cursor.moveToFirst()) {
				examInfoDB = new ExamInfoDB();
				int examIdIndex = cursor.getColumnIndex("exam_id");
				String examId = cursor.getString(examIdIndex);
				examInfoDB.setExam_id(examId);
				
				int codeIndex = cursor.getColumnIndex("code");
				String code = cursor.getString(codeIndex);
				examInfoDB.setCode(code);
				
				int titleIndex = cursor.getColumnIndex("title");
				String title = cursor.getString(titleIndex);
				examInfoDB.setTitle(title);
				
				int max_durationIndex = cursor.getColumnIndex("max_duration");
				int max_duration = cursor.getInt(max_durationIndex);
				examInfoDB.setMax_duration(max_duration);
				
				int max_attemptIndex = cursor.getColumnIndex("max_attempt");
				int max_attempt = cursor.getInt(max_attemptIndex);
				examInfoDB.setMax_attempt(max_attempt);
				
				int pass_scoreIndex = cursor.getColumnIndex("pass_score");
				int pass_score = cursor.getInt(pass_scoreIndex);
				examInfoDB.setPass_score(pass_score);
				
				int question_countIndex = cursor.getColumnIndex("question_count");
				int question_count = cursor.getInt(question_countIndex);
				examInfoDB.setQuestion_count(question_count);
				
				int user_idIndex = cursor.getColumnIndex("user_id");
				String userId = cursor.getString(user_idIndex);
				examInfoDB.setUser_id(userId);
				
				int start_dateIndex = cursor.getColumnIndex("start_date");
				String start_date = cursor.getString(start_dateIndex);
				examInfoDB.setStart_date(start_date);
				
				int end_dateIndex = cursor.getColumnIndex("end_date");
				String end_date = cursor.getString(end_dateIndex);
				examInfoDB.setEnd_date(end_date);
				
				int attempt_timesIndex = cursor.getColumnIndex("attempt_times");
				int attempt_times = cursor.getInt(attempt_timesIndex);
				examInfoDB.setAttempt_times(attempt_times);
				
				int paper_scoreIndex = cursor.getColumnIndex("paper_score");
				int paper_score = cursor.getInt(paper_scoreIndex);
				examInfoDB.setPaper_score(paper_score);
				
				int quiz_idIndex = cursor.getColumnIndex("quiz_id");
				String quiz_id = cursor.getString(quiz_idIndex);
				examInfoDB.setQuiz_id(quiz_id);
				
				int paper_idIndex = cursor.getColumnIndex("paper_id");
				String paper_id = cursor.getString(paper_idIndex);
				examInfoDB.setPaper_id(paper_id);
				
				int track_idIndex = cursor.getColumnIndex("track_id");
				String track_id = cursor.getString(track_idIndex);
				examInfoDB.setTrack_id(track_id);
				
				int typeIndex = cursor.getColumnIndex("type");
				String type = cursor.getString(typeIndex);
				examInfoDB.setType(type);
				
				int descriptionIndex = cursor.getColumnIndex("description");
				String description = cursor.getString(descriptionIndex);
				examInfoDB.setDescription(description);
				
				int create_timeIndex = cursor.getColumnIndex("create_time");
				String create_time = cursor.getString(create_timeIndex);
				examInfoDB.setCreate_titme(create_time);
				
				int is_examIndex = cursor.getColumnIndex("is_exam");
				int is_exam = cursor.getInt(is_examIndex);
				examInfoDB.setIs_exam(is_exam);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return examInfoDB;
	}
	
	
	/**
	 * 返回考试相关信息list
	 */
	public ArrayList<ExamInfoDB> getExamList(String type){
		// Returns the current user's exams of one type, ordered by exam_id ascending; type is
		// bound as text. Errors return what was read so far.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<ExamInfoDB> listExamInfoDB = new ArrayList<ExamInfoDB>();
		try{
			cursor = sqlDB.rawQuery("SELECT * FROM lms_exam_info where user_id=? and type=? order by exam_id ASC", new String[]{String.valueOf(ExamApplication.getInstance().userId),type});
			if (cursor==null) {
				return listExamInfoDB;
			}
			while (cursor.moveToNext()) {
				ExamInfoDB examInfoDB = new ExamInfoDB();
				int examIdIndex = cursor.getColumnIndex("exam_id");
				String examId = cursor.getString(examIdIndex);
				examInfoDB.setExam_id(examId);
				
				int codeIndex = cursor.getColumnIndex("code");
				String code = cursor.getString(codeIndex);
				examInfoDB.setCode(code);
				
				int titleIndex = cursor.getColumnIndex("title");
				String title = cursor.getString(titleIndex);
				examInfoDB.setTitle(title);
				
				int max_durationIndex = cursor.getColumnIndex("max_duration");
				int max_duration = cursor.getInt(max_durationIndex);
				examInfoDB.setMax_duration(max_duration);
				
				int max_attemptIndex = cursor.getColumnIndex("max_attempt");
				int max_attempt = cursor.getInt(max_attemptIndex);
				examInfoDB.setMax_attempt(max_attempt);
				
				int pass_scoreIndex = cursor.getColumnIndex("pass_score");
				int pass_score = cursor.getInt(pass_scoreIndex);
				examInfoDB.setPass_score(pass_score);
				
				int question_countIndex = cursor.getColumnIndex("question_count");
				int question_count = cursor.getInt(question_countIndex);
				examInfoDB.setQuestion_count(question_count);
				
				int user_idIndex = cursor.getColumnIndex("user_id");
				String userId = cursor.getString(user_idIndex);
				examInfoDB.setUser_id(userId);
				
				int start_dateIndex = cursor.getColumnIndex("start_date");
				String start_date = cursor.getString(start_dateIndex);
				examInfoDB.setStart_date(start_date);
				
				int end_dateIndex = cursor.getColumnIndex("end_date");
				String end_date = cursor.getString(end_dateIndex);
				examInfoDB.setEnd_date(end_date);
				
				int attempt_timesIndex = cursor.getColumnIndex("attempt_times");
				int attempt_times = cursor.getInt(attempt_timesIndex);
				examInfoDB.setAttempt_times(attempt_times);
				
				int paper_scoreIndex = cursor.getColumnIndex("paper_score");
				int paper_score = cursor.getInt(paper_scoreIndex);
				examInfoDB.setPaper_score(paper_score);
				
				int quiz_idIndex = cursor.getColumnIndex("quiz_id");
				String quiz_id = cursor.getString(quiz_idIndex);
				examInfoDB.setQuiz_id(quiz_id);
				
				int paper_idIndex = cursor.getColumnIndex("paper_id");
				String paper_id = cursor.getString(paper_idIndex);
				examInfoDB.setPaper_id(paper_id);
				
				int track_idIndex = cursor.getColumnIndex("track_id");
				String track_id = cursor.getString(track_idIndex);
				examInfoDB.setTrack_id(track_id);
				
				int typeIndex = cursor.getColumnIndex("type");
				String type_ = cursor.getString(typeIndex);
				examInfoDB.setType(type_);
				
				int descriptionIndex = cursor.getColumnIndex("description");
				String description = cursor.getString(descriptionIndex);
				examInfoDB.setDescription(description);
				
				int create_timeIndex = cursor.getColumnIndex("create_time");
				String create_time = cursor.getString(create_timeIndex);
				examInfoDB.setCreate_titme(create_time);
				
				int is_examIndex = cursor.getColumnIndex("is_exam");
				int is_exam = cursor.getInt(is_examIndex);
				examInfoDB.setIs_exam(is_exam);
				listExamInfoDB.add(examInfoDB);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return listExamInfoDB;
	}
	
	
	/**
	 * 删除考试相关信息
	 */
	public void deleteExam(){
		// Deletes only the current user's exams, with the integer id concatenated into the where
		// clause.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try {
			db.delete("lms_exam_info", "user_id=" + ExamApplication.getInstance().userId, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// --------------------------------  lms考试本地存储 end ---------------------------------------




	
	
	
	
	// --------------------------------  lms收藏　begin --------------------------------------------------
	
	/**
	 * 保存收藏
	 */
	public void saveCollectDB(CollectionDB collectionDB){
		// Upserts a favourite. queryCollectDBByPrimaykey looks up (ref_id, ctype, user_id); a hit
		// goes to updateCollectDB, and a miss inserts all nine columns. Exceptions from either
		// branch are printed and swallowed.
		try{
			if(this.queryCollectDBByPrimaykey(collectionDB.getRef_id(), collectionDB.getCtype(), collectionDB.getUser_id()) != null){
				updateCollectDB(collectionDB);
			}else{
				SQLiteDatabase db = openHelper.getWritableDatabase();
				String insertSQL = "INSERT INTO lms_collections(cid,ctype,user_id,user_name,ctime,cstatus,is_collect,title,ref_id)"+
						"VALUES(?,?,?,?,?,?,?,?,?)";
				db.execSQL(insertSQL,new Object[]{collectionDB.getCid(),collectionDB.getCtype(),collectionDB.getUser_id(),collectionDB.getUser_name(),collectionDB.getCtime(),collectionDB.getCstatus(),collectionDB.getIscollect(),collectionDB.getTitle(),collectionDB.getRef_id()});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新收藏
	 */
	private void updateCollectDB(CollectionDB collectionDB){
		// Rewrites all nine columns unconditionally, blank values included, on rows matched by cid
		// and ctype. That key differs from the ref_id, ctype and user_id lookup in saveCollectDB.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("cid", collectionDB.getCid());
		cv.put("ctype", collectionDB.getCtype());
		cv.put("user_id", collectionDB.getUser_id());
		cv.put("user_name", collectionDB.getUser_name());
		cv.put("ctime", collectionDB.getCtime());
		cv.put("cstatus", collectionDB.getCstatus());
		cv.put("is_collect", collectionDB.getIscollect());
		cv.put("title", collectionDB.getTitle());
		cv.put("ref_id", collectionDB.getRef_id());
		db.update("lms_collections", cv, "cid=? and ctype=?", new String[]{collectionDB.getCid(),collectionDB.getCtype()});
	}
	
	/**
	 * 根据主键查询 ref_id ctype user_id
	 */
	public CollectionDB queryCollectDBByPrimaykey(String ref_id,String ctype,int user_id){
		// Maps the first row matching ref_id, ctype and user_id into a CollectionDB, or returns
		// null. The cursor is closed in finally on every path.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		CollectionDB collectionDB = null;
		try{
			cursor = sqlDB.rawQuery("select * from lms_collections where ref_id=? and ctype=? and user_id=?",new String[]{ref_id,ctype,String.valueOf(user_id)});
			if(cursor != null && cursor.moveToFirst()){
				collectionDB = new CollectionDB();
				collectionDB.setCid(cursor.getString(cursor.getColumnIndex("cid")));
				collectionDB.setCtype(cursor.getString(cursor.getColumnIndex("ctype")));
				collectionDB.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
				collectionDB.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
				collectionDB.setCtime(cursor.getString(cursor.getColumnIndex("ctime")));
				collectionDB.setCstatus(cursor.getInt(cursor.getColumnIndex("cstatus")));
				collectionDB.setIscollect(cursor.getInt(cursor.getColumnIndex("is_collect")));
				collectionDB.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				collectionDB.setRef_id(cursor.getString(cursor.getColumnIndex("ref_id")));
				cursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return collectionDB;
	}
	
	/**
	 * 查询所有收藏
	 */
	public ArrayList<CollectionDB> getAllCollection(String ctype) {
		// Lists favourites of one ctype whose is_collect equals "1", newest ctime first. ref_id is
		// not among the selected columns, so the returned models leave it unset; indexes 0 to 7
		// follow the columns array.
		ArrayList<CollectionDB> collectionList = new ArrayList<CollectionDB>();
		Cursor cursor = null;
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		String[] columns = new String[] { "cid","user_id","ctype","title","user_name","ctime","cstatus","is_collect" };
		try {
			cursor = sqlDB.query("lms_collections", columns, "is_collect=? and ctype=?",
							new String[] { "1", ctype }, null, null, "ctime DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					CollectionDB model = new CollectionDB();
					model.setCid(cursor.getString(0));
					model.setUser_id(cursor.getInt(1));
					model.setCtype(cursor.getString(2));
					model.setTitle(cursor.getString(3));
					model.setUser_name(cursor.getString(4));
					model.setCtime(cursor.getString(5));
					model.setCstatus(cursor.getInt(6));
					model.setIscollect(cursor.getInt(7));
					collectionList.add(model);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return collectionList;
	}
	
	/**
	 * 按类型删除收藏
	 */
	public void deleteCollectDBByType(String ctype){
		// Removes favourites of one ctype for every user; nothing is caught.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_collections", "ctype=?", new String[]{ctype});
	}
	
	/**
	 * Removes one item's favourite for a given user, matched by ref_id, ctype and user_id as text.
	 */
	public void deleteCollectDBByItemIdAndType(String item_id,String type,String user_id){
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.delete("lms_collections", "ref_id=? and ctype=? and user_id=?", new String[]{item_id,type,user_id});
	}
	
	/**
	 * Clears all favourites inside a transaction. A failure rolls back and propagates, since
	 * nothing is caught.
	 */
	public void deleteCollectDB() {
		SQLiteDatabase db = openHelper.getReadableDatabase();
		db.beginTransaction();
		try {
			db.delete("lms_collections", null, null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	// --------------------------------  lms收藏　end --------------------------------------------------
	
	
	
	
	// --------------------------------  lms下载　begin --------------------------------------------------
	
	/**
	 * 保存下载文件
	 */
	public void saveCoursewareFile(CoursewareFile courseWareFile){
		// Upserts a download record keyed by wareId and the ExamApplication userId, with
		// getCoursewareFileByWareId deciding the branch. Exceptions are printed and swallowed.
		try{
			SQLiteDatabase db = openHelper.getWritableDatabase();
			if(getCoursewareFileByWareId(courseWareFile.getWareId()) != null){
				updateCoursewareFile(courseWareFile);
			}else{
				String sql = "INSERT INTO lms_courseware_file(wareId,filePath,fileSavePath,completeSize,fileSize,isDownload,userId,isError)VALUES(?,?,?,?,?,?,?,?)";
				db.execSQL(sql,new Object[]{courseWareFile.getWareId(),courseWareFile.getFilePath(),courseWareFile.getFileSavePath(),courseWareFile.getCompleteSize(),courseWareFile.getFileSize(),courseWareFile.getIsDownload(),courseWareFile.getUserId(),courseWareFile.getIsError()});
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新下载
	 */
	public void updateCoursewareFile(CoursewareFile courseWareFile){
		// wareId and filePath are written only when non-empty, but the save path, sizes, download
		// flag, userId and error flag are always overwritten. So a bean carrying completeSize 0
		// resets the stored size to 0. Rows are matched by wareId and the ExamApplication userId,
		// while the userId column is set from the bean.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		String whereClause = "wareId=? and userId=?";
		ContentValues cv = new ContentValues();
		if(!StringUtils.isEmpty(courseWareFile.getWareId())){
			cv.put("wareId", courseWareFile.getWareId());
		}
		if(!StringUtils.isEmpty(courseWareFile.getFilePath())){
			cv.put("filePath", courseWareFile.getFilePath());
		}
		cv.put("fileSavePath", courseWareFile.getFileSavePath());
		cv.put("completeSize", courseWareFile.getCompleteSize());
		cv.put("fileSize", courseWareFile.getFileSize());
		cv.put("isDownload", courseWareFile.getIsDownload());
		cv.put("userId", courseWareFile.getUserId());
		cv.put("isError", courseWareFile.getIsError());
		db.update("lms_courseware_file", cv, whereClause, new String[]{courseWareFile.getWareId(), String.valueOf(ExamApplication.getInstance().userId)});
	}
	
	/**
	 * 根据wareId查询
	 */
	public CoursewareFile getCoursewareFileByWareId(String wareId){
		// Returns the current user's record for this wareId, or null. The cursor is closed in
		// finally on every path.
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		Cursor cursor = null;
		CoursewareFile courseWareFile = null;
		try{
			cursor = sqlDB.rawQuery("select * from lms_courseware_file where wareId=? and userId=?",new String[]{wareId,String.valueOf(ExamApplication.getInstance().userId)});
			if(cursor != null && cursor.moveToFirst()){
				courseWareFile = new CoursewareFile();
				courseWareFile.setId(cursor.getInt(cursor.getColumnIndex("id")));
				courseWareFile.setWareId(cursor.getString(cursor.getColumnIndex("wareId")));
				courseWareFile.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
				courseWareFile.setFileSavePath(cursor.getString(cursor.getColumnIndex("fileSavePath")));
				courseWareFile.setCompleteSize(cursor.getInt(cursor.getColumnIndex("completeSize")));
				courseWareFile.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
				courseWareFile.setIsDownload(cursor.getInt(cursor.getColumnIndex("isDownload")));
				courseWareFile.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
				courseWareFile.setIsError(cursor.getInt(cursor.getColumnIndex("isError")));
				cursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return courseWareFile;
	}
	
	/**
	 * Lists the current user's download records whose isDownload equals the argument, which is
	 * bound as text, so 1 becomes "1".
	 */
	public ArrayList<CoursewareFile> getCourseWareFileList(int isDownload){
		ArrayList<CoursewareFile> listCoursewareFile = new ArrayList<CoursewareFile>();
		Cursor cursor = null;
		// A new object is created for each row, so this single variable declared outside the loop
		// never makes list entries share one instance.
		CoursewareFile courseWareFile = null;
		SQLiteDatabase db = openHelper.getReadableDatabase();
		try{
			cursor = db.rawQuery("select * from lms_courseware_file where isDownload=? and userId=?", new String[]{String.valueOf(isDownload),String.valueOf(ExamApplication.getInstance().userId)});
			if(cursor != null){
				while(cursor.moveToNext()){
					courseWareFile = new CoursewareFile();
					courseWareFile.setId(cursor.getInt(cursor.getColumnIndex("id")));
					courseWareFile.setWareId(cursor.getString(cursor.getColumnIndex("wareId")));
					courseWareFile.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
					courseWareFile.setFileSavePath(cursor.getString(cursor.getColumnIndex("fileSavePath")));
					courseWareFile.setCompleteSize(cursor.getInt(cursor.getColumnIndex("completeSize")));
					courseWareFile.setFileSize(cursor.getInt(cursor.getColumnIndex("fileSize")));
					courseWareFile.setIsDownload(cursor.getInt(cursor.getColumnIndex("isDownload")));
					courseWareFile.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
					courseWareFile.setIsError(cursor.getInt(cursor.getColumnIndex("isError")));
					listCoursewareFile.add(courseWareFile);
				}
				cursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return listCoursewareFile;
	}
	
	/**
	 * Removes one record of the current user only; nothing is caught.
	 */
	public void deleteCourseWareFileByWareId(String wareId){
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		sqlDB.delete("lms_courseware_file", "wareId=? and userId=?", new String[]{wareId,String.valueOf(ExamApplication.getInstance().userId)});
	}
	
	/**
	 * Clears the download records of every user.
	 */
	public void deleteCourseWareFile(){
		SQLiteDatabase sqlDB = openHelper.getReadableDatabase();
		sqlDB.delete("lms_courseware_file", null, null);
	}
	
	// --------------------------------  lms下载　end --------------------------------------------------
	
	
}
