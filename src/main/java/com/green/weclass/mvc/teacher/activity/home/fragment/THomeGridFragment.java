/*
 * Shows one titled grid of home-screen service shortcuts and opens the matching screen when an
 * item is tapped. The title and item table arrive through the two-argument constructor, which also
 * stores them in the arguments that onCreate reads back. baseInitView lays the items out four per
 * row through HomeMapAdapter. It also installs a click listener that picks one of five handlers by
 * comparing the title with entries of homevp_arrays. Each handler maps the tapped position to an
 * activity, sometimes first resetting preference keys or adding extras, and a few positions only
 * show a notice toast.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.dt.DynamicFriendsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.TPersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdrc.CalenderPersonActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.PersonalStationLetterActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.ContextSearchActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteDiskActivityNew;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.SchoolForumActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.EmploymentPracticeActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.wdsc.MyCollectActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.SchoolCarActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xydt.SchoolMapActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMainActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.ZhxyDataServicesActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.TeachingTaskActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyBysjxxActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyCjxxActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyJxfwJxgzlActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyJxfwWdjlActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyJxfwWdxshdActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyJxfwWdyjsActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyKjxmxxActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyKsxxActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyKyfwWdcgActivity;
import com.green.weclass.mvc.teacher.activity.home.jxfw.ZhxyZxfwXmjfActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJsfwGjjxxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJsfwGzxxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJsfwWxxxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJxfwJwdqjActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJxfwWdhyActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyJxfwWdzcActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgwActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdkqActivity;
import com.green.weclass.mvc.teacher.adapter.HomeMapAdapter;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * 教师的主页的表格fragment
 */
@SuppressLint("ValidFragment")
public class THomeGridFragment extends BaseFragment
{
    /**
     * Created over maps in baseInitView; its click callback is the only way into the position
     * handlers below.
     */
    private HomeMapAdapter mAdapter;
    /**
     * An empty table by default, replaced by the constructor and again by onCreate.
     */
    private Map<Integer, Object> maps = new Hashtable<>();
    private String title = "";
    /**
     * Loaded from homevp_arrays in baseInitView; entries 1 to 5 are the titles checked on each
     * tap.
     */
    String[] types;

    /**
     * Lets the framework instantiate the fragment; the title and table then come from the
     * arguments saved by the two-argument constructor.
     */
    public THomeGridFragment()
    {
    }

