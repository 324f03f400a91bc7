/*
 * Carries the usage summary of a network disk: total and used capacity, plus the space taken by
 * documents, video, music, pictures, other files and the recycle bin. Every size is a string with
 * a plain getter and setter, so this class applies no unit, format or arithmetic.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述: 网盘主页网络硬盘bean
 * <br>功能详细描述:
 * 
 */
public class NetWebsiteDetailBean extends BaseBean {
	/**
	 * 网盘总容量
	 */
	private String net_size;
	/**
	 * 网盘已用容量
	 */
	private String net_use_size;
	/**
	 * 文档占用容量
	 */
	private String net_doc_size;
	/**
	 * 视频占用容量
	 */
	private String net_video_size;
	/**
	 * 音乐占用容量
	 */
	private String net_music_size;
	/**
	 * 图片占用容量
	 */
	private String net_picture_size;
	/**
	 * 其他占用容量
	 */
	private String net_other_size;
	/**
	 * 回收占用容量
	 */
	private String net_trash_size;

	public String getNet_size() {
		return net_size;
	}

	public void setNet_size(String net_size) {
		this.net_size = net_size;
	}

	/**
	 * Nothing here checks that the used capacity stays within the total, or that the per-category
	 * sizes add up to it; any such relation holds only if whoever sets the values keeps it.
	 */
	public String getNet_use_size() {
		return net_use_size;
	}

	public void setNet_use_size(String net_use_size) {
		this.net_use_size = net_use_size;
	}

	public String getNet_doc_size() {
		return net_doc_size;
	}

	public void setNet_doc_size(String net_doc_size) {
		this.net_doc_size = net_doc_size;
	}

	public String getNet_video_size() {
		return net_video_size;
	}

	public void setNet_video_size(String net_video_size) {
		this.net_video_size = net_video_size;
	}

	public String getNet_music_size() {
		return net_music_size;
	}

	public void setNet_music_size(String net_music_size) {
		this.net_music_size = net_music_size;
	}

	public String getNet_picture_size() {
		return net_picture_size;
	}

	public void setNet_picture_size(String net_picture_size) {
		this.net_picture_size = net_picture_size;
	}

	public String getNet_other_size() {
		return net_other_size;
	}

	public void setNet_other_size(String net_other_size) {
		this.net_other_size = net_other_size;
	}

	/**
	 * The recycle bin size is held on its own, and this class does not decide whether it counts
	 * toward the used total.
	 */
	public String getNet_trash_size() {
		return net_trash_size;
	}

	public void setNet_trash_size(String net_trash_size) {
		this.net_trash_size = net_trash_size;
	}
}
