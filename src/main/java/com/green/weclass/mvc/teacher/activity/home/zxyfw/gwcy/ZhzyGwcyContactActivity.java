package com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBeanResult;
import com.green.weclass.other.contacts.CharacterParser;
import com.green.weclass.other.contacts.SideBar;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.CYContactsPinyinComparator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 已传达成员
 */

public class ZhzyGwcyContactActivity extends BaseRecyclerViewActivity {
    private RecyclerTouchListener onTouchListener;

    private static final int ADD_CONTACT = 0;

    private ArrayList<ZhxyZxfwGwcyContactBean> mList = new ArrayList<>();

    private CharacterParser characterParser;
    private ZhxyZxfwGwcyBean mBean;

    //选择的position，如果不进行选择操作，就会是-1
    private int curPosition = -1;

    private List<ZhxyZxfwGwcyContactBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void NetWorkSuccess(Object t) {
        super.NetWorkSuccess(t);
        ZhxyZxfwGwcyContactBeanResult bean = (ZhxyZxfwGwcyContactBeanResult) t;
        if (bean.isSuccess()) {
            List<ZhxyZxfwGwcyContactBean> list = bean.getRows();
            new SortTask().execute(list);
        } else {
            Log.i(this.mContext.getResources().getString(R.string.get_data_exception_tag), this.mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mAdapter.setShowFoot(false);
        onTouchListener = new RecyclerTouchListener(this, rv_result_list);
        onTouchListener.setSwipeOptionViews(R.id.right_tv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewId, int position) {
                        if ("Y".equals(beans.get(position).getSfyd())) {
                            //如果已读公文，则不能执行删除操作
                            Toast.makeText("该人员已读公文，不能进行删除").show();
                        } else {
                            curPosition = position;
                            delete();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("已传阅联系人");
        base_search_ll.setVisibility(View.GONE);
        titlebarImageRight.setVisibility(View.VISIBLE);

        mBean = (ZhxyZxfwGwcyBean) getIntent().getSerializableExtra("bean");

        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setVisibility(View.VISIBLE);
        sideBar.setTextView((TextView) findViewById(R.id.tv_dialog));
        sideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // 该字母首次出现的位置
                        int position = mAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            rv_result_list.scrollToPosition(position);
                        }

                    }
                });
        characterParser = CharacterParser.getInstance();
        // 根据a-z进行排序源数据
        CYContactsPinyinComparator pinyinComparator = new CYContactsPinyinComparator();
        Collections.sort(beans, pinyinComparator);
    }

