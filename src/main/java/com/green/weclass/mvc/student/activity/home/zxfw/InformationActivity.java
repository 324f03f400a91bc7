/*
 * Builds the information-service screen as a three-column grid. The first row is a header with two
 * fixed entries, followed by one tile per name in a string resource array, each paired with an
 * icon. initView must run before setData, since setData configures the RecyclerView that initView
 * looks up. Taps on grid tiles arrive through the adapter's item listener and open a screen chosen
 * by position, while taps on the two header entries reach onClick, because the header rows
 * register this activity as their listener.
 */
package com.green.weclass.mvc.student.activity.home.zxfw;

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
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.EmploymentPracticeActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.wdsc.MyCollectActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;

import java.util.TreeMap;

/**
 * mContext, setTextView and setTextViewColor come from BaseActivity, and the activity itself
 * serves as the click listener for the header rows.
 */
public class InformationActivity extends BaseActivity {

    private RecyclerView rv_home_server;
    private View headerView;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Order matters: setData uses rv_home_server, which initView assigns.
        initView();
        setData();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.information_service)); //设置title
        setTextViewColor(MyUtils.getColor(mContext, R.color.font_blue_7));//设置标题颜色
        rv_home_server = findViewById(R.id.rv_home_server);
    }

    private void setData() {
        // Inflated with a null parent, so the root layout parameters declared in the XML are not
        // applied; that is why the header's width and height are set explicitly below.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_server, null);
        final String[] banners = mContext.getResources().getStringArray(R.array.server_zixun);
        // Names and icons are paired by index, so the string array must hold at most five names,
        // in the order the click handler below assumes.
        int[] icon = {R.drawable.icon_outnews, R.drawable.icon_school_ky, R.drawable.icon_school_sx
                , R.drawable.icon_school_sechand, R.drawable.icon_my_collect};
        // A TreeMap keyed by index keeps the entries sorted from 0 to n-1, matching the order of
        // the names array.
        TreeMap<Integer, Object> homedata = new TreeMap<>();
        for (int i = 0; i < banners.length; i++) {
            HomeItems item = new HomeItems();
            item.setName(banners[i]);
            item.setImaSrc(icon[i]);
            homedata.put(i, item);
        }
        //九宫格适配器
        final SchoolServerAdapter server_adapter = new SchoolServerAdapter(homedata, mContext);
        //设置大小固定，优化RecyclerView
        rv_home_server.setHasFixedSize(true);
        //设置item删除的动画时间
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        //item进入动画
        rv_home_server.setItemAnimator(new FadeInAnimator());
        rv_home_server.getItemAnimator().setAddDuration(300);
        // With three columns, the header takes a full row, and five tiles then fill one row of 3
        // and one row of 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        // Must follow the inflate above, since it fills in views inside headerView.
        setHeadView();
        // The header fills the width and is as tall as its content.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;   //headerView占用三个格子的空间
                } else {
                    return 1;   //其它的占用一个格子的空间
                }
            }
        });
        rv_home_server.setLayoutManager(mLayoutManager);
        server_adapter.setHearderView(headerView);
        rv_home_server.setAdapter(server_adapter);
        server_adapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Cases start at 1 because position 0 is the header row, so the tile built from
                // banners[0] arrives as position 1 and opens OutsideSchoolNewsActivity. Position 0
                // and any position above 5 match no case and do nothing.
                switch (position) {
                    case 1://校外新闻
                        intent.setClass(mContext, OutsideSchoolNewsActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 2://考研信息
                        intent.setClass(mContext, GraduateExamActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 3://就业与实习
                        intent.setClass(mContext, EmploymentPracticeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 4://二手信息
                        intent.setClass(mContext, SecondHandActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 5://我的收藏
                        intent.setClass(mContext, MyCollectActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Fills both header entries and registers this activity as their click listener, which onClick
     * relies on.
     */
    private void setHeadView() {
        setFirstView();
        setSecendView();
    }

    private void setFirstView() {
        LinearLayout first_ll = headerView.findViewById(R.id.first_ll);
        first_ll.setOnClickListener(this);
        first_ll.setVisibility(View.VISIBLE);
        ImageView imageView = headerView.findViewById(R.id.first_img);
        imageView.setImageResource(R.drawable.icon_xyzx);

        TextView textView = headerView.findViewById(R.id.first_tv);
        textView.setText(mContext.getString(R.string.xyzx));
    }

    private void setSecendView() {
        LinearLayout secend_ll = headerView.findViewById(R.id.secend_ll);
        secend_ll.setVisibility(View.VISIBLE);
        secend_ll.setOnClickListener(this);
        ImageView imageView = headerView.findViewById(R.id.secend_img);
        imageView.setImageResource(R.drawable.icon_tzgg);

        TextView textView = headerView.findViewById(R.id.secend_tv);
        textView.setText(mContext.getString(R.string.tzgg));
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the two header rows are matched by view id; any other id
        // gets only the base handling.
        super.onClick(v);
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.first_ll) {     //校园资讯
            intent.setClass(mContext, CampusInformationActivity.class);
            mContext.startActivity(intent);
        } else if (id == R.id.secend_ll) {     //通知公告
            // Unlike the other launches, this one passes an int extra under the key TYPE with the
            // value 1.
            intent.setClass(mContext, MessageActivity.class).putExtra("TYPE", 1);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_service;
    }
}
