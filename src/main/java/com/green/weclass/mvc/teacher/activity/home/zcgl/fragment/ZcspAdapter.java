/*
 * Binds the rows of the asset approval list for one of three kinds, picked by the owning
 * fragment's type: "0" is registration, "1" is change, and any other value, null included, is
 * repair. For each row, onMyBindViewHolder fills five label/value pairs from a ZcglZcdjBean. It
 * then uses the approval status (spzt) and processing status (clzt) to show either an approve
 * button or a coloured status text. The button opens ZcspSpActivity through the fragment, so its
 * result arrives in the fragment's onActivityResult. ItemViewHolder looks up the row views once
 * per inflated row.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcspSpActivity;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * @Description 资产管理：资产审批列表适配器
 */
class ZcspAdapter extends BaseRecyclerAdapter
{
    /**
     * The fragment supplies three things: the type read on every bind, the string resource for the
     * approval title, and startActivityForResult, so the approval result returns to the fragment
     * and not to the activity.
     */
    final ZcspFragment fragment;

    ZcspAdapter(ZcspFragment f, List beans, Context context)
    {
        super(beans, context);
        fragment = f;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position)
    {
        if (holder instanceof ItemViewHolder)
        {
            final int p = position;
            // item is final because the button's click listener captures it and sends the whole
            // bean as the "BEAN" extra.
            final ZcglZcdjBean item = (ZcglZcdjBean) getItem(p);
            // Each branch sets all five labels and values, so a recycled holder never keeps text
            // from the item it showed before.
            if ("0".equals(fragment.type)) // 登记审批
            {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.first_etv.setLeftText("登记单号：");
                itemViewHolder.first_etv.setRightText(MyUtils.getTYString(item.getDjdh()));
                itemViewHolder.second_etv.setLeftText("资产名称：");
                itemViewHolder.second_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                itemViewHolder.third_etv.setLeftText("领用部门：");
                itemViewHolder.third_etv.setRightText(MyUtils.getTYString(item.getLybm()));
                itemViewHolder.fourth_etv.setLeftText("领用人：");
                itemViewHolder.fourth_etv.setRightText(MyUtils.getTYString(item.getLyr()));
                itemViewHolder.fifth_etv.setLeftText("购置日期：");
                itemViewHolder.fifth_etv.setRightText(MyUtils.getTYString(item.getGzsj()));
            }
            else if ("1".equals(fragment.type)) // 变动申请
            {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.first_etv.setLeftText("申请单号：");
                itemViewHolder.first_etv.setRightText(MyUtils.getTYString(item.getSqdh()));
                itemViewHolder.second_etv.setLeftText("申请描述：");
                itemViewHolder.second_etv.setRightText(MyUtils.getTYString(item.getSqms()));
                itemViewHolder.third_etv.setLeftText("变动类型：");
                // Known change-type codes are mapped to display labels. Any other code is shown as
                // it is, without passing through getTYString.
                if ("xndb".equals(item.getBdlx()))
                {
                    itemViewHolder.third_etv.setRightText("校内调拨");
                }
                else if ("bfbs".equals(item.getBdlx()))
                {
                    itemViewHolder.third_etv.setRightText("报废报损");
                }
                else if ("zcbs".equals(item.getBdlx()))
                {
                    itemViewHolder.third_etv.setRightText("资产报失");
                }
                else if ("zzjz".equals(item.getBdlx()))
                {
                    itemViewHolder.third_etv.setRightText("增值减值");
                }
                else if ("xwdc".equals(item.getBdlx()))
                {
                    itemViewHolder.third_etv.setRightText("校外调出");
                }
                else if ("zctk".equals(item.getBdlx()))
                {
                    itemViewHolder.third_etv.setRightText("资产退库");
                }
                else
                {
                    itemViewHolder.third_etv.setRightText(item.getBdlx());
                }
                itemViewHolder.fourth_etv.setLeftText("申请人：");
                itemViewHolder.fourth_etv.setRightText(MyUtils.getTYString(item.getRealname()));
                itemViewHolder.fifth_etv.setLeftText("申请日期：");
                itemViewHolder.fifth_etv.setRightText(MyUtils.getTYString(item.getSqrq()));
            }
            else
            {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.first_etv.setLeftText("报修单号：");
                itemViewHolder.first_etv.setRightText(MyUtils.getTYString(item.getSqdh()));
                itemViewHolder.second_etv.setLeftText("报修资产：");
                itemViewHolder.second_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                itemViewHolder.third_etv.setLeftText("报修原因：");
                itemViewHolder.third_etv.setRightText(MyUtils.getTYString(item.getBxyy()));
                itemViewHolder.fourth_etv.setLeftText("申请人：");
                itemViewHolder.fourth_etv.setRightText(MyUtils.getTYString(item.getSqrmc()));
                itemViewHolder.fifth_etv.setLeftText("申请日期：");
                itemViewHolder.fifth_etv.setRightText(MyUtils.getTYString(item.getSqrq()));
            }

            // Only spzt "1" can show the button, and only while clzt is "0". For example, spzt "1"
            // with clzt "0" shows the button, while spzt "1" with clzt "1" shows the orange "已处理"
            // text.
            if ("1".equals(item.getSpzt()))
            {
                if ("0".equals(item.getClzt())) // 未处理
                {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Every branch sets the visibility of both views because holders are reused. A
                    // row that showed the button before might otherwise keep it.
                    itemViewHolder.spzt_tv.setVisibility(View.GONE);
                    itemViewHolder.sp_tv.setVisibility(View.VISIBLE);
                    // A new listener is attached on each bind so that it refers to this row's item
                    // and not to the item the recycled holder showed before.
                    itemViewHolder.sp_tv.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View arg0)
                        {
                            Intent intent = new Intent(mContext, ZcspSpActivity.class);
                            intent.putExtra("TYPE", fragment.type).putExtra("TITLE", fragment.getString(R.string.hn_shyj)).putExtra("BEAN", item);
                            // Request code 3 is the same code the fragment uses for its item
                            // clicks. The fragment's onActivityResult restarts the list on
                            // RESULT_OK whatever the code.
                            fragment.startActivityForResult(intent, 3);
                        }
                    });
                }
                else
                // 已处理
                {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.sp_tv.setVisibility(View.GONE);
                    itemViewHolder.spzt_tv.setVisibility(View.VISIBLE);
                    itemViewHolder.spzt_tv.setText("已处理");
                    itemViewHolder.spzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_1));
                }
            }
            else
            {
                // Every spzt other than "1" hides the button. The values "2", "3" and "0" each get
                // their own text and colour.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.sp_tv.setVisibility(View.GONE);
                itemViewHolder.spzt_tv.setVisibility(View.VISIBLE);
                if ("2".equals(item.getSpzt()))
                {
                    itemViewHolder.spzt_tv.setText("审批通过");
                    itemViewHolder.spzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                }
                else if ("3".equals(item.getSpzt()))
                {
                    itemViewHolder.spzt_tv.setText("审批不通过");
                    itemViewHolder.spzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                }
                else if ("0".equals(item.getSpzt()))
                {
                    itemViewHolder.spzt_tv.setText("未提交");
                    itemViewHolder.spzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_black_1));
                }
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated with a null parent, so the layout's own root size is not applied.
        // That is why explicit match_parent/wrap_content params are set on the next line.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zcgl_sp_item, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }

    /**
     * Holds the five label/value rows, the status text and the approve button of one inflated item
     * layout.
     */
    class ItemViewHolder extends MyViewHolder
    {
        private ExpandTvTv first_etv, second_etv, third_etv, fourth_etv, fifth_etv;
        private TextView spzt_tv;
        private Button sp_tv;

        public ItemViewHolder(View itemView)
        {
            // The adapter's click and long-click listener fields are passed to MyViewHolder as
            // they stand when this row is created.
            super(itemView, mListener, mLongClickListener);
            first_etv = (ExpandTvTv) itemView.findViewById(R.id.first_etv);
            spzt_tv = (TextView) itemView.findViewById(R.id.spzt_tv);
            sp_tv = (Button) itemView.findViewById(R.id.sp_tv);
            second_etv = (ExpandTvTv) itemView.findViewById(R.id.second_etv);
            third_etv = (ExpandTvTv) itemView.findViewById(R.id.third_etv);
            fourth_etv = (ExpandTvTv) itemView.findViewById(R.id.fourth_etv);
            fifth_etv = (ExpandTvTv) itemView.findViewById(R.id.fifth_etv);
        }
    }
}
