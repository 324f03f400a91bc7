/*
 * Shows a paged list of forum posts of one type, ten per request with an optional search keyword,
 * and sends bulk actions on chosen posts (the action codes 0, 1, 2 and 4 of commitData) back to
 * the server. A long press takes one of two paths, chosen by the server's isadmin value: when it
 * is "1", a single-post delete dialog; otherwise a choice mode where taps toggle rows and their
 * ids go into editList. commitData joins the chosen ids and sends them; commitHandler then hides
 * the menu, clears the choice, and on success empties beans and reloads. The fields mode,
 * editList, beans, isadmin, isCommit and commitString are shared by these callbacks, and the
 * "essencePostsChecked" preference is reset to "0" on start and set to "1" before delete and
 * action-4 commits.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.SchoolForumSubActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.SchoolForumBean;
import com.green.weclass.mvc.student.bean.SchoolForumBeanResult;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class EssencePostsFragment extends BaseRecyclerViewFragment {
    private LinearLayout edit_menu_ll;
    private ImageView top_add_img, top_remove_img, essence_add_img, essence_remove_img, delete_img;
    /**
     * isCommit and commitString carry the message of a successful commit across the reload, so
     * NetWorkSuccess can toast it once when the fresh list arrives.
     */
    private  boolean isCommit;
    private String commitString;
    private static final int DEFALUT_MODE = 0;
    private static final int CHOICE_MODE = 1;
    /**
     * DEFALUT_MODE opens a post on tap; CHOICE_MODE makes taps toggle the row's isCheck and its id
     * in editList.
     */
    private int mode = DEFALUT_MODE;
    /**
     * Ids of the chosen posts, in the order they were chosen; commitData joins them and
     * commitHandler clears them after every response.
     */
    private List<String> editList = new ArrayList<String>();
    private String type = "";
    /**
     * Starts as "1" and is replaced by the isadmin value of each list response in NetWorkSuccess.
     */
    private String isadmin = "1";
    /**
     * Backing list handed to the adapter in getAdapter; click positions are used directly as
     * indexes into it.
     */
    private List<SchoolForumBean> beans = new ArrayList<SchoolForumBean>();

    /**
     * Built once in initData with the login token; each row appends its own xgh value to fetch
     * that user's avatar.
     */
    String imageUrl;

    /**
     * Used when the system recreates the fragment; type is then read from the restored arguments
     * in onCreate.
     */
    public EssencePostsFragment() {
    }

    /**
     * The context argument is not used; type is set here and is sent with every list request. It
     * is kept in the arguments as well, so a fragment that the system recreates reads it back in
     * onCreate.
     */
    public EssencePostsFragment(Context context,String type) {
        this.type=type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the argument value, so both constructors end up with the same
        // type.
        type = getArguments().getString("type");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // Binds the five action icons of the menu; each one reports to this fragment's onClick.
        edit_menu_ll =  mRootView.findViewById(R.id.edit_menu_ll);
        top_add_img =  mRootView.findViewById(R.id.top_add_img);
        top_add_img.setOnClickListener(this);
        top_remove_img =  mRootView.findViewById(R.id.top_remove_img);
        top_remove_img.setOnClickListener(this);
        essence_add_img =  mRootView.findViewById(R.id.essence_add_img);
        essence_add_img.setOnClickListener(this);
        essence_remove_img =  mRootView.findViewById(R.id.essence_remove_img);
        essence_remove_img.setOnClickListener(this);
        delete_img =  mRootView.findViewById(R.id.delete_img);
        delete_img.setOnClickListener(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset to "0" each time the fragment's activity is created.
        Preferences.setSharedPreferences(mContext,"essencePostsChecked", "0");

        // initData runs first so imageUrl and the item listeners are set before pageRestart brings
        // in rows.
        initData();
        pageRestart();

    }

    /**
     * Sets up the avatar base URL and the tap and long-press listeners, whose behaviour depends on
     * mode and isadmin.
     */
    private void initData() {
        imageUrl = URLUtils.bigHeadImgUrl + "&token=" + Preferences.getZhxyToken(mContext);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mode == CHOICE_MODE) {
                    // isCheck "0" means selectable but not chosen and "1" means chosen; a tap
                    // flips the state and adds or removes the id in editList.
                    if ("0".equals(beans.get(position).getIsCheck())) {
                        beans.get(position).setIsCheck("1");
                        editList.add(beans.get(position).getId());
                    } else {
                        beans.get(position).setIsCheck("0");
                        String id = beans.get(position).getId();
                        // Only the first matching id is removed, so a duplicate id from an earlier
                        // choice would stay in the list.
                        if (editList.size()>0){
                            for (int i = 0; i < editList.size(); i++) {
                                if (id.equals(editList.get(i))) {
                                    editList.remove(i);
                                    break;
                                }
                            }
                        }
                        // When the last choice is undone, choice mode ends, the menu is hidden and
                        // every row goes back to "2", the plain look; e.g. long-press A then tap A
                        // again leaves the list as it was.
                        if (editList.size() == 0) {
                            mode = DEFALUT_MODE;
                            editMenu();
                            for (int i = 0; i < beans.size(); i++) {
                                beans.get(i).setIsCheck("2");
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The last adapter position holds the footer, so only positions below it open
                    // a post; e.g. 3 posts give a count of 4, positions 0 to 2 open and position 3
                    // does nothing.
                    if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                        SchoolForumBean bean = beans.get(position);
                        startActivity(new Intent(mContext, SchoolForumSubActivity.class).putExtra("BEAN", bean));
                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // With isadmin "1" a long press offers a delete dialog for that post alone; any
                // other value enters choice mode with the pressed post already chosen.
                if ("1".equals(isadmin)) {
                    final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bbs_ll);
                    // The row stays grey while the dialog is open and is set back both when delete
                    // is pressed and when the dialog is cancelled.
                    linearLayout.setBackgroundResource(R.color.ltgray);
                    final Dialog mDialog = new Dialog(mContext, R.style.Dialog);
                    mDialog.setContentView(R.layout.dialog_post_delete_layout);
                    Button post_delete_btn = (Button) mDialog.findViewById(R.id.post_delete_btn);
                    post_delete_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            linearLayout.setBackgroundResource(R.drawable.recyclerview_select);
                            // Deletion is sent only when the logged-in user name equals the post's
                            // fb value; otherwise the dialog closes with a toast and nothing is
                            // sent.
                            if(Preferences.getZhxyUseName(mContext).equals(beans.get(position).getFb())){
                                editList.add(beans.get(position).getId());
                                mDialog.dismiss();
                                Preferences.setSharedPreferences(mContext,"essencePostsChecked", "1");
                                commitData("0");
                            }else{
                                mDialog.dismiss();
                                Toast.makeText(mContext.getResources().getString(R.string.can_only_remove_the_topic_of_their_own_release)).show();
                            }
                        }
                    });
                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            linearLayout.setBackgroundResource(R.drawable.recyclerview_select);
                        }
                    });

                    mDialog.show();

                } else {

                    // Entering choice mode marks every row "0", the pressed row "1", and resets
                    // editList to that one id.
                    mode = CHOICE_MODE;
                    edit_menu_ll.setVisibility(View.VISIBLE);
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setIsCheck("0");
                    }
                    beans.get(position).setIsCheck("1");
                    editList.clear();
                    editList.add(beans.get(position).getId());

                    mAdapter.notifyDataSetChanged();


                }
            }
        });
    }
    @Override
    protected void getData() {
        // isGetData can block the request; nothing is counted or sent in that case.
        if (!isGetData()) {
            return;
        }
        // pageNum is raised before the offset is built, so offset is (pageNum - 1) * 10; e.g. when
        // pageNum becomes 3 the offset is 20.
        pageNum++;
        params.put("m", "get_forum_list");
        params.put("c", "App.Course");
        params.put("offset", "" + (pageNum - 1) * 10);
        params.put("page_size", "10");
        params.put("type", type);
        params.put("username", Preferences.getZhxyUseName(mContext));
        params.put("token", Preferences.getToken(mContext));
        params.put("interfaceType", "LmsLoginSSS");

        String name = search_edit.getText().toString();

        // params is reused on every page, so a keyword left from an earlier search has to be
        // removed when the search box is empty.
        if (!TextUtils.isEmpty(name)) {
            params.put("keyword", name);
        } else {
            params.remove("keyword");
        }

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.SchoolForumBeanResult");


    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);

        SchoolForumBeanResult result = (SchoolForumBeanResult) bean;
        // Code "107" leads to the login prompt, any code other than "1" is taken as data, and "1"
        // is handled as a failed load.
        if ("107".equals(result.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if (!"1".equals(result.getCode())) {
            // pageSize is compared with pageNum below to decide whether more pages remain.
            pageSize = result.getPagesize();
            isadmin = result.getIsadmin();
            List<SchoolForumBean> schoolForumBeans = result.getResult();
            if (schoolForumBeans!=null) {
                int size = schoolForumBeans.size();
                for (int i = 0; i < size; i++) {
                    // Rows that arrive while choice mode is on get "0" so they show the selectable
                    // marker like the rows already shown.
                    if(mode==CHOICE_MODE){
                        schoolForumBeans.get(i).setIsCheck("0");
                    }
                    // Each post goes in just before the footer, which keeps the footer as the last
                    // item.
                    mAdapter.insert(schoolForumBeans.get(i), mAdapter.getItemCount() - 1);
                }
            }
            // A count of 1 means only the footer is left, so the empty-result text is shown with
            // footer state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);

                // With pageSize 3, pages one and two set footer 0 and page three sets footer 2.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
            // Shown only once, after the reload that a successful commit started.
            if(isCommit){
                isCommit=false;
                Toast.makeText(commitString).show();
            }

        } else {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();

    }
    /**
     * data,0：删除，1：置顶，2:取消置顶，4：取消精华
     * @param data
     *
     */
    private void commitData(String data){
        StringBuilder builder = new StringBuilder();
        if (editList.size()>0){
            int size=editList.size();
            for(int i=0;i<size;i++){
                if(i==size-1){
                    builder.append(editList.get(i));
                }else{
                    builder.append(editList.get(i));
                    builder.append("_");
                }
            }
        }
        // Without a network nothing is sent and editList keeps its ids.
        if(NetworkUtil.isNetworkAvailable(mContext)){
            // The loading view stays up until commitHandler hides it on a failed or empty
            // response, or a reload follows.
            mCommonLoadingUtils.initLoadingView2(mRootView);

            // A separate map, so the action fields do not mix into the paging params kept for
            // getData.
            HashMap params=new HashMap();
            params.put("m", "admain_forum_handling");
            params.put("c", "App.Course");
            params.put("id", builder);
            params.put("type", data);
            params.put("username", Preferences.getZhxyUseName(mContext));
            params.put("token", Preferences.getToken(mContext));
            params.put("interfaceType", "LmsLoginSSS");

            String name = search_edit.getText().toString();

            // The current search text goes with the action, as it does with list requests.
            if (!TextUtils.isEmpty(name)) {
                params.put("keyword", name);
            } else {
                params.remove("keyword");
            }
            UIHelper.getBeanList(params,
                    commitHandler, "com.green.weclass.mvc.student.bean.SchoolForumBeanResult");
        }else{
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    @Override
    public void onClick(View v) {
        // Every click, including search, sets mode back to default first; the menu itself is
        // hidden later by editMenu when the commit response arrives.
        mode = DEFALUT_MODE;
        switch (v.getId()) {
            case R.id.top_add_img:
                // The dark icon is shown while the request runs; editMenu restores the normal
                // icons.
                top_add_img.setImageResource(R.drawable.top_add_dark);
                commitData("1");
                break;
            case R.id.top_remove_img:
                top_remove_img.setImageResource(R.drawable.top_remove_dark);
                commitData("2");
                break;
            case R.id.essence_add_img:
                // This button only shows a toast and sends no request.
                Toast.makeText(mContext.getResources().getString(R.string.at_present_is_the_essence)).show();
                break;
            case R.id.essence_remove_img:
                Preferences.setSharedPreferences(mContext,"essencePostsChecked", "1");
                essence_remove_img.setImageResource(R.drawable.essence_remove_dark);
                commitData("4");
                break;
            case R.id.delete_img:
                Preferences.setSharedPreferences(mContext,"essencePostsChecked", "1");
                delete_img.setImageResource(R.drawable.delete_dark);
                commitData("0");
                break;
            case R.id.bn_search:
                // The search button reloads the list so the new keyword is used from the first
                // page on.
                pageRestart();
                break;
        }
    }
    /**
     * Receives commit responses; every message hides the menu first, and the what values 0, 1 and
     * 3 all clear editList.
     */
    Handler commitHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            editMenu();
            switch (msg.what) {
                case 0:
                    editList.clear();
                    break;
                case 1:
                    editList.clear();
                    if (msg.obj != null) {
                        SchoolForumBeanResult result=(SchoolForumBeanResult)msg.obj;
                        if ("107".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode()))  {
                            // On success the list is emptied and reloaded, and isCommit lets
                            // NetWorkSuccess toast the server message afterwards.
                            beans.clear();
                            commitString=result.getMessage();
                            isCommit=true;
                            pageRestart();
                        }else{
                            // A result code of "1" is treated as a failed action: the loading view
                            // is hidden and a toast is shown, without a reload.
                            mCommonLoadingUtils.hideLoading2();
                            Toast.makeText(mContext.getResources().getString( R.string.failed_to_caozuo)).show();
                        }
                    }else{
                        mCommonLoadingUtils.hideLoading2();
                    }
                    break;
                case 3:
                    editList.clear();
                    mCommonLoadingUtils.hideLoading2();
                    break;
            }
        }
    };

    /**
     * Restores the normal images of all five action icons and hides the menu; called when choice
     * mode ends and after each commit response.
     */
    private void editMenu(){
        top_add_img.setImageResource( R.drawable.top_add);
        top_remove_img.setImageResource(  R.drawable.top_remove);
        essence_add_img.setImageResource( R.drawable.essence_add);
        essence_remove_img.setImageResource(  R.drawable.essence_remove);
        delete_img.setImageResource(R.drawable.delete);
        edit_menu_ll.setVisibility(View.GONE);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext) {

            @Override
            protected void onMyBindViewHolder(final MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    SchoolForumBean bean = (SchoolForumBean) getItem(position);
                    ItemViewHolder mHolder = (ItemViewHolder) holder;
                    mHolder.tl.setText(MyUtils.getTYString(bean.getTl()));
                    mHolder.ck.setText(MyUtils.getTYString(bean.getCk()));
                    mHolder.hf.setText(MyUtils.getTYString(bean.getHf()));
                    mHolder.fb.setText(MyUtils.getTYString(bean.getFb()));
                    mHolder.zhfbsj.setText(MyUtils.getTYString(bean.getZhfbsj()));
                    // A jh value of "1" shows the badge on the row; any other value hides it.
                    if ("1".equals(bean.getJh())) {
                        mHolder.jh.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.jh.setVisibility(View.GONE);
                    }
                    // isCheck "0" shows a white row with the edit marker, "1" a grey row with the
                    // selected marker, any other value the plain row without a marker.
                    if ("0".equals(bean.getIsCheck())) {
                        mHolder.bbs_ll.setBackgroundResource(R.color.white);
                        mHolder.bbs_menu_dark_iv.setVisibility(View.VISIBLE);
                        mHolder.bbs_menu_dark_iv.setImageResource(R.drawable.list_item_edit);
                    } else if ("1".equals(bean.getIsCheck())) {
                        mHolder.bbs_ll.setBackgroundResource(R.color.ltgray);
                        mHolder.bbs_menu_dark_iv.setVisibility(View.VISIBLE);
                        mHolder.bbs_menu_dark_iv.setImageResource(R.drawable.list_item_select);
                    } else {
                        mHolder.bbs_ll.setBackgroundResource(R.drawable.recyclerview_select);
                        mHolder.bbs_menu_dark_iv.setVisibility(View.GONE);
                    }

                    // The avatar URL is imageUrl plus the post's xgh, so imageUrl must already be
                    // set by initData.
                    String url = imageUrl + "&xgh=" + bean.getXgh();
                    ImageLoader.getInstance().displayImage(url, mHolder.bbs_header_img, MyUtils.getHeadImageOptions(),
                            new MyUtils.AnimateFirstDisplayListener());
                }
            }


            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root's XML layout params, so width and
                // height are set here to make the row span the list.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyxnlt_item, null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }

            class ItemViewHolder extends MyViewHolder {
                LinearLayout bbs_ll;
                RoundImageView bbs_header_img;
                TextView tl, fb, zhfbsj, ck, hf,jh;
                ImageView bbs_menu_dark_iv;

                public ItemViewHolder(View v) {
                    // The adapter's two listeners are passed on so taps and long presses on this
                    // row reach the listeners set in initData.
                    super(v,mListener,mLongClickListener);
                    bbs_ll = v.findViewById(R.id.bbs_ll);
                    bbs_header_img = v.findViewById(R.id.bbs_header_img);
                    tl = v.findViewById(R.id.tl);
                    fb = v.findViewById(R.id.fb);
                    zhfbsj = v.findViewById(R.id.zhfbsj);
                    ck = v.findViewById(R.id.ck);
                    hf = v.findViewById(R.id.hf);
                    bbs_menu_dark_iv = v.findViewById(R.id.bbs_menu_dark_iv);
                    jh = v.findViewById(R.id.jh);
                }
            }

        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message so a late commit response does not touch the views after
        // the fragment is destroyed.
        commitHandler.removeCallbacksAndMessages(null);
    }
}
