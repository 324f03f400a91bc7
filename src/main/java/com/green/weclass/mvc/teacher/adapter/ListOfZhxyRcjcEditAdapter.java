/*
 * Feeds a ViewPager with one page per ZhxyRcjcJcnrBean, each page a list_of_flfg_item view
 * inflated up front and kept in view_lists. instantiateItem attaches the stored view for a
 * position and numbers its text, destroyItem detaches that same view, and setmList replaces both
 * the list and the prebuilt views.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.green.weclass.R;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcnrBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOfZhxyRcjcEditAdapter extends PagerAdapter {
    private Context mContext;
    private List<ZhxyRcjcJcnrBean> mList;
    private LayoutInflater mInflater;
    private ArrayList<View> view_lists;

    public ListOfZhxyRcjcEditAdapter(Context context, List<ZhxyRcjcJcnrBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
        view_lists = new ArrayList<>();
        // One view per item keeps view_lists the same size as mList; a null list throws
        // NullPointerException here.
        for (int i=0;i<list.size();i++){
            View view = mInflater.inflate(R.layout.list_of_flfg_item, null);
            view_lists.add(view);
        }
    }

    @Override
    public int getCount() {
        return view_lists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is reused rather than inflated, so destroyItem must already have detached it,
        // because adding a view that still has a parent throws IllegalStateException.
        View view = view_lists.get(position);
        TextView flfg_tv = view.findViewById(R.id.flfg_tv);
        flfg_tv.setTextColor(MyUtils.getColor(mContext,R.color.help_gray_font_color1));
        container.addView(view);
        // Numbering is 1-based: position 0 with content X shows "1、X".
        flfg_tv.setText((position+1)+"、"+mList.get(position).getJcnr());
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(view_lists.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public List<ZhxyRcjcJcnrBean> getmList() {
        return mList;
    }

    /**
     * getCount follows the rebuilt view_lists; this method does not call notifyDataSetChanged
     * itself.
     */
    public void setmList(List<ZhxyRcjcJcnrBean> mList) {
        this.mList = mList;
        view_lists.clear();
        for (int i=0;i<mList.size();i++){
            View view = mInflater.inflate(R.layout.list_of_flfg_item, null);
            view_lists.add(view);
        }
    }
}
