/*
 * Reuses the two-tab unread/read screen of ZhxyZxfwOatxActivity with its own title and a
 * ZhxyZxfwOatgFragment per tab. Its reload flags are keyed by this class's name, so they stay
 * separate from the parent's.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment.ZhxyZxfwOatgFragment;

/**
 * OA通告：未读、已读两个标签
 */
public class ZhxyZxfwOatgActivity extends ZhxyZxfwOatxActivity {

	@Override
	protected String getTitleText() {
		return "OA通告";
	}

	@Override
	protected BaseRecyclerViewFragment createFragment(int type) {
		return new ZhxyZxfwOatgFragment(mContext, type);
	}
}
