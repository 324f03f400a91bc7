/*
 * Binds each list bean to a swipeable row: two text fields, up to three action buttons built from
 * the bean's comma-separated Cz codes, two expandable text rows and an optional picture grid.
 * ZhxyZnwxFragment owns this adapter and reads the same Cz codes by index when a swipe button is
 * tapped, so the slot order set here must match its handler. The fragment's type field also
 * controls the arrow, and taps on pictures go through ZhxyZnwxPictureListener back to the
 * fragment.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.rey.material.widget.Button;

import java.util.List;

/**
 * Holds the owning fragment so bindings can read its list type and picture taps can start
 * activities from it.
 */
class ZhxyZnwxAdapter extends BaseRecyclerAdapter {
    /**
     * Package-private so ZhxyZnwxPictureListener can reach the fragment through the adapter.
     */
    final ZhxyZnwxFragment fragment;

    /**
     * The bean list and context go to the base adapter, which supplies getItem and mContext used
     * during binding.
     */
    ZhxyZnwxAdapter(ZhxyZnwxFragment fragment, List beans, Context mContext) {
        super(beans, mContext);
        this.fragment = fragment;
    }

    /**
     * Looks up every row view once at creation, so binding only sets values on cached references.
     */
    class ItemViewHolder extends MyViewHolder {
        LinearLayout zhxy_znwx_ll, rowBG;
        TextView left_tv, center_tv, right_tv;
        ImageView arrows_iv;
        TextView bxxm_tv;
        Button zt_btn;
        TextView zt_tv;
        ExpandTvTv gzms_etv;//故障描述
        ExpandTvTv bxsj_etv;
        RecyclerView bxtp_rv;

