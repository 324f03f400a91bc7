/*
 * Describes one collected item by its type, ref_id, title and scsj, all Strings with getters only,
 * on top of what BaseBean holds.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class MyCollectBean extends BaseBean {

    private String type;
    private String ref_id;
    private String title;
    private String scsj;

    public String getType() {
        return type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getTitle() {
        return title;
    }

    public String getScsj() {
        return scsj;
    }
}
