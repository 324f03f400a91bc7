/*
 * Pairs a dxlxmc string with a list of ZhxyMapBean children. The list is stored and handed back by
 * reference, so edits made through the getter change this object.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

public class AndroidMenu extends BaseBean {
    private String                dxlxmc;
    private List<ZhxyMapBean> children;

    public String getDxlxmc() {
        return dxlxmc;
    }
    public void setDxlxmc(String dxlxmc) {
        this.dxlxmc = dxlxmc;
    }
    public List<ZhxyMapBean> getChildren() {
		return children;
	}
	public void setChildren(List<ZhxyMapBean> children) {
		this.children = children;
	}
    
    
}
