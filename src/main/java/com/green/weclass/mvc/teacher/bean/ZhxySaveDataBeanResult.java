/*
 * Holds a reply for one item as a success flag, a message, an imageUrl string and a single
 * ZhxySaveDataBean held under the name rows, not a list.
 */
package com.green.weclass.mvc.teacher.bean;

public class ZhxySaveDataBeanResult {

    private boolean success;
    private String msg;
    private String imageUrl;
    private ZhxySaveDataBean rows;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ZhxySaveDataBean getRows() {
        return rows;
    }
}
