/*
 * Response wrapper carrying a success flag, a single ssmc string, a list of DataDictionary entries
 * in ptzt and a msg.
 */
package com.green.weclass.mvc.student.bean;

import java.util.List;

public class ZhxySsBeanResult {

    private boolean success;
    private String ssmc;
    private List<DataDictionary> ptzt;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getSsmc() {
        return ssmc;
    }

    public List<DataDictionary> getPtzt() {
        return ptzt;
    }

    public String getMsg() {
        return msg;
    }
}
