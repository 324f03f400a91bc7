/*
 * Builds a service menu as a three-column grid. A full-width header row sits on top, and below it
 * are cells taken from the server_app string array, each paired with one of three icons.
 * baseSetContentView finds the RecyclerView first, then setData fills the header, the adapter and
 * the layout manager. A tap on the header opens the network disk screen through onClick. Taps on
 * grid items are routed by position to the search screen, the forum screen, or a "coming soon"
 * toast.
 */
package com.green.weclass.mvc.student.activity.home.yyfw;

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
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteDiskActivityNew;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.SchoolForumActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.widget.Toast;

import java.util.TreeMap;

/**
 * 系统服务 考试信息查询
 */

public class ExamInfoActicity extends BaseActivity {
    private RecyclerView rv_home_server;
    /**
     * Inflated in setData, filled by setFirstView, and then handed to the adapter as its header.
     */
    private View headerView;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        setData();
    }

    private void initView() {
        setTextView(getResources().getString(R.string.exam_info_service));
        setTextViewColor(getResources().getColor(R.color.font_blue_7));
        rv_home_server = (RecyclerView) findViewById(R.id.rv_home_server);
    }

    private void setData() {
        // Inflating with a null parent drops the root's XML layout params, which is why
        // MATCH_PARENT/WRAP_CONTENT params are set on it explicitly below.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_server, null);
        // resImgId is indexed with the same i as menuArray, so server_app must have at most three
        // entries, or resImgId[i] throws ArrayIndexOutOfBoundsException.
        int[] resImgId = {R.drawable.icon_sys_search, R.drawable.icon_sys_bbs, R.drawable.icon_app_entrance};
        String[] menuArray = mContext.getResources().getStringArray(R.array.server_app);
        // TreeMap keeps the keys in ascending order, 0, 1, 2, matching the array order the adapter
        // receives.
        TreeMap<Integer, Object> map = new TreeMap<Integer, Object>();
        for (int i = 0; i < menuArray.length; i++) {
            HomeItems mHomeItems = new HomeItems();
            mHomeItems.setName(menuArray[i]);
            mHomeItems.setImaSrc(resImgId[i]);
            map.put(i, mHomeItems);
        }
        final SchoolServerAdapter adapter = new SchoolServerAdapter(map, mContext);

        rv_home_server.setHasFixedSize(true);
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        rv_home_server.setItemAnimator(new FadeInAnimator());
        // The add duration is set after FadeInAnimator replaces the default animator, so the 300
        // ms applies to the fade animator.
        rv_home_server.getItemAnimator().setAddDuration(300);
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        setHeadView();
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {    //根据position来确定占用的坐标空间
            @Override
            public int getSpanSize(int position) {
                // Position 0 is treated as the header and spans all three columns; every other
                // position takes one column. For example, three menu items at positions 1–3 fill
                // exactly one row.
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rv_home_server.setLayoutManager(layoutManager);
        // The header is attached before setAdapter, so the first layout pass already includes it.
        adapter.setHearderView(headerView);
        rv_home_server.setAdapter(adapter);
        //添加点击事件
        adapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only positions 1 and 2 open screens; position 3 and any other position show the
                // same "coming soon" toast.
                switch (postion) {
                    case 1:
                        startActivity(new Intent(ExamInfoActicity.this, ContextSearchActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(ExamInfoActicity.this, SchoolForumActivity.class));
                        break;
                    case 3:
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        break;
                    default:
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        break;
                }
            }

        });
    }

    private void setHeadView() {
        setFirstView();
    }

    //首行
    private void setFirstView() {
        LinearLayout ll_click_other = (LinearLayout) headerView.findViewById(R.id.first_ll);
        // The activity itself is the listener, so the tap arrives in onClick under the first_ll
        // id.
        ll_click_other.setOnClickListener(this);
        ll_click_other.setVisibility(View.VISIBLE);
        ImageView im_click_other = (ImageView) headerView.findViewById(R.id.first_img);
        im_click_other.setImageResource(R.drawable.icon_sys_webnet);
        TextView tv_click_other = (TextView) headerView.findViewById(R.id.first_tv);
        tv_click_other.setText(mContext.getString(R.string.wdwp));

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; this override acts only on first_ll and ignores
        // other ids.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.first_ll:
                startActivity(new Intent(this, NetWebsiteDiskActivityNew.class));
                break;
            default:
                break;

        }

    }

    @Override
    public int getLayoutId() {
        // This layout must contain rv_home_server, which initView looks up.
        return R.layout.activity_home_service;
    }
}
