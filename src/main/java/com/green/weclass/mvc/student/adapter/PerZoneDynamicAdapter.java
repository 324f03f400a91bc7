/*
 * Binds each personal-space post to a list row: avatar, name, date, an optional HTML title, HTML
 * content in a web view with a "more" link once the text passes 50 characters, an attachment grid,
 * like and dislike buttons with counts, and a comment count. The like and dislike state comes from
 * the flags on the row's bean unless the Database holds a local record for the post id. In that
 * case the local flags win, and the labels are shifted by one from the bean's counts. A tap on
 * either button writes a local record and sends two requests, one for the like flag and one for
 * the dislike flag, and each reply handler deletes the local record on a success code. Taps on the
 * avatar, content, more link and comment button go to the OnPZDClickListener given to the
 * constructor, and notivyItemChanged copies counts and flags back into the list and rebinds a row.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.bean.DynamicBean;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.cusView.CusWebView;
import com.green.weclass.other.cusView.NoScroolGridView;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.sparkbutton.SparkButton;
import com.green.weclass.other.sparkbutton.SparkEventListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 个人空间动态列表适配器
 */
public class PerZoneDynamicAdapter extends BaseRecyclerAdapter {

    /**
     * Avatar display options from MyUtils, used for every avatar load in this adapter.
     */
    private DisplayImageOptions options;
    /**
     * Avatar URL prefix ending in "id="; each row appends its photo value to it.
     */
    private String imageUrl;
    /**
     * One listener instance shared by every avatar load, so the fade-in bookkeeping covers all
     * rows.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();


    /**
     * Store of local like and dislike records keyed by post id. Each bind reads it, taps write to
     * it, and a success reply or a record with both flags set deletes from it.
     */
    private Database database;
    /**
     * Receives row clicks. It is called without a null check, so the constructor must be given a
     * non-null listener.
     */
    private OnPZDClickListener mOnPZDClickListener;