        public ItemViewHolder(View itemView) {
            // The adapter's click and long-click listeners are handed to the base holder here, so
            // every row created by onMyCreateViewHolder shares them.
            super(itemView, mListener, mLongClickListener);
            zhxy_znwx_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_znwx_ll);
            rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
            left_tv = (TextView) itemView.findViewById(R.id.left_tv);
            center_tv = (TextView) itemView.findViewById(R.id.center_tv);
            right_tv = (TextView) itemView.findViewById(R.id.right_tv);
            arrows_iv = (ImageView) itemView.findViewById(R.id.arrows_iv);
            bxxm_tv = (TextView) itemView.findViewById(R.id.bxxm_tv);
            zt_btn = (Button) itemView.findViewById(R.id.zt_btn);
            zt_tv = (TextView) itemView.findViewById(R.id.zt_tv);
            gzms_etv = (ExpandTvTv) itemView.findViewById(R.id.gzms_etv);
            bxsj_etv = (ExpandTvTv) itemView.findViewById(R.id.bxsj_etv);
            bxtp_rv = (RecyclerView) itemView.findViewById(R.id.bxtp_rv);
        }

    }

    /**
     * Resets the row to its default state, then hides or fills the action buttons from Cz and
     * shows pictures only when the bean has any.
     */
    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only ItemViewHolder rows are filled here; any other holder type passed in is left
        // untouched.
        if (holder instanceof ItemViewHolder) {
            // The list item is cast to ZhxyZnbxBean, so the list must hold that type at every
            // position bound here.
            final ZhxyZnbxBean zhxyZnbxBean = (ZhxyZnbxBean) getItem(position);
            ((ItemViewHolder) holder).bxxm_tv.setText(MyUtils.getTYString(zhxyZnbxBean.getBxxmmc()));
            ((ItemViewHolder) holder).zt_tv.setText(MyUtils.getTYString(zhxyZnbxBean.getLcztmc()));
            //默认有按钮
            ((ItemViewHolder) holder).rowBG.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).zhxy_znwx_ll.setTag(1);
            ((ItemViewHolder) holder).arrows_iv.setVisibility(View.VISIBLE);
            // Holders are recycled, so the defaults set just above (visible background and arrow,
            // tag 1) must be restored on every bind; otherwise a row without actions would pass
            // its hidden state on to the next bean shown in it.
            try {
                // No action codes means nothing to reveal, so the background row and arrow are
                // hidden and the tag becomes 0 instead of 1.
                if (TextUtils.isEmpty(zhxyZnbxBean.getCz())) {
                    ((ItemViewHolder) holder).rowBG.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).zhxy_znwx_ll.setTag(0);
                } else {
                    // Center and right start GONE and are shown only when the split yields enough
                    // codes. For example, "SL,TH" gives two codes, so the left and center buttons
                    // appear and the right one stays hidden.
                    String[] czs = zhxyZnbxBean.getCz().split(",");
                    ((ItemViewHolder) holder).center_tv.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).right_tv.setVisibility(View.GONE);
                    // A non-empty Cz can still split into no codes: "," gives an empty array
                    // because trailing empty strings are dropped, and in that case all three
                    // buttons stay hidden.
                    if (czs.length > 0) {
                        ((ItemViewHolder) holder).left_tv.setVisibility(View.VISIBLE);
                        // Each known code sets a fixed label and background color. PJ is
                        // recognized only in this first slot, here and in the fragment's swipe
                        // handler.
                        if ("SL".equals(czs[0])) {
                            ((ItemViewHolder) holder).left_tv.setText("受理");
                            ((ItemViewHolder) holder).left_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.left_color));
                        } else if ("PG".equals(czs[0])) {
                            ((ItemViewHolder) holder).left_tv.setText("派工");
                            ((ItemViewHolder) holder).left_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.left_color));
                        } else if ("WG".equals(czs[0])) {
                            ((ItemViewHolder) holder).left_tv.setText("完工");
                            ((ItemViewHolder) holder).left_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        } else if ("TH".equals(czs[0])) {
                            ((ItemViewHolder) holder).left_tv.setText("退回");
                            ((ItemViewHolder) holder).left_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.right_color));
                        } else if ("ZD".equals(czs[0])) {
                            ((ItemViewHolder) holder).left_tv.setText("转单");
                            ((ItemViewHolder) holder).left_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        } else if ("PJ".equals(czs[0])) {
                            ((ItemViewHolder) holder).left_tv.setText("评价");
                            ((ItemViewHolder) holder).left_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        }
                    }
                    // The second code goes to the center button. The set of codes is the same as
                    // the left slot without PJ.
                    if (czs.length > 1) {
                        ((ItemViewHolder) holder).center_tv.setVisibility(View.VISIBLE);
                        if ("SL".equals(czs[1])) {
                            ((ItemViewHolder) holder).center_tv.setText("受理");
                            ((ItemViewHolder) holder).center_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.left_color));
                        } else if ("PG".equals(czs[1])) {
                            ((ItemViewHolder) holder).center_tv.setText("派工");
                            ((ItemViewHolder) holder).center_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.left_color));
                        } else if ("WG".equals(czs[1])) {
                            ((ItemViewHolder) holder).center_tv.setText("完工");
                            ((ItemViewHolder) holder).center_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        } else if ("TH".equals(czs[1])) {
                            ((ItemViewHolder) holder).center_tv.setText("退回");
                            ((ItemViewHolder) holder).center_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.right_color));
                        } else if ("ZD".equals(czs[1])) {
                            ((ItemViewHolder) holder).center_tv.setText("转单");
                            ((ItemViewHolder) holder).center_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        }
                    }
                    // The third code goes to the right button. Any codes past the third are
                    // ignored, since the row has only three buttons.
                    if (czs.length > 2) {
                        ((ItemViewHolder) holder).right_tv.setVisibility(View.VISIBLE);
                        if ("SL".equals(czs[2])) {
                            ((ItemViewHolder) holder).right_tv.setText("受理");
                            ((ItemViewHolder) holder).right_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.left_color));
                        } else if ("PG".equals(czs[2])) {
                            ((ItemViewHolder) holder).right_tv.setText("派工");
                            ((ItemViewHolder) holder).right_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.left_color));
                        } else if ("WG".equals(czs[2])) {
                            ((ItemViewHolder) holder).right_tv.setText("完工");
                            ((ItemViewHolder) holder).right_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        } else if ("TH".equals(czs[2])) {
                            ((ItemViewHolder) holder).right_tv.setText("退回");
                            ((ItemViewHolder) holder).right_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.right_color));
                        } else if ("ZD".equals(czs[2])) {
                            ((ItemViewHolder) holder).right_tv.setText("转单");
                            ((ItemViewHolder) holder).right_tv.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Type "1" hides the arrow whatever Cz holds, which matches the fragment turning
            // swiping off for that type.
            if ("1".equals(fragment.type)) {
                ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);
            }
            //故障描述
            ((ItemViewHolder) holder).gzms_etv.setRightText(MyUtils.getTYString(zhxyZnbxBean.getBxxx()));
            ((ItemViewHolder) holder).bxsj_etv.setRightText(MyUtils.getTYString(zhxyZnbxBean.getYysj()));
            // The picture grid is shown only for a non-null, non-empty list; otherwise it is GONE,
            // so an empty grid takes no space.
            if (zhxyZnbxBean.getBxtp() != null && zhxyZnbxBean.getBxtp().size() > 0) {
                ((ItemViewHolder) holder).bxtp_rv.setVisibility(View.VISIBLE);
                // A new listener is created on each bind and captures this bean, so a picture tap
                // opens the item the row currently shows.
                PictrueUtils pictrueUtils = new PictrueUtils(mContext, ((ItemViewHolder) holder).bxtp_rv, new ZhxyZnwxPictureListener(this, zhxyZnbxBean));
                // The grid width is the screen width minus the 24dp margin dimension. This
                // requires mContext to be an Activity, or the cast fails.
                pictrueUtils.initView(false, (MyUtils.getWidthPixels((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp)), 4, zhxyZnbxBean.getBxtp());
            } else {
                ((ItemViewHolder) holder).bxtp_rv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates the row layout and gives it explicit layout parameters before wrapping it in an
     * ItemViewHolder.
     */
    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from the XML are not applied, so the
        // next line sets them.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyznwx_item, null);
        // Full width and content height make each row span the list whatever the root's XML size.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }
}
