/*
 * Binds NetDiskBean rows on top of BaseRecyclerAdapter, which supplies the context, item access,
 * listeners and the status field read here. At construction a map from file-type strings to icon
 * resources is built by pairing the net_website_file_type array with MyUtils.docIcons by index.
 * Each bind fills the name, ct, ft and formatted size text, shows a slanted label when sfgx is
 * "Y", sets the edit and select icons from status and selectStatus, and picks a file icon from the
 * lower-cased extension of fm.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.other.cusView.SlantedTextView;
import com.green.weclass.other.utils.MyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskDescAdapter extends BaseRecyclerAdapter {

    /**
     * Keys come from the string array and values are drawable ids; a repeated key keeps the later
     * icon.
     */
    private Map<String, Integer> map = new HashMap<String, Integer>();

    public NetdiskDescAdapter(List<NetDiskBean> list, Context context) {
        super(list, context);
        getMap();
    }

    /**
     * Pairs entries by index, so docIcons needs at least as many entries as the string array has
     * items.
     */
    private void getMap() {
        String[] docTypes = mContext.getResources().getStringArray(R.array.net_website_file_type);
        for (int i = 0; i < docTypes.length; i++) {
            map.put(docTypes[i], MyUtils.docIcons[i]);
        }
    }

    @Override
    public void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            NetDiskBean netDiskBean = (NetDiskBean) getItem(position);
            // Only the exact string "Y" shows slv_right; null or any other value hides it.
            if("Y".equals(netDiskBean.getSfgx())) {
                ((ItemViewHolder)holder).slv_right.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder)holder).slv_right.setVisibility(View.GONE);
            }

            String fm = netDiskBean.getFm();

            ((ItemViewHolder) holder).fm.setText(MyUtils.getTYString(fm));
            ((ItemViewHolder) holder).ct.setText(MyUtils.getTYString(netDiskBean
                    .getCt()));
            ((ItemViewHolder) holder).ft.setText(MyUtils.getTYString(netDiskBean
                    .getFt()));
            ((ItemViewHolder) holder).fs.setText(MyUtils.getTYString(MyUtils
                    .getSize(netDiskBean.getFs())));

            // 16 hides both icons. 17 shows edit unless selectStatus is 18, then select. 19 is the
            // reverse: select unless selectStatus is 17, then edit. Other values leave the
            // recycled holder's icons unchanged.
            switch (status) {
                case 16:
                    ((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);

                    break;
                case 17:
                    ((ItemViewHolder) holder).iv_edit.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);
                    if (netDiskBean.getSelectStatus() == 18) {
                        ((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).iv_select.setVisibility(View.VISIBLE);
                    }

                    break;
                case 19:
                    ((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_select.setVisibility(View.VISIBLE);
                    if (netDiskBean.getSelectStatus() == 17) {
                        ((ItemViewHolder) holder).iv_edit.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }

            ((ItemViewHolder) holder).jg.setVisibility(View.VISIBLE);
            // Falls back to the unknown-type icon when there is no extension or the extension is
            // not a key in map.
            int picId = R.drawable.ic_type_unknow;
            // fm is split directly, so this path needs a non-null name. "Report.PDF" gives "pdf";
            // "README" gives one piece and keeps the fallback; "a." also gives one piece because
            // split drops trailing empty strings; ".doc" gives "" and "doc", so "doc" is looked
            // up.
            String [] typeArray = fm.split("\\.");
            if(typeArray.length > 1) {
                String extname = typeArray[typeArray.length - 1].toLowerCase();
                if(map.containsKey(extname)) {
                    picId = map.get(extname);
                }
            }

            ((ItemViewHolder) holder).wjlx.setImageResource(picId);
        }
    }

    @Override
    public MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // One row layout for every position; inflated without a parent, so full-width, wrap-height
        // params are set here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.listitem_netdisk_new, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }


    class ItemViewHolder extends MyViewHolder {
        TextView fm;
        TextView ct;
        TextView ft;
        TextView fs;
        TextView jg;

        ImageView iv_edit;
        ImageView iv_select;

        ImageView wjlx;

        SlantedTextView slv_right;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            wjlx = (ImageView) itemView.findViewById(R.id.wjlx);
            fm = (TextView) itemView.findViewById(R.id.fm);
            ct = (TextView) itemView.findViewById(R.id.ct);
            ft = (TextView) itemView.findViewById(R.id.ft);
            fs = (TextView) itemView.findViewById(R.id.fs);
            jg = (TextView) itemView.findViewById(R.id.jg);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            slv_right = itemView.findViewById(R.id.slv_right);
        }

    }

}
