/*
 * Holds one picture's name (tpmc) and address (tpdz), filled from a split string-array entry in
 * XsalDescActivity and shown by its adapter.
 */
package com.green.weclass.mvc.demo;

import com.green.weclass.mvc.base.BaseBean;

public class TpzsBean extends BaseBean {
    private String tpmc; //图片名称
    private String tpdz; //图片地址

    public String getTpmc() {
        return tpmc;
    }

    public void setTpmc(String tpmc) {
        this.tpmc = tpmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }
}