    private ZhxyZxfwGwcyContactBean ParserWcBean(ZhxyZxfwGwcyContactBean bean) {
        // 汉字转换成拼音首字母
        String pinyinAll = characterParser.getAllFirstChar(
                bean.getRealname());
        String pinyin = pinyinAll.length() > 0 ? pinyinAll.substring(0, 1) : "";

        // 正则表达式，判断首字母是否是英文字母
        if (pinyin.matches("[A-Z]")) {
            bean.setSortLetters(pinyin.toUpperCase());
            bean.setSortLettersAll(pinyinAll);
        } else {
            bean.setSortLetters("#");
            bean.setSortLettersAll("#");
        }
        return bean;
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        pageNum++;
        if ("F".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("发文") != -1) {
            params.put("m", "fwyd/interfaceFwydUsers?");
            params.put("fwbh", mBean.getId());//发文编号
        } else if ("S".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("收文") != -1) {
            params.put("m", "swyd/interfaceSwydUsers?");
            params.put("swbh", mBean.getId());//收文编号
        } else {
            return;
        }

        if (URLUtils.FLAG == 0) {//综合信息服务,判断使用哪一个token
            params.put("token", Preferences.getZhxyToken(mContext));//token
        } else {//公文信息服务
            params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));//token
        }
        params.put("interfaceType", "gloa_oa");//参数类型
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBeanResult");
    }

    private void delete() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params.clear();
            if ("F".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("发文") != -1) {
                params.put("m", "fwyd/interfaceDel?");
                params.put("fwbh", mBean.getId());//发文编号
            } else if ("S".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("收文") != -1) {
                params.put("m", "swyd/interfaceDel?");
                params.put("swbh", mBean.getId());//收文编号
            } else {
                return;
            }
            params.put("username", ((ZhxyZxfwGwcyContactBean) mAdapter.getItem(curPosition)).getUsername());//登陆名

            if (URLUtils.FLAG == 0) {//综合信息服务,判断使用哪一个token
                params.put("token", Preferences.getZhxyToken(mContext));//token
            } else {//公文信息服务
                params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));//token
            }
            params.put("interfaceType", "gloa_oa");//参数类型
            UIHelper.getBeanList(params, deleteHandler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyZxfwGwcyContactBean bean = (ZhxyZxfwGwcyContactBean) getItem(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.rowBG.setVisibility(View.VISIBLE);
                    viewHolder.zhxy_gwcy_ll.setTag(1);
                    viewHolder.xm_tv.setText(MyUtils.getTYString(bean.getRealname()));//姓名
                    viewHolder.bm_tv.setText(MyUtils.getTYString(bean.getDepartname()));//部门
                    if ("Y".equals(bean.getSfyd())) {
                        viewHolder.read_tv.setText("已读");
                    } else {
                        viewHolder.read_tv.setText("未读");
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_of_zhxyzxfwgwcycontact_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                LinearLayout zhxy_gwcy_ll;
                LinearLayout rowBG;//删除主布局
                TextView right_tv;//删除

                TextView xm_tv;
                TextView bm_tv;
                TextView read_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    zhxy_gwcy_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_gwcy_ll);
                    rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
                    right_tv = (TextView) itemView.findViewById(R.id.right_tv);

                    xm_tv = (TextView) itemView.findViewById(R.id.xm_tv);
                    bm_tv = (TextView) itemView.findViewById(R.id.bm_tv);
                    read_tv = (TextView) itemView.findViewById(R.id.read_tv);
                }
            }
        };
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onCusClick(View v) {
        super.onCusClick(v);
        int id = v.getId();
        if (id == R.id.titlebar_image_right) {
            Intent intent = new Intent(this, ZhzyGwcyContactListActivity.class);
            intent.putExtra("bean", mBean);
            startActivityForResult(intent, ADD_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CONTACT) {
            if (resultCode == -1) {
                pageRestart();
            }
        }
    }

    Handler deleteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyZxfwGwcyContactBeanResult result = ((ZhxyZxfwGwcyContactBeanResult) msg.obj);
                    if (result.isSuccess()) {
                        if (curPosition != -1) {
                            mAdapter.removeItem(curPosition);
                            Toast.makeText("删除成功").show();
                        }
                    } else {
                        Toast.makeText("删除失败").show();
                    }
                }
            } else {
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        rv_result_list.addOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        rv_result_list.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteHandler.removeCallbacksAndMessages(null);
    }

    class SortTask extends AsyncTask {
        @SuppressWarnings("unchecked")
        @Override
        protected Object doInBackground(Object[] params) {
            List<ZhxyZxfwGwcyContactBean> tempList = (List<ZhxyZxfwGwcyContactBean>) params[0];
            mList.clear();
            int length = tempList.size();
            for (int i = 0; i < length; i++) {
                mList.add(ParserWcBean(tempList.get(i)));
            }
            // 根据a-z进行排序源数据
            CYContactsPinyinComparator pinyinComparator = new CYContactsPinyinComparator();
            Collections.sort(mList, pinyinComparator);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            int length = mList.size();
            for (int i = 0; i < length; i++) {
                mAdapter.insert(ParserWcBean(mList.get(i)), mAdapter.getItemCount() - 1);
            }
            if (mAdapter.getItemCount() == 0) {
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                rv_result_tv.setVisibility(View.GONE);
            }
        }
    }
}
