package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/**
 * <br>类描述: 拾物信息实体类
 * <br>功能详细描述:
 *
 */
public class LostOrFoundBean extends BaseBean {
    /**
     * 详情
     */
    private String bz;
    /**
     * The setter keeps the given list reference, so this bean and its caller share one list. The
     * field stays null when no pictures were set, so readers must handle null as well as an empty
     * list.
     */
    private List<PictureBean> losttp;
    /**
     * 寻获地点
     */
    private String dsdd;
    /**
     * 物品名称
     */
    private String dswpmc;
    /**
     * 寻获时间
     */
    private String dssj;
    /**
     * 拾物类型
     */
    private String lx;
    /**
     * 创建时间
     */
    private String cjsj;
    /**
     * 联系人
     */
    private String lxr;
    /**
     * 联系电话
     */
    private String lxdh;
    /**
     * 创建人
     */
    private String cjr;
   
    /**
     * Getter method for property <tt>lx</tt>.
     *
     * @return property value of lx
     */
    public String getLx() {
        return lx;
    }
    /**
     * Setter method for property <tt>lx</tt>.
     *
     * @param lx value to be assigned to property lx
     */
    public void setLx(String lx) {
        // lx holds the type as free text, and no set of allowed values is enforced here.
        this.lx = lx;
    }
    /**
     * Getter method for property <tt>dswpmc</tt>.
     *
     * @return property value of dswpmc
     */
    public String getDswpmc() {
        return dswpmc;
    }
    /**
     * Setter method for property <tt>dswpmc</tt>.
     *
     * @param dswpmc value to be assigned to property dswpmc
     */
    public void setDswpmc(String dswpmc) {
        this.dswpmc = dswpmc;
    }
    /**
     * Getter method for property <tt>bz</tt>.
     *
     * @return property value of bz
     */
    public String getBz() {
        return bz;
    }
    /**
     * Setter method for property <tt>bz</tt>.
     *
     * @param bz value to be assigned to property bz
     */
    public void setBz(String bz) {
        this.bz = bz;
    }
    /**
     * Getter method for property <tt>dsdd</tt>.
     *
     * @return property value of dsdd
     */
    public String getDsdd() {
        return dsdd;
    }
    /**
     * Setter method for property <tt>dsdd</tt>.
     *
     * @param dsdd value to be assigned to property dsdd
     */
    public void setDsdd(String dsdd) {
        this.dsdd = dsdd;
    }
    /**
     * Getter method for property <tt>dssj</tt>.
     *
     * @return property value of dssj
     */
    public String getDssj() {
        // dssj is an unparsed string, so no date format is assumed or checked.
        return dssj;
    }
    /**
     * Setter method for property <tt>dssj</tt>.
     *
     * @param dssj value to be assigned to property dssj
     */
    public void setDssj(String dssj) {
        this.dssj = dssj;
    }
    /**
     * Getter method for property <tt>cjsj</tt>.
     *
     * @return property value of cjsj
     */
    public String getCjsj() {
        // cjsj is likewise stored as raw text with no format check.
        return cjsj;
    }
    /**
     * Setter method for property <tt>cjsj</tt>.
     *
     * @param cjsj value to be assigned to property cjsj
     */
    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }
    /**
     * Getter method for property <tt>lxr</tt>.
     *
     * @return property value of lxr
     */
    public String getLxr() {
        return lxr;
    }
    /**
     * Setter method for property <tt>lxr</tt>.
     *
     * @param lxr value to be assigned to property lxr
     */
    public void setLxr(String lxr) {
        this.lxr = lxr;
    }
    /**
     * Getter method for property <tt>lxdh</tt>.
     *
     * @return property value of lxdh
     */
    public String getLxdh() {
        // The phone number is kept as a String, which preserves leading zeros and symbols such as
        // + that a numeric type would lose.
        return lxdh;
    }
    /**
     * Setter method for property <tt>lxdh</tt>.
     *
     * @param lxdh value to be assigned to property lxdh
     */
    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
    /**
     * Getter method for property <tt>cjr</tt>.
     *
     * @return property value of cjr
     */
    public String getCjr() {
        return cjr;
    }
    /**
     * Setter method for property <tt>cjr</tt>.
     *
     * @param cjr value to be assigned to property cjr
     */
    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    /**
     * Getter method for property <tt>losttp</tt>.
     *
     * @return property value of losttp
     */
    public List<PictureBean> getLosttp() {
        return losttp;
    }

    /**
     * Setter method for property <tt>losttp</tt>.
     *
     * @param losttp value to be assigned to property losttp
     */
    public void setLosttp(List<PictureBean> losttp) {
        // The list is stored without copying, and passing null leaves the field null.
        this.losttp = losttp;
    }
}
