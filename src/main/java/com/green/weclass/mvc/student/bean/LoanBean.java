package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类描述: 贷款实体类
 * <br>功能详细描述:
 *
 */
public class LoanBean extends BaseBean {
    
    /**
     * 贷款申请年月
     */
    private String dksqny;
    /**
     * 贷款合同号
     */
    private String dkhth;
    /**
     * 贷款总金额
     */
    private String dkzje;
    /**
     * 贷款学费年数
     */
    private String dkxfns;
    /**
     * 申请还款人
     */
    private String sqhkr;
    /**
     * 还款转账人
     */
    private String hkzzr;
    /**
     * 贷款银行
     */
    private String dkyh;
    /**
     * qyr, yll and zqnx are plain strings passed through unchanged, like the other loan fields.
     */
    private String qyr;
    private String yll;
    /**
     * 还款方式
     */
    private String hkfs;
    /**
     * 担保方式
     */
    private String dbfs;
    private String zqnx;
    /**
     * 还款日期
     */
    private String hdrq;
    /**
     * Getter method for property <tt>dksqny</tt>.
     *
     * @return property value of dksqny
     */
    public String getDksqny() {
        return dksqny;
    }
    /**
     * Setter method for property <tt>dksqny</tt>.
     *
     * @param dksqny value to be assigned to property dksqny
     */
    public void setDksqny(String dksqny) {
        this.dksqny = dksqny;
    }
    /**
     * Getter method for property <tt>dkhth</tt>.
     *
     * @return property value of dkhth
     */
    public String getDkhth() {
        return dkhth;
    }
    /**
     * Setter method for property <tt>dkhth</tt>.
     *
     * @param dkhth value to be assigned to property dkhth
     */
    public void setDkhth(String dkhth) {
        this.dkhth = dkhth;
    }
    /**
     * Getter method for property <tt>dkzje</tt>.
     *
     * @return property value of dkzje
     */
    public String getDkzje() {
        // dkzje is text, so no rounding or currency handling happens here. For example, "5000.00"
        // comes back exactly as stored.
        return dkzje;
    }
    /**
     * Setter method for property <tt>dkzje</tt>.
     *
     * @param dkzje value to be assigned to property dkzje
     */
    public void setDkzje(String dkzje) {
        this.dkzje = dkzje;
    }
    /**
     * Getter method for property <tt>dkxfns</tt>.
     *
     * @return property value of dkxfns
     */
    public String getDkxfns() {
        return dkxfns;
    }
    /**
     * Setter method for property <tt>dkxfns</tt>.
     *
     * @param dkxfns value to be assigned to property dkxfns
     */
    public void setDkxfns(String dkxfns) {
        this.dkxfns = dkxfns;
    }
    /**
     * Getter method for property <tt>sqhkr</tt>.
     *
     * @return property value of sqhkr
     */
    public String getSqhkr() {
        return sqhkr;
    }
    /**
     * Setter method for property <tt>sqhkr</tt>.
     *
     * @param sqhkr value to be assigned to property sqhkr
     */
    public void setSqhkr(String sqhkr) {
        this.sqhkr = sqhkr;
    }
    /**
     * Getter method for property <tt>hkzzr</tt>.
     *
     * @return property value of hkzzr
     */
    public String getHkzzr() {
        return hkzzr;
    }
    /**
     * Setter method for property <tt>hkzzr</tt>.
     *
     * @param hkzzr value to be assigned to property hkzzr
     */
    public void setHkzzr(String hkzzr) {
        this.hkzzr = hkzzr;
    }
    /**
     * Getter method for property <tt>dkyh</tt>.
     *
     * @return property value of dkyh
     */
    public String getDkyh() {
        return dkyh;
    }
    /**
     * Setter method for property <tt>dkyh</tt>.
     *
     * @param dkyh value to be assigned to property dkyh
     */
    public void setDkyh(String dkyh) {
        this.dkyh = dkyh;
    }
    /**
     * Getter method for property <tt>qyr</tt>.
     *
     * @return property value of qyr
     */
    public String getQyr() {
        return qyr;
    }
    /**
     * Setter method for property <tt>qyr</tt>.
     *
     * @param qyr value to be assigned to property qyr
     */
    public void setQyr(String qyr) {
        this.qyr = qyr;
    }
    /**
     * Getter method for property <tt>yll</tt>.
     *
     * @return property value of yll
     */
    public String getYll() {
        return yll;
    }
    /**
     * Setter method for property <tt>yll</tt>.
     *
     * @param yll value to be assigned to property yll
     */
    public void setYll(String yll) {
        this.yll = yll;
    }
    /**
     * Getter method for property <tt>hkfs</tt>.
     *
     * @return property value of hkfs
     */
    public String getHkfs() {
        return hkfs;
    }
    /**
     * Setter method for property <tt>hkfs</tt>.
     *
     * @param hkfs value to be assigned to property hkfs
     */
    public void setHkfs(String hkfs) {
        this.hkfs = hkfs;
    }
    /**
     * Getter method for property <tt>dbfs</tt>.
     *
     * @return property value of dbfs
     */
    public String getDbfs() {
        return dbfs;
    }
    /**
     * Setter method for property <tt>dbfs</tt>.
     *
     * @param dbfs value to be assigned to property dbfs
     */
    public void setDbfs(String dbfs) {
        this.dbfs = dbfs;
    }
    /**
     * Getter method for property <tt>zqnx</tt>.
     *
     * @return property value of zqnx
     */
    public String getZqnx() {
        return zqnx;
    }
    /**
     * Setter method for property <tt>zqnx</tt>.
     *
     * @param zqnx value to be assigned to property zqnx
     */
    public void setZqnx(String zqnx) {
        this.zqnx = zqnx;
    }
    /**
     * Getter method for property <tt>hdrq</tt>.
     *
     * @return property value of hdrq
     */
    public String getHdrq() {
        return hdrq;
    }
    /**
     * Setter method for property <tt>hdrq</tt>.
     *
     * @param hdrq value to be assigned to property hdrq
     */
    public void setHdrq(String hdrq) {
        this.hdrq = hdrq;
    }
    /**
     * Once the thirteen-argument constructor is declared, the implicit default constructor no
     * longer exists. This one keeps no-argument creation possible and leaves all fields null.
     */
    public LoanBean()
    {
    	
    }
    /**
     * All thirteen parameters are Strings, so the compiler cannot catch two swapped arguments.
     * Callers must follow this exact order, which matches the field declaration order.
     */
    public LoanBean(String dksqny, String dkhth, String dkzje, String dkxfns,
			String sqhkr, String hkzzr, String dkyh, String qyr, String yll,
			String hkfs, String dbfs, String zqnx, String hdrq) {
		// This runs BaseBean's no-argument constructor before any field here is assigned.
		super();
		this.dksqny = dksqny;
		this.dkhth = dkhth;
		this.dkzje = dkzje;
		this.dkxfns = dkxfns;
		this.sqhkr = sqhkr;
		this.hkzzr = hkzzr;
		this.dkyh = dkyh;
		this.qyr = qyr;
		this.yll = yll;
		this.hkfs = hkfs;
		this.dbfs = dbfs;
		this.zqnx = zqnx;
		this.hdrq = hdrq;
	}
	/**
	 * All thirteen fields are printed in declaration order, and a null field prints as the text
	 * null, e.g. dkzje=null. The leading label is a fixed literal, so renaming the class does not
	 * change it.
	 */
	@Override
    public String toString()
    {
        return "GrantBean [dksqny=" + dksqny + ", dkhth=" + dkhth + ", dkzje=" + dkzje
            + ", dkxfns=" + dkxfns + ", sqhkr=" + sqhkr + ", hkzzr=" + hkzzr + ", dkyh="
            + dkyh + ", qyr=" + qyr + ", yll=" + yll + ", hkfs=" + hkfs + ", dbfs=" + dbfs
            + ", zqnx=" + zqnx + ", hdrq=" + hdrq + "]";
    }

}
