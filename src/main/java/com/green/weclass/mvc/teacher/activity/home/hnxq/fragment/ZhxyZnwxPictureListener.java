/*
 * Opens the detail screen for the bean captured at bind time whenever one of its pictures is
 * tapped, launching from the adapter's fragment with request code 2.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.fragment;

import android.content.Intent;

import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxDescActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.utils.PictrueUtils;

class ZhxyZnwxPictureListener implements PictrueUtils.PictrueOnListener {
    final ZhxyZnwxAdapter adapter;
    final ZhxyZnbxBean item;

    ZhxyZnwxPictureListener(ZhxyZnwxAdapter adapter, ZhxyZnbxBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void clickPicture(int position) {
        // The tapped picture's position is not used; every picture opens the same item's detail
        // screen.
        adapter.fragment.startActivityForResult(new Intent(adapter.fragment.getActivity(), ZhxyZnbxDescActivity.class).putExtra("TYPE", adapter.fragment.type).putExtra("ID", item.getId()), 2);
    }

    @Override
    public void addPicture() {
    }
}
