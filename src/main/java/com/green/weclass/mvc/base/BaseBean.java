/*
 * Holds the fields shared by list items: an id, a selection status and sort letters used for index
 * grouping. It is Serializable, so instances can be written by Java serialization.
 */
package com.green.weclass.mvc.base;

import java.io.Serializable;

/**
 * 基本的数据Bean
 *
 */
public class BaseBean implements Serializable {
    /**
     * 主键
     */
    protected String id;

    /**
     * 选中状态值
     */
    protected int selectStatus = getDefStatus();

    /**
     * 显示首字母
     */
    protected String sortLetters;
    protected String sortLettersAll;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getSortLettersAll() {
        return sortLettersAll;
    }

    public void setSortLettersAll(String sortLettersAll) {
        this.sortLettersAll = sortLettersAll;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Called from the selectStatus field initializer during construction, before any subclass
     * fields are set. An override must therefore return a constant rather than read subclass
     * state. 16 matches the unselected value used by BaseRecyclerAdapter.
     */
    protected int getDefStatus() {
        return 16;
    }
}
