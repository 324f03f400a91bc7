/*
 * Holds one entry of four String properties plus a boolean flag on top of BaseBean, with plain
 * accessors and no validation.
 */
package com.green.weclass.mvc.teacher.bean;

import com.green.weclass.mvc.base.BaseBean;

public class ZhxyZnwxCgBean extends BaseBean {


	    private String wpmc;
		private String wpxh;
		private String cgsl;
		private String bz;

		/**
		 * Defaults to false, and the accessor pair isAdd()/setAdd() makes its bean property name
		 * add, not isAdd.
		 */
		private boolean isAdd;

		public String getWpmc() {
			return wpmc;
		}

		public void setWpmc(String wpmc) {
			this.wpmc = wpmc;
		}

		public String getWpxh() {
			return wpxh;
		}

		public void setWpxh(String wpxh) {
			this.wpxh = wpxh;
		}

		public String getCgsl() {
			return cgsl;
		}

		public void setCgsl(String cgsl) {
			this.cgsl = cgsl;
		}

		public String getBz() {
			return bz;
		}

		public void setBz(String bz) {
			this.bz = bz;
		}

		public boolean isAdd() {
			return isAdd;
		}

		public void setAdd(boolean add) {
			isAdd = add;
		}
	}
