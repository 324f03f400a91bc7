/*
 * Sorts contacts by their sort letter: "@" entries come first, "#" entries come last, and the rest
 * follow String.compareTo order.
 */
package com.green.weclass.other.utils;

import com.green.weclass.mvc.base.BaseBean;

import java.util.Comparator;

/**
 * 联系人按拼音首字母排序，"@" 在最前，"#" 在最后
 */
public class ContactsPinyinComparator implements Comparator<BaseBean> {

	@Override
	public int compare(BaseBean o1, BaseBean o2) {
		// Two entries that both have "@", or both have "#", fall through to compareTo, which
		// returns 0 for them.
		if (("@".equals(o1.getSortLetters()) && !"@".equals(o2.getSortLetters()))
				|| ("#".equals(o2.getSortLetters()) && !"#".equals(o1.getSortLetters()))) {
			return -1;
		} else if (("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters()))
				|| ("@".equals(o2.getSortLetters()) && !"@".equals(o1.getSortLetters()))) {
			return 1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
