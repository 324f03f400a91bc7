/*
 * Holds two string fields, pjlcmc and pjsjd, each with a plain getter and setter and no default.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/*
* 评教轮次名称与评教时间段
*/
public class WspjLcBean extends BaseBean{


    private String pjlcmc;
    private String pjsjd;

    public String getPjlcmc() {
        return pjlcmc;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }

    public String getPjsjd() {
        return pjsjd;
    }

    public void setPjsjd(String pjsjd) {
        this.pjsjd = pjsjd;
    }
}
