/*
 * Shows one lost-or-found record, passed as the "BEAN" extra, in read-only form. "TYPE" picks the
 * title and the location and time labels. The record id is the grid's only entry, and appending it
 * to picUrl gives the image address. A tap rebuilds the shared MyUtils.FDTPS list from those
 * addresses and opens PreviewPicActivity at the tapped position. Each text field goes through
 * MyUtils.getTYString before display.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xwqs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.LostPicAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.LostOrFoundBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 失物或寻物详情界面
 *
 */
public class LostOrFoundDescActivity extends BaseActivity {


    private int type;

    private List<String> datas = new ArrayList<>();
    private LostPicAdapter mAdapter;

    private RecyclerView lost_desc_rv;
    private String picUrl;
    private LostOrFoundBean mBean;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("TYPE", 0);
        // initView reads mBean with no null check, so callers must always supply "BEAN".
        mBean= (LostOrFoundBean) getIntent().getSerializableExtra("BEAN");
        initView();

    }


    private void initView() {
        // Fixed table, key and picture-column names and a 600 by 500 size form the base address,
        // and the click handler adds "&id=" with each item's id; the token is read once, when the
        // screen is built.
        picUrl= URLUtils.getPicUrl+"&token="+Preferences.getZhxyToken()
                +"&table_name=zhxy_grfw_swzl&pk_name=id&tp_name=tp" +
                "&width=600&height=500";
        TextView lost_or_found_location_tv = (TextView) findViewById(R.id.lost_or_found_location_tv);
        TextView lost_or_found_time_tv = (TextView) findViewById(R.id.lost_or_found_time_tv);
        // Any type other than 0 or 1 keeps the title and labels from the layout.
        if (type == 0) {
            setTextView(getString(R.string.for_details));
            lost_or_found_location_tv.setText(getString(R.string.lost_location2));
            lost_or_found_time_tv.setText(getString(R.string.lost_time2));

        } else if (type == 1) {
            setTextView(getString(R.string.lost_details));
            lost_or_found_location_tv.setText(getString(R.string.pick_up_locations2));
            lost_or_found_time_tv.setText(getString(R.string.pick_up_time2));
        }
        // The grid holds the record id rather than a file path, and the adapter is built in mode
        // 0, unlike the create screen's mode 1.
        datas.add(mBean.getId());
        lost_desc_rv = (RecyclerView) findViewById(R.id.lost_desc_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        lost_desc_rv.setLayoutManager(layoutManager);
        mAdapter = new LostPicAdapter(datas, mContext, 0, 0);
        lost_desc_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // FDTPS is a static list shared with the preview screen, so it is cleared first so
                // no addresses from an earlier record are left; items with an empty id are
                // skipped.
                MyUtils.FDTPS.clear();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    FileItem fileItem = new FileItem();
                    if (!TextUtils.isEmpty(mAdapter.getItem(i))) {
                        fileItem.setPath(picUrl + "&id="
                                + mAdapter.getItem(i));
                        MyUtils.FDTPS.add(fileItem);
                    }
                }
                Intent intent = new Intent(mContext, PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView item_type_tv = (TextView) findViewById(R.id.item_type_tv);
        // The remaining fields copy the bean's name, description, place, time, contact and phone
        // into their TextViews.
        item_type_tv.setText(MyUtils.getTYString(mBean.getDswpmc()));
        TextView detailed_description_tv = (TextView) findViewById(R.id.detailed_description_tv);
        detailed_description_tv.setText(MyUtils.getTYString(mBean.getBz()));

        TextView lost_location_tv = (TextView) findViewById(R.id.lost_location_tv);
        lost_location_tv.setText(MyUtils.getTYString(mBean.getDsdd()));

        TextView lost_time_tv = (TextView) findViewById(R.id.lost_time_tv);
        lost_time_tv.setText(MyUtils.getTYString(mBean.getDssj()));

        TextView contacts_tv = (TextView) findViewById(R.id.contacts_tv);
        contacts_tv.setText(MyUtils.getTYString(mBean.getLxr()));

        TextView mobile_phone_tv = (TextView) findViewById(R.id.mobile_phone_tv);
        mobile_phone_tv.setText(MyUtils.getTYString(mBean.getLxdh()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_or_found_desc;
    }
}
