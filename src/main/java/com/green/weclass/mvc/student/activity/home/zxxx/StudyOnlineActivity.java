/*
 * Builds the online-study menu as a three-column grid: a full-width header holding the
 * online-course entry, followed by one cell for each name in R.array.studyonline, with icons taken
 * from imgarr. baseSetContentView runs initView and then setData, which fills a TreeMap of
 * HomeItems keyed from 0 and hands it, together with the header view, to SchoolServerAdapter.
 * Position 0 spans all three columns as the header, so grid clicks on positions 1 to 3 open the
 * three item screens. Taps on the header's first entry are handled separately in onClick.
 */
package com.green.weclass.mvc.student.activity.home.zxxx;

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
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.OnlineCourseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.OnlineLearningArchivesActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.widget.Toast;

import java.util.TreeMap;

/**
 * 在线学习
 */
public class StudyOnlineActivity extends BaseActivity {

    /**
     * Inflated in setData, filled by setFirstView, then handed to the adapter as its header.
     */
    private View headerView;
    private RecyclerView rv_home_server;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        setData();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.study_online));
        setTextViewColor(MyUtils.getColor(mContext, R.color.font_blue_7));
        rv_home_server = (RecyclerView) findViewById(R.id.rv_home_server);
    }

    private void setData() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_server, null);
        // imgarr has three icons, so the name array may hold at most three entries or the loop
        // indexes past imgarr.
        String[] namearr = mContext.getResources().getStringArray(R.array.studyonline);
        //获取图片资源
        int imgarr[] = new int[]{R.drawable.icon_test, R.drawable.icon_homework, R.drawable.icon_stu_document};
        // TreeMap keeps keys 0..n-1 in ascending order, which fixes the cell order in the adapter.
        TreeMap<Integer, Object> map = new TreeMap<>();
        for (int i = 0; i < namearr.length; i++) {
            HomeItems homeItems = new HomeItems();
            homeItems.setName(namearr[i]);
            homeItems.setImaSrc(imgarr[i]);
            map.put(i, homeItems);
        }
        rv_home_server.setHasFixedSize(true);
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        rv_home_server.setItemAnimator(new FadeInAnimator());
        // Add animations on the fade-in animator last 300 ms.
        rv_home_server.getItemAnimator().setAddDuration(300);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Must run after headerView is inflated, since it looks up views inside it.
        setHeadView();
        //添加头布局
        headerView.setLayoutParams(new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes all 3 columns; every other cell takes one.
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rv_home_server.setLayoutManager(gridLayoutManager);
        SchoolServerAdapter myAdapter = new SchoolServerAdapter(map, mContext);
        myAdapter.setHearderView(headerView);
        rv_home_server.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                Intent intent;
                // Position 0 and any position above 3 fall through to the in-development toast.
                switch (Position) {
                    case 1:
                        intent = new Intent(mContext, TestOnlineActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, ElectronicWorkActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(mContext, OnlineLearningArchivesActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        break;
                }
            }
        });
    }

    //设置头部布局
    private void setHeadView() {
        setFirstView();
    }

    //设置第一个view
    private void setFirstView() {
        LinearLayout first_ll = (LinearLayout) headerView.findViewById(R.id.first_ll);
        // Routes header taps to this activity's onClick.
        first_ll.setOnClickListener(this);
        first_ll.setVisibility(View.VISIBLE);
        ImageView first_img = (ImageView) headerView.findViewById(R.id.first_img);
        first_img.setImageResource(R.drawable.icon_cour_online);
        ((TextView) headerView.findViewById(R.id.first_tv)).setText(mContext.getString(R.string.zxkc));
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the header entry is matched by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.first_ll:
                Intent intent = new Intent(mContext, OnlineCourseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies the rv_home_server grid.
        return R.layout.activity_home_service;
    }

}
