/*
 * Holds one courseware item of a course for one user as a serializable bean, together with the
 * table and column names used to store such items. The COL_ constants give column names to
 * database code, while the private fields and their accessors carry the values; nothing in this
 * class links a constant to a field. CoursewareListResult fills wareId, title, courseId, userId,
 * videourl, progress, videosize, location and cw_type from a server list and leaves the rest at
 * their defaults.
 */
package com.android.learning.bean;

import java.io.Serializable;

public final class CoursewareDB implements Serializable {
	/**
	 * Table that holds these rows; each column constant below names one of its columns.
	 */
	public static final String TABLE_NAME = "lms_course_ware";
	/**
	 * ID
	 */
	public static final String COL_ID = "id";
	/**
	 * 課程ID
	 */
	public static final String COL_COURSE_ID = "course_id";
	/**
	 * 用戶ID
	 */
	public static final String COL_USER_ID = "userId";
	/**

	 * 标题
	 */
	public static final String COL_TITLE = "title";
	/**
	 * 视频url
	 */
	public static final String COL_VIDEO_URL = "video_url";
	/**
	 * 视频大小
	 */
	public static final String COL_VIDEO_SIZE = "video_size";
	/**
	 * 已下载视频大小
	 */
	public static final String COL_DOWN_SIZE = "download_size";
	/**
	 * 视频时长
	 */
	public static final String COL_VIDEO_DURATION = "video_duration";
	/**
	 * 上次播放视频时长
	 */
	public static final String COL_LAST_PLAY_TIME = "last_play_duration";
	/**
	 * 视频下载状态
	 */
	public static final String COL_DOWN_STATUS = "download_status";
	/**
	 * 视频保存位置
	 */
	public static final String COL_DOWN_SAVEDIR = "video_savedir";
	/**
	 * 视频 创建时间
	 */
	public static final String COL_VIDEO_CREATETIME = "video_create_at";
	/**
	 * 最后一次视频更新时间
	 */
	public static final String COL_VIDEO_MODIFYTIME = "video_modify_at";
	/**
	 * 課件ID
	 */
	public static final String COL_WARE_ID = "ware_id";
	public static final String COL_PROGRESS = "progress";
	public static final String COL_UPLOAD_FLAG = "upload_flag";
	public static final String COL_ATTEMPT = "attempt";
	public static final String COL_START_TIME = "start_time";
	public static final String COL_DESC = "desc";
	/**
	 * No constant in this class names a column for location or startDuration, and start_time is a
	 * column name distinct from the startDuration field, so check the database code before
	 * assuming a mapping.
	 */
	public static final String COL_CW_TYPE = "cw_type";

	/**
	 * Fixed serial version; changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 4389406916541199703L;

	/**
	 * Row key; the list parser never sets it, so items built from a server list keep 0 here and
	 * carry the server's item id in wareId instead.
	 */
	private int id;
	private String courseId;
	private String wareId;
	/**
	 * Kept as an int here, while ExamInfoDB keeps its user id as a String.
	 */
	private int userId;
	private String title;
	private String videourl;
	/**
	 * Sizes are int, so values above Integer.MAX_VALUE cannot be held; CoursewareFile keeps its
	 * sizes as long.
	 */
	private int videosize;
	private int downloadsize;
	private int videoduration;
	private int lastPlayDuration;
	private int downloadstatus;
	private String videosavedir;
	private String createtime;
	private String modifytime;
	/**
	 * progress, upload_flag and attempt start at 0, so a new object reads 0 until set; the list
	 * parser overwrites progress with the server value, or 0 when the key is absent.
	 */
	private int progress=0;
	private int upload_flag = 0;
	/**
	 * Set from the server's location value by the list parser, with 0 when absent.
	 */
	private int location;
	private int attempt = 0;
	private int startDuration;
	private String desc;
	private String cw_type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public int getVideosize() {
		return videosize;
	}

	public void setVideosize(int videosize) {
		this.videosize = videosize;
	}

	public int getDownloadsize() {
		return downloadsize;
	}

	public void setDownloadsize(int downloadsize) {
		this.downloadsize = downloadsize;
	}

	public int getVideoduration() {
		return videoduration;
	}

	public void setVideoduration(int videoduration) {
		this.videoduration = videoduration;
	}

	public int getLastPlayDuration() {
		return lastPlayDuration;
	}

	public void setLastPlayDuration(int lastPlayDuration) {
		this.lastPlayDuration = lastPlayDuration;
	}

	public int getDownloadstatus() {
		return downloadstatus;
	}

	public void setDownloadstatus(int downloadstatus) {
		this.downloadstatus = downloadstatus;
	}

	public String getVideosavedir() {
		return videosavedir;
	}

	public void setVideosavedir(String videosavedir) {
		this.videosavedir = videosavedir;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getWareId() {
		return wareId;
	}

	public void setWareId(String wareId) {
		this.wareId = wareId;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getUpload_flag() {
		return upload_flag;
	}

	public void setUpload_flag(int upload_flag) {
		this.upload_flag = upload_flag;
	}

	public int getAttempt() {
		return attempt;
	}

	public void setAttempt(int attempt) {
		this.attempt = attempt;
	}

	public int getStartDuration() {
		return startDuration;
	}

	public void setStartDuration(int startDuration) {
		this.startDuration = startDuration;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {

		this.location = location;
	}

	public String getCw_type() {
		return cw_type;
	}

	public void setCw_type(String cw_type) {
		this.cw_type = cw_type;
	}

}
