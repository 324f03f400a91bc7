/*
 * Holds a typename, a child list of WspjXmBean items and two accumulating strings. Unlike ordinary
 * setters, setAllCount and setDeCount append to the value they already hold, so the order and
 * number of calls shape the result.
 */
package com.green.weclass.mvc.student.bean;

import android.text.TextUtils;

import com.green.weclass.mvc.base.BaseBean;

import java.util.List;

/*
* 评教内容实体类
*
* allCount和deCount每次设置的值以逗号拼接
*/
public class WspjPjnrBean extends BaseBean{

	private String typename;
	private String allCount;
	private List<WspjXmBean> childlist;
	private String deCount;
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public List<WspjXmBean> getChildlist() {
		return childlist;
	}
	public void setChildlist(List<WspjXmBean> childlist) {
		this.childlist = childlist;
	}

	public String getAllCount() {
		return allCount;
	}

	public void setAllCount(String allCount) {
		// TextUtils.isEmpty treats both null and "" as empty, so the first call stores the value
		// as given. Calling setAllCount("5") and then setAllCount("3") gives "5,3", and a later
		// null argument appends ",null".
		if(TextUtils.isEmpty(this.allCount)){
			this.allCount = allCount;
		}else{
			this.allCount += "," + allCount;
		}
	}

	public String getDeCount() {
		return deCount;
	}

	public void setDeCount(String deCount) {
		// Follows the same accumulation rule as setAllCount; there is no reset, so a reused bean
		// keeps adding to its old value.
		if(TextUtils.isEmpty(this.deCount)){
			this.deCount = deCount;
		}else{
			this.deCount += "," + deCount;
		}
	}
}
