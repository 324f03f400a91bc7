/*
 * Builds a personal-service screen: a three-column grid of shortcut tiles below a full-width
 * header row that holds one notice entry. Tile names come from a string array and icons from a
 * matching drawable array, packed by index into a TreeMap and handed to SchoolServerAdapter. Tile
 * clicks arrive through the adapter's listener and open a screen chosen by position. The header
 * entry is wired to the activity's own onClick, which opens MessageActivity with TYPE set to 0.
 * initView must run before initData, since initData uses the RecyclerView that initView looks up.
 */
package com.green.weclass.mvc.student.activity.home.grfw;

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
import com.green.weclass.mvc.student.activity.dt.DynamicFriendsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.PersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdrc.CalenderPersonActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.PersonalStationLetterActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMainActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.SchoolServerAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.TreeMap;

public class PersonActivity extends BaseActivity {

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must come first: it looks up rv_home_server, which initData then configures and
        // fills.
        initView();
        initData();
    }

    private RecyclerView rv_home_server;
    private View headerView;

    private void initView(){
        setTextView(getResources().getString(R.string.person_service));
        setTextViewColor(MyUtils.getColor(mContext,R.color.font_blue_7));
        rv_home_server = findViewById(R.id.rv_home_server);

    }

     private void initData(){
         headerView=LayoutInflater.from(mContext).inflate(R.layout.header_home_server,null,false);

        // Each name is paired with the drawable at the same index, so the string array and resId
        // must keep the same order; the loop reads one resId entry per name.
        String[]data=getResources().getStringArray(R.array.server_person);//获取string-array
         int[]resId={R.drawable.icon_myricheng,R.drawable.icon_contacts1,R.drawable.icon_sys_msg,R.drawable.icon_communicate,
                 R.drawable.icon_per_room,R.drawable.icon_elc_doc};//获取图片

        // TreeMap keeps its keys sorted, so the adapter gets tiles in array order: key 0 holds the
        // first name with icon_myricheng, key 1 the second with icon_contacts1, and so on.
        TreeMap treeMap = new TreeMap();
        for (int j = 0; j < data.length; j++) {
            HomeItems homeItems=new HomeItems();
            homeItems.setName(data[j]);
            homeItems.setImaSrc(resId[j]);
            treeMap.put(j,homeItems);
        }

        //已经赋值过的，赋到adapter里
        final SchoolServerAdapter adapter= new SchoolServerAdapter(treeMap,mContext);

        //item的操作
        rv_home_server.setHasFixedSize(true);
        rv_home_server.getItemAnimator().setRemoveDuration(300);
        rv_home_server.setItemAnimator(new FadeInAnimator());
        // The add duration is set after the swap, so it belongs to the FadeInAnimator; item
        // animator durations are in milliseconds.
        rv_home_server.getItemAnimator().setAddDuration(300);
        //三列的网格布局，头部占满一行
        final GridLayoutManager gr_man=new GridLayoutManager(mContext,3);
        // The header's contents are filled here, before the header is given to the adapter below.
        setHeadView();
        // The header was inflated with a null parent, so it carries no layout params; they are set
        // here so it fills the row width.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        gr_man.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //获得item宽度的跨度判断
                if(position==0){
                    // Position 0 is the header, so it takes all 3 spans; every later position
                    // takes 1, giving three tiles per row.
                    return 3;
                }else{
                    return 1;
                }
            }
        });
        rv_home_server.setLayoutManager(gr_man);
        //设置头部视图
        adapter.setHearderView(headerView);
        rv_home_server.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cases 1 to 6 line up with the grid entries after the header at position 0; any
                // other position does nothing.
                switch (position){
                    case 1://我的日程
                        startActivity(new Intent(mContext, CalenderPersonActivity.class));
                        break;
                    case 2://通信录
                        startActivity(new Intent(mContext, ContactsActivity.class));
                        break;
                    case 3://系统消息
                        //将全部消息标记为"0"
                        for (int i = 0; i < 3; i++) {
                            Preferences.setSharedPreferences(mContext, "PersonalStationLetterActivity"+i, "0");
                        }
                        startActivity(new Intent(mContext, PersonalStationLetterActivity.class));
                        break;
                    case 4://微聊
                            startActivity(new Intent(mContext, WcMainActivity.class));
                        break;
                    case 5://动态朋友
                        startActivity(new Intent(mContext, DynamicFriendsActivity.class));
                        break;
                    case 6://个人信息
                        startActivity(new Intent(mContext, PersonInformationActivity.class));
                        break;
                }
            }
        });
    }
    private void setHeadView() {
        setFirstView();
    }
    private void setFirstView() {
        // Makes the header's first entry visible with the notice icon and label, and routes its
        // clicks to this activity's onClick.
        LinearLayout ll= (LinearLayout) headerView.findViewById(R.id.first_ll);
        ll.setOnClickListener(this);
        ll.setVisibility(View.VISIBLE);
        ImageView img=headerView.findViewById(R.id.first_img);
        img.setImageResource(R.drawable.icon_notice);
        TextView tv=headerView.findViewById(R.id.first_tv);
        tv.setText(mContext.getString(R.string.wdtx));

    }
    @Override
    public void onClick(View v) {
        // The base class sees the click first; only first_ll is handled here, by opening
        // MessageActivity with the extra TYPE set to 0.
        super.onClick(v);
        switch (v.getId()){
            case R.id.first_ll:
                Intent intent=new Intent(mContext, MessageActivity.class);
                intent.putExtra("TYPE",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // rv_home_server is looked up in this layout, so the layout must contain that id.
        return R.layout.activity_home_service;
    }
}
