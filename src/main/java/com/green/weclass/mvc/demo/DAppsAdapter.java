/*
 * Shows service items as grid cells, each with an icon, a name and, in edit mode, a badge showing
 * whether the item can be added or is already selected. The edit flag is read only while a row is
 * bound, so flipping it needs a rebind before the badges change. The activity below handles this
 * by building a new adapter each time an outer group row is bound.
 */
package com.green.weclass.mvc.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class DAppsAdapter extends BaseRecyclerAdapter {


    /**
     * Read only in onMyBindViewHolder, so setEdit alone does not redraw rows that are already
     * shown.
     */
    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public DAppsAdapter(List data, Context mContext) {
        super(data, mContext);
        // Set after the base constructor runs, overriding whatever value that constructor gave
        // showFoot.
        this.showFoot = false;

    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
        if (myViewHolder instanceof ItemViewHolder) {
            HomeServiceItemBean title = (HomeServiceItemBean) getItem(position);
            ItemViewHolder holder = (ItemViewHolder) myViewHolder;
            // The item stores a resource name, which is turned into a drawable id each time the
            // row is bound.
            int imgId = MyUtils.getResID(mContext, title.getIcon());
            holder.dhome_app_img.setImageResource(imgId);
            holder.dhome_app_name_tv.setText(MyUtils.getTYString(title.getName()));
            if (isEdit) {
                holder.dhome_appadd_img.setVisibility(View.VISIBLE);
                // An editType of 0 shows the add badge, and any other value shows the selected
                // badge.
                if (title.getEditType() == 0) {
                    holder.dhome_appadd_img.setImageResource(R.drawable.icon_add);
                } else {
                    holder.dhome_appadd_img.setImageResource(R.drawable.icon_select);
                }
            } else {
                holder.dhome_appadd_img.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout params from the XML, so width MATCH_PARENT
        // and height WRAP_CONTENT are set by hand on the next line.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dhome_apps_layout, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }


    class ItemViewHolder extends MyViewHolder {
        private TextView dhome_app_name_tv;
        private ImageView dhome_app_img;
        private ImageView dhome_appadd_img;

        public ItemViewHolder(View itemView) {
            // Passes in the adapter's mListener as it stands when this holder is built.
            super(itemView, mListener, null);
            dhome_app_name_tv = itemView.findViewById(R.id.dhome_app_name_tv);
            dhome_app_img = itemView.findViewById(R.id.dhome_app_img);
            dhome_appadd_img = itemView.findViewById(R.id.dhome_appadd_img);
        }
    }

}
