/*
 * Shows a reply list in a RecyclerView, with a caller-supplied header view at adapter position 0,
 * a footer at the last position and one reply row per list entry in between, so adapter position p
 * maps to list index p-1. Each bound row fills in the author, time, HTML content, an attachment
 * grid and an avatar fetched through ImageLoader. Its buttons work in three ways: reply stores the
 * reply id and list index in Preferences and then calls the outer click listener; delete asks for
 * confirmation, keeps the index in deletePos and sends a delete request whose result reaches the
 * Handler, which removes that row; comment opens the second-level reply screen. The showFoot flag
 * chooses which footer layout is inflated.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.activity.dt.DynamicReplyActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicSecondReplyActivity;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.ReplyListBean;
import com.green.weclass.other.cusView.NoScroolGridView;
import com.green.weclass.other.cusView.RoundImageView;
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
 * 动态列表适配器
 */
public class DynamicAdapter extends RecyclerView.Adapter<MyViewHolder>{

    /**
     * POSTDELETE selects the delete branch in upPost, while GETREPLY is the message what value the
     * Handler acts on.
     */
    private static final int POSTDELETE = 0 ;
    private static final int GETREPLY = 1 ;
    /**
     * Header is always position 0, footer always the last position, and every position between
     * them is a reply row.
     */
    private static final int TYPE_ITEM=0;
    private static final int TYPE_FOOTER=1; // 最后一个条目类型


    private static final int TYPE_HEADER=2; // 头部条目类型
    /**
     * Returned by getList and changed in place by insert, removeAll, addComment and the Handler,
     * so the caller and the adapter share the same list.
     */
    private List<ReplyListBean> adapterList;  // 列表数
    private Context context; //上下文对象

    private MyViewHolder.MyItemClickListener mListener; //单击事件
    private MyViewHolder.MyItemLongClickListener mLongClickListener; //长按事件

    private View.OnClickListener mOnClickListener;//评论回复的监听

    private final DisplayImageOptions options;//配置项
    /**
     * Read by onCreateViewHolder when it makes the footer, and toggled by hidenFooter and
     * showFooter.
     */
    private boolean showFoot=true;
    /**
     * Wrapped directly as the header holder, so it has to be set before position 0 is created.
     */
    private View hearderView;


    //图片加载
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private final String imageUrl; //图片地址


    /**
     * List index, not adapter position, of the row waiting for deletion; -1 means none yet. The
     * delete click writes it, and both the dialog and the Handler read it later.
     */
    private int deletePos = -1;

    public DynamicAdapter(List<ReplyListBean> list, Context context, View.OnClickListener onClickListener) {
        this.adapterList=list;
        this.context=context;
        this.mOnClickListener=onClickListener;
        this.options= MyUtils.getHeadImageOptions(); //设置默认头像
        // Built once from the token read at construction time; each row appends its own photo id
        // to this prefix.
        this.imageUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken()  + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=";//唯一图片地址

    }

    public void setHearderView(View hearderView) {
        this.hearderView = hearderView;
    }

    public View getHearderView() {
        return hearderView;
    }


