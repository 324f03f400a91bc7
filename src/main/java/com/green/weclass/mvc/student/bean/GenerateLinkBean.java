/*
 * Holds the shareUrl and sharePassword strings from a link-generation answer, read through getters
 * only.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class GenerateLinkBean extends BaseBean {

    private String shareUrl;
    private String sharePassword;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePassword() {
        return sharePassword;
    }
}
