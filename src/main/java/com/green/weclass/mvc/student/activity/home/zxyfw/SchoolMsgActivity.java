/*
 * Builds the school-services screen: a three-column RecyclerView grid whose first row is a
 * full-width header with two shortcut entries, followed by one cell per entry of the server_school
 * string array. baseSetContentView runs initView to set the title and find the list, then setData
 * to pair each menu name with an icon by index, attach the header and adapter, and install the
 * item click listener. Grid clicks are dispatched by adapter position in a switch that opens a
 * destination Activity or shows an under-development toast. Header clicks come back to the
 * activity's own onClick, which opens the library or school-card screens.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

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
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xydt.SchoolMapActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.TreeMap;

/**
 * 校园服务界面
 */
public class SchoolMsgActivity extends BaseActivity {

    /**
     * Grid list; it is looked up in initView and filled in setData, so initView must run first.
     */
    private RecyclerView rv_home_server;
    /**
     * Inflated in setData without a parent, filled by setHeadView and handed to the adapter as the
     * full-width first row.
     */
    private View headerView;// 头部视图

    /**
     * Called by the base class with the saved state, which is unused here; the order matters
     * because setData dereferences rv_home_server, which stays null until initView has run.
     */
    @Override
    public void baseSetContentView(Bundle arg0) {
        initView();
        setData();
    }

    /**
     * Sets the shared title bar text and colour from resources and looks up the list in the layout
     * returned by getLayoutId.
     */
    private void initView() {
        setTextView(mContext.getResources().getString(R.string.school_msg_service));
        setTextViewColor(MyUtils.getColor(mContext, R.color.font_blue_7));
        rv_home_server = findViewById(R.id.rv_home_server);
    }

