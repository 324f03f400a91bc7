/*
 * Holds a reply as a code string and the ZhxyZxfwGwcyFjBean entries, with no page size.
 */
package com.green.weclass.mvc.teacher.bean;

import java.util.List;

public class ZhxyZxfwGwcyFjBeanResult {

    private String code;
    private List<ZhxyZxfwGwcyFjBean> result;

    public String getCode() {
        return code;
    }

    public List<ZhxyZxfwGwcyFjBean> getResult() {
        return result;
    }
}
