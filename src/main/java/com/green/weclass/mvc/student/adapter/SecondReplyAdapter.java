/*
 * Shows a list of SecondReply replies in a RecyclerView, followed by one footer cell whose layout
 * depends on the showFoot flag. getItemCount adds one for the footer, getItemViewType gives the
 * footer type to the last position, and onBindViewHolder fills each reply row with a photo, name,
 * time and content. Callers can replace the whole list with Updata, add a reply with insert or
 * clear the list with removeAll. When loading has ended, hidenFooter clears showFoot so the
 * footer's other layout is used.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.SecondReply;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class SecondReplyAdapter extends RecyclerView.Adapter<MyViewHolder> {
    // 普通item界面类型
    private static final int TYPE_ITEM = 0;
    // 页脚布局界面类型
    private static final int TYPE_FOOTER = 1;
    // 监听事件变量
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * Holders read the listeners in their constructors, so set both listeners before rows are
     * created; holders built earlier keep the values they had then.
     */
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }
    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }
    // 提供get方法
    public List<SecondReply> getList() {
        return adapterList;
    }
     //存放数据的集合列表
    private List<SecondReply> adapterList;
    // 1.有参数的构造方法
    public SecondReplyAdapter(Context context, List<SecondReply> adapterList) {
        super();
        this.adapterList = adapterList;
    }
    // 2.获取item的个数(包含页脚)
    @Override
    public int getItemCount() {
        // A null list leaves only the footer, giving a count of 1; three replies give 4 cells,
        // with the footer at position 3.
        return adapterList!=null?adapterList.size()+1:1;
    }

    // 3.获得item的实例
    public SecondReply getItem(int pPosition) {
        return adapterList.get(pPosition);
    }

    // 4.绑定ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder pHolder, int pPosition) {
        if(pHolder instanceof ItemViewHolder) {
            SecondReply secondReply = getItem(pPosition);
            // The stored photo string is decoded to a bitmap only when it is non-null and
            // non-empty; otherwise the row shows no photo.
            if(secondReply.getR_photo()!=null&&!secondReply.getR_photo().isEmpty()){
                ((ItemViewHolder) pHolder).roundiv_secondreply_photo.setImageBitmap(MyUtils.stringtoBitmap(secondReply.getR_photo()));
            }else {
                ((ItemViewHolder) pHolder).roundiv_secondreply_photo.setImageDrawable(null);
            }
            ((ItemViewHolder) pHolder).tv_secondreply_name.setText(MyUtils.getTYString(secondReply.getR_name()));
            ((ItemViewHolder) pHolder).tv_time.setText(MyUtils.getTYString(secondReply.getDate()));
            ((ItemViewHolder) pHolder).tv_secondreply_content.setText(MyUtils.getTYString(secondReply.getContent()));
        }
    }
    // 5.动态创建View
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        if (pViewType == TYPE_ITEM){
            View v = LayoutInflater.from(pParent.getContext()).inflate(R.layout.listitem_of_secondreply, null); //将布局转换为view对象
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //设置item的宽高
            return new ItemViewHolder(v);
        }else {
            //**创建listView_footView
            View v;
            // The footer layout is chosen only here, when its holder is created, and
            // onBindViewHolder does nothing for the footer, so a later change to showFoot affects
            // only footer holders created after it.
            if(showFoot){
                v = LayoutInflater.from(pParent.getContext()).inflate(R.layout.footerview, null); //将布局转换为view对象
            }else {
                v = LayoutInflater.from(pParent.getContext()).inflate(R.layout.footerview_msg, null); //将布局转换为view对象
            }
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //设置item的宽高
            return new FooterViewHolder(v);
        }
    }
    // 6.根据布局的item的position返回不同的值
    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, so for reply rows the adapter position equals
        // the list index.
        if(position+1==getItemCount()){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    //定义footview是否显示的标志
    private boolean showFoot = true;
    // 7.内部类,普通item布局
    class ItemViewHolder extends MyViewHolder {
        private  RoundImageView roundiv_secondreply_photo;
        private  TextView tv_secondreply_name;
        private  TextView tv_secondreply_content,tv_time;
        public ItemViewHolder(View view) {//view就是布局管理器实例化的view对象
            super(view,mListener, mLongClickListener);
            roundiv_secondreply_photo=(RoundImageView)view.findViewById(R.id.roundiv_secondreply_photo);
            tv_secondreply_name=(TextView)view.findViewById(R.id.tv_secondreply_name);
            tv_secondreply_content=(TextView)view.findViewById(R.id.tv_secondreply_content);
            tv_time=(TextView)view.findViewById(R.id.reply_time);
        }
    }
    // 8.内部类ViewHolder对象
    class FooterViewHolder extends MyViewHolder {
        public FooterViewHolder(View view) {//view就是布局管理器实例化的view对象
            super(view,mListener, mLongClickListener);
        }
    }

    //在指定的位置添加一条数据
    public void insert(SecondReply secondReply, int position) {
        adapterList.add(position, secondReply);
        notifyItemInserted(position+1);
    }
    //删除所有数据
    public void removeAll(){
        // Removes from the end so the indices still to visit stay valid, and notifies each index
        // in turn; an empty list does nothing.
        for(int i=adapterList.size()-1;i>=0;i--){
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

    //替换数据并刷新
    public void Updata(List<SecondReply> adapterList) {
        // Stores the caller's list itself rather than a copy; a null list leaves only the footer,
        // since getItemCount handles null.
        this.adapterList=adapterList;
        notifyDataSetChanged();
    }

    //隐藏页脚
    public void hidenFooter(){
        //定义了变量showFoot表示是否显示FootView
        //加载结束后让变量等于false表示不显示FootView
        if(showFoot){
            // Guarded by showFoot, so this runs at most once; the list size passed to
            // notifyItemChanged is the footer's position.
            showFoot = false;
            notifyItemChanged(adapterList.size());
        }
    }
}
