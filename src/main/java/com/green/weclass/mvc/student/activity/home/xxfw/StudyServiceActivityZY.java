/*
 * Builds a variant of the study-service screen whose grid starts with a training-plan tile,
 * followed by scores, credits, re-exam scores, graduation details and room tiles. The items sit
 * beneath a full-width header that offers personal schedule and exam shortcuts. Names from
 * server_study_zy are paired by index with six drawables, stored in a TreeMap and handed to
 * SchoolServerAdapter. initView must run before setData because setData configures the
 * RecyclerView that initView finds. Tile taps are dispatched by position in the adapter listener,
 * and header taps reach onClick through this activity.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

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
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.widget.Toast;

import java.util.TreeMap;

/**
 * 学习服务
 */
public class StudyServiceActivityZY extends BaseActivity{

    /**
     * Tile grid; null until initView has looked it up.
     */
    private RecyclerView rv_home_server;
    /**
     * Header view inflated in setData and filled by setHeadView before it is handed to the
     * adapter.
     */
    private View headerView;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

        initView();
        setData();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.study_service));
        setTextViewColor(MyUtils.getColor(mContext, R.color.font_blue_7));
        rv_home_server = (RecyclerView) findViewById(R.id.rv_home_server);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_service;
    }

    private void setData() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_server, null);

        // The ZY array must have at most six entries to match imgId, or imgId[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] nameServer=mContext.getResources().getStringArray(R.array.server_study_zy);
        int[] imgId = {R.drawable.icon_training_plan,R.drawable.icon_study_kscj,R.drawable.icon_myxf,R.drawable.icon_study_reexam,R.drawable.icon_study_bysj,R.drawable.icon_emptyroom};
        // Integer keys 0..n-1 keep the tiles in array order for the adapter.
        TreeMap<Integer, Object> mTreeMapGrid = new TreeMap<>();

        for (int i = 0; i < nameServer.length; i++) {
            HomeItems mHomeItems = new HomeItems();
            mHomeItems.setName(nameServer[i]);
            mHomeItems.setImaSrc(imgId[i]);
            mTreeMapGrid.put(i, mHomeItems);
        }
        final SchoolServerAdapter adapterAll = new SchoolServerAdapter(mTreeMapGrid, mContext);
        rv_home_server.setHasFixedSize(true);
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        rv_home_server.setItemAnimator(new FadeInAnimator());
        // Applied after FadeInAnimator is installed, so this 300 ms duration governs add
        // animations.
        rv_home_server.getItemAnimator().setAddDuration(300);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // Needs headerView from the inflate above, since it searches the header for its child
        // views.
        setHeadView();
        // The header was inflated without a parent and so has no layout params; it is given full
        // width and content height here.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //头部view占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 spans all 3 columns, and every other position takes one
                // column.
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });
        rv_home_server.setLayoutManager(layoutManager);
        adapterAll.setHearderView(headerView);
        rv_home_server.setAdapter(adapterAll);
        adapterAll.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override                public void onItemClick(View view, int position) {
                // Compared with the other study-service screen, every case is shifted up by one
                // because training plan occupies case 1, directly after the header at 0. Scores
                // therefore open ScoreSearchActivityZY at case 2, and the room tiles move to cases
                // 6 and 7. Unlisted positions, including the header, show the under-development
                // toast.
                switch (position) {
                    case 6:
                        jumpIntent(getResources().getString(R.string.free_classroom));
                        break;
                    case 7:
                        jumpIntent(getResources().getString(R.string.laboratory_time));
                        break;
                    case 1://培养方案
                        startActivity(new Intent(mContext, TrainingPlanActivity.class));
                        break;
                    case 2://考试成绩
                        startActivity(new Intent(mContext, ScoreSearchActivityZY.class));
                        break;
                    case 3://学分信息
                        startActivity(new Intent(mContext, MyCreditActivity.class));
                        break;
                    case 4://重修考试成绩
                        startActivity(new Intent(mContext, ReScoreSearchActivity.class));
                        break;
                    case 5://毕业详情
                        startActivity(new Intent(mContext, GraduationDetailsActivity.class));
                        break;
                    default:
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        break;
                }
            }
        });
    }

    //页面跳转intent
    private void jumpIntent(String title) {
        // Free-classroom and laboratory-time both open FreeClassroomActivity, which receives its
        // title through the "TITLE" extra.
        Intent intent = new Intent();
        intent.putExtra("TITLE",title);
        intent.setClass(mContext, FreeClassroomActivity.class);
        startActivity(intent);
    }

    private void setHeadView() {
        setFirstView();
        setSecendView();
    }

    private void setFirstView() {
        LinearLayout first_ll = (LinearLayout) headerView.findViewById(R.id.first_ll);
        // Clicks go to this activity's onClick, matched by the id first_ll.
        first_ll.setOnClickListener(this);
        // Unlike the other study-service screen, this class also makes the first header row
        // visible explicitly.
        first_ll.setVisibility(View.VISIBLE);

        ImageView first_img = (ImageView) headerView.findViewById(R.id.first_img);
        first_img.setImageResource(R.drawable.icon_study_course);

        TextView first_tv = (TextView) headerView.findViewById(R.id.first_tv);
        first_tv.setText(mContext.getString(R.string.wdkb));
    }

    private void setSecendView(){
        LinearLayout secend_ll = (LinearLayout) headerView.findViewById(R.id.secend_ll);
        secend_ll.setVisibility(View.VISIBLE);
        // Wired to the same onClick, matched by secend_ll.
        secend_ll.setOnClickListener(this);

        ImageView secend_img = (ImageView) headerView.findViewById(R.id.secend_img);
        secend_img.setImageResource(R.drawable.icon_study_exam);

        TextView secend_tv = (TextView) headerView.findViewById(R.id.secend_tv);
        secend_tv.setText(mContext.getString(R.string.wdks));
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; here only the two header ids start activities, and
        // all others are ignored.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.first_ll:
                Intent intent = new Intent(mContext, SchedulePersonActivityNew.class);
                startActivity(intent);
                break;
            case R.id.secend_ll:
                startActivity(new Intent(mContext, ExamSearchActivity.class));
                break;
            default:
                break;
        }
    }
}
