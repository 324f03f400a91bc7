/*
 * Bundles one record made of String properties and lists of related beans: ZhxyHcBean,
 * ZhxyWxryBean, ZhxyGdztBean, ZhxyPJBean, ZhxyZnwxCgBean and the student package's PictureBean.
 * The only constructor takes an id and writes it into the id field inherited from BaseBean, so an
 * instance cannot be created without that argument. Every list setter stores the caller's list
 * reference as it is, and every list getter returns that same reference, so the bean and its
 * caller share one list.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.bean.PictureBean;

import java.util.List;

public class ZhxyZnbxBean extends BaseBean {
	private String pjid;
	private String bxsj ;
	private String lczt ;
	private String lcztmc;
	/**
	 * hclist is null, not empty, until setHclist runs, so readers must check for null before
	 * iterating, and the same holds for each list field here.
	 */
	private List<ZhxyHcBean> hclist;
	private String bxxm;
	private String pjsj;
	/**
	 * pglist reuses ZhxyWxryBean, so each entry carries its own boolean select flag alongside its
	 * String fields.
	 */
	private List<ZhxyWxryBean> pglist;
	private String cjr ;
	private String gdh ;
	private String pjnr ;
	private String lxfs ;
	private List<ZhxyGdztBean> buslist ;
	private String xxdz ;
	private String yysj ;
	private String yxbz ;
	private String bxqy ;
	private String cjsj ;
	private String wgsj ;
	private String bxxx ;
	/**
	 * wgtp and bxtp are two separate PictureBean lists, and setting one never affects the other.
	 */
	private List<PictureBean> wgtp ;
	private List<PictureBean> bxtp ;
	private String bxr ;
	/**
	 * pjlist is reached through two accessor pairs, getPjList/setPjList and getPjlist/setPjlist,
	 * which both read and write this one field. Bean introspection therefore sees two property
	 * names, pjList and pjlist, backed by the same list, and a write through either pair is
	 * visible through both.
	 */
	private List<ZhxyPJBean> pjlist ;

	private String bxxmmc ;
	private String cz ;
	private String bxxmfl;
	private String bxxmflmc;

	/**
	 * cglist holds ZhxyZnwxCgBean entries, each with its own isAdd flag that defaults to false.
	 */
	private List<ZhxyZnwxCgBean> cglist ;

	/**
	 * Declaring this constructor removes Java's implicit no-arg constructor, so new ZhxyZnbxBean()
	 * does not compile and every instance starts with the given id, while all the other fields
	 * start null.
	 */
	public ZhxyZnbxBean(String id) {
		this.id=id;
	}

	public String getPjid() {
		return pjid;
	}

	public void setPjid(String pjid) {
		this.pjid = pjid;
	}

	public String getBxsj() {
		return bxsj;
	}

	public void setBxsj(String bxsj) {
		this.bxsj = bxsj;
	}

	public String getLczt() {
		return lczt;
	}

	public void setLczt(String lczt) {
		this.lczt = lczt;
	}

	public String getLcztmc() {
		return lcztmc;
	}

	public void setLcztmc(String lcztmc) {
		this.lcztmc = lcztmc;
	}

	public List<ZhxyHcBean> getHclist() {
		return hclist;
	}

	public void setHclist(List<ZhxyHcBean> hclist) {
		this.hclist = hclist;
	}

	public String getBxxm() {
		return bxxm;
	}

	public void setBxxm(String bxxm) {
		this.bxxm = bxxm;
	}

	public String getPjsj() {
		return pjsj;
	}

	public void setPjsj(String pjsj) {
		this.pjsj = pjsj;
	}

	public List<ZhxyWxryBean> getPglist() {
		return pglist;
	}

	public void setPglist(List<ZhxyWxryBean> pglist) {
		this.pglist = pglist;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public String getGdh() {
		return gdh;
	}

	public void setGdh(String gdh) {
		this.gdh = gdh;
	}

	public String getPjnr() {
		return pjnr;
	}

	public void setPjnr(String pjnr) {
		this.pjnr = pjnr;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public List<ZhxyGdztBean> getBuslist() {
		return buslist;
	}

	public void setBuslist(List<ZhxyGdztBean> buslist) {
		this.buslist = buslist;
	}

	public String getXxdz() {
		return xxdz;
	}

	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}

	public String getYysj() {
		return yysj;
	}

	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}

	public String getBxqy() {
		return bxqy;
	}

	public void setBxqy(String bxqy) {
		this.bxqy = bxqy;
	}

	public String getCjsj() {
		return cjsj;
	}

	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}

	public String getWgsj() {
		return wgsj;
	}

	public void setWgsj(String wgsj) {
		this.wgsj = wgsj;
	}

	public String getBxxx() {
		return bxxx;
	}

	public void setBxxx(String bxxx) {
		this.bxxx = bxxx;
	}

	public List<PictureBean> getWgtp() {
		return wgtp;
	}

	public void setWgtp(List<PictureBean> wgtp) {
		this.wgtp = wgtp;
	}

	public List<PictureBean> getBxtp() {
		return bxtp;
	}

	public void setBxtp(List<PictureBean> bxtp) {
		this.bxtp = bxtp;
	}

	public String getBxr() {
		return bxr;
	}

	public void setBxr(String bxr) {
		this.bxr = bxr;
	}

	public List<ZhxyPJBean> getPjList() {
		return pjlist;
	}

	public void setPjList(List<ZhxyPJBean> pjlist) {
		this.pjlist = pjlist;
	}

	public String getBxxmmc() {
		return bxxmmc;
	}

	public void setBxxmmc(String bxxmmc) {
		this.bxxmmc = bxxmmc;
	}

	public List<ZhxyPJBean> getPjlist() {
		return pjlist;
	}

	public void setPjlist(List<ZhxyPJBean> pjlist) {
		this.pjlist = pjlist;
	}

	public String getCz() {
		return cz;
	}

	public void setCz(String cz) {
		this.cz = cz;
	}

	public String getBxxmfl() {
		return bxxmfl;
	}

	public void setBxxmfl(String bxxmfl) {
		this.bxxmfl = bxxmfl;
	}

	public String getBxxmflmc() {
		return bxxmflmc;
	}

	public void setBxxmflmc(String bxxmflmc) {
		this.bxxmflmc = bxxmflmc;
	}

	public List<ZhxyZnwxCgBean> getCglist() {
		return cglist;
	}

	public void setCglist(List<ZhxyZnwxCgBean> cglist) {
		this.cglist = cglist;
	}
}
