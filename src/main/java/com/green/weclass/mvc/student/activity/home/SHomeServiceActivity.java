/*
 * Builds a service-menu screen from the MyUtils.HOME_SERVICE_LIST entry picked by the caller's
 * "POSITION" extra, turning each item into a HomeItems. Items whose icon names appear in
 * setHeadView go into two slots of a header view; all other items go into a three-column grid
 * whose adapter position 0 is that full-width header. A tap on a grid cell or a header slot looks
 * up the item's icon in MyUtils.ICON_ACTICITY_MAP to get an activity class name, stores the item
 * in MyUtils.CUR_HOME_ITEM and starts that activity with icon-specific extras. If there is no
 * mapping, or if the launch throws, the tap shows the development_please_look_forward_to toast
 * instead.
 */
package com.green.weclass.mvc.student.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.PersonInformationActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.widget.Toast;

import java.util.TreeMap;

/**
 * 功    能：首页各种信息列表
 */
public class SHomeServiceActivity extends BaseActivity {

    /**
     * Index into MyUtils.HOME_SERVICE_LIST, read from the caller's "POSITION" extra; it is -1 when
     * the extra is missing.
     */
    private int curPosition;
    private RecyclerView rv_home_server;
    /**
     * Inflated once in initData. setFirstView and setSecendView write into its slots, and the
     * adapter shows it as item 0.
     */
    private View headerView;
    private SchoolServerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_service;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must run first, because initData reads curPosition and rv_home_server, which
        // initView sets.
        initView();
        initData();
    }

    private void initView() {
        setTextView(getIntent().getStringExtra("TITLE"));
        setTextViewColor(MyUtils.getColor(mContext, R.color.font_blue_7));
        curPosition = getIntent().getIntExtra("POSITION", -1);
        rv_home_server = (RecyclerView) findViewById(R.id.rv_home_server);
    }

    private void initData() {
        // Inflated without a parent, so its LayoutParams are set by hand further down.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_server, null);
        HomeItems info = null;
        // Keys come from the counter k and not from i, so grid items stay in list order with no
        // gaps when items are diverted to the header. For example, if items 0 and 2 go to the
        // header, items 1 and 3 get keys 0 and 1.
        TreeMap<Integer, Object> ms = new TreeMap();

        int k = 0;
        final int size = MyUtils.HOME_SERVICE_LIST.get(curPosition).getList().size();
        for (int i = 0; i < size; i++) {
            HomeServiceItemBean itemBean = MyUtils.HOME_SERVICE_LIST.get(curPosition).getList().get(i);
            info = new HomeItems();
            info.setId(itemBean.getId());
            info.setName(itemBean.getName());
            // setImaSrc gets the drawable ID resolved from the icon name, while setImg keeps the
            // raw name that the click handlers use as the key into ICON_ACTICITY_MAP and
            // INTEFACE_CZRZ_MAP.
            info.setImaSrc(MyUtils.getResID(mContext, itemBean.getIcon()));
            info.setImg(itemBean.getIcon());
            info.setFunctionorder(itemBean.getFunctionorder());
            // setHeadView returns true when it has placed the item into a header slot; only items
            // it rejects reach the grid.
            if (!setHeadView(info)) {
                ms.put(k++, info);
            }
        }


        //设置列表数据
        rv_home_server.setHasFixedSize(true);
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        rv_home_server.setItemAnimator(new FadeInAnimator());
        rv_home_server.getItemAnimator().setAddDuration(300);
        mAdapter = new SchoolServerAdapter(ms, mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

        LinearLayout second_ll = (LinearLayout) headerView.findViewById(R.id.secend_ll);
        // This listener is set even when no item has been put in the second slot. In that case the
        // slot's tag is null, and onClick's catch block turns the resulting exception into the
        // toast.
        second_ll.setOnClickListener(this);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Position 0 is the header, so it spans all 3 columns. Every other position takes one
        // column, giving three service cells per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else
                    return 1;
            }
        });
        rv_home_server.setLayoutManager(layoutManager);
        // The header is handed to the adapter before setAdapter, so the first layout already
        // includes it.
        mAdapter.setHearderView(headerView);
        rv_home_server.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the header, whose slots have their own listeners handled in
                // onClick.
                if (position == 0) {
                    return;
                }

                try {
                    HomeItems info = mAdapter.getItem(position);
                    String icon = info.getImg();
                    // A null result means no screen is registered for this icon, so the user sees
                    // the toast and nothing starts.
                    String activityName = MyUtils.ICON_ACTICITY_MAP.get(icon);
                    if (activityName == null) {
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        return;
                    }

                    info.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get(icon));
                    // The item is published in the static MyUtils.CUR_HOME_ITEM before any launch,
                    // including the PersonInformationActivity branch.
                    MyUtils.CUR_HOME_ITEM = info;
                    // icon_elc_doc always opens PersonInformationActivity directly; its map entry
                    // only has to be non-null to get this far.
                    if ("icon_elc_doc".equals(icon)) {
                        startActivity(new Intent(mContext, PersonInformationActivity.class));
                    } else {
                        Intent intent = new Intent();
                        // Each icon in this chain sets its own extras. Icons that match no branch
                        // are launched with no extras at all.
                        if ("icon_school_rewards".equals(icon)) {
                            intent.putExtra("TITLE", "我的奖学金");
                            intent.putExtra("POSITION", 1);
                        } else if ("icon_school_zizhu".equals(icon)) {
                            intent.putExtra("TITLE", "我的资助");
                            intent.putExtra("POSITION", 2);
                        } else if ("icon_dai".equals(icon)) {
                            intent.putExtra("TITLE", "我的贷款");
                            intent.putExtra("POSITION", 0);
                        } else if ("icon_school_lx".equals(icon)) {
                            intent.putExtra("type", "1");
                        } else if ("icon_school_yx".equals(icon)) {
                            intent.putExtra("type", "0");
                        } else if ("icon_emptyroom".equals(icon)) {
                            intent.putExtra("TITLE", getString(R.string.free_classroom));
                        } else if ("icon_school_hdzb".equals(icon)) {
                            intent.putExtra("TITLE", info.getName());
                            intent.putExtra("TYPE", "oatg");
                            intent.putExtra("URL", "http://web.57zhibo.tv/live/implant/4882?screen=true");
                        }

                        // The map value is used as a class name inside this app's package, so it
                        // must be the fully qualified name of an activity in this package.
                        intent.setClassName(SHomeServiceActivity.this.mContext.getPackageName(), activityName);
                        SHomeServiceActivity.this.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                }
            }
        });
    }

    /**
     * Six icon names go to the first slot and three (icon_tzgg, icon_school_card, icon_study_exam)
     * go to the second. Each slot shows only one item, so if a list holds two icons for the same
     * slot, the later one overwrites the earlier one, and the earlier item appears neither in the
     * header nor in the grid.
     */
    private boolean setHeadView(HomeItems info) {
        if ("icon_sys_webnet".equals(info.getImg())) {
            setFirstView(info);
            return true;
        } else if ("icon_xyzx".equals(info.getImg())) {
            setFirstView(info);
            return true;
        } else if ("icon_tzgg".equals(info.getImg())) {
            setSecendView(info);
            return true;
        } else if ("icon_school_mybook".equals(info.getImg())) {
            setFirstView(info);
            return true;
        } else if ("icon_school_card".equals(info.getImg())) {
            setSecendView(info);
            return true;
        } else if ("icon_notice".equals(info.getImg())) {
            setFirstView(info);
            return true;
        } else if ("icon_study_course".equals(info.getImg())) {
            setFirstView(info);
            return true;
        } else if ("icon_study_exam".equals(info.getImg())) {
            setSecendView(info);
            return true;
        } else if ("icon_cour_online".equals(info.getImg())) {
            setFirstView(info);
            return true;
        }
        return false;
    }

    private void setFirstView(HomeItems info) {
        LinearLayout first_ll = (LinearLayout) headerView.findViewById(R.id.first_ll);
        // The tag carries the item so that onClick can resolve it. The slot is also made visible
        // here, so a slot with no item keeps whatever visibility the layout gives it.
        first_ll.setTag(info);
        first_ll.setVisibility(View.VISIBLE);
        first_ll.setOnClickListener(this);
        ImageView first_img = (ImageView) headerView.findViewById(R.id.first_img);
        first_img.setImageResource(MyUtils.getResID(mContext, info.getImg()));
        TextView first_tv = (TextView) headerView.findViewById(R.id.first_tv);
        first_tv.setText(info.getName());
    }

    private void setSecendView(HomeItems info) {
        LinearLayout secend_ll = (LinearLayout) headerView.findViewById(R.id.secend_ll);
        secend_ll.setTag(info);
        secend_ll.setVisibility(View.VISIBLE);
        secend_ll.setOnClickListener(this);
        ImageView secend_img = (ImageView) headerView.findViewById(R.id.secend_img);
        secend_img.setImageResource(MyUtils.getResID(mContext, info.getImg()));
        TextView secend_tv = (TextView) headerView.findViewById(R.id.secend_tv);
        secend_tv.setText(info.getName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the two header slots are handled here; other view IDs go only to super.onClick.
        switch (v.getId()) {
            case R.id.first_ll:
            case R.id.secend_ll:
                try {
                    HomeItems info = (HomeItems) v.getTag();
                    String icon = info.getImg();
                    String activityName = MyUtils.ICON_ACTICITY_MAP.get(icon);
                    if (activityName == null) {
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        return;
                    }

                    info.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get(icon));
                    MyUtils.CUR_HOME_ITEM = info;
                    Intent intent = new Intent();
                    // Only icon_notice and icon_tzgg get an integer "TYPE" extra (0 and 1). Other
                    // header items start their mapped activity with no extras.
                    if ("icon_notice".equals(icon)) {
                        intent.putExtra("TYPE", 0);
                    } else if ("icon_tzgg".equals(icon)) {
                        intent.putExtra("TYPE", 1);
                    }
                    intent.setClassName(this.mContext.getPackageName(), activityName);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                }
                break;
        }
    }
}
