/*
 * Holds a group made of zbh and zmc strings plus its ContactsGroupItemBean children. The children
 * list is stored and returned by reference, so a caller editing the returned list edits this
 * group.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class ContactsGroupBean extends BaseBean {
	private String zbh ;
	private String zmc ;
	private List<ContactsGroupItemBean> children ;
	
	public String getZbh() {
		return zbh;
	}
	public void setZbh(String zbh) {
		this.zbh = zbh;
	}
	public String getZmc() {
		return zmc;
	}
	public void setZmc(String zmc) {
		this.zmc = zmc;
	}
	public List<ContactsGroupItemBean> getChildren() {
		return children;
	}
	public void setChildren(List<ContactsGroupItemBean> children) {
		this.children = children;
	}
	
	
}
