/*
 * Holds two String properties, bwmc and bwtb. Each is returned exactly as stored and is null until
 * its setter runs.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyRcjcJcxBean extends BaseBean {
    private String bwmc;
    private String bwtb;

    public String getBwmc() {
        return bwmc;
    }

    public void setBwmc(String bwmc) {
        this.bwmc = bwmc;
    }

    public String getBwtb() {
        return bwtb;
    }

    public void setBwtb(String bwtb) {
        this.bwtb = bwtb;
    }
}
