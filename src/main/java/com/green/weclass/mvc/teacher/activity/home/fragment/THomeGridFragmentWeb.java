package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.WorkflowActivity;
import com.green.weclass.mvc.teacher.adapter.HomeMapAdapter;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

@SuppressLint("ValidFragment")
public class THomeGridFragmentWeb extends BaseFragment  {

    private Map<Integer, Object> maps = new Hashtable<>();
    private HomeMapAdapter mAdapter;
    private HomeServiceBean mHomeServiceBean;
    private NoReadCountReceiver mReceiver;



    public THomeGridFragmentWeb() {
    }

    /**
     * Both values are kept in the arguments as well, so a fragment that the system recreates reads
     * them back in onCreate.
     */
    public THomeGridFragmentWeb(HomeServiceBean homeServiceBean, TreeMap<Integer, Object> map) {
        mHomeServiceBean = homeServiceBean;
        this.maps = map;
        Bundle args = new Bundle();
        args.putSerializable("group", homeServiceBean);
        args.putSerializable("maps", map);
        setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeServiceBean = (HomeServiceBean) getArguments().getSerializable("group");
        maps = (Map<Integer, Object>) getArguments().getSerializable("maps");
        if ("4".equals(mHomeServiceBean.getFunctionorder()) && mReceiver == null) {
            mReceiver = new NoReadCountReceiver();
            IntentFilter intentFilter = new IntentFilter(MyUtils.BROADCAST_ACTION);
            getActivity().registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        TextView textView = (TextView) mRootView.findViewById(R.id.tv_homegrid_title);
        textView.setText(mHomeServiceBean.getName());
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.home_grid_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new HomeMapAdapter(maps, mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try{
                    HomeItems homeItems = (HomeItems) mAdapter.getItem(position);
                    String functionorder = homeItems.getImg();
                    if (MyUtils.ICON_ACTICITY_MAP.size() == 0) {
                        Preferences.setBoolSharedPreferences(mContext,"LOAD_ACTIVITY",MyUtils.getIconActivity(mContext));
                    }
                    String Class_name = MyUtils.ICON_ACTICITY_MAP.get(homeItems.getImg());
                    if (Class_name == null) {
                        Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                        return;
                    }
                    String inteface_czrz = MyUtils.INTEFACE_CZRZ_MAP.get(homeItems.getImg());
                    homeItems.setInterfaceCzrz(inteface_czrz);
                    MyUtils.CUR_HOME_ITEM = homeItems;
                    Intent intent = new Intent();
                    String token = "";
                    if(URLUtils.FLAG==0) {
                        token = Preferences.getZhxyToken(mContext);
                    }else {
                        token = Preferences.getSharedPreferences(mContext,"tdoa_login_token");

                    }
                    if ("5".equals(mHomeServiceBean.getFunctionorder())) {
                        for (int i = 0; i < MyUtils.DATA_SERVICE.length; i++) {
                            if (functionorder.equals(MyUtils.DATA_SERVICE[i])) {
                                intent.putExtra("position", i);
                                break;
                            }
                        }
                    } else {
                        if ("oa_remind".equals(functionorder)) {
                            Preferences.setSharedPreferences(mContext,"os_tx_wds","");
                            ((HomeItems) mAdapter.getItem(0)).setNoreadCount(Preferences.getSharedPreferences(mContext,"os_tx_wds",""));
                            mAdapter.notifyDataSetChanged();
                        } else if ("icon_work".equals(functionorder)) {
                            intent.putExtra("TYPE", "oa");// 工作提醒
                        } else if ("icon_emptyroom".equals(functionorder)) {
                            intent.putExtra("TITLE", getString(R.string.free_classroom));// 空闲教室
                        } else if ("icon_notice".equals(functionorder)) {
                            intent.putExtra("TYPE", 0);// 通知公告
                        } else if ("icon_tzgg".equals(functionorder)) {
                            intent.putExtra("TYPE", 1);// 通知公告
                        } else if ("oa_notice".equals(functionorder)) {
                            intent.putExtra("TYPE", "notify/?token=" + token+"&P=");// 通知公告
                        } else if ("icon_job_log".equals(functionorder)) {
                            intent.putExtra("TYPE", "diary/?token=" + token+"&P=");// 工作日志
                        } else if ("oa_email".equals(functionorder)) {
                            intent.putExtra("TYPE", "email/?token=" + token+"&P=");// 系统邮箱
                        } else if ("oa_ggwjg".equals(functionorder)) {
                            intent.putExtra("TYPE", "file_folder/?token=" + token+"&P=");//公共文件柜
                        } else if ("oa_grwjg".equals(functionorder)) {
                            intent.putExtra("TYPE", "file_folder?FTYPE=personal&token=" + token +"&P=");//个人的文件夹
                        } else if ("oa_calendar".equals(functionorder)) {
                            intent.putExtra("TYPE", "calendar/?token=" + token+"&P=");//日历
                        } else if ("icon_school_hdzb".equals(functionorder)) {
                            intent.putExtra("TITLE", homeItems.getName());//直播名称
                            intent.putExtra("TYPE", "oatg");//直播类型
                            intent.putExtra("URL","http://web.57zhibo.tv/live/implant/4882?screen=true");//直播地址
                        } else if ("icon_tea_lssh".equals(functionorder)) {
                            intent.putExtra("TITLE", homeItems.getName());//审核人的角色：班主任、系部或学生处
                        }
                    }

                    if ("22".equals(homeItems.getFunctionorder())) {
                        intent.setClass(mContext,ZhxyZnwxActivity.class);
                    } else if("icon_workflow".equals(functionorder)){
                        if(22==MyUtils.getPackageType(mContext) || 23==MyUtils.getPackageType(mContext) || 24==MyUtils.getPackageType(mContext)) {
                            //工作流自定义加载页面
                            intent.putExtra("TYPE", "workflow/?token=" + token+"&P=");
                            intent.setClass(mContext, GPDAFragmentActivity.class);
                        }else {
                            intent.putExtra("TYPE",URLUtils.GLOA_OA+ "workFlowController.do?flowsListForAndroid&token=" + token);
                            intent.setClass(mContext, WorkflowActivity.class);
                        }
                    } else {
                        intent.setClassName(mContext.getPackageName(),Class_name);//class_name已经组成全类名了
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ("4".equals(mHomeServiceBean.getFunctionorder()) && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.home_grid_layout;
    }

    class NoReadCountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("4".equals(mHomeServiceBean.getFunctionorder()) && mReceiver != null && mAdapter != null) {
                ((HomeItems) mAdapter.getItem(0)).setNoreadCount(Preferences.getSharedPreferences(mContext, "os_tx_wds", ""));
                mAdapter.notifyDataSetChanged();
            }
        }
    }




}
