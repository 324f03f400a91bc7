/*
 * Holds six string fields whose names are all in capitals, with accessors that repeat those
 * capitals, such as getKQR and setKQR.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyKqqkBean extends BaseBean{

    /**
     * Because the accessors keep the capitals exactly (getKQJG, getNAME and so on), renaming a
     * field without renaming its accessors breaks that match.
     */
    private String KQR;
    private String KQJG;
    private String NAME;
    private String KQLX;
    private String SJLX;
    private String GH;

    public String getKQR() {
        return KQR;
    }

    public void setKQR(String KQR) {
        this.KQR = KQR;
    }

    public String getKQJG() {
        return KQJG;
    }

    public void setKQJG(String KQJG) {
        this.KQJG = KQJG;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getKQLX() {
        return KQLX;
    }

    public void setKQLX(String KQLX) {
        this.KQLX = KQLX;
    }

    public String getSJLX() {
        return SJLX;
    }

    public void setSJLX(String SJLX) {
        this.SJLX = SJLX;
    }

    public String getGH() {
        return GH;
    }

    public void setGH(String GH) {
        this.GH = GH;
    }
}
