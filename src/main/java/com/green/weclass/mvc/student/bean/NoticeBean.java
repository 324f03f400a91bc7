package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 
 * <br>类描述:公告Beans
 * <br>功能详细描述:
 *
 */
public class NoticeBean extends BaseBean {
    /**
     * 公告主键
     */
    private String notice_id;
    /**
     * 公告主题
     */
    private String tzggbt;
    /**
     * 发布时间
     */
    private String fbsj;
    /**
     * 发布人
     */
    private String fbr;
    /**
     * 公告内容
     */
    private String tzggnr;
    /**
     * 单位名称
     */
    private String dwmc;
    /**
     * Getter method for property <tt>notice_id</tt>.
     *
     * @return property value of notice_id
     */
    public String getNotice_id() {
        return notice_id;
    }

    /**
     * Setter method for property <tt>notice_id</tt>.
     *
     * @param notice_id value to be assigned to property notice_id
     */
    public void setNotice_id(String notice_id) {
        // notice_id is a plain settable String, so nothing here prevents two beans from sharing
        // one id.
        this.notice_id = notice_id;
    }

    /**
     * Getter method for property <tt>tzggbt</tt>.
     *
     * @return property value of tzggbt
     */
    public String getTzggbt() {
        return tzggbt;
    }

    /**
     * Setter method for property <tt>tzggbt</tt>.
     *
     * @param tzggbt value to be assigned to property tzggbt
     */
    public void setTzggbt(String tzggbt) {
        this.tzggbt = tzggbt;
    }

    /**
     * Getter method for property <tt>fbsj</tt>.
     *
     * @return property value of fbsj
     */
    public String getFbsj() {
        // fbsj is an unparsed string with no date format enforced.
        return fbsj;
    }

    /**
     * Setter method for property <tt>fbsj</tt>.
     *
     * @param fbsj value to be assigned to property fbsj
     */
    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    /**
     * Getter method for property <tt>fbr</tt>.
     *
     * @return property value of fbr
     */
    public String getFbr() {
        return fbr;
    }

    /**
     * Setter method for property <tt>fbr</tt>.
     *
     * @param fbr value to be assigned to property fbr
     */
    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    /**
     * Getter method for property <tt>tzggnr</tt>.
     *
     * @return property value of tzggnr
     */
    public String getTzggnr() {
        return tzggnr;
    }

    /**
     * Setter method for property <tt>tzggnr</tt>.
     *
     * @param tzggnr value to be assigned to property tzggnr
     */
    public void setTzggnr(String tzggnr) {
        // The content is stored exactly as received, and no markup is stripped or escaped in this
        // bean.
        this.tzggnr = tzggnr;
    }

    /**
     * Getter method for property <tt>dwmc</tt>.
     *
     * @return property value of dwmc
     */
    public String getDwmc() {
        return dwmc;
    }

    /**
     * Setter method for property <tt>dwmc</tt>.
     *
     * @param dwmc value to be assigned to property dwmc
     */
    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }
	/**
	 * url is declared below its accessors. Field position does not matter in Java, and like the
	 * other fields it is null until set.
	 */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	private String url;
}
