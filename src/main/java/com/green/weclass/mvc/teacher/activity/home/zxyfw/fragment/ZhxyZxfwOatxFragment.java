/*
 * Shows a paged list of OA reminder messages fetched from sms/data.php with ATYPE allnews: stype 0
 * requests ISREAD "1" and any other stype requests ISREAD "0". getData builds the request, and
 * NetWorkSuccess inserts each page before the adapter's trailing footer row and then sets the
 * footer state. Tapping a row stores its position in curPosition. With stype 0, setState first
 * posts readsms for that row and stateHandler then calls jump; otherwise jump runs at once and
 * opens the screen matching the row's sms_type. Tapping foot_ll posts readsms for every loaded
 * row, and stateAllHandler reloads the list when the server answers status ok.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj.ZhxyDzyjActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz.TDJobLogActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy.WdhyActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwOatgActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyOATxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyOATxBeanResult;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.receiver.BootReceiver;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Fragment takes its arguments through the constructor, so the ValidFragment lint check is
 * suppressed. They are kept in the arguments as well, so a fragment that the system recreates
 * reads them back in onCreate. The Context argument is not stored.
 */
@SuppressLint("ValidFragment")
public class ZhxyZxfwOatxFragment extends BaseRecyclerViewFragment {

    /**
     * Footer-area view whose clicks reach onCusClick, which starts the mark-all-read request in
     * setOatxRead.
     */
    private LinearLayout foot_ll;
    /**
     * 0 sends ISREAD "1" in getData and marks a tapped row read before opening it; any other value
     * sends ISREAD "0" and opens the row directly.
     */
    private int stype = 0;
    /**
     * Adapter position of the last tapped row, -1 until a tap. jump can run later from
     * stateHandler after the network reply, so this must still point at the same row by then.
     */
    private int curPosition = -1;

    /**
     * Backing list handed to the adapter in getAdapter; this class adds rows through
     * mAdapter.insert.
     */
    private List<ZhxyOATxBean> beans = new ArrayList<>();

    public ZhxyZxfwOatxFragment() {
    }

