/*
 * Holds one offline mail session entry: the session's student number, the session type, contact
 * information and the real name. All four are strings exposed through plain getters and setters
 * with no validation.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * <br>类名: OfflineSessionBean
 * <br>描述: (办公) 离线邮件会话数据
 * <br>功能: (办公) 离线邮件会话数据
 *
 */
public class OfflineSessionBean extends BaseBean {
	/**
	 * 会话学工号
	 */
	private String hh_xgh;
	/**
	 * 会话类型
	 */
	private String hhlx;
	/**
	 * 联系信息
	 */
	private String lxxx;
	/**
	 * 真实姓名
	 */
	private String real_name;
	

	public String getHh_xgh() {
		return hh_xgh;
	}
	public void setHh_xgh(String hh_xgh) {
		this.hh_xgh = hh_xgh;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	/**
	 * The session type is free text; this class defines no set of allowed values.
	 */
	public String getHhlx() {
		return hhlx;
	}
	public void setHhlx(String hhlx) {
		this.hhlx = hhlx;
	}
	public String getLxxx() {
		return lxxx;
	}
	public void setLxxx(String lxxx) {
		this.lxxx = lxxx;
	}

	
}
