/*
 * Describes one row of ZhxyOATgBeanResult, extending BaseBean, with three strings (realname,
 * createTime and noticeTitle); createTime stays plain text here.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyOATgBean extends BaseBean {

    private String realname;
    private String createTime;
    private String noticeTitle;

    public String getRealname() {
        return realname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }
}
