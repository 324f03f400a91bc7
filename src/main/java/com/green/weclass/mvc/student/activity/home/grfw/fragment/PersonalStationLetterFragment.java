/*
 * Shows a paged, searchable list of station letters for one of three types, and lets the user pick
 * letters by long-press to delete them or, for type 2, recall them. getData builds the list
 * request and NetWorkSuccess appends the returned rows to the adapter. Item taps either open a
 * letter's detail screen or toggle its selection. Selection is held in each MailListBean's mail
 * status, with count tracking how many sit at 18, and getIDs joins those ids for the delete or
 * recall request. handler_2 and recallHandler take those replies, leave selection mode and reload,
 * while isOpen lets only one page restart run until a load reply arrives.
 */
package com.green.weclass.mvc.student.activity.home.grfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.grfw.znx.NewWebMsgActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.PersonalStationLetterDescActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.PersonalStationLetterAdapter;
import com.green.weclass.mvc.student.bean.MailListBean;
import com.green.weclass.mvc.student.bean.MailLsitBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalStationLetterFragment extends BaseRecyclerViewFragment {
    private ImageView recovery_tv;
    private ImageView trash_tv;
    /**
     * Last item picked by a tap or long-press in selection mode, kept so its mail status can be
     * toggled.
     */
    private MailListBean mailListBean;
    /**
     * Backing list handed to the adapter in getAdapter, so mail-status changes made here show up
     * in the adapter's rows and are what getIDs reads.
     */
    private List<MailListBean> mBeans = new ArrayList<>();
    /**
     * Number of items currently at mail status 18; every path that leaves selection mode sets it
     * back to 0.
     */
    private int count = 0;
    /**
     * Receives delete replies sent by updeteOrDelete; what 1 carries a MailLsitBeanResult, what 3
     * only shows a failure toast.
     */
    Handler handler_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //修改信息返回结果
            MailLsitBeanResult recivedBean;
            switch (msg.what) {
                case 1://请求数据成功
                    if (msg.obj != null) {
                        recivedBean = (MailLsitBeanResult) msg.obj;
                        // A "200" code only calls MyUtils.tipLogin; the list and selection are
                        // left as they are.
                        if ("200".equals(recivedBean.getCode())){
                            MyUtils.tipLogin(mContext);
                        }else if("0".equals(recivedBean.getCode())){
                            Toast.makeText(message + mContext.getResources().getString(R.string.success)).show();
                            // Putting the adapter back to status 16 ends selection mode, so later
                            // taps open details instead of toggling.
                            mAdapter.setStatus(16);
                            trash_tv.setVisibility(View.GONE);
                            if (PersonalStationLetterFragment.this.type == 2){
                               PersonalStationLetterFragment.this.recovery_tv.setVisibility(View.GONE);
                            }
                            count = 0;
                            // Type 2 skips writing the PersonalStationLetterActivity2 flag; the
                            // other types set it to "2" after a delete.
                            if (PersonalStationLetterFragment.this.type != 2){
                                Preferences.setSharedPreferences(mContext,"PersonalStationLetterActivity2","2");
                            }
                            // Reload goes through the overridden pageRestart, so it is dropped if
                            // a load is already running.
                            pageRestart();
                        }else {
                            Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
                    break;

            }
        }
    };
    /**
     * Action word used as the toast prefix in handler_2; updeteOrDelete sets it before sending, so
     * the reply's toast names that action.
     */
    private String message;
    /**
     * Picks which buttons show, which delete endpoint deleteItem calls, and whether deletion asks
     * for confirmation; it stays 0 when the no-argument constructor is used.
     */
    private int type;
    /**
     * Receives recall replies; on success it sets flags PersonalStationLetterActivity0 and 1 to
     * "2" before reloading.
     */
    Handler recallHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //修改信息返回结果
            MailLsitBeanResult recivedBean;
            switch (msg.what) {
                case 1://请求数据成功
                    if (msg.obj != null) {
                        recivedBean = (MailLsitBeanResult) msg.obj;
                        if ("200".equals(recivedBean.getCode())){
                            MyUtils.tipLogin(mContext);
                        }else if("0".equals(recivedBean.getCode())){
                            Toast.makeText(mContext.getResources().getString(R.string.recall_success)).show();
                            mAdapter.setStatus(16);
                            trash_tv.setVisibility(View.GONE);
                            if (PersonalStationLetterFragment.this.type == 2){
                                PersonalStationLetterFragment.this.recovery_tv.setVisibility(View.GONE);
                            }
                            count = 0;
                            Preferences.setSharedPreferences(mContext,"PersonalStationLetterActivity0","2");
                            Preferences.setSharedPreferences(mContext,"PersonalStationLetterActivity1","2");
                            pageRestart();
                        }else {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_recall)).show();
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;

            }
        }
    };
    /**
     * True from a pageRestart until NetWorkSuccess or NetWorkFail clears it, so a second restart
     * in that window is ignored.
     */
    private boolean isOpen = false;

    public PersonalStationLetterFragment() {

    }

    /**
     * Stores only the type; the Context argument is not kept.
     */
    @SuppressLint("ValidFragment")
    public PersonalStationLetterFragment(Context activity, int type) {
        this.type = type;
    }

    public BaseRecyclerAdapter getPersonalStationLetterAdapter() {
        return mAdapter;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        mRootView.findViewById(R.id.personal_station_letter_bottom).setVisibility(View.VISIBLE);
        ImageView write_letters_tv = (ImageView) mRootView.findViewById(R.id.write_letters_tv);
        write_letters_tv.setOnClickListener(this);
        recovery_tv = (ImageView) mRootView.findViewById(R.id.recovery_tv);
        recovery_tv.setOnClickListener(this);
        trash_tv = (ImageView) mRootView.findViewById(R.id.trash_tv);
        trash_tv.setOnClickListener(this);
        if (type == 0) {
            write_letters_tv.setVisibility(View.GONE);
            recovery_tv.setVisibility(View.GONE);
        } else if (type == 1) {
            write_letters_tv.setVisibility(View.VISIBLE);
            recovery_tv.setVisibility(View.GONE);
        } else if (type == 2) {
            write_letters_tv.setVisibility(View.GONE);
        }
        //获取item数据
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter status 17 is the selection mode entered by a long-press; here a tap
                // flips the item between 17 and 18 and adjusts count.
                if (mAdapter.getStatus() == 17) {
                    mailListBean = (MailListBean) mAdapter.getItem(position);
                    switch (mailListBean.getMailStatus()) {
                        case 17:
                            mailListBean.setMailStatus(18);
                            count++;
                            break;
                        case 18:
                            mailListBean.setMailStatus(17);
                            count--;
                            break;

                    }
                    // Unticking the last picked item leaves selection mode: e.g. two items ticked
                    // (count 2), untick both, count reaches 0 and every bean is reset to 17.
                    if (count == 0) {
                        for (int i = mBeans.size() - 1; i >= 0; i--) {
                            mBeans.get(i).setMailStatus(17);
                        }
                        mAdapter.setStatus(16);
                        mAdapter.notifyDataSetChanged();
                        trash_tv.setVisibility(View.GONE);
                        if (PersonalStationLetterFragment.this.type == 2){
                            PersonalStationLetterFragment.this.recovery_tv.setVisibility(View.GONE);
                        }
                    } else {
                        mAdapter.notifyItemChanged(position);
                    }
                } else if (mAdapter.getStatus() == 16 && mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount()-1) {
                    MailListBean bean = (MailListBean) mAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonalStationLetterDescActivity.class);
                    intent.putExtra("BEAN", bean);
                    intent.putExtra("TYPE", type);

                    // All three PersonalStationLetterActivity flags are set to "0" before the
                    // detail screen opens.
                    for (int i = 0; i < 3; i++) {
                        Preferences.setSharedPreferences(mContext, "PersonalStationLetterActivity" + i, "0");
                    }
                    // Started through the host activity with request code 2, so the result goes to
                    // the activity and not to this fragment.
                    PersonalStationLetterFragment.this.getActivity().startActivityForResult(intent, 2);
                }
            }
        });
        //长按事件
        mAdapter.setOnItemLongClickListener(new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                mAdapter.setStatus(17);
                mailListBean = (MailListBean) mAdapter.getItem(position);
                switch (mailListBean.getMailStatus()) {
                    case 17:
                        mailListBean.setMailStatus(18);
                        count++;
                        break;
                    case 18:
                        mailListBean.setMailStatus(17);
                        count--;
                        break;

                }
                trash_tv.setVisibility(View.VISIBLE);
                if (PersonalStationLetterFragment.this.type == 2){
                    PersonalStationLetterFragment.this.recovery_tv.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only for type 0 with flag "0": the flag is moved to "1" before reloading, so this reload
        // happens once each time the flag is reset to "0".
        if (type == 0 && "0".equals(Preferences.getSharedPreferences(mContext, "PersonalStationLetterActivity0"))) {
            Preferences.setSharedPreferences(mContext, "PersonalStationLetterActivity0", "1");
            pageRestart();
        }
    }

    @Override
    protected void getData() {

        // pageNum is raised before the request, so after a reset the request asks for page
        // pageNum+1.
        if (!isGetData()) return;
        pageNum = pageNum + 1;
        params.put("m", "zhxyGrfwZnx/interface_getAllZnx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        params.put("type", type);
        // The params map outlives this call, so an empty search box must remove any keyword left
        // from an earlier search.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            params.put("keyword", search_edit.getText().toString());
        }else {
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.MailLsitBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        isOpen = false;
        MailLsitBeanResult result = (MailLsitBeanResult) bean;
        if ("200".equals(result.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            if ("1".equals(result.getCode())) {
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                List datas = result.getResult();
                pageSize = result.getPagesize();
                int size = datas.size();
                // Each row is inserted just before the last adapter row: with 1 row, the first
                // bean goes to index 0 and the existing row moves to index 1.
                for (int i = 0; i < size; i++) {
                    mAdapter.insert((BaseBean) datas.get(i), mAdapter.getItemCount() - 1);
                }

                // A count of 1 means no rows were added, so the empty-result text and footer 3 are
                // shown.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    //判断是否已经是第后一页
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }

            }
        }
    }


    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
        isOpen = false;
    }

    /**
     * Leaves selection mode the same way as unticking the last item, without reloading the list.
     */
    public void dataListRestart() {
        for (int i = mBeans.size() - 1; i >= 0; i--) {
            mBeans.get(i).setMailStatus(17);
        }
        mAdapter.setStatus(16);
        mAdapter.notifyDataSetChanged();
        trash_tv.setVisibility(View.GONE);
        if (PersonalStationLetterFragment.this.type == 2){
            PersonalStationLetterFragment.this.recovery_tv.setVisibility(View.GONE);
        }
        count = 0;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bn_search:
                pageRestart();
                break;
            case R.id.write_letters_tv://写信
                writeLetters();
                break;
            case R.id.recovery_tv:
                recovery(v);
                break;
            case R.id.trash_tv://删除
                // Only type 2 asks for confirmation in a dialog; other types delete at once.
                if(type==2){
                    AlertDialog.Builder builder =new AlertDialog.Builder(mContext);
                    builder.setTitle("系统提示");
                    builder.setMessage("数据删除后不可恢复，确认删除？");
                    //设置“确定”
                    builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            trash(v);
                        }
                    });

                    //设置“取消”
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    //显示此对话框
                    builder.show();
                }else{
                    trash(v);
                }
                break;

        }
    }
    /**
     * Walks mBeans from the end and joins ids of items at status 18, e.g. ids a, b, c with b and c
     * picked gives "c_b"; it returns null when none are picked.
     */
    private String getIDs(String join){
        String ids = null;
        for (int i = mBeans.size() - 1; i >= 0; i--) {
            if (mBeans.get(i).getMailStatus() == 18) {
                if (ids == null) {
                    ids = mBeans.get(i).getId();
                } else {
                    ids = ids + join + mBeans.get(i).getId();
                }
            }
        }
        return ids;
    }
    /**
     * Sets all three flags to "0", then opens the compose screen through the host activity with
     * request code 1.
     */
    private void writeLetters(){
        Intent intent = new Intent();
        intent.setClass(mContext, NewWebMsgActivity.class);
        intent.putExtra("TITLE",mContext.getResources().getString(R.string.new_station_letter));

        for (int i = 0; i < 3; i++) {
            Preferences.setSharedPreferences(mContext, "PersonalStationLetterActivity" + i, "0");
        }
        getActivity().startActivityForResult(intent, 1);
    }
    private void recovery(View v){
        // Needs at least one picked item; otherwise it shows the long-press hint.
        if (count > 0) {
            String ids = getIDs("_");
            if (ids != null) {
                recall(ids);
            }
        } else {
            Toast.makeText( getResources().getString(R.string.long_select)).show();
        }
    }
    private void trash(View v){
        if (count > 0) {
            deleteItem();
        } else {
            Toast.makeText( getResources().getString(R.string.long_select)).show();
        }
    }
    /**
     * Chooses the delete endpoint by type; a type other than 0, 1 or 2 sends nothing.
     */
    public void deleteItem() {
        String ids = null;
        ids = getIDs("_");
        if (ids != null) {
            if(type == 0) {
                updeteOrDelete("zhxyGrfwZnx/delSjx?", ids, "删除");
            }else if(type == 1) {
                updeteOrDelete("zhxyGrfwZnx/delFjx?", ids, "删除");
            }else if(type == 2) {
                updeteOrDelete("zhxyGrfwZnx/delLjx?", ids, "删除");
            }
        }
    }

    /**
     * Builds its own local map, so the inherited list params used for paging stay untouched.
     */
    private void updeteOrDelete(String url, String ids, String message) {
        if(NetworkUtil.isNetworkAvailable(mContext)) {
            this.message = message;
            HashMap<String, String> params = new HashMap<>();
            params.put("m", url);
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", ids);
            UIHelper.getBeanList(params, handler_2, "com.green.weclass.mvc.student.bean.MailLsitBeanResult");
        }else{
            Toast.makeText( mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    /**
     * Sends the joined ids to the recall endpoint; the reply goes to recallHandler.
     */
    private void recall(String ids) {
        if(NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyGrfwZnx/interfaceRecallZnx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("id", ids);
            UIHelper.getBeanList(params, recallHandler, "com.green.weclass.mvc.student.bean.MailLsitBeanResult");
        }else {
            Toast.makeText( mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new PersonalStationLetterAdapter(mBeans, mContext);
    }
    @Override
    public void pageRestart(){
        if(!isOpen){
            isOpen = true;
            super.pageRestart();
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Drops queued delete and recall replies so their handlers do not run against a destroyed
        // fragment.
        handler_2.removeCallbacksAndMessages(null);
        recallHandler.removeCallbacksAndMessages(null);
    }

}
