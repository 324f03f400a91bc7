/*
 * Holds zbh, zmc and fzss strings plus a list of SelectContactsBean. The list is kept by
 * reference, not copied, so changes made through the getter show here.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class ContactsGroupItem extends BaseBean {
	private String zbh ;
	private String zmc ;
	private String fzss ;
	
	/**
	 * Null until setContactsInfoList runs, so callers iterating it must check it first.
	 */
	private List<SelectContactsBean> contactsInfoList ;
	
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
	public String getFzss() {
		return fzss;
	}
	public void setFzss(String fzss) {
		this.fzss = fzss;
	}
	public List<SelectContactsBean> getContactsInfoList() {
		return contactsInfoList;
	}
	public void setContactsInfoList(List<SelectContactsBean> contactsInfoList) {
		this.contactsInfoList = contactsInfoList;
	}



}
