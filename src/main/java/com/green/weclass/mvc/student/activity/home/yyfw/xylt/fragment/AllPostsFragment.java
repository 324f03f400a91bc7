/*
 * Shows one type of forum post as a paged list that searches by keyword, and lets a user mark
 * posts and send top, essence or delete actions for them. getData asks the server for 10 posts at
 * a time, and NetWorkSuccess appends each page to beans just ahead of the adapter's footer row. A
 * long press either opens a delete dialog, when isadmin is "1", or switches to choice mode, where
 * taps toggle a post in editList. commitData sends the ids in editList to the server, and
 * commitHandler then clears beans and reloads. The server's message is shown once the reload
 * finishes, through isCommit and commitString.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.xylt.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * The lint suppression allows a fragment class with a constructor that takes arguments; the
 * no-argument constructor is the one a recreated fragment gets.
 */
@SuppressLint("ValidFragment")
public class AllPostsFragment extends BaseRecyclerViewFragment {

    private LinearLayout edit_menu_ll;
    private ImageView top_add_img;
    private ImageView top_remove_img;
    private ImageView essence_add_img;
    private ImageView essence_remove_img;
    private ImageView delete_img;
    /**
     * Together with mode, these decide how a tap is handled: in choice mode it toggles a post, and
     * otherwise it opens the post.
     */
    private static final int DEFALUT_MODE = 0;
    private static final int CHOICE_MODE = 1;
    private int mode = DEFALUT_MODE;
    /**
     * Ids of the checked posts, in the order they were checked; commitData joins them, and every
     * reply that reaches commitHandler with what 0, 1 or 3 clears them.
     */
    private List<String> editList = new ArrayList<>();
    /**
     * Set when a commit succeeds, so that the reload that follows shows commitString as a toast
     * once and then clears the flag.
     */
    private boolean isCommit;
    private String commitString;

    /**
     * Sent as the "type" list filter in getData; commitData's parameter of the same name hides it.
     */
    private String type = "";

    public AllPostsFragment() {
    }

    public AllPostsFragment(Context mContext, String type) {
        this.type = type;
        // Kept in the arguments as well, so a fragment that the system recreates reads it back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type back from the arguments, which is how a recreated fragment, built with
        // the empty constructor, gets its filter back.
        type = getArguments().getString("type");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        edit_menu_ll = (LinearLayout) mRootView.findViewById(R.id.edit_menu_ll);
        top_add_img = (ImageView) mRootView.findViewById(R.id.top_add_img);
        top_add_img.setOnClickListener(this);
        top_remove_img = (ImageView) mRootView.findViewById(R.id.top_remove_img);
        top_remove_img.setOnClickListener(this);
        essence_add_img = (ImageView) mRootView.findViewById(R.id.essence_add_img);
        essence_add_img.setOnClickListener(this);
        essence_remove_img = (ImageView) mRootView.findViewById(R.id.essence_remove_img);
        essence_remove_img.setOnClickListener(this);
        delete_img = (ImageView) mRootView.findViewById(R.id.delete_img);
        delete_img.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the "allPostsChecked" preference to "0" each time the fragment is set up; the
        // delete and essence actions set it back to "1".
        Preferences.setSharedPreferences(mContext, "allPostsChecked", "0");
        initData();
        pageRestart();
    }

    String imageUrl;