    /**
     * title selects the click handler below, so it must equal one of entries 1 to 5 of
     * homevp_arrays. maps replaces the default empty table. Both are kept in the arguments as well,
     * so a fragment that the system recreates reads them back in onCreate.
     */
    public THomeGridFragment(String title, TreeMap<Integer, Object> maps)
    {
        super();
        this.title = title;
        this.maps = maps;
        Bundle args = new Bundle();
        args.putString("title", title);
        // TreeMap is Serializable, which is what lets the table travel in the Bundle.
        args.putSerializable("maps", maps);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments instead of the fields makes a recreated instance show the
        // same grid; this needs arguments set by the two-argument constructor.
        title = getArguments().getString("title");
        maps = (Map<Integer, Object>) getArguments().getSerializable("maps");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.home_grid_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // Loaded before the click listener that reads it is installed.
        types = getResources().getStringArray(R.array.homevp_arrays);
        TextView textView = (TextView) mRootView.findViewById(R.id.tv_homegrid_title);
        textView.setText(title);
        RecyclerView gridView = (RecyclerView) mRootView.findViewById(R.id.home_grid_rv);

        // Four columns, so positions run row by row; for example, position 5 is the second item of
        // the second row.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new HomeMapAdapter(maps, mContext);
        gridView.setAdapter(mAdapter);
        // The listener reads title when a tap happens, so it uses whatever onCreate restored.
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Titles are compared as strings, so a title matching none of entries 1 to 5 makes
                // every tap do nothing; the tapped position goes unchanged to the chosen handler.
                if (title.equals(types[1])) {//系统服务
                    systemServiceClick(position);
                }else if (title.equals(types[2])) {//信息服务
                    informationServiceClick(position);
                }else if (title.equals(types[3])) {//教学服务
                   teachingServiceClick(position);
                }else if (title.equals(types[4])) {//在校服务
                    inSchoolServiceClick(position);
                }else if (title.equals(types[5])) {//数据服务
                    dataServiceClick(position);
                }
            }
        });
    }

    /**
     * 系统服务
     */
    private void systemServiceClick(int position) {
        // A new intent on each tap; each branch sets its target class and starts it, and positions
        // above 10 start nothing.
        Intent intent = new Intent();
        if (position == 0){//通知公告
            intent.setClass(mContext, MessageActivity.class);
            // TYPE 0 here tells this entry apart from the information handler, which opens the
            // same activity with TYPE 1.
            intent.putExtra("TYPE", 0);
            startActivity(intent);
        }else if (position == 1){//我的日程
            intent.setClass(mContext, CalenderPersonActivity.class);
            startActivity(intent);
        }else if (position == 2){//通讯录
            intent.setClass(mContext, ContactsActivity.class);
            startActivity(intent);
        }else if (position == 3){//站内信
            // The three keys PersonalStationLetterActivity0 to 2 are set to "0" before the letter
            // screen opens.
            for (int i=0;i<3;i++){
                Preferences.setSharedPreferences(mContext,"PersonalStationLetterActivity"+i,"0");
            }
            intent.setClass(mContext, PersonalStationLetterActivity.class);
            startActivity(intent);
        }else if (position == 4){//微聊
            intent.setClass(mContext, WcMainActivity.class);
            startActivity(intent);
        }else if (position == 5){//动态
            intent.setClass(mContext, DynamicFriendsActivity.class);
            startActivity(intent);
        }else if (position == 6){//个人资料
            intent.setClass(mContext, TPersonInformationActivity.class);
            startActivity(intent);
        }else if (position == 7){//网盘
            intent.setClass(mContext, NetWebsiteDiskActivityNew.class);
            startActivity(intent);
        }else if (position == 8){//搜索
            intent.setClass(mContext, ContextSearchActivity.class);
            startActivity(intent);
        }else if (position == 9){//校园论坛
            intent.setClass(mContext, SchoolForumActivity.class);
            startActivity(intent);
        }else if (position == 10){//校园地图
            // Position 10 starts no activity and only shows the in-development notice.
            Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
        }
    }
    /**
     * 信息服务
     */
    private void informationServiceClick(int position) {
        // Handles positions 0 to 6; a tap on any higher position starts nothing.
        Intent intent = new Intent();
        if (position == 0){//校园资讯
            intent.setClass(mContext, CampusInformationActivity.class);
            startActivity(intent);
        }else if (position == 1){//通知公告
            intent.setClass(mContext, MessageActivity.class);
            intent.putExtra("TYPE", 1);
            startActivity(intent);
        }else if (position == 2){//校外新闻
            intent.setClass(mContext, OutsideSchoolNewsActivity.class);
            startActivity(intent);
        }else if (position == 3){//考研考试
            intent.setClass(mContext, GraduateExamActivity.class);
            startActivity(intent);
        }else if (position == 4){//就业实习
            intent.setClass(mContext, EmploymentPracticeActivity.class);
            startActivity(intent);
        }else if (position == 5){//二手市场
            intent.setClass(mContext, SecondHandActivity.class);
            startActivity(intent);
        }else if (position == 6){//我的收藏
            intent.setClass(mContext, MyCollectActivity.class);
            startActivity(intent);
        }
    }
    /**
     * 教学服务
     */
    private void teachingServiceClick(int position) {
        // Handles positions 0 to 10, each opening one activity with no extras; higher positions
        // start nothing.
        Intent intent = new Intent();
        if (position == 0){//教学任务
            intent.setClass(mContext, TeachingTaskActivity.class);
            startActivity(intent);
        }else if (position == 1){//考试信息
            intent.setClass(mContext, ZhxyKsxxActivity.class);
            startActivity(intent);
        }else if (position == 2){//成绩信息
            intent.setClass(mContext, ZhxyCjxxActivity.class);
            startActivity(intent);
        }else if (position == 3){//毕业设计信息
            intent.setClass(mContext, ZhxyBysjxxActivity.class);
            startActivity(intent);
        }else if (position == 4){//教学工作量
            intent.setClass(mContext, ZhxyJxfwJxgzlActivity.class);
            startActivity(intent);
        }else if (position == 5){//我的研究生
            intent.setClass(mContext, ZhxyJxfwWdyjsActivity.class);
            startActivity(intent);
        }else if (position == 6){//我的奖励
            intent.setClass(mContext, ZhxyJxfwWdjlActivity.class);
            startActivity(intent);
        }else if (position == 7){//科研项目信息
            intent.setClass(mContext, ZhxyKjxmxxActivity.class);
            startActivity(intent);
        }else if (position == 8){//项目经费
            intent.setClass(mContext, ZhxyZxfwXmjfActivity.class);
            startActivity(intent);
        }else if (position == 9){//我的成果
            intent.setClass(mContext, ZhxyKyfwWdcgActivity.class);
            startActivity(intent);
        }else if (position == 10){//我的学术活动
            intent.setClass(mContext, ZhxyJxfwWdxshdActivity.class);
            startActivity(intent);
        }
    }
    /**
     * 在校服务
     */
    private void inSchoolServiceClick(int position) {
        // Handles positions 0 to 13, more than any other handler here; higher positions start
        // nothing.
        Intent intent = new Intent();
        if (position == 0){//在校服务  图书馆
            // The three keys LibraryActivity0, 1 and 2 are set to "0" before the library screen
            // opens.
            Preferences.setSharedPreferences(mContext,"LibraryActivity"+1,"0");
            Preferences.setSharedPreferences(mContext,"LibraryActivity"+2,"0");
            Preferences.setSharedPreferences(mContext,"LibraryActivity"+0,"0");
            intent.setClass(mContext, LibraryActivity.class);
            startActivity(intent);
        }else if (position == 1){
            intent.setClass(mContext, ScrollableInsideFragmentActivity.class);
            startActivity(intent);
        }else if (position == 2){//我的岗位
            intent.setClass(mContext, ZhxyZxfwWdgwActivity.class);
            startActivity(intent);
        }else if (position == 3){//我的工资
            // Six keys, ZhxyZxfwWdgzActivity0 to 5, are reset to "0", and the intent also carries
            // the TYPE extra "zhxy".
            for (int i=0;i<6;i++){
                Preferences.setSharedPreferences(mContext,"ZhxyZxfwWdgzActivity"+i,"0");
            }
            intent.setClass(mContext, ZhxyZxfwWdgzActivity.class);
            intent.putExtra("TYPE","zhxy");
            startActivity(intent);
        }else if (position == 4){//我的会议
            intent.setClass(mContext, ZhxyJxfwWdhyActivity.class);
            startActivity(intent);
        }else if (position == 5){//我的考勤
            intent.setClass(mContext, ZhxyZxfwWdkqActivity.class);
            startActivity(intent);
        }else if (position == 6){//请假
            intent.setClass(mContext, ZhxyJxfwJwdqjActivity.class);
            startActivity(intent);
        }else if (position == 7){//我的资产
            intent.setClass(mContext, ZhxyJxfwWdzcActivity.class);
            startActivity(intent);
        }else if (position == 8){//工资信息
            intent.setClass(mContext, ZhxyJsfwGzxxActivity.class);
            startActivity(intent);
        }else if (position == 9){//五险信息
            intent.setClass(mContext, ZhxyJsfwWxxxActivity.class);
            startActivity(intent);
        }else if (position == 10){//公积金信息
            intent.setClass(mContext, ZhxyJsfwGjjxxActivity.class);
            startActivity(intent);
        }else if (position == 11){//失物招领
            // Two keys, LostOrFoundActivity0 and 1, are reset to "0" before the screen opens.
            for (int i=0;i<2;i++){
                Preferences.setSharedPreferences(mContext,"LostOrFoundActivity"+i,"0");
            }
            intent.setClass(mContext, LostOrFoundActivity.class);
            startActivity(intent);
        }else if (position == 12){//校车
            intent.setClass(mContext, SchoolCarActivity.class);
            startActivity(intent);
        }else if (position == 13){//校园地图
            intent.setClass(mContext, SchoolMapActivity.class);
            startActivity(intent);
        }
    }
    /**
     * 数据服务
     */
    private void dataServiceClick(int position) {
        Intent intent = new Intent();
        // The first eight positions share one activity and pass the tapped index as the position
        // extra; for example, tapping item 5 opens it with position 5. Position 8 and above only
        // shows the notice toast.
        if (position<8){
            intent.setClass(mContext, ZhxyDataServicesActivity.class).putExtra("position",position);
            startActivity(intent);
        }else {
            Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
        }
    }
}
