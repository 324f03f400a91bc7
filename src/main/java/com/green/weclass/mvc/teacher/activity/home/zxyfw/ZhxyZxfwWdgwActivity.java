/*
 * Reuses the two-tab unread/read screen of ZhxyZxfwOatxActivity with its own title and a
 * ZhxyZxfwWdgwFragment per tab. Its reload flags are keyed by this class's name, so they stay
 * separate.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment.ZhxyZxfwWdgwFragment;

/**
 * 我的公文：未读、已读两个标签
 */
public class ZhxyZxfwWdgwActivity extends ZhxyZxfwOatxActivity {

	@Override
	protected String getTitleText() {
		return "我的公文";
	}

	@Override
	protected BaseRecyclerViewFragment createFragment(int type) {
		return new ZhxyZxfwWdgwFragment(mContext, type);
	}
}