    public void setOnItemClickListener(MyViewHolder.MyItemClickListener MyItemClickListener) {
        this.mListener = MyItemClickListener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    //得到整个list的集合
    public List<ReplyListBean> getList(){

        return adapterList;
    }


    @Override
    public int getItemCount() {

        // Two extra slots for header and footer, so a null or empty list still gives 2 items; with
        // 3 replies the count is 5, with replies at positions 1 to 3 and the footer at 4.
        return adapterList!=null ? adapterList.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 replies, position 0 is the header, 4 is the footer (4 + 1 == 5) and 1 to 3 are
        // items.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public ReplyListBean getItem(int position) {
        // Subtracts the header slot: adapter position 1 is list index 0. Passing the header
        // position 0 would ask for index -1.
        return adapterList.get(position - 1);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Header and footer both use FooterViewHolder, so only reply rows are bound here.
        if(holder instanceof ItemViewHolder) {
            final ReplyListBean rl = getItem(position);

            ((ItemViewHolder) holder).tv_name.setText(MyUtils.getTYString(rl.getR_name()));
            ((ItemViewHolder) holder).tv_time.setText(MyUtils.getTYString(rl.getDate()));
            ((ItemViewHolder) holder).tv_content.setText(Html.fromHtml(rl.getContent()));
            /****回复附件的显示*****/
            final FujianGridWithBaseAdapter fujianGrid = new FujianGridWithBaseAdapter(context, rl.getImage());

            ((ItemViewHolder) holder).gv_pic.setAdapter(fujianGrid);
            // With no photo id, no image load is started for this row.
            if (rl.getR_photo() != null) {
                // 动态请求网络图片
                ImageLoader.getInstance().displayImage(imageUrl + rl.getR_photo(), ((ItemViewHolder) holder).rv_photo,options, animateFirstListener);
            }

            /**
             * 回复按钮 实现
             */
            ((ItemViewHolder) holder).btn_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the click happens, not when the row was bound, so
                    // it stays correct after rows above have moved; minus one turns it into a list
                    // index.
                    Preferences.setReply(context, adapterList.get(holder.getPosition() - 1).getId());

                    Preferences.setReplyPosition(context, holder.getPosition() - 1);

                    // Runs after the id and index are saved so the outer listener can read them
                    // back from Preferences.
                    mOnClickListener.onClick(v);

                }
            });

