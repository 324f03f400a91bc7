package com.android.learning.bean;

/**
 * A notice (bulletin), a row of lms_notice: the fields of a news item.
 */
public class NoticeInfo extends NewsInfo {

	private static final long serialVersionUID = 1L;
}
