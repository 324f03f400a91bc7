/*
 * Holds one step of a review timeline, with its status code, review time, message text and step
 * title, for ShztAdapter.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh;

class QjShStatus {
    public String code;
    public String shsj;
    public String content;

    public String title;


    public QjShStatus(String code, String shsj, String content, String title) {
        this.code = code;
        this.shsj = shsj;
        this.content = content;
        this.title = title;
    }
}
