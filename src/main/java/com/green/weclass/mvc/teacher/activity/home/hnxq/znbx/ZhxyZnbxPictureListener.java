/*
 * Tapping any picture in a row opens the same detail screen as tapping the row, for the bean
 * captured when the row was bound. Request code 1 makes a RESULT_OK return reload the activity's
 * list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.content.Intent;

import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.utils.PictrueUtils;

class ZhxyZnbxPictureListener implements PictrueUtils.PictrueOnListener {
    final ZhxyZnbxAdapter adapter;
    final ZhxyZnbxBean item;

    ZhxyZnbxPictureListener(ZhxyZnbxAdapter adapter, ZhxyZnbxBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void clickPicture(int position) {
        // The picture position is ignored; only the captured item's id is sent, with TYPE "2".
        adapter.activity.startActivityForResult(new Intent(adapter.activity, ZhxyZnbxDescActivity.class).putExtra("TYPE","2").putExtra("ID",item.getId()),1);
    }

    @Override
    public void addPicture() {
    }
}
