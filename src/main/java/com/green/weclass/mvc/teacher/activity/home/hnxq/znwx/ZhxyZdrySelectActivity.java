/*
 * Lists candidate people page by page in a single-choice list and submits the chosen one, with a
 * note, against the work item passed in as the BEAN extra. getData sends a paged request to the
 * inherited handler. NetWorkSuccess casts its argument to the same result class, inserts the rows
 * ahead of the adapter's trailing item and sets the footer state. The title-bar button runs
 * setBzxx, which reads the chosen user id through getWxg, opens a note popup and then calls
 * setLczt. The reply lands in saveDataHandler, which closes the screen with RESULT_OK on success.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyWxryBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWxryBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.BzPWUtil;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyZdrySelectActivity extends BaseRecyclerViewActivity {

    /**
     * Work item read from the BEAN extra; setLczt reads its id, so it must be present before the
     * title button is used.
     */
    private ZhxyZnbxBean mBean;
    private List<ZhxyWxryBean> beans = new ArrayList<>();
    /**
     * Adapter position of the row most recently checked, or -1 before any check; it lets the
     * earlier row be cleared so only one stays selected, and it is not reset when a row is
     * unchecked.
     */
    int oldPosition = -1;
    /**
     * Note text taken from the tag of the popup's clicked view and sent as bz by setLczt.
     */
    private String bzString;

    @Override
    protected void initView() {
        super.initView();

        base_search_ll.setVisibility(View.GONE);

        mBean = (ZhxyZnbxBean)getIntent().getSerializableExtra("BEAN");

        //设置标题名和功能按钮
        titlebarTextRight.setVisibility(View.VISIBLE);
        setTextView(getString(R.string.gdzd));
        titlebarTextRight.setText(getString(R.string.gdzd));
        // The right title button is the only path to submitting, and it checks for a selection
        // first.
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBzxx();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        //处理返回的数据
        ZhxyWxryBeanResult zhxyWxryBeanResult = (ZhxyWxryBeanResult) obj;
        if (zhxyWxryBeanResult.isSuccess()) {
            List<ZhxyWxryBean> addData = zhxyWxryBeanResult.getRows();
            int size = addData.size();
            for (int i = 0; i < size; i++) {
                // Each row goes in at getItemCount()-1, just before the last adapter item, so that
                // trailing item stays at the end and rows keep their server order.
                mAdapter.insert(addData.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means the adapter holds only the trailing item, so no rows have been
            // loaded; the empty-result text is shown with footer state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // A page with fewer rows than the 10 requested sets footer state 2, and a full
                // page sets 0; e.g. 7 rows gives 2 and 10 rows gives 0.
                if (size < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // On an unsuccessful reply the loading indicator is hidden here, and the empty-result
            // text with footer state 3 is shown even if rows were already listed.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void getData() {
        // isGetData gates the request, and pageNum is bumped before use, so each call asks for the
        // next page.
        if (!isGetData()) return;
        pageNum++;
        /*************************网络请求开始*****************************/
        params.clear();
        params.put("m", "workOrderProcessing/interfaceShr?");

        params.put("interfaceType", "hq");

        // Token comes from shared preferences under hn_login_token, or an empty string if it is
        // not stored.
        params.put("token", Preferences.getSharedPreferences(mContext,"hn_login_token",""));
        params.put("page", pageNum + "");
        // This page size of 10 is the threshold NetWorkSuccess compares each page's row count
        // against.
        params.put("rows", "10");
        // The class name given here must match the type NetWorkSuccess casts its argument to.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyWxryBeanResult");
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder){
                    // The listener is detached before setChecked, so restoring a recycled holder's
                    // checked state from the item's select flag does not run the previous row's
                    // listener and change that row's selection.
                    final ZhxyWxryBean item = (ZhxyWxryBean) getItem(position);
                    ((ItemViewHolder) holder).zdry_cb.setOnCheckedChangeListener(null);
                    if (item.isSelect()){
                        ((ItemViewHolder) holder).zdry_cb.setChecked(true);
                    } else {
                        ((ItemViewHolder) holder).zdry_cb.setChecked(false);
                    }

                    ((ItemViewHolder) holder).xm_tv.setText(item.getRealname());
                    ((ItemViewHolder) holder).xh_ett.setRightText(item.getUsername());
                    ((ItemViewHolder) holder).zdry_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                // Checking a row unselects the earlier row's item and rebinds it
                                // so its box clears; e.g. checking row 2 and then row 5 sets row 2
                                // false, redraws it and leaves oldPosition at 5.
                                if (oldPosition != -1 && oldPosition != position){
                                    ((ZhxyWxryBean)getItem(oldPosition)).setSelect(false);
                                    notifyItemChanged(oldPosition);
                                }
                                oldPosition = position;
                            }
                            // The clicked row's item always takes the new state, so unchecking
                            // leaves no row selected.
                            item.setSelect(isChecked);
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the XML layout params, so full-width params
                // are set by hand.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzdryselect_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                CheckBox zdry_cb;
                TextView xm_tv;
                ExpandTvTv xh_ett;

                public ItemViewHolder(View itemView) {
                    // The adapter's click and long-click listeners are handed to the base holder.
                    super(itemView, mListener, mLongClickListener);
                    this.zdry_cb = (CheckBox)itemView.findViewById(R.id.zdry_cb);
                    this.xm_tv = (TextView)itemView.findViewById(R.id.xm_tv);
                    this.xh_ett = (ExpandTvTv)itemView.findViewById(R.id.xh_ett);
                }
            }
        };
    }

    /**
     * Returns the user id of the first selected item, skipping the trailing adapter item, or an
     * empty string when none is selected.
     */
    private String getWxg(){
        String shrw = "";
        for (int i = 0; i < mAdapter.getItemCount()-1; i++) {
            ZhxyWxryBean item = (ZhxyWxryBean) mAdapter.getItem(i);
            if (item.isSelect()){
                shrw = item.getUserid();
                break;
            }
        }
        return shrw;
    }

    private void setBzxx() {
        final String wxgid = getWxg();
        // Without a chosen person, a toast asks for a selection first and nothing is sent.
        if (TextUtils.isEmpty(wxgid)){
            Toast.makeText("请选择人员再进行此操作").show();
        } else {
            new BzPWUtil().initView(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The popup passes the clicked view, whose tag is read as the note;
                        // setLczt runs in finally, so the request is sent even if this cast
                        // throws, with bzString keeping its previous value.
                        bzString = (String) v.getTag();
                    } catch (Exception e){

                    } finally {
                        setLczt(wxgid);
                    }
                }
            });
        }
    }

    private void setLczt(String wxgid) {
        // The loading indicator stays up until saveDataHandler hides it.
        displayLoading();
        params.clear();
        params.put("m", "workOrderProcessing/interfaceHandleEdit?");

        params.put("interfaceType", "hq");

        params.put("token", Preferences.getSharedPreferences(mContext,"hn_login_token",""));
        params.put("type", "ZD");
        params.put("id", mBean.getId());
        // Unlike the list request, this one also sends a type, the work item id, the chosen user
        // id and the note.
        params.put("shr", wxgid);//审核用的人员id
        params.put("bz", bzString);
        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * A what other than 1 is a submit error, and a null object is a server error; on success the
     * result is RESULT_OK and the screen closes, while on failure the server message is shown and
     * the screen stays open.
     */
    Handler saveDataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // 更新界面
            if (msg.what != 1) {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            } else if (msg.obj != null) {
                ZhxySaveDataBeanResult dataBean = (ZhxySaveDataBeanResult) msg.obj;
                if (dataBean.isSuccess()) {
                    Toast.makeText(dataBean.getMsg()).show();
                    setResult(RESULT_OK);
                    mAppManager.removeActivity();
                } else {
                    Toast.makeText(dataBean.getMsg()).show();
                }
            } else {
                Toast.makeText(getString(R.string.server_error)).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so a late reply does not reach a destroyed screen.
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