    /**
     * Looks up the row's views once and configures the content web view, so rebinding only changes
     * data. The base holder gets the adapter's mListener and mLongClickListener.
     */
    class ItemViewHolder extends MyViewHolder {
        private RoundImageView roundView_dynamic_photo;
        private TextView tv_dynamic_name;
        private TextView tv_dynamic_time;
        private TextView tv_dynamic_title;
        private CusWebView tv_dynamic_content;
        private TextView tv_dynamic_more;
        private NoScroolGridView gv_dynamic_fujian;
        private SparkButton sb_dynamic_up;
        private TextView tv_dynamic_up;
        private SparkButton sb_dynamic_down;
        private TextView tv_dynamic_down;
        private TextView btn_dynamic_comment;
        private LinearLayout dynamic_item_ll;
        WebSettings settings;

        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);
            roundView_dynamic_photo = view.findViewById(R.id.roundView_dynamic_photo);
            tv_dynamic_name = view.findViewById(R.id.tv_dynamic_name);
            tv_dynamic_time = view.findViewById(R.id.tv_dynamic_time);
            tv_dynamic_title = view.findViewById(R.id.tv_dynamic_title);
            tv_dynamic_content = view.findViewById(R.id.tv_dynamic_content);
            tv_dynamic_more = view.findViewById(R.id.tv_dynamic_more);
            gv_dynamic_fujian = view.findViewById(R.id.gv_dynamic_fujian);
            sb_dynamic_up = view.findViewById(R.id.sb_dynamic_up);
            tv_dynamic_up = view.findViewById(R.id.tv_dynamic_up);
            sb_dynamic_down = view.findViewById(R.id.sb_dynamic_down);
            tv_dynamic_down = view.findViewById(R.id.tv_dynamic_down);
            btn_dynamic_comment = view.findViewById(R.id.btn_dynamic_comment);
            dynamic_item_ll = view.findViewById(R.id.dynamic_item_ll);
            // The settings are applied once per holder, and every later bind of the same holder
            // reuses them.
            settings = tv_dynamic_content.getSettings();
            settings.setJavaScriptEnabled(false);//禁用js
            settings.setAllowFileAccess(true); //允许访问文件
            settings.setBuiltInZoomControls(false);//隐藏缩放控件
            settings.setSupportZoom(false);//是否可以缩放，默认true
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //单列布局
            settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
            settings.setAppCacheEnabled(true);//设置开启缓存
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }


    }


    /**
     * Stores the click listener, creates the local Database, loads avatar options and builds the
     * avatar URL prefix before any bind runs.
     */
    public PerZoneDynamicAdapter(List<PerZoneDynamicBean> list, Context context, OnPZDClickListener mlestener) {
        super(list, context);
        this.mContext = context;
        this.mOnPZDClickListener = mlestener;
        database = new Database();
        options = MyUtils.getHeadImageOptions();
        // The token is read once here, so a token change after construction does not reach avatar
        // URLs until a new adapter is made. A photo value "abc" gives the prefix followed by
        // "abc".
        imageUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=";
    }

    @Override
    public List<PerZoneDynamicBean> getList() {
        // The list handed to the constructor is returned as PerZoneDynamicBean items, and the cast
        // is unchecked.
        return mList;
    }


    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's params, which is why full-width,
        // wrap-height params are set on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_perzonedynamic2, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }


    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // The holder's adapter position is captured at bind time and passed to the callbacks,
            // while the list lookup uses the position argument.
            final int mPosition = holder.getAdapterPosition();
            final PerZoneDynamicBean user = getList().get(position);
            // An empty or null photo skips building a URL.
            if (!TextUtils.isEmpty(user.getPhoto())) {
                // Example: photo "p1" loads the prefix plus "p1" into the round view.
                ImageLoader.getInstance().displayImage(imageUrl + user.getPhoto(), ((ItemViewHolder) holder).roundView_dynamic_photo, options, animateFirstListener);
            } else {
                // A null URI lets the image loader fall back to what the options give for an empty
                // URI, which also clears an avatar left from a recycled row.
                ImageLoader.getInstance().displayImage(null, ((ItemViewHolder) holder).roundView_dynamic_photo, options, animateFirstListener);
            }
            ((ItemViewHolder) holder).roundView_dynamic_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same prefix-plus-photo URL is built even when the photo is empty.
                    mOnPZDClickListener.onTxClick(imageUrl + user.getPhoto());
                }
            });
            ((ItemViewHolder) holder).tv_dynamic_name.setText(MyUtils.getTYString(user.getName()));
            ((ItemViewHolder) holder).tv_dynamic_time.setText(MyUtils.getTYString(user.getDate()));
            // A null or empty title hides the title view. Otherwise the title is parsed as HTML
            // into styled text.
            if (!TextUtils.isEmpty(user.getTitle())) {
                ((ItemViewHolder) holder).tv_dynamic_title.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tv_dynamic_title.setText(Html.fromHtml(user.getTitle()));
            } else
                ((ItemViewHolder) holder).tv_dynamic_title.setVisibility(View.GONE);

            // The raw HTML is kept for the web view, while the length test below uses the parsed
            // text.
            String content = user.getContent();
            // With content, the web view is capped at 200 in height and the raw HTML is loaded.
            // Without content, an empty page is loaded so a recycled row does not keep the old
            // post.
            if (!TextUtils.isEmpty(content)) {
                // Tags do not count toward the limit. For example, 60 characters wrapped in
                // paragraph tags show the more link, but 30 characters with long markup do not.
                if (Html.fromHtml(user.getContent()).length() > 50) {
                    ((ItemViewHolder) holder).tv_dynamic_more.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).tv_dynamic_more.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_dynamic_content.setMaxHeight(200);
                //设置内容显示
                ((ItemViewHolder) holder).tv_dynamic_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                ((ItemViewHolder) holder).tv_dynamic_more.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tv_dynamic_content.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }
            //点击内容框事件
            ((ItemViewHolder) holder).tv_dynamic_content.setOnTouchListener(new View.OnTouchListener() {
                // The touch listener stands in for a click listener, because the web view receives
                // the touches.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event opens the item, so a single tap calls onNrClick
                    // once.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        mOnPZDClickListener.onNrClick(user, mPosition);
                    // Returning true consumes every event, so the web view itself never scrolls or
                    // follows links.
                    return true;
                }
            });
            // Rows with attachments show the grid, and rows with none hide it.
            if (user.getFjlist().size() > 0) {
                ((ItemViewHolder) holder).gv_dynamic_fujian.setVisibility(View.VISIBLE);
                // A new grid adapter is created on every bind, with mode 0 and the row's
                // attachment list.
                FujianGridAdapter adapter = new FujianGridAdapter(mContext, user.getFjlist(), 0);
                ((ItemViewHolder) holder).gv_dynamic_fujian.setAdapter(adapter);
            } else {
                ((ItemViewHolder) holder).gv_dynamic_fujian.setVisibility(View.GONE);
            }
            //根据数据库中的内容展示赞踩按钮
            final String dynamicId = user.getId();
            // A returned id equal to "XXXX" is taken as having no local record, and the row's own
            // flags and counts are then shown as they are.
            final DynamicBean mBean = database.checkDynamic(dynamicId);
            //未被操作
            if ("XXXX".equals(mBean.getDynamicId())) {
                //仅被踩
                if (user.isDown() && !user.isUp()) {
                    ((ItemViewHolder) holder).sb_dynamic_up.setChecked(false);
                    ((ItemViewHolder) holder).sb_dynamic_down.setChecked(true);
                } else if (!user.isUp() && !user.isDown()) {
                    ((ItemViewHolder) holder).sb_dynamic_up.setChecked(false);
                    ((ItemViewHolder) holder).sb_dynamic_down.setChecked(false);
                } else {
                    ((ItemViewHolder) holder).sb_dynamic_up.setChecked(true);
                    ((ItemViewHolder) holder).sb_dynamic_down.setChecked(false);
                }
                ((ItemViewHolder) holder).tv_dynamic_up.setText("" + user.getUp());
                ((ItemViewHolder) holder).tv_dynamic_down.setText("" + user.getDown());
                ((ItemViewHolder) holder).btn_dynamic_comment.setText("" + user.getComment());
            }
            //被点赞/点踩
            else {
                ((ItemViewHolder) holder).tv_dynamic_up.setText("" + user.getUp());
                ((ItemViewHolder) holder).tv_dynamic_down.setText("" + user.getDown());
                ((ItemViewHolder) holder).btn_dynamic_comment.setText("" + user.getComment());
                //未被操作
                if (mBean.getIsUp() == 0 && mBean.getIsDown() == 0) {
                    // The local record has both flags cleared, so the vote the bean still carries
                    // is taken off the label. Example: up count 5 with isUp true shows 4. A bean
                    // with both flags set also shows one less like.
                    if (user.isUp() && !user.isDown())
                        ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() - 1));
                    else if (user.isDown() && !user.isUp())
                        ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() - 1));
                    else if (user.isUp() || user.isDown())
                        ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() - 1));
                    // The row bean's flags are overwritten to match the local record, but its
                    // counts stay as they were, and only the labels carry the adjustment.
                    user.setUp(false);
                    user.setDown(false);
                    ((ItemViewHolder) holder).sb_dynamic_up.setChecked(user.isUp());
                    ((ItemViewHolder) holder).sb_dynamic_down.setChecked(user.isDown());
                }
                //点赞
                else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 0) {
                    // The local record says liked. Bean disliked only: like label +1 and dislike
                    // label -1. Bean with neither: like label +1. Bean with both: dislike label
                    // -1. Bean liked only: labels unchanged.
                    if (!user.isUp() || user.isDown()) {  //点赞
                        if (user.isDown() && !user.isUp()) {
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() + 1));
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() - 1));
                        } else if (!user.isUp() && !user.isDown()) {
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() + 1));
                        } else
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() - 1));
                    }
                    // After the label shift, the bean flags are set to liked only, and the buttons
                    // follow them.
                    user.setUp(true);
                    user.setDown(false);
                    ((ItemViewHolder) holder).sb_dynamic_up.setChecked(user.isUp());
                    ((ItemViewHolder) holder).sb_dynamic_down.setChecked(user.isDown());
                }
                //点踩
                else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 1) {
                    // The local record says disliked. Bean liked only: like label -1 and dislike
                    // label +1.
                    if (user.isUp() && !user.isDown()) {  //点踩
                        ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() - 1));
                        ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() + 1));
                    } else if (!user.isDown() || user.isUp()) {  //点踩
                        // Reached for a bean with neither flag (dislike label +1) or both flags
                        // (like label -1). A bean disliked only leaves the labels unchanged.
                        if (!user.isUp() && !user.isDown())
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() + 1));
                        else
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() - 1));

                    }
                    // The bean flags are set to disliked only, and both buttons are checked from
                    // them.
                    user.setUp(false);
                    user.setDown(true);
                    ((ItemViewHolder) holder).sb_dynamic_up.setChecked(user.isUp());
                    ((ItemViewHolder) holder).sb_dynamic_down.setChecked(user.isDown());
                }
                //赞和踩同时存在，删除本地记录
                else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 1) {
                    // A record with both flags set is dropped, and the labels keep the server
                    // counts.
                    database.deleteDynamic(dynamicId);
                }
            }
            ((ItemViewHolder) holder).sb_dynamic_up.setEventListener(new SparkEventListener() {
                // Like button handler. It only acts on the row bean, the captured local bean and
                // the labels, and it never calls notifyItemChanged.
                @Override
                public void onEvent(View button, ImageView mSparkButton, boolean buttonState) {
                    // Filled either with a new record or with the bound local record, then saved
                    // and submitted.
                    DynamicBean bean;
                    // The captured mBean is tested, not the database, so this branch holds until
                    // the row is bound again.
                    if ("XXXX".equals(mBean.getDynamicId())) {//未被操作
                        // This key is stored on each first change; a success reply deletes the
                        // local record of the item that request was for.
                        Preferences.setSharedPreferences(mContext, "dynamicId", dynamicId);
                        // A new record keyed by this post id, filled below from the row's current
                        // flags.
                        bean = new DynamicBean();
                        bean.setDynamicId(dynamicId);
                        // Liking a post that is disliked only is refused. The button is set back
                        // to checked, a toast is shown, and nothing is saved or sent, though the
                        // preference key was already written.
                        if (user.isDown() && !user.isUp()) {  //点赞
                            //之前是点过踩的
                            ((SparkButton) button).setChecked(true);
                            Toast.makeText(mContext.getResources().getString(R.string.you_have_to_step_on)).show();
                            return;
                        }
                        // 之前是没有操作
                        if (!user.isUp() && !user.isDown()) {  //点赞
                            ((SparkButton) button).setChecked(false);
                            // First like: record liked only, set the row flag, add one to the
                            // row's like count and show it.
                            bean.setIsUp(1);
                            bean.setIsDown(0);
                            // setUp is called with a boolean and then with a number, and the label
                            // is read from getUp afterwards.
                            user.setUp(true);
                            user.setUp(user.getUp() + 1);
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + user.getUp());
                        }  //点赞
                        // 之前是点过赞
                        else if (user.isUp() && !user.isDown()) {
                            ((SparkButton) button).setChecked(true); //取消赞
                            // A repeat tap on a liked post clears both flags in the record and
                            // takes one from the row's like count.
                            bean.setIsUp(0);
                            bean.setIsDown(0);
                            user.setUp(false);
                            user.setUp(user.getUp() - 1);
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + user.getUp());
                        }
                        // Both requests are sent for every change, so the server gets the like
                        // flag and the dislike flag together. A bean with both flags set matches
                        // no branch above and is saved and sent as built.
                        database.saveDynamic(bean); //保存本次点赞数据到本地
                        submitZData(bean);  //提交点赞数据到服务器
                        submitCData(bean);  //同时提交点踩数据到服务器
                    }
                    else {
                        // This reuses the bean captured at bind time and changes it in place, so
                        // later clicks on this row see the new flags until the row is bound again.
                        // As above, the button is given the state before the tap, which it turns.
                        bean = mBean;
                        // A record with no flags becomes liked. The label is the row's count plus
                        // one, because the row bean's count is not changed in this branch.
                        if (mBean.getIsUp() == 0 && mBean.getIsDown() == 0) {//未点赞
                            ((SparkButton) button).setChecked(false);
                            bean.setIsUp(1);
                            bean.setIsDown(0);
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() + 1));
                        } 
                        else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 0) { //取消点赞
                            ((SparkButton) button).setChecked(true);
                            // A liked record is cleared, and the label shows the row count minus
                            // one.
                            bean.setIsUp(0);
                            bean.setIsDown(0);
                            ((ItemViewHolder) holder).tv_dynamic_up.setText("" + (user.getUp() - 1));
                        }
                        else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 1) { //被踩
                            ((SparkButton) button).setChecked(true);
                            // A record that is disliked only refuses the like and returns before
                            // saving or sending.
                            Toast.makeText(mContext.getResources().getString(R.string.you_have_to_step_on)).show();
                            return;
                        }
                        // The changed record overwrites the stored one, and both requests are sent
                        // as in the first-change branch.
                        database.saveDynamic(bean);
                        submitZData(bean);
                        submitCData(bean);
                    }
                }
            });

            ((ItemViewHolder) holder).sb_dynamic_down.setEventListener(new SparkEventListener() {
                // Dislike button handler, mirroring the like handler with the two flags swapped.
                @Override
                public void onEvent(View button, ImageView mSparkButton, boolean buttonState) {
                    DynamicBean bean;
                    // Same test on the captured local bean as the like handler, and the same
                    // preference key written on each first change.
                    if ("XXXX".equals(mBean.getDynamicId())) {
                        Preferences.setSharedPreferences(mContext, "dynamicId", dynamicId);
                        bean = new DynamicBean();
                        bean.setDynamicId(dynamicId);
                        // A repeat tap on a post disliked only cancels the dislike: both flags are
                        // cleared and one is taken from the row's dislike count.
                        if (user.isDown() && !user.isUp()) //之前点过踩，取消踩
                        {
                            ((SparkButton) button).setChecked(true);
                            bean.setIsUp(0);
                            bean.setIsDown(0);
                            user.setDown(false);
                            user.setDown(user.getDown() - 1);
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + user.getDown());
                        } else if (!user.isUp() && !user.isDown()) //点踩  save 赞0 踩1
                        {
                            ((SparkButton) button).setChecked(false);
                            // First dislike: record disliked only, set the row flag, add one to
                            // the row's dislike count and show it.
                            bean.setIsUp(0);
                            bean.setIsDown(1);
                            user.setDown(true);
                            user.setDown(user.getDown() + 1);
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + user.getDown());
                        } else if (user.isUp() && !user.isDown()) //点过赞
                        {
                            ((SparkButton) button).setChecked(true);
                            // Disliking a post that is liked only is refused with a toast, before
                            // anything is saved or sent.
                            Toast.makeText(mContext.getResources().getString(R.string.you_have_a_point_of_praise)).show();
                            return;
                        }
                        // Save the local record first, so a rebind before the replies arrive
                        // already shows the new state, then send both flags.
                        database.saveDynamic(bean);
                        submitZData(bean);
                        submitCData(bean);
                    } else {
                        bean = mBean;
                        // A record with no flags becomes disliked, and the label is the row count
                        // plus one.
                        if (mBean.getIsUp() == 0 && mBean.getIsDown() == 0) //未点踩   save 赞0 踩1
                        {
                            ((SparkButton) button).setChecked(false); //赞0 踩1
                            bean.setIsUp(0);
                            bean.setIsDown(1);
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() + 1));
                        } else if (mBean.getIsUp() == 1 && mBean.getIsDown() == 0) {
                            ((SparkButton) button).setChecked(true);
                            // A liked record refuses the dislike and returns without saving.
                            Toast.makeText(mContext.getResources().getString(R.string.you_have_a_point_of_praise)).show();
                            return;
                        } else if (mBean.getIsUp() == 0 && mBean.getIsDown() == 1) //取消踩  save 赞0 踩0
                        {
                            ((SparkButton) button).setChecked(true);
                            // A disliked record is cleared, and the label shows the row count
                            // minus one.
                            bean.setIsUp(0);
                            bean.setIsDown(0);
                            ((ItemViewHolder) holder).tv_dynamic_down.setText("" + (user.getDown() - 1));
                        }
                        // Same save-then-send order as in the first-change branch.
                        database.saveDynamic(bean);
                        submitZData(bean);
                        submitCData(bean);
                    }
                }
            });
            ((ItemViewHolder) holder).btn_dynamic_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens comments for this row, with the position captured at bind.
                    mOnPZDClickListener.onPlClick(user, mPosition);
                }
            });

            ((ItemViewHolder) holder).tv_dynamic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more link opens the item through the same callback as a tap on the
                    // content.
                    mOnPZDClickListener.onNrClick(user, mPosition);
                }
            });

        }
    }

    /**
     * 提交点赞数据到服务器
     */
    protected void submitZData(DynamicBean bean) {
        // With no network the request is skipped and a toast is shown, but the local record saved
        // before the call stays, so the row keeps showing it.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The endpoint for the like flag goes in the "m" entry, with the post id and the token
            // beside it.
            map.put("m", "zhxyGrkjDzjl/interfaceAddAndRemoveDzjl?");
            map.put("id", bean.getDynamicId());
            map.put("token", Preferences.getZhxyToken(mContext));
            // The like flag is sent as the string "0" or "1".
            map.put("sfdz", bean.getIsUp() + "");
            map.put("post", "post");//请求方式
            // The reply is parsed into PostBean, and the handler made for this post id deletes its
            // local record on success.
            UIHelper.getBeanList(map, newSubmitHandler(bean.getDynamicId()), "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * 提交踩数据到服务器
     */
    protected void submitCData(DynamicBean bean) {
        // Same shape as submitZData, but it sends the dislike flag to its own endpoint.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "zhxyGrkjDzjl/interfaceAddAndRemoveBcjl?");
            map.put("id", bean.getDynamicId());
            map.put("token", Preferences.getZhxyToken(mContext));
            // The dislike flag is sent as "0" or "1" under its own key.
            map.put("sfdc", bean.getIsDown() + "");
            map.put("post", "post");//请求方式
            // Each request gets its own handler, so one tap gives two reply toasts and up to two
            // deletes of the same record.
            UIHelper.getBeanList(map, newSubmitHandler(bean.getDynamicId()), "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }


    /**
     * 提交数据的handler，成功后删除该动态的本地记录
     */
    private Handler newSubmitHandler(final String dynamicId) {
        // A new handler is made per request, and each one captures the post id its request was
        // for.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Result 1 carries the parsed reply. A null object is ignored.
                    case 1:
                        if (msg.obj != null) {
                            // Code "1" counts as failure and keeps the local record, so later
                            // binds still apply it. Any other code counts as success.
                            if ("1".equals(((PostBean) msg.obj).getCode())) {
                                Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
                            } else {
                                Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                                // After a success the local record is removed, and later binds
                                // fall back to the row bean's flags.
                                database.deleteDynamic(dynamicId);
                            }
                        }
                        break;
                    // Result 3 only shows the network error toast, and the local record is kept.
                    // Other result values are ignored.
                    case 3:
                        Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                        break;
                }
            }
        };
    }

    /**
     * Copies the comment count, like and dislike counts and both flags from an updated bean into
     * the list item at that position, then rebinds only that row.
     */
    public void notivyItemChanged(PerZoneDynamicBean bean, int postion) {
        ((PerZoneDynamicBean) mList.get(postion)).setComment(bean.getComment());
        ((PerZoneDynamicBean) mList.get(postion)).setUp(bean.getUp());
        ((PerZoneDynamicBean) mList.get(postion)).setDown(bean.getDown());
        ((PerZoneDynamicBean) mList.get(postion)).setUp(bean.isUp());
        ((PerZoneDynamicBean) mList.get(postion)).setDown(bean.isDown());
        // The rebind runs the bind logic again, including the local-record check.
        notifyItemChanged(postion);
        // The static field in MyUtils is cleared after each update.
        MyUtils.updateListenter = null;
    }

    /**
     * 图片加载第一次显示监听器
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every adapter instance and image-loading thread shares one
         * record of URIs that have already faded in.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads come with a null bitmap and are skipped.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a URI fades in over 500 ms, and later loads of
                // the same URI appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Callbacks the host screen implements. This adapter calls onTxClick, onNrClick and onPlClick.
     */
    public interface OnPZDClickListener {
        /**
         * Gets the full avatar URL built from the prefix and the row's photo value.
         */
        void onTxClick(String txUrl);

        void onTpClick(View view, int tpUrl);

        void onXsqwClick(PerZoneDynamicBean item, int postion);

        /**
         * Called from a tap on the content and from the more link, with the row bean and the
         * position captured at bind.
         */
        void onNrClick(PerZoneDynamicBean item, int postion);

        /**
         * Called from the comment count button, with the row bean and the position captured at
         * bind.
         */
        void onPlClick(PerZoneDynamicBean item, int position);
    }

}
