/*
 * Holds one record as public fields with no accessors, so callers read and assign them directly.
 * Every field, including the yp list of PictureBean, starts null.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

import java.util.List;

public class ZhxyLyjcBean extends BaseBean {
    public String jcjgmc;

    public String  sjid;
    public String  jcsj;
    public String  lx;
    public String  jczt;
    public String  jcjg;
    public String  lysj;

    public List<PictureBean> yp;

}
