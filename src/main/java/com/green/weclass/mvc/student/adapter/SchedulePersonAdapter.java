/*
 * Feeds a RecyclerView showing a personal course schedule from a list of SchedulePersonBean rows.
 * Every eighth position, starting at 0, is a section label cell, and all other positions are
 * course cells. getItemViewType picks the type from the position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills either the label or the course name, location and
 * bjmc text. Course cells switch between two text colors through the isColor flag, which is shared
 * across all bind calls. Listeners are handed to each holder when it is created, and insert and
 * removeAll edit the backing list and notify the RecyclerView one position at a time.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.SchedulePersonBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class SchedulePersonAdapter extends RecyclerView.Adapter<MyViewHolder> {
    // 普通item界面类型
    private static final int TYPE_KCH = 1;
    // 节次界面类型
    private static final int TYPE_JIECI = 0;
    /**
     * Used by MyUtils.getColor in onBindViewHolder; the one-argument constructor leaves it null.
     */
    private Context context;
    // 存放数据的集合列表
    private List<SchedulePersonBean> adapterList;
    // 用于交替区分课程颜色的变量
    private boolean isColor=false;
    // 监听事件变量
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * Holders take the listeners in their constructors, so set both listeners before the
     * RecyclerView creates rows; holders built earlier keep the values they had then.
     */
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }
    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }
    // 提供get方法
    public List<SchedulePersonBean> getList() {
        return adapterList;
    }
    // 1.只传数据的构造方法
    public SchedulePersonAdapter(List<SchedulePersonBean> adapterList) {
        super();
        this.adapterList = adapterList;
    }
    // 1.传数据和上下文的构造方法
    public SchedulePersonAdapter(List<SchedulePersonBean> adapterList, Context context) {
        super();
        this.adapterList = adapterList;
        this.context=context;
    }
    // 2.获取item的个数
    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    // 3.获得item的实例
    public SchedulePersonBean getItem(int position) {
        return adapterList.get(position);
    }
    // 4.绑定ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder pHolder, int pPosition) {
        // A course cell whose jsmc is the empty string hides the location view and colors the name
        // with schedule_person_wu; any other jsmc, null included, takes the visible branch, and an
        // empty kcmc is shown as 无.
        if(pHolder instanceof ItemViewHolder) {
            // 没有上课地点
            if("".equals(getItem(pPosition).getJsmc())) {
                ((ItemViewHolder) pHolder).schedule_person_item_skdd.setVisibility(View.GONE);
                ((ItemViewHolder) pHolder).schedule_person_item_kcmc.setTextColor(MyUtils.getColor(context,R.color.schedule_person_wu));
            }else {
                ((ItemViewHolder) pHolder).schedule_person_item_skdd.setVisibility(View.VISIBLE);
                ((ItemViewHolder) pHolder).schedule_person_item_skdd.setText(MyUtils.getTYString(getItem(pPosition).getJsmc()));
                // Flips on each bind of a course cell that has a location, so colors follow the
                // order of bind calls rather than positions: since the flag starts false, the
                // first such bind is green and the next is orange.
                if(isColor) {
                    isColor=false;
                    ((ItemViewHolder) pHolder).schedule_person_item_kcmc.setTextColor(MyUtils.getColor(context,R.color.button_orange));
                    ((ItemViewHolder) pHolder).schedule_person_item_skdd.setTextColor(MyUtils.getColor(context,R.color.button_orange));
                    ((ItemViewHolder) pHolder).schedule_person_item_bj.setTextColor(MyUtils.getColor(context,R.color.button_orange));
                }else {
                    isColor=true;
                    ((ItemViewHolder) pHolder).schedule_person_item_kcmc.setTextColor(MyUtils.getColor(context,R.color.font_green_1));
                    ((ItemViewHolder) pHolder).schedule_person_item_skdd.setTextColor(MyUtils.getColor(context,R.color.font_green_1));
                    ((ItemViewHolder) pHolder).schedule_person_item_bj.setTextColor(MyUtils.getColor(context,R.color.font_green_1));
                }
            }
            ((ItemViewHolder) pHolder).schedule_person_item_kcmc.setText("".equals(getItem(pPosition).getKcmc())?"无":getItem(pPosition).getKcmc());
            ((ItemViewHolder) pHolder).schedule_person_item_bj.setText(getItem(pPosition).getBjmc());
        }else if(pHolder instanceof ItemJCViewHolder){
            ((ItemJCViewHolder) pHolder).schedule_person_item_jieci.setText(MyUtils.getTYString(getItem(pPosition).getKcmc()));
        }
    }
    // 5.动态创建View
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        // getItemViewType only returns TYPE_JIECI or TYPE_KCH, so the final return null is reached
        // only for some other type value.
        if (pViewType == TYPE_JIECI){
            // Inflating with a null parent leaves the view without layout params, so full-width,
            // wrap-content params are set explicitly.
            View v = LayoutInflater.from(pParent.getContext()).inflate(R.layout.schedule_person_item_jieci, null); //将布局转换为view对象
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //设置item的宽高
            return new ItemJCViewHolder(v);
        }else if (pViewType == TYPE_KCH){
            View v = LayoutInflater.from(pParent.getContext()).inflate(R.layout.schedule_person_item, null); //将布局转换为view对象
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //设置item的宽高
            return new ItemViewHolder(v);
        }
        return null ;
    }
    // 6.根据布局的item的position返回不同的值
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 8, 16 and so on are label cells; for example, position 9 gives 9%8=1, so it
        // is a course cell.
        if(position%8==0){
            return TYPE_JIECI;
        }
        return TYPE_KCH;
    }

    // 7.内部类,普通item布局
    class ItemViewHolder extends MyViewHolder {
        TextView schedule_person_item_kcmc,schedule_person_item_skdd,schedule_person_item_bj;
        public ItemViewHolder(View view) {
            super(view,mListener, mLongClickListener);
            schedule_person_item_kcmc =  view.findViewById(R.id.schedule_person_item_kcmc);
            schedule_person_item_skdd =  view.findViewById(R.id.schedule_person_item_skdd);
            schedule_person_item_bj =  view.findViewById(R.id.schedule_person_item_bj);
        }
    }
    // 8.内部类,节次item布局
    class ItemJCViewHolder extends MyViewHolder {
        TextView schedule_person_item_jieci;
        public ItemJCViewHolder(View view) {
            super(view,mListener, mLongClickListener);
            schedule_person_item_jieci = view.findViewById(R.id.schedule_person_item_jieci);
        }
    }
    //在指定的位置添加一条数据
    public void insert(SchedulePersonBean item, int position) {
        // List index and adapter position are the same here because this adapter has no header or
        // footer.
        adapterList.add(position, item);
        notifyItemInserted(position);
    }
    //删除所有数据
    public void removeAll(){
        // Walks from the last index down so each removal leaves the indices still to visit
        // unchanged, and it notifies each index as it goes; an empty list does nothing.
        for(int i=adapterList.size()-1;i>=0;i--){
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }
}