    private void initData() {
        // The token is added once here, and each row adds its own &xgh value at bind time to form
        // the avatar URL.
        imageUrl = URLUtils.bigHeadImgUrl + "&token=" + Preferences.getZhxyToken(mContext);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // In choice mode a tap only toggles the post; it never opens it.
                if (mode == CHOICE_MODE) {
                    // isCheck: "0" unchecked, "1" checked, "2" not in edit mode
                    if ("0".equals(beans.get(position).getIsCheck())) {
                        beans.get(position).setIsCheck("1");
                        editList.add(beans.get(position).getId());
                    } else {
                        beans.get(position).setIsCheck("0");
                        String id = beans.get(position).getId();
                        // Removes only the first matching id, which is enough because a post is
                        // added only when it goes from "0" to "1".
                        if (editList.size() > 0) {
                            for (int i = 0; i < editList.size(); i++) {
                                if (id.equals(editList.get(i))) {
                                    editList.remove(i);
                                    break;
                                }
                            }
                        }
                        // Unchecking the last post leaves choice mode: the menu is hidden and
                        // every row goes back to "2", which hides the check icon.
                        if (editList.size() == 0) {
                            mode = DEFALUT_MODE;
                            editMenu();
                            for (int i = 0; i < beans.size(); i++) {
                                beans.get(i).setIsCheck("2");
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    SchoolForumBean bean = beans.get(position);
                    // Started from the host activity with request code 2, so the result goes to
                    // the activity and not to this fragment.
                    getActivity().startActivityForResult(
                            new Intent(mContext, SchoolForumSubActivity.class).putExtra("BEAN", bean), 2);
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // isadmin comes from the last page response and is "1" until the first one
                // arrives.
                if ("1".equals(isadmin)) {
                    final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bbs_ll);
                    linearLayout.setBackgroundResource(R.color.ltgray);
                    final Dialog mDialog = new Dialog(mContext, R.style.Dialog);
                    mDialog.setContentView(R.layout.dialog_post_delete_layout);
                    Button post_delete_btn = (Button) mDialog.findViewById(R.id.post_delete_btn);
                    post_delete_btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            linearLayout.setBackgroundResource(R.drawable.recyclerview_select);
                            // Deletion goes ahead only when the post's fb field equals the stored
                            // user name; otherwise a toast says only one's own posts can be
                            // removed.
                            if (Preferences.getZhxyUseName(mContext).equals(beans.get(position).getFb())) {
                                editList.add(beans.get(position).getId());
                                mDialog.dismiss();
                                Preferences.setSharedPreferences(mContext, "allPostsChecked", "1");
                                // Sends code "0" with this single id; editList may still hold
                                // earlier ids, and those are joined in too.
                                commitData("0");
                            } else {
                                mDialog.dismiss();
                                Toast.makeText(mContext.getResources().getString(R.string.can_only_remove_the_topic_of_their_own_release)).show();
                            }

                        }
                    });
                    // Dismissing the dialog without pressing the button puts back the row
                    // highlight that was set when it opened.
                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            linearLayout.setBackgroundResource(R.drawable.recyclerview_select);
                        }
                    });
                    mDialog.show();
                } else {
                    // Enters choice mode with every row unchecked except the pressed one, and
                    // editList is reset to just that id.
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

    /**
     * The same list is handed to the adapter in getAdapter, so changing beans changes what the
     * adapter shows.
     */
    private List<SchoolForumBean> beans = new ArrayList<>();
    private String isadmin = "1";

    @Override
    protected void getData() {
        // The base class decides whether a request may go out now; pageNum is advanced only when
        // it does.
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced before the offset is worked out: the first call takes it from 0 to 1
        // and sends offset 0, the second sends offset 10.
        pageNum++;
        params.put("m", "get_forum_list");
        params.put("c", "App.Course");
        params.put("offset", "" + (pageNum - 1) * 10);
        params.put("page_size", "10");
        params.put("type", type);
        params.put("username", Preferences.getZhxyUseName(mContext));
        params.put("token", Preferences.getToken(mContext));
        params.put("interfaceType", "LmsLoginSSS");
        // An empty search box removes any earlier keyword from the shared params, so the filter
        // does not carry over.
        String key = search_edit.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            params.put("keyword", key);
        } else {
            params.remove("keyword");
        }
        // The reply comes back through the base class's handler, and a success lands in
        // NetWorkSuccess.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.SchoolForumBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        SchoolForumBeanResult results = (SchoolForumBeanResult) bean;
        // Code "107" asks the user to log in, and code "1" is handled as a server error; in both
        // cases no rows are added.
        if ("107".equals(results.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(results.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // The page size and the admin flag are refreshed from every successful page.
            pageSize = results.getPagesize();
            isadmin = results.getIsadmin();
            List<SchoolForumBean> list = results.getResult();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Posts that arrive while choice mode is on start as "0", so they show the
                    // check icon like the rows around them.
                    if (mode == CHOICE_MODE) {
                        list.get(i).setIsCheck("0");
                    }
                    // Each post goes in just before the footer, which keeps the footer last.
                    mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
                }
            }

            // A count of 1 means only the footer is left, so the empty-result text is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // pageSize is compared with the page count: with pageSize 3, page 3 gets footer 2,
                // and pages 1 and 2 get footer 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }

            if (isCommit) {
                isCommit = false;
                Toast.makeText(commitString).show();
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    /**
     * Joins editList with "_", so ["12","15"] gives "12_15"; an empty list sends an empty id.
     */
    private void commitData(String type) {
        StringBuilder uid = new StringBuilder();
        if (editList.size() > 0) {
            int size = editList.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    uid.append(editList.get(i));
                } else {
                    uid.append(editList.get(i)).append("_");
                }
            }
        }
        // With no network, a toast is shown and nothing is sent; editList and the darkened icon
        // stay as they are.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mCommonLoadingUtils.initLoadingView2(mRootView);
            HashMap<String, String> params = new HashMap<>();
            // Uses its own params map, so the paging parameters kept for getData are not touched.
            params.put("m", "admain_forum_handling");
            params.put("c", "App.Course");
            params.put("id", uid + "");
            params.put("type", type);
            params.put("username", Preferences.getZhxyUseName(mContext));
            params.put("token", Preferences.getToken(mContext));
            params.put("interfaceType", "LmsLoginSSS");
            // The current search keyword goes along with the action too.
            String key = search_edit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                params.put("keyword", key);
            } else {
                params.remove("keyword");
            }
            UIHelper.getBeanList(params, commitHandler, "com.green.weclass.mvc.student.bean.SchoolForumBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Receives the reply to a commit on the main thread; editMenu runs first, so the menu is
     * hidden and its icons restored whatever the outcome.
     */
    Handler commitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            editMenu();
            switch (msg.what) {
                case 1:
                    editList.clear();
                    if (msg.obj != null) {
                        SchoolForumBeanResult results = (SchoolForumBeanResult) msg.obj;
                        // "200" here leads to the login prompt, while NetWorkSuccess uses "107"
                        // for that.
                        if ("200".equals(results.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(results.getCode())) {
                            // Any code other than "1" counts as success: beans are emptied and the
                            // list reloads from the first page, and the server message is shown
                            // once the reload ends.
                            beans.clear();
                            commitString = results.getMessage();
                            isCommit = true;
                            pageRestart();
                        } else {
                            // Code "1" is a failure: the loading view is hidden and the list is
                            // kept.
                            mCommonLoadingUtils.hideLoading2();
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
                        }
                    } else {
                        mCommonLoadingUtils.hideLoading2();
                    }
                    break;
                // what 0 clears the selection and leaves the loading view as it is; what 3 also
                // hides it.
                case 0:
                    editList.clear();
                    break;
                case 3:
                    editList.clear();
                    mCommonLoadingUtils.hideLoading2();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Any click leaves choice mode, even though the rows keep their check state until the list
        // reloads.
        mode = DEFALUT_MODE;
        int id = v.getId();
        if (id == R.id.top_add_img) {
            // The darkened icon stays until editMenu restores it when the reply arrives.
            top_add_img.setImageResource(R.drawable.top_add_dark);
            commitData("1");
        } else if (id == R.id.top_remove_img) {
            top_remove_img.setImageResource(R.drawable.top_remove_dark);
            commitData("2");
        } else if (id == R.id.essence_add_img) {
            Preferences.setSharedPreferences(mContext, "allPostsChecked", "1");
            essence_add_img.setImageResource(R.drawable.essence_add_dark);
            commitData("3");
        } else if (id == R.id.essence_remove_img) {
            Preferences.setSharedPreferences(mContext, "allPostsChecked", "1");
            essence_remove_img.setImageResource(R.drawable.essence_remove_dark);
            commitData("4");
        } else if (id == R.id.delete_img) {
            Preferences.setSharedPreferences(mContext, "allPostsChecked", "1");
            delete_img.setImageResource(R.drawable.delete_dark);
            commitData("0");
        } else if (id == R.id.bn_search) {
            pageRestart();
        }
    }

    /**
     * Puts back the light icon on all five action buttons and hides the action bar.
     */
    private void editMenu() {
        top_add_img.setImageResource(R.drawable.top_add);
        top_remove_img.setImageResource(R.drawable.top_remove);
        essence_add_img.setImageResource(R.drawable.essence_add);
        essence_remove_img.setImageResource(R.drawable.essence_remove);
        delete_img.setImageResource(R.drawable.delete);
        edit_menu_ll.setVisibility(View.GONE);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Binds to beans itself, and the footer row is managed by the base adapter.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    SchoolForumBean bean = (SchoolForumBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.tl.setText(MyUtils.getTYString(bean.getTl()));
                    itemHolder.ck.setText(MyUtils.getTYString(bean.getCk()));
                    itemHolder.hf.setText(MyUtils.getTYString(bean.getHf()));
                    itemHolder.fb.setText(MyUtils.getTYString(bean.getFb()));
                    itemHolder.zhfbsj.setText(MyUtils.getTYString(bean.getZhfbsj()));
                    if ("1".equals(bean.getJh())) {
                        itemHolder.jh.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.jh.setVisibility(View.GONE);
                    }

                    // "0" shows the unchecked icon on white, "1" shows the selected icon on gray,
                    // and any other value hides the icon.
                    if ("0".equals(bean.getIsCheck())) {
                        itemHolder.bbs_ll.setBackgroundResource(R.color.white);
                        itemHolder.bbs_menu_dark_iv.setVisibility(View.VISIBLE);
                        itemHolder.bbs_menu_dark_iv.setImageResource(R.drawable.list_item_edit);
                    } else if ("1".equals(bean.getIsCheck())) {
                        itemHolder.bbs_ll.setBackgroundResource(R.color.ltgray);
                        itemHolder.bbs_menu_dark_iv.setVisibility(View.VISIBLE);
                        itemHolder.bbs_menu_dark_iv.setImageResource(R.drawable.list_item_select);
                    } else {
                        itemHolder.bbs_ll.setBackgroundResource(R.drawable.recyclerview_select);
                        itemHolder.bbs_menu_dark_iv.setVisibility(View.GONE);
                    }


                    String imgUrl = imageUrl + "&xgh=" + bean.getXgh();
                    ImageLoader.getInstance().displayImage(imgUrl, itemHolder.bbs_header_img, MyUtils.getHeadImageOptions(),
                            new MyUtils.AnimateFirstDisplayListener());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the full-width layout params are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyxnlt_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                LinearLayout bbs_ll;
                RoundImageView bbs_header_img;
                TextView tl;
                TextView ck;
                TextView hf;
                TextView fb;
                TextView zhfbsj;
                TextView jh;
                ImageView bbs_menu_dark_iv;

                public ItemViewHolder(View itemView) {
                    // The adapter's click and long-click listeners are passed in here, which is
                    // how the listeners set in initData reach each row.
                    super(itemView, mListener, mLongClickListener);
                    bbs_ll = (LinearLayout) itemView.findViewById(R.id.bbs_ll);
                    bbs_header_img = (RoundImageView) itemView.findViewById(R.id.bbs_header_img);
                    tl = (TextView) itemView.findViewById(R.id.tl);
                    fb = (TextView) itemView.findViewById(R.id.fb);
                    zhfbsj = (TextView) itemView.findViewById(R.id.zhfbsj);
                    ck = (TextView) itemView.findViewById(R.id.ck);
                    hf = (TextView) itemView.findViewById(R.id.hf);
                    bbs_menu_dark_iv = (ImageView) itemView.findViewById(R.id.bbs_menu_dark_iv);
                    jh = (TextView) itemView.findViewById(R.id.jh);
                }
            }
        };
        return adapter;
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending commit replies so that commitHandler does not touch the views after the
        // fragment is destroyed.
        commitHandler.removeCallbacksAndMessages(null);
    }
}