    public ZhxyZxfwOatxFragment(Context context, int stype) {
        this.stype = stype;
        Bundle args = new Bundle();
        args.putInt("stype", stype);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set by the two-argument constructor; an instance made with the empty
        // constructor and no arguments would throw here.
        stype = getArguments().getInt("stype");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        //无搜索框
        base_search_ll.setVisibility(View.GONE);
        foot_ll = (LinearLayout) mRootView.findViewById(R.id.foot_ll);
        foot_ll.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter keeps one trailing row after the data: pages are inserted before it,
                // and a count of 1 means no data. Taps on that row are ignored.
                if (position == (mAdapter.getItemCount() - 1)) {
                    return;
                }
                curPosition = position;
                if (stype == 0) {
                    setState();
                } else {
                    jump();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //未读列表标识为"0"时重新加载数据
        if (stype == 0 && "0".equals(Preferences.getSharedPreferences(mContext, "ZhxyZxfwOatxActivity0"))) {
            //变更状态
            Preferences.setSharedPreferences(mContext, "ZhxyZxfwOatxActivity0", "1");
            // The flag is set to "1" before reloading, so a stype-0 list reloads only once for
            // each time "0" is written to ZhxyZxfwOatxActivity0.
            pageRestart();
        }
    }

    /**
     * Picks the target screen from sms_type and starts it with request code 2. An unknown sms_type,
     * or a document ("0") outside package types 20 and 21, which have its only screen, starts
     * nothing and only reloads this list.
     */
    private void jump(){
        //查看当前消息的类型，加载相应页面
        ZhxyOATxBean bean = (ZhxyOATxBean) mAdapter.getItem(curPosition);
        // Every branch that does not return sets a target class, and some also add a TYPE extra.
        Intent intent = new Intent();
        if ("1".equals(bean.getSms_type())) {
            // Package types 20 and 21 open the native screen after setting its two preference
            // flags to "0". Other package types open GPDAFragmentActivity with a TYPE path
            // instead.
            if(20 == MyUtils.getPackageType(mContext) || 21 == MyUtils.getPackageType(mContext)){
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwOatgActivity0", "0");
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwOatgActivity1", "0");
                intent.setClass(mContext, ZhxyZxfwOatgActivity.class);
            }else{
                // TYPE is a relative path, the token and an empty P= parameter. The token comes
                // from getZhxyToken when URLUtils.FLAG is 0 and from the stored tdoa_login_token
                // otherwise, the same choice getData makes.
                intent.putExtra("TYPE", "notify/?token=" +
                        (URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) : Preferences.getSharedPreferences(mContext, "tdoa_login_token"))+
                        "&P=");
                intent.setClass(mContext, GPDAFragmentActivity.class);
            }
        } else if ("7".equals(bean.getSms_type())) {
            if(20 == MyUtils.getPackageType(mContext) || 21 == MyUtils.getPackageType(mContext)){
                // Sets six flags, ZhxyZxfwWdgzActivity0 through ZhxyZxfwWdgzActivity5, to "0", and
                // the screen gets TYPE "oa".
                for (int i = 0; i < 6; i++) {
                    Preferences.setSharedPreferences(mContext, "ZhxyZxfwWdgzActivity" + i, "0");
                }
                intent.setClass(mContext, ZhxyZxfwWdgzActivity.class);
                intent.putExtra("TYPE","oa");
            }else{
                intent.putExtra("TYPE", "workflow/?token=" +
                        (URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) : Preferences.getSharedPreferences(mContext, "tdoa_login_token"))+
                        "&P=");
                intent.setClass(mContext, GPDAFragmentActivity.class);
            }
        } else if ("0".equals(bean.getSms_type())) {
            if(20 == MyUtils.getPackageType(mContext) || 21 == MyUtils.getPackageType(mContext)) {
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity0", "0");
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity1", "0");
                intent.setClass(mContext, ZhxyZxfwGwcyActivity.class);
            }else{
                pageRestart();
                return;
            }
        } else if ("13".equals(bean.getSms_type())) {
            //工作日志
            if(20 == MyUtils.getPackageType(mContext) || 21 == MyUtils.getPackageType(mContext)){
                // Both package-type branches set TDJobLogActivity0 and TDJobLogActivity1 to "0"
                // and open the same screen.
                for (int i = 0; i < 2; i++) {
                    Preferences.setSharedPreferences(mContext, "TDJobLogActivity" + i, "0");
                }

                intent.setClass(mContext, TDJobLogActivity.class);

            }else{
                for (int i = 0; i < 2; i++) {
                    Preferences.setSharedPreferences(mContext, "TDJobLogActivity" + i, "0");
                }
                intent.setClass(mContext, TDJobLogActivity.class);

            }
        } else if ("2".equals(bean.getSms_type())) {
            //电子邮件
            intent.setClass(mContext, ZhxyDzyjActivity.class);
        } else if ("5".equals(bean.getSms_type())) {
            //日程
            intent.putExtra("TYPE", "calendar/?token=" +
                    (URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) : Preferences.getSharedPreferences(mContext, "tdoa_login_token"))+
                    "&P=");
            intent.setClass(mContext, GPDAFragmentActivity.class);
        } else if ("16".equals(bean.getSms_type())) {
            //共享文档
            intent.putExtra("TYPE", "file_folder/?token=" +
                    (URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) : Preferences.getSharedPreferences(mContext, "tdoa_login_token"))+
                    "&P=");
            intent.setClass(mContext, GPDAFragmentActivity.class);
        } else if ("8_1".equals(bean.getSms_type()) || "8".equals(bean.getSms_type())) {
            // sms_type "8_1" and "8" both lead here.
            intent.setClass(mContext, WdhyActivity.class);
        } else if ("zhhq_8".equals(bean.getSms_type())) {
            //智能网络维修
            intent.setClass(mContext, ZhxyZnwxActivity.class);
        }else if ("zhhq_11".equals(bean.getSms_type())) {
            //智能报修
            intent.setClass(mContext, ZhxyZnbxActivity.class);
        }else{
            pageRestart();
            return;
        }
        startActivityForResult(intent, 2);
    }

    /**
     * 获取列表数据
     */
    @Override
    protected void getData() {
        // When isGetData is false, no request is made and pageNum stays unchanged.
        if (!isGetData()) {
            return;
        }
        // pageNum is incremented before use and sent under the key PAGE_SIZE.
        pageNum++;
        // params is shared with setState and setOatxRead. Clearing it keeps their IDS value out of
        // this list request.
        params.clear();
        params.put("m", "sms/data.php?");
        params.put("PAGE_SIZE", pageNum + "");
        params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        params.put("ATYPE", "allnews");
        if (stype == 0) {
            params.put("ISREAD", "1");
        } else {
            params.put("ISREAD", "0");
        }
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        params.put("interfaceType", "tdoa_mobile");
        // The class name tells UIHelper which result type to build; NetWorkSuccess casts the reply
        // to ZhxyOATxBeanResult.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyOATxBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ZhxyOATxBeanResult result = (ZhxyOATxBeanResult) obj;
        List list = result.getResult();
        // getTotal must be a decimal integer string, or parseInt throws. Example: a total of 25
        // gives 25 / 10 + 1 = 3 pages, and a total of 20 also gives 3.
        pageSize = Integer.parseInt(result.getTotal()) / 10 + 1;
        int size =list.size();
        for (int i = 0; i < size; i++) {
            // Each bean goes just before the trailing row, so the footer stays last.
            mAdapter.insert((BaseBean) list.get(i), (mAdapter.getItemCount() - 1));
        }
        //数据加载完毕
        //有数据不显示无数据提示，有数据加载中显示加载中，否则显示加载完毕
        if (mAdapter.getItemCount() == 1) {
            // Only the trailing row remains, so the empty-result text is shown with footer state
            // 3.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // Footer state 2 once pageNum has reached pageSize, otherwise 0. Example: with
            // pageSize 3, pages 1 and 2 set 0 and page 3 sets 2.
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The returned adapter shows one sender, time and content line per ZhxyOATxBean.
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so the explicit LayoutParams are what make the row
                // match the list width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyoatx_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {

                TextView txr_tv, txsj_tv, txnr_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    txr_tv = (TextView) itemView.findViewById(R.id.txr_tv);
                    txsj_tv = (TextView) itemView.findViewById(R.id.txsj_tv);
                    txnr_tv = (TextView) itemView.findViewById(R.id.txnr_tv);
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, final int position) {
                // The trailing footer row is not an ItemViewHolder and is left unbound here.
                if (!(viewHolder instanceof ItemViewHolder)) {
                    return;
                }
                ZhxyOATxBean bean = (ZhxyOATxBean) getItem(position);
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // The sender name is formatted into the oa_submit_user2 string resource.
                holder.txr_tv.setText(mContext.getResources().getString(R.string.oa_submit_user2,MyUtils.getTYString(bean.getFrom_name())));
                holder.txsj_tv.setText(MyUtils.getTYString(bean.getTime()));
                holder.txnr_tv.setText(MyUtils.getTYString(bean.getContent()));
            }
        };
    }

    public void setState() {
        // A new CommonLoadingUtils is created on each tap. Its loading view is hidden by
        // stateHandler, or immediately when there is no network.
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            params.clear();
            params.put("m", "sms/data.php?");
            // IDS holds only the tapped row's q_id, read through curPosition.
            params.put("IDS", ((ZhxyOATxBean) mAdapter.getItem(curPosition)).getQ_id());
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("ATYPE", "readsms");
            params.put("interfaceType", "tdoa_mobile");
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            // The reply goes to stateHandler, which then opens the row through jump.
            UIHelper.getBeanList(params, stateHandler);
        } else {
            mCommonLoadingUtils.hideLoading2();
            //禁止加载
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 means success. On any other value the row is still opened, and only the
            // service restart and badge clearing are skipped.
            if (msg.what != 1) {
                mCommonLoadingUtils.hideLoading2();
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                jump();
                return;
            }
            mCommonLoadingUtils.hideLoading2();
            //更新未读消息数量服务
            BootReceiver.startUploadService(ApplicationController.getInstance(), "BootReceiver");
            // After a successful mark-read, the upload service is restarted through BootReceiver
            // and the launcher badge count is removed before the message opens.
            ShortcutBadger.removeCount(mContext);
            jump();
        }
    };

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

    /**
     * Handles the reply to setOatxRead.
     */
    Handler stateAllHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                mCommonLoadingUtils.hideLoading2();
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                return;
            }
            mCommonLoadingUtils.hideLoading2();
            try {
                // Only a non-null reply whose JSON status is "ok" sets ZhxyZxfwOatxActivity1 to
                // "0" and reloads. Any other status, or a reply whose parse throws JSONException
                // (caught and ignored), leaves the list unchanged.
                if (msg.obj != null) {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    String status = obj.getString("status");
                    if (status.equals("ok")) {
                        Preferences.setSharedPreferences(mContext, "ZhxyZxfwOatxActivity1", "0");
                        pageRestart();
                    }

                }
            } catch (JSONException e) {
            }
        }
    };

    @Override
    protected void onCusClick(View v) {
        super.onCusClick(v);
        switch (v.getId()) {
            // The footer-area click marks all loaded rows read.
            case R.id.foot_ll:
                setOatxRead();
                break;
        }
    }

    /**
     * 全部已读接口
     */
    private void setOatxRead() {
        mCommonLoadingUtils.initLoadingView2(mRootView);
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            params.clear();
            params.put("m", "sms/data.php?");
            params.put("interfaceType", "tdoa_mobile");
            // IDS is the comma-joined q_id of every loaded data row, built by getIds.
            params.put("IDS", getIds());
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("ATYPE", "readsms");
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            UIHelper.getBeanList(params, stateAllHandler);
        } else {
            mCommonLoadingUtils.hideLoading2();
            //禁止加载
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Joins the q_id of each loaded data row with commas. Example: rows with ids a and b plus the
     * trailing row give "a,b". With no data rows the result is null.
     */
    private String getIds() {
        String s = null;
        int size = mAdapter.getItemCount();
        // Stops at size - 1, so the trailing footer row is never cast to ZhxyOATxBean.
        for (int i = 0; i < size - 1; i++) {
            if (s == null)
                s = ((ZhxyOATxBean) mAdapter.getItem(i)).getQ_id();
            else
                s = s + "," + ((ZhxyOATxBean) mAdapter.getItem(i)).getQ_id();
        }
        return s;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued replies so neither handler runs jump or pageRestart after the fragment is
        // destroyed.
        stateAllHandler.removeCallbacksAndMessages(null);
        stateHandler.removeCallbacksAndMessages(null);
    }
}
