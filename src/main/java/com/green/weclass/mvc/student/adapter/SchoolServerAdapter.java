/*
 * Backs a RecyclerView grid of school service entries taken from a map keyed by integer, with one
 * header cell before the entries and one footer cell after them. getItemViewType marks position 0
 * as the header and the last position as the footer, and each position in between reads the map
 * key one less than itself. onCreateViewHolder inflates the grid item or footer layout, and for
 * the header it wraps the view given through setHearderView. Only item cells are bound, each with
 * an image resource and a name from HomeItems.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.utils.MyUtils;

import java.util.Map;

public class SchoolServerAdapter extends RecyclerView.Adapter<MyViewHolder>{
    //1. 数据集合
    private Map<Integer, Object> maps;
    //2.定义3种viewtype
    private static final int TYPE_ITEM = 0; //定义了一个常量
    private static final int TYPE_FOOTER = 1; //定义了一个常量
    private static final int TYPE_HEADER=2;

    private final static int  POSTDELETE = 0;//某条消息被删除了的标识
    private final static int   GETREPLY = 1;//正常获取消息

    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    //添加头部控件
    private View hearderView;
    /**
     * Set only by setHearderView and passed on to ChangeGridLayoutManagerSpance; getItemViewType
     * treats position 0 as the header whatever this flag holds.
     */
    private boolean isAddHead=false;

    //3.实现构造方法
    public SchoolServerAdapter(Map<Integer, Object> dataList, Context context) {
        super();
        this.maps = dataList;
    }

    /**
     * Call this before the RecyclerView creates the header holder, since onCreateViewHolder wraps
     * whatever view is stored here at that moment.
     */
    public void setHearderView(View hearderView){
        isAddHead=true;
        this.hearderView=hearderView;
    }

    public View getHearderView(){
        return this.hearderView;
    }

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    //设置底部样式
    public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpance listener){
        // Passes the footer position, which is the map size plus one (for example 4 for a
        // three-entry map), together with the header flag and false.
        listener.change(getItemCount()-1,isAddHead,false);
    }
    //获取当前集合
    public Map<Integer, Object> getList(){
        return maps;
    }

    //6.getItemCount() 返回数据集合的长度加上头部和尾部
    @Override
    public int getItemCount() {
        // A null map still yields two cells, the header and the footer.
        return maps!=null?maps.size()+2:2;
    }
    //7.区分界面类型:
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return TYPE_HEADER;//如果位置是第一个,就返回TYPE_HEADER
        }else if(position+1 == getItemCount()){
            return TYPE_FOOTER;//如果位置是最后一个,就返回TYPE_FOOTER
        }else{
            return TYPE_ITEM;
        }
    }
    //8.获取指定位置的数据(减去头部)
    public HomeItems getItem(int pPosition) {
        // Entries must be keyed 0 to size-1 and hold HomeItems; with three entries, positions 1 to
        // 3 read keys 0 to 2, and a value of any other type fails the cast.
        return (HomeItems) maps.get(pPosition-1);
    }
    //9.绑定数据
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            //10.获得每个的条目的数据
            //在此方法中，获得数据集合的当前对象，并将对象付给条目的布局
            HomeItems config = getItem(position);
            //11.通过viewHolder对象获得 条目布局中的控件，并赋值
            ((ItemViewHolder)viewHolder).iv_pic.setImageResource(config.getImaSrc());
            ((ItemViewHolder)viewHolder).tv_text.setText(MyUtils.getTYString(config.getName()));
        }
    }

    //9.重写onCreatViewHolder()
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_ITEM:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_gridview, null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //设置item的宽高
                viewHolder = new ItemViewHolder(v);
                break;
            case TYPE_FOOTER:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footerview_msg, null);
                v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //设置item的宽高
                viewHolder=new FooterViewHolder(v2);
                break;
            case TYPE_HEADER:
                // The header reuses FooterViewHolder, which binds no fields, so onBindViewHolder
                // leaves it as given.
                viewHolder=new FooterViewHolder(hearderView);
                break;
        }
        return viewHolder;
    }
    //8.自定义内部GridView的ViewHolder对象
    class ItemViewHolder extends MyViewHolder {
        private final ImageView iv_pic;
        private final TextView tv_text;
        public ItemViewHolder(View itemView) {
            // Passes null for the long-click listener, so these holders get only the click
            // listener that was set when they were built.
            super(itemView, mListener, null);
            iv_pic = itemView.findViewById(R.id.iv_picture);
            tv_text =  itemView.findViewById(R.id.tv_text);
        }
    }

    // 9.footview和头部的ViewHolder对象
    class FooterViewHolder extends MyViewHolder {
        public FooterViewHolder(View view) {
            super(view, mListener, null);
        }
    }

    public interface ChangeGridLayoutManagerSpance{
        void change(int position, boolean isAddHead, boolean niubility);
    }
}
