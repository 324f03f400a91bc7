/*
 * Wraps a paged list answer of SecondReply entries with its status code and page size, all
 * read-only.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class SecondReplyResult {

    private String code;
    private List<SecondReply> result;
    private int pagesize;

    public String getCode() {
        return code;
    }

    public List<SecondReply> getResult() {
        return result;
    }

    public int getPagesize() {
        return pagesize;
    }
}