            /**
             * 删除按钮的实现
             */
            if (Preferences.getZhxyRealName(context).equals(rl.getR_name())) {
                ((ItemViewHolder) holder).btn_delete.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).btn_delete.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).btn_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Saves the list index now, because the dialog callback and the later network
                    // result both need it.
                    deletePos = holder.getPosition() - 1;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle("系统提示");
                    builder1.setMessage("删除后数据不可恢复，是否确认删除？");
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // The id sent is taken from deletePos when the user confirms.
                            upPost(adapterList.get(deletePos).getId(), POSTDELETE);
                        }
                    });
                    builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();

                        }
                    });
                    builder1.show();
                }
            });


            /**
             * 评论的实现
             */
            ((ItemViewHolder)holder).btn_comment.setText("评论 "+MyUtils.getTYString(""+rl.getCommentnum()));
            ((ItemViewHolder)holder).btn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With zero comments the click does nothing.
                    if(rl.getCommentnum()>0){
                        //打开二级评论界面
                        Intent intent = new Intent();
                        intent.setClass(context,DynamicSecondReplyActivity.class);
                        // Uses the row's current position, like the reply button, to pick the id
                        // sent to the second-level screen.
                        intent.putExtra("id",adapterList.get(holder.getPosition()-1).getId());
                        context.startActivity(intent);

                    }
                }
            });
        }




    }


    //删除
    private void upPost(String id, int type) {

        // When offline only a toast is shown and no request is sent.
        if (NetworkUtil.isNetworkAvailable(context)) {

            if (type == POSTDELETE) { // 删除状态

                HashMap<String, String> map = new HashMap<String, String>();
                // Request parameters for the delete call; the Handler and the PostBean class name
                // are passed together, and the Handler later casts msg.obj to PostBean.
                map.put("m", "zhxyGrkjPlxx/interfaceDelPlxx?");
                map.put("token", Preferences.getZhxyToken(context));
                map.put("id", id);
                map.put("post", "post");
                UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.PostBean");

            }
        } else {
            Toast.makeText(context.getResources().getString(R.string.net_error2)).show();
        }

    }


    //处理删除请求的结果
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            // Only messages whose what equals GETREPLY are handled; any other value falls through
            // the switch unhandled.
            switch(msg.what)
            {
                case GETREPLY:

                    if (msg.obj != null) {
                        // A code of "200" means the login has lapsed and "1" means failure. Any
                        // other code counts as success and removes the row saved in deletePos.
                        if("200".equals(((PostBean)msg.obj).getCode()))
                        {
                            MyUtils.tipLogin(context);
                        }else if("1".equals(((PostBean)msg.obj).getCode()))
                        {
                            Toast.makeText(context.getResources().getString(R.string.failed_to_caozuo)).show();
                        }else{
                            Toast.makeText(context.getResources().getString(R.string.success_to_caozuo)).show();
                            // Guards against a success result arriving when no delete was ever
                            // started.
                            if (deletePos != -1) {
                                // Removes the item by list index, tells the reply activity through
                                // its static method, then redraws the whole list.
                                adapterList.remove(deletePos);
                                //刷新列表
                                DynamicReplyActivity.commentdelete();
                                notifyDataSetChanged();
                            }
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The type comes from getItemViewType, so header, footer and items each get their own
        // holder.
        switch (viewType) {

            case TYPE_ITEM:

                // Inflated with no parent, so the layout params are set by hand: full width,
                // height wrapping the content.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_replylist,null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                return new ItemViewHolder(view);


            case TYPE_FOOTER://因为FOOTER和header共用相同ViewHolder
                View foot_view;
                // The layout is fixed when the footer holder is created; hidenFooter and
                // showFooter call notifyItemChanged on the footer position so it is rebuilt.
                if(showFoot) {
                    foot_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview,null);
                }else{
                    foot_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview_msg,null);
                }
                foot_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FooterViewHolder(foot_view);

            case TYPE_HEADER://因为FOOTER和header共用相同ViewHolder
                // The header reuses FooterViewHolder around the view given to setHearderView.
                return new FooterViewHolder(hearderView);

            default:
                // No other view type is produced by getItemViewType.
                return null;
        }


    }
    //添加
    public void insert(ReplyListBean data,int position){
        // Takes an adapter position: inserting at 1 puts the item at list index 0, the first row
        // under the header.
        adapterList.add(position-1,data);
        notifyDataSetChanged();
    }


    //清除所有数据
    public void removeAll(){
        // Removes from the last index down to 0, notifying after each removal; an empty list skips
        // the loop.
        for (int i=(adapterList.size()-1);i>=0;i--){
            adapterList.remove(i);
            notifyDataSetChanged();
        }

    }
    //回复条目
    class ItemViewHolder extends MyViewHolder {
        RoundImageView rv_photo;
        //简介
        TextView tv_name;            // 姓名
        TextView tv_time;            // 时间
        TextView tv_content;        // 内容
        TextView btn_reply;        // 回复
        private final NoScroolGridView gv_pic; //附件图片
        private final TextView btn_delete;
        private final TextView btn_comment;


        public ItemViewHolder(View itemView) {
            // Passes the click listeners held by the adapter when this holder is created.
            super(itemView,mListener,mLongClickListener);

            rv_photo = (RoundImageView) itemView.findViewById(R.id.roundiv_reply_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_reply_name);
            tv_time = (TextView) itemView.findViewById(R.id.reply_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_reply_content);
            btn_reply = (TextView) itemView.findViewById(R.id.btn_reply);
            gv_pic = (NoScroolGridView) itemView.findViewById(R.id.gv_reply_fujian);
            btn_delete = (TextView) itemView.findViewById(R.id.btn_delete);
            btn_comment = (TextView) itemView.findViewById(R.id.btn_comment);
        }
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so it is shared by every listener instance and grows by one entry for each
         * distinct image URI shown.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in for 500 ms only the first time a URI finishes loading; later loads of
                // the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    class FooterViewHolder extends MyViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView,mListener,mLongClickListener);
        }

    }


    //添加一挑评论（+1 更新列表）
    public void addComment(int position) {
        // Takes a list index, not an adapter position, such as the value saved by
        // setReplyPosition; index 2 raises the comment count of the third reply.
        adapterList.get(position).setCommentnum(adapterList.get(position).getCommentnum()+1);
        notifyDataSetChanged();
    }
    //隐藏FooterView
    public void hidenFooter(){
        if(showFoot){
            showFoot=false;
            // The footer sits at list size plus one, so 3 replies put it at position 4; the guard
            // skips the refresh when the state does not change.
            notifyItemChanged(adapterList.size()+1);
        }
    }
    //显示FooterView
    public void showFooter(){
        if(!showFoot){
            showFoot=true;
            notifyItemChanged(adapterList.size()+1);
        }
    }

}
