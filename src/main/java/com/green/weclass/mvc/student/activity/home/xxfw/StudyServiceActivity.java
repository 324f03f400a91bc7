/*
 * Builds the study-service screen: a three-column grid of service tiles under a full-width header
 * that holds two shortcuts, personal schedule and exams. Tile names come from a string array and
 * icons from a matching drawable array. Both are paired by index into a TreeMap that feeds
 * SchoolServerAdapter. baseSetContentView calls initView before setData because setData configures
 * the RecyclerView that initView looks up. Tile taps are routed by adapter position in a listener
 * switch, while taps on the header rows reach onClick because this activity is registered as their
 * listener.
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

public class StudyServiceActivity extends BaseActivity {

    /**
     * Grid of service tiles; it is looked up in initView and configured in setData, so it is null
     * until initView has run.
     */
    private RecyclerView rv_home_server;
    /**
     * Header row inflated in setData; setHeadView fills it and the adapter places it above the
     * tiles.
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

        // Names and icons are paired by index, so server_study may hold at most five entries or
        // imgId[i] throws ArrayIndexOutOfBoundsException; icons beyond the name count are ignored.
        String[] nameServer=mContext.getResources().getStringArray(R.array.server_study);
        int[] imgId = {R.drawable.icon_study_kscj, R.drawable.icon_myxf,R.drawable.icon_study_reexam, R.drawable.icon_study_bysj,R.drawable.icon_emptyroom};
        // Keys 0..n-1 sort in ascending order, so the adapter receives the tiles in array order.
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
        // Set after the swap so the 300 ms add duration applies to the FadeInAnimator rather than
        // the replaced default animator.
        rv_home_server.getItemAnimator().setAddDuration(300);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // Must run after the inflation above, since it looks up the header's child views.
        setHeadView();
        // Inflating with a null parent leaves the header without layout params, so a full-width,
        // wrap-content size is set explicitly.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //头部view占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes all 3 spans, while every tile takes 1, so the
                // tiles fill rows of three below it.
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
                // The header counts as position 0, so the tile at array index i is position i+1;
                // for example, the first tile is case 1, scores. Cases 5 and 6 both open
                // FreeClassroomActivity with different titles, and position 0 or any unlisted
                // position falls to the under-development toast.
                switch (position) {
                    case 5:
                        jumpIntent(getResources().getString(R.string.free_classroom));
                        break;
                    case 6:
                        jumpIntent(getResources().getString(R.string.laboratory_time));
                        break;
                    case 1://考试成绩
                        startActivity(new Intent(mContext, ScoreSearchActivity.class));
                        break;
                    case 2://学分信息
                        startActivity(new Intent(mContext, MyCreditActivity.class));
                        break;
                    case 3://重修考试成绩
                        startActivity(new Intent(mContext, ReScoreSearchActivity.class));
                        break;
                    case 4://毕业详情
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
        // The free-classroom and laboratory-time tiles share FreeClassroomActivity; only the title
        // passed under the "TITLE" extra differs between them.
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
        // Registers the activity itself, so taps arrive in onClick under the id first_ll.
        first_ll.setOnClickListener(this);

        ImageView first_img = (ImageView) headerView.findViewById(R.id.first_img);
        first_img.setImageResource(R.drawable.icon_study_course);

        TextView first_tv = (TextView) headerView.findViewById(R.id.first_tv);
        first_tv.setText(mContext.getString(R.string.wdkb));
    }

    private void setSecendView(){
        LinearLayout secend_ll = (LinearLayout) headerView.findViewById(R.id.secend_ll);
        // Shown explicitly before wiring, so the header offers the second shortcut.
        secend_ll.setVisibility(View.VISIBLE);
        secend_ll.setOnClickListener(this);

        ImageView secend_img = (ImageView) headerView.findViewById(R.id.secend_img);
        secend_img.setImageResource(R.drawable.icon_study_exam);

        TextView secend_tv = (TextView) headerView.findViewById(R.id.secend_tv);
        secend_tv.setText(mContext.getString(R.string.wdks));
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first; only the two header rows are handled here, and
        // any other id falls through to default.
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
