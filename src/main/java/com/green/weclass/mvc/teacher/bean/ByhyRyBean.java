/*
 * Pairs a department name with a user name as one entry of the CHLIST and DHLIST lists in
 * ByhyBean; both strings are null until set.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ByhyRyBean extends BaseBean
{
    private String DEPT_NAME;//部门名称
    private String USER_NAME;//用户名称

    public String getDEPT_NAME()
    {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME)
    {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getUSER_NAME()
    {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME)
    {
        this.USER_NAME = USER_NAME;
    }
}
