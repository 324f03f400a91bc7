/*
 * Describes one letter in detail: its text, title, time, sender, receiver and the list of its
 * attachments. The letter's own fields have getters only. The one state that can change is each
 * attachment's download flag in MailfjlistEntity.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

import com.green.weclass.mvc.base.BaseBean;

public class MailDetailsBean extends BaseBean {

    private String context;
    private String title;
    private String time;
    private String sender;
    private String receiver;
    private List<MailfjlistEntity> mailfjlist;

    public String getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public List<MailfjlistEntity> getMailfjlist() {
        return mailfjlist;
    }

    /**
     * An attachment of a letter; download says whether its file is already on the device.
     */
    public static class MailfjlistEntity extends FjlistEntity {

        private boolean download;

        public boolean isDownload() {
            return download;
        }

        /**
         * The only setter in this file, so the letter itself cannot be changed through it, only
         * this flag on one attachment.
         */
        public void setDownload(boolean download) {
            this.download = download;
        }
    }
}