    /**
     * Builds the model, configures the list and wires the click routing; the screen's contents are
     * fixed once this returns.
     */
    private void setData() {
        // Inflating with a null parent leaves the header without layout params, which is why
        // explicit MATCH_PARENT by WRAP_CONTENT params are set on it further down.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home_server, null);
        String[] menu = getResources().getStringArray(R.array.server_school);
        // Icons are paired with menu names by index, so entry i of server_school gets icon i;
        // there are 12 icons and the loop reads one per menu entry, so the string array must not
        // have more than 12 entries.
        int[] menuicon = {R.drawable.icon_school_qj, R.drawable.icon_school_fee, R.drawable.icon_school_rewards,
                R.drawable.icon_school_zizhu, R.drawable.icon_dai, R.drawable.icon_school_wdwg,
                R.drawable.icon_school_qgzx, R.drawable.icon_school_zjbb, R.drawable.icon_school_change,
                R.drawable.icon_lost_or_found, R.drawable.icon_school_car, R.drawable.icon_school_map};
        // Keys are the indices 0 to n-1, so the TreeMap gives the adapter the items in the same
        // order as the string array.
        TreeMap<Integer, Object> datas = new TreeMap<Integer, Object>();
        for (int i = 0; i < menu.length; i++) {
            HomeItems item = new HomeItems();
            item.setName(menu[i]);
            item.setImaSrc(menuicon[i]);
            datas.put(i, item);
        }
        SchoolServerAdapter adapter = new SchoolServerAdapter(datas, mContext);
        rv_home_server.setHasFixedSize(true);
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        // Replaces the default item animator with a fade-in one; the add duration on the next line
        // is set on this new animator.
        rv_home_server.setItemAnimator(new FadeInAnimator());
        rv_home_server.getItemAnimator().setAddDuration(300);
        // Three columns per row.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        // Fills the header's two entries and makes this activity their click listener before the
        // header is handed to the adapter.
        setHeadView();
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Position 0 spans all three columns so the header fills its own row; every other position
        // takes one cell, so with 12 items the grid shows the header and then four rows of three.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0)
                    return 3;
                else
                    return 1;
            }
        });
        rv_home_server.setLayoutManager(gridManager);
        // The header is set before setAdapter so the list has it from its first layout pass.
        adapter.setHearderView(headerView);
        rv_home_server.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Cases begin at 1 because position 0 is the full-width header row; any position
                // without a case, including any beyond 12, falls through to the toast.
                switch (position) {
                    case 1://我的请假
                        intent.setClass(mContext, MyLeaveActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 2://我的划款
                        intent.setClass(mContext, TuitionActivity.class);
                        mContext.startActivity(intent);
                        break;
                    // Cases 3, 4 and 5 open the same ScholarshipActivity and differ only in the
                    // TITLE and POSITION extras, which carry 1, 2 and 0 respectively.
                    case 3://我的奖学金
                        intent.setClass(mContext, ScholarshipActivity.class);
                        intent.putExtra("TITLE", "我的奖学金");
                        intent.putExtra("POSITION", 1);
                        mContext.startActivity(intent);
                        break;
                    case 4://我的资助
                        intent.setClass(mContext, ScholarshipActivity.class);
                        intent.putExtra("TITLE", "我的资助");
                        intent.putExtra("POSITION", 2);
                        mContext.startActivity(intent);
                        break;
                    case 5://我的贷款
                        intent.setClass(mContext, ScholarshipActivity.class);
                        intent.putExtra("TITLE", "我的贷款");
                        intent.putExtra("POSITION", 0);
                        mContext.startActivity(intent);
                        break;
                    case 6://我的纪律
                        intent.setClass(mContext, MyDisciplineActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 7://勤工助学
                        intent.setClass(mContext, WorkStudyProgramActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 8://我的补课
                        intent.setClass(mContext, MyReplacementActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 9://异动申请
                        intent.setClass(mContext, SchoolChangeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 10://失物招领
                        // Writes "0" to the keys LostOrFoundActivity0 and LostOrFoundActivity1
                        // before opening the screen, resetting whatever those two stored values
                        // held.
                        for(int i = 0; i < 2; i++) {
                            Preferences.setSharedPreferences(mContext, "LostOrFoundActivity"+i, "0");
                        }
                        intent.setClass(mContext, LostOrFoundActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 11://校车查询
                        intent.setClass(mContext, SchoolCarActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 12://校园地图
                        intent.setClass(mContext, SchoolMapActivity.class);
                        mContext.startActivity(intent);
                        break;
                    default:
                        // Shown for every position that has no destination.
                        Toast.makeText(mContext.getResources().getString(R.string.under_development)).show();
                        break;
                }
            }
        });
    }

    /**
     * Both header entries use this activity as their click listener, so their clicks arrive in
     * onClick and are told apart by view id.
     */
    private void setHeadView() {
        setFirstView();
        setSecendView();
    }

    /**
     * Makes the first header entry visible with the library icon and label; its clicks are matched
     * in onClick by the first_ll id.
     */
    private void setFirstView() {
        LinearLayout ll = (LinearLayout) headerView.findViewById(R.id.first_ll);
        ll.setOnClickListener(this);
        ll.setVisibility(View.VISIBLE);
        ((ImageView) headerView.findViewById(R.id.first_img)).setImageResource(R.drawable.icon_school_mybook);
        ((TextView) headerView.findViewById(R.id.first_tv)).setText(mContext.getString(R.string.wdts));
    }

    /**
     * Same as setFirstView for the second entry, whose clicks are matched by the secend_ll id.
     */
    private void setSecendView() {
        LinearLayout ll = (LinearLayout) headerView.findViewById(R.id.secend_ll);
        ll.setVisibility(View.VISIBLE);
        ll.setOnClickListener(this);
        ((ImageView) headerView.findViewById(R.id.secend_img)).setImageResource(R.drawable.icon_school_card);
        ((TextView) headerView.findViewById(R.id.secend_tv)).setText(mContext.getString(R.string.yktxx));
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; only the two header ids are handled here, and any
        // other id just creates an Intent that is never started.
        super.onClick(view);
        int viewId = view.getId();
        Intent inent = new Intent();
        switch (viewId) {
            case R.id.first_ll:
                // Resets the keys LibraryActivity0, LibraryActivity1 and LibraryActivity2 to "0"
                // before the library screen opens.
                Preferences.setSharedPreferences(mContext, "LibraryActivity1", "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity2", "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity0", "0");
                inent.setClass(mContext, LibraryActivity.class);
                mContext.startActivity(inent);
                break;
            case R.id.secend_ll:
                inent.setClass(mContext, ScrollableInsideFragmentActivity.class);
                mContext.startActivity(inent);
                break;
        }
    }

    /**
     * Layout inflated by the base class; it must contain rv_home_server or initView leaves the
     * list null.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_service;
    }


}
